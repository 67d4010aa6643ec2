/*
 * Response bean listing brokers, each identified by broker_id and shown by broker_name.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class FuturesCompanyDataBean extends BaseResultBean {

    public List<DataBean> data;

    public static class DataBean {


        public String broker_name;
        public String broker_id;

    }
}
