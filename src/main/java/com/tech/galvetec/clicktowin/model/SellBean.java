/*
 * Holds one page of holding records, with page and allPage counters and a list of entries.
 * TurnToTNDialog reads an entry's tonPrincipal and tonFloat fields directly into its message text.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.io.Serializable;
import java.util.List;

/**
 * 买入记录
 */

public class SellBean extends BaseReasultBean {

    public int page;
    public int allPage;
    public List<DataBean> data;

    /**
     * Serializable and static, so an entry can be handed on by itself without its SellBean. Every
     * string starts null except btn_en_status, which starts empty; itemposition starts at 0.
     */
    public static class DataBean implements Serializable {
        public String stock_code; // <!--股票代码-->
        public String stock_name; // <!--股票名字-->
        public String deposit; // <!--保证金-->
        public String amount; // <!--委托股数-->
        public String profit; // <!--盈亏-->
        public String trading_id; // <!--交易编号-->
        public String add_bond_money; // <!--追加保证金金额-->
        public String balance; // <!--结余-->
        public String float_deposit; // <!--追加保证金-->
        public String defer_day; // <!--累积延期天数-->
        public String entrust_id; // <!--委托编号-->
        public String en_status; // <!--是否委托撤销-->
        public String trade_price; // <!--成交价格-->
        public String report_price; // <!--委托价格-->
        public String status; // <!--状态-->
        public String defer_end; // <!--递延费用结算日-->
        public String buy_price; // <!--买入价格-->
        public String buy_time; // <!--买入日期-->
        public String stock_code_no_type;
        public String is_forbid;
        public String position_type;
        public String old_price;
        public String other_type;
        /**
         * Passed as a string as-is into TurnToTNDialog's text, so a null value shows there as the
         * text null.
         */
        public String tonPrincipal;//应追保证金
        public String tonFloat;//到净资产
        public int itemposition;
        public String is_auto_deposit;

        public String btn_en_status = "";//卖出/撤单按钮的可用状态
    }
}
