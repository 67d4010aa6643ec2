/*
 * Response model for closed orders: an ArrayList of DataBean records, each one trade with open and
 * close prices, times, profit and close type; both the wrapper and the records are Serializable.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 历史订单
 */

public class HistoryOrderBean extends BaseReasultBean implements Serializable{

    /**
     * swaps : 0
     * volume : 0.1
     * commission : 0
     * profit : 7800
     * symbol : ETHBTCB
     * cmd : 1
     * symbol_cn : 以太币比特币
     * close_price : 0.75
     * expiration : 0
     * tp : 0
     * ticket : 29
     * open_time : 2017-10-11 15:39:33
     * close_time : 2017-11-08 19:17:52
     * sl : 0
     * open_price : 0.01
     * close_type : 0
     */

    public ArrayList<DataBean> data;


    public static class DataBean implements Serializable {

        /**
         * Only swaps, commission and profit are numeric; volume, the prices, sl, tp, cmd and
         * ticket are kept as strings and need parsing for arithmetic.
         */
        public float swaps;
        public String volume;
        public float commission;
        public float profit;
        public String symbol;
        public String cmd;
        public String symbol_cn;
        public String close_price;
        public String expiration;
        public String tp;
        public String ticket;
        public String open_time;
        public String close_time;
        public String sl;
        public String open_price;
        //0止盈，1止损，2平仓
        public String close_type;
        /**
         * is_from and master_name are strings, null until set.
         */
        public String is_from;
        public String master_name;
    }
}
