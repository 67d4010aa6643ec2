/*
 * Describes a response whose data list holds per-user rows, with the parent class supplying
 * status, info and count.
 */
package com.tech.galvetec.cattle.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class HomeCattleBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * The row shares most fields with CattleEarningsBean.DataBean but carries type and
     * trade_days_debug. It has no stock_code, market, zqlb, guanzhu, stock_type or com_id, so
     * those keys are dropped when parsing.
     */
    public static class DataBean {

        public String userID;
        public String uid;
        public String web_id;
        public String username;
        public String avatar;
        public String lastmonthup;
        public String monthzzl;
        public String zongup;
        public String trade_days_debug;
        public String type;
        public String stock_name;
        public String zd;
        public String successup;
        public String stime;
        public String etime;
        public String holding_days;
        public String avg_holding_days;
        public String trade_days;
        public String uplimit_num;
        public String huiche;
        public String from;
    }
}
