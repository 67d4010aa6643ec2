/*
 * Response bean with one account's funds breakdown: initial, free, bail, deal and current
 * balances, fees and a trade day, all strings.
 */
package com.talrinex.futures.model;

public class MoneyDetailsDataBean extends BaseResultBean {

    public MoneyDetailsDataBean.DataBean data;

    public static class DataBean {

        public String use_ch;
        public String init_balance;
        public String put_fee;
        public String deal_balance;
        public String fee;
        public String free_balance;
        public String deal_balance_ch;
        public String bail_balance;
        public String now_balance;
        public String tradeday;
    }
}
