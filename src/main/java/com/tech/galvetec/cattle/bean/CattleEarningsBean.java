/*
 * Describes a response whose data list holds rows combining user, stock and holding-period values.
 * The parent class supplies the status, info and count fields that callers check before reading
 * data.
 */
package com.tech.galvetec.cattle.bean;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class CattleEarningsBean extends BaseReasultBean {

    public List<DataBean> data;

    /**
     * Every value arrives as a String with no conversion. Any arithmetic or sorting on fields such
     * as holding_days or trade_days must parse them first and must handle null for keys the
     * response omitted.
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
        public String guanzhu;
        public String stock_code;
        public String stock_name;
        public String zd;
        public String successup;
        public String stime;
        public String etime;
        public String holding_days;
        public String avg_holding_days;
        public String trade_days;
        public String from;
        public String market;
        public String zqlb;
        public String stock_type;
        public String uplimit_num;
        public String huiche;
        public String com_id;
    }
}
