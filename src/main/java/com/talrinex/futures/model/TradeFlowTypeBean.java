/*
 * Response bean listing flow types as id and display-name pairs.
 */
package com.talrinex.futures.model;

import java.util.List;

public class TradeFlowTypeBean extends BaseResultBean{

    public List<DataBean> data;

    public static class DataBean {
        public String type_id;
        public String type_name;
    }
}
