/*
 * Collects a batch of minute-line entries in an ArrayList and hands them out through an iterator.
 * Entries are appended one at a time or from a collection, keeping insertion order. Each entry
 * holds a security id, a time, last and average prices, volume and value.
 */
package com.quanorio.tougu.tools.recvmsgs;

import com.quanorio.tougu.tools.ReceivedMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class SpecialKlineMinMessage extends ReceivedMessage {

    /**
     * The list field is declared at the bottom of the class but is initialised before any
     * constructor body runs, so it is non-null here unless reassigned.
     */
    public void add(SpecKlineMin klineMin) {
        klineMins.add(klineMin);
    }

    /**
     * Appends in the collection's iteration order. A null collection makes ArrayList.addAll throw
     * NullPointerException.
     */
    public void addAll(Collection<SpecKlineMin> collection) {
        klineMins.addAll(collection);
    }

    /**
     * Iterates the live list, so adding entries during iteration makes the next call to next()
     * throw ConcurrentModificationException.
     */
    public Iterator<SpecKlineMin> it() {
        return klineMins.iterator();
    }

    @Override
    public int getType() {
        return 600;
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.oasis_msg_minline_action";
    }

    public static class SpecKlineMin {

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
         * Prices in this entry are longs, unlike the int prices in the snapshot message.
         */
        public long getnLastPx() {
            return nLastPx;
        }

        public void setnLastPx(long nLastPx) {
            this.nLastPx = nLastPx;
        }

        public long getnAvePx() {
            return nAvePx;
        }

        public void setnAvePx(long nAvePx) {
            this.nAvePx = nAvePx;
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

        private int nSecurityID;
        private int nTime;

        private long nLastPx; // 最新价
        private long nAvePx; // 均价
        private long llVolume;
        private long llValue;
    }

    public List<SpecKlineMin> klineMins = new ArrayList<SpecKlineMin>();
}
