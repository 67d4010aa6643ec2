/*
 * Profit and loss result holding a list of entries, plus a zongup_phb string and an int count.
 * Each entry stores cb_price, sell_price and profit as floats and every other field as a string.
 */
package com.tech.galvetec.model;

import java.util.List;

public class StockProfitLossDataBean extends BaseResultBean {

    public String zongup_phb;
    public List<DataBean> data;

    public int count;

    public static class DataBean {

        public String etime;
        public String stock_code;
        public String stock_name;
        public String stock_type;
        public String zqlb;
        public float cb_price;
        public float sell_price;
        public String id;
        /**
         * Public, so direct access and the getter and setter below all read and write the same
         * value.
         */
        public float profit;

        public float getProfit() {
            return profit;
        }

        public void setProfit(float profit) {
            this.profit = profit;
        }
    }
}
