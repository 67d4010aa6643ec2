/*
 * Response bean whose single data object pairs a menu, holding ask and news strings, with a list
 * of banners.
 */
package com.talrinex.futures.model;

import java.util.List;

//          Description:
//          json转化的实体类，用于提供基本信息的实体类。


public class BannerDataBean extends BaseResultBean {

    public DataBean data;

    public static class DataBean {
        public MenuBean menu;
        public List<BannerBean> banner;

        public static class MenuBean {
                public String ask;
                public String news;
        }

        /**
         * Each banner carries an image URL, a link with an integer link_type, an is_share flag and
         * a share title.
         */
        public static class BannerBean {
            public String pic_url;
            public int link_type;
            public String link_url;
            public int is_share;
            public String share_title;
        }
    }
}
