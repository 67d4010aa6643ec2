/*
 * Plain holder for one top-ten circulating shareholder row: the stock identity, the change type
 * and amount, the end date, the share name, the share type and the rate, all as text.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 十大流通股东
 * 
 */
public class F10CirStockHolderData {
	public CharSequence MARKET_TYPE_ID;
	public CharSequence stock_code;
	public CharSequence stock_name;
	
	public CharSequence changetype;
	public CharSequence change;
	public CharSequence enddate;
	public CharSequence f002; // 股本名称
	public CharSequence f003; // 股本类型
	public CharSequence RATE;
}
