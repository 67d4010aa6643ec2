/*
 * Result bean whose data is a list of DataBean entries, each holding a search_type, name and url
 * string.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class TopSearchCompetitionBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String search_type;
        public String name;
        public String url;
    }
}
