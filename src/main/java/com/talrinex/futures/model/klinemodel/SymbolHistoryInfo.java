package com.talrinex.futures.model.klinemodel;

/**
 * One K-line bar of the hq/kLine response. time is "yyyy-MM-dd HH:mm:ss"; nowVolume is the running
 * day volume a live quote had when it last touched the bar (not sent by the server).
 */
public class SymbolHistoryInfo {

    private String time;
    private float open_price;
    private float high;
    private float low;
    private float close;
    private float vol;
    private String zdf;
    private String position;
    public float nowVolume;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getOpen_price() {
        return open_price;
    }

    public void setOpen_price(float open_price) {
        this.open_price = open_price;
    }

    public float getHigh() {
        return high;
    }

    public void setHigh(float high) {
        this.high = high;
    }

    public float getLow() {
        return low;
    }

    public void setLow(float low) {
        this.low = low;
    }

    public float getClose() {
        return close;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public float getVol() {
        return vol;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
