/*
 * Holds one technical signal of a stock as read from a reply, with getters only; these are the
 * items of SingleStockSimpleSignalResponse.
 */
package com.quanorio.tougu.module.marketquotation.responsebean;

/**
 * 一个技术信号：发出时间、当时价格与涨跌幅（百分数）；lookRise 1 为看涨信号；desc 为信号说明，空时按 semaphoreCode 查说明
 */
public class SemaphoreBean {
    private String stockCode;
    private String stockName;
    private String semaphoreCode;
    private String semaphoreName;
    private String desc;
    private String time;
    /**
     * price is kept as text, while the change is a number.
     */
    private String price;
    /**
     * For example, 2.5 is a rise of 2.5 percent and -1.2 is a fall.
     */
    private double advanceDeclineRatio;
    /**
     * Only 1 marks a rising signal; 0 or any other value does not.
     */
    private int lookRise;

    public String getStockCode() {
        return stockCode;
    }

    public String getStockName() {
        return stockName;
    }

    public String getSemaphoreCode() {
        return semaphoreCode;
    }

    public String getSemaphoreName() {
        return semaphoreName;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public double getAdvanceDeclineRatio() {
        return advanceDeclineRatio;
    }

    public int getLookRise() {
        return lookRise;
    }
}
