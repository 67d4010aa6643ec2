/*
 * Response model for an order result: one DataBean with open price, action code, symbol names,
 * margin rate, stop levels, open time, margin, ticket and volume.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 交易下单响应Bean 平仓时调用
 */

public class TradeResultDataBean extends BaseResultBean {


    /**
     * data : {"open_price":1.747,"action":2,"symbol":"GBPAUDM","symbol_cn":"现磅澳智能接话","margin_rate":16.4,"sl":0,"open_time":"2017-11-01 18:53:16","tp":0,"margin":622.67,"ticket":"32443","volume":"5.0"}
     */

    public DataBean data;

    public static class DataBean {
        /**
         * open_price : 1.747
         * action : 2
         * symbol : GBPAUDM
         * symbol_cn : 现磅澳智能接话
         * margin_rate : 16.4
         * sl : 0
         * open_time : 2017-11-01 18:53:16
         * tp : 0
         * margin : 622.67
         * ticket : 32443
         * volume : 5.0
         */

        public double open_price;
        public int action;
        public String symbol;
        public String symbol_cn;
        public double margin_rate;
        public double sl;
        public String open_time;
        public double tp;
        /**
         * margin is a float, while the other prices and rates are doubles; ticket and volume are
         * strings.
         */
        public float margin;
        public String ticket;
        public String volume;
        /**
         * Starts at -1, so code can tell a decimal count that was never set from a real 0.
         */
        public int digits = -1;
    }
}
