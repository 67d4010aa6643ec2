/*
 * Holds one GuideQSYPData with market, stock code and type, a trend type id and name, strength, a
 * sub-type id and description, and a list of integers. Only getRecord carries logic: it turns a
 * missing list into a stored empty one.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 趋势研判
 */
public class GuideQSYPResult {
    /**
     * Stays null until set; unlike record, it has no default.
     */
    private GuideQSYPData data;

    public GuideQSYPData getData() {
        return data;
    }

    public void setData(GuideQSYPData data) {
        this.data = data;
    }

    /**
     * Unlike GuideJYCZResult, the outer class does not extend a base result type, so data is its
     * only field.
     */
    public static class GuideQSYPData {
        private String market;
        private String stkcode;
        private String stktype;
        private int trendTypeId;
        private int strength;
        private String subTypeDesc;
        private int subTypeId;
        /**
         * A list of Integer values rather than arrays, read through getRecord.
         */
        private List<Integer> record;

        private String trendTypeName;

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getStkcode() {
            return stkcode;
        }

        public void setStkcode(String stkcode) {
            this.stkcode = stkcode;
        }

        public String getStktype() {
            return stktype;
        }

        public void setStktype(String stktype) {
            this.stktype = stktype;
        }

        public int getStrength() {
            return strength;
        }

        public void setStrength(int strength) {
            this.strength = strength;
        }

        public String getSubTypeDesc() {
            return subTypeDesc;
        }

        public void setSubTypeDesc(String subTypeDesc) {
            this.subTypeDesc = subTypeDesc;
        }

        public int getSubTypeId() {
            return subTypeId;
        }

        public void setSubTypeId(int subTypeId) {
            this.subTypeId = subTypeId;
        }

        public List<Integer> getRecord() {
            // The empty list is stored, so items added through the returned list stay in record;
            // calling setRecord(null) brings the lazy default back.
            if (record == null) {
                record = new ArrayList<Integer>();
            }
            return record;
        }

        public void setRecord(List<Integer> record) {
            this.record = record;
        }

        public String getTrendTypeName() {
            return trendTypeName;
        }

        public void setTrendTypeName(String trendTypeName) {
            this.trendTypeName = trendTypeName;
        }

        public int getTrendTypeId() {
            return trendTypeId;
        }

        public void setTrendTypeId(int trendTypeId) {
            this.trendTypeId = trendTypeId;
        }
    }
}
