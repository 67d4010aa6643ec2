/*
 * Holds one time-stamped statistic of trading split by size tier. There are four tiers (huge, big,
 * middle, small), each counted separately for buys and sells as amount, volume and number of
 * trades. That gives 24 figures plus nTime. It is a plain bean with a getter and setter per field
 * and no arithmetic of its own, so totals, differences and tier shares are left to the code that
 * reads it. The two overrides at the end return a fixed action string and type code.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 大单统计
 */
public class TradeScaleStatMessage extends ReceivedMessage {
    // 统计的时间
    private int nTime;

    // 巨量买入金额
    private long llHugeBuyValue;

    // 大量买入金额
    private long llBigBuyValue;

    // 中量买入金额
    private long llMiddleBuyValue;

    // 少量买入金额
    private long llSmallBuyValue;

    // 巨量卖出金额
    private long llHugeSellValue;

    // 大量卖出金额
    private long llBigSellValue;

    // 中量卖出金额
    private long llMiddleSellValue;

    // 小量卖出金额
    private long llSmallSellValue;

    // 巨量买入手数
    private long llHugeBuyVolume;

    // 大量买入手数
    private long llBigBuyVolume;

    // 中量买入手数
    private long llMiddleBuyVolume;

    // 小量买入手数
    private long llSmallBuyVolume;

    // 巨量卖出手数
    private long llHugeSellVolume;

    // 大量卖出手数
    private long llBigSellVolume;

    // 中量卖出手数
    private long llMiddleSellVolume;

    // 小量卖出手数
    private long llSmallSellVolume;

    // 巨量买入笔数
    private int nHugeBuyCount;

    // 大量买入笔数
    private int nBigBuyCount;

    // 中量买入笔数
    private int nMiddleBuyCount;

    // 小量买入笔数
    private int nSmallBuyCount;

    // 巨量卖出笔数
    private int nHugeSellCount;

    // 大量卖出笔数
    private int nBigSellCount;

    // 中量卖出笔数
    private int nMiddleSellCount;

    // 少量卖出笔数
    private int nSmallSellCount;

    /**
     * The time is stored as received; nothing here checks that successive messages move forward.
     */
    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    /**
     * The eight amount fields are long. A buy total is the sum of the four buy tiers, e.g. 500 +
     * 300 + 150 + 50 = 1000. A buy-minus-sell figure subtracts the matching sell total. Neither
     * result is stored here.
     */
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

    /**
     * The eight volume fields are long as well and pair tier by tier with the amount fields. Any
     * ratio of a tier's amount to its volume must handle a volume of 0, which an unset field has.
     */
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

    /**
     * The eight count fields are int. Adding four of them in int arithmetic wraps past 2147483647,
     * so a sum of large counts must be widened to long first.
     */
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

    /**
     * The sell counts mirror the buy counts tier by tier, but each is set independently, so a
     * message can carry buy tiers and leave the sell tiers at 0.
     */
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
     * Constant action string, identical for every instance.
     */
    @Override
    public String getAction() {

        return "con.jrj.action.quotes.trade_scale_stat_action";
    }

    /**
     * Fixed type code, not derived from any of the statistics.
     */
    @Override
    public int getType() {
        return 407;
    }

}
