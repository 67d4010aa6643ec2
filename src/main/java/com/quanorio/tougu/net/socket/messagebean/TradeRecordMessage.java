/*
 * Carries a batch of trade records: each TradeRecord is a plain bean for one trade, and the
 * message keeps them in an ArrayList filled through add. Records stay in the order add was called.
 * Nothing here sorts them by time or sequence number or drops duplicates.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情的买卖信息
 */
public class TradeRecordMessage extends ReceivedMessage {
    /**
     * Every field defaults to 0 until its setter runs, and the setters store values unchanged.
     */
    public static class TradeRecord {
        // 证券ID
        private int nSecurityID;

        // 交易时间
        private int nTime;

        // 序列号
        private long nSetSeqID;

        // 成交价
        private long nPrice;

        // 成交量
        private long llVolume;

        // 成交金额
        private long llValue;

        // 成交标识
        private int nFlag;

        // 买方订单号
        private long nBuyOrderID;

        // 卖方订单号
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

        /**
         * The flag is stored as received; this class gives no meaning to its values.
         */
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
     * Public and also returned by getTradeRecors, so code can change the list directly as well as
     * through add.
     */
    public List<TradeRecord> tradeRecors = new ArrayList<TradeRecord>();

    /**
     * Accepts null, since ArrayList does, and does not check whether the record is already in the
     * list.
     */
    public void add(TradeRecord record) {
        this.tradeRecors.add(record);
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller show up in this message.
     */
    public List<TradeRecord> getTradeRecors() {
        return tradeRecors;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.trade_record";
    }

    @Override
    public int getType() {
        return 130;
    }

}
