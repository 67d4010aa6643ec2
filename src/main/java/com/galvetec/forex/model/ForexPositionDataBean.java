/*
 * Response model for open positions: a list of Serializable DataBean entries, each describing one
 * position with its prices, profit, margin and contract data.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 当前持仓响应Bean
 */

public class ForexPositionDataBean extends BaseResultBean {

    /**
     * symbol : EURUSD
     * digits : 4
     * profit_currency : USD
     * cmd : 0
     * symbol_cn : 欧美
     * open_time : 2017-11-10 16:50:12
     * rateBid : 1.0
     * rateAsk : 1.0574
     * profit : -973.97
     * contract_size : 100000
     * open_price : 1.0627
     * margin_rate : 10.93
     * tp : 0
     * sl : 0
     * close_price : 1.0536
     * swaps : 0
     * stops_level : 0
     * commission : 0
     * ticket : 74
     * volume : 0.01
     * margin : 106.27
     */

    public List<DataBean> data;

    public static class DataBean implements Serializable {

        public String symbol;
        /**
         * Starts at -1, a value no real decimal count takes, so code can tell a digits value that
         * was never filled from a genuine 0.
         */
        public int digits = -1;
        public String profit_currency;
        public int cmd;
        public String symbol_cn;
        public String open_time;
        public float rateBid;
        public float rateAsk;
        public float profit;
        public double contract_size;
        public float open_price;
        /**
         * margin_rate is a string, while margin and the prices are floats.
         */
        public String margin_rate;
        public float tp;
        public float sl;
        public float close_price;
        public float swaps;
        public int stops_level;
        public float commission;
        public String ticket;
        public float volume;
        public float margin;

        /**
         * now_price starts at 0.0f until something assigns it; multiply is an int that reads 0
         * when unset.
         */
        public float now_price=0.0f;
        public int multiply;

    }
}
