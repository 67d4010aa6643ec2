/*
 * Response model for funds records: a mutable ArrayList of entries whose amount, date, status,
 * parity and direction are all strings.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.ArrayList;

/**
 * 个人中心——》资金记录
 */

public class CapitalRecordBean extends BaseReasultBean {

    /**
     * amount : 34.49
     * order_date : 2017-09-12 12:16
     * status : 失败
     * parity : 316.7
     * direction : 附加盈余
     */

    public ArrayList<DataBean> data;

    public static class DataBean {
        /**
         * amount and parity are strings, so arithmetic needs parsing first.
         */
        public String amount;
        public String order_date;
        public String status;
        public String parity;
        public String direction;
    }
}
