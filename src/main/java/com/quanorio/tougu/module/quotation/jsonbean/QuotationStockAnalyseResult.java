/*
 * Models the stock diagnosis response as a tree of plain holders: getData returns five sections,
 * one for the buy and sell signal block and one for each horizon, and each section nests its own
 * lists and sub-objects, such as yield curves, K-lines, fund flows, radar scores and ratings.
 * Nothing here computes or validates anything; every getter returns the stored field. Several
 * lists start as new empty ArrayLists, so they read as empty rather than null unless they are
 * replaced, while others, namely today's signal list, the middle record and the long radar, have
 * no initial value and may be null.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.quanorio.tougu.net.result.TouguBaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 个股诊断（诊股）结果
 */
public class QuotationStockAnalyseResult extends TouguBaseResult {

    private QuotationStockAnalyseData data;

    public QuotationStockAnalyseData getData() {
        return data;
    }

    /**
     * 诊股各部分：智能买卖信号、今日、短期、中期、长期
     */
    public static class QuotationStockAnalyseData {
        /**
         * The sections are independent and none has an initial value, so any of the five may be
         * null and each needs its own check.
         */
        private QuotationStockAnalyseZS zs;
        private QuotationStockAnalyseToday today;
        private QuotationStockAnalyseShort shortL;
        private QuotationStockAnalyseMiddle median;
        private QuotationStockAnalyseLong longL;

        public QuotationStockAnalyseZS getZs() {
            return zs;
        }

        public QuotationStockAnalyseToday getToday() {
            return today;
        }

        public QuotationStockAnalyseShort getShortL() {
            return shortL;
        }

        public QuotationStockAnalyseMiddle getMedian() {
            return median;
        }

        public QuotationStockAnalyseLong getLongL() {
            return longL;
        }
    }

    /**
     * 智能买卖信号；auth 1 为有权限查看
     */
    public static class QuotationStockAnalyseZS {
        private ZSTitle title;
        /**
         * A missing value reads as 0, which is not the permission value 1.
         */
        private int auth;
        private ZSSignal signal;
        private ZSSignalHis signalHis;
        private ZSYield yield;

        public ZSTitle getTitle() {
            return title;
        }

        public int getAuth() {
            return auth;
        }

        public ZSSignal getSignal() {
            return signal;
        }

        public ZSSignalHis getSignalHis() {
            return signalHis;
        }

        public ZSYield getYield() {
            return yield;
        }
    }

    public static class ZSTitle {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * 今日信号：bs 1 买入, -1 卖出；confirm 0 为待确认
     */
    public static class ZSSignal {
        /**
         * With bs -1 and confirm 0 the signal is a sell still awaiting confirmation; the two
         * fields are independent ints.
         */
        private int bs;
        private int confirm;
        private String operation;

        public int getBs() {
            return bs;
        }

        public int getConfirm() {
            return confirm;
        }

        public String getOperation() {
            return operation;
        }
    }

    /**
     * 最近一次历史信号：bs 0 为没有；days 为几个交易日前；rate 为此后涨跌幅（小数）
     */
    public static class ZSSignalHis {
        private int bs;
        /**
         * With bs 0 there is no signal for days and rate to describe; otherwise days 3 means a
         * signal three trading days back.
         */
        private int days;
        /**
         * As a fraction, 0.052 means 5.2%, so showing it as a percent needs a factor of 100.
         */
        private double rate;

        public int getBs() {
            return bs;
        }

        public int getDays() {
            return days;
        }

        public double getRate() {
            return rate;
        }
    }

    /**
     * 近一年信号收益；比率均为小数
     */
    public static class ZSYield {
        private String tip;
        /**
         * All three are fractions, so 0.35 in incomeRate stands for 35%.
         */
        private double incomeRate;
        private double rate;
        private double maxIncomeRate;
        /**
         * Signal and trade counts are kept apart; nothing here ties tradeCount to the length of
         * signalList.
         */
        private int genCount;
        private int tradeCount;
        private int latestYearGenCount;
        /**
         * Both lists start empty, so a yield block without a chart or a signal list can still be
         * iterated without a null check.
         */
        private List<QuotationStockAnalyseChart> chart = new ArrayList<>();
        private List<ZSDetailItem> signalList = new ArrayList<>();

        public String getTip() {
            return tip;
        }

        public double getIncomeRate() {
            return incomeRate;
        }

        public double getRate() {
            return rate;
        }

        public double getMaxIncomeRate() {
            return maxIncomeRate;
        }

        public int getGenCount() {
            return genCount;
        }

        public int getTradeCount() {
            return tradeCount;
        }

        public int getLatestYearGenCount() {
            return latestYearGenCount;
        }

        public List<QuotationStockAnalyseChart> getChart() {
            return chart;
        }

        public List<ZSDetailItem> getSignalList() {
            return signalList;
        }
    }

    /**
     * 收益曲线上的一点
     */
    public static class QuotationStockAnalyseChart {
        private String date;
        /**
         * The strategy rate and the stock rate sit side by side for the same date, so one point
         * feeds two curves.
         */
        private float strategyRate;
        private float stockRate;

        public String getDate() {
            return date;
        }

        public float getStrategyRate() {
            return strategyRate;
        }

        public float getStockRate() {
            return stockRate;
        }
    }

    /**
     * 一次买卖信号的明细
     */
    public static class ZSDetailItem {
        private String buyDate;
        private String sellDate;
        private double buyPrice;
        private double sellPrice;
        /**
         * incomeRate arrives as sent and is not computed from buyPrice and sellPrice here, so the
         * three values can disagree without any check.
         */
        private double incomeRate;

        public String getBuyDate() {
            return buyDate;
        }

        public String getSellDate() {
            return sellDate;
        }

        public double getBuyPrice() {
            return buyPrice;
        }

        public double getSellPrice() {
            return sellPrice;
        }

        public double getIncomeRate() {
            return incomeRate;
        }
    }

    /**
     * 今日诊断；stp 1 为停牌
     */
    public static class QuotationStockAnalyseToday {
        private String situation;
        /**
         * A missing value reads as 0, not the suspended value 1.
         */
        private int stp;
        /**
         * signalNum is its own field, not the size of signalList, so the two may differ.
         */
        private int signalNum;
        private TodayFundFlow fundFlow;
        /**
         * Unlike most lists in this response, it has no initial value and may be null.
         */
        private List<QuotationStockAnalyseTodaySignal> signalList;

        public String getSituation() {
            return situation;
        }

        public int getStp() {
            return stp;
        }

        public int getSignalNum() {
            return signalNum;
        }

        public TodayFundFlow getFundFlow() {
            return fundFlow;
        }

        public List<QuotationStockAnalyseTodaySignal> getSignalList() {
            return signalList;
        }
    }

    /**
     * 今日资金流向
     */
    public static class TodayFundFlow {
        /**
         * total is a separate double; nothing here ties it to the four flows.
         */
        private double total;
        private double mainForceInflow;
        private double mainForceOutflow;
        private double idleInflow;
        private double idleOutflow;
        /**
         * The net main-force inflow arrives as its own figure; nothing here computes it as
         * mainForceInflow minus mainForceOutflow.
         */
        private double mainForceNetInflow;

        public double getTotal() {
            return total;
        }

        public double getMainForceInflow() {
            return mainForceInflow;
        }

        public double getMainForceOutflow() {
            return mainForceOutflow;
        }

        public double getIdleInflow() {
            return idleInflow;
        }

        public double getIdleOutflow() {
            return idleOutflow;
        }

        public double getMainForceNetInflow() {
            return mainForceNetInflow;
        }
    }

    /**
     * 今日出现的技术信号；lookRise 大于 0 为看涨
     */
    public static class QuotationStockAnalyseTodaySignal {
        private String signalName;
        private String time;
        /**
         * Only values above 0 count as bullish, so 0 and negative values both fall outside that
         * case.
         */
        private int lookRise;

        public String getSignalName() {
            return signalName;
        }

        public String getTime() {
            return time;
        }

        public int getLookRise() {
            return lookRise;
        }
    }

    /**
     * 短期诊断
     */
    public static class QuotationStockAnalyseShort {
        private String situation;
        private String subHead;
        private String industry;
        /**
         * These mirror the code and type fields of ShortFollowItem.
         */
        private String industryCode;
        private int industryType;
        /**
         * Starts empty, so a short section without themes yields an empty list.
         */
        private List<ShortFollowItem> followList = new ArrayList<>();
        private ShortKline kline;
        private ShortFundFlow fundFlow;

        public String getSituation() {
            return situation;
        }

        public String getSubHead() {
            return subHead;
        }

        public String getIndustry() {
            return industry;
        }

        public String getIndustryCode() {
            return industryCode;
        }

        public int getIndustryType() {
            return industryType;
        }

        public List<ShortFollowItem> getFollowList() {
            return followList;
        }

        public ShortKline getKline() {
            return kline;
        }

        public ShortFundFlow getFundFlow() {
            return fundFlow;
        }
    }

    /**
     * 所属题材（板块）
     */
    public static class ShortFollowItem {
        private String name;
        private String code;
        private int type;
        /**
         * ratio is a double and strength a float; both arrive as sent and are not ranked or sorted
         * here.
         */
        private double ratio;
        private float strength;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public int getType() {
            return type;
        }

        public double getRatio() {
            return ratio;
        }

        public float getStrength() {
            return strength;
        }
    }

    /**
     * 短期 K 线与压力、支撑位
     */
    public static class ShortKline {
        /**
         * Starts empty, like the middle section's K-line list.
         */
        private List<QuotationStockAnalyseKlineItem> klines = new ArrayList<>();
        /**
         * Pressure, current and support are three prices; nothing here orders or checks them, so a
         * support above the pressure passes through unchanged.
         */
        private float pressure;
        private float current;
        private float support;

        public List<QuotationStockAnalyseKlineItem> getKlines() {
            return klines;
        }

        public float getPressure() {
            return pressure;
        }

        public float getCurrent() {
            return current;
        }

        public float getSupport() {
            return support;
        }
    }

    /**
     * 日 K 线；date 形如 20180510
     */
    public static class QuotationStockAnalyseKlineItem {
        /**
         * An int in yyyyMMdd form sorts numerically in calendar order, so comparing two values
         * compares the days.
         */
        private int date;
        private float open;
        private float high;
        private float low;
        private float tclose;
        private float lclose;

        public int getDate() {
            return date;
        }

        public float getOpen() {
            return open;
        }

        public float getHigh() {
            return high;
        }

        public float getLow() {
            return low;
        }

        public float getTclose() {
            return tclose;
        }

        public float getLclose() {
            return lclose;
        }
    }

    /**
     * 近期资金流向
     */
    public static class ShortFundFlow {
        /**
         * netInflow is a double total, and ratio arrives as sent rather than being derived from it
         * here.
         */
        private double netInflow;
        private double ratio;
        /**
         * Starts empty, so a section without daily flows simply iterates over nothing.
         */
        private List<QuotationStockAnalyseShortFlowItem> flowList = new ArrayList<>();

        public double getNetInflow() {
            return netInflow;
        }

        public double getRatio() {
            return ratio;
        }

        public List<QuotationStockAnalyseShortFlowItem> getFlowList() {
            return flowList;
        }
    }

    public static class QuotationStockAnalyseShortFlowItem {
        private String date;
        /**
         * One balance per date; the list keeps the order in which the entries were received.
         */
        private double balance;

        public String getDate() {
            return date;
        }

        public double getBalance() {
            return balance;
        }
    }

    /**
     * 中期诊断（趋势研判）
     */
    public static class QuotationStockAnalyseMiddle {
        private String situation;
        private String subHead;
        private List<QuotationStockAnalyseKlineItem> klines = new ArrayList<>();
        /**
         * record has no initial value, so unlike klines it may be null, and its Integer entries
         * may also be null and then throw when unboxed.
         */
        private List<Integer> record;
        /**
         * A missing value reads as 0.
         */
        private int trendTypeId;

        public String getSituation() {
            return situation;
        }

        public String getSubHead() {
            return subHead;
        }

        public List<QuotationStockAnalyseKlineItem> getKlines() {
            return klines;
        }

        public List<Integer> getRecord() {
            return record;
        }

        public int getTrendTypeId() {
            return trendTypeId;
        }
    }

    /**
     * 长期诊断
     */
    public static class QuotationStockAnalyseLong {
        private String situation;
        private String subHead;
        private String summary;
        /**
         * radar has no initial value and may be null, while the rating's list starts empty.
         */
        private List<LongRadarItem> radar;
        private QuotationStockAnalyseLongInstitutionRate institutionalRating;

        public String getSituation() {
            return situation;
        }

        public String getSubHead() {
            return subHead;
        }

        public String getSummary() {
            return summary;
        }

        public List<LongRadarItem> getRadar() {
            return radar;
        }

        public QuotationStockAnalyseLongInstitutionRate getInstitutionalRating() {
            return institutionalRating;
        }
    }

    /**
     * 价值雷达的一项：个股得分与行业平均得分
     */
    public static class LongRadarItem {
        private String title;
        private String itemName;
        /**
         * Both scores are floats for the same item, so each radar axis can draw a stock value
         * beside an industry value.
         */
        private float stockScore;
        private float induScore;

        public String getTitle() {
            return title;
        }

        public String getItemName() {
            return itemName;
        }

        public float getStockScore() {
            return stockScore;
        }

        public float getInduScore() {
            return induScore;
        }
    }

    /**
     * 机构评级；major 为主要评级
     */
    public static class QuotationStockAnalyseLongInstitutionRate {
        private String title;
        private String subTitle;
        /**
         * zdf is a double here, while the stock info and plate records hold theirs as floats.
         */
        private double zdf;
        /**
         * major is a string taken as sent; nothing here checks that it matches any rating in list.
         */
        private String major;
        /**
         * Starts empty, so a rating block without entries lists nothing rather than being null.
         */
        private List<QuotationStockAnalyseLongItem> list = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public double getZdf() {
            return zdf;
        }

        public String getMajor() {
            return major;
        }

        public List<QuotationStockAnalyseLongItem> getList() {
            return list;
        }
    }

    /**
     * 一家机构的评级
     */
    public static class QuotationStockAnalyseLongItem {
        private String name;
        private String rating;
        /**
         * Dates here are strings, unlike the int dates of the K-line items.
         */
        private String date;

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        public String getDate() {
            return date;
        }
    }
}
