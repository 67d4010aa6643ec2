/*
 * Result wrapper holding post summaries for new-topic listings.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 新主题列表
 */

public class NewTopicListBean extends BaseReasultBean{

    public List<NewTopicDataBean> data;
}
