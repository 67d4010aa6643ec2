/*
 * Plain holder for one company news item; its fields have package access, so only code in this
 * package can read or set them.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 公司财闻
 * 
 */
public class F10CompanyNewsData {
	CharSequence StockSName;
	CharSequence stockcode;
	CharSequence subject;
	CharSequence content;
	CharSequence declaredate;
}
