/*
 * Login response whose data object is what FuturesUserInfo.saveUserInfoParam persists, each field
 * under its own preferences key.
 */
package com.talrinex.futures.model;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class LoginBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public String user_id;
        public String token;
        public String avatar;
        public String user_name;
        public String nick_name;
        public String acct_id;
        public String personal_sign;
        public boolean isLogin;
    }
}
