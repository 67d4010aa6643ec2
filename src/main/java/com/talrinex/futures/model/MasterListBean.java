/*
 * Response bean listing users with avatar, nickname, sign and return statistics, one DataBean per
 * user.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class MasterListBean extends BaseResultBean {

    public List<DataBean> data;

    /**
     * Rates and counts marked num are still held as strings, so they need parsing before they are
     * compared or sorted.
     */
    public static class DataBean {

        /**
         * 个人头像
         */
        public String avatar;

        /**
         * 总回报率（num）
         */
        public String gross_rate;

        /**
         * 本月回报率（num）
         */
        public String monthly_rate;

        /**
         * 本月跟单量（num）
         */
        public String monthly_times;

        /**
         * 昵称
         */
        public String nick_name;

        /**
         * 简介
         */
        public String personal_sign;

        /**
         * 用户ID
         */
        public String user_id;
    }
}
