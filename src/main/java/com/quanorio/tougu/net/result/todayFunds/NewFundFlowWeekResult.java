package com.quanorio.tougu.net.result.todayFunds;

/**
 * One day of a stock's fund flow: date as yyyyMMdd and zin, the main net inflow in yuan.
 */
public class NewFundFlowWeekResult {

    public String date;
    public double zin;
}
