/*
 * Home-page camp response whose data holds xly_list entries and news items.
 */
package com.tech.galvetec.bean;

import java.util.List;

public class HomeCampDataBean extends BaseReasultBean {

    public DataBean data;

    public static class DataBean {
        public List<XlyListBean> xly_list;
        public List<NewsBean> news;

        /**
         * Every field is a String, including money, original_price, member_quantity and box_money,
         * so any arithmetic on them needs parsing first.
         */
        public static class XlyListBean {
            public String web_id;
            public String name;
            public String group_id;
            public String money;
            public String original_price;
            public String xly_url;
            public String member_quantity;
            public String timeFlag;
            public String buttonTag;
            public String camp_target;
            public String xlyStatus;
            public String u_group_cover;
            public String u_user_name;
            public String box_url;
            public String box_flag;
            public String box_money;
        }

        /**
         * content and content_html arrive side by side, and url and username travel with each news
         * item.
         */
        public static class NewsBean {
            public String content;
            public String url;
            public String content_html;
            public String username;
        }
    }
}
