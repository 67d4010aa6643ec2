/*
 * Models a stock's news list reply: data holds one DataBean per story and is null when the reply
 * omits it.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.List;

/**
 * 个股新闻列表
 */
public class MyStockNewsResult extends BaseResultWeb {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String url;
        /** 资讯栏目类别 */
        private String infocls;
        /**
         * Kept as a long, so turning it into display text happens outside this class.
         */
        private long contentdate;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getInfocls() {
            return infocls;
        }

        public long getContentdate() {
            return contentdate;
        }
    }
}
