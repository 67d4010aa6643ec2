package com.quanorio.klineindex;

/**
 * RSI(n1, n2, n3), 6/12/24 by default: with U = max(close - close', 0) and A = |close - close'|
 * (both 0 on the first bar), RSI = SMA(U, n, 1) / SMA(A, n, 1) * 100, 0 while nothing has moved.
 */
public class RSI {

    public final float[] rsi1;
    public final float[] rsi2;
    public final float[] rsi3;

    public RSI(float[] close) {
        this(close, 6, 12, 24);
    }

    public RSI(float[] close, int n1, int n2, int n3) {
        float[] up = new float[close.length];
        float[] all = new float[close.length];
        for (int i = 1; i < close.length; i++) {
            float diff = close[i] - close[i - 1];
            up[i] = Math.max(diff, 0);
            all[i] = Math.abs(diff);
        }
        rsi1 = rsi(up, all, n1);
        rsi2 = rsi(up, all, n2);
        rsi3 = rsi(up, all, n3);
    }

    private static float[] rsi(float[] up, float[] all, int n) {
        float[] u = IndexMath.sma(up, n, 1);
        float[] a = IndexMath.sma(all, n, 1);
        float[] r = new float[up.length];
        for (int i = 0; i < r.length; i++) {
            r[i] = a[i] == 0 ? 0 : u[i] / a[i] * 100;
        }
        return r;
    }
}
