/*
 * User detail response. It combines the profile, a comparison block, and the user's threads and
 * replies as post summaries.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 获取用户详情
 */

public class UserDetailInvitationBean extends BaseReasultBean {
    public UserDetailInvitationDataBean data;

    /** 与沪深300的收益对比 */
    public UserDetailZsData zs;

    /** 发帖、回帖 */
    public List<NewTopicDataBean> thread;
    public List<NewTopicDataBean> post;
}
