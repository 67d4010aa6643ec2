/*
 * Holds one batch of report rows together with three scalars, offset, total_rows and millis, that
 * sit beside the list. It declares these itself rather than extending a base class. Every accessor
 * stores or returns its value unchanged. The class does no paging arithmetic and never checks
 * offset or total_rows against the size of rows.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.List;

/**
 * 研报列表
 */
public class ReportListResult {
    /**
     * Ints default to 0, so an unset offset or total_rows reads as 0. For example, a result with
     * total_rows 0 and a non-empty rows list is not rejected here.
     */
    private int offset;
    private int total_rows;
    /**
     * A double, so fractional values are kept rather than truncated.
     */
    private double millis;
    private List<RowsBean> rows;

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

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Every row field is a String, including EXPECT_PRICE and INVEST_RATING, so any numeric or
     * rating comparison needs parsing by the caller, and an absent value is null, not 0.
     */
    public static class RowsBean {
        private String RES_ID;
        private String RPT_TITLE;
        private String DECLAREDATE;
        private String STOCKCODE;
        private String STOCKSNAME;
        private String RPT_FILE;
        private String INVEST_RATING;
        private String ORGNAME;
        private String EXPECT_PRICE;
        private String ORGSNAME;
        private String ANALYST;
        private String RPT_ABSTRACT;

        /**
         * Accessor names keep the upper-case field names. Under the JavaBeans rule, a name whose
         * first two letters are capitals is not decapitalized, so getRES_ID maps to the property
         * RES_ID.
         */
        public String getRES_ID() {
            return RES_ID;
        }

        public void setRES_ID(String RES_ID) {
            this.RES_ID = RES_ID;
        }

        public String getRPT_TITLE() {
            return RPT_TITLE;
        }

        public void setRPT_TITLE(String RPT_TITLE) {
            this.RPT_TITLE = RPT_TITLE;
        }

        public String getDECLAREDATE() {
            return DECLAREDATE;
        }

        public void setDECLAREDATE(String DECLAREDATE) {
            this.DECLAREDATE = DECLAREDATE;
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

        public String getRPT_FILE() {
            return RPT_FILE;
        }

        public void setRPT_FILE(String RPT_FILE) {
            this.RPT_FILE = RPT_FILE;
        }

        public String getINVEST_RATING() {
            return INVEST_RATING;
        }

        public void setINVEST_RATING(String INVEST_RATING) {
            this.INVEST_RATING = INVEST_RATING;
        }

        public String getORGNAME() {
            return ORGNAME;
        }

        public void setORGNAME(String ORGNAME) {
            this.ORGNAME = ORGNAME;
        }

        public String getEXPECT_PRICE() {
            return EXPECT_PRICE;
        }

        public void setEXPECT_PRICE(String EXPECT_PRICE) {
            this.EXPECT_PRICE = EXPECT_PRICE;
        }

        public String getORGSNAME() {
            return ORGSNAME;
        }

        public void setORGSNAME(String ORGSNAME) {
            this.ORGSNAME = ORGSNAME;
        }

        public String getANALYST() {
            return ANALYST;
        }

        public void setANALYST(String ANALYST) {
            this.ANALYST = ANALYST;
        }

        public String getRPT_ABSTRACT() {
            return RPT_ABSTRACT;
        }

        public void setRPT_ABSTRACT(String RPT_ABSTRACT) {
            this.RPT_ABSTRACT = RPT_ABSTRACT;
        }
    }


}
