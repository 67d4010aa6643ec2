/*
 * Configuration holder with no base class. It has three top-level strings and a list of ResultBean
 * records, and even flag-like values such as isLogin are kept as strings.
 */
package com.tech.galvetec.model;

import java.util.List;

/**
 * 基本的配置信息类
 */
public class BaseConfigBean {

    public String status;
    public String template;
    public String userQR;

    public List<ResultBean> result;

    public static class ResultBean {
        public String loginBgImg;
        public String startImg;
        public String headImg;
        public String meetName;
        public String appIcon;
        public String isLogin;
        public String language;
        public String id;
    }
}
