/*
 * Response bean with one contract's trading quote: last, bid and ask prices, lower and upper
 * prices, float_today and precision.
 */
package com.talrinex.futures.model;

public class TradeContractHqDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String instrument_id;
        public String instrument_name;
        public String last_price;
        public String lower_price;
        public String upper_price;
        public String bid_price;
        public String ask_price;
        public int float_today;
        public int precision;
    }
}
