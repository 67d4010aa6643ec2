/*
 * Carries a full-depth order-book view for one security as two growable lists of price/volume
 * records, one for buys and one for sells, with side counts, level totals and a start/end index
 * window. Records are appended in arrival order. The position lookups turn an absolute position
 * into a list index by subtracting startIndex, so startIndex must match the window the records
 * came from. The counts and totals are set separately and are not computed from the list sizes.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

public class QuotersFullviewMessage extends ReceivedMessage {

    //全息数据
    public List<EnturstRecord> enturstBuyRecords = new ArrayList<EnturstRecord>();
    /**
     * Both lists are public and created empty with the object, so callers may also add to them
     * directly. They are non-null unless reassigned.
     */
    public List<EnturstRecord> enturstSellRecords = new ArrayList<EnturstRecord>();

    private int nSecurityID;
    private int nBuyCount, nSellCount;
    private int nBuyLevelTotal, nSellLevelTotal;

    private int startIndex;
    private int endIndex;

    /**
     * One price/volume level. Its fields are private and reached only through the accessors.
     */
    public static class EnturstRecord {
        private long nPx;
        private long llVolume;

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

    /**
     * get nSecurityID
     *
     * @return nSecurityID
     */
    public int getnSecurityID() {
        return nSecurityID;
    }

    /**
     * @param nSecurityID the nSecurityID to set
     */
    public void setnSecurityID(int nSecurityID) {
        this.nSecurityID = nSecurityID;
    }

    /**
     * @return the nBuyCount
     */
    public int getnBuyCount() {
        return nBuyCount;
    }

    /**
     * @param nBuyCount the nBuyCount to set
     */
    public void setnBuyCount(int nBuyCount) {
        this.nBuyCount = nBuyCount;
    }

    /**
     * @return the nSellCount
     */
    public int getnSellCount() {
        return nSellCount;
    }

    /**
     * @param nSellCount the nSellCount to set
     */
    public void setnSellCount(int nSellCount) {
        this.nSellCount = nSellCount;
    }

    /**
     * @return the nBuyLevelTotal
     */
    public int getnBuyLevelTotal() {
        return nBuyLevelTotal;
    }

    /**
     * @param nBuyLevelTotal the nBuyLevelTotal to set
     */
    public void setnBuyLevelTotal(int nBuyLevelTotal) {
        this.nBuyLevelTotal = nBuyLevelTotal;
    }

    /**
     * @return the nSellLevelTotal
     */
    public int getnSellLevelTotal() {
        return nSellLevelTotal;
    }

    /**
     * @param nSellLevelTotal the nSellLevelTotal to set
     */
    public void setnSellLevelTotal(int nSellLevelTotal) {
        this.nSellLevelTotal = nSellLevelTotal;
    }

    /**
     * 增加委买档
     *
     */
    public void addBuyRecord(EnturstRecord tradeRecord) {
        // Appends at the end without checks, so nulls and duplicates are kept and list order
        // follows call order, which the position lookup relies on.
        enturstBuyRecords.add(tradeRecord);
    }

    /**
     * 添加委卖档
     */
    public void addSellRecord(EnturstRecord tradeRecord) {
        enturstSellRecords.add(tradeRecord);
    }

    /**
     * 获取委买档
     *
     * @return 委买档记录，每条记录包含nPx和llVolume两个字段
     * <p/>
     */
    public List<EnturstRecord> getBuyEntrust() {
        // Returns the live list rather than a copy, so edits through it change this message.
        return enturstBuyRecords;
    }

    /**
     * 获取委卖档
     *
     * @return 委卖档记录，每条记录包含nPx和llVolume两个字段
     * <p/>
     */
    public List<EnturstRecord> getSellEntrust() {
        return enturstSellRecords;
    }


    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }


    @Override
    public int getType() {
        return 65;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.quote_fullview_action";
    }



    public EnturstRecord getBuyEntrustByPosition(int position) {
        // Shifts the absolute position into the window. With startIndex 10 and position 12,
        // realIndex is 2, the third record added.
        int realIndex = position - startIndex;
        // Positions before startIndex or past the last record return null instead of throwing. For
        // example, with startIndex 10 and three records, only positions 10 to 12 answer.
        if (realIndex < 0 || realIndex >= enturstBuyRecords.size()) {
            return null;
        }
        return enturstBuyRecords.get(realIndex);
    }

    public EnturstRecord getSellEntrustByPosition(int position) {
        // Uses the same shared startIndex as the buy side, but the bound is the sell list's own
        // size, so the two sides can answer different position ranges.
        int realIndex = position - startIndex;
        if (realIndex < 0 || realIndex >= enturstSellRecords.size()) {
            return null;
        }
        return enturstSellRecords.get(realIndex);
    }
}
