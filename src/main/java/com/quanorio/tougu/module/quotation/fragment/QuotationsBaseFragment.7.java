package com.quanorio.tougu.module.quotation.fragment;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.quanorio.myviews.MyFootListView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.TradeDetailAdapter;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.dataprovider.IRequsetProcessListener;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.renroren.jrjsdkdemo.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.view.KLineView;

/**
 * Base for quote detail screens: it requests snapshot, minute, K-line and five-level order data,
 * and fills the trade-detail list from pushed trade records. Handler codes 1, 3, 4 and 5 drive the
 * UI updates.
 */
public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {
    protected QuotationSnapshot snapshot;

    private Request snapShotRequest;
    private Request miniteRequest;
    private Request klineRequest;
    private Request fiveOrderRequest;

    private ListView listview_trademx;
    private LinearLayout mStockTrade;
    private KLineView v_kView;
    private SwipeRefreshLayout refreshLy = null;

    private boolean mIsAlarmRequest = false;

    private TgMinChart.MinChartType mChartType = TgMinChart.MinChartType.mtDay;

    protected TradeRecordCallback tradeRecordCallback;
    private HqInterface.TradeDetailList tradeDetailList;
    private TradeDetailAdapter tradeDetailAdapter;

    private long minid, maxid;

    ListView m_listView;

    private TextView title2;

    protected List<NewsListItemObj> mListData;
    protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion;        // 股票详情舆情数据源

    protected float curPrice;
    protected float preClose;

    private int infoTypeIndex;

    QuotationDayTimeLine timelineList;
    boolean mIsNeedRefresh = true;
    boolean mIsRequestMinData = false;

    boolean mIsRequestFive = false;


    String kLineMaxId;
    int minIndex;
    protected TextView tvPrice;
    SimpleDateFormat format;

    /**
     * Builds the trade-record callback once and registers it. Every later call registers that same
     * instance again.
     */
    private void addStockTradeMxDataPush() {
        if (tradeRecordCallback == null) {
            tradeRecordCallback = new TradeRecordCallback() {
                public boolean call(TradeRecordMessage record) {

                    // This must run before updateData below, because it creates the adapter on the
                    // first push. It returns true only on that first call, so the list jumps to
                    // the newest row only once.
                    boolean hasInstance = requestStockTradeMx();
                    HqInterface.TradeDetailList.Builder builder = HqInterface.TradeDetailList.newBuilder();
                    if (tradeDetailList != null) {
                        builder.addAllTradeDetail(tradeDetailList.getTradeDetailList());
                    }
                    for (TradeRecordMessage.TradeRecord tradeRecord : record.getTradeRecors()) {
                        HqInterface.TradeDetail.Builder dtb = HqInterface.TradeDetail.newBuilder();
                        // Prices arrive scaled by 10000 (123400 becomes 12.34). Volume is divided
                        // by 100 and truncated (2550 becomes 25).
                        dtb.setTradeTime(tradeRecord.getnTime() + "");
                        dtb.setTradePx(tradeRecord.getnPrice() / 10000f);
                        dtb.setTradeNum((int) (tradeRecord.getLlVolume() / 100));
                        // Only flag 1 counts as a buy; any other flag is shown as a sell.
                        if (tradeRecord.getnFlag() == 1) {
                            dtb.setTradeType(HqInterface.TradeType.Buy);
                        } else {
                            dtb.setTradeType(HqInterface.TradeType.Sell);
                        }
                        builder.addTradeDetail(dtb);
                    }
                    // keep only the latest 30 trade details
                    int count = builder.getTradeDetailCount() - 30;
                    // Oldest entries sit at index 0. For example, 25 kept plus 10 pushed gives 35,
                    // so 5 are removed from the front.
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            builder.removeTradeDetail(0);
                        }
                    }
                    // This local shadows the field. It prefers the detail builder's previous close
                    // over the snapshot's, and is 0 when neither exists.
                    float preClose = 0;
                    if (dtlBuilder != null) {
                        preClose = dtlBuilder.getPreClosePx();
                    } else if (snapshot != null) {
                        preClose = snapshot.getPreClosePx();
                    }
                    tradeDetailList = builder.build();
                    tradeDetailAdapter.updateData(preClose, tradeDetailList);
                    tradeDetailAdapter.notifyDataSetChanged();

                    if (hasInstance && tradeDetailAdapter.getCount() > 1) {
                        listview_trademx.setSelection(tradeDetailAdapter.getCount() - 1);
                    }
                    return false;
                }

            };
        }
        levelTwoMessageLisener.addTradeRecordCallback(tradeRecordCallback);
    }

    /**
     * Lazily creates the trade-detail adapter with an empty list. Returns true only when it was
     * created by this call.
     */
    private boolean requestStockTradeMx() {
        if (tradeDetailAdapter == null) {
            float preClose = 0;
            if (dtlBuilder != null) {
                preClose = dtlBuilder.getPreClosePx();
            } else if (snapshot != null) {
                preClose = snapshot.getPreClosePx();
            }
            tradeDetailAdapter = new TradeDetailAdapter(getContext(), preClose, HqInterface.TradeDetailList.newBuilder().build());
            listview_trademx.setAdapter(tradeDetailAdapter);
            return true;
        }

        return false;

    }

    private void requestData() {
        if (minChartView == null) return;
        if (isPlateType()) {
            getSnapShot();
        }
        if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine || curDiagramStyle == ChartData.DiagramStyle.MLine) {
            getMinutes(false);
        } else {
            refreshLy.stopRefresh();
        }
        refreshLy.stopRefresh();
    }

    private void initHandler() {
        if (handler != null) return;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Handled codes: 1 shows the guide layout and hides the trade panel; 3 appends
                // opinion items, only on info tab 0; 4 restarts and refetches; 5 refreshes the
                // price panel.
                switch (msg.what) {
                    case 1:
                        fillData();
                        mStockTrade.setVisibility(View.GONE);
                        rootView.findViewById(R.id.VStockGuideLayout).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.VStockGuideLayout).postInvalidate();
                        break;
                    case 3:
                        if (infoTypeIndex == 0) {
                            if (null != msg.obj) {
                                List<StockOpinionListBean.StockOpinionItem> opinionList = (List<StockOpinionListBean.StockOpinionItem>) msg.obj;
                                fillOpinionData(opinionList);
                            }

                            // This checks the accumulated list, not the new batch. An empty page
                            // after earlier items still hides the footer.
                            if (mListDataOpinion.size() > 0) {
                                ((MyFootListView) m_listView).hideFootView();
                            } else {
                                ((MyFootListView) m_listView).showEmpty();
                            }

                        }
                        break;
                    case 4:
                        startRun();
                        requestData();
                        break;
                    case 5:
                        updatePriceViewPanel();
                        break;
                }
            }
        };
    }

    private HqInterface.MarketType getSecurityMarketType() {
        // Any market other than "cn.sz" maps to SH. m_strStockMarket must not be null.
        HqInterface.MarketType marketType = HqInterface.MarketType.SH;
        if (m_strStockMarket.equals("cn.sh")) {
            marketType = HqInterface.MarketType.SH;
        } else if (m_strStockMarket.equals("cn.sz")) {
            marketType = HqInterface.MarketType.SZ;
        }
        return marketType;
    }

    private HqInterface.SecurityType getSecurityType() {
        return CommonUtils.convertToSecurityType(m_strStockType);
    }

    @Override
    protected String getRightType() {
        // Returns an empty string until the K-line view exists. After that, only rsBack and
        // rsPrior override the parent's value.
        if (v_kView == null) return "";
        String rightStr = super.getRightType();
        if (v_kView.getRightStyle() == ChartData.RightStyle.rsBack) {
            rightStr = "backward";
        } else if (v_kView.getRightStyle() == ChartData.RightStyle.rsPrior) {
            rightStr = "forward";
        }
        return rightStr;
    }

    protected void getSnapShot() {
        dataProvider.getSnapShot(getMarketType(), getStockType(), m_strStockCode, new IRequsetProcessListener() {
            @Override
            public void onStart(Request request, boolean isShowDialog) {
                if (mIsNeedRefresh) {
                    startAnimation();
                }
                snapShotRequest = request;
            }

            @Override
            public void onEnd(Request request, boolean isShowDialog) {
                stopAnimation();
            }

        });
    }

    public void onSnapShot(QuotationSnapshot snapShot) {
        super.onSnapShot(snapShot);

        if (minChartView == null) return;
        if (snapShot == null) return;

        this.snapshot = snapShot;
        // A closed or resting market clears this flag, which stops getSnapShot from starting the
        // loading animation.
        mIsNeedRefresh = snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_CLOSED &&
                snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_REST;
        fillSnapShot(snapShot);
        setTimeTitle();
        if (showTradeView()) {
            requestFiveOrder_Http();
        }

        // The flag limits this block to once per fragment instance, and only after login.
        if (!mIsAlarmRequest && UserInfo.getInstance().isLogin()) {
            UserInfo.getInstance().getUserId();
            mIsAlarmRequest = true;
        }
    }


    protected String getTimeTitleStr() {
        // The time is zero-padded to 9 digits and the first six are read as HH:mm:ss. For example,
        // 93015000 becomes "093015000" and then "09:30:15"; the last three digits are dropped.
        return snapshotMessage != null ?
                String.format(Locale.getDefault(), "%09d", snapshotMessage.getnTime())
                        .replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3") : "";
    }

    private void setTimeTitle() {
        String title = getTimeTitleStr();
        Rect rect = new Rect();
        tvPrice.getGlobalVisibleRect(rect);
        // While the price view's top is at least 40 px down the screen, the title shows the time.
        // Higher than that, it shows the price and change.
        if (rect.top >= 40) {
            changeTitleState(1);
        } else {
            title = getChgTitle();
        }
        setTitle2(title);
    }

    public String getChgTitle() {
        // A current price of 0 yields this placeholder. A zero previous close yields 0% rather
        // than dividing by zero. Example: 10.5 against 10 gives "10.50  +5.00%" at two decimals.
        String str = "0.00  0.00%";
        if (curPrice == 0) return str;
        if (curPrice > preClose) {
            str = String.format(Locale.getDefault(), "%s  +%.2f%%",
                    CommonUtils.FormatFloat(curPrice, DecimalNum), preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0f);
        } else {
            // No sign is added here; falls carry their own minus, and an unchanged price prints
            // "0.00%".
            str = String.format(Locale.getDefault(), "%s  %.2f%%",
                    CommonUtils.FormatFloat(curPrice, DecimalNum), preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0f);
        }
        return str;
    }

    protected void setTitle2(String str) {
        titleCenter2.setVisibility(View.VISIBLE);
        titleCenter2.setText(str);
        title2.setText(str);
    }

    private void requestFiveOrder_Http() {

        // Method 0 is a GET. The body is parsed as a protobuf HqPackage.
        String url = String.format("http://%s/hq/quotations/%s/%s/%s", "quotes.example", getMarketType(), getStockType(), m_strStockCode);
        StreamRequest request = new StreamRequest(0, url, new RequestHandlerListener<byte[]>(getContext()) {
            @Override
            public void onSuccess(String url, byte[] result) {
                if (result == null) return;
                try {
                    HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(result);
                    HqInterface.BuyingAndSelling buyingAndSelling = hqPackage.getBuyingAndSelling();
                    if (buyingAndSelling == null) return;
                    fillFiveOrder(buyingAndSelling);

                } catch (IOException e) {
                    // A parse failure is only logged, and the order panel keeps its previous
                    // contents.
                    e.printStackTrace();
                }
            }
        });
        send(fiveOrderRequest = request);
    }

    protected void getMinutes(boolean inc) {
        // A minute chart for a non-plate security reloads through reloadMinKline. Only plates use
        // the data provider here.
        if (curDiagramStyle == ChartData.DiagramStyle.MLine && !isPlateType()) {
            reloadMinKline();
            return;
        }
        // The per-style flags block overlapping requests. They are set in onStart and cleared in
        // onEnd.
        if (curDiagramStyle == ChartData.DiagramStyle.MLine && mIsRequestMinData) return;
        if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine && mIsRequestFive) return;
        dataProvider.getMinutes(getMarketType(), getStockType(), m_strStockCode, getMinutePeriod(), timeLineMaxId, inc, new IRequsetProcessListener() {
            @Override
            public void onStart(Request request, boolean isShowDialog) {
                if (isShowDialog) {
                    showDialog(request);
                }

                miniteRequest = request;

                if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
                    mIsRequestFive = true;
                } else {
                    mIsRequestMinData = true;
                }
                minChartView.setInit(false);
                minChartView.postInvalidate();
            }

            @Override
            public void onEnd(Request request, boolean isShowDialog) {
                if (isShowDialog) {
                    hideDialog(request);
                }

                // Returns early if the view is gone by the time the request ends.
                if (minChartView == null) return;
                if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
                    mIsRequestFive = false;
                } else {
                    // The trade panel shows only when minute data exists and showTradeView()
                    // allows it.
                    if (minChartView.getMinDatas() != null && minChartView.getMinDatas().size() > 0
                            && showTradeView()) {
                        mStockTrade.setVisibility(View.VISIBLE);
                    } else {
                        mStockTrade.setVisibility(View.GONE);
                    }
                    mIsRequestMinData = false;
                    minChartView.postInvalidate();
                }

                refreshLy.stopRefresh();
            }
        });
    }

    public void onMinutes(QuotationDayTimeLine timeLine) {
        if (minChartView == null) return;

        super.onMinutes(timeLine);
        if (timeLine == null || minChartView == null) return;

        // Day timelines are ignored while the chart is in another mode, such as five-day.
        if (mChartType != TgMinChart.MinChartType.mtDay) return;

        timelineList = timeLine;
        minChartView.setSnapCurprice(curPrice);
        // A positive timeLineMaxId means the points are appended. At 0 the chart is cleared and
        // reloaded in full.
        if (timeLineMaxId > 0) {
            minChartView.addTimeLines_Inc(timelineList);
        } else {
            minChartView.clearData();
            minChartView.addTimeLines(timelineList);
        }
    }


    public void onFiveDaysMinutes(List<QuotationDayTimeLine> fiveLineList) {
        if (minChartView == null) return;
        super.onFiveDaysMinutes(fiveLineList);
        if (mChartType != TgMinChart.MinChartType.mtFiveDay) return;

        if (fiveLineList == null || fiveLineList.size() == 0) return;

        minChartView.clearData();
        minChartView.addTimeLineCollection(fiveLineList);
        // The cursor is taken from the last point of the last day, so the next request continues
        // from there.
        int size = fiveLineList.get(fiveLineList.size() - 1).getTimeLineCount();
        if (size > 0) {
            timeLineMaxId = fiveLineList.get(fiveLineList.size() - 1).getTimeLine(size - 1).getId();
        }

    }

    private void requestKData(String rightType, final boolean isShowDialog) {
        // When offline, cached data is used if it loads. Otherwise the network request is still
        // attempted.
        if (!Function.isConnected(getContext())) {
            if (loadDataFromLocalFile()) {
                return;
            }
        }
        if (dataProvider == null) return;
        if (isMinKLine()) {
            // Minute K-lines page by minid/maxid, and other K-lines by kLineMaxId/minIndex. Both
            // request 180 items.
            dataProvider.getMKLineData(m_strStockCode, getMinKLineType(curDiagramStyle), minid, maxid, 180, isShowDialog, new IRequsetProcessListener() {

                @Override
                public void onStart(Request request, boolean showFlag) {
                    if (isShowDialog) {
                        showDialog(request);
                    }
                    klineRequest = request;
                    v_kView.setkLineInit(false);
                    v_kView.postInvalidate();
                }

                @Override
                public void onEnd(Request request, boolean showFlag) {
                    if (isShowDialog) {
                        hideDialog(request);
                    }
                    v_kView.setkLineInit(true);
                    v_kView.postInvalidate();
                }
            });
        } else {
            dataProvider.getKLineData(getMarketType(), getStockType(), m_strStockCode, getKLinePeroid(), kLineMaxId, minIndex, 180, getRightType(), rightType, isShowDialog, new IRequsetProcessListener() {

                @Override
                public void onStart(Request request, boolean showFlag) {
                    if (isShowDialog) {
                        showDialog(request);
                    }
                    klineRequest = request;
                    v_kView.setkLineInit(false);
                    v_kView.postInvalidate();
                }

                @Override
                public void onEnd(Request request, boolean showFlag) {
                    if (isShowDialog) {
                        hideDialog(request);
                    }
                    v_kView.setkLineInit(true);
                    v_kView.postInvalidate();
                }

            });
        }

    }

    public void onKLineDatas(List<KLineData> kDatas, boolean Increment) {

        if (v_kView == null) return;
        super.onKLineDatas(kDatas, Increment);
        if (Increment) {
            v_kView.setData_Inc(kDatas);
        } else {
            v_kView.setData(kDatas);
        }

        // The cache stores the view's merged data, not just this batch.
        kLocalData.setItems(v_kView.getDatas());
        kLocalData.setPriceData(priceData);
        saveDataToLocalFile(kLocalData);
        // kDatas must hold at least one item. The paging cursors come from its last element, and
        // maxid is reset so the next page is bounded only by minid.
        kLineMaxId = "" + (kDatas.get(kDatas.size() - 1).getDate());
        minIndex = kDatas.get(kDatas.size() - 1).getMinIndex();
        minid = kDatas.get(kDatas.size() - 1).getMinId();
        maxid = 0;
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
        // Guides are requested only for the daily K-line.
        if (curDiagramStyle == ChartData.DiagramStyle.KLine_Day) {
            requestServerGuide();
            updateHistoryGuide();
        }
    }

    private void fillOpinionData(List<StockOpinionListBean.StockOpinionItem> opinionList) {
        // mListData grows by one placeholder per opinion item, matching the count added to
        // mListDataOpinion.
        if (opinionList.size() > 0) {
            mListDataOpinion.addAll(opinionList);
            for (int i = 0; i < opinionList.size(); i++) {
                mListData.add(new NewsListItemObj());//补充使用
            }
        }
    }

}
