/*
 * A mutable holder for one bar's chip-distribution figures: date, prices, profit share, closing
 * percentile, average cost and its volume, total and peak volume with the price at the peak, and
 * the 5% and 95% price levels. Totals and peaks exist in three parallel forms (BigDecimal, double
 * and long), each with its own setters. Only the long forms have accumulating helpers. The
 * constructor zeroes every counter, but klineDate and the Integer prices highPx, lowPx, avgPx and
 * closePx stay null until set.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import java.math.BigDecimal;

/**
 * [一个价格的总流量] 输出的快照
 */
public class ChipInfo {
    private String klineDate;
    /**
     * Null until set, so unboxing getHighPx() into an int before a setter call throws
     * NullPointerException; the same holds for lowPx, avgPx and closePx.
     */
    private Integer highPx;
    private Integer lowPx;
    private Integer avgPx;
    private Integer closePx;
    /**
     * Not set in the constructor; as a primitive it starts at 0f.
     */
    private float percentProfit; //获利盘
    private int closePercentOfProfile; //收盘价在成本堆的分位
    /**
     * ChipDataBusiness.getChipAvgCostData divides this by 100, e.g. 1234 gives 12.34.
     */
    private Integer avgCost; // 平均成本
    private Long avgCostVol; // 平均成本（该price）的筹码量

    private BigDecimal sumVol; // 总的筹码量
    private BigDecimal maxVol; // 每个价格筹码量最大值
    private Integer maxVolOfPrice; // 筹码量最大时对应的价格
    private BigDecimal tempSumVol; //累计的成本价

    /**
     * Double counterparts of tempSumVol, maxVol and sumVol; nothing here keeps the three forms in
     * step.
     */
    private double tempSumVolDouble;
    private double maxVolDouble;
    private double sumVolDouble;

    /**
     * Long counterparts updated by addVolLong and compAndSetMaxVol.
     */
    private long maxVolLong;
    private long sumVolLong;


    private int percent95Price; // 95%筹码价格
    private int percent5Price; // 5%筹码价格

    public ChipInfo() {
        closePercentOfProfile = 0;
        avgCost =0;
        avgCostVol = 0L;

        sumVol = BigDecimal.valueOf(0);
        maxVol = BigDecimal.valueOf(0);
        maxVolOfPrice = 0;

        tempSumVol = BigDecimal.valueOf(0);

        tempSumVolDouble = 0d;
        maxVolDouble = 0d;
        sumVolDouble = 0d;

        maxVolLong = 0L;
        sumVolLong = 0L;
        percent95Price = 0;
        percent5Price = 0;
    }

    public void addVolLong(long v) {
        // Adds to the running long total; Java long addition wraps without error on overflow.
        this.sumVolLong +=v;
    }

    public void compAndSetMaxVol(long v) {
        // Only a strictly larger value replaces the peak. Because the peak starts at 0, negative
        // inputs never replace it, e.g. inputs 5, 9, 9, -2 leave 9.
        if(v>maxVolLong)
            maxVolLong = v;
    }

    public String getKlineDate() {
        return klineDate;
    }

    public void setKlineDate(String klineDate) {
        this.klineDate = klineDate;
    }

    public Integer getHighPx() {
        return highPx;
    }

    public void setHighPx(Integer highPx) {
        this.highPx = highPx;
    }

    public Integer getLowPx() {
        return lowPx;
    }

    public void setLowPx(Integer lowPx) {
        this.lowPx = lowPx;
    }

    public Integer getAvgPx() {
        return avgPx;
    }

    public void setAvgPx(Integer avgPx) {
        this.avgPx = avgPx;
    }

    public int getClosePercentOfProfile() {
        return closePercentOfProfile;
    }

    public void setClosePercentOfProfile(int closePercentOfProfile) {
        this.closePercentOfProfile = closePercentOfProfile;
    }

    public Integer getAvgCost() {
        return avgCost;
    }

    public void setAvgCost(Integer avgCost) {
        this.avgCost = avgCost;
    }

    public BigDecimal getSumVol() {
        return sumVol;
    }

    public void setSumVol(BigDecimal sumVol) {
        this.sumVol = sumVol;
    }

    public BigDecimal getMaxVol() {
        return maxVol;
    }

    public void setMaxVol(BigDecimal maxVol) {
        this.maxVol = maxVol;
    }

    public Integer getMaxVolOfPrice() {
        return maxVolOfPrice;
    }

    public void setMaxVolOfPrice(Integer maxVolOfPrice) {
        this.maxVolOfPrice = maxVolOfPrice;
    }

    public BigDecimal getTempSumVol() {
        return tempSumVol;
    }

    public void setTempSumVol(BigDecimal tempSumVol) {
        this.tempSumVol = tempSumVol;
    }

    public double getTempSumVolDouble() {
        return tempSumVolDouble;
    }

    public void setTempSumVolDouble(double tempSumVolDouble) {
        this.tempSumVolDouble = tempSumVolDouble;
    }

    public double getMaxVolDouble() {
        return maxVolDouble;
    }

    public void setMaxVolDouble(double maxVolDouble) {
        this.maxVolDouble = maxVolDouble;
    }

    public double getSumVolDouble() {
        return sumVolDouble;
    }

    public void setSumVolDouble(double sumVolDouble) {
        this.sumVolDouble = sumVolDouble;
    }

    public long getMaxVolLong() {
        return maxVolLong;
    }

    public void setMaxVolLong(long maxVolLong) {
        this.maxVolLong = maxVolLong;
    }

    public long getSumVolLong() {
        return sumVolLong;
    }

    public void setSumVolLong(long sumVolLong) {
        this.sumVolLong = sumVolLong;
    }

    public int getPercent95Price() {
        return percent95Price;
    }

    public void setPercent95Price(int percent95Price) {
        this.percent95Price = percent95Price;
    }

    public int getPercent5Price() {
        return percent5Price;
    }

    public void setPercent5Price(int percent5Price) {
        this.percent5Price = percent5Price;
    }

    public Integer getClosePx() {
        return closePx;
    }

    public void setClosePx(Integer closePx) {
        this.closePx = closePx;
    }

    public float getPercentProfit() {
        return percentProfit;
    }

    public void setPercentProfit(float percentProfit) {
        this.percentProfit = percentProfit;
    }

    public Long getAvgCostVol() {
        return avgCostVol;
    }

    public void setAvgCostVol(Long avgCostVol) {
        this.avgCostVol = avgCostVol;
    }
}
