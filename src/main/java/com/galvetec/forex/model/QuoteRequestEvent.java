/*
 * Event carrying a list of SymbolQuoteInfo; the constructor keeps the caller's list itself, so
 * later changes to it show through the getter.
 */
package com.galvetec.forex.model;

import java.util.ArrayList;

public class QuoteRequestEvent {
    private ArrayList<SymbolQuoteInfo> microDiskInfoList;

    public QuoteRequestEvent(ArrayList<SymbolQuoteInfo> microDiskInfoList) {
        this.microDiskInfoList = microDiskInfoList;
    }

    public ArrayList<SymbolQuoteInfo> getSymbolQuoteInfoList() {
        return microDiskInfoList;
    }
}
