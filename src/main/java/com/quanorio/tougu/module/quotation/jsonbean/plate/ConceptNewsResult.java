/*
 * Models a concept sector's news reply, with one NewsBean per story holding a title, a link and a
 * time string.
 */
package com.quanorio.tougu.module.quotation.jsonbean.plate;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.List;

/**
 * 概念板块新闻列表
 */
public class ConceptNewsResult extends TouguBaseResult {

    /**
     * Has no initial value, so it is null when the reply carries no data.
     */
    private List<NewsBean> data;

    public List<NewsBean> getData() {
        return data;
    }

    /**
     * time 形如 yyyy-MM-dd HH:mm:ss
     */
    public static class NewsBean {
        private String title;
        private String url;
        private String time;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }
    }
}
