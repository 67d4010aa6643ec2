/*
 * Response bean listing positions per instrument with direction, average and last price,
 * quantities, cost, margin and loss.
 */
package com.talrinex.futures.model;

import java.util.List;

public class PositionDataBean extends BaseResultBean {


    public List<DataBean> data;

    public static class DataBean {
        public String instrument_id;
        public String instrument_name;
        public int dir;   // 1 买   2 卖
        public String avg_price;
        public String num;
        /**
         * today_num is a string here, while OrderDataBean holds it as an int.
         */
        public String today_num;
        /**
         *合约市值
         */
        public String cost;
        /**
         *保证金
         */
        public String margin;

        /**
         *亏损额
         */
        public String loss;

        /**
         *最新价
         */
        public String last_price;

    }
}
