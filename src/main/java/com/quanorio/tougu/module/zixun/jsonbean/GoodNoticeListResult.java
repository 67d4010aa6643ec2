/*
 * Adds a rows list of GoodRowsBean to the offset, total_rows and millis fields inherited from
 * GLinkBaseResult. rows is not created here, so getRows() returns null until setRows runs, and
 * nothing ties its size to total_rows. Each row is a flat record whose fields are all Strings.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.List;

/**
 * des:好消息报文
 **/


public class GoodNoticeListResult extends GLinkBaseResult {




    /**
     * getRows returns this reference itself, so changes made through it alter this object's list.
     */
    private List<GoodRowsBean> rows;

    public List<GoodRowsBean> getRows() {
        return rows;
    }

    public void setRows(List<GoodRowsBean> rows) {
        this.rows = rows;
    }

    public static class GoodRowsBean {
        /**
         * A String even though it is an identifier, so equality checks must use equals rather than
         * ==.
         */
        private String DISC_ID;//公告ID
        private String STOCKCODE ;//股票代码
        private String STOCKSNAME ;//股票名称
        /**
         * Like MTIME below, a String that is neither parsed nor validated here.
         */
        private String DECLAREDATE ;//公告日期
        /**
         * A String, so the codes must be compared as text, e.g. "3".equals(row.getNEGA_POSI()),
         * rather than as an int; a missing value is null.
         */
        private String NEGA_POSI ;//负面情绪标示3:负面；1:正面新闻；2:正面公告；
        private String TITLE ;//公告标题
        private String SOURCE ;//来源于
        private String TXT_CONTENT ;//内容
        private String MTIME ;//最后一次更新时间


        public String getDISC_ID() {
            return DISC_ID;
        }

        public void setDISC_ID(String DISC_ID) {
            this.DISC_ID = DISC_ID;
        }

        public String getSTOCKCODE() {
            return STOCKCODE;
        }

        public void setSTOCKCODE(String STOCKCODE) {
            this.STOCKCODE = STOCKCODE;
        }

        public String getSTOCKSNAME() {
            return STOCKSNAME;
        }

        public void setSTOCKSNAME(String STOCKSNAME) {
            this.STOCKSNAME = STOCKSNAME;
        }

        public String getDECLAREDATE() {
            return DECLAREDATE;
        }

        public void setDECLAREDATE(String DECLAREDATE) {
            this.DECLAREDATE = DECLAREDATE;
        }

        public String getNEGA_POSI() {
            return NEGA_POSI;
        }

        public void setNEGA_POSI(String NEGA_POSI) {
            this.NEGA_POSI = NEGA_POSI;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getSOURCE() {
            return SOURCE;
        }

        public void setSOURCE(String SOURCE) {
            this.SOURCE = SOURCE;
        }

        public String getTXT_CONTENT() {
            return TXT_CONTENT;
        }

        public void setTXT_CONTENT(String TXT_CONTENT) {
            this.TXT_CONTENT = TXT_CONTENT;
        }

        public String getMTIME() {
            return MTIME;
        }

        public void setMTIME(String MTIME) {
            this.MTIME = MTIME;
        }
    }
}
