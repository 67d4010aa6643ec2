/*
 * Result whose DataBean declares no instance fields. Its nested Bean describes one entry with
 * area_id, id, prefix and name, plus an isSelect flag.
 */
package com.tech.galvetec.model;

public class SchoolDataBean extends BaseResultBean {


    public DataBean data;

    public static class DataBean {

        public static class Bean {
            public String area_id;
            public String id;
            public String prefix;
            public String name;
            /**
             * A boolean that defaults to false when not set.
             */
            public boolean isSelect;
        }
    }
}
