/*
 * Computes Bollinger bands over a list of bars: a middle line, the mean of the last n closes, plus
 * and minus twice their sample standard deviation. The constructor runs calculateBOLL, which fills
 * three lists aligned index for index with the input, holding NaN until n bars exist. The running
 * mean passes through the static MA20Price, which every instance shares.
 */
package com.talrinex.futures.model.mychartmodel;

import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

public class BOLLEntity {

    private ArrayList<Float> DNs;
    private ArrayList<Float> MBs;
    private ArrayList<Float> UPs;

    public BOLLEntity(ArrayList<SymbolHistoryInfo> values, int n) {
        this(values, n, Float.NaN);
    }

    /**
     * Sums closes from begin, clamped to 0, through end inclusive.
     */
    private Float getSumClose(final Integer begin, final Integer end, ArrayList<SymbolHistoryInfo> values) {
        Integer beginFixed = begin < 0 ? 0 : begin;
        float s = 0;
        for (int i = beginFixed; i <= end; i++) {
            s += values.get(i).getClose();
        }
        return s;
    }

    /**
     * Sums squared distances of the closes from MA over the same clamped range.
     */
    private Float getSum(final Integer begin, final Integer end, Float MA, ArrayList<SymbolHistoryInfo> values) {
        Integer beginFixed = begin < 0 ? 0 : begin;
        float s = 0;
        for (int i = beginFixed; i <= end; i++) {
            SymbolHistoryInfo value = values.get(i);
            s += (value.getClose() - MA) * (value.getClose() - MA);
        }
        return s;
    }

    public BOLLEntity(ArrayList<SymbolHistoryInfo> values, int n, float defaultValue) {
        calculateBOLL(values, n);
    }

    public void setDNs(ArrayList<Float> DNs) {
        this.DNs = DNs;
    }

    /**
     * Each call rebuilds all three lists. Example with n = 3 and closes 1, 2, 3: at i = 2 the mean
     * is 2, the squared deviations sum to 2, MD = sqrt(2 / 2) = 1, so UP = 4 and DN = 0.
     */
    public void calculateBOLL(ArrayList<SymbolHistoryInfo> values, int n) {
        int p = n - 1;
        UPs = new ArrayList<>();
        MBs = new ArrayList<>();
        DNs = new ArrayList<>();
        float tmpClose = 0;
        for (int i = 0; i < values.size(); i++) {
            tmpClose += values.get(i).getClose();
            float MB, UP = Float.NaN, DN = Float.NaN;
            if (i == p) {
                MA20Price = tmpClose / n;
                float s = 0;
                for (int j = 0; j <= i; j++) {
                    s += (values.get(j).getClose() - MA20Price) * (values.get(j).getClose() - MA20Price);
                }
                // Divides by n - 1, the sample deviation; with n of 1 this is 0 / 0 and the bands
                // come out NaN.
                float MD = (float) Math.sqrt(s / (n - 1));
                MB = MA20Price;
                UP = MB + (2 * MD);
                DN = MB - (2 * MD);
            } else if (i < p) {
                MB = Float.NaN;
                UP = Float.NaN;
                DN = Float.NaN;
                MA20Price = Float.NaN;
            } else {
                // Subtracting the close at i - n, which has just left the window, keeps tmpClose
                // the sum of the last n closes.
                tmpClose -= values.get(i - n).getClose();
                MA20Price = tmpClose / n;
                float s = 0;
                for (int j = i - n + 1; j <= i; j++) {
                    s += (values.get(j).getClose() - MA20Price) * (values.get(j).getClose() - MA20Price);
                }
                float MD = (float) Math.sqrt(s / (n - 1));
                MB = MA20Price;
                UP = MB + (2 * MD);
                DN = MB - (2 * MD);
            }
            UPs.add(UP);
            MBs.add(MB);
            DNs.add(DN);
        }
    }

    public ArrayList<Float> getUPs() {
        return UPs;
    }

    public ArrayList<Float> getMBs() {
        return MBs;
    }

    public ArrayList<Float> getDNs() {
        return DNs;
    }

    /**
     * Static, so every BOLLEntity writes to this single value while computing.
     */
    private static float MA20Price;
}
