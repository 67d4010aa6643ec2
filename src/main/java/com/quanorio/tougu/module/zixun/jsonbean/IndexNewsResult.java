/*
 * Models a news list reply shared by several news screens. data holds one NewsItem per story, and
 * each item carries its link, its dates both as text and as a timestamp, display flags, counters,
 * and the stocks and concepts tied to it. Every member has a getter and none has a setter.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.jsonbean.ConceptBean;
import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.List;

/**
 * 资讯新闻列表（头条、快讯、栏目新闻等共用）
 */
public class IndexNewsResult extends BaseResultWeb {

    /**
     * Has no initial value, so it is null when the reply omits it; callers must check before
     * looping.
     */
    private List<NewsItem> data;

    public List<NewsItem> getData() {
        return data;
    }

    public static class NewsItem {
        private long iiid;
        private String title;
        private String infourl;
        /** 资讯栏目类别 */
        private String infocls;
        private String listdate;
        private String makedate;
        /**
         * A numeric time kept beside the two date strings; this class does not keep them in step.
         */
        private long timestamp;
        /** 1 利好, 3 利空, 其他不显示 */
        private int isBear;
        private int isImportant;
        /** 1 为置顶 */
        private int apptop;
        private int newstype;
        private int click;
        private int comment;
        /**
         * Each NewsStock is a code and name pair; the list is null when the story gives no stocks.
         */
        private List<NewsStock> infostocks;
        /**
         * Uses the app-wide ConceptBean rather than a nested type.
         */
        private List<ConceptBean> conceptList;

        public long getIiid() {
            return iiid;
        }

        public String getTitle() {
            return title;
        }

        public String getInfourl() {
            return infourl;
        }

        public String getInfocls() {
            return infocls;
        }

        public String getListdate() {
            return listdate;
        }

        public String getMakedate() {
            return makedate;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getIsBear() {
            return isBear;
        }

        public int getIsImportant() {
            return isImportant;
        }

        public int getApptop() {
            return apptop;
        }

        public int getNewstype() {
            return newstype;
        }

        public int getClick() {
            return click;
        }

        public int getComment() {
            return comment;
        }

        public List<NewsStock> getInfostocks() {
            return infostocks;
        }

        public List<ConceptBean> getConceptList() {
            return conceptList;
        }
    }

    /**
     * Static, so it can be created without an enclosing result object.
     */
    public static class NewsStock {
        private String stockcode;
        private String stockname;

        public String getStockcode() {
            return stockcode;
        }

        public String getStockname() {
            return stockname;
        }
    }
}
