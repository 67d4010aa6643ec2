/*
 * Plain holder for one dividend and share distribution row: the distribution type, ratios,
 * registration and announcement dates, and the stock identity, all as text with no parsing.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * 分红配股
 * 
 */
public class F10DivData {
	public CharSequence enddate;
	public CharSequence f004; // 分配类型
	public CharSequence f005; // 送股比例
	public CharSequence f007; // 送现比例
	public CharSequence f009; // 送股比例
	public CharSequence f010; // 股权登记日
	public CharSequence f008; // 发布公告日期
	public CharSequence declaredate;
	public CharSequence stockName;
	public CharSequence stockCode;
}
