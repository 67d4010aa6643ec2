/*
 * Result holding a list of MyCompetitionDataBean entries, plus createGroupUrl and name strings at
 * the top level.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class MyCompetitionListBean extends BaseReasultBean {

    public String createGroupUrl;
    public String name;

    public List<MyCompetitionDataBean> data;

}
