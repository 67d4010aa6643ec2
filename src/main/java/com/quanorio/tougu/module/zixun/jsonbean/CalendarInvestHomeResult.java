/*
 * Pairs an int retCode with one nested InvestHome record, which callers reach through getData()
 * and then its per-category getters. No method computes or checks anything, so every value is
 * exactly what was last set, and data stays null until setData is called.
 */
package com.quanorio.tougu.module.zixun.jsonbean;


public class CalendarInvestHomeResult {

    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from a code of 0.
     */
    private int retCode;
    private InvestHome data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public InvestHome getData() {
        return data;
    }

    public void setData(InvestHome data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer instance. Three categories (tfp, cxg,
     * hy) carry an int count beside their text, while four (zfp, st, xwlb, jrrd) carry text only.
     */
    public static class InvestHome {
        /**
         * Kept as a String, so no date parsing or validation happens here.
         */
        private String trade_date;//最后的更新时间

        /**
         * Each count is an independent int that defaults to 0; nothing ties it to the length or
         * content of the matching text field.
         */
        private int tfp_count;//利好数量
        private String tfp_wz;//利好内容

        private int cxg_count;//新高数量
        private String cxg_wz;//新高内容

        private int hy_count;//会议数量
        private String hy_wz;//会议内容

        private String zfp_wz;//利空内容
        private String st_wz;//ST内容

        private String xwlb_wz;//新股新内容
        private String jrrd_wz;//今日热点内容

        public String getTrade_date() {
            return trade_date;
        }

        public void setTrade_date(String trade_date) {
            this.trade_date = trade_date;
        }

        public int getTfp_count() {
            return tfp_count;
        }

        public void setTfp_count(int tfp_count) {
            this.tfp_count = tfp_count;
        }

        public String getTfp_wz() {
            return tfp_wz;
        }

        public void setTfp_wz(String tfp_wz) {
            this.tfp_wz = tfp_wz;
        }

        public int getCxg_count() {
            return cxg_count;
        }

        public void setCxg_count(int cxg_count) {
            this.cxg_count = cxg_count;
        }

        public String getCxg_wz() {
            return cxg_wz;
        }

        public void setCxg_wz(String cxg_wz) {
            this.cxg_wz = cxg_wz;
        }

        public int getHy_count() {
            return hy_count;
        }

        public void setHy_count(int hy_count) {
            this.hy_count = hy_count;
        }

        public String getHy_wz() {
            return hy_wz;
        }

        public void setHy_wz(String hy_wz) {
            this.hy_wz = hy_wz;
        }

        public String getZfp_wz() {
            return zfp_wz;
        }

        public void setZfp_wz(String zfp_wz) {
            this.zfp_wz = zfp_wz;
        }

        public String getSt_wz() {
            return st_wz;
        }

        public void setSt_wz(String st_wz) {
            this.st_wz = st_wz;
        }

        public String getXwlb_wz() {
            return xwlb_wz;
        }

        public void setXwlb_wz(String xwlb_wz) {
            this.xwlb_wz = xwlb_wz;
        }

        public String getJrrd_wz() {
            return jrrd_wz;
        }

        public void setJrrd_wz(String jrrd_wz) {
            this.jrrd_wz = jrrd_wz;
        }
    }
}
