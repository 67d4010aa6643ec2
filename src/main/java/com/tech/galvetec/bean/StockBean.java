/*
 * Serializable quote row for one stock.
 */
package com.tech.galvetec.bean;

import com.tech.galvetec.utils.CValueConvert;

import java.io.Serializable;

public class StockBean implements Serializable {

	public String stock_name;//股票名称
	public String stock_code;//股票代码
	public String new_price;//新价格
	public String zdf;//股票涨跌幅
	public String zixuangu;//是否是自选股
	public String zqlb;//板块类别
	public String stock_type;//种类类型
	public String isSuspended;

	/**
	 * Parses new_price through CValueConvert, passing 0.0f as the fallback.
	 */
	public float getNewPrice(){
		return CValueConvert.CFloat.parseFloat(new_price, 0.0f);
	}

	/**
	 * Returns "yes" only when zixuangu equals "1", and "no" otherwise.
	 */
	public String getZixuangu() {
		if(!"".equals(zixuangu)){
			if("1".equals(zixuangu)){
				return "yes";
			}
		}
		return "no";
	}
}
