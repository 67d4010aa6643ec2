/*
 * Maps a three-level response: data holds a valid int and a list of groups, and each group has a
 * totalNum, an updateTime string and its own list of stock items. Gson fills the nesting by field
 * types, so the list inside ListBeanX must stay List<ListBean> for the items to parse.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class MoreMenuBean extends BaseReasultBean {


    /**
     * status : 1
     * info :
     * data : {"valid":1,"list":[{"list":[{"stkcode":"000338","priceDisp":"5.99","market":"SZ","profitRatio":"5.1%","stkid":"28138445","signalType":"0","price":"5.99","stktype":"ab","stkname":"潍柴动力"},{"stkcode":"601988","priceDisp":"2.98","market":"SH","profitRatio":"-17.7%","stkid":"28156917","signalType":"0","price":"2.98","stktype":"ah","stkname":"中国银行"},{"stkcode":"512880","priceDisp":"0.835","market":"SH","profitRatio":"-12.1%","stkid":"89003288","signalType":"0","price":"0.835","stktype":"fs","stkname":"证券ETF"},{"stkcode":"510630","priceDisp":"1.443","market":"SH","profitRatio":"0.0%","stkid":"89061542","signalType":"0","price":"1.443","stktype":"fs","stkname":"支付ETF"}],"totalNum":2,"updateTime":"2019-03-27 08:51:22"},{"list":[{"stkcode":"530039","priceDisp":"1.896","market":"SH","profitRatio":"-11.9%","stkid":"30039527","signalType":"0","price":"1.896","stktype":"lc","stkname":"迈富达产"}],"totalNum":1,"updateTime":"2019-03-27 08:51:22"}]}
     */

    public DataBean data;

    /**
     * valid is an int, so a sample value of 1 compares as a number, not as the string "1".
     */
    public static class DataBean {
        /**
         * valid : 1
         * list : [{"list":[{"stkcode":"000338","priceDisp":"5.99","market":"SZ","profitRatio":"5.1%","stkid":"28138445","signalType":"0","price":"5.99","stktype":"ab","stkname":"潍柴动力"},{"stkcode":"601988","priceDisp":"2.98","market":"SH","profitRatio":"-17.7%","stkid":"28156917","signalType":"0","price":"2.98","stktype":"ah","stkname":"中国银行"},{"stkcode":"512880","priceDisp":"0.835","market":"SH","profitRatio":"-12.1%","stkid":"89003288","signalType":"0","price":"0.835","stktype":"fs","stkname":"证券ETF"},{"stkcode":"510630","priceDisp":"1.443","market":"SH","profitRatio":"0.0%","stkid":"89061542","signalType":"0","price":"1.443","stktype":"fs","stkname":"支付ETF"}],"totalNum":2,"updateTime":"2019-03-27 08:51:22"},{"list":[{"stkcode":"530039","priceDisp":"1.896","market":"SH","profitRatio":"-11.9%","stkid":"30039527","signalType":"0","price":"1.896","stktype":"lc","stkname":"迈富达产"}],"totalNum":1,"updateTime":"2019-03-27 08:51:22"}]
         */

        public int valid;
        public List<ListBeanX> list;

        /**
         * One group. totalNum and updateTime arrive with the group and are not computed from its
         * items.
         */
        public static class ListBeanX {
            /**
             * list : [{"stkcode":"000338","priceDisp":"5.99","market":"SZ","profitRatio":"5.1%","stkid":"28138445","signalType":"0","price":"5.99","stktype":"ab","stkname":"潍柴动力"},{"stkcode":"601988","priceDisp":"2.98","market":"SH","profitRatio":"-17.7%","stkid":"28156917","signalType":"0","price":"2.98","stktype":"ah","stkname":"中国银行"},{"stkcode":"512880","priceDisp":"0.835","market":"SH","profitRatio":"-12.1%","stkid":"89003288","signalType":"0","price":"0.835","stktype":"fs","stkname":"证券ETF"},{"stkcode":"510630","priceDisp":"1.443","market":"SH","profitRatio":"0.0%","stkid":"89061542","signalType":"0","price":"1.443","stktype":"fs","stkname":"支付ETF"}]
             * totalNum : 2
             * updateTime : 2019-03-27 08:51:22
             */

            public int totalNum;
            public String updateTime;
            public List<ListBean> list;

            /**
             * One stock item. Every field is a String, including the price values and signalType.
             */
            public static class ListBean {
                /**
                 * stkcode : 000338
                 * priceDisp : 5.99
                 * market : SZ
                 * profitRatio : 5.1%
                 * stkid : 28138445
                 * signalType : 0
                 * price : 5.99
                 * stktype : ab
                 * stkname : 潍柴动力
                 */

                public String stkcode;
                public String priceDisp;
                /**
                 * market arrives upper case in the sample ("SZ", "SH"), while other beans carry
                 * lower-case "sz"/"sh" in stock_type. Comparing across beans therefore needs a
                 * case-insensitive check.
                 */
                public String market;
                /**
                 * profitRatio keeps its sign and percent mark, e.g. "-17.7%", so strip the "%"
                 * before parsing it as a number.
                 */
                public String profitRatio;
                /**
                 * stkid is a separate id from stkcode. In the sample, "28138445" goes with code
                 * "000338".
                 */
                public String stkid;
                public String signalType;
                /**
                 * price and priceDisp both read "5.99" in the first sample item, and "0.835" for
                 * an item with three decimals.
                 */
                public String price;
                public String stktype;
                public String stkname;
            }
        }
    }
}
