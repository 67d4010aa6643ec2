package com.quanorio.tougu.module.quotation.fragment;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.quanorio.myviews.MyFootListView;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.module.optionalstock.AnimationStatusDeal;
import com.quanorio.tougu.module.quotation.dialog.TradeBuyOrSellDialog;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class QuotationsBaseFragment extends AbstractQuotationFragment
        implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {
    private HqInterface.MarketType marketType;

    protected ImageView quotationAni;
    private AnimationStatusDeal animationStatusDeal;
    private float lastPrice;
    protected float curPrice;
    protected float preClose;
    private TradeBuyOrSellDialog tradeBuyOrSellDialog;
    protected TextView tvPrice;
    protected TextView tvDiff;
    ListView m_listView;

    @Override
    protected String[] getChartTabsStr() {
        // Type "s" gets a sixth tab after the five shared ones. m_strStockType must be non-null
        // here.
        if (!m_strStockType.equals("s")) {
            return new String[]{"分时", "五日", "日K", "周K", "月K"};
        } else {
            return new String[]{"分时", "五日", "日K", "周K", "月K", "分钟"};
        }
    }

    protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion;

    private String stockPriceStr;

    StockPriceInfo spi;

    /**
     * Copies up to five buy and five sell levels into spi. It locks on this fragment, like the
     * other fill methods, so spi is created and written by one thread at a time.
     */
    private synchronized void fillFiveOrder(HqInterface.BuyingAndSelling data) {
        if (spi == null)
            spi = new StockPriceInfo();

        if (showTradeView()) {
            // Levels at or past the reported count are not written and keep whatever spi held
            // before.
            int nBuyData = data.getBuy().getTradeDetailCount();
            if (nBuyData > 0) {
                if (nBuyData > 0) {
                    spi.m_fBuyPrice1 = data.getBuy().getTradeDetail(0).getTradePx();
                    spi.m_fBuyVol1 = data.getBuy().getTradeDetail(0).getTradeNum();
                }
                if (nBuyData > 1) {
                    spi.m_fBuyPrice2 = data.getBuy().getTradeDetail(1).getTradePx();
                    spi.m_fBuyVol2 = data.getBuy().getTradeDetail(1).getTradeNum();
                }
                if (nBuyData > 2) {
                    spi.m_fBuyPrice3 = data.getBuy().getTradeDetail(2).getTradePx();
                    spi.m_fBuyVol3 = data.getBuy().getTradeDetail(2).getTradeNum();
                }
                if (nBuyData > 3) {
                    spi.m_fBuyPrice4 = data.getBuy().getTradeDetail(3).getTradePx();
                    spi.m_fBuyVol4 = data.getBuy().getTradeDetail(3).getTradeNum();
                }
                if (nBuyData > 4) {
                    spi.m_fBuyPrice5 = data.getBuy().getTradeDetail(4).getTradePx();
                    spi.m_fBuyVol5 = data.getBuy().getTradeDetail(4).getTradeNum();
                }
            }

            int nSellData = data.getSell().getTradeDetailCount();
            if (nSellData > 0) {
                if (nSellData > 0) {
                    spi.m_fSellPrice1 = data.getSell().getTradeDetail(0).getTradePx();
                    spi.m_fSellVol1 = data.getSell().getTradeDetail(0).getTradeNum();
                }
                if (nSellData > 1) {
                    spi.m_fSellPrice2 = data.getSell().getTradeDetail(1).getTradePx();
                    spi.m_fSellVol2 = data.getSell().getTradeDetail(1).getTradeNum();
                }
                if (nSellData > 2) {
                    spi.m_fSellPrice3 = data.getSell().getTradeDetail(2).getTradePx();
                    spi.m_fSellVol3 = data.getSell().getTradeDetail(2).getTradeNum();
                }
                if (nSellData > 3) {
                    spi.m_fSellPrice4 = data.getSell().getTradeDetail(3).getTradePx();
                    spi.m_fSellVol4 = data.getSell().getTradeDetail(3).getTradeNum();
                }
                if (nSellData > 4) {
                    spi.m_fSellPrice5 = data.getSell().getTradeDetail(4).getTradePx();
                    spi.m_fSellVol5 = data.getSell().getTradeDetail(4).getTradeNum();
                }
            }
        } else {
            // Only prices are cleared when the trade view is hidden; the volumes keep their last
            // values.
            spi.m_fBuyPrice1 = 0;
            spi.m_fBuyPrice2 = 0;
            spi.m_fBuyPrice3 = 0;
            spi.m_fBuyPrice4 = 0;
            spi.m_fBuyPrice5 = 0;

            spi.m_fSellPrice1 = 0;
            spi.m_fSellPrice2 = 0;
            spi.m_fSellPrice3 = 0;
            spi.m_fSellPrice4 = 0;
            spi.m_fSellPrice5 = 0;
        }

    }

    /**
     * Builds the display values from a snapshot, stores the current price and previous close, then
     * refreshes the header through updateSnapUi.
     */
    private synchronized void fillSnapShot(QuotationSnapshot result) {
        if (spi == null)
            spi = new StockPriceInfo();

        boolean stop = false; //是否停牌
        if (result.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT
                || result.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_LONGHALT) {
            stop = true;
        }

        spi.DecimalNum = DecimalNum;
        float curPriceTmp = result.getLastPx();
        float diff = result.getPreClosePx();
        float diffPrice = result.getPxChg();
        float maxPrice = result.getHighPx();
        float minPrice = result.getLowPx();
        float openPrice = result.getOpenPx();

        minChartView.setSnapMinMaxValue(result.getLowPx(), result.getHighPx());
        minChartView.setSnapCurprice(curPriceTmp);
        marketType = result.getMarketType();

        spi.m_fCurPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(curPriceTmp, DecimalNum);
        if (stop) {
            if (minChartView != null)
                minChartView.setStockStop(true);
            spi.m_fRangePercent = "停牌";
            spi.m_fDifferRange = "";
            spi.colorCP = m_nDefaultColor;
            spi.m_fNeiPan = "--";
            spi.m_fWaiPan = "--";
        } else {
            if (result.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_PRICE) {  //未上市
                setIsNewStock(true);
                spi.m_fRangePercent = "未上市";
                spi.m_fDifferRange = "";
                spi.colorCP = m_nDefaultColor;
                spi.m_fNeiPan = "--";
                spi.m_fWaiPan = "--";
            } else {
                spi.m_fDifferRange = AppInfo.DiffDoubleToString(diffPrice, DecimalNum);
                // The ratio is scaled to a percent before formatting, e.g. 0.0123 becomes 1.23.
                spi.m_fRangePercent = AppInfo.getStopPercentage(result.getPxChgRatio() * 100, diff);
                spi.colorCP = AppInfo.getUpDownColor(diffPrice);
                spi.m_fNeiPan = AppInfo.doubleToStringAmo_Ex(result.getInnerVolume()) + "手";
                spi.m_fWaiPan = AppInfo.doubleToStringAmo_Ex(result.getOuterVolume()) + "手";
            }
        }

        spi.m_refreshTime = AppInfo.getFormatRefreshTime();
        spi.m_dPreClosePrice = diff;
        spi.m_StrPreClosePrice = AppInfo.PriceDoubleToString(diff, DecimalNum);
        spi.m_fHighPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(maxPrice, DecimalNum);
        spi.m_fLowPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(minPrice, DecimalNum);
        spi.m_fOpenPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(openPrice, DecimalNum);

        // A zero high, low or open stays 0, so its color comes from 0 rather than from 0 minus the
        // previous close, which would read as a fall.
        if (maxPrice == 0) {
            maxPrice = 0;
        } else {
            maxPrice = maxPrice - diff;
        }
        spi.colorHP = AppInfo.getUpDownColor(maxPrice);
        if (minPrice == 0) {
            minPrice = 0;
        } else {
            minPrice = minPrice - diff;
        }
        spi.colorLP = AppInfo.getUpDownColor(minPrice);
        if (openPrice == 0) {
            openPrice = 0;
        } else {
            openPrice = openPrice - diff;
        }
        spi.colorOP = AppInfo.getUpDownColor(openPrice);

        if (!hasHuanshou()) {
            spi.m_fHuanShou = "--";
        } else {
            // The turnover ratio becomes a percent, e.g. 0.0345 gives "3.45%".
            spi.m_fHuanShou = String.format("%.2f", result.getTurnOver() * 100) + "%"; //换手率
        }

        spi.m_fZhenFu = String.format("%.2f", result.getPxAmplitude() * 100) + "%";
        spi.m_fVol = AppInfo.doubleToStringVolInteger(result.getTradeVolume(), 2) + "手";
        spi.m_fAmount = AppInfo.doubleToStringAmo_Ex(result.getTradeValue());

        spi.mWeiBi = result.getNWeibi();    //委比
        spi.mLiangBi = result.getNLiangbi(); //量比
        spi.mMgsy = AppInfo.PriceDoubleToString(result.getNEPS(), DecimalNum);
        spi.mZgb = AppInfo.doubleToStringVolInteger(result.getLlTotalShare(), 2);
        spi.mLtg = AppInfo.doubleToStringVolInteger(result.getLlPFShare(), 2);

        if (result.getPe() == 0) {
            spi.m_fShiYingLv = "--";
        } else {
            spi.m_fShiYingLv = AppInfo.PriceDoubleToString(result.getPe(), DecimalNum);
        }

        if (result.getMarketValue() > 0) { //总市值
            spi.m_fTotalValue = AppInfo.doubleToStringAmo(result.getMarketValue());
        } else {
            spi.m_fTotalValue = "--";
        }
        if (result.getCirculationMarketValue() > 0) { //流通市值
            spi.m_fFlowTotalValue = AppInfo.doubleToStringAmo(result.getCirculationMarketValue());
        } else {
            spi.m_fFlowTotalValue = "--";
        }

        spi.m_incNum = result.getIncNum();
        spi.m_HorNum = result.getHorNum();
        spi.m_decNum = result.getSlideNum();

        // When hasHorNum() is false, the flat count is set to -1, except for codes 000001 and
        // 399001, which keep the snapshot value. A null code also gets -1.
        if (!hasHorNum()) {
            if (result.getSecurityCode() != null) {
                if (result.getSecurityCode().equals("000001") || result.getSecurityCode().equals("399001")) {
                    //do nothing
                } else {
                    spi.m_HorNum = -1;
                }
            } else {
                spi.m_HorNum = -1;
            }
        }

        spi.m_discountRadio = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getDiscountRadio(), DecimalNum);
        spi.m_hardenPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getHardenPrice(), DecimalNum);
        spi.m_dropstopPrice = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getDropstopPrice(), DecimalNum);
        // Net values arrive scaled by 10000 and are shown to four places, e.g. 12345 gives 1.2345.
        spi.m_netValue = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getNetValue() / 10000.0, 4);
        spi.m_totalNetValue = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getAccumNet() / 10000.0, 4);


        // These fields are set just before updateSnapUi, because it reads the price and previous
        // close from them, not from spi.
        this.curPrice = curPriceTmp;
        this.preClose = diff;

        updateSnapUi(spi);
    }

    /**
     * Refreshes the price header, the direction animation and, if it is open, the trade dialog. It
     * requires tvPrice and tvDiff to be set.
     */
    protected void updateSnapUi(StockPriceInfo spi) {
        // With no current price, the previous close is shown instead. After this, curPrice is zero
        // only when preClose is zero too.
        if (curPrice == 0) {
            curPrice = preClose;
        }
        if (quotationAni != null) {
            animationStatusDeal.recordRequest();
            // The direction compares this update with the last animated one: 1 for up, -1 for
            // down, 0 for unchanged. lastPrice starts at 0, so the first positive price animates
            // as up.
            animationStatusDeal.startAnimation(quotationAni, curPrice > lastPrice ? 1 : (curPrice < lastPrice) ? -1 : 0);
            lastPrice = curPrice;
        }

        tvPrice.setText(CommonUtils.FormatFloat(curPrice, DecimalNum));
        tvPrice.setTextColor(CommonUtils.getColor(curPrice, preClose));
        if (curPrice == 0) {
            tvDiff.setText("0.00  0.00%");
        } else if (curPrice > preClose) {
            // For example, a current price of 10.5 against a close of 10 gives a change of 0.5 and
            // "+5.00%". The percent falls back to 0 when preClose is 0.
            tvDiff.setText(String.format(Locale.getDefault(), "+%s  +%.2f%%"
                    , com.quanorio.tougu.utils.CommonUtils.FormatFloat((curPrice - preClose), DecimalNum)
                    , (preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0)));
        } else {
            // This branch covers equal and lower prices; a negative change already carries its own
            // minus sign.
            tvDiff.setText(String.format(Locale.getDefault(), "%s  %.2f%%"
                    , com.quanorio.tougu.utils.CommonUtils.FormatFloat((curPrice - preClose), DecimalNum)
                    , (preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0)));
        }
        if (curPrice > preClose) {
            tvDiff.setTextColor(0xffff4040);
        } else if (curPrice < preClose) {
            tvDiff.setTextColor(0xff26be6a);
        } else {
            tvDiff.setTextColor(0xff333333);
        }
        setTimeTitle();
        // The dialog text is refreshed only while it is showing.
        if (tradeBuyOrSellDialog != null && tradeBuyOrSellDialog.isShowing()) {
            setTradeBuyOrSellDialogTextData();
        }
    }

    /**
     * Parses the "var stock_price={...]};" text in stockPriceStr into a new spi. Parse errors are
     * caught and printed, and they leave spi as it was before the failed step.
     */
    private synchronized void fillData() {
        if (stockPriceStr != null) {
            try {
                // 取所有价格信息
                String stockPriceStr1 = "var stock_price={"; // 起始标志字符串
                int nStart = stockPriceStr.indexOf(stockPriceStr1);
                if (nStart == -1) {
                    return;
                }
                String str1 = "]};"; // 结束标志字符串
                // The end marker is searched from nStart onward, so a "]};" earlier in the text
                // cannot end the object before it begins.
                int nEnd = stockPriceStr.indexOf(str1, nStart);
                if (nEnd == -1) {
                    return;
                }

                // keep the opening brace of the JSON object
                String message = stockPriceStr.substring(nStart + stockPriceStr1.length() - 1, nEnd + 2);

                JSONObject json = new JSONObject(message); // 解析最外层大括号
                JSONArray dataList = json.optJSONArray("HqData");
                JSONObject column = json.optJSONObject("Column");

                if (dataList != null) {
                    // Only a single-row reply is used. An empty or multi-row list returns here,
                    // before spi is replaced, so the previous values stay shown.
                    if (dataList.length() != 1)
                        return;

                    JSONArray item = dataList.getJSONArray(0);
                    // A fresh object replaces spi only after the row count is checked. Any field
                    // not set below keeps its default instead of a value from an earlier update.
                    spi = new StockPriceInfo();

                    if (item != null) {
                        // "Column" maps field names to positions in each row array. optInt gives 0
                        // for a missing name, so an absent column reads position 0 of the row.
                        // This step also assumes "Column" is present whenever "HqData" is.
                        int stopInt = column.optInt("stp");
                        int stop = item.optInt(stopInt);
                        spi.DecimalNum = DecimalNum;
                        spi.m_nStockId = item.optString(column.optInt("id"));
                        double curPrice = item.optDouble(column.optInt("np"));
                        double diff = item.optDouble(column.optInt("lcp"));
                        double diffPrice = item.optDouble(column.optInt("hlp"));
                        double maxPrice = item.optDouble(column.optInt("hp"));
                        double minPrice = item.optDouble(column.optInt("lp"));
                        double openPrice = item.optDouble(column.optInt("op"));

                        // When the stop flag is 1, a zero previous close marks the stock as not
                        // yet listed. Any other previous close marks it as halted.
                        if (stop == 1) {
                            if (diff == 0) {
                                spi.m_fRangePercent = "未上市";
                            } else {
                                spi.m_fRangePercent = "停牌";
                            }
                            spi.m_fCurPrice = AppInfo.PriceDoubleToString(curPrice, DecimalNum);
                            spi.m_fDifferRange = "";
                            spi.colorCP = m_nDefaultColor;
                        } else {
                            spi.m_fCurPrice = AppInfo.PriceDoubleToString(curPrice, DecimalNum);
                            spi.m_fDifferRange = AppInfo.DiffDoubleToString(diffPrice, DecimalNum);
                            spi.m_fRangePercent = AppInfo.getStopPercentage(item.optDouble(column.optInt("pl")), diff);
                            spi.colorCP = AppInfo.getUpDownColor(diffPrice);
                        }
                        spi.m_refreshTime = AppInfo.getFormatRefreshTime();
                        spi.m_dPreClosePrice = diff;
                        spi.m_StrPreClosePrice = AppInfo.PriceDoubleToString(diff, DecimalNum);
                        spi.m_fHighPrice = AppInfo.PriceDoubleToString(maxPrice, DecimalNum);
                        spi.m_fLowPrice = AppInfo.PriceDoubleToString(minPrice, DecimalNum);
                        spi.m_fOpenPrice = AppInfo.PriceDoubleToString(openPrice, DecimalNum);

                        if (maxPrice == 0) {
                            maxPrice = 0;
                        } else {
                            maxPrice = maxPrice - diff;
                        }
                        spi.colorHP = AppInfo.getUpDownColor(maxPrice);
                        if (minPrice == 0) {
                            minPrice = 0;
                        } else {
                            minPrice = minPrice - diff;
                        }
                        spi.colorLP = AppInfo.getUpDownColor(minPrice);
                        if (openPrice == 0) {
                            openPrice = 0;
                        } else {
                            openPrice = openPrice - diff;
                        }
                        spi.colorOP = AppInfo.getUpDownColor(openPrice);

                        if (!hasHuanshou()) {
                            spi.m_fHuanShou = "--";
                        } else {
                            // The raw double is joined to "%" without rounding, unlike the
                            // two-decimal format in fillSnapShot.
                            spi.m_fHuanShou = item.optDouble(column.optInt("tr")) + "%"; //换手率
                        }

                        spi.m_fZhenFu = item.optDouble(column.optInt("sl")) + "%";
                        spi.m_fVol = AppInfo.doubleToStringVol(item.optDouble(column.optInt("ta")));
                        spi.m_fAmount = AppInfo.doubleToStringAmo(item.optDouble(column.optInt("tm")));


                        // This tests the column index, not the value. If "ape" is absent the index
                        // is 0 and the text becomes "--".
                        if (column.optInt("ape") == 0) {
                            spi.m_fShiYingLv = "--";
                        } else {
                            spi.m_fShiYingLv = "" + item.optDouble(column.optInt("ape"));
                        }

                        // A "tmv" index of 0 counts as absent, so a column that really sits at
                        // position 0 would show "--".
                        int nTMV = column.optInt("tmv");
                        if (nTMV > 0) {
                            spi.m_fTotalValue = AppInfo.doubleToStringAmo(item.optDouble(nTMV));
                        } else {
                            spi.m_fTotalValue = "--";
                        }


                        if (hasPrice()) {
                            spi.m_fBuyPrice1 = item.optDouble(column.optInt("bp1"));
                            spi.m_fBuyPrice2 = item.optDouble(column.optInt("bp2"));
                            spi.m_fBuyPrice3 = item.optDouble(column.optInt("bp3"));
                            spi.m_fBuyPrice4 = item.optDouble(column.optInt("bp4"));
                            spi.m_fBuyPrice5 = item.optDouble(column.optInt("bp5"));

                            spi.m_fSellPrice1 = item.optDouble(column.optInt("sp1"));
                            spi.m_fSellPrice2 = item.optDouble(column.optInt("sp2"));
                            spi.m_fSellPrice3 = item.optDouble(column.optInt("sp3"));
                            spi.m_fSellPrice4 = item.optDouble(column.optInt("sp4"));
                            spi.m_fSellPrice5 = item.optDouble(column.optInt("sp5"));
                        } else {
                            spi.m_fBuyPrice1 = 0;
                            spi.m_fBuyPrice2 = 0;
                            spi.m_fBuyPrice3 = 0;
                            spi.m_fBuyPrice4 = 0;
                            spi.m_fBuyPrice5 = 0;

                            spi.m_fSellPrice1 = 0;
                            spi.m_fSellPrice2 = 0;
                            spi.m_fSellPrice3 = 0;
                            spi.m_fSellPrice4 = 0;
                            spi.m_fSellPrice5 = 0;
                        }


                        // Order volumes are filled whether or not hasPrice() holds; only the
                        // prices are zeroed.
                        spi.m_fBuyVol1 = item.optInt(column.optInt("ba1"));
                        spi.m_fBuyVol2 = item.optInt(column.optInt("ba2"));
                        spi.m_fBuyVol3 = item.optInt(column.optInt("ba3"));
                        spi.m_fBuyVol4 = item.optInt(column.optInt("ba4"));
                        spi.m_fBuyVol5 = item.optInt(column.optInt("ba5"));

                        spi.m_fSellVol1 = item.optInt(column.optInt("sa1"));
                        spi.m_fSellVol2 = item.optInt(column.optInt("sa2"));
                        spi.m_fSellVol3 = item.optInt(column.optInt("sa3"));
                        spi.m_fSellVol4 = item.optInt(column.optInt("sa4"));
                        spi.m_fSellVol5 = item.optInt(column.optInt("sa5"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;

    private void requestOpinionList() {
        ((MyFootListView) m_listView).showFootView();
        ((MyFootListView) m_listView).hideEmpty();

        // Passes the number of opinions already held. mListDataOpinion must be non-null, and
        // m_listView must be a MyFootListView for the casts above.
        mIMinChartPresenter.requestStockOpinion(m_strStockCode, m_strStockName, mListDataOpinion.size());
    }
}
