/*
 * Response whose data is a flat list of StockBean quotes.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class ChooseOrHotListStockBean extends BaseReasultBean {

    public List<StockBean> data;
}
