/*
 * Maps a grouped hot-stock response: data is a list of groups, each with a title, a type key and a
 * list of stock rows. Every row value is a String, so the masked "****" prices and "015万手" volumes
 * in the sample parse without error.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class HotStockBean extends BaseReasultBean {

    /**
     * status : 1
     * info : 操作成功
     * data : [{"title":"擦好嘴","type":"cmt","list":[{"stock_code":"000564","stock_name":"江山欧派","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"002139","stock_name":"拓邦股份","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"000783","stock_name":"长江证券","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"002617","stock_name":"露笑科技","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"}]},{"title":"牛人在买","type":"nick_buy","list":[{"stock_code":"603263","stock_name":"arst","stock_type":"sh","currentPrice":"****","volume":"015万手","type":"buy","zqlb":"--","zd":"****"}]},{"title":"牛人在卖","type":"nick_sell","list":[{"stock_code":"000723","stock_name":"美锦能源","stock_type":"sz","currentPrice":"****","volume":"015万手","type":"sell","zqlb":"--","zd":"****"}]}]
     */

    public List<DataBean> data;

    /**
     * One group. In the sample its type is cmt, nick_buy or nick_sell, and title is its text
     * label.
     */
    public static class DataBean {
        /**
         * title : 擦好嘴
         * type : cmt
         * list : [{"stock_code":"000564","stock_name":"江山欧派","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"002139","stock_name":"拓邦股份","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"000783","stock_name":"长江证券","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"},{"stock_code":"002617","stock_name":"露笑科技","stock_type":"sz","currentPrice":"****","volume":"015万手","zqlb":"--","zd":"****"}]
         */

        public String title;
        public String type;
        /**
         * Rows in response order. A group can hold one row or several, as the sample shows with
         * four and with one.
         */
        public List<ListBean> list;

        public static class ListBean {
            /**
             * stock_code : 000564
             * stock_name : 江山欧派
             * stock_type : sz
             * currentPrice : ****
             * volume : 015万手
             * zqlb : --
             * zd : ****
             * type : buy
             */

            public String stock_code;
            public String stock_name;
            public String stock_type;
            /**
             * currentPrice and zd stay strings because the sample sends "****" in place of
             * numbers.
             */
            public String currentPrice;
            public String volume;
            public String zqlb;
            public String zd;
            /**
             * In the sample, row type appears only in the nick_buy and nick_sell groups, as buy or
             * sell. cmt rows leave it null.
             */
            public String type;
        }
    }
}
