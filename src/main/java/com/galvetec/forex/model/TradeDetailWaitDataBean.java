/*
 * Response model for one pending order's details: prices, cmd code, symbol, stop levels, ticket,
 * volume, market price, mt4_id, expiration and decimal count.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

/**
 * 待下单详情响应Bean
 */

public class TradeDetailWaitDataBean extends BaseResultBean {
    /**
     * open_price : 1.747
     * cmd : 4
     * symbol : GBPAUDM
     * tp : 1.8
     * symbol_cn : 现磅澳智能接话
     * open_time : 2017-11-01 15:33:00
     * sl : 1.86
     * ticket : 32435
     * volume :5.0
     */

    public DataBean data;

    public static class DataBean {
        public double open_price;
        public int cmd;
        public String symbol;
        public double tp;
        public String symbol_cn;
        public String open_time;
        public double sl;
        public String ticket;
        /**
         * volume and market_price are strings, while open_price, tp and sl are doubles.
         */
        public String volume;
        public String market_price;
public String mt4_id;
        public int expiration;
        //未取后台返回的digits设置默认值为-1
        public int digits = -1;
    }
}
