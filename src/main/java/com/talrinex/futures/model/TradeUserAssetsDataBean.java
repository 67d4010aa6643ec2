/*
 * Response bean with a user's trading assets and return figures: free funds, rights, rates,
 * half-year and monthly counts, nickname and sign, all strings.
 */
package com.talrinex.futures.model;

public class TradeUserAssetsDataBean extends BaseResultBean {

    public TradeUserAssetsDataBean.DataBean data;

    public static class DataBean {
        public String free;
        public String use_ch;
        public String monthly_rate;
        public String gross_rate;
        public String half_year;
        public String monthly_times;
        public String nick_name;
        public String rights;
        public String personal_sign;
    }
}
