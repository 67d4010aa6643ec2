/*
 * Result bean that carries a boxUser string, a time range, a position block and a list of entrust
 * rows.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class TradeEntrustBean extends BaseReasultBean {

    public String boxUser;
    public String start_time;
    public String end_time;

    public PositionDataBean.PositionInfoBean positionInfo;

    /**
     * The rows use the same StockDetailsListBean type as StockDetailsBean.list.
     */
    public List<StockDetailsListBean> data;


    public static class PositionInfoBean {

        public String boxUser;
        public String btn_url;

    }


}
