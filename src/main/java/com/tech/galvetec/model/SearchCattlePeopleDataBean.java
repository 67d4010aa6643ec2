/*
 * Search result holding a list of user entries with uid, user_id, username and group fields as
 * strings. myConcern is the only int field and defaults to 0.
 */
package com.tech.galvetec.model;

import java.util.List;

public class SearchCattlePeopleDataBean extends BaseResultBean {

    public String userID;
    public String name;

    public List<DataBean> data;


    public static class DataBean {

        public String uid;
        public String user_id;
        public String username;
        public String avatar;
        public String web_id;
        public String group_id;
        public String name;
        public String value;

        public int myConcern;
    }
}
