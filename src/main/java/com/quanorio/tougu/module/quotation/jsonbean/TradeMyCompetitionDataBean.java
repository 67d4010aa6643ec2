/*
 * Reply listing the user's competitions. data is a list with one entry per competition, each
 * holding area, group id, name and web id as strings.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.jsonbean.BaseResultBean;

import java.util.List;

/**
 * 获取我的竞赛
 */
public class TradeMyCompetitionDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String area;
        public String group_id;
        public String name;
        public String web_id;
    }
}
