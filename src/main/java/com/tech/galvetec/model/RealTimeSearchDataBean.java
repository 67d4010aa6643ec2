/*
 * Search result with three lists under data: stock, group and niuren. The outer userID and name
 * sit beside the inherited result fields. Each entry type carries a ROW_NUMBER string.
 */
package com.tech.galvetec.model;

import java.util.List;

public class RealTimeSearchDataBean extends BaseResultBean {

    public String userID;
    public String name;

    public DataBean data;


    public static class DataBean {
        public List<StockBean> stock;
        public List<GroupBean> group;
        public List<NiurenBean> niuren;

        public static class StockBean {

            // 00 A股 01 债券
            public String zqlb;
            public String pinyin;
            public String stock_name;
            public String stock_code;
            // 是否已自选
            public int myZixuangu;
            // SZ/SH
            public String stock_type;
            /**
             * An int, not set by any code here, so it stays 0 unless the source supplies it.
             */
            public int position;

            public String ROW_NUMBER;
        }

        public static class GroupBean {

            public String group_id;
            public String name;
            public String cover;
            public String web_id;
            /**
             * An int here, while other beans in this package hold add_time as a String.
             */
            public int add_time;
            public String ROW_NUMBER;
        }

        public static class NiurenBean {

            public String ROW_NUMBER;
            public String uid;
            public String username;
            public String avatar;
            /**
             * web_id is an int in NiurenBean but a String in GroupBean, so the two cannot be
             * compared directly.
             */
            public int web_id;
        }
    }
}
