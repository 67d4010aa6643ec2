/*
 * Holds minute K-line bars as a list filled through add and read through the iterator from it().
 * It reports type QUOTE_TYPE_KLINE_MIN and its action, which MessagHandler.postMessage uses to
 * broadcast it.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KlineMinMessage extends ReceivedMessage {
	
	/**
	 * Public and starts empty; it() iterates this list directly, not a copy.
	 */
	public List<KlineMin> klineMins = new ArrayList<KlineMin>();
	
	public void add(KlineMin klineMin){
		klineMins.add(klineMin);
	}
	
	/**
	 * Iterator over the live list. Its remove() deletes from klineMins, and calling add during
	 * iteration makes the ArrayList iterator throw ConcurrentModificationException on its next
	 * step.
	 */
	public Iterator<KlineMin> it(){
		return klineMins.iterator();
	}

	/**
	 * One minute bar. Prices are int here, while KLineMessage.KlineData keeps the same price
	 * fields as long, so copying its prices in would need narrowing from long to int.
	 */
	public static class KlineMin{
		private int nSecurityID; 	//证券代码
		private int nTime; //时间
		private int nPreClosePx; //前收盘价
		
		private int nOpenPx;	//开盘价
		private int nHighPx; //最高
		private int nLowPx; //最低
		private int nLastPx; //最后一个价格
		/**
		 * Volume and value stay long even though the prices are int.
		 */
		private long llVolume;//成交量
		private long llValue; //成交额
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

	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_KLINE_MIN;
	}

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_KLINE_MIN_ACTION;
	}
	
}
