/*
 * Collects minute-line points and keys them by nTime, so a later batch refreshes existing minutes
 * instead of duplicating them. Points are kept in klineMins in insertion order. checkIsIn maps
 * each nTime to the stored point object. addAll builds that map on first use and then merges
 * through it, while add only appends, and indexes only once the map exists. A merge copies fields
 * into the stored point rather than replacing it, so readers holding that object see the new
 * values.
 */
package com.quanorio.tougu.net.socket.messagebean;

import com.quanorio.tougu.net.socket.utils.ReceivedMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SpecialKlineMinMessage extends ReceivedMessage {

    /**
     * Holds the caller's point objects themselves, not copies, so a later merge also changes an
     * object the caller passed in earlier.
     */
    public List<SpecKlineMin> klineMins;
    // 判断是否已经存在了
    public HashMap<Integer, SpecKlineMin> checkIsIn;

    public SpecialKlineMinMessage() {
        super();
        this.klineMins = new ArrayList<SpecialKlineMinMessage.SpecKlineMin>();
        this.checkIsIn = new HashMap<Integer, SpecialKlineMinMessage.SpecKlineMin>();
    }

    /**
     * Appends without checking nTime, so the list can end up holding two points for the same
     * minute. Once checkIsIn has been built, the appended point is indexed as well.
     */
    public void add(SpecKlineMin klineMin) {
        this.klineMins.add(klineMin);
        if (this.checkIsIn.size() > 0) {
            this.checkIsIn.put(klineMin.getnTime(), klineMin);
        }
    }

    public void addAll(Collection<SpecKlineMin> klineMins) {
        try {
            // The index is built from the list only while it is empty. Once it holds entries,
            // add keeps it current.
            if (this.checkIsIn.size() == 0 && this.klineMins.size() > 0) {
                // Example: add(930) and add(931) leave the map empty. addAll([931', 932]) then
                // indexes 930 and 931 here, copies 931' into the stored 931, and appends 932,
                // giving 930, 931, 932.
                for (SpecKlineMin checkIsInTmp : this.klineMins) {
                    this.checkIsIn.put(checkIsInTmp.getnTime(), checkIsInTmp);
                }
            }

            // Two incoming points with the same nTime in one batch end as one list entry: the
            // first is appended and indexed, and the second is copied into it.
            for (SpecKlineMin klineMin : klineMins) {
                SpecKlineMin checkIsInTmp = this.checkIsIn.get(klineMin.getnTime());
                if (checkIsInTmp != null) {
                    checkIsInTmp.update(klineMin);
                } else {
                    this.klineMins.add(klineMin);
                    this.checkIsIn.put(klineMin.getnTime(), klineMin);
                }
            }
        } catch (Exception e) {
            // A null collection or null element throws inside the try and is printed here. Points
            // merged before the failure stay merged, and the rest are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Iterates the live list; removing through this iterator leaves checkIsIn still mapping that
     * nTime to the removed point.
     */
    public Iterator<SpecKlineMin> it() {
        return this.klineMins.iterator();
    }

    @Override
    public String getAction() {
        return "con.jrj.action.quotes.oasis_msg_minline_action";
    }

    @Override
    public int getType() {
        return 702;
    }

    public static class SpecKlineMin {
        // 证券ID
        private int nSecurityID;
        // 本地时间
        private int nTime;
        // 最新价
        private long nLastPx;
        // 均价
        private long nAvePx;
        // 成交量
        private long llVolume;
        // 成交金额
        private long llValue;

        /**
         * Copies all six fields, nTime included. addAll only calls it on a point found under the
         * same nTime, so the map key stays valid.
         */
        public void update(SpecKlineMin othter) {
            this.nSecurityID = othter.nSecurityID;
            this.nTime = othter.nTime;
            this.nLastPx = othter.nLastPx;
            this.nAvePx = othter.nAvePx;
            this.llVolume = othter.llVolume;
            this.llValue = othter.llValue;
        }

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

    }
}
