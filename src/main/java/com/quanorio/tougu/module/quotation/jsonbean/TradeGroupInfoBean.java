/*
 * Reply carrying one trade group's area, group id, name, user id and web id, all as strings over
 * the base result.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.jsonbean.BaseResultBean;

public class TradeGroupInfoBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public String area;
        public String group_id;
        public String name;
        public String userid;
        public String web_id;
    }
}
