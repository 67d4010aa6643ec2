/*
 * Reply to a buy or sell trade request: the base result plus one data object. Every data field is
 * a string, including amount and prices, so callers must parse numbers themselves.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.google.gson.annotations.SerializedName;
import com.quanorio.tougu.jsonbean.BaseResultBean;

public class TradeBuySellResultBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public String id;
        public String uidString;
        public String webIdString;
        public String areaString;
        /**
         * Gson fills this field from the JSON key status, so the Java name can change but the key
         * cannot.
         */
        @SerializedName("status")
        public String statusX;
        public String amount;
        public String price;
        public String cj_price;
        public String entrust_bs;
        public String type;
        public String userid;

        public String share_title;
        public String share_desc;
        public String share_url;
    }
}
