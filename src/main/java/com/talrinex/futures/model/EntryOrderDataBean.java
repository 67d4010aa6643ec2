/*
 * Response bean listing order entries with instrument, prices, quantities, fee, deal text and
 * time, and close float.
 */
package com.talrinex.futures.model;

import java.util.List;

public class EntryOrderDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String fee;
        public String id;
        public String instrument_id;
        public String instrument_name;
        public String price;
        public String avg_price;
        public String num;
        public int dir;
        public String deal_price;
        public String deal_num;
        public String deal_text;
        public String deal_time;
        public String ref_entrust_id;
        public int entrust_type;
        /**
         * state is an int here, while the deal and entrust order beans hold it as a string, so
         * code that compares states must match the bean's type.
         */
        public int state;
        public String close_float;
        public int deal_type;
    }
}
