package com.talrinex.futures.event;

import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.klinemodel.SymbolHistoryInfo;

import java.util.ArrayList;

/**
 * The hq/kLine response: the bars, oldest first, and the close before the first of them.
 */
public class GetSymbolHistoryEvent extends BaseResultBean {

    public float preClosePrice;
    private ArrayList<SymbolHistoryInfo> data;

    public ArrayList<SymbolHistoryInfo> getData() {
        return data;
    }
}
