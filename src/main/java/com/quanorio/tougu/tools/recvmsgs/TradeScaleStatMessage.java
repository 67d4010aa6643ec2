/*
 * Holds one snapshot of trade statistics for a security at one nTime value. The statistics form a
 * grid of four size tiers (Huge, Big, Middle, Small) by two sides (buy, sell) by three measures
 * (value, volume, count). Each of the 24 grid cells is its own field with a getter and setter, and
 * no method sums, compares or checks them, so tier totals or buy-minus-sell balances must be
 * computed by the caller. Unset cells stay 0. The type code and action string are fixed constants.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

/**
 * 分档成交统计原始数据
 */
public class TradeScaleStatMessage extends ReceivedMessage {

    /**
     * Key of the snapshot: the security and time are plain ints, and nothing ties them to the
     * statistics fields or checks their range.
     */
    private int nSecurityID;
    private int nTime;
    /**
     * Value cells are long, one per tier and side; to get total buy value a caller adds the four
     * buy cells, e.g. 500 + 300 + 150 + 50 = 1000, and the class does not enforce that any cell is
     * non-negative.
     */
    private long llHugeBuyValue;
    private long llBigBuyValue;
    private long llMiddleBuyValue;
    private long llSmallBuyValue;
    private long llHugeSellValue;
    private long llBigSellValue;
    private long llMiddleSellValue;
    private long llSmallSellValue;
    /**
     * Volume cells mirror the value cells in the same tier and side order; nothing checks that a
     * tier with zero volume also has zero value.
     */
    private long llHugeBuyVolume;
    private long llBigBuyVolume;
    private long llMiddleBuyVolume;
    private long llSmallBuyVolume;
    private long llHugeSellVolume;
    private long llBigSellVolume;
    private long llMiddleSellVolume;
    private long llSmallSellVolume;
    /**
     * Count cells are int rather than long, so a caller narrowing a long count with a cast keeps
     * only its low 32 bits and large counts can wrap negative, e.g. 2147483648L becomes
     * -2147483648.
     */
    private int nHugeBuyCount;
    private int nBigBuyCount;
    private int nMiddleBuyCount;
    private int nSmallBuyCount;
    private int nHugeSellCount;
    private int nBigSellCount;
    private int nMiddleSellCount;
    private int nSmallSellCount;

    /**
     * The getters and setters below follow the field order and copy values straight in and out, so
     * setting one cell never affects another.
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

    public long getLlHugeBuyValue() {
        return llHugeBuyValue;
    }

    public void setLlHugeBuyValue(long llHugeBuyValue) {
        this.llHugeBuyValue = llHugeBuyValue;
    }

    public long getLlBigBuyValue() {
        return llBigBuyValue;
    }

    public void setLlBigBuyValue(long llBigBuyValue) {
        this.llBigBuyValue = llBigBuyValue;
    }

    public long getLlMiddleBuyValue() {
        return llMiddleBuyValue;
    }

    public void setLlMiddleBuyValue(long llMiddleBuyValue) {
        this.llMiddleBuyValue = llMiddleBuyValue;
    }

    public long getLlSmallBuyValue() {
        return llSmallBuyValue;
    }

    public void setLlSmallBuyValue(long llSmallBuyValue) {
        this.llSmallBuyValue = llSmallBuyValue;
    }

    public long getLlHugeSellValue() {
        return llHugeSellValue;
    }

    public void setLlHugeSellValue(long llHugeSellValue) {
        this.llHugeSellValue = llHugeSellValue;
    }

    public long getLlBigSellValue() {
        return llBigSellValue;
    }

    public void setLlBigSellValue(long llBigSellValue) {
        this.llBigSellValue = llBigSellValue;
    }

    public long getLlMiddleSellValue() {
        return llMiddleSellValue;
    }

    public void setLlMiddleSellValue(long llMiddleSellValue) {
        this.llMiddleSellValue = llMiddleSellValue;
    }

    public long getLlSmallSellValue() {
        return llSmallSellValue;
    }

    public void setLlSmallSellValue(long llSmallSellValue) {
        this.llSmallSellValue = llSmallSellValue;
    }

    public long getLlHugeBuyVolume() {
        return llHugeBuyVolume;
    }

    public void setLlHugeBuyVolume(long llHugeBuyVolume) {
        this.llHugeBuyVolume = llHugeBuyVolume;
    }

    public long getLlBigBuyVolume() {
        return llBigBuyVolume;
    }

    public void setLlBigBuyVolume(long llBigBuyVolume) {
        this.llBigBuyVolume = llBigBuyVolume;
    }

    public long getLlMiddleBuyVolume() {
        return llMiddleBuyVolume;
    }

    public void setLlMiddleBuyVolume(long llMiddleBuyVolume) {
        this.llMiddleBuyVolume = llMiddleBuyVolume;
    }

    public long getLlSmallBuyVolume() {
        return llSmallBuyVolume;
    }

    public void setLlSmallBuyVolume(long llSmallBuyVolume) {
        this.llSmallBuyVolume = llSmallBuyVolume;
    }

    public long getLlHugeSellVolume() {
        return llHugeSellVolume;
    }

    public void setLlHugeSellVolume(long llHugeSellVolume) {
        this.llHugeSellVolume = llHugeSellVolume;
    }

    public long getLlBigSellVolume() {
        return llBigSellVolume;
    }

    public void setLlBigSellVolume(long llBigSellVolume) {
        this.llBigSellVolume = llBigSellVolume;
    }

    public long getLlMiddleSellVolume() {
        return llMiddleSellVolume;
    }

    public void setLlMiddleSellVolume(long llMiddleSellVolume) {
        this.llMiddleSellVolume = llMiddleSellVolume;
    }

    public long getLlSmallSellVolume() {
        return llSmallSellVolume;
    }

    public void setLlSmallSellVolume(long llSmallSellVolume) {
        this.llSmallSellVolume = llSmallSellVolume;
    }

    public int getnHugeBuyCount() {
        return nHugeBuyCount;
    }

    public void setnHugeBuyCount(int nHugeBuyCount) {
        this.nHugeBuyCount = nHugeBuyCount;
    }

    public int getnBigBuyCount() {
        return nBigBuyCount;
    }

    public void setnBigBuyCount(int nBigBuyCount) {
        this.nBigBuyCount = nBigBuyCount;
    }

    public int getnMiddleBuyCount() {
        return nMiddleBuyCount;
    }

    public void setnMiddleBuyCount(int nMiddleBuyCount) {
        this.nMiddleBuyCount = nMiddleBuyCount;
    }

    public int getnSmallBuyCount() {
        return nSmallBuyCount;
    }

    public void setnSmallBuyCount(int nSmallBuyCount) {
        this.nSmallBuyCount = nSmallBuyCount;
    }

    public int getnHugeSellCount() {
        return nHugeSellCount;
    }

    public void setnHugeSellCount(int nHugeSellCount) {
        this.nHugeSellCount = nHugeSellCount;
    }

    public int getnBigSellCount() {
        return nBigSellCount;
    }

    public void setnBigSellCount(int nBigSellCount) {
        this.nBigSellCount = nBigSellCount;
    }

    public int getnMiddleSellCount() {
        return nMiddleSellCount;
    }

    public void setnMiddleSellCount(int nMiddleSellCount) {
        this.nMiddleSellCount = nMiddleSellCount;
    }

    public int getnSmallSellCount() {
        return nSmallSellCount;
    }

    public void setnSmallSellCount(int nSmallSellCount) {
        this.nSmallSellCount = nSmallSellCount;
    }

    /**
     * Code 407 identifies this message kind and is returned regardless of the field values.
     */
    @Override
    public int getType() {
        return 407;
    }

    /**
     * Action string paired with code 407; both overrides return constants, so they can be read
     * before any setter runs.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.trade_scale_stat_action";
    }
}
