/*
 * One quote row with prices, change, code and a watchlist flag.
 */
package com.tech.galvetec.bean;

public class HangQingListDetailsBean {

	public String old_price;// 指数昨收
	public String new_price;// 指数现价
	public String zdf;// 指数涨跌幅
	public String stock_name;
	public String stock_code;
	public String stock_type = "";
	public String zixuangu;

	/**
	 * Returns "yes" only when zixuangu is exactly "1". Null, empty or any other text gives "no".
	 */
	public String getZixuangu() {
		if(!"".equals(zixuangu)){
			if("1".equals(zixuangu)){
				return "yes";
			}
		}
		return "no";
	}

	public void setZixuangu(String zixuangu) {
		this.zixuangu = zixuangu;
	}
}
