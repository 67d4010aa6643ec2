/*
 * Models a minute-bar response: getData yields the holder, whose getItems lists bars carrying id,
 * date, time, prices, volume and value. Unlike most getters in these responses, getItems never
 * returns null.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The minute K-line page of a stock: one bar a period (1, 5, 15, 30 or 60 minutes), oldest first,
 * each with its id (the paging cursor of the next request).
 */
public class MKLineResult extends TouguBaseResult {
    private MKLineData data;

    public MKLineData getData() {
        return data;
    }

    public void setData(MKLineData data) {
        this.data = data;
    }

    public static class MKLineData {
        private List<MKLineItem> items = new ArrayList<>();

        public List<MKLineItem> getItems() {
            // A null list, set through setItems, is swapped for a new empty list on each call;
            // that fallback is not stored, so adding to it leaves items unchanged.
            return items != null ? items : new ArrayList<MKLineItem>();
        }

        public void setItems(List<MKLineItem> items) {
            this.items = items;
        }
    }

    public static class MKLineItem {
        /**
         * Held as a long, whereas the plate minute points use int ids.
         */
        private long id;
        /** yyyyMMdd */
        private int date;
        /** HHmm or HHmmss of the bar. */
        private int time;
        private float openPx;
        private float highPx;
        private float lowPx;
        private float lastPx;
        private float preClosePx;
        private double tradeVolume;
        private double tradeValue;
        private float pxChgRatio;

        public long getId() {
            return id;
        }

        public int getDate() {
            return date;
        }

        /**
         * Named getTimeInt while the field is time; it returns the raw number, so the same minute
         * comes back as 935 in HHmm form or 93500 in HHmmss form, and callers must know which form
         * the source sends.
         */
        public int getTimeInt() {
            return time;
        }

        public float getOpenPx() {
            return openPx;
        }

        public float getHighPx() {
            return highPx;
        }

        public float getLowPx() {
            return lowPx;
        }

        public float getLastPx() {
            return lastPx;
        }

        public float getPreClosePx() {
            return preClosePx;
        }

        public double getTradeVolume() {
            return tradeVolume;
        }

        public double getTradeValue() {
            return tradeValue;
        }

        public float getPxChgRatio() {
            return pxChgRatio;
        }
    }
}
