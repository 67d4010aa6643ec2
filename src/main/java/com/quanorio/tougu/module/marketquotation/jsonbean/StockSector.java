/*
 * Serializable data bean for a stock's sector list: a return code and message, plus a data block
 * that holds a list of item records. Every field is public and has no logic, so code fills it
 * directly or through a reflection-based JSON mapper. Each level overrides toString to print its
 * fields, nested objects included, which is useful for logging.
 */
package com.quanorio.tougu.module.marketquotation.jsonbean;

import java.io.Serializable;
import java.util.List;

/**
 * desc   :个股所属板块
 */

public class StockSector implements Serializable {

    public int retcode;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        // Because data is concatenated here, its own toString runs and prints the nested list of
        // items.
        return "StockSector{" +
                "retcode=" + retcode +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Wrapper object whose only content is the items list; items stays null until something
     * assigns it.
     */
    public static class DataBean implements Serializable {
        public List<ItemsBean> items;

        @Override
        public String toString() {
            return "DataBean{" +
                    "items=" + items +
                    '}';
        }

        /**
         * One row of the list: sector code, name and figures, and also a stock name and code.
         * Numeric fields default to 0 when not set.
         */
        public static class ItemsBean implements Serializable {

            public String platCode;
            public String platName;
            public double cmv;
            public double advanceDeclineRatio;
            public double netInflow;
            public int bgcolor;

            public String stockName;
            public String stockCode;

            @Override
            public String toString() {
                return "ItemsBean{" +
                        "platCode='" + platCode + '\'' +
                        ", platName='" + platName + '\'' +
                        ", cmv=" + cmv +
                        ", advanceDeclineRatio=" + advanceDeclineRatio +
                        ", netInflow=" + netInflow +
                        ", bgcolor=" + bgcolor +
                        ", stockName='" + stockName + '\'' +
                        ", stockCode='" + stockCode + '\'' +
                        '}';
            }
        }
    }
}
