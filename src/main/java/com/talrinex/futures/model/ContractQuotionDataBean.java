/*
 * Response bean holding one contract's quote snapshot: open, previous close and settlement,
 * average, current, high, low and limit prices, plus volumes and changes, as strings.
 */
package com.talrinex.futures.model;

public class ContractQuotionDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public int is_add;
        public String openPrice;
        public String preClosePrice;
        public String preSettlementPrice;
        public String averagePrice;
        public String nowPrice;
        public String nowVolume;
        public String totalVolume;
        public String zdf;
        public String zdfPercent;
        public String lowestPrice;
        public String highestPrice;
        public String position;
        public String upperLimitPrice;
        public String lowerLimitPrice;
        public String updateTime;
        public String entrustDiff;
        /**
         * multiple, trade_min and precision are integers, unlike the string-typed prices and
         * volumes around them.
         */
        public int multiple;
        public String buyPrice;
        public String sellPrice;
        public String entrustDiffPercent;
        public String volumePercent;
        public int trade_min;
        public String trade_time;
        public int precision;
    }

}
