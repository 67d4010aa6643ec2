package com.tech.galvetec.bean;

/**
 * Prices, profit and rates are strings and need parsing before any arithmetic.
 */
public class ClearPositionListBean {
    public String id;// 表id
    public String stock_code;// 股票代码
    public String stock_name;// 股票名称
    public String stock_type;// 股票类型
    public String cb_price;// 成本
    public String sell_price;// 当前价（卖一）
    public String profit;// 盈亏
    public String rates;// 当前盈亏比例
}
