/*
 * Holds one broker's rating of a stock with its date; ZhenguRateAdapter shows csname,
 * invest_rating and writedate in one row.
 */
package com.quanorio.tougu.bean;

public class ZhenguRateBean {
	
	private String csname;	//	券商名称
	/**
	 * Kept as a string code, so any numeric comparison needs parsing first.
	 */
	private String invest_rating;	//	评级,1-买入，2-增持，3-中性，4-减持，5-回避，0-无
	private String stockcode;	//	个股编码
	private String stocksname;	//	个股名称
	private String writedate;	//	数据日期
	
	/**
	 * Sets only these three fields; stockcode and stocksname stay null until their setters run.
	 */
	public ZhenguRateBean(String csname, String invest_rating, String writedate) {
		this.csname = csname;
		this.invest_rating = invest_rating;
		this.writedate = writedate;
	}

	public String getInvest_rating() {
		return invest_rating;
	}

	public void setInvest_rating(String invest_rating) {
		this.invest_rating = invest_rating;
	}

	public String getCsname() {
		return csname;
	}

	public void setCsname(String csname) {
		this.csname = csname;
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

	public String getWritedate() {
		return writedate;
	}

	public void setWritedate(String writedate) {
		this.writedate = writedate;
	}
	
	/**
	 * Leaves out stockcode and stocksname.
	 */
	@Override
	public String toString() {
		return "ZhenguRateBean [csname=" + csname + ", invest_rating=" + invest_rating 
				+ ", writedate=" + writedate + "]";
	}
	
}
