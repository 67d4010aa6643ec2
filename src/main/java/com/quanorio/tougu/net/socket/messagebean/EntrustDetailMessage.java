/*
 * Holds the order detail of one price level in a fixed set of level figures (time, price, level,
 * order counts and derived totals) together with an Entrust array that has one entry per order.
 * Every value reaches the object through setters and leaves through getters, with no computation
 * between them. getType returns 165 and getAction a fixed action string, the same pair every
 * ReceivedMessage subclass here overrides.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 委托明细
 *
 */
public class EntrustDetailMessage extends ReceivedMessage {

	private int nTime;// 时间
	private long nPx;// 价格
	private int nLevel;// 档数
	private int nOrderCount;// 委买/卖总笔数
	private int nRevealCount;// 委买/卖明显笔数
	/**
	 * Like shouPerOrder and dadan, this is stored exactly as given; the class never derives it
	 * from nOrderCount or from the entrust array.
	 */
	private int totalShou;//合计手
	private float shouPerOrder;//每笔平均手数
	private int dadan;// 大单数量

	/**
	 * Null until setEntrustList is called; the getter hands back the stored array itself, so
	 * element changes made by one holder are seen by all.
	 */
	private Entrust[] entrustList;

	public int getnTime() {
		return nTime;
	}

	public void setnTime(int nTime) {
		this.nTime = nTime;
	}

	public long getnPx() {
		return nPx;
	}

	public void setnPx(long nPx) {
		this.nPx = nPx;
	}

	public int getnLevel() {
		return nLevel;
	}

	public void setnLevel(int nLevel) {
		this.nLevel = nLevel;
	}

	public int getnOrderCount() {
		return nOrderCount;
	}

	public void setnOrderCount(int nOrderCount) {
		this.nOrderCount = nOrderCount;
	}

	public int getnRevealCount() {
		return nRevealCount;
	}

	public void setnRevealCount(int nRevealCount) {
		this.nRevealCount = nRevealCount;
	}
	
	public int getTotalShou() {
		return totalShou;
	}

	public void setTotalShou(int totalShou) {
		this.totalShou = totalShou;
	}

	public float getShouPerOrder() {
		return shouPerOrder;
	}

	public void setShouPerOrder(float shouPerOrder) {
		this.shouPerOrder = shouPerOrder;
	}

	public int getDadan() {
		return dadan;
	}

	public void setDadan(int dadan) {
		this.dadan = dadan;
	}

	public Entrust[] getEntrustList() {
		return entrustList;
	}

	public void setEntrustList(Entrust[] entrustList) {
		this.entrustList = entrustList;
	}

	@Override
	public String getAction() {
		return "con.jrj.action.quotes.entrust_detail_action";
	}

	@Override
	public int getType() {
		return 165;
	}

	/**
	 * One order in the level's queue; the sign of nChangeVolume separates added volume (above
	 * zero) from removed volume (below zero).
	 */
	public static class Entrust {
		
		private int nStatus;// 委托单状态
		private int nVolume;// 当前档委托数量
		private int nChangeVolume;// 当前档委托增量，大于0代表增加，小于0代表删除
		
		public int getnStatus() {
			return nStatus;
		}
		public void setnStatus(int nStatus) {
			this.nStatus = nStatus;
		}
		public int getnVolume() {
			return nVolume;
		}
		public void setnVolume(int nVolume) {
			this.nVolume = nVolume;
		}
		public int getnChangeVolume() {
			return nChangeVolume;
		}
		public void setnChangeVolume(int nChangeVolume) {
			this.nChangeVolume = nChangeVolume;
		}

	}

}
