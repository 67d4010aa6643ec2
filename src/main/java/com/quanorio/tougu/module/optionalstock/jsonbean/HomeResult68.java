/*
 * Response bean for a home quotation payload: the base result type is extended with one HomeData68
 * object that holds five lists, two of TopItem and three of FlowItem. Every list getter on
 * HomeData68 replaces a null list with a new empty ArrayList and stores it, so callers can iterate
 * or add without null checks, and repeated calls return the same list. FlowData is a separate
 * holder that pairs a title and an int type with its own FlowItem list, built the same lazy way;
 * HomeData68 does not reference it.
 */
package com.quanorio.tougu.module.optionalstock.jsonbean;

import com.quanorio.tougu.net.result.BaseResultWeb;

import java.util.ArrayList;
import java.util.List;

public class HomeResult68 extends BaseResultWeb{

    /**
     * Unlike the nested lists, data gets no default, so getData returns null when no data was set.
     */
    private HomeData68 data;

    public HomeData68 getData() {
        return data;
    }

    public void setData(HomeData68 data) {
        this.data = data;
    }

    public static class HomeData68 {
        private List<TopItem> conceptPlatTop6;
        private List<TopItem> industryPlatTop6;
        private List<FlowItem> conceptFundFlowList;
        private List<FlowItem> industryFundFlowList;
        private List<FlowItem> stockFundFlowList;

        /**
         * The new list is assigned back to the field, so items added to the returned list stay in
         * this object; a later setter call replaces that list.
         */
        public List<TopItem> getConceptPlatTop6() {
            if (conceptPlatTop6 == null) {
                conceptPlatTop6 = new ArrayList<>();
            }
            return conceptPlatTop6;
        }

        /**
         * Accepts null; the next getter call then swaps in a fresh empty list.
         */
        public void setConceptPlatTop6(List<TopItem> conceptPlatTop6) {
            this.conceptPlatTop6 = conceptPlatTop6;
        }

        public List<TopItem> getIndustryPlatTop6() {
            if (industryPlatTop6 == null) {
                industryPlatTop6 = new ArrayList<>();
            }
            return industryPlatTop6;
        }

        public void setIndustryPlatTop6(List<TopItem> industryPlatTop6) {
            this.industryPlatTop6 = industryPlatTop6;
        }

        public List<FlowItem> getConceptFundFlowList() {
            if (conceptFundFlowList == null) {
                conceptFundFlowList = new ArrayList<>();
            }
            return conceptFundFlowList;
        }

        public void setConceptFundFlowList(List<FlowItem> conceptFundFlowList) {
            this.conceptFundFlowList = conceptFundFlowList;
        }

        public List<FlowItem> getIndustryFundFlowList() {
            if (industryFundFlowList == null) {
                industryFundFlowList = new ArrayList<>();
            }
            return industryFundFlowList;
        }

        public void setIndustryFundFlowList(List<FlowItem> industryFundFlowList) {
            this.industryFundFlowList = industryFundFlowList;
        }

        public List<FlowItem> getStockFundFlowList() {
            if (stockFundFlowList == null) {
                stockFundFlowList = new ArrayList<>();
            }
            return stockFundFlowList;
        }

        public void setStockFundFlowList(List<FlowItem> stockFundFlowList) {
            this.stockFundFlowList = stockFundFlowList;
        }
    }

    /**
     * Ranked entry with a code and name plus its leader stock fields. The float fields are
     * primitives, so an unset value reads as 0 rather than null and cannot be told apart from a
     * real zero.
     */
    public static class TopItem {
        private String code;
        private String name;
        private float advanceDeclineRatio;
        private String leaderStockName;
        private String leaderStockCode;
        private float leaderStockPrice;
        private float leaderAdvanceDeclineRatio;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public float getAdvanceDeclineRatio() {
            return advanceDeclineRatio;
        }

        public void setAdvanceDeclineRatio(float advanceDeclineRatio) {
            this.advanceDeclineRatio = advanceDeclineRatio;
        }

        public String getLeaderStockName() {
            return leaderStockName;
        }

        public void setLeaderStockName(String leaderStockName) {
            this.leaderStockName = leaderStockName;
        }

        public String getLeaderStockCode() {
            return leaderStockCode;
        }

        public void setLeaderStockCode(String leaderStockCode) {
            this.leaderStockCode = leaderStockCode;
        }

        public float getLeaderStockPrice() {
            return leaderStockPrice;
        }

        public void setLeaderStockPrice(float leaderStockPrice) {
            this.leaderStockPrice = leaderStockPrice;
        }

        public float getLeaderAdvanceDeclineRatio() {
            return leaderAdvanceDeclineRatio;
        }

        public void setLeaderAdvanceDeclineRatio(float leaderAdvanceDeclineRatio) {
            this.leaderAdvanceDeclineRatio = leaderAdvanceDeclineRatio;
        }
    }

    /**
     * Name and code paired with one double flowValue, which reads 0 when never set.
     */
    public static class FlowItem {
        private String code;
        private String name;
        private double flowValue;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getFlowValue() {
            return flowValue;
        }

        public void setFlowValue(double flowValue) {
            this.flowValue = flowValue;
        }
    }

    public static class FlowData{
        private String title;
        private int type;
        /**
         * Package-private rather than private, so code in this package can read the field directly
         * and see null, bypassing the default that getItems applies.
         */
        List<FlowItem> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Same lazy pattern as the HomeData68 getters: null becomes a stored empty ArrayList.
         */
        public List<FlowItem> getItems() {
            if (items == null) {
                items = new ArrayList<>();
            }
            return items;
        }

        public void setItems(List<FlowItem> items) {
            this.items = items;
        }
    }


}
