/*
 * Holds one bank card record as a single data object, not a list.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 银行卡
 */

public class BankCardBean extends BaseReasultBean {

    public DataBean data;

    /**
     * All eight fields start as empty strings, so a field that is never assigned reads as empty
     * rather than null.
     */
    public class DataBean {
        public String card_id = "";
        public String card = "";
        public String name = "";
        public String card_text = "";
        public String is_default = "";
        public String last_charge_time = "";

        public String area_name = "";
        public String city_id = "";
    }
}
