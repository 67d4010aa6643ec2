/*
 * Instrument row used as the list element of ChooseDataBean and MarketDataBean. It does not extend
 * BaseResultBean, so it has no status fields.
 */
package com.talrinex.futures.model;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。

public class FuturesBean {

    public String instrument_id;
    /**
     * 商品名称
     */
    public String instrument_name;
    public String exchange_id;
    public String last_price;
    /**
     * 商品交易量
     */
    public String volume;
    public String zd_chg;
    /**
     * 商品过期
     */
    public int is_expire;

    /** 精度 */
    public int precision;
}
