/*
 * Response shape for a course list: it inherits the base result fields and nests a data object
 * holding a count plus a list of course entries.
 */
package com.tech.galvetec.bean;

import com.google.gson.annotations.SerializedName;
import com.tech.galvetec.model.BaseResultBean;

import java.util.List;

public class HomeCourseMineBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        /**
         * Gson fills countX from the JSON key "count" through this annotation, so the field can be
         * renamed without changing the mapping.
         */
        @SerializedName("count")
        public int countX;
        public List<ListBean> list;

        public static class ListBean {

            public String buy_num;
            public String cover;
            public String introduction;
            public String user_id;
            public String lesson_id;
            public String lesson_url;
            public String title;
        }
    }
}
