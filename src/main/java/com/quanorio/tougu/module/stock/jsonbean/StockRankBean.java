/*
 * Holds one row of a stock ranking as a plain mutable bean: two String labels, two doubles, an id
 * string and an int state, each read and written through its own getter and setter with no checks
 * or conversion.
 */
package com.quanorio.tougu.module.stock.jsonbean;

public class StockRankBean {
	private String nameRank;
	private String codeRank;
	private double newPriceRank;
	private double stockPlRank;
	private String stockid;
	/**
	 * Defaults to 0 until setStockState is called.
	 */
	private int stockState;

	public int getStockState() {
		return stockState;
	}
	public void setStockState(int stockState) {
		this.stockState = stockState;
	}
	public String getNameRank() {
		return nameRank;
	}
	public void setNameRank(String nameRank) {
		this.nameRank = nameRank;
	}
	public String getCodeRank() {
		return codeRank;
	}
	public void setCodeRank(String codeRank) {
		this.codeRank = codeRank;
	}
	public double getNewPriceRank() {
		return newPriceRank;
	}
	public void setNewPriceRank(double newPriceRank) {
		this.newPriceRank = newPriceRank;
	}
	public double getStockPlRank() {
		return stockPlRank;
	}
	public void setStockPlRank(double stockPlRank) {
		this.stockPlRank = stockPlRank;
	}
	public String getStockid() {
		return stockid;
	}
	public void setStockid(String stockid) {
		this.stockid = stockid;
	}
	@Override
	public String toString() {
		// Only nameRank, codeRank and newPriceRank are printed; stockPlRank, stockid and
		// stockState are left out, so two rows that differ only in those fields print the same
		// text.
		return "StockRankBean [nameRank = " + nameRank + ", codeRank = "
				+ codeRank + ", newPriceRank = " + newPriceRank + "]";
	}
	
}
