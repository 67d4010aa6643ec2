package com.quanorio.tougu.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HangqingDetailsDataBean extends BaseResultBean {

    public HangQingDetailsBean data;

    /** 行情详情 */
    public static class HangQingDetailsBean {
        public String stock_code;
        public String stock_type;
        public int zixuangu;
        public int optional_id;
        public String url;

        public String valid;
        public String isAlertStock;

        public IsTradeTimeNewBean is_trade_time_new;

        /**
         * These flags are booleans defaulting to false, unlike the String flags valid and
         * isAlertStock.
         */
        public boolean isFirstTradeDayInWeek;
        public boolean isFirstTradeDayInMonth;

        /** The trading robots that can be picked for this stock. */
        public RobotListBean robot_list;

        public static class RobotListBean {
            public List<ListBean> list;

            /** One robot: name, picture address, "1" when picked, and the line shown for it. */
            public static class ListBean {
                public String name;
                public String cover;
                public String select;
                public String msg;
            }
        }

        public static class IsTradeTimeNewBean {

            /**
             * Read from the JSON key "status". It is a String, unlike the int status in
             * BaseResultBean.
             */
            @SerializedName("status")
            public String statusX;
            public String msg;
        }
    }
}
