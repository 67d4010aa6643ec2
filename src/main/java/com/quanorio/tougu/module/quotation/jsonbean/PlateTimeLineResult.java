/*
 * Models a plate minute-line response: getData returns the holder, its getItems the per-day items,
 * and each item's getTimeLine the points of that day with id, price, time, value and volume. Lists
 * are returned as stored, so a missing list reads as null rather than empty, unlike the minute
 * K-line holder.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * The minute lines of a plate: one item a day (the day's date, previous close and minute points);
 * one item for the day chart, five for the five-day chart.
 */
public class PlateTimeLineResult extends TouguBaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }
    }

    public static class ItemsBean {
        private String date;
        /**
         * Each day carries its own previous close, so in a multi-day chart each day's points can
         * be measured against that day's own base.
         */
        private float preClosePx;
        private List<TimeLineBean> timeLine;

        public String getDate() {
            return date;
        }

        public float getPreClosePx() {
            return preClosePx;
        }

        public List<TimeLineBean> getTimeLine() {
            return timeLine;
        }
    }

    public static class TimeLineBean {
        private int id;
        private float lastPx;
        /**
         * The time is a string here, while the minute K-line bars keep their time as an int.
         */
        private String time;
        private double tradeValue;
        private double tradeVolume;

        public int getId() {
            return id;
        }

        public float getLastPx() {
            return lastPx;
        }

        public String getTime() {
            return time;
        }

        public double getTradeValue() {
            return tradeValue;
        }

        public double getTradeVolume() {
            return tradeVolume;
        }
    }
}
