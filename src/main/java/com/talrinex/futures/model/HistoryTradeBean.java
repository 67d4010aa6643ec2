/*
 * Response bean listing trade records with the same field names as DealOrderDataBean, except
 * close_profit, which it lacks.
 */
package com.talrinex.futures.model;

import java.util.List;

public class HistoryTradeBean extends BaseResultBean {
    public List<DataBean> data;

    public static class DataBean {
        public String fee;
        public String close_float;
        public String deal_num;
        public String id;
        public String instrument_id;
        public String instrument_name;
        public String price;
        public String avg_price;
        public String num;
        /**
         * dir and entrust_type are strings here but ints in DealOrderDataBean, so values cannot be
         * compared across the two beans unconverted.
         */
        public String dir;
        public String entrust_type;
        public String deal_price;
        public String deal_text;
        public String deal_time;
        public String state;
        public String ref_entrust_id;
        public int deal_type;
    }
}
