/*
 * Computes Williams %R for each candle: the distance of the close below the window's highest high,
 * as a percentage of the high-to-low range. With a positive cycle the range is taken over the last
 * `cycle` candles. With cycle 0 it is a running range from the first candle onward. Entries before
 * the window fills get the default value, NaN unless one is given. The result list has one value
 * per input candle, in input order.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class WREntity {
    private ArrayList<Float> WRs = new ArrayList<>();

    public WREntity(List<SymbolHistoryInfo> symbolHistoryInfos, int cycle) {
        this(symbolHistoryInfos, cycle, Float.NaN);
    }

    public WREntity(List<SymbolHistoryInfo> symbolHistoryInfos, int cycle, float defaultValue) {
        // Values are collected here first and then copied into WRs, so WRs stays empty unless the
        // input is non-empty.
        ArrayList<Float> preWRs = new ArrayList<>();
        int minus = cycle - 1;

        if (symbolHistoryInfos != null && symbolHistoryInfos.size() > 0) {
            SymbolHistoryInfo symbolHistoryInfo = symbolHistoryInfos.get(0);
            // Candle 0 seeds the range; the loop updates it only from index 1 on, so the first
            // entry always uses candle 0 alone.
            float highest = symbolHistoryInfo.getHigh();
            float lowest = symbolHistoryInfo.getLow();
            // When highest equals lowest the formula is skipped, so wr keeps the previous candle's
            // value, or 0 on the first one.
            float wr = 0f;
            for (int i = 0; i < symbolHistoryInfos.size(); i++) {
                if (i > 0) {
                    // With cycle 0 the range only widens, because each new candle is compared with
                    // the highs and lows seen so far.
                    if (cycle == 0) {
                        symbolHistoryInfo = symbolHistoryInfos.get(i);
                        if (!(highest > symbolHistoryInfo.getHigh())) {
                            highest = symbolHistoryInfo.getHigh();
                        }
                        if (!(lowest < symbolHistoryInfo.getLow())) {
                            lowest = symbolHistoryInfo.getLow();
                        }
                    } else {
                        symbolHistoryInfo = symbolHistoryInfos.get(i);
                        // The cast needs the caller's list to really be an ArrayList; any other
                        // List type throws ClassCastException here.
                        Float[] arr = getHighAndLowByK(i - cycle + 1, i, (ArrayList<SymbolHistoryInfo>) symbolHistoryInfos);
                        highest = arr[0];
                        lowest = arr[1];
                    }
                }
                if (i >= minus) {
                    if (highest != lowest) {
                        // Example: high 12, low 8, close 9 gives (12 - 9) / (12 - 8) * 100 = 75.
                        wr = (highest - symbolHistoryInfo.getClose()) / (highest - lowest) * 100.0f;
                    }
                } else {
                    wr = defaultValue;
                }
                preWRs.add(wr);
            }

            for (int j = 0; j < preWRs.size(); j++) {
                WRs.add(preWRs.get(j));
            }

        }
    }

    private Float[] getHighAndLowByK(Integer start, Integer end, ArrayList<SymbolHistoryInfo> symbolHistoryInfos) {
        // Early windows are clamped at index 0, so they can hold fewer than cycle candles.
        start = start < 0 ? 0 : start;
        SymbolHistoryInfo symbolHistoryInfo = symbolHistoryInfos.get(start);
        float highest = symbolHistoryInfo.getHigh();
        float lowest = symbolHistoryInfo.getLow();
        Float result[] = new Float[2];

        for (int j = start; j <= end; j++) {
            symbolHistoryInfo = symbolHistoryInfos.get(j);
            if (!(highest > symbolHistoryInfo.getHigh())) {
                highest = symbolHistoryInfo.getHigh();
            }
            if (!(lowest < symbolHistoryInfo.getLow())) {
                lowest = symbolHistoryInfo.getLow();
            }
        }
        result[0] = highest;
        result[1] = lowest;
        return result;
    }

    public ArrayList<Float> getWRs() {
        return WRs;
    }
}
