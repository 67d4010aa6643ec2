/*
 * Plain holder for the F10 company summary: name, code, legal representative, website, registered
 * address, profile, industry and end date, all as text.
 */
package com.quanorio.tougu.modular.data.DataType;

/**
 * F10
 * 
 */
public class F10SimpleGuideData {
	public CharSequence stock_name;
	public CharSequence stock_code;
	public CharSequence f020; // 法人代表
	public CharSequence f050; // 公司网址
	public CharSequence ENDDATE;
	public CharSequence f010; // 注册地址
	public CharSequence f014; // 公司简介
	public CharSequence f051; // 所属行业
	public CharSequence MARKET_TYPE_ID;
}
