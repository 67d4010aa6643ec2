/*
 * Reply with quotes for four market indexes, each under its own key in data and mapped to its own
 * nested class. The four classes declare the same fields, so a change to one must be copied to the
 * other three.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.jsonbean.BaseResultBean;

public class TradeIndexHqBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        /**
         * These field names act as the JSON keys for the four indexes, so renaming any of them
         * would leave that entry null.
         */
        public Sh000001Bean sh000001;
        public Sh000300Bean sh000300;
        public Sz399001Bean sz399001;
        public Sz399006Bean sz399006;

        public static class Sh000001Bean {
            public String stockCode;
            public String maket;
            public String stockName;
            public String stockId;
            /**
             * Change, prices and amount are all kept as strings, so callers must parse them before
             * doing any arithmetic.
             */
            public String zd;
            public String currentPrice;
            public String highPrice;
            public String lowePrice;
            public String closePrice;
            public String amount;
            public String type;
            public String nowprice;
            /**
             * The one int field in each index class; it stays 0 when its key is missing.
             */
            public int isSuspended;
        }

        public static class Sh000300Bean {
            public String stockCode;
            public String maket;
            public String stockName;
            public String stockId;
            public String zd;
            public String currentPrice;
            public String highPrice;
            public String lowePrice;
            public String closePrice;
            public String amount;
            public String type;
            public String nowprice;
            public int isSuspended;
        }

        public static class Sz399001Bean {
            public String stockCode;
            public String maket;
            public String stockName;
            public String stockId;
            public String zd;
            public String currentPrice;
            public String highPrice;
            public String lowePrice;
            public String closePrice;
            public String amount;
            public String type;
            public String nowprice;
            public int isSuspended;
        }

        public static class Sz399006Bean {
            public String stockCode;
            public String maket;
            public String stockName;
            public String stockId;
            public String zd;
            public String currentPrice;
            public String highPrice;
            public String lowePrice;
            public String closePrice;
            public String amount;
            public String type;
            public String nowprice;
            public int isSuspended;
        }
    }
}
