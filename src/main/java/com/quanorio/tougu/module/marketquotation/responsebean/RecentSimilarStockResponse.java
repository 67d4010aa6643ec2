/*
 * Models the response for recently similar stocks. The inherited base result wraps a bean that
 * holds the update date and a list of pairs. Each pair links a base stock to a similar stock by
 * code and name, and carries the similarity both as a number and as a display string.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 近期相似股（预测）的响应数据
 */
public class RecentSimilarStockResponse extends TouguBaseResult {

    /**
     * Null until set, so the update date and the list are reached only through this bean.
     */
    private RecentSimilarStockBean data;

    public RecentSimilarStockBean getData() {
        return data;
    }

    public void setData(RecentSimilarStockBean data) {
        this.data = data;
    }

    public static class RecentSimilarStockBean {
        /**
         * 最近结果更新日期 如：20180510
         */
        private String updateDate;
        /**
         * 最近相似股票关系列表
         */
        private List<LatestSimilarRelationListBean> latestSimilarRelationList;

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        /**
         * Returns the stored list itself, or null when it was never set.
         */
        public List<LatestSimilarRelationListBean> getLatestSimilarRelationList() {
            return latestSimilarRelationList;
        }

        public void setLatestSimilarRelationList(List<LatestSimilarRelationListBean> latestSimilarRelationList) {
            this.latestSimilarRelationList = latestSimilarRelationList;
        }
    }

    /**
     * Nothing here ties similarity and similarityStr together: each is stored as given, so they
     * can disagree if only one is set.
     */
    public static class LatestSimilarRelationListBean {
        /**
         * 基准股票代码
         */
        private String stockCode;
        /**
         * 基准股票简称
         */
        private String stockName;
        /**
         * 相似股票代码
         */
        private String similarStockCode;
        /**
         * 相似股票简称
         */
        private String similarStockName;
        /**
         * 相似度 0~1之间如 0.9100
         */
        private double similarity;
        /**
         * 相似度，转化成百分比表示 如 91%
         */
        private String similarityStr;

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

        public String getSimilarStockCode() {
            return similarStockCode;
        }

        public void setSimilarStockCode(String similarStockCode) {
            this.similarStockCode = similarStockCode;
        }

        public String getSimilarStockName() {
            return similarStockName;
        }

        public void setSimilarStockName(String similarStockName) {
            this.similarStockName = similarStockName;
        }

        /**
         * A double field, so it reads 0.0 when absent, which looks the same as a real similarity
         * of zero.
         */
        public double getSimilarity() {
            return similarity;
        }

        public void setSimilarity(double similarity) {
            this.similarity = similarity;
        }

        /**
         * Returns the preformatted text as stored; this class does no percentage conversion.
         */
        public String getSimilarityStr() {
            return similarityStr;
        }

        public void setSimilarityStr(String similarityStr) {
            this.similarityStr = similarityStr;
        }
    }
}
