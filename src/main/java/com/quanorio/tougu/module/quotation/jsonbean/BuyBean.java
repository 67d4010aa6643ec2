/*
 * Response bean for a buy query, made of BaseResultBean's fields plus one nested BuyInfoBean in
 * the public data field. Every BuyInfoBean value is a String, prices and amounts included, so
 * callers parse the numbers themselves, and a field that is never set stays null.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.jsonbean.BaseResultBean;

public class BuyBean extends BaseResultBean {

    public BuyInfoBean data;

    public static class BuyInfoBean {
        public String type;
        public String maxBuyAmount;
        public String frozen_amount;
        public String all_balance;
        public String ykCB;
        public String zd;
        public String highPrice;
        public String lowePrice;
        public String nowPrice;
        public String valid;
        public String frozen_balance;
        public String minBuyAmount;
        public String this_stock_balance;
        public String closePrice;
        public String declineLimit;
        public String surgedLimit;

    }
}
