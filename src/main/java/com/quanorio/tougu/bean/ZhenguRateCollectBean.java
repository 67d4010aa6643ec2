/*
 * Holds a summary of ratings for one stock: an overall rating code, the report count and the
 * number of firms in each rating group, all as strings. Only rating_syn is set by the constructor;
 * every other field stays null until its setter runs.
 */
package com.quanorio.tougu.bean;

public class ZhenguRateCollectBean {
	
	private String rating_syn;	//	评级,1-买入，2-增持，3-中性，4-减持，5-回避，0-无
	private String stockcode;	//	个股编码
	private String stocksname;	//	个股名称
	/**
	 * Counts are strings, so sums or comparisons need parsing and a null check first.
	 */
	private String rpt_num;	//	研报条数
	private String buy_num;	//	买入评级家数
	private String sell_num;	//	减持评级家数
	private String add_num;	//	增持评级家数
	private String mid_num;	//	中性评级家数
	private String minus_num;	//	回避评级机数

	
	public String getMid_num() {
		return mid_num;
	}

	public void setMid_num(String mid_num) {
		this.mid_num = mid_num;
	}

	/**
	 * This is the only constructor, so rating_syn is given at creation, though the value passed
	 * may be null.
	 */
	public ZhenguRateCollectBean(String rating_syn) {
		this.rating_syn = rating_syn;
	}

	public String getStockcode() {
		return stockcode;
	}

	public void setStockcode(String stockcode) {
		this.stockcode = stockcode;
	}

	public String getStocksname() {
		return stocksname;
	}

	public void setStocksname(String stocksname) {
		this.stocksname = stocksname;
	}

	public String getRpt_num() {
		return rpt_num;
	}

	public void setRpt_num(String rpt_num) {
		this.rpt_num = rpt_num;
	}

	public String getRating_syn() {
		return rating_syn;
	}

	public void setRating_syn(String rating_syn) {
		this.rating_syn = rating_syn;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public String getSell_num() {
		return sell_num;
	}

	public void setSell_num(String sell_num) {
		this.sell_num = sell_num;
	}

	public String getAdd_num() {
		return add_num;
	}

	public void setAdd_num(String add_num) {
		this.add_num = add_num;
	}

	public String getMinus_num() {
		return minus_num;
	}

	public void setMinus_num(String minus_num) {
		this.minus_num = minus_num;
	}

	/**
	 * Prints only rating_syn, under the label ZhenguRateBean rather than this class's name.
	 */
	@Override
	public String toString() {
		return "ZhenguRateBean [rating_syn=" + rating_syn + "]";
	}
	
}
