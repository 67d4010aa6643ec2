/*
 * Drives a market quotation screen by pairing two presenters with a set of child views:
 * QuotationHomePresenter supplies fund-flow lists, concept and industry top lists and a market
 * analysis, and MarketQuotationPresent supplies rank lists and protobuf-encoded index and rank
 * packages. Each presenter is an anonymous subclass whose callbacks push results into the views
 * found in onCreateView and stop the swipe spinner. A Handler-driven Runnable repeats tabRefresh
 * at the interval from HqRefreshControl. The loop runs while the fragment is enabled, visible and
 * the market is not closed. Visibility changes, lifecycle callbacks and connectivity broadcasts
 * start or stop that loop.
 */
package com.quanorio.tougu.module.marketquotation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.marketquotation.activity.TreeMapAndListActivity;
import com.quanorio.tougu.module.marketquotation.data.TreemapFragmentMarket;
import com.quanorio.tougu.module.marketquotation.jsonbean.MarketAnalizeResult;
import com.quanorio.tougu.module.marketquotation.present.MarketQuotationPresent;
import com.quanorio.tougu.module.marketquotation.view.BaseStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.BasicBlockView;
import com.quanorio.tougu.module.marketquotation.view.DapanAnalizeView;
import com.quanorio.tougu.module.marketquotation.view.DapanIndexFlowView;
import com.quanorio.tougu.module.marketquotation.view.DieFuStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.FiveMinutesDieFuStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.FiveMinutesZhangfuStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.GaiNianBlock;
import com.quanorio.tougu.module.marketquotation.view.HangyeBlockView;
import com.quanorio.tougu.module.marketquotation.view.HuanShouStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.ZhangfuStockSortListView;
import com.quanorio.tougu.module.marketquotation.view.ZhenFuStockSortListView;
import com.quanorio.tougu.module.optionalstock.jsonbean.HomeResult68;
import com.quanorio.tougu.module.optionalstock.presenter.QuotationHomePresenter;
import com.quanorio.tougu.module.optionalstock.view.FlowTurnView;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.quanorio.tougu.views.PagerScrollView;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own pull-to-refresh listener, where a pull marks the refresh as manual, and as the
 * click listener for the cloud-map header.
 */
public class NewCSIMarketFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    PagerScrollView mPageScroll;
    BasicBlockView gainianBlockView;    //题材
    BasicBlockView hangyeBlockView;     //行业
    SwipeRefreshLayout mSwipeContainer;
    /**
     * Set from the market status in the last rank package; while false the timed loop stops
     * requesting data and the treemap fragment is not started.
     */
    boolean mNeedMarketAutoGet = true;
    private LinearLayout middleview;
    private RelativeLayout rl_top_bankuai;
    private BaseStockSortListView baseStockSortListViewZhangFu;
    private BaseStockSortListView baseStockSortListViewDieFu;
    private BaseStockSortListView baseStockSortListViewTurn;
    private BaseStockSortListView baseStockSortListViewFiveZhangFu;
    private BaseStockSortListView baseStockSortListViewFiveDieFu;
    private BaseStockSortListView baseStockSortListViewZhenFu;

    Animation[] mAnimationUp = new Animation[4];
    Animation[] mAnimationDown = new Animation[4];
    private DapanIndexFlowView dapanFlowView;
    private DapanAnalizeView dapanAnalizeView;

    /**
     * 自动刷新标记true;初始跟随设置刷新
     */
    private boolean autoRefresh = true;

    /**
     * Set true on ACTION_MOVE and false on ACTION_UP by the scroll view's touch listener; while
     * true, fillData drops incoming index updates so the index view does not redraw during a drag.
     */
    private boolean scrolling = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class view is hidden and then replaced by the inflated layout, which is the
        // view actually returned.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        v.setVisibility(View.GONE);
        v = inflater.inflate(R.layout.jrj_csimarket_layout_new, null, false);
        mSwipeContainer = (SwipeRefreshLayout) v.findViewById(R.id.refresh);
        mSwipeContainer.setTag(NewCSIMarketFragment.this.getClass().getName());
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setRefreshing(false);
        mSwipeContainer.setBackgroundResource(R.color.jrj_listview_head_bg);
        // This listener replaces the one registered just above; both paths end in this fragment's
        // onRefresh, which marks the refresh as manual.
        mSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                NewCSIMarketFragment.this.onRefresh();
            }
        });
        mPageScroll = (PagerScrollView) v.findViewById(R.id.ScrollViewId);
        mPageScroll.setSmoothScrollingEnabled(true);
        mPageScroll.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        initHotEquities(v);
        initPanView(v);
        initGaiNianGu(v);

        // Starting in auto mode keeps the failure toast in onGetMarketDataFail quiet until the
        // user pulls to refresh.
        setAutoRefresh(true);
        // Starts the timed refresh loop; it posts refreshRunnable at once when the configured
        // interval is positive.
        initRefresh();
        flowView = (FlowTurnView) v.findViewById(R.id.view_flow);
        // Builds four pairs of arrow animations: "up" turns 180 to 360 degrees and "down" turns 0
        // to 180, each about its own centre, lasting 400 ms and keeping the end pose.
        for (int i = 0; i < 4; i++) {
            mAnimationUp[i] = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimationUp[i].setDuration(400);
            mAnimationUp[i].setFillAfter(true);

            mAnimationDown[i] = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mAnimationDown[i].setDuration(400);
            mAnimationDown[i].setFillAfter(true);
        }


        // Returning false leaves the event unconsumed, so the scroll view still scrolls; the
        // listener only tracks the drag state.
        mPageScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    scrolling = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrolling = false;
                }
                return false;
            }
        });

        // The presenters must exist before getRank, which checks for a null presenter and would
        // otherwise request nothing.
        initPresenter();
        getRank();

        baseStockSortListViewZhangFu = (ZhangfuStockSortListView) v.findViewById(R.id.containerZhangFu);
        baseStockSortListViewDieFu = (DieFuStockSortListView) v.findViewById(R.id.containerDieFu);
        baseStockSortListViewTurn = (HuanShouStockSortListView) v.findViewById(R.id.containerTurn);
        baseStockSortListViewFiveZhangFu = (FiveMinutesZhangfuStockSortListView) v.findViewById(R.id.containerFiveZhangFu);
        baseStockSortListViewFiveDieFu = (FiveMinutesDieFuStockSortListView) v.findViewById(R.id.containerFiveDieFu);
        baseStockSortListViewZhenFu = (ZhenFuStockSortListView) v.findViewById(R.id.containerZhenFu);
        middleview = (LinearLayout) v.findViewById(R.id.middleview);

        rl_top_bankuai = (RelativeLayout) v.findViewById(R.id.rl_top_bankuai);
        // The click is wrapped by DotOnclickListener before reaching onClick below.
        rl_top_bankuai.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        return v;
    }

    @Override
    public void setUserVisibleHintExt(boolean extflag) {
        super.setUserVisibleHintExt(extflag);
        startRefreshTreemap(extflag);
    }

    /**
     * Passes the visibility flag to the treemap fragment only when the market is open and that
     * fragment is set; otherwise the call does nothing.
     */
    public void startRefreshTreemap(boolean extflag) {
        if (mNeedMarketAutoGet && fg != null) {
            fg.isStart = extflag;
        }
    }

    private FlowTurnView flowView;

    private void initPresenter() {
        // Fills the fund-flow carousel, the concept and industry blocks and the analysis view from
        // home data, and stops the spinner when a request ends.
        homePresenter = new QuotationHomePresenter(NewCSIMarketFragment.this) {
            @Override
            public void onGetData(HomeResult68 data) {
                super.onGetData(data);
                // Each non-empty list becomes one FlowData, in the order industry, concept, stock,
                // tagged with type codes 3, 2 and 1. For example, if only the concept list has
                // entries, moneyList holds one item of type 2. The view is made visible when any
                // list is present and is not hidden here when all are empty.
                if (data != null && data.getData() != null) {
                    List<HomeResult68.FlowData> moneyList = new ArrayList<>();
                    if (data.getData().getIndustryFundFlowList().size() > 0) {
                        HomeResult68.FlowData flowDataIndesty = new HomeResult68.FlowData();
                        flowDataIndesty.setTitle("行业资金流入(亿)");
                        flowDataIndesty.setType(3);
                        flowDataIndesty.setItems(data.getData().getIndustryFundFlowList());
                        moneyList.add(flowDataIndesty);
                    }
                    if (data.getData().getConceptFundFlowList().size() > 0) {
                        HomeResult68.FlowData flowDataConcept = new HomeResult68.FlowData();
                        flowDataConcept.setTitle("概念资金流入(亿)");
                        flowDataConcept.setType(2);
                        flowDataConcept.setItems(data.getData().getConceptFundFlowList());
                        moneyList.add(flowDataConcept);
                    }
                    if (data.getData().getStockFundFlowList().size() > 0) {
                        HomeResult68.FlowData flowDataStock = new HomeResult68.FlowData();
                        flowDataStock.setTitle("个股资金流入(亿)");
                        flowDataStock.setType(1);
                        flowDataStock.setItems(data.getData().getStockFundFlowList());
                        moneyList.add(flowDataStock);
                    }
                    flowView.updateData(moneyList);
                    if (moneyList.size() > 0) {
                        flowView.setVisibility(View.VISIBLE);
                    }

                    // Both top lists are handed on as they are; fillGaiNianData and fillHot ignore
                    // null or empty lists.
                    fillGaiNianData(data.getData().getConceptPlatTop6());
                    fillHot(data.getData().getIndustryPlatTop6());
                }
            }

            @Override
            public void onGetDataEnd() {
                super.onGetDataEnd();
                mSwipeContainer.stopRefresh();
            }

            @Override
            public void onGetMarketAnalize(MarketAnalizeResult marketAnalizeResult) {
                super.onGetMarketAnalize(marketAnalizeResult);
                if (dapanAnalizeView != null)
                    dapanAnalizeView.setMarketAnalizeData(marketAnalizeResult);
            }

            @Override
            public void onGetMarketAnalizeEnd() {
                super.onGetMarketAnalizeEnd();

            }
        };
        // Initial requests for home data and market analysis, both with update set to false.
        homePresenter.getData(false);
        homePresenter.getMarketAnalysis(false);

        // Routes rank lists into the six sort-list views and the protobuf index and rank packages
        // into the fill methods.
        marketQuotationPresent = new MarketQuotationPresent(this) {
            @Override
            public void onGetFiveDieFu(List<BaseStockSortListView.RankItem> entity, int scope) {
                super.onGetFiveDieFu(entity, scope);
                // The five-minute lists take view codes 5 (fall) and 4 (rise).
                baseStockSortListViewFiveDieFu.fillRank(entity, 5);
            }

            @Override
            public void onGetFiveZhangFu(List<BaseStockSortListView.RankItem> entity, int scope) {
                super.onGetFiveZhangFu(entity, scope);
                baseStockSortListViewFiveZhangFu.fillRank(entity, 4);
            }

            @Override
            public void onGetNewRank(List<BaseStockSortListView.RankItem> entity, int type) {
                super.onGetNewRank(entity, type);
                try {
                    // Request types map to views and view codes as follows: 0 to the rise list
                    // with code 0, 1 to the turnover list with code 2, 2 to the fall list with
                    // code 1, and 3 to the amplitude list with code 3. Exceptions from filling are
                    // dropped.
                    if (type == 0) {
                        baseStockSortListViewZhangFu.fillRank(entity, 0);
                    } else if (type == 1) {
                        baseStockSortListViewTurn.fillRank(entity, 2);
                    } else if (type == 2) {
                        baseStockSortListViewDieFu.fillRank(entity, 1);
                    } else if (type == 3) {
                        baseStockSortListViewZhenFu.fillRank(entity, 3);
                    }

                } catch (Exception e) {
                }
            }


            @Override
            public void onGetMarketData(byte[] data) {
                super.onGetMarketData(data);
                fillBangDanData(data);
            }

            @Override
            public void onGetMarketDataEnd() {
                super.onGetMarketDataEnd();
                if (mSwipeContainer != null)
                    mSwipeContainer.stopRefresh();
            }

            @Override
            public void onGetMarketDataFail() {
                super.onGetMarketDataFail();
                // The toast appears only after a manual pull, because the timed loop sets auto
                // mode; a failure at 10:15:30 shows the message followed by "10:15:30".
                if (!isAutoRefresh()) {
                    showToastShort("行情数据更新失败" + TimeUtil.formatTimeStr(System.currentTimeMillis(), "HH:mm:ss"));
                }
            }

            @Override
            public void onSyncPanStocks(byte[] data) {
                super.onSyncPanStocks(data);
                fillDaPanData(data);
            }

            @Override
            public void onSyncPanStocksEnd() {
                super.onSyncPanStocksEnd();
                if (mSwipeContainer != null)
                    mSwipeContainer.stopRefresh();
            }
        };
    }

    /**
     * 题材，概念
     *
     * @param v
     */
    private void initGaiNianGu(View v) {
        gainianBlockView = (GaiNianBlock) v.findViewById(R.id.gainianblock);
    }

    /**
     * 热点
     *
     * @param v
     */
    private void initHotEquities(View v) {
        hangyeBlockView = (HangyeBlockView) v.findViewById(R.id.hangyeblock);
    }

    private QuotationHomePresenter homePresenter;
    MarketQuotationPresent marketQuotationPresent;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored for refreshRunnable, which skips tabRefresh while the fragment is hidden but
        // keeps rescheduling itself.
        isVisible = isVisibleToUser;
        doVisiable(isVisibleToUser);
        startRefreshTreemap(isVisibleToUser);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Opens the treemap and list screen with fixed arguments 1 and 1, the cloud-map title and
        // no extra data.
        if (i == R.id.rl_top_bankuai) { // 点击大盘云图
            TreeMapAndListActivity.gotoTreeMapAndListActivity(getContext(), 1, "大盘云图", null, 1);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        doVisiable(true);
    }

    /**
     * Issues every data request for the screen: industry home data, four rank types, the two
     * five-minute ranks, the index package and the market analysis. The update flag reaches only
     * the rank and index requests.
     */
    public void tabRefresh(boolean update) {
        getindustryData();
        getNewMarketData(update);
        getRank();
        syncPanStocks(update);
        getMarketAnalysis();
    }

    @Override
    public void onPause() {
        super.onPause();
        doVisiable(false);
    }

    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private boolean isVisible = true;
    private boolean isRefreshEnable = false;

    /**
     * Hiding disables the loop and removes every pending post of refreshRunnable. Showing
     * refreshes at once, assumes the market is open until the next rank package says otherwise,
     * and restarts the loop.
     */
    private void doVisiable(boolean visable) {
        if (!visable) {
            if (hander != null && refreshRunnable != null) {
                isRefreshEnable = false;
                hander.removeCallbacks(refreshRunnable);
            }
        } else {
            tabRefresh(false);
            mNeedMarketAutoGet = true;
            initRefresh();
        }
    }

    private void initPanView(View v) {
        dapanFlowView = (DapanIndexFlowView) v.findViewById(R.id.dapanFlowView);
        dapanAnalizeView = (DapanAnalizeView) v.findViewById(R.id.dapanAnalizeView);
    }

    public void syncPanStocks(boolean update) {
        if (marketQuotationPresent != null)
            marketQuotationPresent.syncPanStocks(update);
    }

    public void getMarketData(boolean update) {
        if (marketQuotationPresent != null)
            marketQuotationPresent.getMarketData(update);
    }

    /**
     * Requests rank types 0 to 3, which come back through onGetNewRank with the same type value.
     */
    public void getNewMarketData(boolean update) {
        if (marketQuotationPresent != null)
            marketQuotationPresent.getNewRank(update, 0);
        if (marketQuotationPresent != null)
            marketQuotationPresent.getNewRank(update, 1);
        if (marketQuotationPresent != null)
            marketQuotationPresent.getNewRank(update, 2);
        if (marketQuotationPresent != null)
            marketQuotationPresent.getNewRank(update, 3);
    }

    HqInterface.IncRank mIncRank;
    HqInterface.RankList mRankList;
    HqInterface.InduStockRank mInduStockRank;
    HqInterface.ChangeRank mChangeRank;
    HqInterface.TurnOverRank mTurnOverRank;
    HqInterface.SecuritySummaryList mSecuritySummaryList;
    HqInterface.HotInduRank mHotInduRank;

    /**
     * Parses a rank package and stops on any return code other than NoError. A closed or resting
     * market turns auto-fetch off, and any other status turns it back on. The industry sub-ranks
     * are then kept, and the refresh time is saved under the key shared with fillDaPanData. Parse
     * errors are printed and ignored.
     */
    private void fillBangDanData(byte[] data) {
        if (data == null) return;
        try {
            HqInterface.HqPackage hp = HqInterface.HqPackage.parseFrom(data);

            if (hp.getRetCode() != HqInterface.RetCode.NoError) {
                return;
            }
            if (hp.getRankList() != null && (hp.getRankList().getMarketstatus() == HqInterface.MarketStatus.MARKET_CLOSED
                    || hp.getRankList().getMarketstatus() == HqInterface.MarketStatus.MARKET_REST)) {
                mNeedMarketAutoGet = false;
            } else {
                mNeedMarketAutoGet = true;
            }

            mRankList = hp.getRankList();
            if (mRankList == null) {
                return;
            }
            mInduStockRank = mRankList.getInduStockRank();
            mHotInduRank = mRankList.getHotInduRank();
            mSwipeContainer.stopRefresh();
            saveRefreshTime("refresh_stock_hangqing_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies code, name, market and last price into RankItems. Types 0 and 1 both take the
     * price-increase ratio as the rate, type 2 takes turnover and type 3 takes amplitude; any
     * other type leaves the rate at its default. A null list yields an empty list.
     */
    private List<BaseStockSortListView.RankItem> createRankList(List<HqInterface.InduSecuritySummary> data, int type) {
        List<BaseStockSortListView.RankItem> list = new ArrayList<BaseStockSortListView.RankItem>();
        if (data != null) {
            for (HqInterface.InduSecuritySummary item : data) {
                BaseStockSortListView.RankItem rankItem = new BaseStockSortListView.RankItem();
                rankItem.market = item.getMarketType().name();
                rankItem.code = item.getSecurityCode();
                rankItem.name = item.getSecurityName();
                rankItem.price = item.getLastPx();
                if (type == 0)
                    rankItem.rate = item.getPxIncRadio();
                if (type == 1)
                    rankItem.rate = item.getPxIncRadio();

                if (type == 2)
                    rankItem.rate = item.getPxTurnoverRadio();

                if (type == 3)
                    rankItem.rate = item.getPxVibRadio();

                list.add(rankItem);
            }
        }
        return list;
    }






    /**
     * Two decimals for the block percentages: 1.234 prints as "1.23" and -0.5 as "-0.50".
     */
    DecimalFormat mDf = new DecimalFormat("0.00");

    /**
     * 大盘指数
     */
    private void fillDaPanData(byte[] data) {
        if (data == null) return;
        try {
            HqInterface.HqPackage hp = HqInterface.HqPackage.parseFrom(data);
            if (hp.getRetCode() != HqInterface.RetCode.NoError) {
                return;
            }
            mSecuritySummaryList = hp.getSecuritySummaryList();
            fillData(mSecuritySummaryList.getSummaryList());
            saveRefreshTime("refresh_stock_hangqing_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips the update during a drag; the next timed or manual refresh delivers fresh data.
     */
    private void fillData(List<HqInterface.SecuritySummary> slist) {
        if (slist == null) return;
        if (scrolling) {
            return;
        }
        dapanFlowView.updateData(slist);
    }

    /**
     * Restarts the refresh loop whenever the connectivity state changes.
     */
    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                initRefresh();
            }
        }
    }

    private RefreshReceiver mReciver = new RefreshReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered against the host activity here and unregistered in onDestroy; onDestroy nulls
        // the reference so it is unregistered only once.
        getActivity().registerReceiver(mReciver, filter);
    }

    int timeRefresh = 0;

    /**
     * Enables refreshing even when the interval is zero or negative; in that case nothing is
     * posted and no timed loop runs.
     */
    private void initRefresh() {

        if (hander == null) return;
        isRefreshEnable = true;
        timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
        if (timeRefresh <= 0) return;
        hander.post(refreshRunnable);
    }

    public boolean getAutoRefreshFlag() {
        return autoRefresh;
    }

    /**
     * True only when the loop is enabled and the last rank package reported an open market.
     */
    public boolean isNeedRefresh() {
        return isRefreshEnable && mNeedMarketAutoGet;
    }


    /**
     * Each tick refreshes only when the application-wide refresh switch and isRefreshEnable are
     * both on. A closed market switches to manual mode instead of requesting data. The tick then
     * reschedules itself from the current interval, so a new setting applies on the next tick:
     * with 5000 the next run comes 5 seconds later, and with 0 the loop ends.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (JrjMyApplication.getInstance().isRefresh && isRefreshEnable) {
                if (mNeedMarketAutoGet) {
                    setAutoRefresh(true);
                    if (isVisible) {
                        tabRefresh(false);
                    }
                } else {
                    setAutoRefresh(false);
                }

            }
            timeRefresh = HqRefreshControl.getInstance().getRefreshTime();
            if (timeRefresh > 0) {
                hander.postDelayed(refreshRunnable, timeRefresh);
            }
        }
    };

    /**
     * Writes one top item per block view, so items must hold at least as many entries as there are
     * block views. The change text gets a "+" only when positive, for example 2.5 becomes "+2.50%"
     * and 0 becomes "0.00%". The colour follows the sign, and the item is stored as the tag of its
     * block unit.
     */
    private synchronized void fillGaiNianData(List<HomeResult68.TopItem> items) {
        if (items == null || items.size() <= 0) return;
        if (gainianBlockView == null || gainianBlockView.blockViews == null || gainianBlockView.blockViews.length <= 0)
            return;

        for (int i = 0; i < gainianBlockView.blockViews.length; i++) {
            gainianBlockView.blockViews[i].blockName.setText(items.get(i).getName());
            gainianBlockView.blockViews[i].zhangfu.setText((items.get(i).getAdvanceDeclineRatio() > 0 ? "+" : "") + mDf.format(items.get(i).getAdvanceDeclineRatio()) + "%");
            gainianBlockView.blockViews[i].zhangfu.setTextColor(AppInfo.getUpDownColor(items.get(i).getAdvanceDeclineRatio()));
            gainianBlockView.blockViews[i].stockname.setText(items.get(i).getLeaderStockName());
            gainianBlockView.blockViews[i].zhangfu.getPaint().setFakeBoldText(true);
            gainianBlockView.blockUnit[i].setTag(items.get(i));
        }
    }

    /**
     * Fills the industry blocks the same way as the concept blocks, with the same need for at
     * least one item per block view.
     */
    private synchronized void fillHot(List<HomeResult68.TopItem> items) {
        if (items == null || items.size() <= 0) return;
        if (hangyeBlockView == null || hangyeBlockView.blockViews == null)
            return;

        for (int i = 0; i < hangyeBlockView.blockViews.length; i++) {
            hangyeBlockView.blockViews[i].blockName.setText(items.get(i).getName());
            hangyeBlockView.blockViews[i].zhangfu.setText((items.get(i).getAdvanceDeclineRatio() > 0 ? "+" : "") + mDf.format(items.get(i).getAdvanceDeclineRatio()) + "%");
            hangyeBlockView.blockViews[i].zhangfu.setTextColor(AppInfo.getUpDownColor(items.get(i).getAdvanceDeclineRatio()));
            hangyeBlockView.blockViews[i].stockname.setText(items.get(i).getLeaderStockName());
            gainianBlockView.blockViews[i].zhangfu.getPaint();
            hangyeBlockView.blockViews[i].zhangfu.getPaint().setFakeBoldText(true);
            hangyeBlockView.blockUnit[i].setTag(items.get(i));
        }
    }


    /**
     * A pull counts as manual, so a market-data failure will show a toast; the loop sets auto mode
     * again on its next tick while the market is open.
     */
    @Override
    public void onRefresh() {
        setAutoRefresh(false);
        tabRefresh(false);
    }

    public boolean isAutoRefresh() {
        return this.autoRefresh;
    }

    public void setAutoRefresh(boolean b) {
        autoRefresh = b;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        isRefreshEnable = false;
        hander.removeCallbacks(refreshRunnable);
        if (mReciver != null) {
            getActivity().unregisterReceiver(mReciver);
            mReciver = null;
        }
    }

    TreemapFragmentMarket fg;

    /**
     * Requests both five-minute rank lists; results arrive in onGetFiveZhangFu and onGetFiveDieFu.
     */
    private void getRank() {

        if (marketQuotationPresent != null)
            marketQuotationPresent.getFiveZhangFu();
        if (marketQuotationPresent != null)
            marketQuotationPresent.getFiveDieFu();
    }


    private void getindustryData() {
        if (homePresenter != null)
            homePresenter.getData(false);
    }

    private void getMarketAnalysis() {
        if (homePresenter != null)
            homePresenter.getMarketAnalysis(false);
    }


}
