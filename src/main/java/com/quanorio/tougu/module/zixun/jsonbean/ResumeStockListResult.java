/*
 * Holds a return code and a list of stock records whose fields carry suspension and resumption
 * details, with getters and setters that pass values through unchanged. Both the outer class and
 * the nested record implement Serializable, so a whole result can be written as one object graph
 * as long as the list itself is serializable. No serialVersionUID is declared, so the default one
 * computed from the class shape applies and changes when fields are added or removed.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.io.Serializable;
import java.util.List;

public class ResumeStockListResult implements Serializable {
    private int retCode;
    /**
     * Null until set; the getter returns the same list, so edits through it change this result.
     */
    private List<ResumeStock> data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public List<ResumeStock> getData() {
        return data;
    }

    public void setData(List<ResumeStock> data) {
        this.data = data;
    }

    public static class ResumeStock implements Serializable{
        private String INNER_CODE;
        private String STOCKCODE;//股票代码
        private String STOCKSNAME;//名称
        private String LIST_SEC;//上市版块
        private String LIST_DATE;//上市日期
        private String STP_DT;//停牌日期
        private String OPN_DT;//复牌日期
        private String STP_LNG;//停牌时长
        private String STP_KEY_NAME;//停牌原因
        private String ESP_HINT;//预计复牌时间
        /**
         * Market and Type are capitalized only in their first letter. Their accessors follow
         * JavaBeans naming, so getMarket and getType give the properties market and type, which
         * differ from the field names.
         */
        private String Market;
        private String Type;
        /**
         * Not one of the upper-case data fields. It is false by default and only changes through
         * setMyStock, whose JavaBeans property is myStock rather than isMyStock.
         */
        private boolean isMyStock;

        public String getINNER_CODE() {
            return INNER_CODE;
        }

        public void setINNER_CODE(String INNER_CODE) {
            this.INNER_CODE = INNER_CODE;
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

        public String getLIST_SEC() {
            return LIST_SEC;
        }

        public void setLIST_SEC(String LIST_SEC) {
            this.LIST_SEC = LIST_SEC;
        }

        public String getLIST_DATE() {
            return LIST_DATE;
        }

        public void setLIST_DATE(String LIST_DATE) {
            this.LIST_DATE = LIST_DATE;
        }

        public String getSTP_DT() {
            return STP_DT;
        }

        public void setSTP_DT(String STP_DT) {
            this.STP_DT = STP_DT;
        }

        public String getOPN_DT() {
            return OPN_DT;
        }

        public void setOPN_DT(String OPN_DT) {
            this.OPN_DT = OPN_DT;
        }

        public String getSTP_LNG() {
            return STP_LNG;
        }

        public void setSTP_LNG(String STP_LNG) {
            this.STP_LNG = STP_LNG;
        }

        public String getSTP_KEY_NAME() {
            return STP_KEY_NAME;
        }

        public void setSTP_KEY_NAME(String STP_KEY_NAME) {
            this.STP_KEY_NAME = STP_KEY_NAME;
        }

        public String getESP_HINT() {
            return ESP_HINT;
        }

        public void setESP_HINT(String ESP_HINT) {
            this.ESP_HINT = ESP_HINT;
        }

        public String getMarket() {
            return Market;
        }

        public void setMarket(String market) {
            Market = market;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public boolean isMyStock() {
            return isMyStock;
        }

        public void setMyStock(boolean myStock) {
            isMyStock = myStock;
        }
    }
}
