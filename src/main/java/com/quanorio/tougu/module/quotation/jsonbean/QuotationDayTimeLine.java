/*
 * Converts two different time-line sources into one common shape: a day record with date,
 * preClosePx and a List of QuotationTimeLine points. One constructor copies an
 * HqInterface.DayTimeLine and the other a PlateTimeLineResult.ItemsBean, each building fresh point
 * objects field by field. Callers then read points through getTimeLineCount and getTimeLine, which
 * both treat a null list as empty rather than failing.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.tougu.HqInterface;

import java.util.ArrayList;
import java.util.List;

public class QuotationDayTimeLine {

    private String date;//日期
    /**
     * Neither converting constructor fills this, so it stays null unless setId is called.
     */
    private String id;//证券 ID
    private float preClosePx;//昨收
    /**
     * Null until a converting constructor finds a non-null source list or setTimeLineList runs; an
     * empty source list gives an empty ArrayList, not null.
     */
    private List<QuotationTimeLine> timeLineList;//分时线列表

    public QuotationDayTimeLine() {
    }

    /**
     * A null result leaves every field at its default. Each source point is copied into a new
     * QuotationTimeLine, so later changes to the source objects do not reach this list; a source
     * whose point list is null still supplies date and preClosePx but leaves timeLineList null.
     */
    public QuotationDayTimeLine(HqInterface.DayTimeLine result){
        if (result != null){
            setDate(result.getDate());
            setPreClosePx(result.getPreClosePx());
            if (result.getTimeLineList() != null) {
                timeLineList = new ArrayList<>();
                for (HqInterface.TimeLine item : result.getTimeLineList()) {
                    QuotationTimeLine tempItem = new QuotationTimeLine();
                    tempItem.setId(item.getId());
                    tempItem.setAvgPx(item.getAvgPx());
                    tempItem.setLastPx(item.getLastPx());
                    tempItem.setTime(item.getTime());
                    tempItem.setTradeValue(item.getTradeValue());
                    tempItem.setTradeVolume(item.getTradeVolume());
                    timeLineList.add(tempItem);
                }
            }
        }
    }

    /**
     * Unlike the other constructor, a null point list here means nothing is copied at all, not
     * even date or preClosePx. avgPx is never set from this source, so every point built here
     * reads avgPx as 0.
     */
    public QuotationDayTimeLine(PlateTimeLineResult.ItemsBean result){
        if (result != null && result.getTimeLine() != null){
            setDate(result.getDate());
            setPreClosePx(result.getPreClosePx());
            if (result.getTimeLine() != null) {
                timeLineList = new ArrayList<>();
                for (PlateTimeLineResult.TimeLineBean item : result.getTimeLine()) {
                    QuotationTimeLine tempItem = new QuotationTimeLine();
                    tempItem.setId(item.getId());
                    tempItem.setLastPx(item.getLastPx());
                    tempItem.setTime(item.getTime());
                    tempItem.setTradeValue(item.getTradeValue());
                    tempItem.setTradeVolume(item.getTradeVolume());
                    timeLineList.add(tempItem);
                }
            }
        }
    }

    public List<QuotationTimeLine> getTimeLineList() {
        return timeLineList;
    }

    public void setTimeLineList(List<QuotationTimeLine> timeLineList) {
        this.timeLineList = timeLineList;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getPreClosePx() {
        return preClosePx;
    }

    public void setPreClosePx(float preClosePx) {
        this.preClosePx = preClosePx;
    }

    /**
     * A null list gives 0, so a loop from 0 to getTimeLineCount() simply runs zero times; a
     * 240-point list gives 240.
     */
    public int getTimeLineCount() {
        if (timeLineList != null)
            return timeLineList.size();
        else
            return 0;
    }

    /**
     * Returns null only when the list is null; otherwise it defers to List.get, so on a 240-point
     * list a position of 240 or -1 throws IndexOutOfBoundsException instead of returning null.
     */
    public QuotationTimeLine getTimeLine(int position) {
        if (timeLineList == null)
            return null;
        else
            return timeLineList.get(position);
    }

    public static class QuotationTimeLine{

        private float avgPx;//均价
        private int id;//分时 ID
        private float lastPx;//最新价
        private String time;//时间
        private double tradeValue;//成交额
        /**
         * Held as a double, unlike the long tradeVolume of PlateKlineBean.
         */
        private double tradeVolume;//成交量

        public float getAvgPx() {
            return avgPx;
        }

        public void setAvgPx(float avgPx) {
            this.avgPx = avgPx;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public float getLastPx() {
            return lastPx;
        }

        public void setLastPx(float lastPx) {
            this.lastPx = lastPx;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public double getTradeValue() {
            return tradeValue;
        }

        public void setTradeValue(double tradeValue) {
            this.tradeValue = tradeValue;
        }

        public double getTradeVolume() {
            return tradeVolume;
        }

        public void setTradeVolume(double tradeVolume) {
            this.tradeVolume = tradeVolume;
        }

        /**
         * Lists id, avgPx, lastPx, time in quotes, tradeValue and tradeVolume in that order, which
         * differs from the field declaration order.
         */
        @Override
        public String toString() {
            return "QuotationTimeLine{" +
                    "id=" + id +
                    ", avgPx=" + avgPx +
                    ", lastPx=" + lastPx +
                    ", time='" + time + '\'' +
                    ", tradeValue=" + tradeValue +
                    ", tradeVolume=" + tradeVolume +
                    '}';
        }
    }
}
