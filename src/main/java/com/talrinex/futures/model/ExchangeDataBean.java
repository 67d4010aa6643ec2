/*
 * Response bean listing exchanges, each as an id and a display name.
 */
package com.talrinex.futures.model;

import java.util.List;

public class ExchangeDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {

        public String exchange_id;
        public String exchange_name;
    }
}
