/*
 * Two index quotes keyed by the JSON object names sh000001 and sz399001, each filling its own
 * class with the same fields.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class IndexHqBean extends BaseReasultBean {

    /**
     * status : 1
     * count : 2
     * data : {"sh000001":{"stockId":"1000001","maket":"1","zd":"-0.34","stockCode":"000001","amount":"6.80亿","highPrice":"3227.21","currentPrice":"3213.13","closePrice":"3224.12","type":"zszs","stockName":"上证指数"},"sz399001":{"stockId":"0399001","maket":"0","zd":"-0.64","stockCode":"399001","amount":"9.59亿","highPrice":"10594.44","currentPrice":"10526.08","closePrice":"10592.35","type":"zszs","stockName":"深证成指"}}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * stockId : 1000001
         * maket : 1
         * zd : -0.34
         * stockCode : 000001
         * amount : 6.80亿
         * highPrice : 3227.21
         * currentPrice : 3213.13
         * closePrice : 3224.12
         * type : zszs
         * stockName : 上证指数
         */

        public Sh000001Bean sh000001;
        public Sz399001Bean sz399001;
        /**
         * Sz399001Bean and Sh000001Bean have identical fields but are separate classes, so a field
         * added to one must also be added to the other to keep them alike.
         */
        public static class Sz399001Bean {
            /**
             * An int here, unlike the String isSuspended flag in ChooseStock.
             */
            public int isSuspended;
            public String stockId;
            /**
             * Keeps the spelling of the sample's key, maket.
             */
            public String maket;
            /**
             * Change values such as "-0.34" and every price are Strings. lowePrice and nowprice do
             * not appear in the sample.
             */
            public String zd;
            public String stockCode;
            public String amount;
            public String highPrice;
            public String currentPrice;
            public String closePrice;
            public String lowePrice;
            public String nowprice;
            public String type;
            public String stockName;
        }

        public static class Sh000001Bean {
            public int isSuspended;
            public String stockId;
            public String maket;
            public String zd;
            public String stockCode;
            public String amount;
            public String highPrice;
            public String currentPrice;
            public String closePrice;
            public String lowePrice;
            public String nowprice;
            public String type;
            public String stockName;
        }
    }
}
