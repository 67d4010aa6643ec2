/*
 * Response with a top-level count read from the key "count" and three lists of
 * StockDetailsListBean, which EntrustRevokeMoreAdater shows as its three fixed rows.
 */
package com.tech.galvetec.model;

import com.google.gson.annotations.SerializedName;
import com.tech.galvetec.bean.StockDetailsListBean;

import java.util.List;

@SuppressWarnings("ALL")
public class EntrustRevokeMoreBean extends BaseResultBean {

    @SerializedName("count")
    public int countX;
    public DataBean data;

    public static class DataBean {
        public List<StockDetailsListBean> kcwt;
        public List<StockDetailsListBean> jrcj;
        public List<StockDetailsListBean> ycd;
    }
}
