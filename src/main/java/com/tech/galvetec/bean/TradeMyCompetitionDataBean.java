/*
 * Result bean that lists competitions. Each DataBean holds ids, a name, an award flag and a
 * status, and statusInt is its only int field while every other field is a String.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class TradeMyCompetitionDataBean extends BaseReasultBean{

    public List<DataBean> data;

    public static class DataBean {
        public String group_id;
        public String is_award;
        public String name;
        public String zhuangtai;
        public String web_id;
        /**
         * 比赛状态 -1：报名中；0：未开始；1：直播中；2：已结束；
         */
        public int statusInt;
    }
}
