package com.tech.galvetec.model;

public class PushSettingBean {

    public int status;

    public DataBean data;

    public String info;


    public static class DataBean {
         // 否，1	是  神奇宝盒
        public int mmxh;
        //1=开启 权限的
        public int power;
        //1=开启 留言的
        public int thread;
        /**
         * Switch flags are ints; the comments above give 1 as enabled.
         */
        public int trade;

    }
}
