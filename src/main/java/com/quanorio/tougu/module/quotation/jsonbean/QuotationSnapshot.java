/*
 * Flattens a quote snapshot into one mutable object holding prices, volumes, ratios, share and
 * value figures, counts, names and status enums. One constructor copies an HqInterface.Snapshot
 * and the other a PlateSnapShot.SnapShotBean. They fill different subsets of fields and leave the
 * rest at Java defaults, so a 0 or null may be either a real value or a field the chosen source
 * never supplied. Apart from the constructors the class only stores and returns values, with
 * nothing derived between fields such as lastPx and pxChg.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.tougu.HqInterface;

public class QuotationSnapshot {

    /**
     * Prices and ratios are float, while volumes, values and share figures are double; each setter
     * takes the same type as its field.
     */
    private float preClosePx;//昨收
    private float lastPx;//最新价（实时价）
    private float pxChg;//涨跌
    private float highPx;//最高价
    private float lowPx;//最低价
    private float openPx;//开盘价
    private float pxChgRatio;//涨跌幅
    private double innerVolume;//内盘
    private double outerVolume;//外盘
    private float turnOver;//换手
    private float pxAmplitude;//震幅
    private double tradeVolume;//总手
    private double tradeValue;//成交金额
    private float NWeibi;//委比
    private float NLiangbi;//量比
    private double NEPS;//每股收益
    /**
     * Filled only by the HqInterface.Snapshot constructor, like the other figures from NWeibi
     * through circulationMarketValue; a plate-built snapshot reads 0 for all of them except
     * NLiangbi.
     */
    private double LlTotalShare;
    private double LlPFShare;//流通股份
    private double pe;//市盈率
    private double marketValue;//总市值
    private double circulationMarketValue;//流通市值
    private String securityCode;//证券代码
    private  float discountRadio;//折价率
    /**
     * hardenPrice is a float while dropstopPrice is a double; both, like discountRadio, netValue
     * and accumNet, are copied only from an HqInterface.Snapshot.
     */
    private  float hardenPrice;
    private  double dropstopPrice;
    private  double netValue;//单位净值
    private  double accumNet;//累计净值

    /**
     * Neither constructor sets time, incNum, horNum or slideNum; these change only through their
     * setters and otherwise read 0.
     */
    private int time;//时间
    private String timeString;//时间
    private int incNum;//增仓
    private int horNum;//横盘
    private int slideNum;//减仓
    /**
     * upCount, downCount, equalCount, securityName and timeString are filled only by the plate
     * constructor.
     */
    private int upCount;//上涨个数
    private int downCount;//下跌个数
    private int equalCount;//平盘个数
    private String securityName;//板块名字

    /**
     * The three enum references are copied only from an HqInterface.Snapshot; a plate-built or
     * no-arg snapshot holds null in all three, so a switch or method call on them needs a null
     * check first.
     */
    private HqInterface.MarketStatus marketstatus; // 市场状态
    private HqInterface.TradingStatus tradingStatus; // 证券状态
    private HqInterface.MarketType marketType; // 市场类型

    /**
     * Leaves every numeric field at 0 and every reference at null, so values arrive only through
     * the setters.
     */
    public QuotationSnapshot() {
    }

    /**
     * A null argument gives the same state as the no-arg constructor. Otherwise each source getter
     * feeds the setter of the same name, copying prices, volumes, ratios, status enums, share and
     * value figures, securityCode and the net-value fields, while the count, name and time fields
     * stay unset.
     */
    public QuotationSnapshot(HqInterface.Snapshot allQuote){
        if (allQuote != null) {
            setPreClosePx(allQuote.getPreClosePx());
            setLastPx(allQuote.getLastPx());
            setPxChg(allQuote.getPxChg());
            setHighPx(allQuote.getHighPx());
            setLowPx(allQuote.getLowPx());
            setOpenPx(allQuote.getOpenPx());
            setPxChgRatio(allQuote.getPxChgRatio());
            setInnerVolume(allQuote.getInnerVolume());
            setOuterVolume(allQuote.getOuterVolume());
            setTurnOver(allQuote.getTurnOver());
            setPxAmplitude(allQuote.getPxAmplitude());
            setTradeVolume(allQuote.getTradeVolume());
            setTradeValue(allQuote.getTradeValue());

            // The enum references are assigned exactly as returned, with no null check, so a null
            // from the source stays null here.
            setMarketstatus(allQuote.getMarketstatus());
            setTradingStatus(allQuote.getTradingStatus());
            setMarketType(allQuote.getMarketType());

            setNWeibi(allQuote.getNWeibi());
            setNLiangbi(allQuote.getNLiangbi());
            setNEPS(allQuote.getNEPS());
            setLlPFShare(allQuote.getLlPFShare());
            setLlTotalShare(allQuote.getLlTotalShare());
            setPe(allQuote.getPe());
            setMarketValue(allQuote.getMarketValue());
            setCirculationMarketValue(allQuote.getCirculationMarketValue());

            setSecurityCode(allQuote.getSecurityCode());

            setDiscountRadio(allQuote.getDiscountRadio());
            setHardenPrice(allQuote.getHardenPrice());
            setDropstopPrice(allQuote.getDropstopPrice());
            setNetValue(allQuote.getNetValue());
            setAccumNet(allQuote.getAccumNet());

        }
    }

    /**
     * A null argument gives the no-arg state. Several source names differ from their targets:
     * getSecurityId feeds securityCode, getVolume feeds tradeVolume, getValue feeds tradeValue,
     * getLiangbi feeds NLiangbi and getPlatName feeds securityName. innerVolume, outerVolume,
     * turnOver and the HqInterface-only figures stay 0, and the status enums stay null.
     */
    public QuotationSnapshot(PlateSnapShot.SnapShotBean allQuote){
        if (allQuote != null) {

            setSecurityCode(allQuote.getSecurityId());

            setPreClosePx(allQuote.getPreClosePx());
            setLastPx(allQuote.getLastPx());
            setPxChg(allQuote.getPxChg());
            setHighPx(allQuote.getHighPx());
            setLowPx(allQuote.getLowPx());
            setOpenPx(allQuote.getOpenPx());

            setTradeVolume(allQuote.getVolume());
            setTradeValue(allQuote.getValue());

            setNLiangbi(allQuote.getLiangbi());

            setPxAmplitude(allQuote.getPxAmplitude());
            setPxChgRatio(allQuote.getPxChgRatio());
            setPxAmplitude(allQuote.getPxAmplitude());

            // The counts are copied only on this path, so an HqInterface-built snapshot reads 0
            // for all three.
            setDownCount(allQuote.getDownCount());
            setUpCount(allQuote.getUpCount());
            setEqualCount(allQuote.getEqualCount());

            setSecurityName(allQuote.getPlatName());

            // Only the string form of the time is copied, and the int time field stays 0.
            setTimeString(allQuote.getTimeString());

        }
    }

    public HqInterface.MarketStatus getMarketstatus() {
        return marketstatus;
    }

    public void setMarketstatus(HqInterface.MarketStatus marketstatus) {
        this.marketstatus = marketstatus;
    }

    public HqInterface.TradingStatus getTradingStatus() {
        return tradingStatus;
    }

    public void setTradingStatus(HqInterface.TradingStatus tradingStatus) {
        this.tradingStatus = tradingStatus;
    }

    public HqInterface.MarketType getMarketType() {
        return marketType;
    }

    public void setMarketType(HqInterface.MarketType marketType) {
        this.marketType = marketType;
    }

    public float getPreClosePx() {
        return preClosePx;
    }

    public void setPreClosePx(float preClosePx) {
        this.preClosePx = preClosePx;
    }

    public float getLastPx() {
        return lastPx;
    }

    public void setLastPx(float lastPx) {
        this.lastPx = lastPx;
    }

    public float getPxChg() {
        return pxChg;
    }

    public void setPxChg(float pxChg) {
        this.pxChg = pxChg;
    }

    public float getHighPx() {
        return highPx;
    }

    public void setHighPx(float highPx) {
        this.highPx = highPx;
    }

    public float getLowPx() {
        return lowPx;
    }

    public void setLowPx(float lowPx) {
        this.lowPx = lowPx;
    }

    public float getOpenPx() {
        return openPx;
    }

    public void setOpenPx(float openPx) {
        this.openPx = openPx;
    }

    public float getPxChgRatio() {
        return pxChgRatio;
    }

    public void setPxChgRatio(float pxChgRatio) {
        this.pxChgRatio = pxChgRatio;
    }

    public double getInnerVolume() {
        return innerVolume;
    }

    public void setInnerVolume(double innerVolume) {
        this.innerVolume = innerVolume;
    }

    public double getOuterVolume() {
        return outerVolume;
    }

    public void setOuterVolume(double outerVolume) {
        this.outerVolume = outerVolume;
    }

    public float getTurnOver() {
        return turnOver;
    }

    public void setTurnOver(float turnOver) {
        this.turnOver = turnOver;
    }

    public float getPxAmplitude() {
        return pxAmplitude;
    }

    public void setPxAmplitude(float pxAmplitude) {
        this.pxAmplitude = pxAmplitude;
    }

    public double getTradeVolume() {
        return tradeVolume;
    }

    public void setTradeVolume(double tradeVolume) {
        this.tradeVolume = tradeVolume;
    }

    public double getTradeValue() {
        return tradeValue;
    }

    public void setTradeValue(double tradeValue) {
        this.tradeValue = tradeValue;
    }

    public float getNWeibi() {
        return NWeibi;
    }

    public void setNWeibi(float NWeibi) {
        this.NWeibi = NWeibi;
    }

    public float getNLiangbi() {
        return NLiangbi;
    }

    public void setNLiangbi(float NLiangbi) {
        this.NLiangbi = NLiangbi;
    }

    public double getNEPS() {
        return NEPS;
    }

    public void setNEPS(double NEPS) {
        this.NEPS = NEPS;
    }

    public double getLlTotalShare() {
        return LlTotalShare;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the plain
     * assignment reaches the field without this.
     */
    public void setLlTotalShare(double llTotalShare) {
        LlTotalShare = llTotalShare;
    }

    public double getLlPFShare() {
        return LlPFShare;
    }

    public void setLlPFShare(double llPFShare) {
        LlPFShare = llPFShare;
    }

    public double getPe() {
        return pe;
    }

    public void setPe(double pe) {
        this.pe = pe;
    }

    public double getMarketValue() {
        return marketValue;
    }

    public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

    public double getCirculationMarketValue() {
        return circulationMarketValue;
    }

    public void setCirculationMarketValue(double circulationMarketValue) {
        this.circulationMarketValue = circulationMarketValue;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public float getDiscountRadio() {
        return discountRadio;
    }

    public void setDiscountRadio(float discountRadio) {
        this.discountRadio = discountRadio;
    }

    public float getHardenPrice() {
        return hardenPrice;
    }

    public void setHardenPrice(float hardenPrice) {
        this.hardenPrice = hardenPrice;
    }

    public double getDropstopPrice() {
        return dropstopPrice;
    }

    public void setDropstopPrice(double dropstopPrice) {
        this.dropstopPrice = dropstopPrice;
    }

    public double getNetValue() {
        return netValue;
    }

    public void setNetValue(double netValue) {
        this.netValue = netValue;
    }

    public double getAccumNet() {
        return accumNet;
    }

    public void setAccumNet(double accumNet) {
        this.accumNet = accumNet;
    }

    public int getIncNum() {
        return incNum;
    }

    public void setIncNum(int incNum) {
        this.incNum = incNum;
    }

    public int getHorNum() {
        return horNum;
    }

    public void setHorNum(int horNum) {
        this.horNum = horNum;
    }

    public int getSlideNum() {
        return slideNum;
    }

    public void setSlideNum(int slideNum) {
        this.slideNum = slideNum;
    }

    public int getUpCount() {
        return upCount;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public int getDownCount() {
        return downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public int getEqualCount() {
        return equalCount;
    }

    public void setEqualCount(int equalCount) {
        this.equalCount = equalCount;
    }

    public String getSecurityName() {
        return securityName;
    }

    public void setSecurityName(String securityName) {
        this.securityName = securityName;
    }

    /**
     * time and timeString are independent: setting one does not update the other, so a caller must
     * read whichever one its source filled.
     */
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
