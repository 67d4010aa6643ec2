/*
 * Account-opening listing. It holds groups with a title, URL and category, and each group holds
 * entries with trade, sign, type, colour, logo, text and an h5 link. Status, count and info come
 * from BaseResultBean.
 */
package com.tech.galvetec.model;

import java.util.List;

public class AllOpenAccountDataBean extends BaseResultBean{

    public List<DataBean> data;

    public static class DataBean {

        public String title;
        public String url;
        public String category;


        public List<ListBean> list;

        public static class ListBean {
            public String trade;
            public String sign;
            public int type;
            public String color;
            public String logo;
            public String title;
            public String desc;
            public String h5;
        }
    }
}
