/*
 * Response with a list of user entries and a selection flag on each entry.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class CattlePeopleDataBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String uid;
        public String username;
        public String avatar;
        public String userID;
        public String zongup;
        public String type;
        public String title;
        /**
         * Starts true for each entry unless the JSON sets it.
         */
        public boolean isCheck = true;
    }
}
