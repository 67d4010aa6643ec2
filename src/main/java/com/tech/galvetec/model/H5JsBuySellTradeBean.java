package com.tech.galvetec.model;

/**
 * Plain carrier of nine string fields naming a stock, its market, its group and a buy status, with
 * no logic.
 */
public class H5JsBuySellTradeBean {

    public String web_id;
    public String market;
    public String status;
    public String group_name;
    public String group_id;
    public String code;
    public String name;
    public String region;
    public String buy_status;
}
