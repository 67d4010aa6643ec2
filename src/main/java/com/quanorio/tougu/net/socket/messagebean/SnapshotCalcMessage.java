/*
 * Holds one set of derived quote indicators as plain integer fields, filled through setters and
 * read back through getters. Nothing is computed here: each setter stores its argument unchanged
 * and each getter returns it. Any scaling of the ratios is left to the code that fills or reads
 * the object. The two overrides at the end give the message a fixed action string and type code
 * that do not depend on any field.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 实时行情，计算指标
 */
public class SnapshotCalcMessage extends ReceivedMessage {

    // 涨跌
    private int nPxChg;

    // 涨跌幅
    private int nPxChgRatio;

    // 振幅
    private int nPxAmplitude;

    // 手笔
    private int nShoubi;

    // 量笔
    private int nLiangbi;

    // 委笔
    private int nWeibi;

    // 换手
    private int nTurnOver;

    // 多空
    private int nDuokong;

    // 内盘
    private long llInnerVolume;

    // 外盘
    private long llOuterVolume;

    // 1分钟涨幅
    private int nPxChgRatioIn1Min;

    // 3分钟涨幅
    private int nPxChgRatioIn3Min;

    // 5分钟涨幅
    private int nPxChgRatioIn5Min;

    // 市盈
    private int nPE;

    // 市净
    private int nPB;

    // 内盘金额
    private long llInnerValue;

    // 外盘金额
    private long llOuterValue;

    /**
     * Price change, change ratio and amplitude are int fields that default to 0 until set, so a 0
     * read back cannot tell an unset value from a reported zero.
     */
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

    /**
     * The three per-trade indicators are separate fields with no link between them; setting one
     * leaves the others as they were.
     */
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

    /**
     * Inner and outer volume, like the inner and outer values further down, are long while the
     * ratio fields are int. Copying one into an int needs an explicit narrowing cast that drops
     * the high bits.
     */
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

    /**
     * The 1, 3 and 5 minute ratios are independent fields; a message can carry one of them and
     * leave the other two at 0.
     */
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
     * The two valuation figures are int and are stored exactly as received, with no range check.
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
     * Constant action string, the same for every instance whatever its fields hold.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.snapshot_calc";
    }

    /**
     * Fixed type code, not derived from any field and different from the codes returned by the
     * other message beans in this package.
     */
    @Override
    public int getType() {

        return 102;
    }

}
