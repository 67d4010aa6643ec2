/*
 * Comparison result whose data member holds two records with identical fields, my and pk. It also
 * holds an ad entry, a pk_result string and a zst chart block. Every field in the two records is a
 * String.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class PkResultBean extends BaseReasultBean {

    public DataBean data;


    public static class DataBean {

        public MyBean my;
        public PkBean pk;

        public AdBean ad;
        public String pk_result;
        public ZstBean zst;

        /**
         * MyBean and PkBean declare the same eight fields but are distinct types, so one cannot be
         * assigned to the other.
         */
        public static class MyBean {

            public String avg_day_pro;
            public String rates_pk_res;
            public String successup_pk_res;
            public String avg_day_pk_res;
            public String successup;
            public String rates;
            public String nike;
            public String avatar;

        }

        public static class PkBean {

            public String avg_day_pro;
            public String rates_pk_res;
            public String successup_pk_res;
            public String avg_day_pk_res;
            public String successup;
            public String rates;
            public String nike;
            public String avatar;

        }

        public static class AdBean {

            public String url;
            public String name;
        }

        /**
         * Four string bounds and a list of points, where each point carries a time string and two
         * floats named my and pk.
         */
        public static class ZstBean {

            public String my_zongup_max;
            public String my_zongup_min;
            public String pk_zongup_max;
            public String pk_zongup_min;
            public List<ListBean> list;

            public static class ListBean {

                public String time;
                /**
                 * Unlike the string fields elsewhere in the class, these are floats and default to
                 * 0 when absent.
                 */
                public float my;
                public float pk;
            }
        }
    }
}
