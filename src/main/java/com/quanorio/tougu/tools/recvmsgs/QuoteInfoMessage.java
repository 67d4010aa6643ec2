/*
 * Holds one received order-book quote for a security: an id and a time, arrays of buy and sell
 * price/volume entries, a weighted average bid price and a total bid volume. Values go in only
 * through the setters and come back unchanged through the getters, with no checks in between. A
 * fixed type code and action string mark the message kind.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

public class QuoteInfoMessage extends ReceivedMessage {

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

    /**
     * Returns the same array object that was passed to setBuyQuotes, so changes made through it
     * show up in this message. It is null until the setter runs.
     */
    public QuoteInfo[] getBuyQuotes() {
        return buyQuotes;
    }

    public void setBuyQuotes(QuoteInfo[] buyQuotes) {
        this.buyQuotes = buyQuotes;
    }

    public long getnWeightedAvgBidPx() {
        return nWeightedAvgBidPx;
    }

    public void setnWeightedAvgBidPx(long nWeightedAvgBidPx) {
        this.nWeightedAvgBidPx = nWeightedAvgBidPx;
    }

    public long getLlTotalBidVolume() {
        return llTotalBidVolume;
    }

    public void setLlTotalBidVolume(long llTotalBidVolume) {
        this.llTotalBidVolume = llTotalBidVolume;
    }

    public QuoteInfo[] getSellQuotes() {
        return sellQuotes;
    }

    public void setSellQuotes(QuoteInfo[] sellQuotes) {
        this.sellQuotes = sellQuotes;
    }

    private int nSecurityID;

    private int nTime;

    private QuoteInfo[] buyQuotes;

    private long nWeightedAvgBidPx;

    private long llTotalBidVolume;

    private QuoteInfo[] sellQuotes;

    /**
     * Fixed type code for this message kind, the same on every call; no field affects it.
     */
    @Override
    public int getType() {
        return 110;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_info";
    }

    /**
     * One price/volume entry. Its two fields are public, so they can be set directly as well as
     * through the accessors.
     */
    public static class QuoteInfo{
        public long nPx;
        public long llVolume;

        public long getnPx() {
            return nPx;
        }

        public void setnPx(long nPx) {
            this.nPx = nPx;
        }

        public long getLlVolume() {
            return llVolume;
        }

        public void setLlVolume(long llVolume) {
            this.llVolume = llVolume;
        }
    }

}
