/*
 * Competition search result holding a list of entries with string fields. The exceptions are
 * g_type and statusX, which are ints.
 */
package com.tech.galvetec.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SearchCompetitionDataBean extends BaseResultBean {

    public String userID;
    public String name;
    public List<DataBean> data;


    public static class DataBean {

        public String capital;
        public String group_id;
        public String web_id;
        public int g_type;
        public String name;
        public String type;
        public String add_time;
        public String cover;
        public String category;
        public String is_end;
        public String username;
        /**
         * fastjson maps the JSON key "status" onto statusX. Renaming the field therefore does not
         * change the key, but the mapping holds only when fastjson does the parsing.
         */
        @JSONField(name = "status")
        public int statusX;
        public String startTime;
        public String endTime;
        public String detailUrl;
        public String s_name;
        public String status_text;
    }
}
