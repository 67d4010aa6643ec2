/*
 * Holds static data for one security: market and type codes, name, description and industry
 * strings, price limits, share counts, trading status and a set of prior-period financial figures.
 * It is a plain bean: each setter stores its argument unchanged and each getter returns it. There
 * are no cross-field checks, so nothing here ensures, for example, that the low limit is below the
 * high limit or that the float share count is at most the total. The overrides at the end tie the
 * bean to a fixed action string and type code.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

/**
 * 静态数据
 */
public class StockInfoMessage extends ReceivedMessage {

    // 市场信息
    private int nSecurityIDSource;

    // 股票类型
    private int nSecurityType;

    // 股票名称
    private String szSecurityName;

    // 股票DESC
    private String szSecurityDESC;

    // 所属行业
    private String szIndustryCode;

    // 前收盘价
    private long nPreClose;

    // 涨停价
    private long nHighLimitPx;

    // 跌停价
    private long nLowLimitPx;

    // 流通股
    private long llPFShare;

    // 总股本
    private long llTotalShare;

    // 当前状态
    private int nTradingStatus;

    // 前5日成交量合计
    private long llLast5Volume;

    // 上期每股收益
    private int nEPS;

    // 股东人数
    private int nHolders;

    // 净利润
    private long llNetProfit;

    // 上期末总资产
    private long llTotalProperty;

    // 上期末净资产
    private long llFlowProperty;

    // 上期每股净资产
    private int nAVPS;

    // 上期主营收入
    private long llMainIncoming;

    // 上期主营利润
    private long llMainProfit;

    // 上期利润
    private long llTotalProfit;

    // 报表日期
    private int nReportDate;

    // 流动比率
    private int nCurrentRatio;

    // 速动比率
    private int nQuickMovingRatio;

    /**
     * Numeric fields default to 0 until set, which reads the same as a reported zero.
     */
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

    /**
     * Previous close and both price limits are long here, while the snapshot bean keeps its prices
     * as int. Combining the two widens the int side, and storing one of these into an int needs a
     * narrowing cast.
     */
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

    /**
     * Float and total share counts are long, so multiplying either by an int value happens in long
     * arithmetic.
     */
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

    /**
     * Name, description and industry code are null until their setters run, and the setters accept
     * null, so code that formats them must handle null.
     */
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

    /**
     * The per-share figures and the two ratio fields are int, while totals such as profit and
     * property are long. Any figure derived from both mixes the two widths.
     */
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

    /**
     * The report date is an int stored exactly as received; this class does no date parsing or
     * validation.
     */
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
     * Action string and type code are constants, shared by every instance.
     */
    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_stockinfo_action";
    }

    @Override
    public int getType() {
        return 66;
    }
}
