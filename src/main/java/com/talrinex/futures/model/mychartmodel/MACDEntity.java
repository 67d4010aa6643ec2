/*
 * Computes MACD from closes with fixed periods 12, 26 and 9, giving DIF, DEA and histogram values
 * for each bar.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class MACDEntity {

    private List<Float> DEAs = new ArrayList<>();
    private List<Float> DIFs = new ArrayList<>();
    private List<Float> MACDs = new ArrayList<>();

    public MACDEntity(List<SymbolHistoryInfo> values) {
        List<Float> deas = new ArrayList<>();
        List<Float> difs = new ArrayList<>();
        List<Float> macds = new ArrayList<>();
        int n = 12;
        int m = 26;
        int p = 9;
        float ema1 = 0, ema2 = 0;
        float dea = 0;
        float diff, macd;
        if (values != null && values.size() > 0) {
            for (int i = 0; i < values.size(); i++) {
                float close = values.get(i).getClose();
                if (i == 0) {
                    // Both EMAs start at the first close, so DIF is 0 on the first bar; DEA starts
                    // at 0 rather than at DIF.
                    ema2 = ema1 = close;
                } else {
                    // Each EMA keeps (n - 1) / (n + 1) of its old value and adds 2 / (n + 1) of
                    // the close. Example: closes 10 then 23 give ema1 = 12, ema2 ≈ 10.963, DIF ≈
                    // 1.037, DEA ≈ 0.207, MACD ≈ 1.659.
                    ema1 = ema1 * (n - 1) / (n + 1) + 2 * close / (n + 1);
                    ema2 = ema2 * (m - 1) / (m + 1) + 2 * close / (m + 1);
                }
                diff = ema1 - ema2;
                dea = dea * (p - 1) / (p + 1) + diff * 2 / (p + 1);
                // The histogram is twice the gap between DIF and DEA.
                macd = (diff - dea) * 2;
                deas.add(dea);
                difs.add(diff);
                macds.add(macd);
            }
            for (int i = 0; i < deas.size(); i++) {
                DEAs.add(deas.get(i));
                DIFs.add(difs.get(i));
                MACDs.add(macds.get(i));
            }
        }
    }

    public List<Float> getDEA() {
        return DEAs;
    }


    public List<Float> getDIF() {
        return DIFs;
    }


    public List<Float> getMACD() {
        return MACDs;
    }
}
