package com.tech.galvetec.bean;

/**
 * Shared by stock search results and the sell-position list, so a change here affects both.
 */
public class BuyStockBean {
	
	public String stock_name;	//股票名称
	public String stock_code;	//股票ID
	public String stock_type;	//股票类型
	public String pinyin;		//股票拼音
	public String label;		//股票标签
	public String zqlb;			//股票种类(科创板 kcb)
	public String frozen_amount;//股票可用数量
	public String myZixuangu;	//是否已经是自选股
	public String stock_code_new;   //带交易所字段的股票id
	public String stock_name_new;   //带帧类别和交易所的名称


}
