/*
 * Holds a response whose data carries a list of event rows and one page address. Callers go
 * through getData, then getItems or getLhbUrl; each getter returns the stored reference with no
 * default, so a missing list or address reads as null. Rows expose public fields and have no
 * getters.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 个股大事（公告大事记）与龙虎榜地址
 */
public class BigMomentsData extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> items;
        /** 龙虎榜页面地址 */
        private String lhbUrl;

        public List<RowsBean> getItems() {
            return items;
        }

        public String getLhbUrl() {
            return lhbUrl;
        }
    }

    /**
     * 一条大事。decalreDate 为 yyyy-MM-dd（显示时改写为 MMdd）；close、ratio 为当日收盘价与涨跌幅（百分数）
     */
    public static class RowsBean {
        public String decalreDate;
        public String shortDate;
        public String eventType;
        public String event;
        public String close;
        public String ratio;
    }
}
