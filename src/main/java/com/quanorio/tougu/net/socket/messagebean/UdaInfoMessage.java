/*
 * Holds one count of rising, falling and unchanged securities for the group given by nSecurityType
 * at nTime, as a plain bean whose setters store values unchanged.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 按行业的各种重点指标统计
 */
public class UdaInfoMessage extends ReceivedMessage {

    // 行业ID
    private int nSecurityType;

    // 时间
    private int nTime;

    // 上涨只数
    private int nUpCount;

    // 下跌只数
    private int nDownCount;

    // 平盘只数
    private int nEqualCount;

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

    /**
     * The three counts are separate int fields and their sum is not stored, so a total such as 12
     * + 8 + 3 = 23 has to be computed by the reader.
     */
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
     * Constant action string, the same for every instance.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_udainfo_action";
    }

    @Override
    public int getType() {

        return 170;
    }

}
