/*
 * Response bean with one broker's id, name, logo and registration URL.
 */
package com.talrinex.futures.model;

public class FuturesCompanyOpenBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public String broker_id;
        public String name;
        public String logo;
        public String register_url;
    }
}
