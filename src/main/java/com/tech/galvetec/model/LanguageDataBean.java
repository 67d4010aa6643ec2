/*
 * Result object whose single data member groups eleven string fields with no defaults, so any
 * field the source omits stays null; common result fields come from BaseResultBean.
 */
package com.tech.galvetec.model;

public class LanguageDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String camp_kf;
        public String wx;
        public String wb;
        public String wx_service;
        public String reward_wx;
        public String reward_qq;
        public String kh_mobile;
        public String service_qq;
        public String kh_describe_dg;
        public String kh_describe_xsd;
        public String service_phone;
    }
}
