package com.quanorio.klineindex;

/**
 * VR(n, m), 26/6 by default: over the last n bars, the volume of the rising bars (close above the
 * one before) plus half that of the flat ones, against the volume of the falling bars plus half
 * that of the flat ones, times 100 (0 when nothing fell or stood); MAVR = MA(VR, m). The first bar
 * counts as flat.
 */
public class VR {

    public final float[] vr;
    public final float[] mavr;

    public VR(float[] close, float[] volume) {
        this(close, volume, 26, 6);
    }

    public VR(float[] close, float[] volume, int n, int m) {
        vr = new float[close.length];
        for (int i = 0; i < close.length; i++) {
            double up = 0;
            double down = 0;
            double flat = 0;
            for (int t = Math.max(0, i - n + 1); t <= i; t++) {
                if (t > 0 && close[t] > close[t - 1]) {
                    up += volume[t];
                } else if (t > 0 && close[t] < close[t - 1]) {
                    down += volume[t];
                } else {
                    flat += volume[t];
                }
            }
            double base = down + flat / 2;
            vr[i] = base == 0 ? 0 : (float) ((up + flat / 2) / base * 100);
        }
        mavr = IndexMath.ma(vr, m);
    }
}
