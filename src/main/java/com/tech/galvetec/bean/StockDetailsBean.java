/*
 * Result bean that pairs one StockDetailsTopBean summary with a StockDetailsListBean row list.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class StockDetailsBean extends BaseReasultBean {

    public StockDetailsTopBean data;
    public List<StockDetailsListBean> list;
    public String boxUser;
}
