/*
 * One trader's record, holding returns, latest trade and a stock quote, all as strings.
 */
package com.tech.galvetec.bean;

public class GoodPlayerDataBean {

	/**
	 * Fields from uid through web_id start as empty strings, so they read "" when the JSON omits
	 * them. cj_time_format and every field below it stays null instead.
	 */
	public String uid = "";
	public String user_id = "";
	public String username = "";
	public String zongup = "";
	public String lastmonthup = "";
	public String successup = "";
	public String stock_name = "";
	public String stock_code = "";
	public String price = "";
	public String amount = "";
	public String shijian = "";
	public String shijian_noyear = "";
	public String unick = "";
	public String monthzzl = "";
	public String avatar = "";
    public String web_id = "";//牛股王ID，查看详情需要
    public String cj_time_format;

    public String niuren_phb;// 金牌
    public String niuren_type;// 牛人类型
    public String syl;//成交盈亏
    public String niuren_note;
    public String entrust_bs;//最新成交   1-买入仓；2-减仓；3-加仓；4-卖出仓；5-看多；6-看空

    public String zd;
    public String zqlb;
    public String market;
    public String now_price;

}
