/*
 * Response model for the list of bonus offers, one DataBean per offer; it extends BaseReasultBean
 * rather than BaseResultBean.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 体验金列表
 */

public class BonusCenterDataBean extends BaseReasultBean {

    /**
     * id : 1
     * num : 20180131
     * name : 起航体验金
     * amount : 0
     * acquire_mode : 1
     * acquire_start : 2018-01-31
     * acquire_end : 2018-01-31
     * pay_condition : 0
     */

    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String num;
        public String name;
        /**
         * amount, the acquire dates and pay_condition are strings, while acquire_mode and
         * is_receive are ints that read 0 when unset.
         */
        public String amount;
        public int acquire_mode;
        public String acquire_start;
        public String acquire_end;
        public String pay_condition;
        public String pay_condition_desc;
        public String status_name;
        public int is_receive;
    }
}
