/*
 * Plain holder for one stock's summary values. Every field is a public String, so any numeric
 * value arrives as text and must be parsed before it is used in arithmetic.
 */
package com.tech.galvetec.bean;

public class StockDetailsTopBean {

    /**
     * day, stime and etime stay raw strings, and no date format is enforced here.
     */
    public String day;
    public String stime;
    public String etime;
    public String zqlb;


    public String rates;
    public String buynum;
    public String sellnum;
    public String profit;
    public String cb_price;
    public String old_price;
    public String sell_price;
    public String amount;
    public String stock_balance;
    public String frozen_amount;
    public String stock_type;
    public String new_price;
    public String jryk;
    public String zdf;
    public String cangwei;
    public String ykbl;
    public String ykCB;

}
