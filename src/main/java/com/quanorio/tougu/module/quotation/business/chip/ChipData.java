/*
 * Per-bar result of ChipCalculator: chips keyed by ×100 price (highest first when built by
 * calc_v6_0), a ChipInfo summary, and the priceRatio used for tick conversion. A new instance has
 * an empty map, a fresh ChipInfo and ratio 100.
 */
package com.quanorio.tougu.module.quotation.business.chip;

import java.util.LinkedHashMap;
import java.util.Map;

public class ChipData {
    private Map<Integer,Chip> chipMap;
    private ChipInfo chipInfo;
    private int priceRatio;

    public ChipData() {
        chipMap=new LinkedHashMap<>();
        chipInfo=new ChipInfo();
        priceRatio=100;
    }

    public Map<Integer, Chip> getChipMap() {
        return chipMap;
    }

    public void setChipMap(Map<Integer, Chip> chipMap) {
        this.chipMap = chipMap;
    }

    public ChipInfo getChipInfo() {
        return chipInfo;
    }

    public void setChipInfo(ChipInfo chipInfo) {
        this.chipInfo = chipInfo;
    }

    public int getPriceRatio() {
        return priceRatio;
    }

    public void setPriceRatio(int priceRatio) {
        this.priceRatio = priceRatio;
    }
}
