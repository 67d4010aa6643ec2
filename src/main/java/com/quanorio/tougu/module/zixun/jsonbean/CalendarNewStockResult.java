/*
 * Carries an int retCode, a String msg and a list of CalendarNewStock rows, each a flat record of
 * dates, names and price figures for one stock. The list is created empty at construction, so
 * getData() returns a non-null list unless setData(null) was called. No method validates or
 * transforms values: getters return the fields as last set.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * des:个股信息报文
 **/


public class CalendarNewStockResult {

    /**
     * Primitive int, so a code that was never set reads 0.
     */
    private int retCode;
    /**
     * Null when never set.
     */
    private String msg;

    /**
     * Starts as an empty ArrayList, so iterating getData() on a fresh object yields zero rows
     * instead of throwing.
     */
    private List<CalendarNewStock> data = new ArrayList<>();

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the field itself, not a copy, so adding or removing rows through the returned list
     * changes this object.
     */
    public List<CalendarNewStock> getData() {
        return data;
    }

    /**
     * Replaces the list reference outright; passing null makes later getData() calls return null.
     */
    public void setData(List<CalendarNewStock> data) {
        this.data = data;
    }

    /**
     * Every date-like field is a String and every price or ratio a float, with TVOLUME a double
     * and MOMTH an int. The primitive fields read 0 when never set, so a zero price cannot be told
     * apart from a missing one.
     */
    public static class CalendarNewStock {
        private String OPEN_DATE;//上市信息开始时间2015-12-18
        private String STOCKCODE;//2587
        private String STOCKSNAME;//细节深情
        private String TRADEDATE;//2015-12-18
        private String TRADEDATE_MONTH;//12月份
        private String LIST_DATE;//12月份
        private double TVOLUME;//成交量
        private int MOMTH;//星期几
        private float TLOW;//最低价
        private float THIGH;//最高价
        private float TOPEN;//开盘价
        private float TCLOSE;//收盘价
        private float PE;//动态市盈率
        private float INDU_PE;//所属行业市盈率
        private String LISTDATE_MONTH;//发行时间是周几
        /**
         * CHNG_PCT is stored as given; nothing here computes it from TCLOSE and LCLOSE.
         */
        private float CHNG_PCT;
        private float LCLOSE;
        /**
         * TRADEDATE_LASTDAY, INDU_NAME and yiziban_days are Strings, so yiziban_days must be
         * parsed by the caller before any arithmetic.
         */
        private String TRADEDATE_LASTDAY ;
        private String INDU_NAME;
        private String yiziban_days;

        public float getTCLOSE() {
            return TCLOSE;
        }

        public void setTCLOSE(float TCLOSE) {
            this.TCLOSE = TCLOSE;
        }

        public float getTOPEN() {
            return TOPEN;
        }

        public void setTOPEN(float TOPEN) {
            this.TOPEN = TOPEN;
        }

        public String getLISTDATE_MONTH() {
            return LISTDATE_MONTH;
        }

        public void setLISTDATE_MONTH(String LISTDATE_MONTH) {
            this.LISTDATE_MONTH = LISTDATE_MONTH;
        }

        public float getCHNG_PCT() {
            return CHNG_PCT;
        }

        public void setCHNG_PCT(float CHNG_PCT) {
            this.CHNG_PCT = CHNG_PCT;
        }

        public float getLCLOSE() {
            return LCLOSE;
        }

        public void setLCLOSE(float LCLOSE) {
            this.LCLOSE = LCLOSE;
        }

        public String getTRADEDATE_LASTDAY() {
            return TRADEDATE_LASTDAY;
        }

        public void setTRADEDATE_LASTDAY(String TRADEDATE_LASTDAY) {
            this.TRADEDATE_LASTDAY = TRADEDATE_LASTDAY;
        }

        public String getINDU_NAME() {
            return INDU_NAME;
        }

        public void setINDU_NAME(String INDU_NAME) {
            this.INDU_NAME = INDU_NAME;
        }

        public String getYiziban_days() {
            return yiziban_days;
        }

        public void setYiziban_days(String yiziban_days) {
            this.yiziban_days = yiziban_days;
        }

        public String getLIST_DATE() {
            return LIST_DATE;
        }

        public void setLIST_DATE(String LIST_DATE) {
            this.LIST_DATE = LIST_DATE;
        }


        /**
         * Volume is held as a double while the prices are floats, so it keeps more precision;
         * passing a float to the setter widens it automatically.
         */
        public double getTVOLUME() {
            return TVOLUME;
        }

        public void setTVOLUME(double TVOLUME) {
            this.TVOLUME = TVOLUME;
        }

        public int getMOMTH() {
            return MOMTH;
        }

        public void setMOMTH(int MOMTH) {
            this.MOMTH = MOMTH;
        }

        public float getTHIGH() {
            return THIGH;
        }

        public void setTHIGH(float THIGH) {
            this.THIGH = THIGH;
        }


        public String getTRADEDATE_MONTH() {
            return TRADEDATE_MONTH;
        }

        public void setTRADEDATE_MONTH(String TRADEDATE_MONTH) {
            this.TRADEDATE_MONTH = TRADEDATE_MONTH;
        }

        public String getOPEN_DATE() {
            return OPEN_DATE;
        }

        public void setOPEN_DATE(String OPEN_DATE) {
            this.OPEN_DATE = OPEN_DATE;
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

        public String getTRADEDATE() {
            return TRADEDATE;
        }

        public void setTRADEDATE(String TRADEDATE) {
            this.TRADEDATE = TRADEDATE;
        }


        public float getTLOW() {
            return TLOW;
        }

        public void setTLOW(float TLOW) {
            this.TLOW = TLOW;
        }


        public float getINDU_PE() {
            return INDU_PE;
        }

        public void setINDU_PE(float INDU_PE) {
            this.INDU_PE = INDU_PE;
        }



        public float getPE() {
            return PE;
        }

        public void setPE(float PE) {
            this.PE = PE;
        }
    }
}
