package com.quanorio.tougu.module.quotation.fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.NetworkInfo;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.quanorio.modular.dataRequest.KlineBody;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.TradeDetailAdapter;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.module.optionalstock.AnimationStatusDeal;
import com.quanorio.tougu.module.quotation.dialog.TradeBuyOrSellDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellResultDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellSureDialog;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.jsonbean.TradeIndexHqBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.listener.TopParentScrollListener;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.Utils;
import com.quanorio.tougu.views.ControlScrollViewParent;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;

public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {
    public static final String DeployCloseButtonCloseStatusKEY = "DeployCloseButtonCloseStatus";
    KlineBody kData;
    /**
     * Handler message codes; they must stay distinct from one another.
     */
    protected static final int HANDLER_FILL_DATA = 1;
    protected static final int HANDLER_FILL_CHART = 2;
    protected static final int HANDLER_FILL_INFO = 3;
    protected static final int HANDLER_REQUEST = 4;
    protected static final int HANDLER_CHANGE_WUDANG = 5;
    public static final String TAG = "QuotationsBaseFragment";
    private AnimationStatusDeal animationStatusDeal;

    private Request miniteRequest;

    private Request klineRequest;
    private Request fiveOrderRequest;
    private Request snapShotRequest;
    protected RelativeLayout layoutChart;
    protected ViewPager mViewPager;
    StockPriceInfo spi;
    RtBody minData;
    QuotationDayTimeLine timelineList;
    protected MyViewPageIndicator mIndicator;
    RelativeLayout mCharLayout;
    protected MyScrollView mRootView;
    protected LinearLayout layoutTitle, layoutStockHead;
    protected LinearLayout contentRoot;
    private KLineView v_kView;
    LinearLayout mMinLayout;
    private LinearLayout mStockTrade, detailTradeView;
    private LinearLayout priceLayout;
    private LinearLayout shareLayout;
    private RelativeLayout rlBottomIndexHq;
    protected NoScrollViewPager containerViewPager;
    protected LinearLayout layoutStockTag;
    protected View hsvStockTag;
    protected LinearLayout layoutStockTags;
    protected LinearLayout layoutGuide;
    protected LinearLayout layoutMainGuide;
    protected View scrollGuide;
    protected View imgArrow;
    protected TextView mainGuidStyleName;
    private TextView tvBottomIndexName;
    private TextView tvBottomIndexHq;
    private TextView tvBottomZdf;
    ListView m_listView;
    protected LinearLayout mStockZhan;
    protected ImageView imgDeployCloseButton;
    protected ImageView imgLandMode, imgChipMode;
    protected LinearLayout landButuonsLayout;
    protected View mPopStockView;
    protected float preClose;
    protected float curPrice;
    protected QuotationSnapshot snapshot;
    protected TextView tvDiff, tvPrice, tvGuide;
    protected View mKlinePopView;
    private View mklineArrow;
    protected TextView tv_k_date, tv_k_open, tv_k_close, tv_k_high, tv_k_low, tv_k_diffrate, tv_m_date, tv_m_price, tv_m_diff, tv_m_avg, tv_m_vol;
    private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
    private boolean isCanBuy = true;
    private String optionalStockIdString = "";
    private SwipeRefreshLayout refreshLy = null;
    private boolean mIsAlarmRequest = false;
    private boolean isCreated = false;
    private boolean isViewPagerSetted = false;
    /**
     * These maps are keyed by Fragment instance, and `Fragment.equals` is identity. Each page
     * therefore keeps its own listener, and re-adding the same fragment replaces its entry.
     */
    private Map<Fragment, TopSwipRefreshListener> bottomPageRefreshLisMap = new HashMap<>();
    private Map<Fragment, TopParentScrollListener> topParentScrollLisMap = new HashMap<>();
    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {
        @Override
        public void onStockPrice(String stockPrice) {
            // `HANDLER_FILL_DATA` carries no payload. The price is stored in this field first so
            // the handler can read the latest value.
            stockPriceStr = stockPrice;
            if (handler != null)
                handler.sendEmptyMessage(HANDLER_FILL_DATA);
        }

        @Override
        public void onStockTradeMx(String dataTradeMx) {

        }

        @Override
        public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> list) {
            if (handler != null) {
                // `obtainMessage` binds the message to this handler, which `sendToTarget`
                // requires.
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_FILL_INFO;
                msg.obj = list;
                msg.sendToTarget();
            }
        }
    };
    private TgMinChart.MinChartType mChartType = TgMinChart.MinChartType.mtDay;

    @Override
    protected void onDeployCloseStatusChanged(QuotationRegularBean bus) {
        super.onDeployCloseStatusChanged(bus);
        // A null event is dropped before its payload is read. Whether an event counts as this
        // fragment's own depends on `==`, which compares string references, not text.
        if (bus == null || bus.getSender() == this.toString())
            return;
        // The payload is cast to a primitive `boolean`, so a null or non-Boolean payload throws
        // here.
        imgDeployCloseButtonClose = (boolean) bus.getData();
        // Only day, week and month K-lines redraw the button at once. Other styles keep the new
        // flag, and `addImageLandView` applies it when one of the K-line styles is shown.
        switch (curDiagramStyle) {
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
                doDeployCloseButton();
                break;
        }
    }

    private boolean mAlarmStatus = false;
    private long maxid;
    private long minid;
    private MyRefreshReceiver myRefreshReceiver = new MyRefreshReceiver();
    protected boolean isPrepared = false;
    private int marketValue;
    private HqInterface.MarketType marketType;
    private TextView stockBuyTextView;
    private TextView stockSellTextView;
    private TextView stockWarningTextView;
    private TextView title1;
    private TextView title2;
    private TextView tv_500dan;
    private TextView tvLevel2;
    private TextView mStockDetailTv;
    public TextView mStock5DangTv;
    private LinearLayout simulStockLinearLayout;
    private LinearLayout bitmapLayout;
    private View view;
    protected boolean showMLine = false;

    private String[] TITLES;
    int _talking_data_codeless_plugin_modified;
    RelativeLayout chartRoot;
    private TextView chooseStockTextView;
    private String dialogStockNumString;
    private String dialogStockPriceString;
    protected View holdpositionLv;
    protected View holdposition_closeImg;
    protected TextView holdposition_priceTv;
    protected TextView holdposition_profitandlossTv;
    private TradeIndexHqBean indexHqBean;
    private int infoTypeIndex;
    private boolean isChoose;
    private ListView listview_trademx;
    AnimationDrawable mAnimation;
    private int mMidHight;
    private StockPriceView mPriceView;
    Bitmap mShareBmp;
    private View mStockMid;
    PopupWindow mStockPopup;
    PopupWindow minuteKLinePopWin;
    protected ImageView quotationAni;
    private ControlScrollViewParent rl_price_view_list_root;
    private ScrollView scroller_price;
    private int selGuideViewId;
    private ImageView shareIv;
    private String stockPriceStr;
    private int tSelGuideViewId;
    String todayStr;
    private TradeBuyOrSellDialog tradeBuyOrSellDialog;
    private TradeBuySellSureDialog tradeBuySellSureDialog;
    private TradeDetailAdapter tradeDetailAdapter;
    private HqInterface.TradeDetailList tradeDetailList;
    private ControlScrollViewParent tradeListParent;
    protected TradeRecordCallback tradeRecordCallback;
    private TradeBuySellResultDialog tradeResultDialog;
    protected boolean isAutoRefreshRequest = false;
    private int buySellType = 1;
    private String webIdString = "";
    private String groupIdString = "";
    private String groupNameString = "";
    private String areaString = "";
    private String noClickMsgString = "";
    private String noClickStatusString = "";
    private String orderIdString = "";

    // Once the price layout has been laid out, switch the order book view after a short delay
    ViewTreeObserver.OnGlobalLayoutListener priceLayoutTreeObserverLis = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (priceLayout != null) {
                // The listener removes itself on the first layout pass, so each registration sends
                // at most one `HANDLER_CHANGE_WUDANG` message.
                priceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            if (handler != null) {
                Message message = new Message();
                message.what = HANDLER_CHANGE_WUDANG;
                // The 200 ms delay lets the order-book switch run after the layout that triggered
                // it has settled.
                handler.sendMessageDelayed(message, 200L);
            }
        }
    };
    Runnable uiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // The runnable can fire after the fragment has left its activity, and `loadTab`
                // needs one.
                if (getActivity() == null) {
                    return;
                }
                loadTab(false);
                // `setUI` is deferred to the next layout of the root view so it sees measured tab
                // pages.
                mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewUI);
                // This is reached only when `loadTab` returns normally. A swallowed exception
                // leaves the flag false.
                isViewPagerSetted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    ViewTreeObserver.OnGlobalLayoutListener mRootViewUI = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // This listener also unregisters itself, so `setUI` runs once per registration.
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewUI);
            setUI();
        }
    };
    private String selectIndexCodeString = "sh000001";
    int mScrollY = 0;
    private Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            // The refresh cycle is restarted before the immediate request, so it is running even
            // if `requestData` fails.
            startRun();
            requestData();
        }
    };
    boolean isMyStockFlag = false;
    boolean mIsNeedRefresh = true;
    boolean mIsRequestMinData = false;
    boolean mIsRequestFive = false;
    private final String JPEG;
    int funNetPriceMaxId;
    String kLineMaxId;
    int minIndex;
    String kLineGuidMaxId;
    protected List<NewsListItemObj> mListData;
    protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion;
    SimpleDateFormat format;
    SimpleDateFormat formatDay;
    String yestodayStr;
    private Runnable mRefreshRunnable;
    boolean mIsRefreshRegist;

    public QuotationsBaseFragment() {
        JPEG = "/jrj/tougu/cache/share.jpeg";
        funNetPriceMaxId = 0;
        kLineMaxId = "";
        minIndex = 0;
        kLineGuidMaxId = "";
        mListData = new ArrayList<>();
        mListDataOpinion = new ArrayList<>();
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatDay = new SimpleDateFormat("yyyy-MM-dd");
        yestodayStr = "";
        mRefreshRunnable = new Runnable() {
            @Override
            public void run() {
                startRun();
            }
        };
        mIsRefreshRegist = false;
    }

    /**
     * Each request field stays null until that kind of request has been issued, hence the separate
     * checks.
     */
    private void cancelAllRequest() {
        if (klineRequest != null) {
            cancel(klineRequest);
        }
        if (snapShotRequest != null) {
            cancel(snapShotRequest);
        }
        if (fiveOrderRequest != null) {
            cancel(fiveOrderRequest);
        }
        if (miniteRequest != null) {
            cancel(miniteRequest);
        }
    }

    boolean imgDeployCloseButtonClose = false;

    private void addImageLandView(RelativeLayout mRootLayout) {
        // A View can have only one parent. Without detaching it first, `addView` below throws
        // `IllegalStateException` when the layout is moved between chart roots.
        if (landButuonsLayout.getParent() != null)
            ((ViewGroup) landButuonsLayout.getParent()).removeView(landButuonsLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // K-line styles pin the buttons to the left at 5dp/150dp and show the deploy button.
        // Minute lines pin them bottom-right with a 10dp bottom margin and show only the landscape
        // button. Any other style adds them with no rules or margins and leaves button visibility
        // unchanged.
        switch (curDiagramStyle) {
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
            case KLine_One_Minute:
            case KLine_Five_Minute:
            case KLine_Fifteen_Minute:
            case KLine_Half_Hour:
            case KLine_Hour:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(Utils.Dp2Px(getContext(), 5), Utils.Dp2Px(getContext(), 150), 0, 0);
                imgDeployCloseButton.setVisibility(View.VISIBLE);
                doDeployCloseButton();
                break;
            case MLine:
            case FiveMLine:
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                imgDeployCloseButton.setVisibility(View.GONE);
                imgLandMode.setVisibility(View.VISIBLE);
                imgChipMode.setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, Utils.Dp2Px(getContext(), 10));
                break;
        }
        mRootLayout.addView(landButuonsLayout, layoutParams);
    }

    private void initStockMiddle(View mGPStock) {
        mPriceView = (StockPriceView) mGPStock.findViewById(R.id.stockPrice5View);
        mPriceView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        priceLayout = (LinearLayout) mGPStock.findViewById(R.id.price_layout);
        priceLayout.setVisibility(View.VISIBLE);
        //默认显示五档买卖
        tvLevel2 = (TextView) mGPStock.findViewById(R.id.tv_level2);
        tv_500dan = (TextView) mGPStock.findViewById(R.id.tv_500dan);

        SpannableString spannableString = new SpannableString("免费升级10档行情");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#F54949"));
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvLevel2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_500dan.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        detailTradeView = (LinearLayout) mGPStock.findViewById(R.id.mx_layout);
        //五档
        mStockTrade = (LinearLayout) mGPStock.findViewById(R.id.VStockFivePricetLayout);
        minChartView = (TgMinChart) mGPStock.findViewById(R.id.stockMinCharView);
        // The priceLayout listener fires on the first layout after this and then removes itself.
        priceLayout.getViewTreeObserver().addOnGlobalLayoutListener(priceLayoutTreeObserverLis);
        minChartView.setClickable(true);
        minChartView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // The chart's own touch handling reports taps through `DoClick`. Forwarding to
        // `performClick` routes them to the click listener set just above.
        minChartView.setmClickListener(new TgMinChart.TouchClickListener() {

            @Override
            public void DoClick() {
                minChartView.performClick();
            }
        });
        minChartView.setViewLand(false);
        // While the crosshair is shown, drags must reach the chart only. Outer scrolling,
        // pull-to-refresh and paging are switched off here, and the release listener must switch
        // the same three back on.
        minChartView.setCrossShowListener(new TgMinChart.CrossShowListener() {
            @Override
            public void onCrossShow() {
                mRootView.canScroll = false;
                refreshLy.setEnableRefresh(false);
                if (containerViewPager != null) {
                    containerViewPager.setNoScroll(true);
                }
            }

        });
        minChartView.setReleaseListener(new TgMinChart.ReleaseListener() {
            @Override
            public void onRelease() {
                mRootView.canScroll = true;
                refreshLy.setEnableRefresh(true);
                if (containerViewPager != null) {
                    containerViewPager.setNoScroll(false);
                }
            }
        });
        tradeListParent = (ControlScrollViewParent) mGPStock.findViewById(R.id.rl_trade_detail_list_root);
        rl_price_view_list_root = (ControlScrollViewParent) mGPStock.findViewById(R.id.rl_price_view_list_root);
        scroller_price = (ScrollView) mGPStock.findViewById(R.id.scroller_price);
        scroller_price.setVerticalScrollBarEnabled(true);
        listview_trademx = (ListView) mGPStock.findViewById(R.id.lv_trademx);
        listview_trademx.setDividerHeight(0);
        listview_trademx.setVerticalScrollBarEnabled(false);
        // Tapping any trade row returns to the five-level order book and restores the tab colours
        // to match.
        listview_trademx.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                priceLayout.setVisibility(View.VISIBLE);
                detailTradeView.setVisibility(View.GONE);
                mPriceView.setShowFive(true);
                mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
            }

        }));

        mStock5DangTv = (TextView) mGPStock.findViewById(R.id.VStocksFiveTv);
        mStock5DangTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mStockDetailTv = (TextView) mGPStock.findViewById(R.id.VStocksTradeMxTv);
        mStockDetailTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
        mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
        mklineArrow = mGPStock.findViewById(R.id.imageView46);
    }


    @Override
    protected void onChangeLevel() {
        super.onChangeLevel();
        // The level-2 button is refreshed before the null check, so it updates even when no quote
        // has arrived yet.
        setBtnL2();
        if (spi == null)
            return;
        // Level type 2 gives 10 order-book levels; every other value gives 5.
        if (UserInfo.getInstance().getLevelType() == 2) {
            spi.realQuotesLevel = 10;
        } else {
            spi.realQuotesLevel = 5;
        }
        if (mPriceView != null)
            mPriceView.setData(spi);
    }

    protected void resetGuide() {
        // Every child's tag must be a GuideItemView. Any other tag throws `ClassCastException`,
        // and a missing tag throws `NullPointerException`.
        for (int i = 0; i < layoutGuide.getChildCount(); i++) {
            GuideItemView view = (GuideItemView) layoutGuide.getChildAt(i).getTag();
            view.setTextColor(getResources().getColor(R.color.jrj_font_727272));
        }
    }

    /**
     * 主图引导项
     */
    private int tSelMainGuideViewId;
    private int selMainGuideViewId;

    protected void resetMainGuide() {
        // Same tag rule as `resetGuide`, applied to the main-chart guide row.
        for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
            GuideItemView view = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
            view.setTextColor(getResources().getColor(R.color.jrj_font_727272));
        }
    }


    /**
     * This toggles the main guide row and flips the arrow icon to match. It does nothing until
     * `layoutMainGuide` is bound.
     */
    private void exchangeMainGuidStyle() {
        if (layoutMainGuide != null) {
            if (layoutMainGuide.getVisibility() == View.GONE) {
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jrj_icon_main_guid_more_left, 0);
                layoutMainGuide.setVisibility(View.VISIBLE);
            } else {
                layoutMainGuide.setVisibility(View.GONE);
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jrj_icon_main_guide_more_right, 0);
            }
        }
    }

    /**
     * Stops refreshing and closes the push socket when connectivity is lost,
     * resumes both when the network is connected again.
     */
    private class MyRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                // A "noConnectivity" extra means the network is gone. Refreshing stops and the
                // stock's push socket is closed, and nothing else runs.
                if (intent.getBooleanExtra("noConnectivity", false)) {
                    stopRun();
                    PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
                    return;
                }
                // When connectivity returns, push data is requested only while the fragment is
                // visible. The refresh cycle restarts either way.
                NetworkInfo info = (NetworkInfo) intent.getExtras().get("networkInfo");
                if (info != null && info.isConnected()) {
                    if (isVisible) {
                        getPushStockData();
                    }
                    startRun();
                }
            }
        }
    }

}
