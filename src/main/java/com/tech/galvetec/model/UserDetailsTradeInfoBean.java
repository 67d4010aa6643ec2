/*
 * User detail result with a share block of title, url and content at the top level beside data.
 * data holds many string fields plus nested glory and group objects. isFollow is its only int
 * field.
 */
package com.tech.galvetec.model;

public class UserDetailsTradeInfoBean extends BaseResultBean {

    public ShareBean share;
    public DataBean data;


    /**
     * Sits at the top level, not inside data, so readers of the share text take it from the result
     * itself.
     */
    public static class ShareBean {

        public String shareTitle;
        public String shareUrl;
        public String shareContent;
    }

    public static class DataBean {
        /**
         * zcfxUrl is a String like the other fields, and no default is set, so it stays null when
         * absent.
         */
        public String zcfxUrl;

        public String username;
        public String avatar;
        public String debug_day_profit;
        public GloryBean glory;
        public String introduction;
        public String lastdayup;
        public String uid;
        public GroupBean group;
        public String all_balance;
        public String cangwei;
        public String new_phb;
        public String month_phb;
        public String zjdate;
        public String zongup;
        public String tra_time;
        public String huiche;
        public String frozen_balance;
        public String stock_balance;
        public String starttradedate;
        public String day_profit_percent;
        public String yingdp;
        public String lastweekup;
        public String lasttradedate;
        public String unick;
        public String all_profit;
        public String lastmonthup;
        public String successup;
        /**
         * As an int, isFollow defaults to 0 when the source omits it.
         */
        public int isFollow;//是否被圈主关注 1关注 0未关注


        public static class GloryBean {

            public String pai;
            public String bang;
        }

        /**
         * GroupBean holds every field as a String, including statusInt.
         */
        public static class GroupBean {

            public String group_id;
            public String category;
            public String web_id;
            public String name;
            public String statusInt;
            public String zhuangtai;
        }
    }
}
