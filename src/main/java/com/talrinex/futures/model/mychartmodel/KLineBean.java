/*
 * Plain holder for one candlestick bar's date, prices and volume.
 */
package com.talrinex.futures.model.mychartmodel;

public class KLineBean {

    public float close;
    public String date;
    public float high;
    public float low;
    public float open;
    public float vol;
}
