/*
 * Holds an int retCode and a list of STStock entries, each a row of String identifiers and
 * per-share figures plus two float price fields. Both classes implement Serializable so the object
 * graph can be written with Java serialization. The list is not created here, so getData() returns
 * null until setData runs.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * des:ST股票
 **/


public class CalendarSTStockListResult implements Serializable {

    private int retCode;

    private List<STStock> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public List<STStock> getData() {
        return data;
    }

    public void setData(List<STStock> data) {
        this.data = data;
    }

    /**
     * Must stay Serializable itself, because the outer class's list holds these entries and a
     * non-serializable element would make serializing the outer object fail with
     * NotSerializableException.
     */
    public static class STStock implements Serializable {
        private String CHANGEDATE ;//发生变更的日期
        private String STOCKSNAME ;//股票名称
        private String STOCKCODE ;//股票代码
        private String Market ;//股票市场分类
        private String Type ;//股票Type

        /**
         * These per-share figures are Strings, so callers must parse them before doing arithmetic,
         * and a missing value reads as null rather than 0.
         */
        private String EPSEED_DED ;//基本每股收益 float = 1
        private String PS_NET_VAL ;//每股净资产 float = 2
        private String BPSNED ;//稀释每股收益 float = 5
        private String index;

        /**
         * lastPrice and riseRate are primitive floats that default to 0, unlike the String figures
         * above.
         */
        private float lastPrice;
        private float riseRate;

        public String getBPSNED() {
            return BPSNED;
        }

        public void setBPSNED(String BPSNED) {
            this.BPSNED = BPSNED;
        }

        public String getEPSEED_DED() {
            return EPSEED_DED;
        }

        public void setEPSEED_DED(String EPSEED_DED) {
            this.EPSEED_DED = EPSEED_DED;
        }

        public String getPS_NET_VAL() {
            return PS_NET_VAL;
        }

        public void setPS_NET_VAL(String PS_NET_VAL) {
            this.PS_NET_VAL = PS_NET_VAL;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getCHANGEDATE() {
            return CHANGEDATE;
        }

        public void setCHANGEDATE(String CHANGEDATE) {
            this.CHANGEDATE = CHANGEDATE;
        }

        public String getSTOCKSNAME() {
            return STOCKSNAME;
        }

        public void setSTOCKSNAME(String STOCKSNAME) {
            this.STOCKSNAME = STOCKSNAME;
        }

        public String getSTOCKCODE() {
            return STOCKCODE;
        }

        public void setSTOCKCODE(String STOCKCODE) {
            this.STOCKCODE = STOCKCODE;
        }

        public String getMarket() {
            return Market;
        }

        /**
         * The parameter is lowercase, so the unqualified assignment reaches the capitalized field
         * Market without needing this.
         */
        public void setMarket(String market) {
            Market = market;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public float getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(float lastPrice) {
            this.lastPrice = lastPrice;
        }

        public float getRiseRate() {
            return riseRate;
        }

        public void setRiseRate(float riseRate) {
            this.riseRate = riseRate;
        }
    }
}
