/*
 * Models one response as an int retCode plus a DataBean grouping four parts: an LdRecordBean whose
 * map holds record lists under String keys, and lists of BklistBean, HotNewsListBean and
 * HsListBean rows. Only getBklist() creates its list on demand; every other object or list getter
 * can return null until set. HsListBean is Comparable on its np value, so a list of them sorts
 * with Collections.sort. Each class overrides toString to print its fields, nesting the inner
 * beans' output.
 */
package com.quanorio.tougu.module.zixun.jsonbean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * des:概念雷达报文
 **/


public class ConceptRadarResult {

    /**
     * Primitive int, so a missing code reads 0.
     */
    private int retCode;
    /**
     * Null until setData runs; callers must check it before calling getBklist() or any other
     * DataBean getter.
     */
    private DataBean data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Concatenation calls DataBean.toString(), which prints the nested beans in turn; a null data
     * prints as "null".
     */
    @Override
    public String toString() {
        return "ConceptRadarResult{" +
                "retCode=" + retCode +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be created without a ConceptRadarResult. Its four fields are
     * independent, and nothing here links bklist entries to hotNewsList or hsList entries by
     * bkcode.
     */
    public static class DataBean {

        private LdRecordBean ldRecord;
        private List<BklistBean> bklist;
        private List<HotNewsListBean> hotNewsList;
        private List<HsListBean> hsList;

        public LdRecordBean getLdRecord() {
            return ldRecord;
        }

        public void setLdRecord(LdRecordBean ldRecord) {
            this.ldRecord = ldRecord;
        }

        /**
         * Creates and stores an empty ArrayList the first time bklist is null, so the result is
         * never null and later calls return that same list. For example, with no bklist set,
         * getBklist().add(b) leaves one entry that the next getBklist() returns.
         */
        public List<BklistBean> getBklist() {
            if(bklist==null){
                bklist = new ArrayList<>();
            }
            return bklist;
        }

        /**
         * Storing null here does no harm to getBklist(), which recreates an empty list on its next
         * call, but the toString below prints null until that happens.
         */
        public void setBklist(List<BklistBean> bklist) {
            this.bklist = bklist;
        }

        /**
         * Unlike getBklist(), returns the field directly, so it is null until setHotNewsList runs.
         */
        public List<HotNewsListBean> getHotNewsList() {
            return hotNewsList;
        }

        public void setHotNewsList(List<HotNewsListBean> hotNewsList) {
            this.hotNewsList = hotNewsList;
        }

        /**
         * Also null until set; Collections.sort on this list orders entries by ascending np
         * through HsListBean.compareTo.
         */
        public List<HsListBean> getHsList() {
            return hsList;
        }

        public void setHsList(List<HsListBean> hsList) {
            this.hsList = hsList;
        }

        /**
         * Reads the bklist field directly rather than calling getBklist(), so printing does not
         * create the list and shows null when it was never set.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "ldRecord=" + ldRecord +
                    ", bklist=" + bklist +
                    ", hotNewsList=" + hotNewsList +
                    ", hsList=" + hsList +
                    '}';
        }

        /**
         * Pairs selItemList with recordData, a map from a String key to a list of RecordDataBean.
         * In the sample each dataIndex is also a recordData key, so an item's records come from
         * getRecordData().get(item.getDataIndex()), which returns null for a key the map lacks;
         * the map itself is null until set.
         */
        public static class LdRecordBean {
            /**
             * selItemList : [{"dataIndex":"0","showDate":"今日"},{"dataIndex":"1","showDate":"昨日"}]
             * recordData : {"0":[{"content":"DACOM. L3保单","bkname":"DACOM. L3保单","dateTime":1465541745000,"bkcode":"308","formatDateStr":"今天17:09"},{"content":"PHM8. 飞机蓄电池技术","bkname":"PHM8. 飞机蓄电池技术","dateTime":1465539778000,"bkcode":"316","formatDateStr":"今天16:36"}],"1":[{"content":"AAA+，PF-BLADE，二级PFI","bkname":"AAA+，PF-BLADE，二级PFI","dateTime":1465532461000,"bkcode":"71","formatDateStr":"昨天14:34"},{"content":"ECM. 售前管理平台","bkname":"ECM. 售前管理平台","dateTime":1465520347000,"bkcode":"172","formatDateStr":"昨天11:12"}]}
             */

            private Map<String, List<RecordDataBean>> recordData;
            /**
             * Null until set; no getter here creates it on demand.
             */
            private List<SelItemListBean> selItemList;

            public List<SelItemListBean> getSelItemList() {
                return selItemList;
            }

            public void setSelItemList(List<SelItemListBean> selItemList) {
                this.selItemList = selItemList;
            }

            /**
             * Returns the stored map, not a copy, so changes made through it are seen by this
             * bean.
             */
            public Map<String, List<RecordDataBean>> getRecordData() {
                return recordData;
            }

            public void setRecordData(Map<String, List<RecordDataBean>> recordData) {
                this.recordData = recordData;
            }

            /**
             * Prints recordData through the map's own toString, which calls
             * RecordDataBean.toString() for each list element.
             */
            @Override
            public String toString() {
                return "LdRecordBean{" +
                        "selItemList=" + selItemList +
                        ", recordData='" + recordData + '\'' +
                        '}';
            }

            /**
             * Both fields are Strings, so a dataIndex such as "0" must match a recordData key
             * exactly as text, not as a number.
             */
            public static class SelItemListBean {
                /**
                 * dataIndex : 0
                 * showDate : 今日
                 */

                private String dataIndex;
                private String showDate;

                public String getDataIndex() {
                    return dataIndex;
                }

                public void setDataIndex(String dataIndex) {
                    this.dataIndex = dataIndex;
                }

                public String getShowDate() {
                    return showDate;
                }

                public void setShowDate(String showDate) {
                    this.showDate = showDate;
                }
            }

            /**
             * One record in a recordData list; bkcode is a String, so a sample value like 308 must
             * be compared as text.
             */
            public static class RecordDataBean {
                /**
                 * content : DACOM. L3保单
                 * bkname : DACOM. L3保单
                 * dateTime : 1465541745000
                 * bkcode : 308
                 * formatDateStr : 今天17:09
                 */

                private String content;
                private String bkname;
                /**
                 * Primitive long, so a missing value reads 0; formatDateStr is a separate String,
                 * and nothing here derives it from dateTime.
                 */
                private long dateTime;
                private String bkcode;
                private String formatDateStr;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getBkname() {
                    return bkname;
                }

                public void setBkname(String bkname) {
                    this.bkname = bkname;
                }

                public long getDateTime() {
                    return dateTime;
                }

                public void setDateTime(long dateTime) {
                    this.dateTime = dateTime;
                }

                public String getBkcode() {
                    return bkcode;
                }

                public void setBkcode(String bkcode) {
                    this.bkcode = bkcode;
                }

                public String getFormatDateStr() {
                    return formatDateStr;
                }

                public void setFormatDateStr(String formatDateStr) {
                    this.formatDateStr = formatDateStr;
                }

                @Override
                public String toString() {
                    return "RecordDataBean{" +
                            "content='" + content + '\'' +
                            ", bkname='" + bkname + '\'' +
                            ", dateTime=" + dateTime +
                            ", bkcode='" + bkcode + '\'' +
                            ", formatDateStr='" + formatDateStr + '\'' +
                            '}';
                }
            }
        }

        /**
         * bkprofit is a double and bkscore an int, both defaulting to 0 when absent; bkcode is a
         * String even though the sample values are digits.
         */
        public static class BklistBean {
            /**
             * bkprofit : 3.396
             * bkcode : 77
             * bkname : LTE终端
             * bkscore : 7
             */

            private double bkprofit;
            private String bkcode;
            private String bkname;
            private int bkscore;

            public double getBkprofit() {
                return bkprofit;
            }

            public void setBkprofit(double bkprofit) {
                this.bkprofit = bkprofit;
            }

            public String getBkcode() {
                return bkcode;
            }

            public void setBkcode(String bkcode) {
                this.bkcode = bkcode;
            }

            public String getBkname() {
                return bkname;
            }

            public void setBkname(String bkname) {
                this.bkname = bkname;
            }

            public int getBkscore() {
                return bkscore;
            }

            public void setBkscore(int bkscore) {
                this.bkscore = bkscore;
            }

            /**
             * Strings are wrapped in single quotes and numbers printed bare, so a null bkname
             * shows as 'null'.
             */
            @Override
            public String toString() {
                return "BklistBean{" +
                        "bkprofit=" + bkprofit +
                        ", bkcode='" + bkcode + '\'' +
                        ", bkname='" + bkname + '\'' +
                        ", bkscore=" + bkscore +
                        '}';
            }
        }

        /**
         * Repeats the bk fields of BklistBean (bkprofit, bkcode, bkname, bkscore) alongside stock
         * fields, but neither class extends or references the other, so a change to one does not
         * carry over to the other.
         */
        public static class HotNewsListBean {
            /**
             * newTitle : 华为基站芯片设计达世界先进水平
             * bkprofit : -0.725
             * bkcode : 72
             * bkname : 3. 华为芯
             * bkscore : 10
             * showTimeStamp : 1465539489222
             * stockCode : 600487
             * stockName : 亨通光电
             * stockProfit : -0.015
             */

            private String newTitle;
            private double bkprofit;
            private String bkcode;
            private String bkname;
            private int bkscore;
            /**
             * Primitive long that reads 0 when unset.
             */
            private long showTimeStamp;
            private String stockCode;
            private String stockName;
            private double stockProfit;
            /**
             * A String with no format checks here; it is null when never set.
             */
            private String url;

            public String getNewTitle() {
                return newTitle;
            }

            public void setNewTitle(String newTitle) {
                this.newTitle = newTitle;
            }

            public double getBkprofit() {
                return bkprofit;
            }

            public void setBkprofit(double bkprofit) {
                this.bkprofit = bkprofit;
            }

            public String getBkcode() {
                return bkcode;
            }

            public void setBkcode(String bkcode) {
                this.bkcode = bkcode;
            }

            public String getBkname() {
                return bkname;
            }

            public void setBkname(String bkname) {
                this.bkname = bkname;
            }

            public int getBkscore() {
                return bkscore;
            }

            public void setBkscore(int bkscore) {
                this.bkscore = bkscore;
            }

            public long getShowTimeStamp() {
                return showTimeStamp;
            }

            public void setShowTimeStamp(long showTimeStamp) {
                this.showTimeStamp = showTimeStamp;
            }

            public String getStockCode() {
                return stockCode;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public String getStockName() {
                return stockName;
            }

            public void setStockName(String stockName) {
                this.stockName = stockName;
            }

            public double getStockProfit() {
                return stockProfit;
            }

            public void setStockProfit(double stockProfit) {
                this.stockProfit = stockProfit;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Prints every field including url, with each String in single quotes.
             */
            @Override
            public String toString() {
                return "HotNewsListBean{" +
                        "newTitle='" + newTitle + '\'' +
                        ", bkprofit=" + bkprofit +
                        ", bkcode='" + bkcode + '\'' +
                        ", bkname='" + bkname + '\'' +
                        ", bkscore=" + bkscore +
                        ", showTimeStamp=" + showTimeStamp +
                        ", stockCode='" + stockCode + '\'' +
                        ", stockName='" + stockName + '\'' +
                        ", stockProfit=" + stockProfit +
                        ", url='" + url + '\'' +
                        '}';
            }
        }

        /**
         * Natural order is ascending np. compareTo ignores bkName, bkCode, allBkName and dateStr,
         * so two entries with equal np compare as 0 even when they describe different items, and a
         * TreeSet of them would keep only one.
         */
        public static class HsListBean implements Comparable<HsListBean>{
            /**
             * bkCode : 5tHS300
             * bkName : 沪深300
             * np : -0.4537932669445666
             * dateStr : 6月10日收盘
             */

            private String bkName;
            private String bkCode;

            /**
             * Left out of toString below, so it never appears in printed output; null until set.
             */
            private String allBkName;

            /**
             * Primitive double defaulting to 0.0, and the only field compareTo uses.
             */
            private double np;
            private String dateStr;



            public String getBkName() {
                return bkName;
            }

            public void setBkName(String bkName) {
                this.bkName = bkName;
            }

            public String getBkCode() {
                return bkCode;
            }

            public void setBkCode(String bkCode) {
                this.bkCode = bkCode;
            }

            public double getNp() {
                return np;
            }

            public void setNp(double np) {
                this.np = np;
            }

            public String getDateStr() {
                return dateStr;
            }

            public void setDateStr(String dateStr) {
                this.dateStr = dateStr;
            }

            public String getAllBkName() {
                return allBkName;
            }

            public void setAllBkName(String allBkName) {
                this.allBkName = allBkName;
            }

            /**
             * Returns 1, -1 or 0 instead of a subtraction, which avoids rounding a double
             * difference into an int. For example, np -0.45 against 0.2 gives -1, so the first
             * entry sorts earlier. A null argument throws NullPointerException at another.getNp().
             */
            @Override
            public int compareTo(HsListBean another){
                int i = 0;
                if(getNp()>another.getNp()){
                    i = 1;
                }else if(getNp()<another.getNp()){
                    i = -1;
                }
                return i;
            }

            @Override
            public String toString() {
                return "HsListBean{" +
                        "bkName='" + bkName + '\'' +
                        ", bkCode='" + bkCode + '\'' +
                        ", np=" + np +
                        ", dateStr='" + dateStr + '\'' +
                        '}';
            }
        }
    }
}
