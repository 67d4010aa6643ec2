/*
 * Market list response: data holds FuturesBean rows, and tab holds product tabs, each with product
 * and exchange ids.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。

public class MarketDataBean extends BaseResultBean {

    public List<FuturesBean> data;
    public List<TabBean> tab;

    public static class TabBean
    {
        public String product_id;
        public String product_name;
        public String exchange_id;
    }

}
