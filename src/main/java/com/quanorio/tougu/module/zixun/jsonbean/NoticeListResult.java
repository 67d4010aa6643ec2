/*
 * Holds a list of notice rows, each a flat record of string and int fields reached through getters
 * and setters that store and return values unchanged. The outer class adds only the rows list on
 * top of whatever GLinkBaseResult carries. Each row is a static nested class, so it can be built
 * without an outer instance.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.List;

/**
 * 公告列表
 */
public class NoticeListResult extends GLinkBaseResult {
    /**
     * Stays null until setRows is called; the getter hands back the same list reference, so
     * changes made through it reach this object.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Dates such as DECLAREDATE and PUBDATE stay raw strings with no parsing or format check. TYPE
     * and NEGA_POSI_MARK read 0 when never set, which a caller cannot tell apart from an explicit
     * 0.
     */
    public static class RowsBean {
        private String DISC_ID;
        private String SEC_CODE;
        private String SEC_SNAME;
        private String DECLAREDATE;
        private String TITLE;
        private String ACCE_ROUTE;
        private int TYPE;//通知分类
        private int NEGA_POSI_MARK;//利好/利空标记
        private String READ_ID;
        private String PUBDATE;//时间

        public String getDISC_ID() {
            return DISC_ID;
        }

        public void setDISC_ID(String DISC_ID) {
            this.DISC_ID = DISC_ID;
        }

        public String getSEC_CODE() {
            return SEC_CODE;
        }

        public void setSEC_CODE(String SEC_CODE) {
            this.SEC_CODE = SEC_CODE;
        }

        public String getSEC_SNAME() {
            return SEC_SNAME;
        }

        public void setSEC_SNAME(String SEC_SNAME) {
            this.SEC_SNAME = SEC_SNAME;
        }

        public String getDECLAREDATE() {
            return DECLAREDATE;
        }

        public void setDECLAREDATE(String DECLAREDATE) {
            this.DECLAREDATE = DECLAREDATE;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getACCE_ROUTE() {
            return ACCE_ROUTE;
        }

        public void setACCE_ROUTE(String ACCE_ROUTE) {
            this.ACCE_ROUTE = ACCE_ROUTE;
        }

        public int getTYPE() {
            return TYPE;
        }

        public void setTYPE(int TYPE) {
            this.TYPE = TYPE;
        }

        public int getNEGA_POSI_MARK() {
            return NEGA_POSI_MARK;
        }

        public void setNEGA_POSI_MARK(int NEGA_POSI_MARK) {
            this.NEGA_POSI_MARK = NEGA_POSI_MARK;
        }

        public String getREAD_ID() {
            return READ_ID;
        }

        public void setREAD_ID(String READ_ID) {
            this.READ_ID = READ_ID;
        }

        public String getPUBDATE() {
            return PUBDATE;
        }

        public void setPUBDATE(String PUBDATE) {
            this.PUBDATE = PUBDATE;
        }
    }
}
