/*
 * Result wrapper with a total count and a list of follow entries.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class AttentionFansDataListBean extends BaseReasultBean {

    public int total;
    public List<AttentionFansDataBean> data;
}
