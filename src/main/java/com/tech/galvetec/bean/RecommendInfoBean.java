/*
 * Response whose data lists RecommendDataBean records.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class RecommendInfoBean extends BaseReasultBean {
    public List<RecommendDataBean> data;
}
