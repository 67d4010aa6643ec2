/*
 * Holds a bid/ask quote snapshot made of a time, a weighted average bid price and a total bid
 * volume, plus separate arrays of buy and sell levels. Each level is a QuoteInfo price and volume
 * pair. The arrays are stored and returned by reference, and the message reports type 110 with the
 * quote_info action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 买一卖一点击行情
 *
 */
public class QuoteInfoMessage extends ReceivedMessage {
	private int nTime;// 时间
	private long nWeightedAvgBidPx;// 加权平均委买价格
	private long llTotalBidVolume;// 委买总量。不分档
	/**
	 * Null until setBuyQuotes is called; the array length is whatever the caller supplied, and no
	 * fixed level count is enforced.
	 */
	private QuoteInfo[] buyQuotes;// 买入档位信息
	/**
	 * Null until setSellQuotes is called and kept independent of buyQuotes, so the two sides may
	 * differ in length.
	 */
	private QuoteInfo[] sellQuotes;// 卖出档位信息

	public int getnTime() {
		return nTime;
	}

	public void setnTime(int nTime) {
		this.nTime = nTime;
	}

	public QuoteInfo[] getBuyQuotes() {
		return buyQuotes;
	}

	public void setBuyQuotes(QuoteInfo[] buyQuotes) {
		this.buyQuotes = buyQuotes;
	}

	public long getnWeightedAvgBidPx() {
		return nWeightedAvgBidPx;
	}

	public void setnWeightedAvgBidPx(long nWeightedAvgBidPx) {
		this.nWeightedAvgBidPx = nWeightedAvgBidPx;
	}

	public long getLlTotalBidVolume() {
		return llTotalBidVolume;
	}

	public void setLlTotalBidVolume(long llTotalBidVolume) {
		this.llTotalBidVolume = llTotalBidVolume;
	}

	public QuoteInfo[] getSellQuotes() {
		return sellQuotes;
	}

	public void setSellQuotes(QuoteInfo[] sellQuotes) {
		this.sellQuotes = sellQuotes;
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.quote_info";
	}

	@Override
	public int getType() {
		return 110;
	}

	/**
	 * One price level; its fields are public and also reachable through accessors.
	 */
	public static class QuoteInfo {
		public long nPx;// 价格
		public long llVolume;// 当前委托总量

		public long getnPx() {
			return nPx;
		}

		public void setnPx(long nPx) {
			this.nPx = nPx;
		}

		public long getLlVolume() {
			return llVolume;
		}

		public void setLlVolume(long llVolume) {
			this.llVolume = llVolume;
		}

	}
}
