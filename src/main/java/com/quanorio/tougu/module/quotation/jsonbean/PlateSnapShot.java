/*
 * Models a plate snapshot response: getData returns the holder, which is set through setData or
 * left null, and each field of that holder is reached only through its getter. Numbers use
 * primitive types, so a field that is never filled reads as 0 and cannot be told apart from a real
 * zero.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

/**
 * The quote snapshot of a plate (industry or concept): prices, volume and the counts of its
 * stocks that rose, fell or stayed flat.
 */
public class PlateSnapShot extends TouguBaseResult {
    private SnapShotBean data;

    public SnapShotBean getData() {
        return data;
    }

    public void setData(SnapShotBean data) {
        this.data = data;
    }

    public static class SnapShotBean {
        private String securityId;
        private String platName;
        /**
         * The time is a string, kept in whatever form it arrives; nothing here parses it.
         */
        private String timeString;
        private float preClosePx;
        private float lastPx;
        /**
         * pxChg and pxChgRatio arrive as their own fields; nothing here derives them from lastPx
         * and preClosePx.
         */
        private float pxChg;
        private float pxChgRatio;
        private float highPx;
        private float lowPx;
        private float openPx;
        /**
         * Volume and value are doubles while the prices are floats, which gives large totals more
         * range and precision.
         */
        private double volume;
        private double value;
        private float liangbi;
        private float pxAmplitude;
        /**
         * The three counts are separate ints; nothing here checks that they add up to the plate's
         * number of stocks.
         */
        private int upCount;
        private int downCount;
        private int equalCount;

        public String getSecurityId() {
            return securityId;
        }

        public String getPlatName() {
            return platName;
        }

        public String getTimeString() {
            return timeString;
        }

        public float getPreClosePx() {
            return preClosePx;
        }

        public float getLastPx() {
            return lastPx;
        }

        public float getPxChg() {
            return pxChg;
        }

        public float getPxChgRatio() {
            return pxChgRatio;
        }

        public float getHighPx() {
            return highPx;
        }

        public float getLowPx() {
            return lowPx;
        }

        public float getOpenPx() {
            return openPx;
        }

        public double getVolume() {
            return volume;
        }

        public double getValue() {
            return value;
        }

        public float getLiangbi() {
            return liangbi;
        }

        public float getPxAmplitude() {
            return pxAmplitude;
        }

        public int getUpCount() {
            return upCount;
        }

        public int getDownCount() {
            return downCount;
        }

        public int getEqualCount() {
            return equalCount;
        }
    }
}
