/*
 * Batches trade records into one message. Each TradeRecord is a mutable holder of one trade's
 * fields, and the outer message collects them in an ArrayList in the order add is called. The list
 * is created empty with the message, and the message's type code and action string are fixed
 * constants.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

public class TradeRecordMessage extends ReceivedMessage {

    /**
     * Plain holder with no validation, and unset fields stay 0; it defines no equals or hashCode,
     * so two records with equal fields are still distinct list entries.
     */
    public static class TradeRecord {
        private int nSecurityID;
        private int nTime;
        private long nSetSeqID;
        private long nPrice;
        private long llVolume;
        private long llValue;
        private int nFlag;
        private long nBuyOrderID;
        private long nSellOrderID;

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

        public long getnSetSeqID() {
            return nSetSeqID;
        }

        public void setnSetSeqID(long nSetSeqID) {
            this.nSetSeqID = nSetSeqID;
        }

        public long getnPrice() {
            return nPrice;
        }

        public void setnPrice(long nPrice) {
            this.nPrice = nPrice;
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

        public int getnFlag() {
            return nFlag;
        }

        public void setnFlag(int nFlag) {
            this.nFlag = nFlag;
        }

        public long getnBuyOrderID() {
            return nBuyOrderID;
        }

        public void setnBuyOrderID(long nBuyOrderID) {
            this.nBuyOrderID = nBuyOrderID;
        }

        public long getnSellOrderID() {
            return nSellOrderID;
        }

        public void setnSellOrderID(long nSellOrderID) {
            this.nSellOrderID = nSellOrderID;
        }
    }

    /**
     * Public and non-final, so callers can append to it directly or replace it; duplicates and
     * nulls are kept as given.
     */
    public List<TradeRecord> tradeRecors = new ArrayList<TradeRecord>();

    public void add(TradeRecord tradeRecord) {
        tradeRecors.add(tradeRecord);
    }

    /**
     * Returns the same list object, not a copy, so changes made through it show up in this
     * message.
     */
    public List<TradeRecord> getTradeRecors() {
        return tradeRecors;
    }

    @Override
    public int getType() {
        return 130;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.trade_record";
    }
}
