/*
 * Holds the parsed response for one stock's signal data: stock identity, int-array series,
 * red/green and deviation ranges, raw up/down ranges, signal and operation fields, and the latest
 * stop-profit record. The result wraps a single GuideJYCZData, beside the RedGreenItem and
 * ZSStopProfitBean value types. Four list getters create and store an empty list on first read, so
 * callers can iterate them without null checks. getZsAreaList derives millisecond ranges from the
 * upDownDomain JSON objects each time it is called.
 */
package com.quanorio.tougu.module.quotation.jsonbean;

import com.google.gson.JsonObject;
import com.quanorio.tougu.net.result.BaseResultWeb;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds one data payload to the fields inherited from BaseResultWeb; getData does not create a
 * default, so it returns null until data is set.
 */
public class GuideJYCZResult extends BaseResultWeb {
    private GuideJYCZData data;

    public GuideJYCZData getData() {
        return data;
    }

    public void setData(GuideJYCZData data) {
        this.data = data;
    }

    /**
     * Apart from the four lazy list getters, getZsAreaList and getLastStopProfitDate, each
     * accessor here only reads or writes its field.
     */
    public static class GuideJYCZData {
        private String stkcode;
        private String stktype;
        private String market;
        /**
         * record and trendList are read through getters that turn null into a stored empty list.
         */
        private List<int[]> record;
        private List<int[]> trendList;

        /**
         * 上下区间
         */
        private List<JsonObject> upDownDomain;

        /**
         * 上下区间，由 upDownDomain 换算得出
         */
        private List<long[]> zsAreaList;

        /**
         * 买卖方向
         */
        private String signalDesc;

        private int signalType;

        private boolean valid;//是否合法

        private String productSubId;

        private List<RedGreenItem> redGreenList;

        private List<RedGreenItem> deviationList;//背离

        private String deviationDesc;//背离

        private int lastSignal;//最后的信号

        private int LastSignalDays;//上次信号和今天的之间天数

        private String optDesc;

        private float optProfit;

        private int optShowProfit;

        private String optTemp;

        private ZSStopProfitBean stopProfit;

        public String getStkcode() {
            return stkcode;
        }

        public void setStkcode(String stkcode) {
            this.stkcode = stkcode;
        }

        public String getStktype() {
            return stktype;
        }

        public void setStktype(String stktype) {
            this.stktype = stktype;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public List<int[]> getRecord() {
            // The empty list is stored back into record, so anything added through the returned
            // list stays there and later calls return the same list.
            if (record == null) {
                record = new ArrayList<int[]>();
            }
            return record;
        }

        /**
         * null is accepted here; the next getRecord call replaces it with a new empty list.
         */
        public void setRecord(List<int[]> record) {
            this.record = record;
        }

        public List<int[]> getTrendList() {
            // Same lazy default as getRecord: a null trendList becomes a stored empty list.
            if (trendList == null) {
                trendList = new ArrayList<int[]>();
            }

            return trendList;
        }

        public void setTrendList(List<int[]> trendList) {
            this.trendList = trendList;
        }

        public List<JsonObject> getUpDownDomain() {
            return upDownDomain;
        }

        public void setUpDownDomain(List<JsonObject> upDownDomain) {
            this.upDownDomain = upDownDomain;
        }

        public String getSignalDesc() {
            return signalDesc;
        }

        public void setSignalDesc(String signalDesc) {
            this.signalDesc = signalDesc;
        }

        public int getSignalType() {
            return signalType;
        }

        public void setSignalType(int signalType) {
            this.signalType = signalType;
        }

        public boolean isValid() {
            return valid;
        }

        public void setValid(boolean valid) {
            this.valid = valid;
        }

        public String getProductSubId() {
            return productSubId;
        }

        public void setProductSubId(String productSubId) {
            this.productSubId = productSubId;
        }

        public List<RedGreenItem> getRedGreenList() {
            // A null redGreenList becomes a stored empty list, so callers always get a list they
            // can iterate.
            if (redGreenList == null) {
                redGreenList = new ArrayList<RedGreenItem>();
            }
            return redGreenList;
        }

        public void setRedGreenList(List<RedGreenItem> redGreenList) {
            this.redGreenList = redGreenList;
        }

        public List<RedGreenItem> getDeviationList() {
            // A null deviationList becomes a stored empty list in the same way.
            if (deviationList == null) {
                deviationList = new ArrayList<RedGreenItem>();
            }

            return deviationList;
        }

        public void setDeviationList(List<RedGreenItem> deviationList) {
            this.deviationList = deviationList;
        }

        public String getDeviationDesc() {
            return deviationDesc;
        }

        public void setDeviationDesc(String deviationDesc) {
            this.deviationDesc = deviationDesc;
        }

        public int getLastSignal() {
            return lastSignal;
        }

        public void setLastSignal(int lastSignal) {
            this.lastSignal = lastSignal;
        }

        public int getLastSignalDays() {
            return LastSignalDays;
        }

        public void setLastSignalDays(int lastSignalDays) {
            LastSignalDays = lastSignalDays;
        }

        public String getOptDesc() {
            return optDesc;
        }

        public void setOptDesc(String optDesc) {
            this.optDesc = optDesc;
        }

        public float getOptProfit() {
            return optProfit;
        }

        public void setOptProfit(float optProfit) {
            this.optProfit = optProfit;
        }

        public int getOptShowProfit() {
            return optShowProfit;
        }

        public void setOptShowProfit(int optShowProfit) {
            this.optShowProfit = optShowProfit;
        }

        public String getOptTemp() {
            return optTemp;
        }

        public void setOptTemp(String optTemp) {
            this.optTemp = optTemp;
        }

        public ZSStopProfitBean getStopProfit() {
            return stopProfit;
        }

        public void setStopProfit(ZSStopProfitBean stopProfit) {
            this.stopProfit = stopProfit;
        }

        public void setZsAreaList(List<long[]> zsAreaList) {
            this.zsAreaList = zsAreaList;
        }

        // 每个区间换算为 [开始时间, 结束时间, updown]，日期解析失败的区间跳过
        public List<long[]> getZsAreaList() {
            // Rebuilt on every call whenever upDownDomain is non-null, which overwrites anything
            // passed to setZsAreaList. When upDownDomain is null, the stored zsAreaList is
            // returned as it is, and that may be null.
            if (upDownDomain != null) {
                List<long[]> areaList = new ArrayList<long[]>();
                // The formatter is created per call and uses the device's default time zone, so
                // each bound is that day's local midnight in epoch milliseconds.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                long[] areaArray;
                for (JsonObject item : upDownDomain) {
                    // Each item needs its own array because the array itself is added to the list;
                    // one shared array would leave every entry holding the last item's values.
                    areaArray = new long[3];
                    try {
                        // sdate and edate must be yyyyMMdd strings. Only ParseException is caught,
                        // so exceptions from a missing key or a value of the wrong type in get,
                        // getAsString or getAsLong propagate to the caller.
                        areaArray[0] = simpleDateFormat.parse(item.get("sdate").getAsString()).getTime();
                        areaArray[1] = simpleDateFormat.parse(item.get("edate").getAsString()).getTime();
                        areaArray[2] = item.get("updown").getAsLong();
                        // The array is added only after all three reads succeed, so an item that
                        // fails to parse leaves no partial entry.
                        areaList.add(areaArray);
                    } catch (ParseException e) {
                    }
                }
                // The list built here is stored in the field, so the returned list is the stored
                // object until the next call builds a new one.
                setZsAreaList(areaList);
            }
            return zsAreaList;
        }

        /**
         * Returns the stop-profit tradeDate, or 0 when there is no stopProfit record, so 0 stands
         * for absence.
         */
        public int getLastStopProfitDate() {
            if (getStopProfit() != null) {
                return getStopProfit().getTradeDate();
            }
            return 0;
        }

    }

    /**
     * Entry type of redGreenList and deviationList: four int fields plus stkid and type strings,
     * with no logic.
     */
    public static class RedGreenItem {
        private int start;
        private int end;
        private int show;
        private int time;

        private String stkid;

        private String type;


        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getStkid() {
            return stkid;
        }

        public void setStkid(String stkid) {
            this.stkid = stkid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

    }

    /**
     * Stop-profit record held in GuideJYCZData.stopProfit; getLastStopProfitDate reads its
     * tradeDate.
     */
    public static class ZSStopProfitBean {
        private String id;
        private String stockCode;
        private String market;
        private int tradeDate;
        private double price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStockCode() {
            return stockCode;
        }

        public void setStockCode(String stockCode) {
            this.stockCode = stockCode;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public int getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(int tradeDate) {
            this.tradeDate = tradeDate;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
