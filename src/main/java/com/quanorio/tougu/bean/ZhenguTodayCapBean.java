package com.quanorio.tougu.bean;

import java.util.List;

/**
 * Today's money flow of a stock, minute by minute, as the diagnosis server sends it.
 */
public class ZhenguTodayCapBean {

	private Summary sunmmary;
	private List<TodayData> data;

	public Summary getSunmmary() {
		return sunmmary;
	}

	public List<TodayData> getData() {
		return data;
	}

	/** The summary; a4 is the number of minutes of the trading day. */
	public static class Summary {
		private String a4;

		public String getA4() {
			return a4;
		}
	}

	/** Money in and out of one minute, by order size. */
	public static class TodayData {
		private double mainMoneyIn;
		private double mainMoneyOut;
		private double midMoneyIn;
		private double midMoneyOut;
		private double smallMoneyIn;
		private double smallMoneyOut;

		public double getMainMoneyIn() {
			return mainMoneyIn;
		}

		public double getMainMoneyOut() {
			return mainMoneyOut;
		}

		public double getMidMoneyIn() {
			return midMoneyIn;
		}

		public double getMidMoneyOut() {
			return midMoneyOut;
		}

		public double getSmallMoneyIn() {
			return smallMoneyIn;
		}

		public double getSmallMoneyOut() {
			return smallMoneyOut;
		}
	}
}
