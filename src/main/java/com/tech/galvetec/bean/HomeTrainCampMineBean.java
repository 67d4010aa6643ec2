/*
 * Response with a count and a list of entries, each naming a type, status, url, mode and cover.
 */
package com.tech.galvetec.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeTrainCampMineBean extends BaseReasultBean{

    public DataBean data;

    public static class DataBean {
        /**
         * Gson reads the JSON key "count" into countX and "status" into statusX through these
         * annotations, even though the Java names differ.
         */
        @SerializedName("count")
        public int countX;
        public List<ListBean> list;

        public static class ListBean {
            public String name;
            public String type;
            @SerializedName("status")
            public String statusX;
            public String url;
            public String mode;
            public String cover;
        }
    }
}
