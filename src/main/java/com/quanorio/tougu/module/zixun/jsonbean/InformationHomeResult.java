/*
 * Models the news home reply as a list of modules. Each module is a HomeBean whose moduleType
 * tells which of its lists, or its ad, holds the content. For display the modules become
 * HomeItemBean rows: a title row with moduleType 0, then rows whose item is one entry, such as a
 * TodayNews or a NewsFlash. AdInfo serves as a row by itself. The entry beans expose only getters,
 * except HotNews, whose rank can be set. Chance and NewsFlash share Infostock and Infobk for the
 * stocks and sections they mention.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.List;

/**
 * 资讯首页：按模块返回（moduleType 2 今日大事, 3 独家, 4 机会早知道, 5 今日资金追捧, 6 今日利好公告, 7 快讯, 8 大图广告）
 */
public class InformationHomeResult extends BaseResultWeb {

    /**
     * Has no initial value, so it is null when the reply omits it.
     */
    private List<HomeBean> arrayList;

    public List<HomeBean> getArrayList() {
        return arrayList;
    }

    /**
     * 服务器返回的一个模块
     */
    public static class HomeBean {
        /**
         * The getters below do not check this value, so a caller picks the matching field itself;
         * for example, 7 means getNewsFlashList and 8 means getAdInfo.
         */
        private int moduleType;
        /**
         * Each of these stays null unless the reply fills it for this module.
         */
        private List<TodayNews> todayNewsList;
        private List<ExclusiveNews> exclusiveNewsList;
        private List<Chance> chanceList;
        private List<HotNews> hotNewsList;
        private List<BullNews> bullNewsList;
        private List<NewsFlash> newsFlashList;
        /**
         * A single object rather than a list, so the ad module yields at most one row.
         */
        private AdInfo adInfo;

        public int getModuleType() {
            return moduleType;
        }

        public List<TodayNews> getTodayNewsList() {
            return todayNewsList;
        }

        public List<ExclusiveNews> getExclusiveNewsList() {
            return exclusiveNewsList;
        }

        public List<Chance> getChanceList() {
            return chanceList;
        }

        public List<HotNews> getHotNewsList() {
            return hotNewsList;
        }

        public List<BullNews> getBullNewsList() {
            return bullNewsList;
        }

        public List<NewsFlash> getNewsFlashList() {
            return newsFlashList;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }
    }

    /**
     * 列表的一行：moduleType 0 为栏目标题（titleType 1..5），其他为该模块的一条数据（item）
     */
    public static class HomeItemBean {
        /**
         * Uses the same numbering as HomeBean.moduleType, so a row's value tells a caller how to
         * cast item.
         */
        private int moduleType;
        private int titleType;
        private String tabTitle;
        private String subTitle;
        /**
         * Typed Object so one row class can hold any entry bean; a cast chosen by moduleType gets
         * it back, and a wrong cast fails with ClassCastException.
         */
        private Object item;
        /**
         * Set only through setIslast and never derived by this class, so it stays false until
         * someone sets it.
         */
        private boolean islast;

        public int getModuleType() {
            return moduleType;
        }

        public void setModuleType(int moduleType) {
            this.moduleType = moduleType;
        }

        public int getTitleType() {
            return titleType;
        }

        public void setTitleType(int titleType) {
            this.titleType = titleType;
        }

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public Object getItem() {
            return item;
        }

        public void setItem(Object item) {
            this.item = item;
        }

        public boolean islast() {
            return islast;
        }

        public void setIslast(boolean islast) {
            this.islast = islast;
        }
    }

    /**
     * 大图广告，本身就是列表的一行
     */
    public static class AdInfo extends HomeItemBean {
        /**
         * As a HomeItemBean subclass, an ad taken from HomeBean.getAdInfo() can enter the row list
         * directly; only these two fields are its own, and the row fields are inherited.
         */
        private String src;
        private String linkurl;

        public String getSrc() {
            return src;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    /**
     * 轮播图
     */
    public static class IndexLoopImg {
        /**
         * Has the same two fields as AdInfo but no row base class, so it cannot sit in a list of
         * HomeItemBean rows.
         */
        private String src;
        private String linkurl;

        public String getSrc() {
            return src;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    /**
     * 今日大事；isBear 1 利好, 3 利空
     */
    public static class TodayNews {
        private String title;
        private String url;
        /**
         * Comes only from the reply; unlike HotNews, this class offers no setter for it.
         */
        private int rank;
        private int isBear;
        /**
         * Each Analyse holds a single title line; the list is null when the reply gives none.
         */
        private List<Analyse> analyse;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getRank() {
            return rank;
        }

        public int getIsBear() {
            return isBear;
        }

        public List<Analyse> getAnalyse() {
            return analyse;
        }
    }

    /**
     * 今日大事的解读
     */
    public static class Analyse {
        private String analyseTitle;

        public String getAnalyseTitle() {
            return analyseTitle;
        }
    }

    /**
     * 独家
     */
    public static class ExclusiveNews {
        private String typeDesc;
        private String title;
        private String url;

        public String getTypeDesc() {
            return typeDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * 机会早知道
     */
    public static class Chance {
        private String title;
        private String url;
        /**
         * Stocks and sections tied to this chance; NewsFlash uses the same two element types.
         */
        private List<Infostock> infostocks;
        private List<Infobk> infobk;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public List<Infostock> getInfostocks() {
            return infostocks;
        }

        public List<Infobk> getInfobk() {
            return infobk;
        }
    }

    public static class Infostock {
        private String stockcode;
        private String stockname;
        /**
         * A double kept as received; this class neither scales nor formats it.
         */
        private double stockprofit;

        public String getStockcode() {
            return stockcode;
        }

        public String getStockname() {
            return stockname;
        }

        public double getStockprofit() {
            return stockprofit;
        }
    }

    public static class Infobk {
        private String bkcode;
        private String bkname;

        public String getBkcode() {
            return bkcode;
        }

        public String getBkname() {
            return bkname;
        }
    }

    /**
     * 今日资金追捧；rank 由列表位置给出
     */
    public static class HotNews {
        /**
         * Pairs a section, held in the bk fields, with one stock and a linked story.
         */
        private String bkcode;
        private String bkname;
        private double bkprofit;
        private String stockcode;
        private String stockname;
        private double stockprofit;
        private String title;
        private String url;
        private long timestamp;
        /**
         * Settable, unlike the other fields here, so the list position can replace the parsed
         * value.
         */
        private int rank;

        public String getBkcode() {
            return bkcode;
        }

        public String getBkname() {
            return bkname;
        }

        public double getBkprofit() {
            return bkprofit;
        }

        public String getStockcode() {
            return stockcode;
        }

        public String getStockname() {
            return stockname;
        }

        public double getStockprofit() {
            return stockprofit;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }
    }

    /**
     * 今日利好公告；declaredate 形如 yyyy-MM-dd HH:mm:ss
     */
    public static class BullNews {
        private String stockcode;
        private String stockname;
        private double stockprofit;
        private String title;
        private String content;
        private String discId;
        /**
         * Kept as text; parsing it by the stated pattern is left to callers.
         */
        private String declaredate;

        public String getStockcode() {
            return stockcode;
        }

        public String getStockname() {
            return stockname;
        }

        public double getStockprofit() {
            return stockprofit;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDiscId() {
            return discId;
        }

        public String getDeclaredate() {
            return declaredate;
        }
    }

    /**
     * 快讯
     */
    public static class NewsFlash {
        private String title;
        private String url;
        private String infocls;
        /**
         * A long, whereas BullNews gives its date as text.
         */
        private long timestamp;
        private int isBear;
        private int isImportant;
        private int click;
        /**
         * Both lists stay null when the reply names no sections or stocks for this flash.
         */
        private List<Infobk> infobk;
        private List<Infostock> infostocks;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getInfocls() {
            return infocls;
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

        public int getClick() {
            return click;
        }

        public List<Infobk> getInfobk() {
            return infobk;
        }

        public List<Infostock> getInfostocks() {
            return infostocks;
        }
    }
}
