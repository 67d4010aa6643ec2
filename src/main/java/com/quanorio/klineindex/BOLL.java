package com.quanorio.klineindex;

/**
 * BOLL(n, k), 20/2 by default: MID = MA(close, n), UP = MID + k * STD, DN = MID - k * STD, where
 * STD is the population deviation of the closes in the same window.
 */
public class BOLL {

    public final float[] mid;
    public final float[] upper;
    public final float[] lower;

    public BOLL(float[] close) {
        this(close, 20, 2);
    }

    public BOLL(float[] close, int n, float k) {
        mid = IndexMath.ma(close, n);
        upper = new float[close.length];
        lower = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            int from = Math.max(0, i - n + 1);
            double sq = 0;
            for (int t = from; t <= i; t++) {
                sq += (close[t] - mid[i]) * (close[t] - mid[i]);
            }
            float std = (float) Math.sqrt(sq / (i - from + 1));
            upper[i] = mid[i] + k * std;
            lower[i] = mid[i] - k * std;
        }
    }
}
