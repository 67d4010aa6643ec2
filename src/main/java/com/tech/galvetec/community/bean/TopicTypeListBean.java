/*
 * Result wrapper holding the list of post categories.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 帖子分类的列表
 */

public class TopicTypeListBean extends BaseReasultBean{

    public List<TopicTypeDataBean> data;
}
