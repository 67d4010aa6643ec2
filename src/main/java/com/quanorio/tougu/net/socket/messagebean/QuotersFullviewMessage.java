/*
 * Holds a price-distribution view as two lists of EnturstRecord price and volume pairs, one for
 * buys and one for sells, together with counts, level totals and an index window. startIndex maps
 * absolute positions onto both lists: getBuyEntrustByPosition and getSellEntrustByPosition
 * subtract it before reading. For that reason it must be set before records are looked up by
 * position. The message reports type 65 and the fullview action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分价图行情返回
 *
 */
public class QuotersFullviewMessage extends ReceivedMessage {

	/**
	 * One price level with its order volume, used on both the buy and the sell side.
	 */
	public static class EnturstRecord {
		private long nPx;// 价格
		private long llVolume;// 委托量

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

	/**
	 * Stored only; nothing here checks it against the size of the buy list.
	 */
	private int nBuyCount;// 档数有效位
	private int nSellCount;// 档数有效位
	private int nBuyLevelTotal;// 买档总量
	private int nSellLevelTotal;// 卖档总量
	/**
	 * Absolute position of the first record in both lists; the position getters subtract it before
	 * indexing.
	 */
	private int startIndex;// 起始索引
	/**
	 * Set and read only; the position getters bound lookups by list size, not by this value.
	 */
	private int endIndex;

	/**
	 * Both lists start empty and keep insertion order, and a record's list index plus startIndex
	 * gives its absolute position.
	 */
	public List<EnturstRecord> enturstBuyRecords = new ArrayList<QuotersFullviewMessage.EnturstRecord>();
	public List<EnturstRecord> enturstSellRecords = new ArrayList<QuotersFullviewMessage.EnturstRecord>();

	public int getnBuyCount() {
		return nBuyCount;
	}

	public void setnBuyCount(int nBuyCount) {
		this.nBuyCount = nBuyCount;
	}

	public int getnSellCount() {
		return nSellCount;
	}

	public void setnSellCount(int nSellCount) {
		this.nSellCount = nSellCount;
	}

	public int getnBuyLevelTotal() {
		return nBuyLevelTotal;
	}

	public void setnBuyLevelTotal(int nBuyLevelTotal) {
		this.nBuyLevelTotal = nBuyLevelTotal;
	}

	public int getnSellLevelTotal() {
		return nSellLevelTotal;
	}

	public void setnSellLevelTotal(int nSellLevelTotal) {
		this.nSellLevelTotal = nSellLevelTotal;
	}

	/**
	 * Appends in call order, and the resulting list index decides which absolute location returns
	 * the record.
	 */
	public void addBuyRecord(EnturstRecord enturstRecord) {
		enturstBuyRecords.add(enturstRecord);
	}

	public void addSellRecord(EnturstRecord enturstRecord) {
		enturstSellRecords.add(enturstRecord);
	}

	/**
	 * Returns the live list, whose indexes are relative, so add startIndex to get absolute
	 * positions.
	 */
	public List<EnturstRecord> getBuyEntrust() {
		return enturstBuyRecords;
	}

	public List<EnturstRecord> getSellEntrust() {
		return enturstSellRecords;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	/**
	 * 按绝对位置取买档记录，位置减去起始索引后越界则返回null
	 * 
	 * @param location
	 * @return
	 */
	public EnturstRecord getBuyEntrustByPosition(int location) {
		// With startIndex 10 and three buy records, location 10 gives index 0 and location 12
		// gives index 2, while 9 or 13 fall outside and return null.
		int pos = location - startIndex;
		if (pos < 0 || pos >= enturstBuyRecords.size()) {
			return null;
		}
		return enturstBuyRecords.get(pos);
	}

	/**
	 * Uses the same mapping as the buy side and shares startIndex, so both lists are taken to
	 * begin at the same absolute position.
	 */
	public EnturstRecord getSellEntrustByPosition(int location) {
		int pos = location - startIndex;
		if (pos < 0 || pos >= enturstSellRecords.size()) {
			return null;
		}
		return enturstSellRecords.get(pos);
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.quote_fullview_action";
	}

	@Override
	public int getType() {
		return 65;
	}
}
