/*
 * Holds one configuration object as a single data item.
 */
package com.tech.galvetec.clicktowin.model;

import com.tech.galvetec.bean.BaseReasultBean;

public class ClickToWinConfigBean extends BaseReasultBean {

    public DataBean data;

    /**
     * All fields are strings left null until assigned, except QUOTE_PORT, which is an int and
     * starts at 0.
     */
    public static class DataBean {
        public String USE_JRJ_HANGQING;
        public String USE_JRJ_NEWS;
        public String FINDIP_URL;
        public String TALRINEX_WH_URL;
        public String TIGER_WH_URL;
        public String APP_WWW_URL;
        public String QUOTE_HOST;
        public int QUOTE_PORT;
        public String APP_ZUAN_URL;
        public String HIDE_QQ;
        public String VOICE_BUTTON;
    }
}
