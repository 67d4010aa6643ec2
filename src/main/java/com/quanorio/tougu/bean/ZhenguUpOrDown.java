package com.quanorio.tougu.bean;

/**
 * The current up or down cycle of a stock: its status, average length and limit, and the 5- and
 * 10-day average prices.
 */
public class ZhenguUpOrDown {

	private int upOrDownStatus;
	private double avgUpOrDownCycle;
	private double avgUpOrDownLimit;
	private double bFiveAvgPrice;
	private double bTenAvgPrice;

	public int getUpOrDownStatus() {
		return upOrDownStatus;
	}

	public double getAvgUpOrDownCycle() {
		return avgUpOrDownCycle;
	}

	public double getAvgUpOrDownLimit() {
		return avgUpOrDownLimit;
	}

	public double getbFiveAvgPrice() {
		return bFiveAvgPrice;
	}

	public double getbTenAvgPrice() {
		return bTenAvgPrice;
	}


}
