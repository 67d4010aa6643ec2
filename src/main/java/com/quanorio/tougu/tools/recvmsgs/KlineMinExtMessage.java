/*
 * Holds per-minute auxiliary data (average price, buy and sell side average prices, and cumulative
 * side volumes) as a list filled through add. It reports type QUOTE_TYPE_MIN_DATA and its action,
 * which MessagHandler.postMessage uses to broadcast it.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

public class KlineMinExtMessage extends ReceivedMessage {
	
	/**
	 * Public and starts empty; getKlineMinExts returns this list itself, not a copy.
	 */
	public List<KlineMinExt> klineMinExts = new ArrayList<KlineMinExt>();
	
	/**
	 * Appends without checks, keeping call order, duplicates and nulls.
	 */
	public void add(KlineMinExt klineMin){
		klineMinExts.add(klineMin);
	}
	

	public List<KlineMinExt> getKlineMinExts() {
		return klineMinExts;
	}


	/**
	 * Prices are int while the cumulative bid and offer volumes are long, so the volume totals can
	 * hold values beyond the int range.
	 */
	public static class KlineMinExt{
		private int nSecurityID; //证券代码
		private int nTime; //时间
		private int nAvePx; //均价
		private int nBidAvePx; //买方平均
		private long llTotalBidVolume; //累计买方成交量
		private int nOfferAvePx; //卖方平均价
		private long llTotalOfferVolume; //卖方成交量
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
		public int getnAvePx() {
			return nAvePx;
		}
		public void setnAvePx(int nAvePx) {
			this.nAvePx = nAvePx;
		}
		public int getnBidAvePx() {
			return nBidAvePx;
		}
		public void setnBidAvePx(int nBidAvePx) {
			this.nBidAvePx = nBidAvePx;
		}
		public long getLlTotalBidVolume() {
			return llTotalBidVolume;
		}
		public void setLlTotalBidVolume(long llTotalBidVolume) {
			this.llTotalBidVolume = llTotalBidVolume;
		}
		public int getnOfferAvePx() {
			return nOfferAvePx;
		}
		public void setnOfferAvePx(int nOfferAvePx) {
			this.nOfferAvePx = nOfferAvePx;
		}
		public long getLlTotalOfferVolume() {
			return llTotalOfferVolume;
		}
		public void setLlTotalOfferVolume(long llTotalOfferVolume) {
			this.llTotalOfferVolume = llTotalOfferVolume;
		}
		
	}

	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_MIN_DATA;
	}

	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_MIN_DATA_ACTION;
	}

}
