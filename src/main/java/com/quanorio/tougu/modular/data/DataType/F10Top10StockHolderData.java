/*
 * Plain holder for one top-ten shareholder row: the stock identity, the change type and amount,
 * the end date, and the share name, quantity and ratio, all as text.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 十大股东
 * 
 */ 
public class F10Top10StockHolderData {
	public CharSequence MARKET_TYPE_ID;
	public CharSequence stock_code;
	public CharSequence stock_name;
	
	public CharSequence changetype;
	public CharSequence change;
	public CharSequence enddate;
	public CharSequence f002; // 股本名称
	public CharSequence f003; // 股本数量
	public CharSequence f004; // 股本比例
}
