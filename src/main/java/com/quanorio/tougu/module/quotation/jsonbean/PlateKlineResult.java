/*
 * Holds a parsed response of per-item price records. PlateKlineResult carries an int retcode and a
 * PlateKlineItemsBean, which wraps a List of PlateKlineBean entries. Each entry keeps openPx,
 * highPx, lowPx, lastPx and preClosePx prices, avg5Px, avg10Px and avg20Px, a change ratio, traded
 * volume and value, an index and a time string. The classes only store and return values and never
 * validate, derive or reorder entries, so callers walk getData().getItems() and read each field as
 * it was set.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

public class PlateKlineResult extends TouguBaseResult {

    /**
     * Reads 0 until setRetcode assigns it; the class itself gives no meaning to any particular
     * value.
     */
    private int retcode;
    /**
     * Null until setData runs, so a caller reaching items through getData().getItems() has to
     * check both this object and the list for null before iterating.
     */
    private PlateKlineItemsBean data;

    public int getRetcode() {
        return retcode;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public PlateKlineItemsBean getData() {
        return data;
    }

    public void setData(PlateKlineItemsBean data) {
        this.data = data;
    }

    public static class PlateKlineItemsBean {

        private List<PlateKlineBean> items;

        public List<PlateKlineBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * through getItems().
         */
        public void setItems(List<PlateKlineBean> items) {
            this.items = items;
        }

        /**
         * Prices are float, tradeVolume is a whole-number long and tradeValue a double; unset
         * numeric fields read 0 and time reads null.
         */
        public static class PlateKlineBean {
            private int id;
            private float highPx;
            private float openPx;
            private long tradeVolume;
            private double tradeValue;
            /**
             * The three avg fields are declared in the order 5, 20, 10, but each has its own
             * accessor pair, so the declaration order has no effect on reads or writes.
             */
            private float avg5Px;
            private float avg20Px;
            private float avg10Px;
            private float lowPx;
            private float lastPx;
            private float preClosePx;
            private float pxChgRatio;
            private int minIndex;
            /**
             * Kept as raw text with no parsing or format check, and minIndex is likewise stored
             * unchanged.
             */
            private String time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public float getHighPx() {
                return highPx;
            }

            public void setHighPx(float highPx) {
                this.highPx = highPx;
            }

            public float getOpenPx() {
                return openPx;
            }

            public void setOpenPx(float openPx) {
                this.openPx = openPx;
            }

            public float getLowPx() {
                return lowPx;
            }

            public void setLowPx(float lowPx) {
                this.lowPx = lowPx;
            }

            public float getLastPx() {
                return lastPx;
            }

            public void setLastPx(float lastPx) {
                this.lastPx = lastPx;
            }

            public float getPreClosePx() {
                return preClosePx;
            }

            public void setPreClosePx(float preClosePx) {
                this.preClosePx = preClosePx;
            }

            public long getTradeVolume() {
                return tradeVolume;
            }

            public void setTradeVolume(long tradeVolume) {
                this.tradeVolume = tradeVolume;
            }

            public double getTradeValue() {
                return tradeValue;
            }

            public void setTradeValue(double tradeValue) {
                this.tradeValue = tradeValue;
            }

            public float getPxChgRatio() {
                return pxChgRatio;
            }

            public void setPxChgRatio(float pxChgRatio) {
                this.pxChgRatio = pxChgRatio;
            }

            public float getAvg5Px() {
                return avg5Px;
            }

            public void setAvg5Px(float avg5Px) {
                this.avg5Px = avg5Px;
            }

            public float getAvg10Px() {
                return avg10Px;
            }

            public void setAvg10Px(float avg10Px) {
                this.avg10Px = avg10Px;
            }

            public float getAvg20Px() {
                return avg20Px;
            }

            public void setAvg20Px(float avg20Px) {
                this.avg20Px = avg20Px;
            }

            public int getMinIndex() {
                return minIndex;
            }

            public void setMinIndex(int minIndex) {
                this.minIndex = minIndex;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
