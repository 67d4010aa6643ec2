/*
 * Holds a response with one data object; DataBean declares no fields itself, only a nested Bean
 * with string area id, name and type.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

public class CityBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {

        public static class Bean {
            public String area_id;
            public String name;
            public String type;
        }
    }
}
