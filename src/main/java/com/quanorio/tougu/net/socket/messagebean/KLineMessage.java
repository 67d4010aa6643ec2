/*
 * Collects K-line bars for a quote reply, where each KlineData holds one security's time, prices,
 * volume and value. add appends bars to a single list that getKlineList exposes directly. The
 * message reports type 90 and the day K-line action, and DayKLineMessage and MonthKLineMessage
 * extend it so they reuse the list and change only those two values.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * K线返回
 *
 */
public class KLineMessage extends ReceivedMessage {

	// K线实体类
	public static class KlineData {
		/**
		 * Prices here are long, while KlineMinMessage.KlineMin keeps the same fields as int, so
		 * copying from here into that class needs a narrowing cast.
		 */
		private int nSecurityID;// 证券ID
		private int nTime;// 当前时间
		private long nPreClosePx;// 昨收
		private long nOpenPx;// 开盘
		private long nHighPx;// 最高
		private long nLowPx;// 最低
		private long nLastPx;// 收盘
		private long llVolume;// 成交量（股数）
		private long llValue;// 成交额（元）

		public int getnSecurityID() {
			return nSecurityID;
		}

		public void setnSecurityID(int nSecurityID) {
			this.nSecurityID = nSecurityID;
		}

		public int getnTime() {
			return nTime;
		}

		public void setnTime(int nTime) {
			this.nTime = nTime;
		}

		public long getnPreClosePx() {
			return nPreClosePx;
		}

		public void setnPreClosePx(long nPreClosePx) {
			this.nPreClosePx = nPreClosePx;
		}

		public long getnOpenPx() {
			return nOpenPx;
		}

		public void setnOpenPx(long nOpenPx) {
			this.nOpenPx = nOpenPx;
		}

		public long getnHighPx() {
			return nHighPx;
		}

		public void setnHighPx(long nHighPx) {
			this.nHighPx = nHighPx;
		}

		public long getnLowPx() {
			return nLowPx;
		}

		public void setnLowPx(long nLowPx) {
			this.nLowPx = nLowPx;
		}

		public long getnLastPx() {
			return nLastPx;
		}

		public void setnLastPx(long nLastPx) {
			this.nLastPx = nLastPx;
		}

		public long getLlVolume() {
			return llVolume;
		}

		public void setLlVolume(long llVolume) {
			this.llVolume = llVolume;
		}

		public long getLlValue() {
			return llValue;
		}

		public void setLlValue(long llValue) {
			this.llValue = llValue;
		}

	}

	/**
	 * Starts empty and is never reassigned; it is public, so code can also change it directly
	 * without going through add.
	 */
	public List<KlineData> klineList = new ArrayList<KLineMessage.KlineData>();

	/**
	 * Appends in call order with no sorting and no null or duplicate check, so list order is
	 * exactly the order the bars were added.
	 */
	public void add(KlineData klineData) {
		klineList.add(klineData);
	}

	/**
	 * Returns the live list, not a copy, so changes the caller makes show up in this message.
	 */
	public List<KlineData> getKlineList() {
		return klineList;
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.quote_daykling_action";
	}

	@Override
	public int getType() {
		return 90;
	}

}
