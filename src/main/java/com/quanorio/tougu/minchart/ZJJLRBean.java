/*
 * Holds a parsed response: a return code, a message and items, each with a stock's code, name,
 * type, market type, price and main-force net inflow.
 */
package com.quanorio.tougu.minchart;

import java.util.List;

public class ZJJLRBean {

    public int retcode;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public List<ItemsBean> items;

        public static class ItemsBean {

            public int stp;
            public String stockCode;
            public String stockName;
            public String stockType;
            public double mainForceNetInflow;
            public double currentPrice;
            public String mktType;
        }
    }
}
