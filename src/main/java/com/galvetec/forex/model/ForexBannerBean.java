package com.galvetec.forex.model;

import com.tech.galvetec.bean.BaseReasultBean;

import java.util.List;

/**
 * 外汇Banner
 */

public class ForexBannerBean extends BaseReasultBean {


    /**
     * title : 标题
     * h5_url : H5专题地址
     * pic_url : 图片地址
     * link_type : 连接类型
     */

    public List<DataBean> data;

    public static class DataBean {
        public String title;
        public String h5_url;
        public String pic_url;
        public String link_type;
    }
}
