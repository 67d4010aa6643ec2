package com.tech.galvetec.bean;

import java.util.List;

/**
 * Expert sections: each has a title, a type (its category, passed on as "cattle_people_type") and
 * the experts it lists.
 */
public class CattlePeopleListBean extends BaseReasultBean {

    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String type;
        public List<RecommendDataBean> list;
    }
}
