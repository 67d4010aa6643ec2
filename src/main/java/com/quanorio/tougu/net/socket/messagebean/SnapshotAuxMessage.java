/*
 * Holds one auxiliary snapshot of a security's trading. It covers IOPV, yield to maturity and
 * warrant execution volume, then ETF creation and redemption counts, quantities and estimated
 * money. It also has buy and sell cancellation counts, quantities and money, trade counts per
 * side, the longest order-to-trade waits and price-level counts on each side. Every field is a
 * plain value with a getter and setter and no derived logic, so the object carries only what the
 * caller filled in. It identifies itself with type 101 and the snapshot_aux action.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 快照辅助行情
 *
 */
public class SnapshotAuxMessage extends ReceivedMessage {

	/**
	 * Every field defaults to zero, so an unset value cannot be told apart from a real zero.
	 */
	private int nTime;// 时间
	/**
	 * Because the unit is one hundredth of a yuan, divide by 100 to show yuan; for example 1234
	 * becomes 12.34.
	 */
	private int nIOPV;// IOPV，单位 分
	/**
	 * No scale is applied here; the raw int passes through the setter and getter unchanged.
	 */
	private int nYieldToMaturity;// 到期收益率
	/**
	 * Long, so volumes beyond the int limit of 2,147,483,647 still fit.
	 */
	private long llTotalWarrantExecVolume;// 权证执行总数量
	/**
	 * The ETF fields come as a count, quantity and money triple for each direction, with the count
	 * held as an int and the quantity and money as long.
	 */
	private int nEtfBuyNumber;// ETF申购笔数
	private long llEtfBuyAmount;// ETF申购总数量
	private long llEtfBuyMoney;// ETF申购预估金额
	private int nEtfSellNumber;// ETF赎回笔数
	private long llEtfSellAmount;// ETF赎回总数量
	private long llEtfSellMoney;// ETF赎回预估金额

	/**
	 * The cancellation group follows the ETF layout, an int count followed by long quantity and
	 * money, first for buys and then for sells.
	 */
	private int nWithdrawBuyNumber;// 买入撤单笔数
	private long llWithdrawBuyAmount;// 买入撤单数量
	private long llWithdrawBuyMoney;// 买入撤单金额
	private int nWithdrawSellNumber;// 卖出撤单笔数
	private long llWithdrawSellAmount;// 卖出撤单数量
	private long llWithdrawSellMoney;// 卖出撤单金额

	/**
	 * Trade counts are int, like the other counts, unlike the long quantity and money fields.
	 */
	private int nTotalBidNumber;// 买入成交笔数
	private int nTotalOfferNumber;// 卖出成交笔数
	/**
	 * Milliseconds in an int top out at 2,147,483,647, about 24.8 days.
	 */
	private int nBidTradeMaxDuration;// 买入委托成交最大等待时间，单位毫秒
	private int nOfferTradeMaxDuration;// 卖出委托成交最大等待时间，单位毫秒
	/**
	 * These per-side level counts are separate from the trade counts above, and the class does not
	 * cross-check them.
	 */
	private int nNumBidOrders;// 买方委托价位数
	private int nNumOfferOrders;// 卖方委托价位数

	public int getnTime() {
		return nTime;
	}

	public void setnTime(int nTime) {
		this.nTime = nTime;
	}

	public int getnIOPV() {
		return nIOPV;
	}

	public void setnIOPV(int nIOPV) {
		this.nIOPV = nIOPV;
	}

	public int getnYieldToMaturity() {
		return nYieldToMaturity;
	}

	public void setnYieldToMaturity(int nYieldToMaturity) {
		this.nYieldToMaturity = nYieldToMaturity;
	}

	public long getLlTotalWarrantExecVolume() {
		return llTotalWarrantExecVolume;
	}

	public void setLlTotalWarrantExecVolume(long llTotalWarrantExecVolume) {
		this.llTotalWarrantExecVolume = llTotalWarrantExecVolume;
	}

	public int getnEtfBuyNumber() {
		return nEtfBuyNumber;
	}

	public void setnEtfBuyNumber(int nEtfBuyNumber) {
		this.nEtfBuyNumber = nEtfBuyNumber;
	}

	public long getLlEtfBuyAmount() {
		return llEtfBuyAmount;
	}

	public void setLlEtfBuyAmount(long llEtfBuyAmount) {
		this.llEtfBuyAmount = llEtfBuyAmount;
	}

	public long getLlEtfBuyMoney() {
		return llEtfBuyMoney;
	}

	public void setLlEtfBuyMoney(long llEtfBuyMoney) {
		this.llEtfBuyMoney = llEtfBuyMoney;
	}

	public int getnEtfSellNumber() {
		return nEtfSellNumber;
	}

	public void setnEtfSellNumber(int nEtfSellNumber) {
		this.nEtfSellNumber = nEtfSellNumber;
	}

	public long getLlEtfSellAmount() {
		return llEtfSellAmount;
	}

	public void setLlEtfSellAmount(long llEtfSellAmount) {
		this.llEtfSellAmount = llEtfSellAmount;
	}

	public long getLlEtfSellMoney() {
		return llEtfSellMoney;
	}

	public void setLlEtfSellMoney(long llEtfSellMoney) {
		this.llEtfSellMoney = llEtfSellMoney;
	}

	public int getnWithdrawBuyNumber() {
		return nWithdrawBuyNumber;
	}

	public void setnWithdrawBuyNumber(int nWithdrawBuyNumber) {
		this.nWithdrawBuyNumber = nWithdrawBuyNumber;
	}

	public long getLlWithdrawBuyAmount() {
		return llWithdrawBuyAmount;
	}

	public void setLlWithdrawBuyAmount(long llWithdrawBuyAmount) {
		this.llWithdrawBuyAmount = llWithdrawBuyAmount;
	}

	public long getLlWithdrawBuyMoney() {
		return llWithdrawBuyMoney;
	}

	public void setLlWithdrawBuyMoney(long llWithdrawBuyMoney) {
		this.llWithdrawBuyMoney = llWithdrawBuyMoney;
	}

	public int getnWithdrawSellNumber() {
		return nWithdrawSellNumber;
	}

	public void setnWithdrawSellNumber(int nWithdrawSellNumber) {
		this.nWithdrawSellNumber = nWithdrawSellNumber;
	}

	public long getLlWithdrawSellAmount() {
		return llWithdrawSellAmount;
	}

	public void setLlWithdrawSellAmount(long llWithdrawSellAmount) {
		this.llWithdrawSellAmount = llWithdrawSellAmount;
	}

	public long getLlWithdrawSellMoney() {
		return llWithdrawSellMoney;
	}

	public void setLlWithdrawSellMoney(long llWithdrawSellMoney) {
		this.llWithdrawSellMoney = llWithdrawSellMoney;
	}

	public int getnTotalBidNumber() {
		return nTotalBidNumber;
	}

	public void setnTotalBidNumber(int nTotalBidNumber) {
		this.nTotalBidNumber = nTotalBidNumber;
	}

	public int getnTotalOfferNumber() {
		return nTotalOfferNumber;
	}

	public void setnTotalOfferNumber(int nTotalOfferNumber) {
		this.nTotalOfferNumber = nTotalOfferNumber;
	}

	public int getnBidTradeMaxDuration() {
		return nBidTradeMaxDuration;
	}

	public void setnBidTradeMaxDuration(int nBidTradeMaxDuration) {
		this.nBidTradeMaxDuration = nBidTradeMaxDuration;
	}

	public int getnOfferTradeMaxDuration() {
		return nOfferTradeMaxDuration;
	}

	public void setnOfferTradeMaxDuration(int nOfferTradeMaxDuration) {
		this.nOfferTradeMaxDuration = nOfferTradeMaxDuration;
	}

	public int getnNumBidOrders() {
		return nNumBidOrders;
	}

	public void setnNumBidOrders(int nNumBidOrders) {
		this.nNumBidOrders = nNumBidOrders;
	}

	public int getnNumOfferOrders() {
		return nNumOfferOrders;
	}

	public void setnNumOfferOrders(int nNumOfferOrders) {
		this.nNumOfferOrders = nNumOfferOrders;
	}

	/**
	 * Both this action string and the type 101 below are constants, returned unchanged on every
	 * call.
	 */
	@Override
	public String getAction() {
		return "con.jrj.action.quotes.snapshot_aux";
	}

	@Override
	public int getType() {
		return 101;
	}

}
