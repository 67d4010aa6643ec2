/*
 * Computes the KDJ stochastic indicator from a list of bars. For each bar it takes the highest
 * high and lowest low, over all bars so far when n is 0 or over the last n bars otherwise. It
 * places the close within that range as an RSV percentage and smooths RSV into K, D and J. Results
 * fill local lists first and are then copied into the fields the getters return, one entry per
 * bar.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;
import java.util.List;

public class KDJEntity {

    private ArrayList<Float> Ks = new ArrayList<>();
    private ArrayList<Float> Ds = new ArrayList<>();
    private ArrayList<Float> Js = new ArrayList<>();

    public KDJEntity(List<SymbolHistoryInfo> values, int n) {
        ArrayList<Float> ks = new ArrayList<>();
        ArrayList<Float> ds = new ArrayList<>();
        ArrayList<Float> js = new ArrayList<>();
        if (values != null && values.size() > 0) {
            // K and D start at 50. Example: a first bar with high 12, low 8 and close 10 gives RSV
            // 50, so K = D = J = 50.
            float k = 50f, d = 50f, j;
            SymbolHistoryInfo firstValue = values.get(0);
            ArrayList<SymbolHistoryInfo> valueList = values instanceof ArrayList ? (ArrayList<SymbolHistoryInfo>) values : new ArrayList<>(values);
            float maxHighBiddingQuantity = firstValue.getHigh();
            float minHighBiddingQuantity = firstValue.getLow();
            for (int i = 0; i < values.size(); i++) {
                SymbolHistoryInfo value = values.get(i);
                if (i > 0) {
                    if (n == 0) {
                        // The form !(max > high) replaces the maximum when the new high is equal,
                        // greater or NaN; the low check below follows the same pattern.
                        if (!(maxHighBiddingQuantity > value.getHigh())){
                            maxHighBiddingQuantity = value.getHigh();
                        }
                        if (!(minHighBiddingQuantity < value.getLow())){
                            minHighBiddingQuantity = value.getLow();
                        }
                    } else {
                        // valueList is values itself when it is an ArrayList, otherwise a copy of it.
                        Float[] highAndLow = getHighAndLowByK(i - n + 1, i, valueList);
                        maxHighBiddingQuantity = highAndLow[0];
                        minHighBiddingQuantity = highAndLow[1];
                    }
                }
                // A zero range, high equal to low, gives RSV 0 instead of a division by zero.
                float rsv = maxHighBiddingQuantity != minHighBiddingQuantity ? (value.getClose() - minHighBiddingQuantity) / (maxHighBiddingQuantity - minHighBiddingQuantity) * 100.f : 0f;
                // K and D each keep two thirds of their previous value and take one third of the
                // new input; J = 3K - 2D can leave the 0 to 100 range.
                k = k * 2.0f / 3.0f + rsv / 3.0f;
                d = d * 2.0f / 3.0f + k / 3.0f;
                j = 3.0f * k - 2.0f * d;
                ks.add(k);
                ds.add(d);
                js.add(j);
            }
            for (int i = 0; i < ks.size(); i++) {
                Ks.add(ks.get(i));
                Ds.add(ds.get(i));
                Js.add(js.get(i));
            }
        }
    }

    /**
     * Clamps beginIndex to 0, so early bars use a shorter window, scans through endIndex
     * inclusive, and returns {highest high, lowest low}.
     */
    private Float[] getHighAndLowByK(Integer beginIndex, Integer endIndex, ArrayList<SymbolHistoryInfo> values) {
        beginIndex = beginIndex < 0 ? 0 : beginIndex;
        SymbolHistoryInfo o = values.get(beginIndex);
        float maxHighBiddingQuantity = o.getHigh();
        float minHighBiddingQuantity = o.getLow();
        Float[] obj = new Float[2];
        for (int i = beginIndex; i <= endIndex; i++) {
            SymbolHistoryInfo value = values.get(i);
            if (!(maxHighBiddingQuantity > value.getHigh())){
                maxHighBiddingQuantity = value.getHigh();
            }
            if (!(minHighBiddingQuantity < value.getLow())){
                minHighBiddingQuantity = value.getLow();
            }
        }
        obj[0] = maxHighBiddingQuantity;
        obj[1] = minHighBiddingQuantity;
        return obj;
    }

    public ArrayList<Float> getK() {
        return Ks;
    }

    public ArrayList<Float> getD() {
        return Ds;
    }

    public ArrayList<Float> getJ() {
        return Js;
    }
}
