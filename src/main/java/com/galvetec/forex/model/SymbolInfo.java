/*
 * Serializable symbol description with English and Chinese names, an id, and an sn/stockid pair
 * that matches the keys in the sample comment.
 */
package com.galvetec.forex.model;

import java.io.Serializable;

public class SymbolInfo implements Serializable {

    private String symbol_en;
    private String symbol_cn;

    private String symbol_id;
    //{"Sn":"895","StockID":"MICROEURUSD"}
    int sn;
    /**
     * sn and stockid are package-private; stockid has a getter but no setter, so it can be
     * assigned only from within this package.
     */
    String stockid;

    public String getSymbol_id() {
        return symbol_id;
    }

    public void setSymbol_id(String symbol_id) {
        this.symbol_id = symbol_id;
    }

    public int getSn() {
        return sn;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public String getStockid() {
        return stockid;
    }

    /**
     * Leaves every field null or 0.
     */
    public SymbolInfo() {
    }

    /**
     * Sets only the two names; symbol_id, sn and stockid stay unset.
     */
    public SymbolInfo(String symbol_en, String symbol_cn) {
        this.symbol_en = symbol_en;
        this.symbol_cn = symbol_cn;
    }

    public String getSymbol_en() {
        return symbol_en;
    }

    public void setSymbol_en(String symbol_en) {
        this.symbol_en = symbol_en;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }
}
