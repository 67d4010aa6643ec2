/*
 * Carries minute-level extension data as a list of KlineMinExt rows. Each row holds a security ID,
 * a time, an average price, and weighted bid and offer averages with their total volumes. Rows are
 * appended with add and read back through the live list that getKlineMinExts returns. The message
 * identifies itself with type 122 and the min_data action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 分钟K线扩展数据返回
 *
 */
public class KlineMinExtMessage extends ReceivedMessage {

	/**
	 * One row per security and time; the averages are int but the total volumes are long, matching
	 * the widths the setters accept.
	 */
	public static class KlineMinExt {

		private int nSecurityID;// 证券ID
		private int nTime;// 当前时间
		private int nAvePx;// 均价
		private int nBidAvePx;// 委买加权均价
		private long llTotalBidVolume;// 委买总量
		private int nOfferAvePx;// 委卖加权均价
		private long llTotalOfferVolume;// 委卖总量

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

		/**
		 * Builds a one-line dump of all seven fields in declaration order, for example
		 * KlineMinExt{nSecurityID=7, nTime=5, nAvePx=100, ...}, which makes rows readable in logs.
		 */
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("KlineMinExt{nSecurityID=");
			builder.append(nSecurityID);
			builder.append(", nTime=");
			builder.append(nTime);
			builder.append(", nAvePx=");
			builder.append(nAvePx);
			builder.append(", nBidAvePx=");
			builder.append(nBidAvePx);
			builder.append(", llTotalBidVolume=");
			builder.append(llTotalBidVolume);
			builder.append(", nOfferAvePx=");
			builder.append(nOfferAvePx);
			builder.append(", llTotalOfferVolume=");
			builder.append(llTotalOfferVolume);
			builder.append("}");
			return builder.toString();
		}

	}

	/**
	 * Starts as an empty list; rows keep insertion order, and add rejects neither null nor
	 * duplicate rows.
	 */
	public List<KlineMinExt> klineMinExts = new ArrayList<KlineMinExt>();

	public void add(KlineMinExt klineMinExt) {
		klineMinExts.add(klineMinExt);
	}

	/**
	 * Returns the list itself, so callers can see and change this message's rows.
	 */
	public List<KlineMinExt> getKlineMinExts() {
		return klineMinExts;
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.min_data";
	}

	@Override
	public int getType() {
		return 122;
	}

}
