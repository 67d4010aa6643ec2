/*
 * Response bean listing asset records per user and item, with money, last_money and add time held
 * as strings.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class AssetItemBean extends BaseResultBean {


    public List<DataBean> data;

    /**
     * Declared without static, so each DataBean needs an enclosing AssetItemBean instance.
     */
    public class DataBean {
        public String user_id = "";
        public String item_id = "";
        public String type = "";
        public String type_name = "";
        public String money = "";
        public String last_money = "";
        public String add_time = "";
    }

}
