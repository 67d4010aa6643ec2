/*
 * Login result that adds bindStatus and error to the fields inherited from BaseReasultBean, which
 * lives in the bean package and not the model package. Its data member carries the user's identity
 * strings, a token and a list of groups, each group holding group_id, name and web_id as strings.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class LoginBean extends BaseReasultBean {

    public int bindStatus;

    public String error;


    public DataBean data;


    public static class DataBean {
        public String digitalid;
        public String nickName;
        public String avatar;
        public String viewPage;
        public String userName;
        public String token;

        public List<GroupsBean> groups;

        public static class GroupsBean {
            public String group_id;
            public String name;
            public String web_id;
        }
    }
}
