/*
 * Result holding a list of entries, each with a pic_url and a param string.
 */
package com.tech.galvetec.model;

import java.util.List;

public class TradeAdDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String pic_url;
        public String param;
    }
}
