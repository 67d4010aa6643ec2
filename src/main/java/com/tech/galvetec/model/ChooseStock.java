/*
 * Serializable stock record with names, codes, change values and flags. getZdf turns the percent
 * text into a float, and the other methods are plain accessors.
 */
package com.tech.galvetec.model;

import android.text.TextUtils;

import com.tech.galvetec.utils.CValueConvert;

import java.io.Serializable;

public class ChooseStock implements Serializable{

	/**
	 * Package-private, but readable and writable through getSn and setSn.
	 */
	int sn;

	public String stock_name;
	public String stock_code;
	public String stock_type;
	public String my_zdf;
	public String zdf;
	/**
	 * Independent of zdf: setZdf does not update it, and getZdf parses zdf instead of reading it.
	 */
	public float float_zdf;
	public String new_price;
	public String zqlb;//integer

	public String isSuspended;//1为停牌,0为正常
	public boolean isCheck;
	String stockid;

	public String isAlertStock;//可以交易股票是否提示，0为不提示，1为提示



	public String signal;

	/**
	 * Strips every % before parsing, so "-1.25%" reaches CValueConvert.CFloat.parseFloat as
	 * "-1.25", with 0 passed as its second argument. A null or empty zdf returns 0.0f without
	 * calling the parser.
	 */
	public float getZdf() {
		if (!TextUtils.isEmpty(zdf)) {
			return CValueConvert.CFloat.parseFloat(zdf.replace("%", ""), 0);
		}

		return 0.0f;
	}
	public void setZdf(String zdf) {
		this.zdf = zdf;
	}

	public float getFloat_zdf() {
		return float_zdf;
	}

	public void setFloat_zdf(float float_zdf) {
		this.float_zdf = float_zdf;
	}

	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public String getStockCode() {
		return stock_code;
	}

	public void setStockCode(String stockCode) {
		this.stock_code = stockCode;
	}

	public String getStockName() {
		return stock_name;
	}

	public void setStockName(String stockName) {
		this.stock_name = stockName;
	}

	public String getStockType() {
		return stock_type;
	}

	public void setStockType(String stockType) {
		this.stock_type = stockType;
	}

	/**
	 * stockid has no setter and is package-private, so only code in this package can assign it.
	 */
	public String getStockid() {

		return stockid;
	}

}
