/*
 * Builds an exponential moving average of closes, one value per bar, seeded with the first close;
 * null or empty input leaves the list empty.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

public class EXPMAEntity {

    private ArrayList<Float> EXPMAs = new ArrayList<>();

    public EXPMAEntity(ArrayList<SymbolHistoryInfo> values, int n) {
        // For n = 3, f = 0.5, so closes 10 then 12 give 10 then 11.
        float f = 2.0f/(n+1);
        if (values != null && values.size() > 0) {
            float expma  = 0;
            for (int i=0;i<values.size();i++){
                if (i==0) {
                    expma =values.get(i).getClose();
                }else{
                    expma = values.get(i).getClose()*f+(1-f)*expma;
                }
                EXPMAs.add(expma);
            }
        }
    }

    public ArrayList<Float> getEXPMAs() {
        return EXPMAs;
    }
}
