package com.quanorio.tougu.bean;

/**
 * Rises and falls of a stock over the year: the counts, and the gains after 2, 5 and 10 days.
 */
public class ZhenguUpsAndDownsBean {

	private int upNum;
	private int downNum;
	private double gainUp2;
	private double gainUp5;
	private double gainUp10;
	private double gainDown2;
	private double gainDown5;
	private double gainDown10;

	public int getUpNum() {
		return upNum;
	}

	public int getDownNum() {
		return downNum;
	}

	public double getGainUp2() {
		return gainUp2;
	}

	public double getGainUp5() {
		return gainUp5;
	}

	public double getGainUp10() {
		return gainUp10;
	}

	public double getGainDown2() {
		return gainDown2;
	}

	public double getGainDown5() {
		return gainDown5;
	}

	public double getGainDown10() {
		return gainDown10;
	}


}
