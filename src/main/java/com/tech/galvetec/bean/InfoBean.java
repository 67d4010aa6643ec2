package com.tech.galvetec.bean;

/**
 * Response wrapper whose data is a UserInfoBean.
 */
public class InfoBean extends BaseReasultBean {
    public UserInfoBean data;

    public InfoBean() {
    }

}
