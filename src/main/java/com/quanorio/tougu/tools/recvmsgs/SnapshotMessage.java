/*
 * Holds a basic market snapshot for one security at one time: previous close, open, high, low and
 * last prices, trade count, volume and value. Fields are set through setters and returned
 * unchanged by getters. A fixed type code and action string mark the kind.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class SnapshotMessage extends ReceivedMessage{
    private int nSecurityID;
    private int nTime;
    /**
     * Prices are ints here, while trade count, volume and value are longs. Copying a long price
     * from the minute-line entry into these fields needs a narrowing cast.
     */
    private int nPreClosePx;
    private int nOpenPx;
    private int nHighPx;
    private int nLowPx;
    private int nLastPx;
    private long llTradeNum;
    private long llVolume;
    private long llValue;
    
    public int getnSecurityID() {
        return nSecurityID;
    }
    
    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }
    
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

    /**
     * No ordering between prices is enforced, such as low not above high. Each setter stores its
     * value as given.
     */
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
     * Type code constant for this snapshot kind; no field affects it.
     */
    @Override
    public int getType() {
        return 100;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.snapshot";
    }
}
