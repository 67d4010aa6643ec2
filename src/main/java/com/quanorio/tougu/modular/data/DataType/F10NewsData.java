/*
 * Plain holder for one stock brief news item: the stock name and code, the subject, the content
 * and the declare date.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 个股简讯
 * 
 */
public class F10NewsData {
	public CharSequence StockSName;
	public CharSequence stockcode;
	public CharSequence subject;
	public CharSequence content;
	public CharSequence declaredate;
}
