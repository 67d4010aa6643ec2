package com.galvetec.forex.event;

import com.galvetec.forex.model.SymbolHistoryInfo;
import com.tech.galvetec.model.BaseResultBean;

import java.util.List;

/**
 * Reply of "quote_history": the K-line bars of a symbol, oldest first.
 */
public class GetSymbolHistoryEvent extends BaseResultBean {

    private List<SymbolHistoryInfo> data;

    public List<SymbolHistoryInfo> getData() {
        return data;
    }
}
