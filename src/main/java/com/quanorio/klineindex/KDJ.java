package com.quanorio.klineindex;

/**
 * KDJ(n, m1, m2), 9/3/3 by default: RSV = (close - LLV(low, n)) / (HHV(high, n) - LLV(low, n)) *
 * 100 (0 when the range is 0); K = (RSV + (m1 - 1) K') / m1 and D = (K + (m2 - 1) D') / m2, both
 * starting from 50; J = 3K - 2D.
 */
public class KDJ {

    public final float[] k;
    public final float[] d;
    public final float[] j;

    public KDJ(float[] high, float[] low, float[] close) {
        this(high, low, close, 9, 3, 3);
    }

    public KDJ(float[] high, float[] low, float[] close, int n, int m1, int m2) {
        int size = close.length;
        k = new float[size];
        d = new float[size];
        j = new float[size];
        float lastK = 50;
        float lastD = 50;
        for (int i = 0; i < size; i++) {
            float hh = IndexMath.hhv(high, i, n);
            float ll = IndexMath.llv(low, i, n);
            float rsv = hh == ll ? 0 : (close[i] - ll) / (hh - ll) * 100;
            lastK = (rsv + (m1 - 1) * lastK) / m1;
            lastD = (lastK + (m2 - 1) * lastD) / m2;
            k[i] = lastK;
            d[i] = lastD;
            j[i] = 3 * lastK - 2 * lastD;
        }
    }
}
