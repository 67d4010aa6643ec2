/*
 * Holds a stock's shareholder figures for one date: total holders, average shares per holder and
 * the closing price. The stock code, name and date are passed to the constructor.
 */
package com.quanorio.tougu.bean;

public class ZhenguStockHolderBean {
	
	private String stockcode;//个股编码
	private String stocksname;//个股名称
	private String enddate;//日期
	private double tot_holder;//股东个数总数
	private double avg_num;//户均持股数量
	private double tclose;//当日收盘价
	
	/**
	 * The three doubles are not set here and start at 0.0, so a zero can mean either not yet set
	 * or a real zero.
	 */
	public ZhenguStockHolderBean(String stockcode, String stocksname, String enddate) {
		this.stockcode = stockcode;
		this.stocksname = stocksname;
		this.enddate = enddate;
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
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}

	public double getTot_holder() {
		return tot_holder;
	}

	public void setTot_holder(double tot_holder) {
		this.tot_holder = tot_holder;
	}

	public double getAvg_num() {
		return avg_num;
	}

	public void setAvg_num(double avg_num) {
		this.avg_num = avg_num;
	}

	public double getTclose() {
		return tclose;
	}

	public void setTclose(double tclose) {
		this.tclose = tclose;
	}

	/**
	 * Prints only the text fields, not the numbers.
	 */
	@Override
	public String toString() {
		return "ZhenguStockHolderBean [stockcode=" + stockcode
				+ ", stocksname=" + stocksname + ", enddate=" + enddate + "]";
	}
	
}
