package com.quanorio.klineindex;

/**
 * The sums the K-line indexes are built of. Every array runs from the oldest bar (index 0) to the
 * newest; a window at the start of the data takes the bars there are.
 */
final class IndexMath {

    private IndexMath() {
    }

    /** Exponential average: y0 = x0, yi = (2 xi + (n - 1) yi-1) / (n + 1). */
    static float[] ema(float[] x, int n) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = i == 0 ? x[0] : (2 * x[i] + (n - 1) * y[i - 1]) / (n + 1);
        }
        return y;
    }

    /** Weighted moving average: y0 = x0, yi = (m xi + (n - m) yi-1) / n. */
    static float[] sma(float[] x, int n, int m) {
        float[] y = new float[x.length];
        for (int i = 0; i < x.length; i++) {
            y[i] = i == 0 ? x[0] : (m * x[i] + (n - m) * y[i - 1]) / n;
        }
        return y;
    }

    /** Plain average over the last n bars. */
    static float[] ma(float[] x, int n) {
        float[] y = new float[x.length];
        double sum = 0;
        for (int i = 0; i < x.length; i++) {
            sum += x[i];
            if (i >= n) {
                sum -= x[i - n];
            }
            y[i] = (float) (sum / Math.min(i + 1, n));
        }
        return y;
    }

    static float hhv(float[] x, int end, int n) {
        float v = x[end];
        for (int i = Math.max(0, end - n + 1); i <= end; i++) {
            v = Math.max(v, x[i]);
        }
        return v;
    }

    static float llv(float[] x, int end, int n) {
        float v = x[end];
        for (int i = Math.max(0, end - n + 1); i <= end; i++) {
            v = Math.min(v, x[i]);
        }
        return v;
    }
}
