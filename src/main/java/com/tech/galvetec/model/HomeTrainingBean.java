/*
 * Training column list for the trade home page. Each entry has group and web ids, cover,
 * introduction, name, u_user_name, button tag, detail link and prices, all as Strings.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 交易首页底部培训栏目
 */

public class HomeTrainingBean extends BaseReasultBean {


    public List<DataBean> data;

    public static class DataBean {

        public String group_id;
        public String cover;
        public String introduction;
        public String name;
        public String u_user_name;
        public String web_id;
        public String buttonTag;
        public String detail_url;
        public String money;
        public String original_price;
    }
}
