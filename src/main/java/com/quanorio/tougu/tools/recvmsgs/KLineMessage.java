/*
 * Collects the K-line bars of one reply in a list that decoding code fills through add. Its type
 * and action are the day K-line ones. Subclasses such as MonthKLineMessage reuse the list and
 * override only getType and getAction.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 日K线消息
 *
 */
public class KLineMessage extends ReceivedMessage {
	
	/**
	 * Public and mutable, and getKlineList returns this same list, so callers see and can change
	 * the stored bars. It starts empty rather than null.
	 */
	public List<KlineData> klineList = new ArrayList<KlineData>();
	
	/**
	 * Appends in call order without checks, so duplicates and nulls are kept.
	 */
	public void add(KlineData klineMin){
		klineList.add(klineMin);
	}
	

	public List<KlineData> getKlineList() {
		return klineList;
	}


	/**
	 * One bar with time, previous close, open, high, low, last price, volume and value. Prices are
	 * long here, unlike the int prices in KlineMinMessage.KlineMin.
	 */
	public static class KlineData{
		private int nSecurityID; 	//证券代码
		private int nTime; //时间
		private long nPreClosePx; //前收盘价
		
		private long nOpenPx;	//开盘价
		private long nHighPx; //最高
		private long nLowPx; //最低
		private long nLastPx; //最后一个价格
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
	
	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_DAYLINE;
	}

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_OASIS_REQUEST_DAYLINE_ACTION;
	}
	
}
