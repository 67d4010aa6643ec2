/*
 * Carries an integer body type, set at construction, plus two optional payloads: a symbol quote
 * list and a depth quote. Both payloads start null and are filled only through their setters, so a
 * receiver gets null for any payload the sender did not set.
 */
package com.talrinex.futures.event;

import com.talrinex.futures.network.tcp.SymbolDetailsQuoteInfo;
import com.talrinex.futures.network.tcp.SymbolQuoteInfo;

import java.util.ArrayList;

public class QuoteRequestEvent {
    private ArrayList<SymbolQuoteInfo> microDiskInfoList;//实时代码实体列表
    private SymbolDetailsQuoteInfo symbolDetailsQuoteInfo;//实时深度行情实体
    private int bodyType;

    public QuoteRequestEvent(int bodyType) {
        this.bodyType = bodyType;
    }

    public ArrayList<SymbolQuoteInfo> getSymbolQuoteInfoList() {
        return microDiskInfoList;
    }

    public void setMicroDiskInfoList(ArrayList<SymbolQuoteInfo> microDiskInfoList) {
        this.microDiskInfoList = microDiskInfoList;
    }

    public SymbolDetailsQuoteInfo getSymbolDetailsQuoteInfo() {
        return symbolDetailsQuoteInfo;
    }

    public void setSymbolDetailsQuoteInfo(SymbolDetailsQuoteInfo symbolDetailsQuoteInfo) {
        this.symbolDetailsQuoteInfo = symbolDetailsQuoteInfo;
    }

    public int getBodyType() {
        return bodyType;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

}
