/*
 * Category detail response: the category's post summaries plus its own category record in catInfo.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 发帖详情列表
 */

public class TopicTypeDetailsListBean extends BaseReasultBean{

    public List<NewTopicDataBean> data;

    public TopicTypeDataBean catInfo;
}
