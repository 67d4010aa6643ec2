/*
 * Plain holder for one additional share issue plan row: the stock identity, the declare date and
 * the event summary, all as text.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 增发预案
 * 
 */
public class F10PRecontractData {
	public CharSequence MARKET_TYPE_ID;
	public CharSequence stock_code;
	public CharSequence stock_name;
	
	
	public CharSequence DECLAREDATE;
	public CharSequence F001; // 重大事项概述
}
