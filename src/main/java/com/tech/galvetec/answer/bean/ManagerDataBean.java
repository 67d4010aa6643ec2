/*
 * Holds a response whose data is one user's profile: id, name, introduction, mobile number and qq,
 * all strings.
 */
package com.tech.galvetec.answer.bean;

import com.tech.galvetec.bean.BaseReasultBean;

public class ManagerDataBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public String user_id;
        public String user_name;
        public String introduction;
        public String mobile;
        public String qq;
    }
}
