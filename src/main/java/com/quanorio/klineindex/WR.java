package com.quanorio.klineindex;

/**
 * Williams %R with two windows, 10/6 by default: WR = (HHV(high, n) - close) / (HHV(high, n) -
 * LLV(low, n)) * 100, 0 when the range is 0.
 */
public class WR {

    public final float[] wr1;
    public final float[] wr2;

    public WR(float[] high, float[] low, float[] close) {
        this(high, low, close, 10, 6);
    }

    public WR(float[] high, float[] low, float[] close, int n1, int n2) {
        wr1 = wr(high, low, close, n1);
        wr2 = wr(high, low, close, n2);
    }

    private static float[] wr(float[] high, float[] low, float[] close, int n) {
        float[] r = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            float hh = IndexMath.hhv(high, i, n);
            float ll = IndexMath.llv(low, i, n);
            r[i] = hh == ll ? 0 : (hh - close[i]) / (hh - ll) * 100;
        }
        return r;
    }
}
