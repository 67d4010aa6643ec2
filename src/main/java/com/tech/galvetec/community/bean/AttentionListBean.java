/*
 * Result wrapper that pairs a list of feed post entries with a follow-state flag.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 关注列表
 */

public class AttentionListBean extends BaseReasultBean{

    public List<AttentionDataBean> data;

    /**
     * 关注状态。1：已关注 0：未关注
     */
    public int isconcer;
}
