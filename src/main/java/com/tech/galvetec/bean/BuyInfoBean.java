package com.tech.galvetec.bean;

/**
 * Every value, prices and amounts included, is a string. Parse it before comparing, and expect
 * null for keys the payload omits.
 */
public class BuyInfoBean {
	
	public String stockName;	//股票名称
	public String stockId;		//股票ID
	public String type;			//股票类型:上海sh/深圳sz
	public String maket;		//股票种类
	public String minBuyAmount;	//最小买入
	public String maxBuyAmount;	//最大买入
	
	public String all_balance;			//账户总资产
	public String this_stock_balance;	
	public String frozen_balance;		//资金可用
	public String frozen_amount;		//股票可用
	
	public String isSuspended;	//是否停牌
	/**
	 * nowPrice and nowprice are separate fields bound to keys that differ only in case. Each one
	 * is filled only from its own key.
	 */
	public String nowPrice;		//最新价
	public String nowprice;		//最新价
	
	public String buy1;			//买一
	public String buy1Amount;	//买一数量
	public String buy2;			//买二
	public String buy2Amount;	//买二数量
	public String buy3;			//买三
	public String buy3Amount;	//买三数量
	public String buy4;			//买四
	public String buy4Amount;	//买四数量
	public String buy5;			//买五
	public String buy5Amount;	//买五数量
	
	public String sell1;		//卖一
	public String sell1Amount;	//卖一数量
	public String sell2;		//卖二
	public String sell2Amount;	//卖二数量
	public String sell3;		//卖三
	public String sell3Amount;	//卖三数量
	public String sell4;		//卖四
	public String sell4Amount;	//卖四数量
	public String sell5;		//卖五
	public String sell5Amount;	//卖五数量

	public String banner;			//限时投放图片
	public String surgedLimit;		//涨停价
	public String declineLimit;		//跌停价
	public String openPrice;		//开盘价
	public String closePrice;		//收盘价
	public String zd;				//涨跌幅
	public String zdje;				//涨跌金额
	public String highPrice;		//最高价
	public String lowePrice;		//最低价
	public String ykCB;				//盈亏成本
	public String cangwei;			//单股仓位

	/**
	 * This is a string, so test it with "1".equals(...) to keep a null from throwing.
	 */
	public String  trade_time_status; //处于交易时间段内=1,other
    public String  trade_time_msg;   //不在交易时间内跳转文案，且为1的时候，买入按钮也判断未灰色
}
