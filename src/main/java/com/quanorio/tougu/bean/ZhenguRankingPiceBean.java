package com.quanorio.tougu.bean;

import java.util.List;

/**
 * Price ranking of a stock in its board, as the diagnosis server sends it: the stock's place and
 * the number of stocks in each price bucket (ascending by maxprice).
 */
public class ZhenguRankingPiceBean {

	private String boardName;
	private double price;
	private double gap;
	private int pos;
	private int total;
	private List<Group> groupsList;

	public String getBoardName() {
		return boardName;
	}

	public double getPrice() {
		return price;
	}

	public double getGap() {
		return gap;
	}

	public int getPos() {
		return pos;
	}

	public int getTotal() {
		return total;
	}

	public List<Group> getGroupsList() {
		return groupsList;
	}

	/** One price bucket: the stocks priced up to maxprice. */
	public static class Group {
		private double maxprice;
		private double price;
		private int number;

		public double getMaxprice() {
			return maxprice;
		}

		public double getPrice() {
			return price;
		}

		public int getNumber() {
			return number;
		}
	}
}
