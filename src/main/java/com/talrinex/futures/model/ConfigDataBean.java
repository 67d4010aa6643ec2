/*
 * Response bean whose data object carries a single APP_QH_URL string.
 */
package com.talrinex.futures.model;

public class ConfigDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {

        public String APP_QH_URL;
    }
}
