/*
 * Result whose data member groups the user's profile strings with two nested objects, magicbox and
 * study. Every other field is typed as String, even follows, fans and threads, so any numeric use
 * needs parsing.
 */
package com.tech.galvetec.model;

public class MyCenterInfoDataBean extends BaseResultBean {

    public DataBean data;


    public static class DataBean {
        public MagicboxBean magicbox;
        public String myContest;
        public String avatar;
        public String nick;
        public String follows;
        public String zixuangu;
        public StudyBean study;
        public String threads;
        public String introduction;
        public String fans;
        public String shareApp;
        public String userName;

        /**
         * Groups status, dates, urls and a message as plain strings, with no defaults.
         */
        public static class MagicboxBean {

            public String status;
            public String end_time;
            public String buy_url;
            public String msg;
            public String name;
            public String index_url;
        }

        public static class StudyBean {

            public String btn_url;
            public String status;
            public String h5_url;
            public String name;
        }
    }
}
