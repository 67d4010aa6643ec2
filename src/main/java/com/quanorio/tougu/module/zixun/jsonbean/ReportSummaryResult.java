/*
 * Holds rating summary rows beside the same offset, total_rows and millis trio as the report list
 * result, using its own nested SummaryBean instead of RowsBean. Accessors store and return values
 * unchanged.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.List;

public class ReportSummaryResult {

    private int offset;
    private int total_rows;
    private double millis;
    /**
     * Typed as a list of SummaryBean, so code written for the report list rows does not fit here.
     */
    private List<SummaryBean> rows;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTotal_rows() {
        return total_rows;
    }

    public void setTotal_rows(int total_rows) {
        this.total_rows = total_rows;
    }

    public double getMillis() {
        return millis;
    }

    public void setMillis(double millis) {
        this.millis = millis;
    }

    public List<SummaryBean> getRows() {
        return rows;
    }

    public void setRows(List<SummaryBean> rows) {
        this.rows = rows;
    }

    public static class SummaryBean {
        private String STAT_PERIOD;
        /**
         * RATING_SYN is the only int among the row fields, so it reads 0 when unset while the
         * others read null.
         */
        private int RATING_SYN;
        /**
         * The counts are Strings. To add BUY_NUM "3" and ADD_NUM "2", for example, a caller must
         * parse each to get 5, and must handle null or non-numeric text itself.
         */
        private String ORG_NUM;
        private String BUY_NUM;
        private String ADD_NUM;
        private String MID_NUM;
        private String MINUS_NUM;

        public String getSTAT_PERIOD() {
            return STAT_PERIOD;
        }

        public void setSTAT_PERIOD(String STAT_PERIOD) {
            this.STAT_PERIOD = STAT_PERIOD;
        }

        public int getRATING_SYN() {
            return RATING_SYN;
        }

        public void setRATING_SYN(int RATING_SYN) {
            this.RATING_SYN = RATING_SYN;
        }

        public String getORG_NUM() {
            return ORG_NUM;
        }

        public void setORG_NUM(String ORG_NUM) {
            this.ORG_NUM = ORG_NUM;
        }

        public String getBUY_NUM() {
            return BUY_NUM;
        }

        public void setBUY_NUM(String BUY_NUM) {
            this.BUY_NUM = BUY_NUM;
        }

        public String getADD_NUM() {
            return ADD_NUM;
        }

        public void setADD_NUM(String ADD_NUM) {
            this.ADD_NUM = ADD_NUM;
        }

        public String getMID_NUM() {
            return MID_NUM;
        }

        public void setMID_NUM(String MID_NUM) {
            this.MID_NUM = MID_NUM;
        }

        public String getMINUS_NUM() {
            return MINUS_NUM;
        }

        public void setMINUS_NUM(String MINUS_NUM) {
            this.MINUS_NUM = MINUS_NUM;
        }
    }
}
