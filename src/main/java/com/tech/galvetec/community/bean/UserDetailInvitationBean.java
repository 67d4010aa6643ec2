package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 获取用户详情
 */

public class UserDetailInvitationBean extends BaseReasultBean {
    /**
     * A single object, not a list like the other community beans.
     */
    public UserDetailInvitationDataBean data;
}
