package com.quanorio.tougu.net.result.info;

import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the news search: hits.hits holds the items found, each with title, publish stamp
 * (yyyyMMddHHmmss) and link.
 */
public class NewsSearchResult extends BaseResultWeb {

    private Hits hits;

    /** Never null: a reply without hits reads as an empty page. */
    public Hits getHits() {
        if (hits == null) {
            hits = new Hits();
        }
        return hits;
    }

    public static class Hits {
        private List<HitItem> hits;

        /** Never null. */
        public List<HitItem> getHits() {
            if (hits == null) {
                hits = new ArrayList<>();
            }
            return hits;
        }
    }

    public static class HitItem {
        private String title;
        private String pubDate;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getPubDate() {
            return pubDate;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
