/*
 * Result wrapper that adds a list of private-message entries to the inherited result fields.
 */
package com.tech.galvetec.community.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 我的私信列表
 */

public class MyMessageListBean extends BaseReasultBean{

    public List<MyMessageDataBean> data;
}
