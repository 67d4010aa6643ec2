/*
 * Today's signals: an update time plus stock entries with price, status, text and profit ratio.
 */
package com.tech.galvetec.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChooseSignalTodayDataBean extends BaseResultBean{

    public String updatetime;

    public List<DataBean> data;

    public static class DataBean {

        public String stkname;
        public String stkcode;
        public String market;
        public String priceDisp;
        /**
         * Without this rename Gson would see two fields named status, the inherited int and this
         * one, and would reject the class.
         */
        @SerializedName("status")
        public String statusX;
        public String text;
        public String profitRatio;
    }
}
