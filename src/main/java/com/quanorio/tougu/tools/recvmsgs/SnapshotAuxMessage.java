/*
 * Holds auxiliary snapshot figures for one security at one time. These are an IOPV and a yield
 * value, a warrant execution volume, ETF buy and sell figures, withdraw buy and sell figures, and
 * order totals and durations for bid and offer. Every field is a primitive that starts at zero and
 * changes only through its setter. Getters return the value as stored, with no scaling or
 * validation. getType and getAction supply the constants that mark this message kind.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class SnapshotAuxMessage extends ReceivedMessage {
    private int nSecurityID;
    private int nTime;
    /**
     * nIOPV and nYieldToMaturity are ints, unlike the long volume and amount fields, so they
     * cannot hold values beyond the int range.
     */
    private int nIOPV;
    private int nYieldToMaturity;

    private long llTotalWarrantExecVolume;

    /**
     * ETF buy triple: a count kept as int, plus amount and money totals kept as long. The sell and
     * withdraw groups below use the same int/long split.
     */
    private int nEtfBuyNumber;
    private long llEtfBuyAmount;
    private long llEtfBuyMoney;

  private int nEtfSellNumber;
    private long llEtfSellAmount;
    private long llEtfSellMoney;

    /**
     * The withdraw groups mirror the ETF groups in names and types, buy first and then sell. Each
     * field is set on its own, and none is derived from another.
     */
    private int nWithdrawBuyNumber;
    private long llWithdrawBuyAmount;
    private long llWithdrawBuyMoney;

    private int nWithdrawSellNumber;
    private long llWithdrawSellAmount;
    private long llWithdrawSellMoney;

    /**
     * Bid and offer totals, longest trade durations and order counts are all ints, set one by one
     * with no link between the totals and the counts.
     */
    private int nTotalBidNumber;
    private int nTotalOfferNumber;
    private int nBidTradeMaxDuration;
    private int nOfferTradeMaxDuration;
    private int nNumBidOrders;
    private int nNumOfferOrders;

    /**
     * Every accessor follows one pattern: the getter returns its field as stored and the setter
     * overwrites it. Reading a field that was never set therefore yields 0.
     */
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
     * Type code fixed for this class; it does not depend on any field.
     */
    @Override
    public int getType() {
        return 101;
    }

    /**
     * Action string fixed for this class, returned unchanged on every call.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.snapshot_aux";
    }
}
