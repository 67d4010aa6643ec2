/*
 * Position share result whose data member holds group_info and stock_list. group_info is a flat
 * set of string fields. stock_list pairs a count string with a list of PositionListBean.
 */
package com.tech.galvetec.model;

import com.google.gson.annotations.SerializedName;
import com.tech.galvetec.bean.PositionListBean;

import java.util.List;

public class TradePositionShareData extends BaseResultBean {

    public DataBean data;


    public static class DataBean {

        public GroupInfoBean group_info;
        public StockListBean stock_list;


        public static class GroupInfoBean {

            public String lastmonthup;
            public String user_title;
            public String cangwei;
            public String all_profit;
            public String avatar;
            public String user_title_type;
            public String day_profit_percent;
            public String zongup;
            public String nick_name;
            public String successup;
            public String group_name;
        }

        public static class StockListBean {
            /**
             * Gson maps the JSON key "count" onto countX, so renaming the field does not change
             * the key. The mapping holds only when Gson does the parsing.
             */
            @SerializedName("count")
            public String countX;
            public List<PositionListBean> list;


        }
    }
}
