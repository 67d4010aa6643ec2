/*
 * Holds the mobile and email values returned in a single data object.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 获取账户信息
 */

public class DDZForgetPwdBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public String mobile;
        public String email;
    }
}
