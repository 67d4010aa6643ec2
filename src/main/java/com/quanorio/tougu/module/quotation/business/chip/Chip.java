/*
 * One price level of a chip distribution, filled by ChipCalculator: a price in ×100 units, a
 * volume as a percent of the largest level, and the share of volume held at lower prices.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import java.math.BigDecimal;

public class Chip {
    private Integer price;
    private Long vol;
    //获利盘比例
    private double percentOfProfit;
    //成本vol
    private BigDecimal volOfProfit;

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Long getVol() {
        return vol;
    }

    public void setVol(Long vol) {
        this.vol = vol;
    }

    public double getPercentOfProfit() {
        return percentOfProfit;
    }

    public void setPercentOfProfit(double percentOfProfit) {
        this.percentOfProfit = percentOfProfit;
    }

    public BigDecimal getVolOfProfit() {
        return volOfProfit;
    }

    public void setVolOfProfit(BigDecimal volOfProfit) {
        this.volOfProfit = volOfProfit;
    }
}
