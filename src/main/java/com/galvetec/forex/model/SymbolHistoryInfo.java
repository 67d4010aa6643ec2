package com.galvetec.forex.model;

/**
 * One K-line bar of "quote_history": its start time ("yyyy-MM-dd HH:mm:ss"), prices and volume.
 */
public class SymbolHistoryInfo {

    private String time;
    private float open_price;
    private float high;
    private float low;
    private float close;
    private float vol;

    public String getTime() {
        return time;
    }

    public float getOpen_price() {
        return open_price;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public float getVol() {
        return vol;
    }
}
