/*
 * Carries one real-time quote snapshot: time and the previous close, open, high, low and last
 * prices as int, with trade count, volume and value as long. Every field is public and also has a
 * getter and setter. Direct field writes and setter calls therefore change the same state, and a
 * reader sees whichever came last.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

public class SnapshotMessage extends ReceivedMessage {
    // 本地时间
    public int nTime;

    // 前收盘价
    public int nPreClosePx;

    // 开盘价
    public int nOpenPx;

    // 最高价
    public int nHighPx;

    // 最低价
    public int nLowPx;

    // 最新价
    public int nLastPx;

    // 成交笔数
    public long llTradeNum;

    // 成交量
    public long llVolume;

    // 成交金额
    public long llValue;

    /**
     * The accessors add no checks or conversion; a field never written reads as 0.
     */
    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public int getnPreClosePx() {
        return nPreClosePx;
    }

    public void setnPreClosePx(int nPreClosePx) {
        this.nPreClosePx = nPreClosePx;
    }

    public int getnOpenPx() {
        return nOpenPx;
    }

    public void setnOpenPx(int nOpenPx) {
        this.nOpenPx = nOpenPx;
    }

    public int getnHighPx() {
        return nHighPx;
    }

    public void setnHighPx(int nHighPx) {
        this.nHighPx = nHighPx;
    }

    public int getnLowPx() {
        return nLowPx;
    }

    public void setnLowPx(int nLowPx) {
        this.nLowPx = nLowPx;
    }

    public int getnLastPx() {
        return nLastPx;
    }

    public void setnLastPx(int nLastPx) {
        this.nLastPx = nLastPx;
    }

    public long getLlTradeNum() {
        return llTradeNum;
    }

    public void setLlTradeNum(long llTradeNum) {
        this.llTradeNum = llTradeNum;
    }

    /**
     * Volume and value are long, so arithmetic that mixes them with the int price fields is
     * carried out in long.
     */
    public long getLlVolume() {
        return llVolume;
    }

    public void setLlVolume(long llVolume) {
        this.llVolume = llVolume;
    }

    public long getLlValue() {
        return llValue;
    }

    public void setLlValue(long llValue) {
        this.llValue = llValue;
    }

    /**
     * Fixed action string and type code, the same for every snapshot regardless of its fields.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.snapshot";
    }

    @Override
    public int getType() {

        return 100;
    }

}
