/*
 * Holds the sell-side details of one trade as a single data object.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 卖出详情
 */

public class SellDetailsBean extends BaseReasultBean {

    public DataBean data;

    /**
     * Static class in which every field is a string starting null, except profit. profit is a
     * float starting at 0, so it never needs parsing but cannot show a missing value.
     */
    public static class DataBean {
        public String trading_id; // <!--交易编号-->
        public String stock_code; // <!--股票代码-->
        public String defer_time; // <!--已递延天数-->
        public String stock_name; // <!--股票姓名-->
        public String defer_value;
        public String defer_day;
        public String markt_value; // <!--持仓市值-->
        public String loss_value; // <!--盈亏值-->
        public String loss_rate; // <!--盈亏比率-->
        public String loss_price; // <!--损益价格-->
        public String is_forbid; // <!--是否禁止卖出股票-->
        public String balance; // <!--余额-->
        public String amount; // <!--买入数量-->
        public String buy_price; // <!--买入价格-->
        public String trade_price;
        public String report_price;
        public String buy_time; // <!-买入时间-->
        public String defer_end;
        public float  profit;
        public String status;
        public String float_deposit;
        public String position_type;
    }
}
