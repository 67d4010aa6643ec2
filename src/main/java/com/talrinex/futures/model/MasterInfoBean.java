/*
 * Response bean with one user's profile and return statistics. The same seven fields appear per
 * entry in MasterListBean.
 */
package com.talrinex.futures.model;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class MasterInfoBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String monthly_rate;
        public String personal_sign;
        public String gross_rate;
        public String nick_name;
        public String avatar;
        public String monthly_times;
        public String user_id;
    }
}
