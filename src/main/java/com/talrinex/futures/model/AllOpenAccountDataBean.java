/*
 * Response bean whose data list holds display entries, each with a title, description, color,
 * logo, an h5 string and an integer type.
 */
package com.talrinex.futures.model;

import java.util.List;

public class AllOpenAccountDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String title;
        public String desc;
        public String color;
        public String logo;
        public String h5;
        public int type;
    }
}
