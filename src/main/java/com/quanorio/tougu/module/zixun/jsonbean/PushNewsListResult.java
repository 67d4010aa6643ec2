/*
 * Models a pushed news page that callers reach as getData().getList(). Neither level has an
 * initial value, so either one may be null when the reply omits it. Each ListBean adds a summary
 * and a numeric ctime to its cursor and address fields.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.List;

/**
 * 推送（推荐）新闻列表
 */
public class PushNewsListResult extends BaseResultWeb {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /** 分页游标 */
            private long realid;
            /** 新闻地址 */
            private String contentid;
            private String summary;
            /**
             * A long time value; this class leaves its unit and its formatting to callers.
             */
            private long ctime;

            public long getRealid() {
                return realid;
            }

            public String getContentid() {
                return contentid;
            }

            public String getSummary() {
                return summary;
            }

            public long getCtime() {
                return ctime;
            }
        }
    }
}
