/*
 * Holds the similar-candlestick reply on top of the fields of TouguBaseResult: the stock being
 * compared and the stocks whose recent bars resemble it, each with its own series of bars.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 与某只股票近期走势相似的股票（相似K线）
 */
public class SimilarStockResponse extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 基准股票与相似股票列表
     */
    public static class DataBean {
        /**
         * Uses the same type as each list entry, so its items and similarityStr are read the same
         * way.
         */
        private SimilarkDataListBean currentStock;
        private List<SimilarkDataListBean> similarkDataList;

        public SimilarkDataListBean getCurrentStock() {
            return currentStock;
        }

        public List<SimilarkDataListBean> getSimilarkDataList() {
            return similarkDataList;
        }
    }

    /**
     * 一只股票及其K线；items 每项依次为 日期、开盘、收盘、最高、最低；similarityStr 为百分比文字，如 91%
     */
    public static class SimilarkDataListBean {
        private String code;
        private String name;
        private String similarityStr;
        /**
         * Each inner list is one bar as strings, to be parsed into numbers; index 1 is the open, 2
         * the close, 3 the high and 4 the low.
         */
        private List<List<String>> items;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getSimilarityStr() {
            return similarityStr;
        }

        public List<List<String>> getItems() {
            return items;
        }
    }
}
