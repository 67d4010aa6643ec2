/*
 * Result whose DataBean declares no instance fields. Its nested Bean type describes one entry with
 * area_id, name and py_sort strings.
 */
package com.tech.galvetec.model;

public class ProvinceDataBean extends BaseResultBean {
    public DataBean data;

    public static class DataBean {
        public static class Bean {
            public String area_id;
            public String name;
            public String py_sort;
        }
    }
}
