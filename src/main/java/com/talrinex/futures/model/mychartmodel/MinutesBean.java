/*
 * Plain holder for one point of an intraday minute chart: price, average price, volumes, time and
 * change values.
 */
package com.talrinex.futures.model.mychartmodel;

public class MinutesBean {

    /**
     * All fields are public. per, nowVolume and position have no setter and are assigned directly,
     * and position has no getter either.
     */
    public float avgPrice;
    public float nowVolume;
    public float per;
    public String position;
    public float price;
    public String time;
    public float vol;
    public String zd;
    public String zdf;

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }

    public void setZd(String zd) {
        this.zd = zd;
    }

    public String getZd() {
        return zd;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getVol() {
        return vol;
    }

    public void setVol(float vol) {
        this.vol = vol;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getPer() {
        return per;
    }

    public float getNowVolume() {
        return nowVolume;
    }

    public String getZdf() {
        return zdf;
    }

    public float getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(float avgPrice) {
        this.avgPrice = avgPrice;
    }
}
