package com.quanorio.klineindex;

/**
 * MACD(short, long, mid), 12/26/9 by default: DIF = EMA(close, short) - EMA(close, long), DEA =
 * EMA(DIF, mid), MACD = 2 (DIF - DEA).
 */
public class MACD {

    public final float[] dif;
    public final float[] dea;
    public final float[] macd;

    public MACD(float[] close) {
        this(close, 12, 26, 9);
    }

    public MACD(float[] close, int shortN, int longN, int midN) {
        float[] s = IndexMath.ema(close, shortN);
        float[] l = IndexMath.ema(close, longN);
        dif = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            dif[i] = s[i] - l[i];
        }
        dea = IndexMath.ema(dif, midN);
        macd = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            macd[i] = 2 * (dif[i] - dea[i]);
        }
    }
}
