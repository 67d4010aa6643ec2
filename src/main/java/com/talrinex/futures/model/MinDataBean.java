/*
 * Minute-chart response: data holds MinutesBean points, with preSettlementPrice, trade_min,
 * trade_time and precision alongside.
 */
package com.talrinex.futures.model;

import com.talrinex.futures.model.mychartmodel.MinutesBean;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class MinDataBean extends BaseResultBean {

    public List<MinutesBean> data;

    /**
     * A float, unlike the string-typed prices in ContractQuotionDataBean.
     */
    public float preSettlementPrice;

    /**
     * 开盘时间
     */
    public int trade_min;

    /**
     * 正则匹配时间轴
     */
    public String trade_time;

    /**
     * 精度
     */
    public int precision;
}
