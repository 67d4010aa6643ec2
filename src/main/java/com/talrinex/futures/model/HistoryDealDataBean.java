/*
 * Response bean listing historical deals, each with order and deal quantities, prices, fee, state,
 * close profit, and entrust, deal and run dates, almost all as strings.
 */
package com.talrinex.futures.model;

import java.util.List;

public class HistoryDealDataBean extends BaseResultBean {
    public List<DataBean> data;

    public static class DataBean {
        public String fee;
        public String num;
        public String instrument_id;
        public String instrument_name;
        public String price;
        /**
         * dir is the only int field; entrust_type is a string here, while DealOrderDataBean holds
         * it as an int.
         */
        public int dir;
        public String today_num;  //今日成交数量
        public String deal_num;   //成交数量
        public String deal_price; //成交均价
        public String state;
        public String state_date;
        public String today_flag;
        public String acct_id;
        public String ref_entrust_id;
        public String entrust_type;
        public String deal_time;
        public String entrust_id;
        public String entrust_time;
        public String run_date;
        public String close_profit;
    }
}
