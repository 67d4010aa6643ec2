package com.quanorio.tougu.stock;

import java.io.Serializable;

/**
 * 实时报价数据
 */
public class PriceData implements Serializable {

	/**
	 * Every field starts at its Java default until set: flag and prices read 0 and strings read
	 * null, so a zero price looks the same whether it is real or unset.
	 */
	private short flag = 0;
	private String marketName;// 市场名称拼音
	private String marketCode;
	private String name;// 品种名称
	private String code;// 品种代码
	/**
	 * Setters store values unchecked, so null strings and negative or NaN prices pass straight
	 * through.
	 */
	private String enCode;
	/**
	 * Prices are float, so decimal quotes are held only approximately; compare them with a
	 * tolerance rather than ==.
	 */
	private float price;// 最新价
	private float open;// 开盘价
	private float preClose;// 昨收
	private float close;// 收盘价
	private float buy;// 买入
	private float sale;// 卖出
	private float high;// 最高价
	private float low;// 最低价

	/**
	 * flag is a short; nothing in this class reads or interprets it.
	 */
	public short getFlag() {
		return this.flag;
	}

	public void setFlag(short value) {
		this.flag = value;
	}

	/**
	 * 市场名称拼音
	 * 
	 * @return
	 */
	public String getMarketName() {
		return this.marketName;
	}

	/**
	 * 市场名称拼音
	 * 
	 * @param value
	 */
	public void setMarketName(String value) {
		this.marketName = value;
	}

	public String getMarketCode() {
		return marketCode;
	}

	public void setMarketCode(String marketCode) {
		this.marketCode = marketCode;
	}

	/**
	 * 品种名称
	 * 
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 品种名称
	 * 
	 * @param value
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * 品种代码
	 * 
	 * @return
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * 品种代码
	 * 
	 * @param value
	 */
	public void setCode(String value) {
		this.code = value;
	}

	public String getEnCode() {
		return enCode;
	}

	public void setEnCode(String enCode) {
		this.enCode = enCode;
	}

	/**
	 * 最新价
	 * 
	 * @return
	 */
	public float getPrice() {
		return this.price;
	}
	/**
	 * 最新价
	 * 
	 * @param value
	 */
	public void setPrice(float value) {
		this.price = value;
	}

	/**
	 * 开盘价
	 * 
	 * @return
	 */
	public float getOpen() {
		return this.open;
	}

	/**
	 * 开盘价
	 * 
	 * @param value
	 */
	public void setOpen(float value) {
		this.open = value;
	}

	/**
	 * 昨收
	 * 
	 * @return
	 */
	public float getPreClose() {
		return this.preClose;
	}

	/**
	 * 昨收
	 * 
	 * @param value
	 */
	public void setPreClose(float value) {
		this.preClose = value;
	}

	/**
	 * 收盘价
	 * 
	 * @return
	 */
	public float getClose() {
		return this.close;
	}

	/**
	 * 收盘价
	 * 
	 * @param value
	 */
	public void setClose(float value) {
		this.close = value;
	}

	/**
	 * 买入
	 * 
	 * @return
	 */
	public float getBuy() {
		return this.buy;
	}

	/**
	 * 买入
	 * 
	 * @param value
	 */
	public void setBuy(float value) {
		this.buy = value;
	}

	/**
	 * 卖出
	 * 
	 * @return
	 */
	public float getSale() {
		return this.sale;
	}

	/**
	 * 卖出
	 * 
	 * @param value
	 */
	public void setSale(float value) {
		this.sale = value;
	}

	/**
	 * 最高价
	 * 
	 * @return
	 */
	public float getHigh() {
		return this.high;
	}

	/**
	 * 最高价
	 * 
	 * @param value
	 */
	public void setHigh(float value) {
		this.high = value;
	}

	/**
	 * 最低价
	 * 
	 * @return
	 */
	public float getLow() {
		return this.low;
	}

	/**
	 * 最低价
	 * 
	 * @param value
	 */
	public void setLow(float value) {
		this.low = value;
	}

}
