/*
 * Response bean for a history query whose data object bundles three parts: one account summary, a
 * list of historical orders and a list of historical holdings. All money and quantity values are
 * strings, so callers parse them before any arithmetic.
 */
package com.talrinex.futures.model;

import java.util.List;

public class HistoryOrderQueryDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        /**
         * Account summary for a settle date: initial, end, total, free, bail, flow and deal
         * balances, the fee, several profit figures, plus acct_id, user_id and risk.
         */
        public AcctHisBean acct_his;
        public List<EntrustHisBean> entrust_his;
        public List<InstrumentHisBean> instrument_his;

        public static class AcctHisBean {
            public String flow_balance;
            public String fee;
            public String market_profit;
            public String total_balance;
            public String settle_date;
            public String end_balance;
            public String bail_balance;
            public String close_profit_today;
            public String init_balance;
            public String free_balance;
            public String acct_id;
            public String id;
            public String deal_balance;
            public String close_profit_his;
            public String his_profit;
            public String user_id;
            public String stare_profit;
            public String today_profit;
            public String risk;
            public String profit;
        }

        /**
         * One historical order with quantity, filled quantity, order and fill prices, totals, and
         * exchange and product names. dir is an int while entrust_type stays a string.
         */
        public static class EntrustHisBean {
            public String fee;
            public String num;
            public String deal_num;
            /**
             * 成交均价
             */
            public String deal_price;
            public String exchange_name;
            public String instrument_id;
            public String deal_time;
            public String price;
            public String all_deal_price;
            public String instrument_name;
            public String product_name;
            public String entrust_id;
            public int dir;
            public String entrust_type;
            public String deal_balance;
        }

        /**
         * One historical holding with quantity, average and last price, margin and profit. dir is
         * its only integer field.
         */
        public static class InstrumentHisBean {
            public String num;
            public String last_price;
            public String margin;
            public String avg_price;
            public String instrument_id;
            public String exchange_name;
            public String instrument_name;
            public String product_name;
            public String profit;
            public int dir;
        }
    }
}
