/*
 * Carries one entrust change detail for a security: time, price, level, order counts, share totals
 * and a list of Entrust entries. Its type and action come from QUOTE_TYPE_ENTRUST_CHANGE_DETAIL,
 * so MessagHandler.postMessage broadcasts it under that action. Every field is filled through
 * setters, and the class computes nothing itself.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.MsgWrapper;
import com.quanorio.tougu.tools.ReceivedMessage;

public class EntrustDetailMessage extends ReceivedMessage {
	
	
	private int 	nSecurityID;		//证券代码
	private int		nTime; 			//委托变动时间
	/**
	 * Kept as a long; no scaling is applied in this class.
	 */
	private long	nPx;			//委托价格
	private int  	nLevel;			//价格档位
	private int  	nOrderCount;		//委托笔数
	private int  	nRevealCount;		//揭示委托笔数
	/**
	 * totalShou and shouPerOrder are stored exactly as set; this class never derives them from
	 * nOrderCount or the other fields.
	 */
	private int  	totalShou;
	private float	shouPerOrder;
	
	//委托变化明细
	private int dadan;	//大单数
	
	/**
	 * Null until setEntrustList is called; getEntrustList returns this same array, not a copy.
	 */
	private Entrust[] 	entrustList;
	
	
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
	public int getDadan() {
		return dadan;
	}
	public void setDadan(int dadan) {
		this.dadan = dadan;
	}
	public Entrust[] getEntrustList() {
		return entrustList;
	}
	/**
	 * Stores the caller's array directly, so later changes to it show through getEntrustList.
	 */
	public void setEntrustList(Entrust[] entrustList) {
		this.entrustList = entrustList;
	}
	
	
	@Override
	public int getType() {
		return MsgWrapper.QUOTE_TYPE_ENTRUST_CHANGE_DETAIL;
	}


	@Override
	public String getAction() {
		return MsgWrapper.QUOTE_TYPE_ENTRUST_CHANGE_DETAIL_ACTION;
	}
	
	//委托详情
	public static class Entrust implements java.io.Serializable{
		
		/**
		 * Entrust is Serializable so the array can be serialized along with the enclosing message
		 * when it is put into an Intent extra.
		 */
		private int nStatus;	//委托状态
		private int nVolume;	//当前揭示委托股票数(根据nStatus决定具体含义)
		private int nChangeVolume;//变化的股票数量(根据nStatus决定含义)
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
