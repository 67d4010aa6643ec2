/*
 * Computes RSI per bar over a window of the last n closes, with RSI = 100 * A / (A + B). The first
 * n - 1 entries hold defaultValue, 100 by default, instead of the computed value.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

public class RSIEntity {

    private ArrayList<Float> RSIs = new ArrayList<>();

    public RSIEntity(ArrayList<SymbolHistoryInfo> values, int n) {
        this(values, n, 100);
    }

    public RSIEntity(ArrayList<SymbolHistoryInfo> values, int n, float defaultValue) {
        int p = n - 1;
        if (values != null && values.size() > 0) {
            //A是正值之和，B是负值之和
            float A, B, RSI;
            for (int i = 0; i < values.size(); i++) {
                // With n of 0 no window is scanned, so every RSI is 100, and since p is -1 every
                // bar keeps it.
                if (n == 0) {
                    A = B = 0;
                } else {
                    Float[] ab = getAAndB(i - n + 1, i, values);
                    A = ab[0];
                    B = ab[1];
                }
                // No losses gives 100 without dividing. Example: n = 3, closes 10, 12, 11 give A =
                // 2, B = 1 at i = 2, so RSI ≈ 66.67.
                RSI = B == 0 ? 100 : 100 * (A / (B + A));
                if (i >= p) {
                    RSIs.add(RSI);
                } else {
                    RSIs.add(defaultValue);
                }
            }
        }
    }

    /**
     * A window of k bars yields k - 1 differences, with begin clamped to 0; a zero difference
     * takes the else branch but adds nothing.
     */
    private Float[] getAAndB(Integer beginIndex, Integer endIndex, ArrayList<SymbolHistoryInfo> values) {
        beginIndex = beginIndex < 0 ? 0 : beginIndex;
        float A = 0, B = 0;
        float value = 0f;
        Float[] obj = new Float[2];
        for (int i = beginIndex; i <= endIndex; i++) {
            if (i > beginIndex) {
                value = values.get(i).getClose() - values.get(i - 1).getClose();
                if (value > 0) {
                    A += value;
                } else {
                    B -= value;
                }
                B = Math.abs(B);
            }
        }
        obj[0] = A;
        obj[1] = B;
        return obj;
    }

    public ArrayList<Float> getRSIs() {
        return RSIs;
    }
}
