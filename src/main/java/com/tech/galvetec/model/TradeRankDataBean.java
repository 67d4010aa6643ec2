/*
 * Ranking result holding a list of entries with uid, web_id, username, orderName, yinglilv and
 * avatar strings. isNew and rankUrl sit at the top level.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

public class TradeRankDataBean extends BaseReasultBean {

    public String isNew;
    public String rankUrl;
    public List<DataBean> data;

    public static class DataBean {

        public String uid;
        public String web_id;
        public String username;
        public String orderName;
        public String yinglilv;
        public String avatar;
    }
}
