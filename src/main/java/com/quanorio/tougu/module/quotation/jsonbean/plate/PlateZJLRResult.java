/*
 * Holds one parsed response for a per-stock list: a return code and message at the top, a data
 * wrapper, and inside it a list of item beans carrying stock identity, market value, net inflow,
 * change ratio, price and market type. The classes only store and return values through getters
 * and setters, with no checks or derived fields. Data flows top-down: getData() then getItems()
 * then each bean's getters, and any level can be null until set.
 */
package com.quanorio.tougu.module.quotation.jsonbean.plate;

import java.util.List;

public class PlateZJLRResult {

    private int retcode;
    private String msg;
    /**
     * Null until setData is called, so callers reading getData().getItems() must check this first.
     */
    private PlatZJLRItemsBean data;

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

    public PlatZJLRItemsBean getData() {
        return data;
    }

    public void setData(PlatZJLRItemsBean data) {
        this.data = data;
    }

    public static class PlatZJLRItemsBean {
        /**
         * Null until setItems runs; no empty list is created by default.
         */
        private List<PlatZJLRBean> items;

        public List<PlatZJLRBean> getItems() {
            return items;
        }

        public void setItems(List<PlatZJLRBean> items) {
            this.items = items;
        }

    }

    public static class PlatZJLRBean {
        /**
         * stockCode : 603767
         * stockName : 中马传动
         * cmv : 4438634200
         * netInflow : -54026924
         * advanceDeclineRatio : -2.44
         */

        private String stockCode;
        private String stockName;
        /**
         * Kept as long because the sample value 4438634200 exceeds the int maximum of 2147483647
         * and would not fit in an int.
         */
        private long cmv;
        /**
         * A double, so signed amounts like the sample -54026924 keep their sign.
         */
        private double netInflow;
        private double advanceDeclineRatio;
        private double currentPrice;
        private int stp;
        private String mktType;

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public String getStockName() {
            return stockName;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public long getCmv() {
            return cmv;
        }

        public void setCmv(long cmv) {
            this.cmv = cmv;
        }

        public double getNetInflow() {
            return netInflow;
        }

        public void setNetInflow(double netInflow) {
            this.netInflow = netInflow;
        }

        public double getAdvanceDeclineRatio() {
            return advanceDeclineRatio;
        }

        public void setAdvanceDeclineRatio(double advanceDeclineRatio) {
            this.advanceDeclineRatio = advanceDeclineRatio;
        }

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public String getMktType() {
            return mktType;
        }

        public void setMktType(String mktType) {
            this.mktType = mktType;
        }

        public int getStp() {
            return stp;
        }

        public void setStp(int stp) {
            this.stp = stp;
        }
    }
}
