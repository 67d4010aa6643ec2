/*
 * Holds values computed for one security's snapshot: price change, change ratio and amplitude, the
 * nShoubi, nLiangbi, nWeibi and nDuokong fields, turnover, inner and outer volume and value,
 * short-window change ratios, and PE and PB. All are plain primitives, set through setters and
 * read back unchanged. A fixed type code and action string identify the message kind.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class SnapshotCalcMessage extends ReceivedMessage{
    private int nSecurityID;
    /**
     * Price change, change ratio and amplitude are ints, so they hold whole numbers only.
     */
    private int nPxChg;
    private int nPxChgRatio;
    private int nPxAmplitude;
    private int nShoubi;
    private int nLiangbi;
    private int nWeibi;
    private int nTurnOver;
    private int nDuokong;
    /**
     * Inner and outer volume, together with llInnerValue and llOuterValue below, are the only long
     * fields. Every other field is an int.
     */
    private long llInnerVolume;
    private long llOuterVolume;
    /**
     * The 1, 3 and 5 minute change ratios are separate stored fields. None is derived from
     * nPxChgRatio or from the others.
     */
    private int nPxChgRatioIn1Min;
    private int nPxChgRatioIn3Min;
    private int nPxChgRatioIn5Min;
    private int nPE;
    private int nPB;
    private long llInnerValue; // 内盘成交额
    private long llOuterValue; // 外盘成交额

    public int getnSecurityID() {
        return nSecurityID;
    }

    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }

    public int getnPxChg() {
        return nPxChg;
    }

    public void setnPxChg(int nPxChg) {
        this.nPxChg = nPxChg;
    }

    public int getnPxChgRatio() {
        return nPxChgRatio;
    }

    public void setnPxChgRatio(int nPxChgRatio) {
        this.nPxChgRatio = nPxChgRatio;
    }

    public int getnPxAmplitude() {
        return nPxAmplitude;
    }

    public void setnPxAmplitude(int nPxAmplitude) {
        this.nPxAmplitude = nPxAmplitude;
    }

    public int getnShoubi() {
        return nShoubi;
    }

    public void setnShoubi(int nShoubi) {
        this.nShoubi = nShoubi;
    }

    public int getnLiangbi() {
        return nLiangbi;
    }

    public void setnLiangbi(int nLiangbi) {
        this.nLiangbi = nLiangbi;
    }

    public int getnWeibi() {
        return nWeibi;
    }

    public void setnWeibi(int nWeibi) {
        this.nWeibi = nWeibi;
    }

    public int getnTurnOver() {
        return nTurnOver;
    }

    public void setnTurnOver(int nTurnOver) {
        this.nTurnOver = nTurnOver;
    }

    public int getnDuokong() {
        return nDuokong;
    }

    public void setnDuokong(int nDuokong) {
        this.nDuokong = nDuokong;
    }

    public long getLlInnerVolume() {
        return llInnerVolume;
    }

    public void setLlInnerVolume(long llInnerVolume) {
        this.llInnerVolume = llInnerVolume;
    }

    public long getLlOuterVolume() {
        return llOuterVolume;
    }

    public void setLlOuterVolume(long llOuterVolume) {
        this.llOuterVolume = llOuterVolume;
    }

    public int getnPxChgRatioIn1Min() {
        return nPxChgRatioIn1Min;
    }

    public void setnPxChgRatioIn1Min(int nPxChgRatioIn1Min) {
        this.nPxChgRatioIn1Min = nPxChgRatioIn1Min;
    }

    public int getnPxChgRatioIn3Min() {
        return nPxChgRatioIn3Min;
    }

    public void setnPxChgRatioIn3Min(int nPxChgRatioIn3Min) {
        this.nPxChgRatioIn3Min = nPxChgRatioIn3Min;
    }

    public int getnPxChgRatioIn5Min() {
        return nPxChgRatioIn5Min;
    }

    public void setnPxChgRatioIn5Min(int nPxChgRatioIn5Min) {
        this.nPxChgRatioIn5Min = nPxChgRatioIn5Min;
    }

    /**
     * No accessor here checks ranges, so zero or negative PE and PB values pass through unchanged.
     */
    public int getnPE() {
        return nPE;
    }

    public void setnPE(int nPE) {
        this.nPE = nPE;
    }

    public int getnPB() {
        return nPB;
    }


    public void setnPB(int nPB) {
        this.nPB = nPB;
    }

    public long getLlInnerValue() {
        return llInnerValue;
    }

    public void setLlInnerValue(long llInnerValue) {
        this.llInnerValue = llInnerValue;
    }

    public long getLlOuterValue() {
        return llOuterValue;
    }

    public void setLlOuterValue(long llOuterValue) {
        this.llOuterValue = llOuterValue;
    }


    /**
     * Type code constant for this calculated-snapshot kind, independent of the fields.
     */
    @Override
    public int getType() {
        return 102;
    }

    /**
     * Fixed action string returned on every call.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.snapshot_calc";
    }

}
