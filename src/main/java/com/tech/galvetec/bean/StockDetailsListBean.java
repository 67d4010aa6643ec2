package com.tech.galvetec.bean;

/**
 * One order record. Every field arrives as a String, including the status and entrust_bs codes, so
 * compare codes as text, e.g. "1", not 1.
 */
public class StockDetailsListBean  {

    public String amount;//买入数量
    public String price;//买入价格
    public String status;//0全部成交，1部分成交，3成功撤单，4全部撤单，5已经下单（未成交）,6已经失败的订单
    public String msg;//描述信息
    public String forbidden;//消息类型0，1
    public String id;
    public String entrust_balance;//剩余数量
    public String cj_price;//平均成交的价格
    public String stock_name;//交易名称
    public String entrust_type;//默认值为3
    public String time;
    public String fee;//手续费
    public String entrust_bs;//0买入1卖出
    public String stock_code;


    public String stock_type;//证券类别
    public String format_time;//需要显示的时间

    public String zqlb; //证券类型

}
