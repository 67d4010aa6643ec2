/*
 * Remote configuration response with a single data block of switches, hosts, URLs and ports.
 */
package com.tech.galvetec.model;

import com.tech.galvetec.bean.BaseReasultBean;

/**
 * 各种配置
 */
public class ClickToWinConfigBean extends BaseReasultBean{

    public DataBean data;

    /**
     * Every switch and URL is a String. Only QUOTE_PORT and TALRINEX_HQ_PORT are ints.
     */
    public static class DataBean {

        public String USE_JRJ_HANGQING;
        public String TIGER_WH_URL;
        public String HIDE_QQ;
        public String USE_JRJ_NEWS;
        /**
         * Pairs with QUOTE_HOST. As an int it stays 0 when no value is set.
         */
        public int QUOTE_PORT;
        public String HIDE_CAMP;
        public String VOICE_BUTTON;
        public String FINDIP_URL;
        public String QUOTE_HOST;
        public String LOG_URL;
        public String APP_WWW_H5_URL;
        public String APP_M_H5_URL;
        public String APP_QH_URL;
        public String APP_ZUAN_URL;
        public String APP_QH_SOCKET_IP;
        /**
         * Unlike QUOTE_PORT and TALRINEX_HQ_PORT, this port is kept as a String, so code using it
         * must convert it.
         */
        public String APP_QH_SOCKET_PORT;
        public String APP_WWW_URL;
        public int TALRINEX_HQ_PORT;
        public String CAMP_URL;
        public String TALRINEX_HQ_IP;
        public String TALRINEX_WH_URL;
        public String HIDE_ANDROID;
    }
}
