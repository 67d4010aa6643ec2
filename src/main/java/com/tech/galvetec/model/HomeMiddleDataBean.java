/*
 * Middle section of the trade home page. It holds one box with a picture URL and a param string,
 * plus the lists niuren, niugu and xly. Every value in the entry classes is a String, so numbers
 * and percentages need parsing before any math.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 交易首页中间页
 */

public class HomeMiddleDataBean extends BaseReasultBean {

    /**
     * status : 1
     * count : 1
     * data : {"box":[],"niuren":[],"niugu":[]}
     */

    public DataBean data;

    public static class DataBean {

        public BoxBean box;
        public List<NiurenBean> niuren;
        public List<NiuguBean> niugu;
        public List<XlyBean> xly;

        /**
         * Every field is a String, including quantities, prices and flags such as max_quantity,
         * money and box_flag.
         */
        public static class XlyBean {


            public String group_id;
            public String cover;
            public String max_quantity;
            public String member_quantity;
            public String money;
            public String introduction;
            public String name;
            public String original_price;
            public String u_user_name;
            public String web_id;
            public String category;
            public String box_flag;
            public String buttonTag;
            public String detail_url;
            public String leader_id;
            public String timeFlag;
            public String goto_lesson;
            public String box_url;
        }

        public static class BoxBean {


            public String pic_url;
            public String param;
        }


        /**
         * avatar : 123
         * username :
         * monthzzl : 0
         * zd : 0.00%
         * holding_days : 0
         * lastmonthup : -0.06%
         * trade_days : 1
         * zongup : +2.45%
         * from : niuren
         * successup : 0.00%
         * stock_name : 0.00%
         * etime :
         * stime :
         * avg_holding_days : null
         * uplimit_num : 0
         * trade_days_debug : 1
         * type : 1
         */

        public static class NiurenBean {
            /**
             * Percentages keep their sign and % sign, as in "+2.45%", and counts such as
             * trade_days are text too.
             */
            public String avatar;
            public String zongup;
            public String username;
            public String lastmonthup;
            public String zd;
            /**
             * The sample shows null for this value, so it can be null even when other fields are
             * set.
             */
            public String avg_holding_days;
            public String huiche;

            public String uplimit_num;
            public String web_id;
            public String stime;
            public String etime;
            public String successup;
            public String stock_name;
            public String holding_days;
            public String monthzzl;

            public String uid;
            public String type;
            public String trade_days;
            public String from;
            public String trade_days_debug;
            public String userID;
        }

        /**
         * zongup : -10.58%
         * volume : 500
         * zqlb : 0
         * price : 6.24
         * title : 吸血框架
         * type : 2
         * unick :
         */

        public static class NiuguBean {
            /**
             * Stock entry with code, type, price, volume and return Strings. The sample only lists
             * some of these fields, such as zongup, volume, price and title.
             */
            public String unick;

            public String stock_code;
            public String zongup;
            public String zqlb;
            public String price;
            public String zd;
            public String amount;
            public String currentPrice;
            public String type;
            public String stock_name;
            public String stock_type;
            public String volume;

            public String username;
            public String zhanbi;
            public String title;
            public String shijian;
        }
    }
}
