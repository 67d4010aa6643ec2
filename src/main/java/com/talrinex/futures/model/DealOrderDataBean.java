/*
 * Response bean listing deal records, each with instrument, prices, quantities, fee, close profit
 * and float, deal text and time.
 */
package com.talrinex.futures.model;

import java.util.List;

public class DealOrderDataBean extends BaseResultBean {
    public List<DataBean> data;

    public static class DataBean {
        public String fee;
        public String close_float;
        public String deal_num;
        public String close_profit;
        public String id;
        public String instrument_id;
        public String instrument_name;
        public String price;
        public String avg_price;
        public String num;
        /**
         * dir, entrust_type and deal_type are ints while state is a string.
         */
        public int dir;
        public int entrust_type;
        public String deal_price;
        public String deal_text;
        public String deal_time;
        public String state;
        public String ref_entrust_id;
        public int deal_type;
    }
}
