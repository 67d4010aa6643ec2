/*
 * Response model for the pending order list, where each Serializable DataBean holds symbol,
 * decimal count, market and order prices, stop levels, ticket, volume and expiration.
 */
package com.galvetec.forex.model;

import com.tech.galvetec.model.BaseResultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 待下单列表及更新
 */

public class WaitingOrderDataBean extends BaseResultBean{

    /**
     * symbol : GBPAUDM
     * digits : 0
     * market_price : 1.64756
     * cmd : 4
     * symbol_cn : 现磅澳智能接话
     * open_time : 2017-11-01 16:07:00
     * sl : 22
     * open_price : 2
     * tp : 33
     * ticket : 32701
     * volume : 5
     * expiration : 0
     */

    public List<DataBean> data;

    public static class DataBean implements Serializable{
        public String symbol;
        public int digits;
        public float market_price;
        public int cmd;
        public String symbol_cn;
        public String open_time;
        public float sl;
        public float open_price;
        public float tp;
        public String ticket;
        public String volume;
        /**
         * expiration is a long, while volume and ticket stay strings; the sample shows expiration
         * 0.
         */
        public long expiration;
    }
}
