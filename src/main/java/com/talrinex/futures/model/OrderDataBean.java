/*
 * Response bean listing positions with direction, average and last price, quantities, market
 * value, margin, loss, cost and one_by.
 */
package com.talrinex.futures.model;

import java.util.List;

public class OrderDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String instrument_id;
        public String instrument_name;
        public int dir;
        public String avg_price;
        public String can_use_num;
        public String num;
        /**
         * 合约市值
         */
        public String contract_market;
        /**
         *保证金
         */
        public String margin;

        /**
         *亏损
         */
        public String loss;
        /**
         *价格
         */
        public String last_price;

        /**
         * today_num is an int here but a string in PositionDataBean, so the two cannot be copied
         * field for field.
         */
        public int today_num;

        public String cost;

        public String one_by;


    }
}
