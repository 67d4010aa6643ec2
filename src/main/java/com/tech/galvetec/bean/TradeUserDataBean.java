/*
 * Result bean for the user's trading page. It carries one DataBean with profile text, return rates
 * and ranks, balances, jump URLs and three nested blocks: the current group, a pop-up tip and a
 * bottom ad. Almost every value is a String, so numbers and rates must be parsed before any
 * arithmetic. The nested types are plain holders with no behaviour, so reading or filling them
 * needs no particular call order.
 */
package com.tech.galvetec.bean;

public class TradeUserDataBean extends BaseReasultBean {

    /**
     * This field is held as text and must be parsed before it can be compared against elapsed
     * seconds.
     */
    public String freshSecond;//下拉刷新最小时间间隔 秒
    public DataBean data;

    public static class DataBean {
        public String uid;
        public String username;
        public String avatar;
        public String unick;
        public String introduction;
        public String boxUrl; // 玩法介绍结算规则跳转地址
        public String successup;//成功率
        public String lastweekup;//近两周收益率
        public String lastmonthup;//月收益
        public String zongup;//总收益
        public String zongup_phb;//总收益排名
        public String new_phb;//最新总排名
        public String month_phb;//月排名
        /**
         * The three balance fields and cangwei are strings, unlike any numeric type, so formatting
         * is left to whoever displays them.
         */
        public String stock_balance;
        public String all_balance;
        public String frozen_balance;
        public String cangwei;
        public String day_profit;//下方当日盈亏

        public String day_profit_percent;
        public String all_profit;
        public String phbUrl;//排名更多跳转地址
        public String zcfxUrl;//不好分析跳转地址
        public String myGroupUrl;//当前比赛跳转地址
        public String group_prizes_detail;

        public BottomAdBean bottom_ad;

        public GroupBean group;
        /**
         * The field is spelled popTip while its class is PoptipBean, so anything that maps by
         * field name must use popTip.
         */
        public PoptipBean popTip;

        public static class PoptipBean {
            /**
             * type is an int, and it is one of the only two int fields in this file, alongside
             * GroupBean.statusInt.
             */
            public int type;
            public String pic_url;
            public String h5_url;
            public String content;
        }

        public static class GroupBean {
            public String name;
            public String zhuangtai;
            /**
             * The numeric status sits beside the String zhuangtai. The values listed here stop at
             * 1, whereas TradeMyCompetitionDataBean's comment also lists 2.
             */
            public int statusInt;//比赛状态 -1：报名中；0：未开始；1：直播中
            public String group_id;
            public String web_id;
            public String is_award;
            public String groupTip;//信息文案
            public String groupOtherInfo;//显示其他比赛
            public String shareUrl;
            public String shareTitle;
            public String shareDesc;
        }

        /**
         * The ad block holds an image URL and one opaque param string.
         */
        public static class BottomAdBean {
            public String pic_url;
            public String param;

        }


    }
}
