/*
 * Carries one security's static and reference data as plain mutable fields: identifiers, prior
 * close and limit prices, share counts, names, an industry code and a block of financial figures.
 * Every field is set and read only through its own getter and setter pair, with no validation,
 * conversion or cross-field check. A field that is never set keeps Java's default of 0 for numbers
 * and null for the three strings. The two overrides tie the class to a fixed type code and a fixed
 * action string that identify this kind of message.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class StockInfoMessage extends ReceivedMessage {

    /**
     * Identifier fields; the three ints are independent, and nothing here checks that the ID
     * agrees with its source or type.
     */
    private int nSecurityID;
    private int nSecurityIDSource;
    private int nSecurityType;
    /**
     * Price fields are stored as long integers exactly as given; no scaling or rounding happens
     * here, and nothing enforces that the low limit is below the high limit or that the previous
     * close lies between them.
     */
    private long nPreClose;
    private long nHighLimitPx;
    private long nLowLimitPx;
    private int nTradingStatus;
    private long llPFShare;
    private long llTotalShare;
    /**
     * The three text fields start as null and may stay null, so callers must check before using
     * them.
     */
    private String szSecurityName;
    private String szSecurityDESC;
    private String szIndustryCode;

    private long llLast5Volume;

    /**
     * Financial figures mix int and long fields; the int ones accept only int-range values, so a
     * caller narrowing a long with a cast keeps only its low 32 bits, e.g. 4294967297L becomes 1.
     */
    private int nEPS;
    private long llTotalProperty;
    private long llFlowProperty;
    private int nAVPS;
    private long llMainIncoming;
    private long llMainProfit;
    private long llTotalProfit;
    private long llNetProfit;
    private int nHolders;

    /**
     * nReportDate is held as a bare int; no date parsing or format check is done.
     */
    private int nReportDate;
    private int nCurrentRatio;
    private int nQuickMovingRatio;

    public int getnSecurityID() {
        return nSecurityID;
    }

    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }

    public int getnSecurityIDSource() {
        return nSecurityIDSource;
    }

    public void setnSecurityIDSource(int nSecurityIDSource) {
        this.nSecurityIDSource = nSecurityIDSource;
    }

    public int getnSecurityType() {
        return nSecurityType;
    }

    public void setnSecurityType(int nSecurityType) {
        this.nSecurityType = nSecurityType;
    }

    public long getnPreClose() {
        return nPreClose;
    }

    public void setnPreClose(long nPreClose) {
        this.nPreClose = nPreClose;
    }

    public long getnHighLimitPx() {
        return nHighLimitPx;
    }

    public void setnHighLimitPx(long nHighLimitPx) {
        this.nHighLimitPx = nHighLimitPx;
    }

    public long getnLowLimitPx() {
        return nLowLimitPx;
    }

    public void setnLowLimitPx(long nLowLimitPx) {
        this.nLowLimitPx = nLowLimitPx;
    }

    public int getnTradingStatus() {
        return nTradingStatus;
    }

    public void setnTradingStatus(int nTradingStatus) {
        this.nTradingStatus = nTradingStatus;
    }

    public long getLlPFShare() {
        return llPFShare;
    }

    public void setLlPFShare(long llPFShare) {
        this.llPFShare = llPFShare;
    }

    public long getLlTotalShare() {
        return llTotalShare;
    }

    public void setLlTotalShare(long llTotalShare) {
        this.llTotalShare = llTotalShare;
    }

    public String getSzSecurityName() {
        return szSecurityName;
    }

    public void setSzSecurityName(String szSecurityName) {
        this.szSecurityName = szSecurityName;
    }

    public String getSzSecurityDESC() {
        return szSecurityDESC;
    }

    public void setSzSecurityDESC(String szSecurityDESC) {
        this.szSecurityDESC = szSecurityDESC;
    }

    public String getSzIndustryCode() {
        return szIndustryCode;
    }

    public void setSzIndustryCode(String szIndustryCode) {
        this.szIndustryCode = szIndustryCode;
    }

    public long getLlLast5Volume() {
        return llLast5Volume;
    }

    public void setLlLast5Volume(long llLast5Volume) {
        this.llLast5Volume = llLast5Volume;
    }

    public int getnEPS() {
        return nEPS;
    }

    public void setnEPS(int nEPS) {
        this.nEPS = nEPS;
    }

    public long getLlTotalProperty() {
        return llTotalProperty;
    }

    public void setLlTotalProperty(long llTotalProperty) {
        this.llTotalProperty = llTotalProperty;
    }

    public long getLlFlowProperty() {
        return llFlowProperty;
    }

    public void setLlFlowProperty(long llFlowProperty) {
        this.llFlowProperty = llFlowProperty;
    }

    public int getnAVPS() {
        return nAVPS;
    }

    public void setnAVPS(int nAVPS) {
        this.nAVPS = nAVPS;
    }

    public long getLlMainIncoming() {
        return llMainIncoming;
    }

    public void setLlMainIncoming(long llMainIncoming) {
        this.llMainIncoming = llMainIncoming;
    }

    public long getLlMainProfit() {
        return llMainProfit;
    }

    public void setLlMainProfit(long llMainProfit) {
        this.llMainProfit = llMainProfit;
    }

    public long getLlTotalProfit() {
        return llTotalProfit;
    }

    public void setLlTotalProfit(long llTotalProfit) {
        this.llTotalProfit = llTotalProfit;
    }

    public long getLlNetProfit() {
        return llNetProfit;
    }

    public void setLlNetProfit(long llNetProfit) {
        this.llNetProfit = llNetProfit;
    }

    public int getnHolders() {
        return nHolders;
    }

    public void setnHolders(int nHolders) {
        this.nHolders = nHolders;
    }

    public int getnReportDate() {
        return nReportDate;
    }

    public void setnReportDate(int nReportDate) {
        this.nReportDate = nReportDate;
    }

    public int getnCurrentRatio() {
        return nCurrentRatio;
    }

    public void setnCurrentRatio(int nCurrentRatio) {
        this.nCurrentRatio = nCurrentRatio;
    }

    public int getnQuickMovingRatio() {
        return nQuickMovingRatio;
    }

    public void setnQuickMovingRatio(int nQuickMovingRatio) {
        this.nQuickMovingRatio = nQuickMovingRatio;
    }

    /**
     * Fixed code 66 for this message kind, distinct from the codes 130, 407, 170 and 91 returned
     * by the other message classes here.
     */
    @Override
    public int getType() {
        return 66;
    }

    /**
     * Constant action string returned on every call, independent of any field values.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_stockinfo_action";
    }

}
