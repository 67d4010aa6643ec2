/*
 * Holds the market analysis reply on top of the fields of TouguBaseResult: under data, a stock
 * count for each band of price change and the suggested position.
 */
package com.quanorio.tougu.module.marketquotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 大盘分析：涨跌分布与建议仓位
 */
public class MarketAnalizeResult extends TouguBaseResult {

    /**
     * Null until filled from the reply, so check it before using it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AdvanceDeclineRatio> advanceDeclineRatios;
        private Analysis analysis;

        /**
         * Returns the stored list itself, not a copy, in the order the reply gave it.
         */
        public List<AdvanceDeclineRatio> getAdvanceDeclineRatios() {
            return advanceDeclineRatios;
        }

        public Analysis getAnalysis() {
            return analysis;
        }
    }

    /**
     * 一个涨跌幅区间（如 "涨停"、"5%~7%"）的股票数
     */
    public static class AdvanceDeclineRatio {
        private String name;
        private int stockNum;

        public String getName() {
            return name;
        }

        public int getStockNum() {
            return stockNum;
        }
    }

    /**
     * 建议仓位：suggestPosition 为 0~1 的小数，suggestPositionDisp 为说明文字
     */
    public static class Analysis {
        /**
         * For example, 0.6 stands for a suggested position of 60 percent.
         */
        private double suggestPosition;
        private String suggestPositionDisp;

        public double getSuggestPosition() {
            return suggestPosition;
        }

        public String getSuggestPositionDisp() {
            return suggestPositionDisp;
        }
    }
}
