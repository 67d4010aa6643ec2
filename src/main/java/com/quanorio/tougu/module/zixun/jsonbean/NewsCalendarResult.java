/*
 * Declares no fields beyond its base class; NewsCalendarBean holds no data and only nests Event,
 * the one type modelled here.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

/**
 * 掘金日历：每条事件带一个新闻链接
 */
public class NewsCalendarResult extends BaseResultWeb {

    public static class NewsCalendarBean {

        public static class Event {
            private String link;

            public String getLink() {
                return link;
            }
        }
    }
}
