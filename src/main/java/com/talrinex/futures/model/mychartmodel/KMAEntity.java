/*
 * Computes a simple moving average of closes over m bars, one value per bar, using defaultValue
 * (NaN by default) before m bars exist. The field ma keeps the last value written, and getMa20
 * returns it.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

public class KMAEntity {

    private ArrayList<Float> MAs = new ArrayList<>();
    private float ma = 0;

    public KMAEntity(ArrayList<SymbolHistoryInfo> values, int m) {
        this(values, m, Float.NaN);
    }

    public KMAEntity(ArrayList<SymbolHistoryInfo> values, int m, float defaultValue) {
        int n = m - 1;
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                if (i >= n) {
                    // The window runs from i - n to i, which is m bars; with m = 3 and closes 1,
                    // 2, 3, 4 the list is NaN, NaN, 2, 3.
                    ma = getSum(i - n, i, values) / m;
                } else {
                    ma = defaultValue;
                }
                MAs.add(ma);
            }
        }
    }

    public float getMa20() {
        return ma;
    }

    /**
     * Does not clamp begin, so callers must pass begin >= 0 and end below the list size.
     */
    private static float getSum(final Integer begin, final Integer end, ArrayList<SymbolHistoryInfo> values) {
        float s = 0;
        for (int i = begin; i <= end; i++) {
            s += values.get(i).getClose();
        }
        return s;
    }

    /**
     * 返回最后 n 个收盘价的均值，数据不足时返回 NaN
     *
     * @param n 均线周期
     */
    public static float getLastMA(ArrayList<SymbolHistoryInfo> values, int n) {
        // With n = 3 and five closes this sums indices 2 to 4.
        int m = n - 1;
        if (values != null && values.size() > 0) {
            int lastPosition = values.size() - 1;
            if (values.size() >= n) {
                return getSum(lastPosition - m, lastPosition, values) / n;
            }
        }
        return Float.NaN;
    }

    public ArrayList<Float> getMAs() {
        return MAs;
    }
}
