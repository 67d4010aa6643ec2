package com.tech.galvetec.bean;

public class PositionListBean {

    /**
     * customItemIndex defaults to 0 and isShowBottom to false when they are not set.
     */
    public int customItemIndex;
	public String stock_code;	//股票代码:sh+代码/深圳sz+代码
	public String stock_name;	//股票名称
	public String new_price;	//现价
	public String old_price;	//昨收
	/**
	 * Amounts, prices and percentages are all strings; parse them before arithmetic.
	 */
	public String amount;		//股数
	public String CB;			//成本
	public String ykCB;			//盈亏金额
	public String ykbl;			//盈亏比例
    public String ljyk;			//累计盈亏
    public String jryk;			//今日盈亏
    public String jryk_percent;			//今日盈亏百分比
	public String fdyk;			//浮动盈亏
	public String cangwei;		//股票仓位
	public String stock_type;	//股票类型
	public String id;
	public String frozen_amount;//股票可用
	public String stock_balance;//证券余额
	public String zqlb;//种类标识（科创板标识kcb）
	/**
	 * Compare with "1".equals(...) so that a null does not throw.
	 */
	public String suspended;// suspended	是否停牌 1-停牌;0-开市
	public String zd;
	public String zdf;

	public boolean isShowBottom;

}
