/*
 * JSON response model for the market index analysis: the base web result plus one data node.
 * IndexAnalyseData holds the suggested position and its history, rise and fall distribution
 * counts, buy and sell point statistics, trend channel counts, fund flows, hot-section items and a
 * profit curve, with each group in its own nested class. Only the history and fund-flow getters
 * put in an empty list when their field is null. Every other nested object and list stays null
 * until it is set.
 */
package com.quanorio.tougu.module.zhinengxuangu.jsonbean;

import com.quanorio.tougu.bean.HotSectionItem;
import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.ArrayList;
import java.util.List;

public class IndexAnalyseResult extends BaseResultWeb {

    /**
     * Null until the parser or setData fills it; getData creates no default, so callers must check
     * for null before going into the nested nodes.
     */
    private IndexAnalyseData data;

    public IndexAnalyseData getData() {
        return data;
    }

    public void setData(IndexAnalyseData data) {
        this.data = data;
    }

    /**
     * Static, so it can be created without an enclosing IndexAnalyseResult, unlike ProfitVo below.
     */
    public static class IndexAnalyseData {
        private int zPointValid; // 是否计算过Z点值, 1 计算过，0 未计算过

        /**
         * The getter keeps a lowercase z after "get". By the JavaBeans naming rule, getzPointValid
         * maps to the property zPointValid, while getZPointValid would map to ZPointValid because
         * its first two letters are upper case.
         */
        public int getzPointValid() {
            return zPointValid;
        }

        public void setzPointValid(int zPointValid) {
            this.zPointValid = zPointValid;
        }

        /**
         * A primitive field, so a response without this key leaves 0.0, which looks the same as a
         * real suggestion of 0.
         */
        private float suggestPosition; // "建议仓位",

        public float getSuggestPosition() {
            return suggestPosition;
        }

        public void setSuggestPosition(float suggestPosition) {
            this.suggestPosition = suggestPosition;
        }

        private String suggestPositionDisp; // "建议仓位描述",

        public String getSuggestPositionDisp() {
            return suggestPositionDisp;
        }

        public void setSuggestPositionDisp(String suggestPositionDisp) {
            this.suggestPositionDisp = suggestPositionDisp;
        }

        private List<HistoryPositionItem> historyPositionList; // "[]大盘历史仓位列表"

        public List<HistoryPositionItem> getHistoryPositionList() {
            // On the first call with no parsed list, this creates an empty list and stores it in
            // the field. Later calls return that same object, so items a caller adds to it stay in
            // it.
            if (historyPositionList == null) {
                historyPositionList = new ArrayList<HistoryPositionItem>();
            }
            return historyPositionList;
        }

        /**
         * A null is accepted here; the next getHistoryPositionList call then swaps it for a new
         * empty list.
         */
        public void setHistoryPositionList(List<HistoryPositionItem> historyPositionList) {
            this.historyPositionList = historyPositionList;
        }

        private ZDFBItem marketVO; // "涨跌分布数量节点"

        /**
         * No default object is built here, so this returns null when the response had no such
         * node.
         */
        public ZDFBItem getMarketVO() {
            return marketVO;
        }

        public void setMarketVO(ZDFBItem marketVO) {
            this.marketVO = marketVO;
        }

        private ZSTJItem zSPointVO; // "智策买点指标统计节点"

        public ZSTJItem getzSPointVO() {
            return zSPointVO;
        }

        public void setzSPointVO(ZSTJItem zSPointVO) {
            this.zSPointVO = zSPointVO;
        }

        private QSFXItem trendVO; // "趋势分析节点"

        public QSFXItem getTrendVO() {
            return trendVO;
        }

        public void setTrendVO(QSFXItem trendVO) {
            this.trendVO = trendVO;
        }

        private List<FundFlowItem> fundFlowList; // "[]资金流向"

        public List<FundFlowItem> getFundFlowList() {
            // Same empty-list default as getHistoryPositionList: a missing fund-flow list turns
            // into a stored empty list, never null.
            if (fundFlowList == null) {
                fundFlowList = new ArrayList<FundFlowItem>();
            }
            return fundFlowList;
        }

        public void setFundFlowList(List<FundFlowItem> fundFlowList) {
            this.fundFlowList = fundFlowList;
        }

        /**
         * Public fields with no accessors and no null default. HotSectionView.update ignores a
         * null list, so hotSniperPlateList can be passed to it directly, but profitVO must be
         * checked for null before use.
         */
        public ArrayList<HotSectionItem> hotSniperPlateList;// 热点狙击
        public ProfitVo profitVO; // "收益曲线"
    }

    /**
     * Not static, so a ProfitVo instance can only be created through an enclosing
     * IndexAnalyseResult, and any reflective parser that builds one needs that outer object.
     */
    public class ProfitVo {
        /**
         * Dates are held as boxed Integer values, not strings as in HistoryPositionItem, and the
         * rate lists hold boxed Float values, so an element that was set to null would throw when
         * unboxed.
         */
        public ArrayList<Integer> marketDate; // "大盘以及仓位收益率的日期"
        public ArrayList<Float> marketProfit; // "大盘收益率"
        public ArrayList<Integer> positionDate; // "仓位收益率的日期"
        public ArrayList<Float> positionProfit; // "仓位收益率"
        /**
         * The two cumulative totals are primitive doubles, so they read 0.0 when absent, while the
         * per-date rates are stored as Float.
         */
        public double marketSumProfit; // "累计大盘收益率"
        public double postionSumProfit; // "累计仓位收益率"
    }

    public static class HistoryPositionItem {
        /**
         * The adjustment time is kept as the raw string from the response; nothing in this class
         * parses or checks it.
         */
        private String postionTime; // "仓位调整时间"

        public String getPostionTime() {
            return postionTime;
        }

        public void setPostionTime(String postionTime) {
            this.postionTime = postionTime;
        }

        /**
         * A primitive float, so a history entry without this key reads as 0.0.
         */
        private float position; // "仓位数值"

        public float getPosition() {
            return position;
        }

        public void setPosition(float position) {
            this.position = position;
        }
    }

    /**
     * Four stock counts and one text description; each count is a primitive int that is 0 when
     * absent, and the description is null when absent.
     */
    public static class ZDFBItem {
        private int limitUpNum; // "涨停"

        public int getLimitUpNum() {
            return limitUpNum;
        }

        public void setLimitUpNum(int limitUpNum) {
            this.limitUpNum = limitUpNum;
        }

        private int limitDownNum; // "跌停"

        public int getLimitDownNum() {
            return limitDownNum;
        }

        public void setLimitDownNum(int limitDownNum) {
            this.limitDownNum = limitDownNum;
        }

        private int scopeUpMoreFivePercentNum;// "上涨超过5%"

        public int getScopeUpMoreFivePercentNum() {
            return scopeUpMoreFivePercentNum;
        }

        public void setScopeUpMoreFivePercentNum(int scopeUpMoreFivePercentNum) {
            this.scopeUpMoreFivePercentNum = scopeUpMoreFivePercentNum;
        }

        private int scopeDownMoreFivePercentNum; // "下跌超过5%"

        public int getScopeDownMoreFivePercentNum() {
            return scopeDownMoreFivePercentNum;
        }

        public void setScopeDownMoreFivePercentNum(int scopeDownMoreFivePercentNum) {
            this.scopeDownMoreFivePercentNum = scopeDownMoreFivePercentNum;
        }

        private String marketQuotationDesc; // "市场行情描述"

        public String getMarketQuotationDesc() {
            return marketQuotationDesc;
        }

        public void setMarketQuotationDesc(String marketQuotationDesc) {
            this.marketQuotationDesc = marketQuotationDesc;
        }

    }

    public static class ZSTJItem {
        /**
         * As with getzPointValid, the lowercase letter after "get" in getzPointStocksNum and
         * getsPointStocksNum keeps the property names zPointStocksNum and sPointStocksNum.
         * Renaming them to getZPointStocksNum would change the mapped property to ZPointStocksNum.
         */
        private int zPointStocksNum; // "智策买点股票数"

        public int getzPointStocksNum() {
            return zPointStocksNum;
        }

        public void setzPointStocksNum(int zPointStocksNum) {
            this.zPointStocksNum = zPointStocksNum;
        }

        private int sPointStocksNum; // "智策卖点股票数"

        public int getsPointStocksNum() {
            return sPointStocksNum;
        }

        public void setsPointStocksNum(int sPointStocksNum) {
            this.sPointStocksNum = sPointStocksNum;
        }

        /**
         * The only String in this node; it is null when absent, while the six counts default to 0.
         */
        private String zSPointQuotationDesc; // "智策买卖点行情描述"

        public String getzSPointQuotationDesc() {
            return zSPointQuotationDesc;
        }

        public void setzSPointQuotationDesc(String zSPointQuotationDesc) {
            this.zSPointQuotationDesc = zSPointQuotationDesc;
        }

        private int zPointRaiseTrendStocksNum; // "力度大和上升通道的股票数"

        public int getzPointRaiseTrendStocksNum() {
            return zPointRaiseTrendStocksNum;
        }

        public void setzPointRaiseTrendStocksNum(int zPointRaiseTrendStocksNum) {
            this.zPointRaiseTrendStocksNum = zPointRaiseTrendStocksNum;
        }

        private int sPointFallTrendStocksNum; // "力度大和下跌通道的股票数"

        public int getsPointFallTrendStocksNum() {
            return sPointFallTrendStocksNum;
        }

        public void setsPointFallTrendStocksNum(int sPointFallTrendStocksNum) {
            this.sPointFallTrendStocksNum = sPointFallTrendStocksNum;
        }

        private int deviationRaiseStocksNum;// "底背离"

        public int getDeviationRaiseStocksNum() {
            return deviationRaiseStocksNum;
        }

        public void setDeviationRaiseStocksNum(int deviationRaiseStocksNum) {
            this.deviationRaiseStocksNum = deviationRaiseStocksNum;
        }

        private int deviationFallStocksNum; // "顶背离"

        public int getDeviationFallStocksNum() {
            return deviationFallStocksNum;
        }

        public void setDeviationFallStocksNum(int deviationFallStocksNum) {
            this.deviationFallStocksNum = deviationFallStocksNum;
        }
    }

    /**
     * Four channel counts and a text description. Nothing here checks that the counts add up to
     * any total; each is stored as it arrives.
     */
    public static class QSFXItem {
        private int raiseTrendStocksNum; // "上升通道股票数"

        public int getRaiseTrendStocksNum() {
            return raiseTrendStocksNum;
        }

        public void setRaiseTrendStocksNum(int raiseTrendStocksNum) {
            this.raiseTrendStocksNum = raiseTrendStocksNum;
        }

        private int fallTrendStocksNum; // "下跌通道股票数"

        public int getFallTrendStocksNum() {
            return fallTrendStocksNum;
        }

        public void setFallTrendStocksNum(int fallTrendStocksNum) {
            this.fallTrendStocksNum = fallTrendStocksNum;
        }

        private int shakeTrendStocksNum; // "盘整通道股票数"

        public int getShakeTrendStocksNum() {
            return shakeTrendStocksNum;
        }

        public void setShakeTrendStocksNum(int shakeTrendStocksNum) {
            this.shakeTrendStocksNum = shakeTrendStocksNum;
        }

        private int noTrendStocksNum; // "无趋势股票数"

        public int getNoTrendStocksNum() {
            return noTrendStocksNum;
        }

        public void setNoTrendStocksNum(int noTrendStocksNum) {
            this.noTrendStocksNum = noTrendStocksNum;
        }

        private String trendQuotationDesc; // "趋势行情描述"

        public String getTrendQuotationDesc() {
            return trendQuotationDesc;
        }

        public void setTrendQuotationDesc(String trendQuotationDesc) {
            this.trendQuotationDesc = trendQuotationDesc;
        }

    }

    public static class FundFlowItem {
        /**
         * The class only stores this value; it does not switch on it, so any reading of the three
         * inflow amounts below that depends on the type has to be done by the caller.
         */
        private int type; // 类型 0大盘主力净流入 1板块主力净流入"

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private float todayNetInflow; // 1当日 净流入",

        public float getTodayNetInflow() {
            return todayNetInflow;
        }

        public void setTodayNetInflow(float todayNetInflow) {
            this.todayNetInflow = todayNetInflow;
        }

        private float bruntNetInflow; // 当前为大盘的时候 上证综指就是突出轧空版块，否则就是热点板块

        public float getBruntNetInflow() {
            return bruntNetInflow;
        }

        public void setBruntNetInflow(float bruntNetInflow) {
            this.bruntNetInflow = bruntNetInflow;
        }

        private float middleNetInflow; // 当前为大盘的时候 沪深300；否则就是热点板块

        public float getMiddleNetInflow() {
            return middleNetInflow;
        }

        public void setMiddleNetInflow(float middleNetInflow) {
            this.middleNetInflow = middleNetInflow;
        }

        private float retailNetInflow; // 当前为大盘的时候 深证综指；否则就是热点板块

        public float getRetailNetInflow() {
            return retailNetInflow;
        }

        public void setRetailNetInflow(float retailNetInflow) {
            this.retailNetInflow = retailNetInflow;
        }

        /**
         * The two stock counts are ints, while every inflow amount is a float.
         */
        private int netInflowStockNum; // 净流入票

        public int getNetInflowStockNum() {
            return netInflowStockNum;
        }

        public void setNetInflowStockNum(int netInflowStockNum) {
            this.netInflowStockNum = netInflowStockNum;
        }

        private int netOutflowStockNum; // 净流出票

        public int getNetOutflowStockNum() {
            return netOutflowStockNum;
        }

        public void setNetOutflowStockNum(int netOutflowStockNum) {
            this.netOutflowStockNum = netOutflowStockNum;
        }

        /**
         * The 30, 20, 10 and 5 day inflows are separate fields that are filled on their own;
         * nothing here works out one from another or checks that they agree.
         */
        private float thirtyDaysNetInflow; // 30天流入

        public float getThirtyDaysNetInflow() {
            return thirtyDaysNetInflow;
        }

        public void setThirtyDaysNetInflow(float thirtyDaysNetInflow) {
            this.thirtyDaysNetInflow = thirtyDaysNetInflow;
        }

        private float twentyDaysNetInflow; // 20天流入

        public float getTwentyDaysNetInflow() {
            return twentyDaysNetInflow;
        }

        public void setTwentyDaysNetInflow(float twentyDaysNetInflow) {
            this.twentyDaysNetInflow = twentyDaysNetInflow;
        }

        private float tenDaysNetInflow; // 10天流入

        public float getTenDaysNetInflow() {
            return tenDaysNetInflow;
        }

        public void setTenDaysNetInflow(float tenDaysNetInflow) {
            this.tenDaysNetInflow = tenDaysNetInflow;
        }

        private float fiveDaysNetInflow; // 5天流入

        public float getFiveDaysNetInflow() {
            return fiveDaysNetInflow;
        }

        public void setFiveDaysNetInflow(float fiveDaysNetInflow) {
            this.fiveDaysNetInflow = fiveDaysNetInflow;
        }

    }
}
