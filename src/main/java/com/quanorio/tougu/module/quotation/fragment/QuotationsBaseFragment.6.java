package com.quanorio.tougu.module.quotation.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.optionalstock.AnimationStatusDeal;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.StockUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.tendcloud.dot.DotOnItemClickListener;
import com.renroren.jrjsdkdemo.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.view.KLineView;

/**
 * 行情Fragment基类：规定公共的变量和方法
 */
public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper,
        QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {
    protected boolean isAutoRefreshRequest = false; //标识是否正在实时刷新,true表示正在自动刷新
    private SwipeRefreshLayout refreshLy = null;

    private boolean                                                     isCreated              = false;
    private boolean                                                     isViewPagerSetted      = false;
    private Map<Fragment, TopSwipRefreshListener>                       bottomPageRefreshLisMap = new HashMap<>();
    protected MyScrollView                                              mRootView;
    protected MyViewPageIndicator                                       mIndicator;
    protected ViewPager                                                 mViewPager;
    private int                                                         infoTypeIndex;
    private LinearLayout priceLayout;

    private StockPriceView mPriceView;

    private KLineView v_kView;
    private TextView title1;
    private AnimationStatusDeal animationStatusDeal;

    protected float curPrice;
    ListView m_listView;
    StockPriceInfo spi;
    int mScrollY = 0;
    boolean mIsNeedRefresh = true;
    boolean mIsRequestMinData = false;
    protected List<NewsListItemObj> mListData;
    protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion;

    public void initQuotaInfoCallback() {
        this.quoteInfoCallback = new QuoteInfoCallback() {
            @Override
            public boolean call(QuoteInfoMessage quoteInfoMessage) {

                if (spi == null) {
                    spi = new StockPriceInfo();
                }
                setBtnL2();
                if (!"i".equals(m_strStockType)) {
                    // Ten depth levels are kept. Only as many levels as the message carries are
                    // overwritten; the rest keep their earlier values.
                    for (int i = 0; i < 10; i++) {
                        if (spi.buyQuotersInfo[i] == null) {
                            spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                        }
                        if (i < quoteInfoMessage.getBuyQuotes().length) {
                            // Prices arrive as integers scaled by 10000, so 123400 becomes 12.34.
                            spi.buyQuotersInfo[i].m_price = quoteInfoMessage.getBuyQuotes()[i].getnPx() / 10000.0d;
                            spi.buyQuotersInfo[i].m_vol = quoteInfoMessage.getBuyQuotes()[i].getLlVolume();
                            if (spi.sellQuotersInfo[i] == null) {
                                spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                            }
                            spi.sellQuotersInfo[i].m_price = quoteInfoMessage.getSellQuotes()[i].getnPx() / 10000.0d;
                            spi.sellQuotersInfo[i].m_vol = quoteInfoMessage.getSellQuotes()[i].getLlVolume();
                        }
                    }
                }else {
                    // For stock type "i", every depth level is zeroed instead of filled from the
                    // message.
                    for (int i = 0; i < 10; i++) {
                        if (spi.buyQuotersInfo[i] == null) {
                            spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                        }
                        spi.buyQuotersInfo[i].m_price = 0;
                        spi.buyQuotersInfo[i].m_vol = 0;
                        if (spi.sellQuotersInfo[i] == null) {
                            spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                        }
                        spi.sellQuotersInfo[i].m_price = 0;
                        spi.sellQuotersInfo[i].m_vol = 0;
                    }
                }

                if (mPriceView != null) {
                    mPriceView.setData(spi);
                }

                QuotationsBaseFragment.this.onQuoteInfo(quoteInfoMessage);
                return false;
            }

        };

    }

    protected boolean isPrepared = false;

    /**
     * This relies on the measured height of priceLayout, so it must run after layout. When the
     * level type is not 2, the price view is 18dp shorter than the layout.
     */
    private void updatePriceViewPanel() {
        if (this.getContext() == null || mPriceView == null || priceLayout == null) return;

        ViewGroup.LayoutParams layoutParams = mPriceView.getLayoutParams();
        if (UserInfo.getInstance().getLevelType() == 2) {

            layoutParams.height = priceLayout.getMeasuredHeight();
        } else {
            layoutParams.height = priceLayout.getMeasuredHeight() - Function.dip2px(this.getContext(), 18f);
        }
        mPriceView.setLayoutParams(layoutParams);


    }

    //实时+补充分时
    public void initSpecialKlineMinCallback() {
        this.specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage klineMinMessage) {
                if(klineMinMessage.klineMins.size()==0){
                    return false;
                }
                String sId = String.valueOf(klineMinMessage.klineMins.get(0).getnSecurityID());
                if (StringUtils.isEmpty(sId)) return false;
                // Only messages for the shown stock are used. The first character of the security
                // ID is dropped before comparing, so ID 1600000 matches code 600000. Any other
                // stock's bars are ignored.
                if (!sId.substring(1).equals(m_strStockCode)) return false;


                // The first message becomes the accumulator and later batches are appended as a
                // copy. Bars therefore pile up until clearMinKline sets this back to null.
                if (QuotationsBaseFragment.this.klineMinMessage == null) {
                    QuotationsBaseFragment.this.klineMinMessage = klineMinMessage;
                } else {
                    QuotationsBaseFragment.this.klineMinMessage.addAll(new ArrayList<>(klineMinMessage.klineMins));
                }

                // The builder is created once per accumulation run, and the pre-close is set only
                // at that point. After clearMinKline, the next message creates a new builder.
                if (dtlBuilder == null) {
                    dtlBuilder = HqInterface.DayTimeLine.newBuilder();

                    if (spi == null && (spi == null || 0d == spi.m_dPreClosePrice)) return false;

                    dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
                }
                QuotationDayTimeLine qdt = createQuotationDayTimeLine();
                sendQuotationDayTimeLine(qdt);

                // The minute chart is redrawn only while the minute-line style is shown and a
                // positive pre-close is known.
                if (minChartView != null && curDiagramStyle == ChartData.DiagramStyle.MLine) {
                    if (spi != null && spi.m_dPreClosePrice > 0)
                        reloadMinKline(qdt);
                }
                // timeLineMaxId always equals the number of minute bars accumulated so far, or 0
                // when nothing is held.
                if(QuotationsBaseFragment.this.klineMinMessage!=null){
                    timeLineMaxId = QuotationsBaseFragment.this.klineMinMessage.klineMins.size();
                }else {
                    timeLineMaxId =0;
                }

                return false;
            }

        };

    }
    /**
     * This resets the accumulated minute data, the builder and the max id, so the next message
     * starts a new day line.
     */
    public  void clearMinKline(){
        try {
            klineMinMessage=null;
            if(dtlBuilder!=null){
                dtlBuilder.clear();
            }


            dtlBuilder=null;
            timeLineMaxId =0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Only a non-null day line is posted. The activity is attached as the sender.
     */
    public void sendQuotationDayTimeLine(QuotationDayTimeLine qdt) {
        if (qdt != null) {
            QuotationRegularBean data = new QuotationRegularBean();
            data.setSender(getActivity());
            data.setData(qdt);
            JRJRxBus.getInstance().post(new JRJUserEvent(34, data));
        }
    }


    public QuotationDayTimeLine createQuotationDayTimeLine(){
        if(dtlBuilder==null){
            return null;
        }
        // The builder is cleared before every rebuild because the whole accumulated message is
        // added again below. Without the clear, every earlier bar would appear twice.
        dtlBuilder.clearTimeLine();
        dtlBuilder.clear();
        if(spi!= null|| spi!=null && 0d!=spi.m_dPreClosePrice){
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        addNewSpecKlineMin(klineMinMessage, dtlBuilder);
        HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
        QuotationDayTimeLine qDayTimeLine = new QuotationDayTimeLine(dayTimeLine);
        return  qDayTimeLine;
    }

    public void reloadMinKline(QuotationDayTimeLine qdt) {
        if (qdt == null) return;
        minChartView.clearData();
        minChartView.addTimeLines(qdt);
        minChartView.setSnapCurprice(curPrice);
        minChartView.repaint();


    }

    public void reloadMinKline() {
        if (dtlBuilder == null) return;
        dtlBuilder.clearTimeLine();
        dtlBuilder.clear();
        if(spi!= null|| spi!=null && 0d!=spi.m_dPreClosePrice){
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }

        dtlBuilder.setDate(TimeUtil.getCurrDate());
        addNewSpecKlineMin(klineMinMessage, dtlBuilder);
        HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
        QuotationDayTimeLine qDayTimeLine = new QuotationDayTimeLine(dayTimeLine);

        minChartView.clearData();
        minChartView.addTimeLines(qDayTimeLine);
        minChartView.setSnapCurprice(curPrice);
        minChartView.repaint();

    }

    /**
     * This builds a separate day line from a single message and leaves dtlBuilder untouched. The
     * pre-close is set only when one is given.
     */
    public HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(SpecialKlineMinMessage message, Float preClose) {
        HqInterface.DayTimeLine.Builder lines = HqInterface.DayTimeLine.newBuilder();
        lines.setDate(TimeUtil.getCurrDate());
        Iterator<SpecialKlineMinMessage.SpecKlineMin> iterator = message.it();
        while (iterator.hasNext()) {
            SpecialKlineMinMessage.SpecKlineMin skm = iterator.next();
            HqInterface.TimeLine.Builder tl = HqInterface.TimeLine.newBuilder();
            // Prices and trade value are divided by 10000 and volume by 100. For example, nLastPx
            // 123400 gives 12.34 and volume 12300 gives 123.
            tl.setAvgPx(skm.getnAvePx() / 10000f);
            tl.setId(skm.getnTime());
            tl.setLastPx(skm.getnLastPx() / 10000f);
            tl.setTime(DataUtils.getStringKlineTimeById(skm.getnTime())); //分钟K线ID转换为时间
            tl.setTradeValue(skm.getLlValue() / 10000d);
            tl.setTradeVolume(skm.getLlVolume() / 100d);
            lines.addTimeLine(tl);

        }
        if (preClose != null) lines.setPreClosePx(preClose);
        return lines.build();
    }

    /**
     * A null message adds nothing. If a conversion fails, the error is printed and the bars
     * already added stay in the builder.
     */
    public void addNewSpecKlineMin(SpecialKlineMinMessage message, HqInterface.DayTimeLine.Builder lines) {
        if (message == null) return;
        try {

            Iterator<SpecialKlineMinMessage.SpecKlineMin> iterator = message.it();
            while (iterator.hasNext()) {
                SpecialKlineMinMessage.SpecKlineMin skm = iterator.next();
                HqInterface.TimeLine.Builder tl = HqInterface.TimeLine.newBuilder();
                tl.setAvgPx(skm.getnAvePx() / 10000f);
                tl.setId(skm.getnTime());
                tl.setLastPx(skm.getnLastPx() / 10000f);
                tl.setTime(DataUtils.getStringKlineTimeById(skm.getnTime())); //分钟K线ID转换为时间
                tl.setTradeValue(skm.getLlValue() / 10000d);
                tl.setTradeVolume(skm.getLlVolume() / 100d);
                lines.addTimeLine(tl);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initScrollListener() {
        mRootView.setOnScrollChangeListener(new MyScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                mScrollY = y;
                if (spi == null) {
                    setTimeTitle();
                } else {
                    setTimeTitle();
                }

                float contentHeight = mRootView.getChildAt(0).getMeasuredHeight();
                float scrollViewHeight = mRootView.getHeight();

                // Bottom is reached when the content height is no more than scrollY plus the
                // viewport height. For example, content 2000, viewport 800 and scrollY 1200 counts
                // as bottom. Top is checked only when bottom is not reached.
                if (contentHeight <= mRootView.getScrollY() + scrollViewHeight) {
                    doOnParentScrollBottom();
                } else if (mRootView.getScrollY() == 0) {
                    doOnParentScrollTop();
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroy() {

        // Pending runnables and messages are removed before the handler is dropped, so none of
        // them run after destroy.
        if (handler != null) {
            handler.removeCallbacks(uiRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Global layout listeners are removed while the views still exist, so they are not called
        // for a destroyed fragment.
        if (priceLayout != null && priceLayoutTreeObserverLis != null) {
            priceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(priceLayoutTreeObserverLis);
            priceLayoutTreeObserverLis = null;
        }
        if (mRootView != null && mRootViewUI != null) {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewUI);
            mRootViewUI = null;
        }
        super.onDestroy();
        unRegisterReceiver();
        if (minChartView != null) {
            minChartView.recyleBitmap();
            minChartView = null;
        }
        if (bottomPageRefreshLisMap != null) {
            bottomPageRefreshLisMap.clear();
        }
        if (mViewPager != null) {

            MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
            if (fragmentAdapter != null) {
                if (fragmentAdapter.getCount() > 0) {
                    for (int i = 0; i < fragmentAdapter.getCount(); i++) {

                        ((Fragment) fragmentAdapter.getItem(i)).getView();
                    }
                }
                // Cached pages are cleared and the pager's views removed before the pager is
                // released.
                fragmentAdapter.clearCache();
            }
            mViewPager.removeAllViews();
            mViewPager = null;
        }
        if (mIndicator != null) {
            mIndicator = null;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // The handler is created again here because onPause sets it to null. startRun and lazy
        // loading need it.
        initHandler();
        mIsNeedRefresh = true;
        startRun();
        requestData();
        // The user info request and the two URL requests run only under the "talrinex" flag, and
        // user info only when not logged in.
        if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            if (!talrinexUserInfo.islogin) {
                getUserInfo();
            }
        }
        if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            requestTalrinexUrl(1);
            requestTalrinexUrl(9);
        }



    }
    @Override
    public void onPause() {
        super.onPause();
        if (levelTwoMessageLisener != null) {
            levelTwoMessageLisener.clear();
        }
        // Minute data is dropped on pause and rebuilt from new messages after resume.
        clearMinKline();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        animationStatusDeal.resetAnimationStatus();
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // When the page becomes visible and the pager is not yet set up, pending handler work is
        // cleared and uiRunnable is posted again after 500ms. This happens only once the fragment
        // is created.
        if (isVisibleToUser) {
            onVisible();
            mIsRequestMinData = false;
            if(!isViewPagerSetted&&rootView!=null&&handler!=null){
                handler.removeCallbacksAndMessages(null);
            }
            if (this.isCreated) {
                if(!isViewPagerSetted){
                    if(handler!=null){
                        handler.postDelayed(uiRunnable, 500);
                    }
                }
                requestData();
            }
        } else {
            isVisible= false;
            onInvisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        // Loading runs only when the page is prepared, visible and has a handler. The request is
        // posted after 50ms rather than run at once.
        if (!isPrepared || !isVisible || handler == null) {
            return;
        } else {
            handler.postDelayed(mRequestRunnable, 50);
        }

    }

    private Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            startRun();
            requestData();

        }
    };

    /**
     * A hidden page stops refreshing, cancels its requests and removes any queued lazy request so
     * it does not fire later.
     */
    protected void onInvisible() {
        stopRun();
        cancelAllRequest();
        if(handler!=null){
            handler.removeCallbacks(mRequestRunnable);
        }

    }

      private void FindViews() {
          m_listView = (ListView) rootView.findViewById(R.id.stocklist);
          m_listView.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(  this));
          refreshLy = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
      }
    private void clearKLineData() {
        v_kView.clear();
    }
    /**
     * 数据变量初始化
     */
    private void InitData() {

        // This resets to the minute-line style and the first info tab and empties both lists. Both
        // lists must already exist.
        DecimalNum = getStockDecimalNum();
        curDiagramStyle = ChartData.DiagramStyle.MLine;
        infoTypeIndex = 0;

        mListData.clear();
        mListDataOpinion.clear();
        isAutoRefreshRequest = false;
    }


    private void InitTitle() {
        setTitle(getTitleStr());
        Log.i("kk", getTitleStr());
        title1.setText(getTitleStr());
        initRightTitleSearchStock();
    }

    protected String getStid() {
        return StockUtil.combineMarketyTypeAndStockCodeWithoutCN(m_strStockMarket, m_strStockCode);
    }

    protected String getTitleStr() {
        String stid = getStid();
        // The title is the name followed by the uppercased id in brackets. For example, name "X"
        // with id "ab1" gives "X(AB1)".
        return  m_strStockName
                + "(" + stid.toUpperCase() + ")";
    }
}
