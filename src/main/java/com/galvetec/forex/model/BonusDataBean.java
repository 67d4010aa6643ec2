/*
 * Response model for the user's bonus list, where each DataBean describes one bonus with its
 * status code, status text, dates and display details.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 体验金列表
 */

public class BonusDataBean extends BaseReasultBean {
    /**
     * id : 1
     * bonus_id : 20180131
     * bonus_name : 起航体验金
     * amount : 20000
     * status : 1
     * status_name : 已领取未使用
     * valid_end : 2018-01-31 20:50:10
     * acquire_time : 2018-01-01 20:50:00
     * pay_time : 2018-01-01 20:50:10
     */

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String bonus_id;
        public String bonus_name;
        public String amount;
        /**
         * status is an int code, and status_name carries its display text; the sample above pairs
         * status 1 with its text.
         */
        public int status;
        public String status_name;
        //领取开始时间
        public String acquire_start;
        //有效期结束时间
        public String valid_end;
        //领取时间
        public String acquire_time;
        //下发时间
        public String pay_time;

        public String pay_condition_name;

        public String bonus_desc;
        /**
         * redirect and cfd are int flags that read 0 when not set.
         */
        public int redirect;
        public int cfd;

    }
}
