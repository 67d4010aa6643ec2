/*
 * Response with base result fields and one data object holding two lists: banner entries of five
 * string fields each, and entries that pair a name with a type, both as strings.
 */
package com.tech.galvetec.model;

import java.util.List;

public class CourseHomeBannerData extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public List<BannerBean> banner;
        public List<ListBean> list;

        public static class BannerBean {

            public String source;
            public String description;
            public String source_url;
            public String ad_id;
            public String car_sort;
        }

        public static class ListBean {

            public String name;
            public String type;
        }
    }
}
