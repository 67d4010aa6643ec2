/*
 * Computes a simple moving average of candle volume over a window of `cycle` entries, storing one
 * value per input entry in input order. Entries before the window first fills get the default
 * value, which is NaN unless one is given. The static getLastMA computes only the newest average,
 * without building the whole list.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

public class VMAEntity {
    private ArrayList<Float> MAs = new ArrayList<>();

    public VMAEntity(ArrayList<SymbolHistoryInfo> symbolHistoryInfos, int cycle) {
        this(symbolHistoryInfos, cycle, Float.NaN);
    }

    public VMAEntity(ArrayList<SymbolHistoryInfo> symbolHistoryInfos, int cycle, float defaultValue) {
        // `minus` is the count of earlier entries in a window, so the first full window ends at
        // index cycle - 1.
        int minus = cycle - 1;

        if (symbolHistoryInfos != null && symbolHistoryInfos.size() > 0) {
            for (int i = 0; i < symbolHistoryInfos.size(); i++) {
                float average = defaultValue;
                if (i >= minus) {
                    // The window covers indices i - minus to i inclusive, which is exactly cycle
                    // entries; with cycle 3 and volumes 4, 5, 6 at i = 2 the result is 15 / 3 = 5.
                    average = getSum(i - minus, i, symbolHistoryInfos) / cycle;
                }
                MAs.add(average);
            }
        }
    }

    /**
     * Both ends are inclusive, and callers must keep start at zero or above.
     */
    private static float getSum(Integer start, Integer end, ArrayList<SymbolHistoryInfo> symbolHistoryInfos) {
        float total = 0;
        for (int i = start; i <= end; i++) {
            SymbolHistoryInfo item = symbolHistoryInfos.get(i);
            total += item.getVol();
        }
        return total;
    }

    public static float getLastMA(ArrayList<SymbolHistoryInfo> symbolHistoryInfos, int cycle) {
        if (symbolHistoryInfos != null && symbolHistoryInfos.size() > 0) {
            int lastIndex = symbolHistoryInfos.size() - 1;
            int minus = cycle - 1;

            // With fewer than cycle entries there is no full window, so NaN is returned.
            if (symbolHistoryInfos.size() >= cycle) {
                float average = getSum(lastIndex - minus, lastIndex, symbolHistoryInfos) / cycle;
                return average;
            } else {
                return Float.NaN;
            }
        }
        return Float.NaN;
    }

    public ArrayList<Float> getMAs() {
        return MAs;
    }
}
