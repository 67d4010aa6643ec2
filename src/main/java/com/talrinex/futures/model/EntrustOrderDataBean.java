/*
 * Response bean listing entrusted orders, with the same per-order fields as the deal records.
 */
package com.talrinex.futures.model;

import java.util.List;

public class EntrustOrderDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String close_float;
        public String deal_num;
        public String id;
        public String instrument_id;
        public String instrument_name;
        public String price;
        public String avg_price;
        public String num;
        public String fee;
        public int dir;
        public int entrust_type;
        public String deal_price;
        public String deal_text;
        public String deal_time;
        public String state;
        public String ref_entrust_id;
        public int deal_type;
        /**
         * is_ref and ref_entrust_num are the fields added beyond DealOrderDataBean's set, and
         * close_profit is absent here.
         */
        public int is_ref;
        public String ref_entrust_num;
    }
}
