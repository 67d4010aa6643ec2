/*
 * Plain holder for one capital structure change row: the change date, its reason, the circulating
 * share count and the stock identity, all as text.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 股本结构
 * 
 */
public class F10CapitalStockStructData {
	public CharSequence MARKET_TYPE_ID;
	public CharSequence changedate;
	public CharSequence f022; // 变动原因
	public CharSequence lstocksum; // 流通股本
	public CharSequence stock_name;
	public CharSequence stock_code;
	public CharSequence f025;
}
