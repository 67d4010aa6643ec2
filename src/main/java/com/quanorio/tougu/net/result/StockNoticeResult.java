package com.quanorio.tougu.net.result;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a stock's notices: each item has a title, a date and the address of its JSON page.
 */
public class StockNoticeResult extends BaseResultWeb {

    private List<NoticeItem> data;

    /** Never null: a reply without items reads as an empty page. */
    public List<NoticeItem> getData() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class NoticeItem {
        private String title;
        private String date;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getUrl() {
            return url;
        }
    }
}
