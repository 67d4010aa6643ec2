/*
 * Holds, for one security and time, three tallies labelled up, down and equal, each an int with
 * its own getter and setter. Nothing here checks that the tallies are non-negative or sums them,
 * so a total such as 12 + 5 + 3 = 20 must be computed by the caller.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

/**
 * 涨跌家数数据
 */
public class UdaInfoMessage extends ReceivedMessage {
    private int nSecurityID;
    private int nSecurityType;
    private int nTime;
    private int nUpCount;
    private int nDownCount;
    private int nEqualCount;

    public int getnSecurityID() {
        return nSecurityID;
    }

    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }

    public int getnSecurityType() {
        return nSecurityType;
    }

    public void setnSecurityType(int nSecurityType) {
        this.nSecurityType = nSecurityType;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public int getnUpCount() {
        return nUpCount;
    }

    public void setnUpCount(int nUpCount) {
        this.nUpCount = nUpCount;
    }

    public int getnDownCount() {
        return nDownCount;
    }

    public void setnDownCount(int nDownCount) {
        this.nDownCount = nDownCount;
    }

    public int getnEqualCount() {
        return nEqualCount;
    }

    public void setnEqualCount(int nEqualCount) {
        this.nEqualCount = nEqualCount;
    }

    /**
     * Fixed code 170 and a fixed action string identify this message kind, independent of the
     * tallies.
     */
    @Override
    public int getType() {
        return 170;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_udainfo_action";
    }
}
