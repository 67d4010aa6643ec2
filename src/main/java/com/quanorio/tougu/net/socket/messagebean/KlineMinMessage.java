/*
 * Carries a minute K-line reply as an ordered list of KlineMin bars. Each bar holds time, open,
 * high, low, close, previous close, volume and value. Bars are appended with add and read back
 * with it, which walks the same list. The message reports type 120 and the kline_min action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 分钟K线返回
 *
 */
public class KlineMinMessage extends ReceivedMessage {

	/**
	 * Unlike KLineMessage.KlineData, the five price fields here are int, while volume and value
	 * stay long.
	 */
	public static class KlineMin {
		private int nSecurityID;// 证券ID
		private int nTime;// 当前时间
		private int nPreClosePx;// 昨收
		private int nOpenPx;// 开盘
		private int nHighPx;// 最高
		private int nLowPx;// 最低
		private int nLastPx;// 收盘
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

		public int getnPreClosePx() {
			return nPreClosePx;
		}

		public void setnPreClosePx(int nPreClosePx) {
			this.nPreClosePx = nPreClosePx;
		}

		public int getnOpenPx() {
			return nOpenPx;
		}

		public void setnOpenPx(int nOpenPx) {
			this.nOpenPx = nOpenPx;
		}

		public int getnHighPx() {
			return nHighPx;
		}

		public void setnHighPx(int nHighPx) {
			this.nHighPx = nHighPx;
		}

		public int getnLowPx() {
			return nLowPx;
		}

		public void setnLowPx(int nLowPx) {
			this.nLowPx = nLowPx;
		}

		public int getnLastPx() {
			return nLastPx;
		}

		public void setnLastPx(int nLastPx) {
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

	public List<KlineMin> klineMins = new ArrayList<KlineMin>();

	/**
	 * Appends in arrival order, with no check for null or duplicate bars.
	 */
	public void add(KlineMin klineMin) {
		klineMins.add(klineMin);
	}
	
	/**
	 * Returns a fresh iterator over the live list: its remove deletes bars from this message, and
	 * adding bars during iteration makes the next step throw ConcurrentModificationException.
	 */
	public Iterator<KlineMin> it(){
		return klineMins.iterator();
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.kline_min";
	}

	@Override
	public int getType() {
		return 120;
	}

}
