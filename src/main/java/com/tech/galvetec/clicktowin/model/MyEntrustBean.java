/*
 * Holds a list of entrust records and defines two int constants, 1 and 2.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的委托
 */

public class MyEntrustBean extends BaseReasultBean implements Serializable {

    public static final int TRIGGER_TYPE_IMMEDT = 1;
    public static final int TRIGGER_TYPE_TRIGGR = 2;

    public List<DataBean> data;

    /**
     * This Serializable class is not static, so serializing a DataBean also serializes the
     * MyEntrustBean that encloses it. That is why the outer class implements Serializable too.
     * Numeric fields start at 0 and string fields start empty.
     */
    public class DataBean implements Serializable {
        public String entrust_id = ""; // 委托编号
        public String stock_code = ""; // 股票代码
        public String stock_name = "";
        public String report_price = ""; // 委托价格
        public float trade_price; // 成交价格
        public float price; // 成交价格
        public String entrust_amount = ""; // 委托股数
        public String balance = "";
        public int type;
        public String remove = "";
        public float old_price;//原价
        public String position_type = "";
        public String cost = "";
        public int itemposition;
    }
}
