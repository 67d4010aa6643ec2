/*
 * Models a parsed response that lists plate member entries: a return code and message, a data
 * wrapper, and within it a list of beans for each stock or index with its code, name, last price,
 * change ratio, reason text, market value and market type. Apart from showReason, every field is a
 * plain value written by a setter and read by a getter with no validation. Readers walk getData(),
 * then getItems(), then each bean, and must check each level for null because none of them is
 * initialized.
 */
package com.quanorio.tougu.module.quotation.jsonbean.plate;

import java.util.List;

public class PlateZdfResult {

    private int retcode;
    private String msg;
    /**
     * Null until setData runs, so dereferencing it before then throws NullPointerException.
     */
    private PlateStockItemsBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PlateStockItemsBean getData() {
        return data;
    }

    public void setData(PlateStockItemsBean data) {
        this.data = data;
    }

    public static class PlateStockItemsBean {
        private List<PlateStockBean> items;

        public List<PlateStockBean> getItems() {
            return items;
        }

        public void setItems(List<PlateStockBean> items) {
            this.items = items;
        }


    }

    public static class PlateStockBean {
        /**
         * open : 19.08
         * last : 17.34
         * code : 600621
         * name : 华鑫股份
         * lastPrice : 18.88
         * advanceDeclineRatio : -9.956
         */
        private boolean showReason = false;
        private String code;
        private String platCode;
        private String name;
        private double lastPrice;
        private double advanceDeclineRatio;
        /**
         * Text paired with the showReason flag; null when never set.
         */
        private String reason;
        private int stp;
        /**
         * A long, as in PlateZJLRResult, so values above 2147483647 still fit.
         */
        private long cmv;
        private String stockType;//1 指数，2 个股
        private String mktType;//所属市场：SH,SZ,HK

        public String getPlatCode() {
            return platCode;
        }

        public void setPlatCode(String platCode) {
            this.platCode = platCode;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLastPrice() {
            return lastPrice;
        }

        public void setLastPrice(double lastPrice) {
            this.lastPrice = lastPrice;
        }

        public double getAdvanceDeclineRatio() {
            return advanceDeclineRatio;
        }

        public void setAdvanceDeclineRatio(double advanceDeclineRatio) {
            this.advanceDeclineRatio = advanceDeclineRatio;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public int getStp() {
            return stp;
        }

        public void setStp(int stp) {
            this.stp = stp;
        }

        public long getCmv() {
            return cmv;
        }

        public void setCmv(long cmv) {
            this.cmv = cmv;
        }

        public String getStockType() {
            return stockType;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public String getMktType() {
            return mktType;
        }

        public void setMktType(String mktType) {
            this.mktType = mktType;
        }

        /**
         * showReason is the only field with an initializer and is absent from the sample keys, so
         * it starts false on each new bean until setShowReason changes it. The getter takes the is
         * prefix because the field is a primitive boolean.
         */
        public boolean isShowReason() {
            return showReason;
        }

        public void setShowReason(boolean showReason) {
            this.showReason = showReason;
        }

    }
}
