package com.quanorio.tougu.net.result.todayFunds;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * The last five days of a stock's fund flow, newest first, in data.items.
 */
public class FiveDayFundFlowResult extends TouguBaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewFundFlowWeekResult> items;

        public List<NewFundFlowWeekResult> getItems() {
            return items;
        }
    }
}
