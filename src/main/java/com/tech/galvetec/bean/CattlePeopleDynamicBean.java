/*
 * Response pairing a list of trade entries with a list of recommended users.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class CattlePeopleDynamicBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public List<GoodPlayerDataBean> entrust;
        public List<RecommendDataBean> recommend;
    }
}
