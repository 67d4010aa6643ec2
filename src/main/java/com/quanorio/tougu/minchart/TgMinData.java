/*
 * Holds one day's intraday price lines for a stock and works out the scale a chart needs: price
 * bounds centred on the previous close, the largest trade volume and the largest extra bid/offer
 * volume. setTimeLineList loads a full day, setTimeLineList_Inc appends a newer tail, and
 * setMinExtraData merges extra per-minute records, which caculateBaseData attaches to lines by
 * matching time ids. Each of these paths ends in caculateBaseData. That method rewrites the shared
 * minPrice, maxPrice, maxVol, maxVolExt and currentIndex fields. The chart type and snapshot price
 * feed that calculation, so they should be set before data is loaded.
 */
package com.quanorio.tougu.minchart;

import android.text.TextUtils;

import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.net.socket.messagebean.KlineMinExtMessage;

import java.util.ArrayList;
import java.util.List;

public class TgMinData {
    private static final float DEFAULT = 0.02f; // 如果数据出现最大(高)值和最小(低)值都等于默认值时, 默认最大(高)最小(低)以昨收为基准向上, 向下浮动的比例, 即 2%

    /**
     * 分时最小值
     */
    private float minPrice = Float.MAX_VALUE;
    /**
     * 分时最大值
     */
    private float maxPrice = Float.MIN_VALUE;
    /**
     * 分时成交量最大值
     */
    private double maxVol = Double.MIN_VALUE;
    /**
     * 附加数据中买卖量的最大值
     */
    private double maxVolExt = Double.MIN_VALUE;
    /**
     * 前一天的收盘价
     */
    private float preClose; //前一天的收盘价

    /**
     * 实时行情快照里的当前价格
     */
    private float snapshotCurPrice;
    /**
     * 日期 int 类型
     */
    private int date;
    /**
     * 当前索引
     */
    private int currentIndex;
    /**
     * 当前股票的小数位数
     */
    private int digitalNum;

    /**
     * Only mtDay lets caculateBaseData link extra records to lines and count extra volumes; other
     * types still get price and volume bounds.
     */
    private TgMinChart.MinChartType minChartType = TgMinChart.MinChartType.mtDay; //分时的类型 默认为分时

    /**
     * 分时数据
     */
    private List<MinDataExt> minLines = new ArrayList<>();
    /**
     * 分时附加数据
     */
    private KlineMinExtMessage minExtMessage;

    public TgMinData() {
        currentIndex = 0;
        digitalNum = 2;
    }

    /**
     * Recomputes the bounds over every held line and reports whether there were any lines.
     * maxVolExt is not reset here, so its previous value stays as a floor.
     */
    public boolean convertTimeLineToBody() {
        if (minLines != null && minLines.size() != 0) {
            //分时最小值
            minPrice = Float.MAX_VALUE;
            //分时最大值
            maxPrice = Float.MIN_VALUE;
            //分时成交量最大值
            maxVol = Double.MIN_VALUE;
            caculateBaseData(minLines);
            return true;
        } else {
            return false;
        }
    }

    public TgMinChart.MinChartType getMinChartType() {
        return minChartType;
    }

    public void setMinChartType(TgMinChart.MinChartType mtType) {
        minChartType = mtType;
    }

    /**
     * 清空分时附加数据
     */
    public void clearMinExtraData() {
        minExtMessage = null;
    }

    /**
     * 设置分时附加数据
     */
    public void setMinExtraData(KlineMinExtMessage minExtMessage) {
        if (minLines == null || minLines.size() == 0) { //没有分时数据时不处理
            return;
        }
        if ((minExtMessage != null) && (minExtMessage.getKlineMinExts() != null)) {
            // A batch whose first record has nTime 0 replaces the stored message. Any other batch
            // is appended to the stored one, or dropped if nothing is stored yet. An empty list
            // takes the append branch and changes nothing.
            if (!minExtMessage.getKlineMinExts().isEmpty() && minExtMessage.getKlineMinExts().get(0).getnTime() == 0) {
                this.minExtMessage = minExtMessage;
            } else {
                if (this.minExtMessage != null) {
                    this.minExtMessage.getKlineMinExts().addAll(minExtMessage.getKlineMinExts());
                }
            }
        }

        // Resetting the extremes before the full recalculation keeps bounds from earlier data from
        // widening the new result.
        minPrice = Float.MAX_VALUE;
        //分时最大值
        maxPrice = Float.MIN_VALUE;
        //附加数据买卖量最大值
        maxVolExt = Double.MIN_VALUE;
        //分时成交量最大值
        maxVol = Double.MIN_VALUE;
        caculateBaseData(minLines);
    }

    /**
     * 单独设置最大, 最小, 如果一样会无法计算. 所以单独提供处理方案
     */
    public void setSnapValue(float minPrice, float maxPrice) {
        // These values hold only until the next load or convertTimeLineToBody call, which resets
        // and recomputes them.
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    /**
     * 里面最重要的 minPrice, maxPrice 和 maxVol, 是为了方便后面计算像素点用的
     */
    private void caculateBaseData(List<MinDataExt> body) {
        // Linking walks the whole stored list, not just body, so older lines also pick up newly
        // arrived records. For each line, the first record whose nTime equals the line's id wins.
        // Lines without a match keep whatever record they had.
        if (minExtMessage != null && minChartType == TgMinChart.MinChartType.mtDay) {
            for (int i = 0; i < minLines.size(); i++) { //按索引关联附加数据
                MinDataExt timeLineExt = minLines.get(i);
                if (timeLineExt.getTimeLine() == null) {
                    continue;
                }
                for (KlineMinExtMessage.KlineMinExt klineMinExt : minExtMessage.getKlineMinExts()) {
                    if (klineMinExt.getnTime() == timeLineExt.getTimeLine().getId()) {//索引  相同
                        timeLineExt.setMinExt(klineMinExt);
                        break;
                    }
                }
            }
        }
        // Bounds are folded over body only. The incremental path does not reset the extremes
        // first, so its body widens the existing bounds instead of replacing them.
        int size = body.size();
        for (int i = 0; i < size; i++) {
            QuotationDayTimeLine.QuotationTimeLine quotTimeLine = body.get(i).getTimeLine();
            KlineMinExtMessage.KlineMinExt klineMinExt = body.get(i).getMinExt();
            // body is the whole day or its newest tail (an increment), so this is the line's
            // position within the whole day.
            currentIndex = minLines.size() - size + i;
            // The average price also counts toward the maximum, so the average line's peaks fit
            // inside the scale.
            if (quotTimeLine.getLastPx() > maxPrice) {
                maxPrice = quotTimeLine.getLastPx();
            }
            if (quotTimeLine.getAvgPx() > maxPrice) {
                maxPrice = quotTimeLine.getAvgPx();
            }
            // Zero last prices are skipped so a missing price cannot pull the lower bound to 0. An
            // average counts only when it is positive and its line's last price is non-zero.
            if (quotTimeLine.getLastPx() < minPrice && quotTimeLine.getLastPx() != 0) {
                minPrice = quotTimeLine.getLastPx();
            }
            if (quotTimeLine.getAvgPx() < minPrice && quotTimeLine.getLastPx() != 0 && quotTimeLine.getAvgPx() > 0) {
                minPrice = quotTimeLine.getAvgPx();
            }
            if (quotTimeLine.getTradeVolume() > maxVol) {
                maxVol = quotTimeLine.getTradeVolume();
            }
            //获取附加数据买卖量最大值
            if (klineMinExt != null) {
                // Extra bid and offer totals feed maxVolExt only for level type 2 on the mtDay
                // chart, each divided by 100 before comparison.
                if (UserInfo.getInstance().getLevelType() == 2 && minChartType == TgMinChart.MinChartType.mtDay) {
                    maxVolExt = Math.max(maxVolExt, klineMinExt.getLlTotalBidVolume() / 100);
                    maxVolExt = Math.max(maxVolExt, klineMinExt.getLlTotalOfferVolume() / 100);
                }
            }
        }

        // Float.MIN_VALUE is the smallest positive float. If maxPrice still holds it while
        // minPrice still holds Float.MAX_VALUE, no positive price was seen, and a range is then
        // built from a non-zero preClose.
        if (getPreClose() != 0 && Float.MIN_VALUE == maxPrice && Float.MAX_VALUE == minPrice) {
            // A snapshot price that differs from the close sets the half-width: preClose 10 and
            // snapshot 10.3 give a range of 9.7 to 10.3.
            if (getSnapshotCurPrice() != 0 && getSnapshotCurPrice() != getPreClose()) {
                float priDis = Math.abs(getSnapshotCurPrice() - getPreClose());
                minPrice = getPreClose() - priDis;
                maxPrice = getPreClose() + priDis;
            } else {
                //当最大值和最小值都为默认值时, 以昨收上下浮动默认比例(百分之二)作为宽度
                minPrice = getPreClose() - getPreClose() * DEFAULT;
                // Example: preClose 10 gives 9.8 to 10.2.
                maxPrice = getPreClose() + getPreClose() * DEFAULT;

            }
        }
        // 以昨收为中心, 上下对称处理最大最小值
        float calculateCenterData = preClose - minPrice > maxPrice - preClose ? preClose - minPrice : maxPrice - preClose;
        // The half-width is the larger distance from preClose to either bound. Example: preClose
        // 10, min 9.5 and max 10.2 give a half-width of 0.5 and bounds of 9.5 to 10.5.
        minPrice = preClose - calculateCenterData;
        maxPrice = preClose + calculateCenterData;
    }

    public float getPreClose() {
        return preClose;
    }

    public void setPreClose(float preClose) {
        this.preClose = preClose;
    }

    public float getSnapshotCurPrice() {
        return snapshotCurPrice;
    }

    public void setSnapshotCurPrice(float snapshotCurPrice) {
        this.snapshotCurPrice = snapshotCurPrice;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getLastIndex() {
        // Returns the time id of the newest line, not its list position. On an empty list, get
        // throws IndexOutOfBoundsException.
        int lastIndex = minLines.get(minLines.size() - 1).getTimeLine().getId();
        return lastIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getDigitalNum() {
        return digitalNum;
    }

    public void setDigitalNum(int digitalNum) {
        this.digitalNum = digitalNum;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    public float getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(float maxPrice) {
        this.maxPrice = maxPrice;
    }

    public double getMaxVol() {
        return maxVol;
    }

    public void setMaxVol(double maxVol) {
        this.maxVol = maxVol;
    }

    public double getMaxVolExt() {
        return maxVolExt;
    }

    public List<MinDataExt> getMinLines() {
        return minLines;
    }

    public int getCount() {
        return minLines.size();
    }

    public QuotationDayTimeLine.QuotationTimeLine getTimeLineAt(int pos) {
        // Out-of-range positions return null instead of throwing.
        if (minLines != null && pos >= 0 && minLines.size() > pos) {
            return minLines.get(pos).getTimeLine();
        } else {
            return null;
        }
    }

    public KlineMinExtMessage.KlineMinExt getMinExtraAt(int pos) {
        if (minLines != null && pos >= 0 && minLines.size() > pos) {
            return minLines.get(pos).getMinExt();
        } else {
            return null;
        }
    }

    public void setTimeLineList(QuotationDayTimeLine timeLine) {
        // The list is cleared before the date check. A response with an empty date therefore
        // leaves no lines but keeps the previous bounds and preClose.
        minLines.clear();
        if (TextUtils.isEmpty(timeLine.getDate())) {
            return;
        }
        if (!TextUtils.isEmpty(timeLine.getDate())) {
            try {
                date = Integer.parseInt(timeLine.getDate());
            } catch (Exception e) {
                date = 0;
            }
        }
        // preClose must be in place before caculateBaseData, which centres the price range on it.
        preClose = timeLine.getPreClosePx();
        minPrice = Float.MAX_VALUE;
        maxPrice = Float.MIN_VALUE;
        maxVol = Double.MIN_VALUE;
        appendInc_TimeLineList(timeLine);
        caculateBaseData(minLines);
    }

    /**
     * 追加增量分时数据, 并以增量部分重新计算基础数据
     */
    public void setTimeLineList_Inc(QuotationDayTimeLine timeLine) {
        // An empty increment changes nothing. Otherwise minLines must already hold a line, because
        // its last element is read below.
        int count = timeLine.getTimeLineCount();
        if (count == 0) {
            return;
        }

        int firstIndex = timeLine.getTimeLine(0).getId();
        //增量的第一条与已有的最后一条索引相同时, 去掉重复的最后一条
        int lastIndex = minLines.get(minLines.size() - 1).getTimeLine().getId();
        // If the increment starts with the newest stored minute, the stored copy is replaced:
        // stored ids ending 120 plus an increment of 120, 121 leave ids ending 120, 121.
        if (firstIndex == lastIndex) {
            minLines.remove(minLines.size() - 1);
        }

        this.appendInc_TimeLineList(timeLine);
        // Bounds come from fresh wrappers of the increment only. currentIndex still ends on the
        // last position of the full list, because its formula offsets by the list size.
        List<MinDataExt> minTmp = new ArrayList<>();

        for (QuotationDayTimeLine.QuotationTimeLine quotationTimeLine : timeLine.getTimeLineList()) {
            MinDataExt minDataExt = new MinDataExt();
            minDataExt.setTimeLine(quotationTimeLine);
            minTmp.add(minDataExt);
        }
        caculateBaseData(minTmp);
    }

    /**
     * Wraps each incoming line with no extra record and appends it, with no deduplication or
     * recalculation. Callers using this directly get updated bounds only after
     * convertTimeLineToBody.
     */
    public void appendInc_TimeLineList(QuotationDayTimeLine timeLine) {
        List<MinDataExt> dataExtList = new ArrayList<>();
        for (QuotationDayTimeLine.QuotationTimeLine quotationTimeLine : timeLine.getTimeLineList()) {
            MinDataExt minDataExt = new MinDataExt();
            minDataExt.setTimeLine(quotationTimeLine);
            dataExtList.add(minDataExt);
        }
        minLines.addAll(dataExtList);
    }

    /**
     * 分时线对象，包括附加数据
     */
    public static class MinDataExt {
        //附加数据
        private KlineMinExtMessage.KlineMinExt minExt;
        private QuotationDayTimeLine.QuotationTimeLine timeLine;

        public QuotationDayTimeLine.QuotationTimeLine getTimeLine() {
            return timeLine;
        }

        public void setTimeLine(QuotationDayTimeLine.QuotationTimeLine timeLine) {
            this.timeLine = timeLine;
        }

        public KlineMinExtMessage.KlineMinExt getMinExt() {
            return minExt;
        }

        public void setMinExt(KlineMinExtMessage.KlineMinExt minExt) {
            this.minExt = minExt;
        }
    }
}
