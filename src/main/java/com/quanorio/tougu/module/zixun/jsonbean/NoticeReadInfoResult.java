/*
 * Carries the rows of a notice body preview in the same outer shape as the notice list result: a
 * rows list over GLinkBaseResult, each row a plain record whose accessors store and return values
 * unchanged.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.List;

/**
 * 公告正文预览
 */
public class NoticeReadInfoResult extends GLinkBaseResult {
    /**
     * Null until set, and no row count is enforced here, so a caller reading the first row must
     * handle an empty or null list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {
        private String READ_ID;
        private String TITLE;
        private String DECLAREDATE;
        private int NEGA_POSI_MARK;
        /**
         * The body text is held exactly as given, with no trimming or length limit.
         */
        private String TXT_CONTENT;
        private String AUTOR;
        /**
         * SOURCE and NEGA_POSI_MARK are ints, so both read 0 when never set.
         */
        private int SOURCE;

        public String getREAD_ID() {
            return READ_ID;
        }

        public void setREAD_ID(String READ_ID) {
            this.READ_ID = READ_ID;
        }

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getDECLAREDATE() {
            return DECLAREDATE;
        }

        public void setDECLAREDATE(String DECLAREDATE) {
            this.DECLAREDATE = DECLAREDATE;
        }

        public int getNEGA_POSI_MARK() {
            return NEGA_POSI_MARK;
        }

        public void setNEGA_POSI_MARK(int NEGA_POSI_MARK) {
            this.NEGA_POSI_MARK = NEGA_POSI_MARK;
        }

        public String getTXT_CONTENT() {
            return TXT_CONTENT;
        }

        public void setTXT_CONTENT(String TXT_CONTENT) {
            this.TXT_CONTENT = TXT_CONTENT;
        }

        public String getAUTOR() {
            return AUTOR;
        }

        public void setAUTOR(String AUTOR) {
            this.AUTOR = AUTOR;
        }

        public int getSOURCE() {
            return SOURCE;
        }

        public void setSOURCE(int SOURCE) {
            this.SOURCE = SOURCE;
        }
    }


}
