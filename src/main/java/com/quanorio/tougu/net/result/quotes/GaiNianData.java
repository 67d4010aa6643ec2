/*
 * Holds one sector row of market data: the sector's name and code, its percentage change today,
 * and the leading stock's code, name, current price and percentage change, all set and read
 * through plain accessors with no checks.
 */
package com.quanorio.tougu.net.result.quotes;

/**
 * 市场动态里板块对应的数据实体
 *
 */
public class GaiNianData {

	/**
	 * 题材名称
	 */
	private String gainianName;
	/**
	 * 题材代码
	 */
	private String gainianCode;

	/**
	 * 今日涨跌幅
	 */
	private double todaypl;

	/**
	 * 领涨股代码
	 */
	private String firstStockCode;

	/**
	 * 领涨股名称
	 */
	private String firstStockName;

	/**
	 * 领涨股现价
	 */
	private String firstStockNp;

	/**
	 * 领涨股涨跌幅百分比
	 */
	private double firstStockPl;

	public String getGainianName() {
		return gainianName;
	}

	public void setGainianName(String gainianName) {
		this.gainianName = gainianName;
	}

	public String getGainianCode() {
		return gainianCode;
	}

	public void setGainianCode(String gainianCode) {
		this.gainianCode = gainianCode;
	}

	public double getTodaypl() {
		return todaypl;
	}

	public void setTodaypl(double todaypl) {
		this.todaypl = todaypl;
	}

	public String getFirstStockCode() {
		return firstStockCode;
	}

	public void setFirstStockCode(String firstStockCode) {
		this.firstStockCode = firstStockCode;
	}

	public String getFirstStockName() {
		return firstStockName;
	}

	public void setFirstStockName(String firstStockName) {
		this.firstStockName = firstStockName;
	}

	/**
	 * The leading stock's price is kept as a String while both percentage changes are doubles, so
	 * any numeric use of it must parse it first.
	 */
	public String getFirstStockNp() {
		return firstStockNp;
	}

	public void setFirstStockNp(String firstStockNp) {
		this.firstStockNp = firstStockNp;
	}

	public double getFirstStockPl() {
		return firstStockPl;
	}

	public void setFirstStockPl(double firstStockPl) {
		this.firstStockPl = firstStockPl;
	}

}
