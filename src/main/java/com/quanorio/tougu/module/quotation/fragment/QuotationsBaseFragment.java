/*
 * Abstract base fragment for one security's quotation screen: header prices, one-day and five-day
 * minute charts, a K-line chart with main and sub indicator labels, an order book or trade list, a
 * bottom trading bar and a pager of subclass pages. HTTP replies (onSnapShot, onMinutes,
 * onKLineDatas) and socket pushes (quote info, minute bars, trade records) all write into the
 * shared spi, dtlBuilder and chart views. A Handler built in createInnerView and onResume, and
 * dropped in onPause and onDestroy, carries presenter results and the startRun refresh loop. Under
 * one app flag, bottom-bar taps send typed form requests whose replies are dispatched by type.
 */
package com.quanorio.tougu.module.quotation.fragment;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View.OnClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.gson.Gson;
import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.jrjcommonlib.utils.SharedPrefUtils;
import com.quanorio.myviews.MyFootListView;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.TradeDetailAdapter;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.Stock;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.jsonbean.HangqingDetailsDataBean;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.module.optionalstock.AnimationStatusDeal;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationLandActivity;
import com.quanorio.tougu.module.quotation.activity.QuotationStyleSettingActivity;
import com.quanorio.tougu.module.quotation.business.QuotationSettingItem;
import com.quanorio.tougu.module.quotation.dataprovider.IRequsetProcessListener;
import com.quanorio.tougu.module.quotation.dialog.TradeBottomHqPopupWindow;
import com.quanorio.tougu.module.quotation.dialog.TradeBuyOrSellDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellResultDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeBuySellSureDialog;
import com.quanorio.tougu.module.quotation.dialog.TradeSelectCompeDialog;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.BuyBean;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.jsonbean.TradeBuySellResultBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeGroupInfoBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeIndexHqBean;
import com.quanorio.tougu.module.quotation.jsonbean.TradeMyCompetitionDataBean;
import com.quanorio.tougu.module.quotation.listener.QuotationTimeLineDataChangeInterface;
import com.quanorio.tougu.module.quotation.listener.TopParentScrollListener;
import com.quanorio.tougu.module.quotation.listener.TopSwipRefreshListener;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.TradeRecordCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.TradeRecordMessage;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.utils.DataUtils;
import com.quanorio.tougu.utils.DdclUtils;
import com.quanorio.tougu.utils.StockUtil;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.utils.Utils;
import com.quanorio.tougu.utils.next.TimeUtil;
import com.quanorio.tougu.views.ControlScrollViewParent;
import com.quanorio.tougu.views.MyScrollView;
import com.quanorio.tougu.views.MyViewPageIndicator;
import com.quanorio.tougu.views.SwipeRefreshLayout;
import com.quanorio.tougu.views.live.NoScrollViewPager;
import com.renroren.jrjsdkdemo.R;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.GuideStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.diagram.GuidDiagram;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;
import mh.quotationchart.stock.view.StockView;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 行情Fragment基类：规定公共的变量和方法
 */
public abstract class QuotationsBaseFragment extends AbstractQuotationFragment implements AppOper, QuotationTimeLineDataChangeInterface, TradeBuyOrSellRequestCallBack {
    /**
     * Same text as the preference key that getDeployCloseButtonCloseStatus and
     * setDeployCloseButtonCloseStatus spell out literally, so renaming it here alone would leave
     * the stored state under the old key.
     */
    public static final String DeployCloseButtonCloseStatusKEY = "DeployCloseButtonCloseStatus";
    KlineBody kData;
    /**
     * Message codes for the Handler built in initHandler. Its switch matches the literal values 1,
     * 3, 4 and 5 rather than these names, so changing a value here stops that message from being
     * handled.
     */
    protected static final int HANDLER_FILL_DATA = 1;
    protected static final int HANDLER_FILL_CHART = 2;
    protected static final int HANDLER_FILL_INFO = 3;
    protected static final int HANDLER_REQUEST = 4;
    protected static final int HANDLER_CHANGE_WUDANG = 5;
    public static final String TAG = "QuotationsBaseFragment";
    /**
     * Created in onCreateView; updateSnapUi uses it to play an up or down animation on
     * quotationAni for each price change, and onPause resets it without a null check, so it must
     * exist by then.
     */
    private AnimationStatusDeal animationStatusDeal;

    /**
     * Handles of in-flight requests, captured in the onStart callbacks of getMinutes, requestKData
     * and getSnapShot and when requestFiveOrder_Http sends; cancelAllRequest cancels whichever are
     * non-null when the fragment turns invisible.
     */
    private Request miniteRequest;

    private Request klineRequest;
    private Request fiveOrderRequest;
    private Request snapShotRequest;
    protected RelativeLayout layoutChart;
    protected ViewPager mViewPager;
    /**
     * Shared price model for the header, order book and minute chart. setBtnL2, the quote push
     * callback, fillFiveOrder, fillSnapShot and fillSnapshot create it when null, while fillData
     * replaces it with a new instance, so a reference held elsewhere can go stale after fillData.
     */
    StockPriceInfo spi;
    /**
     * Reset to null in changeMinutes when the minute chart is re-entered.
     */
    RtBody minData;
    /**
     * Latest single-day timeline accepted by onMinutes, which takes data only while the one-day
     * minute chart is shown.
     */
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
    /**
     * Previous close and latest price, written together by fillSnapShot and fillSnapshot and read
     * by the title, header diff and buy/sell dialog; updateSnapUi replaces a zero curPrice by
     * preClose before drawing.
     */
    protected float preClose;
    protected float curPrice;
    protected QuotationSnapshot snapshot;
    protected TextView tvDiff, tvPrice, tvGuide;
    protected View mKlinePopView;
    private View mklineArrow;
    protected TextView tv_k_date, tv_k_open, tv_k_close, tv_k_high, tv_k_low, tv_k_diffrate, tv_m_date, tv_m_price, tv_m_diff, tv_m_avg, tv_m_vol;
    /**
     * Neutral colour used for the price when the security is halted or not yet listed.
     */
    private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
    private boolean isCanBuy = true;
    private String optionalStockIdString = "";
    private SwipeRefreshLayout refreshLy = null;
    /**
     * Guards the logged-in branch of onSnapShot so it runs at most once per fragment instance.
     */
    private boolean mIsAlarmRequest = false;
    /**
     * Set at the end of onCreateView; setUserVisibleHint only requests data or schedules the tab
     * load once this is true, because earlier calls find no views.
     */
    private boolean isCreated = false;
    /**
     * True once uiRunnable has bound the child pager or onActivityResult has run setUI; while
     * false, setUserVisibleHint keeps rescheduling uiRunnable.
     */
    private boolean isViewPagerSetted = false;
    /**
     * Filled by MyFragmentAdapter.getItem for pages that implement the refresh or scroll listener
     * interfaces, keyed by the page fragment; the doOn* methods look up the current page here.
     * onDestroy clears only the refresh map.
     */
    private Map<Fragment, TopSwipRefreshListener> bottomPageRefreshLisMap = new HashMap<>();
    private Map<Fragment, TopParentScrollListener> topParentScrollLisMap = new HashMap<>();
    /**
     * Each presenter result is passed on to the handler as a message, so views are updated in
     * handleMessage on the handler's looper; when onPause has dropped the handler, the result is
     * discarded.
     */
    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {
        @Override
        public void onStockPrice(String stockPrice) {
            // The raw price text is kept for fillData, which parses it when message 1 reaches the
            // handler.
            stockPriceStr = stockPrice;
            if (handler != null)
                handler.sendEmptyMessage(HANDLER_FILL_DATA);
        }

        // Left empty; the trade detail list is fed by the push callback built in
        // addStockTradeMxDataPush.
        @Override
        public void onStockTradeMx(String dataTradeMx) {

        }

        @Override
        public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> list) {
            // The opinion list rides in msg.obj; handler case 3 appends it only while
            // infoTypeIndex is 0 and then toggles the list footer or empty view.
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = HANDLER_FILL_INFO;
                msg.obj = list;
                msg.sendToTarget();
            }
        }
    };
    /**
     * Kind of minute chart currently shown. onMinutes accepts data only for mtDay and
     * onFiveDaysMinutes only for mtFiveDay, so changeKLine setting mtOther makes both ignore late
     * replies.
     */
    private TgMinChart.MinChartType mChartType = TgMinChart.MinChartType.mtDay;

    @Override
    protected void onDeployCloseStatusChanged(QuotationRegularBean bus) {
        super.onDeployCloseStatusChanged(bus);
        // A null event is dropped before its payload is read. Whether an event counts as this
        // fragment's own depends on comparing the sender text with this fragment's toString().
        if (bus == null || this.toString().equals(bus.getSender()))
            return;
        // The payload is unboxed from Object to boolean, so anything other than a Boolean throws
        // ClassCastException here. Only day, week and month K-line styles repaint the buttons at
        // once; for other styles the stored value takes effect the next time addImageLandView
        // calls doDeployCloseButton.
        imgDeployCloseButtonClose = (boolean) bus.getData();
        switch (curDiagramStyle) {
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
                doDeployCloseButton();
                break;
        }
    }

    /**
     * Set by onActivityResult: result code 10001 makes it true and 10002 false.
     */
    private boolean mAlarmStatus = false;
    /**
     * Paging cursors for minute-period K-line requests passed to getMKLineData. changeKLine, the
     * minute-period clicks in onClick and changeMainDiagramGuide reset both to 0 before a full
     * reload; onKLineDatas sets minid from the last bar and maxid back to 0.
     */
    private long maxid;
    private long minid;
    /**
     * Registered in onAttach and unregistered in onDestroy; mIsRefreshRegist records that
     * registration happened so unregistering is not attempted without it.
     */
    private MyRefreshReceiver myRefreshReceiver = new MyRefreshReceiver();
    /**
     * lazyLoad posts the delayed request only when this, isVisible and the handler are all set.
     */
    protected boolean isPrepared = false;
    /**
     * Value handed in by buyOrSellRequest and sent as the "type" parameter of request type 6.
     */
    private int marketValue;
    /**
     * Market of the last HTTP snapshot; showTradeMX hides the trade list when it is HK.
     */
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

    /**
     * Page titles from getTitles, refreshed on each loadTab; MyFragmentAdapter.getCount returns
     * its length, so it must be set before the adapter is attached.
     */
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
    /**
     * Set to 0 by InitData. Handler case 3 appends opinions only at 0, and onItemClick flips a
     * row's flag only at 1.
     */
    private int infoTypeIndex;
    private boolean isChoose;
    private ListView listview_trademx;
    AnimationDrawable mAnimation;
    /**
     * Height of the stock popup, computed in setUI as the distance from the K-line tabs down to
     * the bottom bar; zero until setUI has run.
     */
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
    /**
     * Today's date as yyyy-MM-dd from the device clock, set in createInnerView together with
     * yestodayStr one day earlier.
     */
    String todayStr;
    private TradeBuyOrSellDialog tradeBuyOrSellDialog;
    private TradeBuySellSureDialog tradeBuySellSureDialog;
    private TradeDetailAdapter tradeDetailAdapter;
    private HqInterface.TradeDetailList tradeDetailList;
    private ControlScrollViewParent tradeListParent;
    protected TradeRecordCallback tradeRecordCallback;
    private TradeBuySellResultDialog tradeResultDialog;
    protected boolean isAutoRefreshRequest = false;
    /**
     * 1 selects buying and any other value selling: it picks doStockBuy or doStockSell for request
     * 6, balance (4) or amount (5) after requests 7 and 8, and the trad_type and type parameters.
     * The buy and sell buttons set it to 1 and 2.
     */
    private int buySellType = 1;
    /**
     * Contest details returned by request 8 or picked in the contest dialog of request 7, then
     * sent back in requests 4, 5, 6, 10 and 11.
     */
    private String webIdString = "";
    private String groupIdString = "";
    private String groupNameString = "";
    private String areaString = "";
    /**
     * Trading-status text cached from request 1 and handed to the buy/sell dialog.
     */
    private String noClickMsgString = "";
    private String noClickStatusString = "";
    /**
     * Order id supplied by the result dialog's refresh callback, used by requests 10 and 11.
     */
    private String orderIdString = "";

    // Once the price layout has been laid out, switch the order book view after a short delay
    ViewTreeObserver.OnGlobalLayoutListener priceLayoutTreeObserverLis = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (priceLayout != null) {
                // Removes itself on the first layout pass, so it fires once per registration. The
                // message is delayed 200 ms; handler case 5 then sizes mPriceView from
                // priceLayout's measured height, which is only known after layout.
                priceLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
            if (handler != null) {
                Message message = new Message();
                message.what = HANDLER_CHANGE_WUDANG;
                handler.sendMessageDelayed(message, 200L);
            }
        }
    };
    /**
     * Posted 500 ms after initViewPager and again from setUserVisibleHint while the pager is
     * unset. It binds the tabs without forcing, then waits for mRootView's next layout to run
     * setUI, because setUI reads heights and screen positions that are zero before layout. An
     * exception is only printed and leaves isViewPagerSetted false, so the next visibility change
     * retries.
     */
    Runnable uiRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Skips the work if the fragment was detached while the post was pending.
                if (getActivity() == null) {
                    return;
                }
                loadTab(false);
                mRootView.getViewTreeObserver().addOnGlobalLayoutListener(mRootViewUI);
                isViewPagerSetted = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Removes itself before calling setUI so later layout passes do not resize the views again.
     */
    ViewTreeObserver.OnGlobalLayoutListener mRootViewUI = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(mRootViewUI);
            setUI();
        }
    };
    /**
     * Index shown in the bottom bar. setBottomHqData matches it exactly against four codes; on
     * popup dismiss its first two characters and characters 2 to 7 are compared with the market
     * and code, so "sz399001" yields "sz" and "399001".
     */
    private String selectIndexCodeString = "sh000001";
    /**
     * Last vertical scroll offset of the outer scroll view, written by the scroll listener.
     */
    int mScrollY = 0;
    /**
     * Posted by lazyLoad after 50 ms: restarts the refresh loop and requests data once.
     */
    private Runnable mRequestRunnable = new Runnable() {
        @Override
        public void run() {
            startRun();
            requestData();
        }
    };
    boolean isMyStockFlag = false;
    /**
     * Lets startRun request data and getSnapShot start its animation; onSnapShot clears it when
     * the market is closed or resting, and onResume sets it again.
     */
    boolean mIsNeedRefresh = true;
    /**
     * Set while a one-day or five-day minute request is in flight (set in getMinutes' onStart,
     * cleared in onEnd) so overlapping getMinutes calls of that kind return early;
     * setUserVisibleHint clears the one-day flag on becoming visible.
     */
    boolean mIsRequestMinData = false;
    boolean mIsRequestFive = false;
    private final String JPEG;
    int funNetPriceMaxId;
    /**
     * Date of the last loaded daily-or-longer bar; with minIndex it is passed to getKLineData as
     * the paging cursor, and both are reset to "" and 0 before a full reload.
     */
    String kLineMaxId;
    int minIndex;
    String kLineGuidMaxId;
    protected List<NewsListItemObj> mListData;
    protected List<StockOpinionListBean.StockOpinionItem> mListDataOpinion;
    /**
     * Both formats are built without a Locale, so they use the default one; formatDay produces
     * todayStr and yestodayStr.
     */
    SimpleDateFormat format;
    SimpleDateFormat formatDay;
    String yestodayStr;
    /**
     * Refresh tick: it only calls startRun, and startRun re-posts this same runnable, so once
     * started the loop repeats each refresh interval until stopRun, a non-positive interval or a
     * null handler ends it.
     */
    private Runnable mRefreshRunnable;
    boolean mIsRefreshRegist;

    /**
     * Assigns the defaults not given at declaration, including the share image path and both date
     * formats, and builds mRefreshRunnable before any lifecycle method can post it.
     */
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
     * Called from onInvisible. Each non-null handle is passed to cancel; the handles are not
     * cleared afterwards.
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

    /**
     * True means the landscape and chip buttons are folded away and the deploy icon is shown.
     * initKLine loads it from preferences; the deploy button toggles, saves and broadcasts it, and
     * other instances pick it up in onDeployCloseStatusChanged.
     */
    boolean imgDeployCloseButtonClose = false;

    /**
     * Moves the single shared button strip into the given layout. It is detached from any current
     * parent first, because addView throws IllegalStateException for a view that already has one.
     * Styles not listed, such as KLine_Year or FundLine, keep default top-left params and current
     * visibilities.
     */
    private void addImageLandView(RelativeLayout mRootLayout) {
        if (landButuonsLayout.getParent() != null)
            ((ViewGroup) landButuonsLayout.getParent()).removeView(landButuonsLayout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch (curDiagramStyle) {
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
            case KLine_One_Minute:
            case KLine_Five_Minute:
            case KLine_Fifteen_Minute:
            case KLine_Half_Hour:
            case KLine_Hour:
                // K-line styles pin the strip to the left, 5 dp in and 150 dp down, and let
                // doDeployCloseButton decide which buttons show.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams.setMargins(Utils.Dp2Px(getContext(), 5), Utils.Dp2Px(getContext(), 150), 0, 0);
                ((View) imgDeployCloseButton.getParent()).setVisibility(View.VISIBLE);
                doDeployCloseButton();
                break;
            case MLine:
            case FiveMLine:
                // Minute charts pin it to the bottom-right, 10 dp up, showing only the landscape
                // button.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((View) imgDeployCloseButton.getParent()).setVisibility(View.GONE);
                ((View) imgLandMode.getParent()).setVisibility(View.VISIBLE);
                ((View) imgChipMode.getParent()).setVisibility(View.GONE);
                layoutParams.setMargins(0, 0, 0, Utils.Dp2Px(getContext(), 10));
                break;
        }
        mRootLayout.addView(landButuonsLayout, layoutParams);
    }

    /**
     * Binds the order book, trade detail list and minute chart of the middle section and routes
     * their taps to this fragment's onClick; createInnerView sets the guide-title listener on
     * minChartView right after this assigns it.
     */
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
        // Runs once the price layout has been measured; see priceLayoutTreeObserverLis.
        priceLayout.getViewTreeObserver().addOnGlobalLayoutListener(priceLayoutTreeObserverLis);
        minChartView.setClickable(true);
        minChartView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Forwards the chart's own tap detection to performClick so the click listener set just
        // above runs for it.
        minChartView.setmClickListener(new TgMinChart.TouchClickListener() {

            @Override
            public void DoClick() {
                minChartView.performClick();
            }
        });
        minChartView.setViewLand(false);
        // While the crosshair is shown, outer scrolling, pull-to-refresh and swiping of the
        // activity's pager are turned off so drags move the crosshair; the release listener below
        // turns all three back on. refreshLy is assigned later in FindViews, which only matters
        // once a touch arrives.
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
        // Tapping any trade row returns to the order book, the same state the VStocksFiveTv click
        // sets.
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


    /**
     * Reapplies level-dependent UI: setBtnL2 updates the level buttons and creates spi when
     * missing, then the depth becomes 10 rows at level 2 and 5 otherwise before the price view is
     * redrawn.
     */
    @Override
    protected void onChangeLevel() {
        super.onChangeLevel();
        setBtnL2();
        if (spi == null)
            return;
        if (UserInfo.getInstance().getLevelType() == 2) {
            spi.realQuotesLevel = 10;
        } else {
            spi.realQuotesLevel = 5;
        }
        if (mPriceView != null)
            mPriceView.setData(spi);
    }

    /**
     * Greys every sub-guide label. Each child's tag is cast to GuideItemView without a check, so
     * every child must carry its GuideItemView as tag.
     */
    protected void resetGuide() {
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

    /**
     * Greys every main-guide label, with the same tag rule as resetGuide.
     */
    protected void resetMainGuide() {
        for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
            GuideItemView view = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
            view.setTextColor(getResources().getColor(R.color.jrj_font_727272));
        }
    }


    /**
     * Opens or folds the main-guide label row and swaps the arrow icon on mainGuidStyleName to
     * match; does nothing before the row has been found.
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
                // The noConnectivity extra is set when no network remains; refresh stops and the
                // push subscription for this security is closed before returning.
                if (intent.getBooleanExtra("noConnectivity", false)) {
                    stopRun();
                    PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
                    return;
                }
                // Otherwise the NetworkInfo extra decides: when connected, pushes are resubscribed
                // only if the fragment is visible, while the refresh loop restarts either way;
                // startRun itself requests data only when visible.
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




    /**
     * Selects a main guide by simulating a tap on each label whose guide index equals the enum's
     * ordinal, so selection runs through the same click listener as a user tap. With no labels yet
     * nothing happens, which is why createInnerView fills the labels in initGuideLayout before
     * initDefaultGuideRegular selects one.
     */
    private void selectMainGuideView(ChartData.MainDiagramGuide curGuide) {
        if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
                if (cv.getCurGuide() == curGuide.ordinal()) {
                    layoutMainGuide.getChildAt(i).performClick();
                }
            }
        }

    }

    /**
     * Sub-guide counterpart of selectMainGuideView, matching labels by GuideStyle ordinal.
     */
    protected void selectGuideView(ChartData.GuideStyle curGuide) {
        if (layoutGuide != null && layoutGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutGuide.getChildAt(i).getTag();
                if (cv.getCurGuide() == curGuide.ordinal()) {
                    layoutGuide.getChildAt(i).performClick();
                }
            }
        }
    }

    /**
     * Returns the main-guide label whose type and guide index both match, or null;
     * fillMainGuideStyle gives main labels type 1, so a mainGuide argument of 1 finds them.
     */
    protected GuideItemView getViewByGuide(int mainGuide, int index) {
        if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 0) {
            for (int i = 0; i < layoutMainGuide.getChildCount(); i++) {
                GuideItemView cv = (GuideItemView) layoutMainGuide.getChildAt(i).getTag();
                if (cv.getGuideType() == mainGuide && cv.getCurGuide() == index) {
                    return cv;
                }
            }
        }
        return null;
    }

    /**
     * Prepares the one-day or five-day minute chart before the parent's changeMinutes runs.
     */
    @Override
    protected void changeMinutes() {
        if (minChartView == null)
            return;
        // Resetting the cursor to 0 makes onMinutes treat the next reply as a full reload rather
        // than an increment.
        timeLineMaxId = 0;


        if (curDiagramStyle == ChartData.DiagramStyle.MLine) {
            mChartType = TgMinChart.MinChartType.mtDay;
            if (mStockTrade != null) {
                // The order book shows only when showTradeView is true, which the default
                // implementation makes false.
                if (showTradeView()) {
                    mStockTrade.setVisibility(View.VISIBLE);
                } else {
                    mStockTrade.setVisibility(View.GONE);
                }
            }
        } else if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
            mChartType = TgMinChart.MinChartType.mtFiveDay;
            if (mStockTrade != null) {
                if (showTradeView()) {
                    mStockTrade.setVisibility(View.VISIBLE);
                } else {
                    mStockTrade.setVisibility(View.GONE);
                }
            }

        }

        // Swaps the minute layout in only when it is not already the chart child, so switching
        // between one-day and five-day keeps the view and the button strip in place.
        if (mCharLayout.indexOfChild(mMinLayout) < 0) {
            mCharLayout.removeAllViews();
            mCharLayout.addView(mMinLayout);
            addImageLandView(layoutChart);
        }
        minChartView.setMinChartType(mChartType);
        // Old points are cleared and the chart redrawn empty before the parent runs.
        minChartView.clearData();
        minChartView.invalidate();
        minData = null;
        isAutoRefreshRequest = false;

        // Indicator rows and messages belong to K-line charts, so they are hidden here;
        // changeKLine shows the row again.
        scrollGuide.setVisibility(View.GONE);
        hideMainGuidStyleLy();
        hideUnSupportGuideDescibe();

        super.changeMinutes();


    }

    /**
     * Switches to a K-line style: the parent runs first, then the main guide is reselected, the
     * K-line view and button strip installed, paging state reset and the first page requested.
     */
    @Override
    protected void changeKLine() {
        super.changeKLine();
        if (v_kView == null)
            return;
        // A server-side guide wins over the local one when set.
        if (mainGuideFromServer != ChartData.MainDiagramGuide.None) {
            selectMainGuideView(mainGuideFromServer);
        } else {
            selectMainGuideView(mainGuide);
            mainGuideFromServer = ChartData.MainDiagramGuide.None;
        }


        // mtOther makes onMinutes and onFiveDaysMinutes ignore late minute replies.
        mChartType = TgMinChart.MinChartType.mtOther;
        mStockTrade.setVisibility(View.GONE);
        v_kView.setDiagramStyle(curDiagramStyle);

        if (mCharLayout.indexOfChild(v_kView) < 0) {
            mCharLayout.removeAllViews();
            mCharLayout.addView(v_kView);
            addImageLandView(chartRoot);
        } else {
            addImageLandView(chartRoot);
        }

        scrollGuide.setVisibility(View.VISIBLE);
        showMainGuidStyleLy();
        // All paging state is cleared before the request so the reply replaces the chart instead
        // of being appended.
        kData = null;
        clearKLineData();
        kLineGuidMaxId = "";
        kLineMaxId = "";
        minid = 0;
        maxid = 0;
        // The CJDX guide needs extra data, so its option string is added to the request.
        if (mainGuideFromServer == ChartData.MainDiagramGuide.CJDX) {
            requestKData("&option=cjdx", true);
        } else {
            requestKData("", true);
        }
    }

    private void showMainGuidStyleLy() {
        if (mainGuidStyleLy != null)
            mainGuidStyleLy.setVisibility(View.VISIBLE);
    }

    private void hideMainGuidStyleLy() {
        if (mainGuidStyleLy != null)
            mainGuidStyleLy.setVisibility(View.GONE);
    }

    /**
     * Folds the main-guide label row if it is open, keeping the arrow icon only when there is more
     * than one label to choose from.
     */
    private void hideMainGuideLables() {
        if (layoutMainGuide != null && layoutMainGuide.getVisibility() == View.VISIBLE) {
            layoutMainGuide.setVisibility(View.GONE);
            if (layoutMainGuide != null && layoutMainGuide.getChildCount() > 1) {
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.jrj_icon_main_guide_more_right, 0);
            } else {
                mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
            }
        }
    }

    /**
     * K线项目
     */
    @Override
    protected void chartTabClicked(int position) {
        // The parent handles the tab first; position 5 is the sixth tab, which getChartTabsStr
        // adds only for type "s", and here it opens the minute-period popup.
        super.chartTabClicked(position);

        if (position == 5) {

            int location[] = new int[2];
            mKLineIndicator.getLocationOnScreen(location);
            // The popup's top sits just under the tab row: a tab top at 400 px, a height of 80 px
            // and a 1 px divider give y = 481.
            int y = (int) (location[1] + mKLineIndicator.getHeight() + getResources().getDimension(R.dimen.divider_1));
            // x is an offset from the right edge because of Gravity.END.
            minuteKLinePopWin.showAtLocation(mKLineIndicator, Gravity.END | Gravity.TOP, 30, y);//需要指定Gravity，默认情况是center.
            setMKLineSelectUI((ViewGroup) mKlinePopView);
        }
    }

    /**
     * After the parent records the style, the default style is saved, the minute tab label
     * refreshed, the K-line view updated when present, and the crosshair title bar swapped to
     * match.
     */
    @Override
    protected void changeDiagramStyle(ChartData.DiagramStyle style) {
        super.changeDiagramStyle(style);


        setDefaultDiagramStyle(style);
        resetMLineTabText();
        if (v_kView != null)
            v_kView.setDiagramStyle(style);
        setTitleView(curDiagramStyle);



    }

    /**
     * Picks the crosshair title layout for the style; 1001, 1002 and 1003 are the same type values
     * initTitleControls compares. Styles not listed add nothing.
     */
    protected void setTitleView(ChartData.DiagramStyle style) {
        switch (style) {
            case MLine://分时
            case FiveMLine://5日
                addTitleView(R.layout.jrj_title_chart_v_minutes, 1001, layoutTitle);
                break;
            case KLine_Day:
            case KLine_Week:
            case KLine_Month:
            case KLine_One_Minute:
            case KLine_Five_Minute:
            case KLine_Fifteen_Minute:
            case KLine_Half_Hour:
            case KLine_Hour:
            case KLine_Year:
                addTitleView(R.layout.jrj_title_chart_v_kline, 1002, layoutTitle);
                break;
            case FundLine://资金曲线
                addTitleView(R.layout.jrj_title_chart_v_fund, 1003, layoutTitle);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the tab whose tag is the given style. The first tab without a tag ends the search with
     * -1, even if a later tab would match.
     */
    protected int getIndicatorIndex(ChartData.DiagramStyle style) {
        for (int i = 0; i < CHART_NAME.length; i++) {
            View tab = mKLineIndicator.getTabItemAt(i);
            Object obj = null;
            if (tab != null && tab.getTag() != null) {
                obj = tab.getTag();
            } else {
                return -1;
            }
            if (style == obj) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The chip view is offered only for stocks on the daily K-line.
     */
    @Override
    public boolean supportChip() {
        if (isStock() && curDiagramStyle == ChartData.DiagramStyle.KLine_Day) {
            return true;
        }

        return false;
    }


    /**
     * Applies imgDeployCloseButtonClose: the icon flips between deploy and close, the landscape
     * button shows only when open, and the chip button only when open and supportChip allows it.
     */
    private void doDeployCloseButton() {


        if (imgDeployCloseButtonClose) {
            imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotation_deploy));
        } else {
            imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotatoin_close));
        }

        if (imgLandMode != null && !imgDeployCloseButtonClose)

        {
            ((View) imgLandMode.getParent()).setVisibility(View.VISIBLE);
        } else

        {
            ((View) imgLandMode.getParent()).setVisibility(View.GONE);

        }

        if (supportChip())

        {
            if (imgChipMode != null && !imgDeployCloseButtonClose)
                ((View) imgChipMode.getParent()).setVisibility(View.VISIBLE);
            else
                ((View) imgChipMode.getParent()).setVisibility(View.GONE);
        } else

        {
            ((View) imgChipMode.getParent()).setVisibility(View.GONE);
        }


    }

    /**
     * Defaults to false, the open state, when nothing has been saved.
     */
    private boolean getDeployCloseButtonCloseStatus() {
        return (Boolean) SharedPrefUtils.getValue(JrjMyApplication.getInstance(), "DeployCloseButtonCloseStatus", Boolean.valueOf(false));
    }

    private void setDeployCloseButtonCloseStatus(boolean value) {
        SharedPrefUtils.setValue(JrjMyApplication.getInstance(), "DeployCloseButtonCloseStatus", Boolean.valueOf(value));

    }

    /**
     * Builds the landscape, chip and deploy button strip and wires the K-line view's touch
     * callbacks; the strip is inflated once here and then moved between layouts by
     * addImageLandView.
     */
    private void initKLine(View view) {
        landButuonsLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.jrj_layout_quotation_land_changebuttons, null, false);

        imgDeployCloseButton = (ImageView) (landButuonsLayout.findViewById(R.id.deployAndCloseButton));
        imgDeployCloseButton.setImageDrawable(getContext().getResources().getDrawable(R.drawable.jrj_icon_quotatoin_close));
        // The saved state is read after the close icon is set; doDeployCloseButton later replaces
        // the icon when the saved state is closed.
        imgDeployCloseButtonClose = getDeployCloseButtonCloseStatus();
        imgDeployCloseButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggle, repaint, persist, then post event 33 with this instance's toString as
                // sender so its own onDeployCloseStatusChanged skips it while other instances
                // follow.
                imgDeployCloseButtonClose = !imgDeployCloseButtonClose;
                doDeployCloseButton();
                setDeployCloseButtonCloseStatus(imgDeployCloseButtonClose);

                QuotationRegularBean regularBean = new QuotationRegularBean();
                regularBean.setData(imgDeployCloseButtonClose);
                regularBean.setSender(QuotationsBaseFragment.this.toString());
                JRJRxBus.getInstance().post(new JRJUserEvent(33, regularBean));

            }
        }));
        imgLandMode = (ImageView) landButuonsLayout.findViewById(R.id.landModeButton);
        imgChipMode = (ImageView) landButuonsLayout.findViewById(R.id.chipViewButton);
        imgChipMode.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chip button opens landscape with the final flag true, passing the server
                // guide when one is active and the local guide otherwise.
                if ((((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()) != ChartData.MainDiagramGuide.None) {

                    QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle,
                            (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()),
                            (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass(), true);
                } else {

                    QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, (((KLineDiagram) v_kView.getkLineDiagram()).getGuide()), (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass(), true);
                }
            }
        }));
        imgLandMode.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For minute styles the fragment's own guide fields are passed; for K-line styles
                // the guides are read back from the diagram.
                if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine || curDiagramStyle == ChartData.DiagramStyle.MLine) {
                    if (mainGuideFromServer == ChartData.MainDiagramGuide.None) {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, mainGuide, guideStyle, v_kView.getRightStyle(), getLandClass());
                    } else {
                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, mainGuideFromServer, guideStyle, v_kView.getRightStyle(), getLandClass());

                    }
                } else {
                    if ((((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()) != ChartData.MainDiagramGuide.None) {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle,
                                (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer()),
                                (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass());
                    } else {

                        QuotationLandActivity.launch(getContext(), m_strStockName, m_strStockCode, m_strStockMarket, m_strStockType, curDiagramStyle, (((KLineDiagram) v_kView.getkLineDiagram()).getGuide()), (((GuidDiagram) v_kView.getGuidDiagram()).getGuideStyle()), (v_kView.getRightStyle()), getLandClass());
                    }
                }
            }
        }));
        chartRoot = (RelativeLayout) view.findViewById(R.id.chartRoot);
        layoutChart = (RelativeLayout) view.findViewById(R.id.layout_chart);
        mCharLayout = (RelativeLayout) view.findViewById(R.id.HStockChartLayout);
        mMinLayout = (LinearLayout) view.findViewById(R.id.HStockMinLayout);

        layoutTitle = (LinearLayout) view.findViewById(R.id.layout_title);

        // These views are looked up on rootView rather than the view argument; createInnerView
        // passes rootView, so both are the same there.
        layoutGuideDescribe = (LinearLayout) rootView.findViewById(R.id.layout_guide_describe);
        layoutMainGuidStyleDes = (LinearLayout) rootView.findViewById(R.id.layoutMainGuidStyleDes);
        layoutCrossMA = (LinearLayout) rootView.findViewById(R.id.layoutCrossMA);
        layoutMask = (LinearLayout) rootView.findViewById(R.id.layout_mask);
        layoutMask.findViewById(R.id.layout_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        layoutMask.findViewById(R.id.iv_close_mask_z).setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMainGuideView(ChartData.MainDiagramGuide.MA);
            }
        }));
        layoutMask.findViewById(R.id.layout_mask_gdty).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        layoutMask.findViewById(R.id.layout_mask_gdty_bt).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // kLineView comes from the parent class; touch handling is turned off and portrait mode
        // set for this embedded chart.
        v_kView = (KLineView) kLineView;
        v_kView.setEnableTouch(false);
        v_kView.setLandscap(false);
        v_kView.setCrossShowListener(new StockView.CrossShowListener() {

            @Override
            public void onCrossShow() {
                hideMainGuideLables();
                mRootView.canScroll = false;
                refreshLy.setEnableRefresh(false);
                if (containerViewPager == null)
                    return;
                containerViewPager.setNoScroll(true);
            }
        });
        v_kView.setReleaseListener(new StockView.ReleaseListener() {
            @Override
            public void onRelease() {
                mRootView.canScroll = true;
                refreshLy.setEnableRefresh(true);
                if (containerViewPager == null)
                    return;
                containerViewPager.setNoScroll(false);
            }
        });

        v_kView.setkLineViewAreaClickListener(new CustomListening.IKLineViewAreaClickListener() {
            @Override
            public void onMainCharAreaClickListener() {
                onMainCharAreaClick();
            }

            @Override
            public void onSubCharAreaClickListener() {
                // Tapping the sub chart moves to the next sub guide; HISTORYTENDENCY is skipped
                // once when hasPayed is false.
                ChartData.GuideStyle style = getNextGuideStyle();
                if (style != null) {
                    if(style == ChartData.GuideStyle.HISTORYTENDENCY && !hasPayed){
                        style = getNextGuideStyle(style);
                    }
                    selectGuideView(style);
                }
            }
        });

        v_kView.setClickListener(new StockView.TouchClickListener() {
            @Override
            public void DoClick() {
                hideMainGuideLables();
            }
        });

        // The minute layout is installed first, matching the MLine default that InitData sets.
        mCharLayout.removeAllViews();
        mCharLayout.addView(mMinLayout);
        addImageLandView(layoutChart);

    }




    /**
     * Tapping the mask advances the main guide the same way a tap on the main chart area does.
     */
    @Override
    public void onGDTYMaskClick() {
        super.onGDTYMaskClick();
        onMainCharAreaClick();
    }

    /**
     * Chooses the guide after the one now drawn (the server guide if set, the local one
     * otherwise), falls back to MA when none is returned, selects it and folds the label row.
     */
    public void onMainCharAreaClick() {
        ChartData.MainDiagramGuide mainGuide = null;
        if (((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer() != ChartData.MainDiagramGuide.None)
            mainGuide = getNextMainGuideStyle(((KLineDiagram) v_kView.getkLineDiagram()).getMainGuideFromServer());
        else
            mainGuide = getNextMainGuideStyle(((KLineDiagram) v_kView.getkLineDiagram()).getGuide());
        if (mainGuide == null) {
            mainGuide = ChartData.MainDiagramGuide.MA;
        }
        selectMainGuideView(mainGuide);
        hideMainGuideLables();
    }

    /**
     * Binds the crosshair title fields: type 1001 for the minute layout and 1002 for the K-line
     * layout; other types bind nothing.
     */
    @Override
    protected void initTitleControls(View view, int type) {
        if (type == 1001) {
            tv_m_date = (TextView) view.findViewById(R.id.tv_m_date);
            tv_m_price = (TextView) view.findViewById(R.id.tv_m_price);
            tv_m_vol = (TextView) view.findViewById(R.id.tv_m_vol);
            tv_m_diff = (TextView) view.findViewById(R.id.tv_m_diff);
            tv_m_avg = (TextView) view.findViewById(R.id.tv_m_avg);
        } else if (type == 1002) {
            tv_k_date = (TextView) view.findViewById(R.id.tv_k_date);
            tv_k_high = (TextView) view.findViewById(R.id.tv_k_high);
            tv_k_low = (TextView) view.findViewById(R.id.tv_k_low);
            tv_k_open = (TextView) view.findViewById(R.id.tv_k_open);
            tv_k_close = (TextView) view.findViewById(R.id.tv_k_close);
            tv_k_diffrate = (TextView) view.findViewById(R.id.tv_k_diffrate);
        }
    }

    /**
     * Fills the crosshair title from a K-line bar and returns false on every path. Type -1, a null
     * bar or the fund chart restore the tab row instead.
     */
    @Override
    protected boolean setTitleData(int type, Object extra, int index, Object extra1) {

        if (type == -1 || extra == null || kLineView.getDiagramStyle() == ChartData.DiagramStyle.FundLine) {
            mKLineIndicator.setVisibility(View.VISIBLE);
            if (showMLine) {
                mklineArrow.setVisibility(View.VISIBLE);
            }
            layoutTitle.setVisibility(View.GONE);
            return false;
        }
        mklineArrow.setVisibility(View.GONE);
        mKLineIndicator.setVisibility(View.GONE);
        layoutTitle.setVisibility(View.VISIBLE);
        KLineData data = (KLineData) extra;

        // Each value is coloured by its sign against the previous close: a bar closing at 10.50
        // after 10.00 gives +0.50 and the up colour, and open, high and low follow the same rule.
        // Minute K-lines also show the time.
        if (curDiagramStyle != ChartData.DiagramStyle.FundLine) {
            if (isMinKLine()) {
                tv_k_date.setText(String.format("%s %s", Function.convertDateExceptYear(data.getDate()),
                        Function.convertTime(data.getTime())));
            } else {
                tv_k_date.setText(Function.convertDateExceptYear(data.getDate()));
            }
            int color = AppInfo.getUpDownColor(data.getClose() - data.getPreClose());
            tv_k_close.setText(Function.FormatFloat(data.getClose(), DecimalNum));
            tv_k_diffrate.setText(Function.FormatFloat(data.getDiffrate(), 2) + "%");

            tv_k_close.setTextColor(color);
            tv_k_diffrate.setTextColor(color);
            tv_k_open.setTextColor(AppInfo.getUpDownColor(data.getOpen() - data.getPreClose()));
            tv_k_open.setText(Function.FormatFloat(data.getOpen(), DecimalNum));

            tv_k_high.setTextColor(AppInfo.getUpDownColor(data.getHigh() - data.getPreClose()));
            tv_k_high.setText(Function.FormatFloat(data.getHigh(), DecimalNum));

            tv_k_low.setTextColor(AppInfo.getUpDownColor(data.getLow() - data.getPreClose()));
            tv_k_low.setText(Function.FormatFloat(data.getLow(), DecimalNum));
        }
        return false;
    }

    /**
     * Only type "s" has the minute tab. When the current style is not a minute K-line, the last
     * tab gets its generic label back and is marked not selectable.
     */
    private void resetMLineTabText() {
        if (!m_strStockType.equals("s")) {
            return;
        }
        if (showMLine) {
            mklineArrow.setVisibility(View.VISIBLE);
        } else {
            mklineArrow.setVisibility(View.GONE);
        }
        if (isMinKLine()) {
            return;
        } else {
            mKLineIndicator.setTabItemText(CHART_NAME.length - 1, "分钟");
            mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, false);
        }
    }

    /**
     * Shows the chosen period, such as "5分", on the last tab, makes it selectable and selects it.
     */
    private void setMLineTab(String text) {
        mKLineIndicator.setTabItemText(CHART_NAME.length - 1, text);
        mKLineIndicator.setTabItemSelectable(CHART_NAME.length - 1, true);
        mKLineIndicator.setCurrentItem(CHART_NAME.length - 1);
    }

    /**
     * Binds the stock picker trigger and lets the subclass fill its popup; mPopStockView must
     * already exist, which createInnerView ensures by calling generatePopStockView first.
     */
    private void initStockPart(View view) {
        mStockZhan = (LinearLayout) view.findViewById(R.id.stockcolect);
        mStockZhan.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mStockMid = view.findViewById(R.id.stockmid);
        initStockPopup(mPopStockView);
    }

    /**
     * Binds the holding panel; its close icon hides the panel.
     */
    private void initHoldPositionInfo(View view) {
        holdpositionLv = view.findViewById(R.id.holdpositioninfo);
        holdposition_priceTv = (TextView) view.findViewById(R.id.holdposition_price);
        holdposition_profitandlossTv = (TextView) view.findViewById(R.id.holdposition_profitandloss);
        holdposition_closeImg = view.findViewById(R.id.holdposition_close);
        holdposition_closeImg.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                holdpositionLv.setVisibility(View.GONE);
            }
        }));
    }

    /**
     * Sizes views from measured heights, so it must run after layout; it is called from
     * mRootViewUI and onActivityResult.
     */
    protected void setUI() {
        if (mViewPager == null) {
            return;
        }
        // The pager fills the scroll view's height minus the tab indicator, e.g. 1600 - 100 = 1500
        // px, so a page can occupy the screen under the tabs.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        lp.height = mRootView.getHeight() - mIndicator.getHeight();
        mViewPager.setLayoutParams(lp);

        // mStockMid is set to the scroll view's height minus its own current height.
        mStockMid.getLayoutParams().height = mRootView.getHeight() - mStockMid.getHeight();


        // 计算popStockView的父类高度
        int[] heigth = new int[2];

        mKLineIndicator.getLocationOnScreen(heigth);
        int y = heigth[1];

        // initBottomButton shows the bottom bar under every flag, so the popup area ends at it.
        simulStockLinearLayout.getLocationOnScreen(heigth);

        // The location array is reused. It now holds the bottom bar's position, so the height is
        // the gap from the K-line tabs down to that bar. For example, tabs at y=400 and the bar at
        // y=1700 give 1300.
        mMidHight = heigth[1] - y;
        // The popup view is forced to full width and mMidHight, with new params when it has none.
        ViewGroup.LayoutParams popViewLayoutParams = mPopStockView.getLayoutParams();
        if (popViewLayoutParams != null) {
            popViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            popViewLayoutParams.height = mMidHight;
            mPopStockView.setLayoutParams(popViewLayoutParams);
        } else {
            mPopStockView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    mMidHight));
        }

        // Only types starting with s, i, f or one of the two plate prefixes make the header open
        // the stock popup.
        if (m_strStockType.startsWith("s") || m_strStockType.startsWith("i") || m_strStockType.startsWith("f") || m_strStockType.startsWith("plateconceptual") || m_strStockType.startsWith("plateindustry")) {
            rootView.findViewById(R.id.layout_stock_head).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }
    }

    /**
     * Attaches a fresh adapter and titles to the pager. Without forceReload it returns once the
     * indicator already has a pager, so repeated uiRunnable posts do no extra work.
     */
    public void loadTab(boolean forceReload) {
        try {
            TITLES = getTitles();
            if (!forceReload && mIndicator.getViewPager() != null) {
                return;
            }

            mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
            mIndicator.setViewPager(mViewPager, TITLES);

            // Horizontal-scroll indicators start on getDefaultPageIndex; otherwise bottomPageIndex
            // is used when in range, so with 3 titles an index of 5 falls back to page 0.
            if (isHorizontalScroll()) {
                mIndicator.setCurrentItem(getDefaultPageIndex());
            } else {
                if (bottomPageIndex >= 0 && bottomPageIndex < TITLES.length) {
                    mIndicator.setCurrentItem(bottomPageIndex);
                } else {
                    mIndicator.setCurrentItem(0);
                }
            }
            mIndicator.setOnPageChangeListener(getOnPageChangeListener());
            mIndicator.setOnTabReselectedListener(getOnTabReselectedListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initViewPager(View view) {
        mIndicator = (MyViewPageIndicator) view.findViewById(R.id.indicator);

        // The tab load is delayed 500 ms; with no handler nothing is posted and setUserVisibleHint
        // has to schedule it later.
        if (handler != null) {
            handler.postDelayed(uiRunnable, 500);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.jrj_activity_stocks_minchartnew;
    }

    /**
     * Builds the whole screen once. The order matters: initKLine sets v_kView used below,
     * initStockMiddle sets minChartView, initHandler must precede initViewPager's post, FindViews
     * must precede the refreshLy calls, and the guide labels must exist before
     * initDefaultGuideRegular selects one.
     */
    @Override
    protected void createInnerView() {
        super.createInnerView();
        shareLayout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.jrj_layout_share, null);
        title1 = (TextView) shareLayout.findViewById(R.id.title1);
        title2 = (TextView) shareLayout.findViewById(R.id.title2);
        shareIv = (ImageView) shareLayout.findViewById(R.id.iv);

        contentRoot = (LinearLayout) rootView.findViewById(R.id.contentRoot);
        initKLine(rootView);
        initStockMiddle(rootView);


        minChartView.setGuideTitleClickListener(new TgMinChart.OnGuideTitleClickListener() {
            @Override
            public void onClick(Object data) {

            }
        });

        mChartType = TgMinChart.MinChartType.mtDay;
        bitmapLayout = (LinearLayout) rootView.findViewById(R.id.layout_bitmap);
        layoutStockHead = (LinearLayout) rootView.findViewById(R.id.layout_stock_head);
        searchRightImg.setVisibility(View.VISIBLE);

        // Under the "ddcl" flag the search icon changes and sharing is hidden.
        if ("ddcl".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            searchRightImg.setImageResource(R.drawable.jrj_ddcl_btn_search);
            shareRightImg.setVisibility(View.GONE);
        } else {
            shareRightImg.setVisibility(View.VISIBLE);
        }


        titleRightImg.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        titleRightImg.setVisibility(View.GONE);

        mRootView = (MyScrollView) rootView.findViewById(R.id.ScrollViewId);
        mRootView.scrollTo(0, 0);
        // Scrolling starts off; the chart release listeners set canScroll to true.
        mRootView.canScroll = false;

        mainGuidStyleLy = (RelativeLayout) rootView.findViewById(R.id.mainGuidStyleLy);
        layoutMainGuide = (LinearLayout) rootView.findViewById(R.id.layoutMainGuide);

        mainGuidStyleName = (TextView) rootView.findViewById(R.id.mainGuidStyleName);

        layoutGuide = (LinearLayout) rootView.findViewById(R.id.layoutGuide);
        scrollGuide = rootView.findViewById(R.id.scroll_guid);
        tvGuide = (TextView) rootView.findViewById(R.id.tv_guide);
        tvGuide.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imgArrow = rootView.findViewById(R.id.img_arrow);

        // The subclass supplies the popup content before initStockPart hands it to initStockPopup.
        mPopStockView = generatePopStockView();

        // Starts the K-line view with the parent's getRightStyle value.
        v_kView.setRightStyle(getRightStyle());

        mKlinePopView = LayoutInflater.from(getContext()).inflate(R.layout.jrj_pop_minuteline, null);
        mKlinePopView.findViewById(R.id.tv_m_1).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_5).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_15).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_30).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        mKlinePopView.findViewById(R.id.tv_m_60).setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // The period popup takes its width from the space_100 dimension; being focusable and
        // outside-touchable with a transparent background lets a tap outside dismiss it.
        minuteKLinePopWin = new PopupWindow(mKlinePopView, (int) getResources().getDimension(R.dimen.space_100), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        minuteKLinePopWin.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        minuteKLinePopWin.setOutsideTouchable(true);
        minuteKLinePopWin.setFocusable(true);

        Calendar cal = Calendar.getInstance();
        todayStr = formatDay.format(cal.getTime());
        cal.add(Calendar.DAY_OF_YEAR, -1);
        yestodayStr = formatDay.format(cal.getTime());

        initStockPart(rootView);
        initHoldPositionInfo(rootView);

        // The handler must exist before initViewPager posts uiRunnable.
        initHandler();

        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);

        hsvStockTag = mRootView.findViewById(R.id.scroll_stock_tag);
        layoutStockTag = (LinearLayout) mRootView.findViewById(R.id.layout_stock_tag);
        layoutStockTags = (LinearLayout) mRootView.findViewById(R.id.layout_stock_tag_items);
        initViewPager(rootView);

        titleCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleCenter2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // FindViews binds refreshLy and the opinion list used on the next lines; InitData sets
        // MLine as the starting style.
        FindViews();
        InitData();
        ((MyFootListView) m_listView).setEmptyText("暂时没有相关观点");
        refreshLy.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads this fragment's data, then forwards to the current page
                // if it listens.
                requestData();
                doOnSwipRefresh();
                // Plate types skip the extra requests. Other types send them only under the
                // "talrinex" flag.
                if (!m_strStockType.startsWith("plateindustry") && !m_strStockType.startsWith("plateconceptual")) {
                    if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
                        requestTalrinexUrl(1);
                        requestTalrinexUrl(9);
                    }
                }
            }
        });
        // The trade list and price scroller are registered so the swipe layout and outer scroll
        // view can hand drags over to them.
        refreshLy.setInnerControlScrollViews(tradeListParent);
        refreshLy.setInnerControlScrollViews(rl_price_view_list_root);
        tradeListParent.setBeControlView(mRootView, listview_trademx);
        rl_price_view_list_root.setBeControlView(mRootView, scroller_price);

        initScrollListener();

        mRootView.scrollTo(0, 0);
        // The order book is hidden unless showTradeMX allows it for the starting style.
        if (!showTradeMX()) {
            mStockTrade.setVisibility(View.GONE);
        }
        setStockHeadView();
        initGuideLayout();
        initMainGuideLable();
        initBottomButton();


        // Guide defaults and style selection run after the labels and bottom bar exist, then the
        // title bar is set for the chosen style.
        initDefaultGuideRegular();
        selectDiagramStyle(getDefaultDiagramStyle());
        initCrossTitleView();
    }

    private void initCrossTitleView() {
        setTitleView(curDiagramStyle);

    }

    /**
     * Exactly one of mainGuide and mainGuideFromServer ends up non-None: MA or no default keeps
     * the local MA, any other default becomes the server guide. The default sub guide is selected
     * last.
     */
    protected void initDefaultGuideRegular() {
        guideStyle = getDefaultGuid();

        ChartData.MainDiagramGuide dmg = getDefaultMainGuid();

        if (dmg != null) {
            if (ChartData.MainDiagramGuide.MA == dmg) {
                mainGuide = ChartData.MainDiagramGuide.MA;
                mainGuideFromServer = ChartData.MainDiagramGuide.None;
                selectMainGuideView(mainGuide);
            } else {
                mainGuide = ChartData.MainDiagramGuide.None;
                mainGuideFromServer = dmg;
                selectMainGuideView(mainGuideFromServer);
            }
        } else {
            mainGuide = ChartData.MainDiagramGuide.MA;
            mainGuideFromServer = ChartData.MainDiagramGuide.None;
            selectMainGuideView(mainGuide);
        }

        selectGuideView(guideStyle);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the parent inflates, sets the title, marks the view created, prepares the price
        // animation and the two push callbacks, and starts on the order book tab.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        InitTitle();
        isCreated = true;
        animationStatusDeal = new AnimationStatusDeal();
        animationStatusDeal.setStockUpAnimator(R.drawable.jrj_stock_up_animator_left);
        animationStatusDeal.setStockDownAnimator(R.drawable.jrj_stock_down_animator_left);
        // Installs the minute-bar and quote push callbacks into the parent's fields.
        initSpecialKlineMinCallback();
        initQuotaInfoCallback();
        minChartView.setListener(this);
        priceLayout.setVisibility(View.VISIBLE);
        detailTradeView.setVisibility(View.GONE);
        mPriceView.setShowFive(true);

        mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
        mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
        return view;
    }

    protected void initBottomButton() {
        getUserInfo();
        // Outside "talrinex", hasPayed is forced true whatever getUserInfo reports.
        if (!"talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag()))
            hasPayed = true;
        // Binds the bottom bar and its index strip and routes all their taps to onClick; plate
        // types hide the bar.
        simulStockLinearLayout = (LinearLayout) rootView.findViewById(R.id.ll_simulation_stock_bottom);
        simulStockLinearLayout.setVisibility(View.VISIBLE);
        rlBottomIndexHq = (RelativeLayout) rootView.findViewById(R.id.rl_simulation_stock_index_hq);
        tvBottomIndexHq = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index);
        tvBottomZdf = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index_zdf);

        tvBottomIndexName = (TextView) rootView.findViewById(R.id.tv_simulation_stock_index_name);
        stockBuyTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_buy);
        stockSellTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_sell);
        chooseStockTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_choose);
        stockWarningTextView = (TextView) rootView.findViewById(R.id.text_simulation_stock_warning);
        if (!m_strStockType.startsWith("i")) {
            m_strStockType.startsWith("f");
        }
        rlBottomIndexHq.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockBuyTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockSellTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        chooseStockTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        stockWarningTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        if (m_strStockType.startsWith("plateindustry") || m_strStockType.startsWith("plateconceptual")) {
            simulStockLinearLayout.setVisibility(View.GONE);
        }
    }



    /**
     * 请求cofool接口
     */
    private void requestTalrinexUrl(final int type) {
        //talrinex 协议
        String talrinexUrl = JrjMyApplication.getContext().getSharedPreferences("talrinex_sp", Context.MODE_PRIVATE).getString("app_current_domainconfig", "http://app.talrinex.com/");

        // The base domain comes from a private preference with a fallback, and every endpoint name
        // is appended after "Home/APP/".
        talrinexUrl = talrinexUrl + "Home/APP/";
        String url = "";
        // Types pick the endpoint: 1 quotation, 2 addZixuangu, 3 removeZixuangu, 4 getBalance, 5
        // getStockAmount, 6 doStockBuy or doStockSell, 7 tradeGroupList, 8 getTradGroup, 9
        // zxgPageHq, 10 doRevoke, 11 getEntrustStatus; type 9 adds no fields of its own.
        Map<String, String> params = new HashMap<String, String>();
        if (type == 1) {
            //行情
            url = talrinexUrl + "quotation";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_type", actual_stock_type.toLowerCase());
        } else if (type == 2) {
            //加自选
            url = talrinexUrl + "addZixuangu";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_name", m_strStockName + "");
            params.put("stock_type", actual_stock_type.toLowerCase() + "");
        } else if (type == 3) {
            //删除自选
            url = talrinexUrl + "removeZixuangu";
            params.put("stock_code", m_strStockCode + "");
            params.put("user_id", talrinexUserInfo.digitalid);
            params.put("stock_name", m_strStockName + "");
            params.put("stock_type", actual_stock_type.toLowerCase() + "");
        } else if (type == 4) {
            //买入可用余额
            url = talrinexUrl + "getBalance";
            params.put("web_id", webIdString + "");
            // The user id sent is groupIdString, then "X", then the digital id, e.g. "12X3456".
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("stock_code", m_strStockCode + "");
        } else if (type == 5) {
            //卖出可用数量
            url = talrinexUrl + "getStockAmount";
            params.put("web_id", webIdString + "");
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("stock_code", m_strStockCode + "");
        } else if (type == 6) {
            //买入委托 or 卖出委托 1:买，其他：卖
            if (buySellType == 1) {
                url = talrinexUrl + "doStockBuy";
            } else {
                url = talrinexUrl + "doStockSell";
            }
            params.put("web_id", webIdString + "");
            params.put("stock_code", m_strStockCode + "");
            params.put("user_name", talrinexUserInfo.userName);
            params.put("group_id", groupIdString);
            params.put("order_amount", dialogStockNumString);
            params.put("order_price", dialogStockPriceString);
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("type", marketValue + "");

        } else if (type == 7) {
            //大赛列表
            url = talrinexUrl + "tradeGroupList";
            params.put("user_id", talrinexUserInfo.digitalid + "");
            params.put("group_id", groupIdString);
            params.put("type", String.valueOf(buySellType));
            params.put("stock_code", m_strStockCode);


        } else if (type == 8) {
            //初始
            url = talrinexUrl + "getTradGroup";
            params.put("user_id", talrinexUserInfo.digitalid + "");
            params.put("trad_type", String.valueOf(buySellType));
            params.put("stock_code", m_strStockCode);
        } else if (type == 9) {
            //指数行情
            url = talrinexUrl + "zxgPageHq";
        } else if (type == 10) {
            //撤单
            url = talrinexUrl + "doRevoke";
            params.put("web_id", webIdString + "");
            params.put("userid", groupIdString + "X" + talrinexUserInfo.digitalid);
            params.put("id", orderIdString + "");

        } else if (type == 11) {
            //查询委托
            url = talrinexUrl + "getEntrustStatus";
            params.put("web_id", webIdString + "");
            params.put("entrust_id", orderIdString + "");

        }
        // Shared fields added for every type, including the calling class's simple name as page
        // id.
        params.put("page_id", getClass().getSimpleName() + "");
        params.put("my_name", talrinexUserInfo.userName + "");
        params.put("my_id", talrinexUserInfo.digitalid + "");
        params.put("dev_id", DeviceStatus.getInstance(mActivity).getDevMessage() + "");
        // The key is computed over the map as it stands here, so version and token, added after,
        // are not part of it; adding a field before this line changes the key.
        String key = DdclUtils.getMd5KeyString(params);
        params.put("key", key);
        params.put("version", DdclUtils.getVersionName(mActivity) + "");
        params.put("token", talrinexUserInfo.token + "");

        // 1: POST
        send(new StringRequest(Request.POST, url, params, new RequestHandlerListener<String>(getContext()) {
            @Override
            public void onSuccess(String tag, String response) {
                // The raw reply goes to the per-type dispatcher below; failures only reach the
                // parent listener.
                setTalrinexData(type, response);
            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
                // Only the user-action types 2 to 6 show and hide the blocking progress dialog.
                if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                    showDialog(request);
                }

            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
                if (type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                    hideDialog(request);
                }
            }

            @Override
            public void onFailure(String tag, int code, String errorMessage, Object errorIndicator) {
                super.onFailure(tag, code, errorMessage, errorIndicator);
            }
        }));

    }

    /**
     * cofool数据
     *
     * @param type
     * @param responsed
     */
    public void setTalrinexData(int type, String responsed) {
        HangqingDetailsDataBean jrjJsonBean;
        try {
            // Each type parses its own bean with Gson and returns; status 0 with data means
            // success, otherwise the server's info text is toasted. A malformed reply throws
            // inside the try and ends in the generic format toast.
            if (type == 4 || type == 5) {
                //买可用数量 or 卖可用数量
                BuyBean dataBean = new Gson().fromJson(responsed, BuyBean.class);
                // Types 4 and 5 open the buy/sell dialog with the returned limit.
                if (dataBean.status == 0 && dataBean.data != null) {
                    showTradeBuyOrSellDialog(dataBean);
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }
                return;

            } else if (type == 6 || type == 11) {
                //买入委托 or 卖出委托
                TradeBuySellResultBean dataBean = new Gson().fromJson(responsed, TradeBuySellResultBean.class);
                if (dataBean.status == 0 && dataBean.data != null) {
                    // The result dialog is created once and reused; its refresh callback
                    // re-queries the order with type 11 and its close callback dismisses all three
                    // trade dialogs.
                    if (tradeResultDialog == null) {
                        tradeResultDialog = new TradeBuySellResultDialog(getContext());
                        tradeResultDialog.setClickRevokeCallBack(new TradeBuySellResultDialog.ClickBtnCallBack() {
                            @Override
                            public void clickRefersh(String orderId) {
                                orderIdString = orderId;
                                requestTalrinexUrl(11);

                            }

                            @Override
                            public void clickCloseAllDialog() {
                                dismissAllDialog(tradeBuyOrSellDialog, tradeBuySellSureDialog, tradeResultDialog);
                            }
                        });
                    }
                    dataBean.data.webIdString = webIdString;
                    dataBean.data.uidString = groupIdString + "X" + talrinexUserInfo.digitalid;
                    dataBean.data.areaString = areaString;
                    tradeResultDialog.showDialog(dataBean.data, m_strStockName, m_strStockCode);

                }
                // The refresh spin stops and the info text is toasted whether or not the reply
                // succeeded.
                if (tradeResultDialog != null) {
                    tradeResultDialog.imageRefresh.clearAnimation();
                }
                JrjMyApplication.get().makeShortToast(dataBean.info);
                return;
            } else if (type == 7) {
                //大赛数据
                TradeMyCompetitionDataBean dataBean = new Gson().fromJson(responsed, TradeMyCompetitionDataBean.class);
                // Type 7 lists contests; picking one stores its ids and name, retitles the
                // buy/sell dialog if one exists and re-requests balance (4) or amount (5) for the
                // current side.
                if (dataBean.status == 0 && dataBean.data != null) {
                    final TradeSelectCompeDialog tradeSelectCompeDialog = new TradeSelectCompeDialog(getContext());
                    tradeSelectCompeDialog.showDialog(dataBean.data, groupIdString, groupNameString);
                    tradeSelectCompeDialog.setClickItemCallBack(new TradeSelectCompeDialog.SelectCompetitionCallBack() {
                        @Override
                        public void clickCompetitionItem(TradeMyCompetitionDataBean.DataBean itemBean) {
                            tradeSelectCompeDialog.dismiss();
                            if (itemBean != null) {
                                groupIdString = itemBean.group_id;
                                webIdString = itemBean.web_id;
                                groupNameString = itemBean.name;
                                areaString = itemBean.area;
                                if (tradeBuyOrSellDialog != null) {
                                    tradeBuyOrSellDialog.titleTextView.setText(itemBean.name);
                                }
                                if (buySellType == 1) {
                                    requestTalrinexUrl(4);
                                } else {
                                    requestTalrinexUrl(5);
                                }
                            } else {
                                JrjMyApplication.get().makeShortToast("选择大赛数据错误");
                            }
                        }

                    });
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }

                return;
            } else if (type == 8) {
                //交易初始化
                TradeGroupInfoBean dataBean = new Gson().fromJson(responsed, TradeGroupInfoBean.class);
                // Type 8 stores the default contest and chains to 4 or 5, which opens the dialog;
                // a buy tap thus runs 8, then 4, then 6 after confirmation.
                if (dataBean.status == 0 && dataBean.data != null) {
                    groupNameString = dataBean.data.name;
                    webIdString = dataBean.data.web_id;
                    groupIdString = dataBean.data.group_id;
                    areaString = dataBean.data.area;
                    if (buySellType == 1) {
                        requestTalrinexUrl(4);
                    } else {
                        requestTalrinexUrl(5);
                    }
                } else {
                    JrjMyApplication.get().makeShortToast(dataBean.info);
                }
                return;

            } else if (type == 9) {
                //指数
                indexHqBean = new Gson().fromJson(responsed, TradeIndexHqBean.class);
                // Type 9 stores the index data and redraws the bottom strip for the selected code.
                if (indexHqBean.status == 0 && indexHqBean.data != null) {
                    setBottomHqData(selectIndexCodeString);
                } else {
                    JrjMyApplication.get().makeShortToast(indexHqBean.info);
                }
                return;

            } else {
                //行情
                jrjJsonBean = new Gson().fromJson(responsed, HangqingDetailsDataBean.class);
                // Types 1, 2, 3, 10 and any others share the generic bean and stop on a non-zero
                // status.
                if (jrjJsonBean.status != 0) {
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                    return;
                }
            }
            if (type == 2) {
                //加自选，失败时不做任何提示
                try {
                    // The event class is loaded by name; if that fails the exception is swallowed
                    // and setChoose is skipped too, so the button keeps its old state. State 1
                    // marks added here and 0 in the removal branch; stock_code is the lower-cased
                    // market prefix plus the code.
                    Class<?> clazz = Class.forName("com.tech.galvetec.bean.OptionalStockEvent");
                    Object optionalStockEvent = clazz.newInstance();

                    Field stockCodeField = optionalStockEvent.getClass().getDeclaredField("stock_code");
                    stockCodeField.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket).toLowerCase() + m_strStockCode);

                    Field stateField = optionalStockEvent.getClass().getDeclaredField("state");
                    stateField.set(optionalStockEvent, 1);

                    Field stockTypeField = optionalStockEvent.getClass().getDeclaredField("stock_type");
                    stockTypeField.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket));

                    EventBus.getDefault().post(optionalStockEvent);
                    setChoose(1, chooseStockTextView);
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                } catch (Exception e) {

                }

            } else if (type == 3) {
                //删除自选，失败时不做任何提示
                try {
                    Class<?> clazz = Class.forName("com.tech.galvetec.bean.OptionalStockEvent");
                    Object optionalStockEvent = clazz.newInstance();

                    Field stockCodeField = optionalStockEvent.getClass().getDeclaredField("stock_code");
                    stockCodeField.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket).toLowerCase() + m_strStockCode);

                    Field stateField = optionalStockEvent.getClass().getDeclaredField("state");
                    stateField.set(optionalStockEvent, 0);

                    Field stockTypeField = optionalStockEvent.getClass().getDeclaredField("stock_type");
                    stockTypeField.set(optionalStockEvent, DdclUtils.getStockMarket(m_strStockMarket));

                    EventBus.getDefault().post(optionalStockEvent);
                    setChoose(0, chooseStockTextView);
                    JrjMyApplication.get().makeShortToast(jrjJsonBean.info);
                } catch (Exception e) {

                }
            } else {
                // Type 1 caches the trading-status text for the buy/sell dialog, stores the
                // first-trading-day flags on the application, and sets the alert and watch-list
                // buttons.
                if (type == 1) {
                    //行情信息
                    //交易状态
                    if (jrjJsonBean.data.is_trade_time_new != null) {
                        noClickStatusString = jrjJsonBean.data.is_trade_time_new.statusX;
                        noClickMsgString = jrjJsonBean.data.is_trade_time_new.msg;
                    }
                    JrjMyApplication.isFirstTradeDayInWeek = jrjJsonBean.data.isFirstTradeDayInWeek;
                    JrjMyApplication.isFirstTradeDayInMonth = jrjJsonBean.data.isFirstTradeDayInMonth;
                    // Only the exact string "1" marks an alert as set.
                    if ("1".equals(jrjJsonBean.data.isAlertStock)) {
                        stockWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_title_bar_background));
                        stockWarningTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_stock_warning_checked), null, null);
                    } else {
                        stockWarningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_color_333333));
                        stockWarningTextView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_stock_warning), null, null);
                    }

                    setChoose(jrjJsonBean.data.zixuangu, chooseStockTextView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            JrjMyApplication.get().makeShortToast("数据返回格式错误");
        }

    }

    /**
     * 底部指数行情
     *
     * @param indexCode
     */
    private void setBottomHqData(String indexCode) {
        // Shows one of four indexes; an unknown code or a missing entry leaves the previous texts,
        // but both colours are still recomputed from the current change text.
        if ("sh000001".equals(indexCode) && indexHqBean.data.sh000001 != null) {
            tvBottomIndexName.setText("上证");
            tvBottomIndexHq.setText(indexHqBean.data.sh000001.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sh000001.zd + "%");
        } else if ("sz399001".equals(indexCode) && indexHqBean.data.sz399001 != null) {
            tvBottomIndexName.setText("深证");
            tvBottomIndexHq.setText(indexHqBean.data.sz399001.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sz399001.zd + "%");
        } else if ("sz399006".equals(indexCode) && indexHqBean.data.sz399006 != null) {
            tvBottomIndexName.setText("创业");
            tvBottomIndexHq.setText(indexHqBean.data.sz399006.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sz399006.zd + "%");
        } else if ("sh000300".equals(indexCode) && indexHqBean.data.sh000300 != null) {
            tvBottomIndexName.setText("沪深");
            tvBottomIndexHq.setText(indexHqBean.data.sh000300.nowprice);
            tvBottomZdf.setText(indexHqBean.data.sh000300.zd + "%");
        }

        tvBottomIndexHq.setTextColor(getContext().getResources().getColor(DdclUtils.getStockValueColor(tvBottomZdf.getText().toString())));
        tvBottomZdf.setTextColor(getContext().getResources().getColor(DdclUtils.getStockValueColor(tvBottomZdf.getText().toString())));
    }

    /**
     * 设置自选状态
     *
     * @param state
     * @param view
     */
    private void setChoose(int state, TextView view) {
        // A positive state means the security is in the watch list; isChoose decides whether the
        // next tap sends remove (3) or add (2).
        if (state > 0) {
            view.setText("删自选");
            view.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.jrj_mychoose_checked), null, null);
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_title_bar_background));
            isChoose = true;
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, getContext().getResources().getDrawable(R.drawable.jrj_mychoose_uncheck), null, null);
            view.setText("加自选");
            view.setTextColor(ContextCompat.getColor(getContext(), R.color.jrj_color_333333));
            isChoose = false;
        }
    }

    /**
     * 买入卖出dialog
     *
     * @param beanX
     */
    private void showTradeBuyOrSellDialog(BuyBean beanX) {
        // The dialog is reused; its title listener is set again on each show and opens the contest
        // list (type 7).
        if (tradeBuyOrSellDialog == null) {
            tradeBuyOrSellDialog = new TradeBuyOrSellDialog(mActivity, QuotationsBaseFragment.this);
        }
        tradeBuyOrSellDialog.titleTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTalrinexUrl(7);
            }
        }));
        tradeBuyOrSellDialog.showDialog(buySellType, beanX, curPrice, DecimalNum, groupNameString, preClose, noClickMsgString, noClickStatusString);
    }

    @Override
    public void buyOrSellRequest(String dialogStockPriceString, String dialogStockNumString, int marketValue) {
        // The dialog's values are kept for type 6, which the confirmation button sends; a new
        // confirmation dialog is built each time.
        this.marketValue = marketValue;
        this.dialogStockPriceString = dialogStockPriceString;
        this.dialogStockNumString = dialogStockNumString;
        tradeBuySellSureDialog = new TradeBuySellSureDialog(getContext());
        tradeBuySellSureDialog.btnSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTalrinexUrl(6);
            }
        }));
        tradeBuySellSureDialog.showDialog(buySellType, m_strStockName, m_strStockCode, areaString, dialogStockPriceString, dialogStockNumString, marketValue);
    }

    /**
     * 最新价和最高最低价
     */
    private void setTradeBuyOrSellDialogTextData() {
        // Refreshes the open buy/sell dialog: latest price coloured against preClose, and high and
        // low from the pushed snapshot divided by 10000, so a raw 123400 shows as 12.34;
        // snapshotMessage is read without a null check.
        tradeBuyOrSellDialog.newPriceTextView.setText(CommonUtils.FormatFloat(curPrice, DecimalNum));
        tradeBuyOrSellDialog.newPriceTextView.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(curPrice, preClose)));
        //最高
        tradeBuyOrSellDialog.highPriceTv.setText(CommonUtils.FormatFloat((snapshotMessage.getnHighPx() / 10000f), DecimalNum));
        tradeBuyOrSellDialog.highPriceTv.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(snapshotMessage.getnHighPx() / 10000f, preClose)));
        //最低
        tradeBuyOrSellDialog.lowPriceTv.setText(CommonUtils.FormatFloat((snapshotMessage.getnLowPx() / 10000f), DecimalNum));
        tradeBuyOrSellDialog.lowPriceTv.setTextColor(mActivity.getResources().getColor(CommonUtils.getColorId(snapshotMessage.getnLowPx() / 10000f, preClose)));

    }



    @Override
    public void onClick(View v) {
        // Central click router for views wired through DotOnclickListener to this fragment; the
        // parent handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_simulation_stock_index_hq:   //底部行情弹层类型选择
                // The index popup needs data from request 9, so taps before it arrives do nothing.
                if (indexHqBean == null || indexHqBean.data == null) {
                    break;
                }
                final TradeBottomHqPopupWindow hqPopupWindow = new TradeBottomHqPopupWindow(getContext());
                hqPopupWindow.show(simulStockLinearLayout, indexHqBean.data, selectIndexCodeString, this);
                hqPopupWindow.setSelectIndexCallBack(new TradeBottomHqPopupWindow.SelectHqIndexCallBack() {
                    @Override
                    public void getSelectIndex(String selectIndexCode) {
                        selectIndexCodeString = selectIndexCode;
                        setBottomHqData(selectIndexCode);
                    }
                });
                hqPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        hqPopupWindow.quotationDataUtils.onDestroyOver();
                        // On dismiss, pushes are resubscribed when the chosen index is this
                        // security: market "cn.sh" with code "000001" matches "sh000001".
                        if (selectIndexCodeString.length() >= 8) {
                            if (m_strStockMarket.contains(selectIndexCodeString.substring(0, 2)) && m_strStockCode.contains(selectIndexCodeString.substring(2, 8))) {
                                //添加推送
                                getPushStockData();
                            }
                        }
                    }
                });
                break;
            case R.id.text_simulation_stock_buy:
                if (talrinexUserInfo.islogin) {
                    // Buy and sell need a logged-in user; they set the side and start with request
                    // 8, which chains to the dialog.
                    buySellType = 1;
                    requestTalrinexUrl(8);
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.text_simulation_stock_sell:   //卖出
                if (talrinexUserInfo.islogin) {
                    buySellType = 2;
                    requestTalrinexUrl(8);
                } else {
                    toLoginPage(1);
                }
                break;
            // Toggles the watch list according to isChoose.
            case R.id.text_simulation_stock_choose:
                if (talrinexUserInfo.islogin) {
                    if (isChoose) {
                        requestTalrinexUrl(3);
                    } else {
                        requestTalrinexUrl(2);
                    }
                } else {
                    toLoginPage(1);
                }
                break;
            // Opens the price-alert screen through reflection with a serializable bean; any
            // failure, such as the classes being absent, is swallowed and nothing opens.
            case R.id.text_simulation_stock_warning:
                if (talrinexUserInfo.islogin) {
                    try {
                        Class<?> clChooseStock = Class.forName("com.tech.galvetec.model.ChooseStock");
                        Object chooseStock = clChooseStock.newInstance();
                        Field chooseStock_stock_code = clChooseStock.getDeclaredField("stock_code");
                        chooseStock_stock_code.set(chooseStock, m_strStockCode);
                        Field chooseStock_stock_name = clChooseStock.getDeclaredField("stock_name");
                        chooseStock_stock_name.set(chooseStock, m_strStockName);
                        Field chooseStock_stock_type = clChooseStock.getDeclaredField("stock_type");
                        chooseStock_stock_type.set(chooseStock, actual_stock_type);
                        Intent intent = new Intent(getContext(), Class.forName("com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity"));
                        intent.putExtra("stock_bean", (Serializable) chooseStock);
                        startActivity(intent);
                    } catch (Exception ex) {
                    }
                } else {
                    toLoginPage(1);
                }
                break;
            case R.id.jrj_title_right2:
                // Renders the page image into the share layout and hands the result to the share
                // sheet.
                Bitmap shotBitmap = getShareBitmap(bitmapLayout, shareLayout);
                com.quanorio.tougu.utils.CommonUtils.shareShow(mActivity, "", shotBitmap);
                break;
            case R.id.tv_level2:
            case R.id.tv_500dan:
                break;
            case R.id.tv_guide:
                QuotationStyleSettingActivity.gotoQuotationStyleSettingActivity(getContext(), getStockType());
                break;
            case R.id.VStocksTradeMxTv:
            case R.id.stockPrice5View:
                // Switching to trade detail subscribes the trade push before showing the list and
                // swapping the tab colours.
                addStockTradeMxDataPush();//发起交易明细数据推送
                mPriceView.setShowFive(false);
                priceLayout.setVisibility(View.GONE);
                detailTradeView.setVisibility(View.VISIBLE);
                mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
                mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                break;
            case R.id.VStocksFiveTv:
                priceLayout.setVisibility(View.VISIBLE);
                detailTradeView.setVisibility(View.GONE);
                mPriceView.setShowFive(true);
                mStockDetailTv.setTextColor(getResources().getColor(R.color.jrj_bg_888888));
                mStock5DangTv.setTextColor(getResources().getColor(R.color.jrj_color_3996F2));
                break;
            case R.id.title_left1:
            case R.id.title_right_img:
                break;
            case R.id.stockcolect:
            case R.id.layout_stock_head:
                // The stock popup is created lazily at mMidHight and toggled; it only shows when
                // the popup view already has layout params, which setUI provides, and it drops
                // down from the stock head view.
                if (mStockPopup == null) {
                    mStockPopup = new PopupWindow(mPopStockView,
                            ViewGroup.LayoutParams.FILL_PARENT, mMidHight, false);
                    mStockPopup.setBackgroundDrawable(new ColorDrawable(0));
                    mStockPopup.setOutsideTouchable(true);
                    mStockPopup.setFocusable(true);
                }
                mPopStockView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mStockPopup.isShowing()) {
                            mStockPopup.dismiss();
                        }
                    }
                }));
                if (mStockPopup.isShowing()) {
                    mStockPopup.dismiss();
                } else {
                    ViewGroup.LayoutParams popFrameParms = mPopStockView
                            .getLayoutParams();
                    if (null != popFrameParms) {
                        popFrameParms.width = ViewGroup.LayoutParams.FILL_PARENT;
                        // 剩余头部bar显示
                        popFrameParms.height = mMidHight;
                        mPopStockView.setLayoutParams(popFrameParms);
                        mStockPopup.setContentView(mPopStockView);
                        mStockPopup.showAsDropDown(view, 0, 0);
                    }
                }
                break;
            case R.id.tv_m_1:
            case R.id.tv_m_5:
            case R.id.tv_m_15:
            case R.id.tv_m_30:
            case R.id.tv_m_60:
                // A minute period dismisses the popup, sets the style, resets the paging cursors,
                // then redraws, reselects the tab and broadcasts the style change.
                minuteKLinePopWin.dismiss();
                //需要加载数据
                if (v.getId() == R.id.tv_m_1) {
                    curDiagramStyle = DiagramStyle.KLine_One_Minute;
                } else if (v.getId() == R.id.tv_m_5) {
                    curDiagramStyle = DiagramStyle.KLine_Five_Minute;
                } else if (v.getId() == R.id.tv_m_15) {
                    curDiagramStyle = DiagramStyle.KLine_Fifteen_Minute;
                } else if (v.getId() == R.id.tv_m_30) {
                    curDiagramStyle = DiagramStyle.KLine_Half_Hour;
                } else if (v.getId() == R.id.tv_m_60) {
                    curDiagramStyle = DiagramStyle.KLine_Hour;
                }
                minIndex = 0;
                kLineMaxId = "";
                maxid = 0;
                minid = 0;


                changeDiagramStyle(curDiagramStyle);
                setChartTabSelectedByDiagramStyle(curDiagramStyle);
                sendDiagramStyleChangeMessage(curDiagramStyle);
                break;

            case R.id.tv_ma:
            case R.id.tv_xyzb:
            case R.id.tv_qsyp:
            case R.id.tv_jycz:
            case R.id.tv_gdty:
            case R.id.layout_unpay:
                break;

            case R.id.mainGuidStyleName:
                exchangeMainGuidStyle();
                break;
        }
    }

    protected void initGuideLayout() {
        // 初始化主图指标/副图指标
        fillMainGuideStyle();
        fillGuideStyle();
    }

    private void fillMainGuideStyle() {
        // Rebuilds the main-guide labels from the settings list, keeping only styles this screen
        // supports, highlighting the saved default, and giving them guide type 1 so getViewByGuide
        // can find them.
        layoutMainGuide.removeAllViews();
        List<QuotationSettingItem> list = getMainGuidStyleList();
        MainDiagramGuide curGuid = getDefaultMainGuid();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QuotationSettingItem settingItem = list.get(i);
                if (settingItem != null
                        && contansMainStyle(settingItem.getMainDiagramGuide())) {
                    GuideItemView guideItemView = new GuideItemView(
                            getContext());
                    guideItemView.setGuideName(settingItem.getIndexName());
                    if (settingItem.getMainDiagramGuide() == curGuid) {
                        guideItemView.setTextColor(getResources().getColor(
                                R.color.jrj_guide_selected));
                    }
                    guideItemView.setGuideType(1);
                    guideItemView.setCurGuide(settingItem.getCurGuide());
                    guideItemView.getInnerView().setOnClickListener(
                            DotOnclickListener
                                    .getDotOnclickListener(guideItemClick));
                    layoutMainGuide.addView(guideItemView.getInnerView());
                }

            }
        }
    }

    private void fillGuideStyle() {
        // Same for sub guides, also skipping disabled ones; the scroll arrow appears from 5 labels
        // up, so 4 labels hide it.
        layoutGuide.removeAllViews();
        List<QuotationSettingItem> list = getGuidStyleList();
        GuideStyle curGuid = getDefaultGuid();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                QuotationSettingItem settingItem = list.get(i);
                if (settingItem != null
                        && contansStyle(settingItem.getGuideStyle())
                        && subIndexIsEnable(settingItem)) {
                    GuideItemView guideItemView = new GuideItemView(
                            getContext());
                    guideItemView.setGuideName(settingItem.getIndexName());
                    if (settingItem.getGuideStyle() == curGuid) {
                        guideItemView.setTextColor(getResources().getColor(
                                R.color.jrj_guide_selected));
                    }
                    guideItemView.setCurGuide(settingItem.getCurGuide());
                    guideItemView.getInnerView().setOnClickListener(
                            DotOnclickListener
                                    .getDotOnclickListener(guideItemClick));
                    layoutGuide.addView(guideItemView.getInnerView());
                }

            }
        }
        if (layoutGuide.getChildCount() < 5) {
            imgArrow.setVisibility(View.GONE);
        } else {
            imgArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onJYCZMainGuidClick() {
        // Selecting the JYCZ main guide also selects the HISTORYTENDENCY sub guide when it is
        // supported and enabled.
        super.onJYCZMainGuidClick();

        if (contansStyle(GuideStyle.HISTORYTENDENCY)
                && subIndexIsEnable(GuideStyle.HISTORYTENDENCY)) {
            selectGuideView(GuideStyle.HISTORYTENDENCY);
        }
    }

    @Override
    protected void updateOnStyleSettingChanged() {
        // After a style-settings change the sub labels are rebuilt; if the current sub guide is
        // now disabled, the next one is chosen before being reselected.
        super.updateOnStyleSettingChanged();
        fillGuideStyle();
        if (!subIndexIsEnable(guideStyle)) {
            // 副图指向变更
            guideStyle = getNextGuideStyle(guideStyle);
        }
        selectGuideView(guideStyle);
    }

    /**
     * Measures each layout at the screen width exactly with unbounded height and draws it through
     * its drawing cache. The first argument's image is put into shareIv, then the second argument
     * is drawn and returned; onClick passes the page layout first and the share layout second, so
     * the share layout with the page image inside is what gets shared.
     */
    private Bitmap getShareBitmap(LinearLayout bgLayout,
                                  LinearLayout bitmapLayout) {
        WindowManager wm = (WindowManager) mActivity
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        bgLayout.setDrawingCacheEnabled(true);
        bgLayout.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        bgLayout.layout(0, 0, bgLayout.getMeasuredWidth(),
                bgLayout.getMeasuredHeight());
        Bitmap bgBitmap = Bitmap.createBitmap(bgLayout.getDrawingCache());
        shareIv.setImageBitmap(bgBitmap);
        bgLayout.setDrawingCacheEnabled(false);
        bitmapLayout.setDrawingCacheEnabled(true);
        bitmapLayout.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        bitmapLayout.layout(0, 0, bitmapLayout.getMeasuredWidth(),
                bitmapLayout.getMeasuredHeight());
        return Bitmap.createBitmap(bitmapLayout.getDrawingCache());
    }

    protected void initMainGuideLable() {
        // Starts the label with no arrow; its click listener wraps null.
        mainGuidStyleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mainGuidStyleName.setOnClickListener(DotOnclickListener
                .getDotOnclickListener(null));
    }

    @Override
    protected boolean changeMainDiagramGuide(MainDiagramGuide guide) {
        // Returns false if the parent rejects the guide or a minute chart is shown; otherwise
        // loads what the guide needs, applies it and returns true.
        if (!super.changeMainDiagramGuide(guide)) {
            return false;
        }
        if (curDiagramStyle == DiagramStyle.MLine
                || curDiagramStyle == DiagramStyle.FiveMLine) {
            return false;
        }
        // CJDX reloads the K-lines from the first page with its option.
        if (guide == MainDiagramGuide.CJDX) {
            // 获取成交对数据
            minIndex = 0;
            kLineMaxId = "";
            minid = 0;
            maxid = 0;
            clearKLineData();
            requestKData("&option=cjdx", true);
        } else if (isServerGuide(guide)
                && curDiagramStyle != DiagramStyle.MLine
                && curDiagramStyle != DiagramStyle.FiveMLine) {
            // Server guides are requested only on the daily chart; other periods show a message
            // naming the guide instead.
            if (curDiagramStyle == DiagramStyle.KLine_Day) {
                hideMainGuideDescibe();
                if (layoutMask != null) {
                    layoutMask.setVisibility(View.GONE);
                }
                requestServerGuide();
            } else {
                if (guide == MainDiagramGuide.JYCZ) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.JYCZ
                            .ordinal()] + "数据");
                } else if (guide == MainDiagramGuide.QSYP) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.QSYP
                            .ordinal()] + "数据");
                } else if (guide == MainDiagramGuide.GDTY) {
                    showMainGuideDescibe("该周期无"
                            + ChartData.MainDiagramGuideName[ChartData.MainDiagramGuide.GDTY
                            .ordinal()] + "数据");
                }
            }
        } else {
            hideMainGuideDescibe();
            if (layoutMask != null) {
                layoutMask.setVisibility(View.GONE);
            }
            // Leaving a server guide reloads the plain K-lines once; switching between local
            // guides only redraws.
            if (mainGuideFromServer != MainDiagramGuide.None) {
                mainGuideFromServer = MainDiagramGuide.None;
                minIndex = 0;
                kLineMaxId = "";
                minid = 0;
                maxid = 0;
                clearKLineData();
                requestKData("", true);
            }
        }
        // Applied for every guide that reaches this point, including server guides on non-daily
        // periods.
        v_kView.changeMainGuide(guide);
        mainGuidStyleName.setText(ChartData.MainDiagramGuideName[guide
                .ordinal()]);
        hideMainGuideLables();
        return true;
    }

    @Override
    protected void changeDiagramGuide(GuideStyle style) {
        super.changeDiagramGuide(style);

        v_kView.changeGuide(style);
    }

    @Override
    protected void onLoginChanged() {
        super.onLoginChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        // Registers the connectivity receiver and, inside QuotationActivity, enables swiping of
        // the activity's pager; the crosshair listeners turn it off while the crosshair is shown.
        super.onAttach(activity);
        registerReceiver();
        if (activity instanceof QuotationActivity) {
            containerViewPager = ((QuotationActivity) activity).getmViewPager();
            containerViewPager.setNoScroll(false);
        }
    }

    /**
     * 初始化个股头部view
     */
    protected void setStockHeadView() {
        // Inflates the subclass head layout into layoutStockHead, binds the shared price, diff and
        // animation views, then lets the subclass bind the rest.
        LinearLayout.LayoutParams PARAMS = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view = LayoutInflater.from(getContext()).inflate(
                getStockHeadViewResId(), null);
        layoutStockHead.addView(view, PARAMS);
        tvPrice = (TextView) view.findViewById(R.id.quotation_tv_price);
        tvDiff = (TextView) view.findViewById(R.id.quotation_tv_diff);
        quotationAni = (ImageView) view.findViewById(R.id.quotation_ani);
        initHead(view);
    }

    @Override
    protected void getParamsFromIntent(Bundle bundle) {
        // Completes missing security details from the local stock database after the parent reads
        // the bundle; plate types skip the lookup.
        super.getParamsFromIntent(bundle);
        if (getStockType().contains("plate")) {
            return;
        } else if (bundle != null
                && (StringUtils.isEmpty(m_strStockName) || StringUtils
                .isEmpty(m_strStockType)
                || StringUtils.isEmpty(m_strStockMarket)
                || m_stockSubType == 0 || m_stockStatus == 0)) {
            Stock stock = null;
            // Without a name, the lookup uses code, market and type and the found name is
            // converted with toDBC; with a name, it is part of the lookup.
            if (TextUtils.isEmpty(m_strStockName)) {
                stock = IMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockMarket,
                        m_strStockType);
                if (stock != null) {
                    m_strStockName = stock.getStockName();
                    m_strStockName = IMinChartPresenter.toDBC(m_strStockName);
                }
            } else {
                stock = IMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockName,
                        m_strStockMarket, m_strStockType);
            }
            // A hit overwrites type, market, sub type and status.
            if (stock != null) {
                m_strStockType = stock.getType();
                m_strStockMarket = stock.getMarketID();
                m_stockSubType = stock.getStockSubType();
                m_stockStatus = stock.getStockStatus();

            }
        }

    }

    /**
     * level2显示设置l
     **/
    private void setBtnL2() {
        // Sets the order-book depth from login and level: true level 2 with level 2 chosen gives
        // 10 rows, other cases 5. tvLevel2 ends hidden in every branch; its tag records 0 or 1.
        // The price panel is resized at the end to match.
        if (spi == null) {
            spi = new StockPriceInfo();
        }
        if (!UserInfo.getInstance().isLogin()) {
            SpannableString spanS = new SpannableString("免费升级10档行情");
            spanS.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#F54949")), 0, spanS.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLevel2.setVisibility(View.GONE);
            tv_500dan.setVisibility(View.GONE);
            tvLevel2.setTag(0);
        } else if (UserInfo.getInstance().getTrueLevelType() == 2
                && UserInfo.getInstance().getLevelType() == 2) {
            spi.realQuotesLevel = 10;
            tvLevel2.setVisibility(View.GONE);
            // tv_500dan appears only when the market contains "sz" and the type starts with "s".
            if (m_strStockMarket.contains("sz") && m_strStockType.startsWith("s")) {
                tv_500dan.setVisibility(View.VISIBLE);
            }
        } else if (UserInfo.getInstance().getTrueLevelType() == 2
                && UserInfo.getInstance().getLevelType() == 1) {
            spi.realQuotesLevel = 5;
            tvLevel2.setVisibility(View.GONE);
            tvLevel2.setText("切换Level2极速行情");
            tv_500dan.setVisibility(View.GONE);
            tvLevel2.setTag(1);
        } else {
            spi.realQuotesLevel = 5;
            tvLevel2.setVisibility(View.GONE);
            tv_500dan.setVisibility(View.GONE);
            SpannableString spanS = new SpannableString("免费升级10档行情");
            spanS.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#F54949")), 0, spanS.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvLevel2.setText(spanS);
            tvLevel2.setTag(0);
        }
        updatePriceViewPanel();
    }



    public void initQuotaInfoCallback() {
        // Quote push handler: refreshes the level buttons, copies up to 10 buy and sell levels
        // into spi, redraws the order book and passes the message to onQuoteInfo; it returns
        // false.
        this.quoteInfoCallback = new QuoteInfoCallback() {
            @Override
            public boolean call(QuoteInfoMessage quoteInfoMessage) {

                if (spi == null) {
                    spi = new StockPriceInfo();
                }
                setBtnL2();
                // For any type other than exactly "i", prices are divided by 10000, so 123400
                // becomes 12.34, and levels beyond the message's length keep their earlier values.
                // Type "i" zeroes all 10 rows.
                if (!"i".equals(m_strStockType)) {
                    for (int i = 0; i < 10; i++) {
                        if (spi.buyQuotersInfo[i] == null) {
                            spi.buyQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                        }
                        if (i < quoteInfoMessage.getBuyQuotes().length) {
                            spi.buyQuotersInfo[i].m_price = quoteInfoMessage.getBuyQuotes()[i].getnPx() / 10000.0d;
                            spi.buyQuotersInfo[i].m_vol = quoteInfoMessage.getBuyQuotes()[i].getLlVolume();
                        }
                        if (i < quoteInfoMessage.getSellQuotes().length) {
                            if (spi.sellQuotersInfo[i] == null) {
                                spi.sellQuotersInfo[i] = new StockPriceInfo.QuotersInfo();
                            }
                            spi.sellQuotersInfo[i].m_price = quoteInfoMessage.getSellQuotes()[i].getnPx() / 10000.0d;
                            spi.sellQuotersInfo[i].m_vol = quoteInfoMessage.getSellQuotes()[i].getLlVolume();
                        }
                    }
                }else {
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


    private void updatePriceViewPanel() {
        // At level 2 the price view takes priceLayout's full measured height, otherwise 18 dp
        // less: with 300 px measured and 18 dp converting to 54 px, 246 px. Before layout the
        // measured height is 0.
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
        // Minute-bar push handler. Messages are accumulated, so each push rebuilds the whole day
        // from every bar seen since the last clearMinKline.
        this.specialKlineMinCallback = new SpecialKlineMinCallback() {
            @Override
            public boolean call(SpecialKlineMinMessage klineMinMessage) {
                // An empty message is ignored.
                if(klineMinMessage.klineMins.size()==0){
                    return false;
                }
                // The security id without its first character must equal the code: an id of
                // 1600000 gives "600000".
                String sId = String.valueOf(klineMinMessage.klineMins.get(0).getnSecurityID());
                if (StringUtils.isEmpty(sId)) return false;
                if (!sId.substring(1).equals(m_strStockCode)) return false;


                // The first message becomes the accumulator; later bars are appended to it.
                if (QuotationsBaseFragment.this.klineMinMessage == null) {
                    QuotationsBaseFragment.this.klineMinMessage = klineMinMessage;
                } else {
                    QuotationsBaseFragment.this.klineMinMessage.addAll(new ArrayList<>(klineMinMessage.klineMins));
                }

                // The builder is created once; this returns early when spi is null, and
                // fillSnapshot later patches a previous close still at 0.
                if (dtlBuilder == null) {
                    dtlBuilder = HqInterface.DayTimeLine.newBuilder();

                    if (spi == null && (spi == null || 0d == spi.m_dPreClosePrice)) return false;

                    dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
                }
                // Every accepted push posts the rebuilt day as event 34.
                QuotationDayTimeLine qdt = createQuotationDayTimeLine();
                sendQuotationDayTimeLine(qdt);

                // The minute chart is redrawn only on the one-day style and with a positive
                // previous close.
                if (minChartView != null && curDiagramStyle == ChartData.DiagramStyle.MLine) {
                    if (spi != null && spi.m_dPreClosePrice > 0)
                        reloadMinKline(qdt);
                }
                // timeLineMaxId becomes the number of accumulated bars, so 121 bars give 121.
                if(QuotationsBaseFragment.this.klineMinMessage!=null){
                    timeLineMaxId = QuotationsBaseFragment.this.klineMinMessage.klineMins.size();
                }else {
                    timeLineMaxId =0;
                }

                return false;
            }

        };

    }

    public  void clearMinKline(){
        // Drops the accumulated bars and the builder; onPause calls it, so after a resume the day
        // is rebuilt only from new pushes.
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

    public void sendQuotationDayTimeLine(QuotationDayTimeLine qdt) {
        // Posts the timeline as event 34 with the activity as sender; a null timeline posts
        // nothing.
        if (qdt != null) {
            QuotationRegularBean data = new QuotationRegularBean();
            data.setSender(getActivity());
            data.setData(qdt);
            JRJRxBus.getInstance().post(new JRJUserEvent(34, data));
        }
    }

    public QuotationDayTimeLine createQuotationDayTimeLine(){
        // Rebuilds the day from the accumulated bars on each call, with the previous close when
        // spi exists and the current date; returns null until the first push has created the
        // builder.
        if(dtlBuilder==null){
            return null;
        }
        dtlBuilder.clearTimeLine();
        dtlBuilder.clear();
        if(spi!= null|| spi!=null && 0d!=spi.m_dPreClosePrice){
            dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
        }
        dtlBuilder.setDate(TimeUtil.getCurrDate());
        addNewSpecKlineMin(klineMinMessage, dtlBuilder);
        HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
        return new QuotationDayTimeLine(dayTimeLine);
    }

    public void reloadMinKline(QuotationDayTimeLine qdt) {
        // Replaces the minute chart's points with the given day and repaints at the current price.
        if (qdt == null) return;
        minChartView.clearData();
        minChartView.addTimeLines(qdt);
        minChartView.setSnapCurprice(curPrice);
        minChartView.repaint();


    }

    public void reloadMinKline() {
        // Same rebuild as createQuotationDayTimeLine followed by a redraw; does nothing without a
        // builder.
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

    public HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(SpecialKlineMinMessage message, Float preClose) {
        // Builds a separate day from one message without touching dtlBuilder; the previous close
        // is set only when given.
        HqInterface.DayTimeLine.Builder lines = HqInterface.DayTimeLine.newBuilder();
        lines.setDate(TimeUtil.getCurrDate());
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
        if (preClose != null) lines.setPreClosePx(preClose);
        return lines.build();
    }

    public void addNewSpecKlineMin(SpecialKlineMinMessage message, HqInterface.DayTimeLine.Builder lines) {
        // Appends each bar of the message to the builder; a failure part-way is printed and the
        // bars already added stay.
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
                // Value is divided by 10000 and volume by 100, so a volume of 250000 becomes 2500.
                tl.setTradeValue(skm.getLlValue() / 10000d);
                tl.setTradeVolume(skm.getLlVolume() / 100d);
                lines.addTimeLine(tl);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void initScrollListener() {
        // Records the scroll offset, updates the title, and tells the current page when the outer
        // view reaches the bottom or the top.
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

                // Bottom means the content fits within offset plus view height: 3000 px of
                // content, a 1600 px view and an offset of 1400 give 3000 <= 3000. Top is checked
                // only when not at the bottom.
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

        // Removes pending handler work and layout listeners before the parent's teardown, then
        // unregisters the receiver, frees the chart bitmap and drops the child pager and
        // indicator; requestData returns early afterwards because minChartView is null.
        if (handler != null) {
            handler.removeCallbacks(uiRunnable);
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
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

                        fragmentAdapter.getItem(i).getView();
                    }
                }
                // The adapter's fragment cache is cleared and set to null.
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

        // Recreates the handler dropped by onPause, then restarts the refresh loop and requests
        // data at once.
        super.onResume();
        initHandler();
        // Refresh is assumed needed until the next snapshot reports a closed or resting market.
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
        // Quote state and index strip are requested again on each resume under this flag.
        if ("talrinex".equals(JrjMyApplication.getInstance().getCofOrDdclFlag())) {
            requestTalrinexUrl(1);
            requestTalrinexUrl(9);
        }



    }

    @Override
    public void onPause() {
        // Stops trade pushes and drops the accumulated minute bars and the handler; with the
        // handler null, startRun, lazyLoad and presenter callbacks do nothing until onResume.
        super.onPause();
        if (levelTwoMessageLisener != null) {
            levelTwoMessageLisener.clear();
        }
        clearMinKline();
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // animationStatusDeal must already exist, which onCreateView ensures.
        animationStatusDeal.resetAnimationStatus();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // On becoming visible: lazy load, allow a new one-day minute request, and if the tabs are
        // not bound yet, clear pending messages and schedule uiRunnable; data is requested only
        // after onCreateView. On hiding: mark invisible and stop work.
        if (isVisibleToUser) {
            onVisible();
            mIsRequestMinData = false;
            // removeCallbacksAndMessages(null) also drops the lazy request that onVisible may have
            // just posted.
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
        // Posts mRequestRunnable 50 ms later only when prepared, visible and the handler exists.
        if (!isPrepared || !isVisible || handler == null) {
            return;
        } else {
            handler.postDelayed(mRequestRunnable, 50);
        }

    }


    protected void onInvisible() {
        // Stops the refresh loop, cancels in-flight requests and drops a pending lazy request.
        stopRun();
        cancelAllRequest();
        if(handler!=null){
            handler.removeCallbacks(mRequestRunnable);
        }

    }

      private void FindViews() {
          // The list's item taps are routed to onItemClick.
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

        // Decimal places come from the subclass hook, 2 by default; the starting style is MLine.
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
        // title1 lives in the share layout, so the shared image carries the same title.
        title1.setText(getTitleStr());
        initRightTitleSearchStock();
    }

    protected String getStid() {
        return StockUtil.combineMarketyTypeAndStockCodeWithoutCN(m_strStockMarket, m_strStockCode);
    }

    protected String getTitleStr() {
        String stid = getStid();
        // Name followed by the upper-cased getStid value in parentheses.
        return  m_strStockName
                + "(" + stid.toUpperCase() + ")";
    }



    private void addStockTradeMxDataPush() {
        // Subscribes a trade-record callback that is created once and reused on later taps.
        if (tradeRecordCallback == null) {
            tradeRecordCallback = new TradeRecordCallback() {
                public boolean call(TradeRecordMessage record) {

                    // The first push creates the adapter, which requestStockTradeMx reports with
                    // true.
                    boolean hasInstance = requestStockTradeMx();
                    HqInterface.TradeDetailList.Builder builder = HqInterface.TradeDetailList.newBuilder();
                    if (tradeDetailList != null) {
                        builder.addAllTradeDetail(tradeDetailList.getTradeDetailList());
                    }
                    // New records follow the kept ones; prices are divided by 10000 and volumes by
                    // 100, and flag 1 means Buy while any other value means Sell.
                    for (TradeRecordMessage.TradeRecord tradeRecord : record.getTradeRecors()) {
                        HqInterface.TradeDetail.Builder dtb = HqInterface.TradeDetail.newBuilder();
                        dtb.setTradeTime(tradeRecord.getnTime() + "");
                        dtb.setTradePx(tradeRecord.getnPrice() / 10000f);
                        dtb.setTradeNum((int) (tradeRecord.getLlVolume() / 100));
                        if (tradeRecord.getnFlag() == 1) {
                            dtb.setTradeType(HqInterface.TradeType.Buy);
                        } else {
                            dtb.setTradeType(HqInterface.TradeType.Sell);
                        }
                        builder.addTradeDetail(dtb);
                    }
                    // keep only the latest 30 trade details
                    int count = builder.getTradeDetailCount() - 30;
                    // With 28 kept rows and 5 new ones, count is 3 and the 3 oldest are removed
                    // from the front.
                    if (count > 0) {
                        for (int i = 0; i < count; i++) {
                            builder.removeTradeDetail(0);
                        }
                    }
                    // The previous close comes from the minute builder if present, else the HTTP
                    // snapshot, else 0.
                    float preClose = 0;
                    if (dtlBuilder != null) {
                        preClose = dtlBuilder.getPreClosePx();
                    } else if (snapshot != null) {
                        preClose = snapshot.getPreClosePx();
                    }
                    tradeDetailList = builder.build();
                    tradeDetailAdapter.updateData(preClose, tradeDetailList);
                    tradeDetailAdapter.notifyDataSetChanged();

                    // The list jumps to its last row only on the push that created the adapter,
                    // and only with more than one row.
                    if (hasInstance && tradeDetailAdapter.getCount() > 1) {
                        listview_trademx.setSelection(tradeDetailAdapter.getCount() - 1);
                    }
                    return false;
                }

            };
        }
        levelTwoMessageLisener.addTradeRecordCallback(tradeRecordCallback);
    }

    private boolean requestStockTradeMx() {
        // Creates the adapter with an empty list on first use and returns true; returns false once
        // it exists.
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
        // Returns early after onDestroy. Plates fetch a snapshot over HTTP, minute styles go
        // through getMinutes, and pull-to-refresh is stopped on every path that gets past the
        // first check.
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
        // Creates the handler only when missing; the no-argument constructor binds it to the
        // looper of the calling thread, here the one running the lifecycle callbacks.
        if (handler != null) return;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Case 1 parses the price text, hides the order book and shows the guide
                    // layout.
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
        // "cn.sz" maps to SZ; every other market string maps to SH.
        HqInterface.MarketType marketType = HqInterface.MarketType.SH;
        if (m_strStockMarket.equals("cn.sh")) {
            marketType = HqInterface.MarketType.SH;
        } else if (m_strStockMarket.equals("cn.sz")) {
            marketType = HqInterface.MarketType.SZ;
        }
        return marketType;
    }

    private HqInterface.SecurityType getSecurityType() {
        return com.quanorio.tougu.utils.CommonUtils.convertToSecurityType(m_strStockType);
    }

    @Override
    protected String getRightType() {
        // Maps the K-line view's right style to the request value: rsBack gives "backward",
        // rsPrior "forward", anything else the parent's value; "" before the view exists.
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
        // Requests the HTTP snapshot, storing the request for cancelling and starting the
        // animation hook only when refresh is needed.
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
        // Closed or resting markets stop further automatic requests; startRun keeps ticking but
        // skips requestData.
        mIsNeedRefresh = snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_CLOSED &&
                snapshot.getMarketstatus() != HqInterface.MarketStatus.MARKET_REST;
        fillSnapShot(snapShot);
        setTimeTitle();
        // The HTTP order book is fetched only when showTradeView is true.
        if (showTradeView()) {
            requestFiveOrder_Http();
        }

        if (!mIsAlarmRequest && UserInfo.getInstance().isLogin()) {
            UserInfo.getInstance().getUserId();
            mIsAlarmRequest = true;
        }
    }

    protected String getTimeTitleStr() {
        // Formats the pushed time: zero-padded to nine digits, the first six become HH:MM:SS, so
        // 93005000 gives "093005000" and then "09:30:05". Empty before any snapshot push.
        return snapshotMessage != null ?
                String.format(Locale.getDefault(), "%09d", snapshotMessage.getnTime())
                        .replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3") : "";
    }

    private void setTimeTitle() {
        // When tvPrice's visible top is at least 40 px down, the time is shown; otherwise, as when
        // the head has scrolled under the title, the price change is shown instead.
        String title = getTimeTitleStr();
        Rect rect = new Rect();
        tvPrice.getGlobalVisibleRect(rect);
        if (rect.top >= 40) {
            changeTitleState(1);
        } else {
            title = getChgTitle();
        }
        setTitle2(title);
    }

    public String getChgTitle() {
        // With curPrice 10.50, preClose 10.00 and two decimals the result is "10.50  +5.00%"; a
        // fall keeps the minus from the format, and a zero price returns the default text.
        String str = "0.00  0.00%";
        if (curPrice == 0) return str;
        if (curPrice > preClose) {
            str = String.format(Locale.getDefault(), "%s  +%.2f%%",
                    CommonUtils.FormatFloat(curPrice, DecimalNum), preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0f);
        } else {
            str = String.format(Locale.getDefault(), "%s  %.2f%%",
                    CommonUtils.FormatFloat(curPrice, DecimalNum), preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0f);
        }
        return str;
    }

    protected void setTitle2(String str) {
        // Writes to both the on-screen subtitle and the share layout's second title.
        titleCenter2.setVisibility(View.VISIBLE);
        titleCenter2.setText(str);
        title2.setText(str);
    }

    private void requestFiveOrder_Http() {

        // Fetches the order book over HTTP as bytes parsed into an HqPackage; a null reply or
        // missing section is ignored and a parse error is printed.
        String url = String.format("http://%s/hq/quotations/%s/%s/%s", "quotes.example", getMarketType(), getStockType(), m_strStockCode);
        StreamRequest request = new StreamRequest(Request.GET, url, new RequestHandlerListener<byte[]>(getContext()) {
            @Override
            public void onSuccess(String url, byte[] result) {
                if (result == null) return;
                try {
                    HqInterface.HqPackage hqPackage = HqInterface.HqPackage.parseFrom(result);
                    HqInterface.BuyingAndSelling buyingAndSelling = hqPackage.getBuyingAndSelling();
                    if (buyingAndSelling == null) return;
                    fillFiveOrder(buyingAndSelling);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        send(fiveOrderRequest = request);
    }

    protected void getMinutes(boolean inc) {
        // For the one-day chart of non-plates no request is sent: the chart is redrawn from pushed
        // bars. Otherwise a request runs unless one of that kind is in flight.
        if (curDiagramStyle == ChartData.DiagramStyle.MLine && !isPlateType()) {
            reloadMinKline();
            return;
        }
        if (curDiagramStyle == ChartData.DiagramStyle.MLine && mIsRequestMinData) return;
        if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine && mIsRequestFive) return;
        dataProvider.getMinutes(getMarketType(), getStockType(), m_strStockCode, getMinutePeriod(), timeLineMaxId, inc, new IRequsetProcessListener() {
            @Override
            public void onStart(Request request, boolean isShowDialog) {
                if (isShowDialog) {
                    showDialog(request);
                }

                miniteRequest = request;

                // The in-flight flag for the current kind is set on start and cleared on end.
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

                if (minChartView == null) return;
                if (curDiagramStyle == ChartData.DiagramStyle.FiveMLine) {
                    mIsRequestFive = false;
                } else {
                    // When a one-day request ends, the order book shows only with data and
                    // showTradeView true.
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
        // Accepts only one-day data; with a positive timeLineMaxId the reply is appended,
        // otherwise the chart is replaced.
        if (minChartView == null) return;

        super.onMinutes(timeLine);
        if (timeLine == null || minChartView == null) return;

        if (mChartType != TgMinChart.MinChartType.mtDay) return;

        timelineList = timeLine;
        minChartView.setSnapCurprice(curPrice);
        if (timeLineMaxId > 0) {
            minChartView.addTimeLines_Inc(timelineList);
        } else {
            minChartView.clearData();
            minChartView.addTimeLines(timelineList);
        }
    }

    public void onFiveDaysMinutes(List<QuotationDayTimeLine> fiveLineList) {
        // Replaces the five-day chart and moves timeLineMaxId to the id of the last point of the
        // last day, which later requests pass on.
        if (minChartView == null) return;
        super.onFiveDaysMinutes(fiveLineList);
        if (mChartType != TgMinChart.MinChartType.mtFiveDay) return;

        if (fiveLineList == null || fiveLineList.size() == 0) return;

        minChartView.clearData();
        minChartView.addTimeLineCollection(fiveLineList);
        int size = fiveLineList.get(fiveLineList.size() - 1).getTimeLineCount();
        if (size > 0) {
            timeLineMaxId = fiveLineList.get(fiveLineList.size() - 1).getTimeLine(size - 1).getId();
        }

    }

    private void requestKData(String rightType, final boolean isShowDialog) {
        // Offline, the local cache is drawn instead when it loads. Minute periods page by minid
        // and maxid, others by kLineMaxId and minIndex with the right type; both ask for 180 bars.
        // The rightType argument carries the option suffix such as "&option=cjdx".
        if (!Function.isConnected(getContext())) {
            if (loadDataFromLocalFile()) {
                return;
            }
        }
        if (dataProvider == null) return;
        if (isMinKLine()) {
            dataProvider.getMKLineData(m_strStockCode, getMinKLineType(curDiagramStyle), minid, maxid, 180, isShowDialog, new IRequsetProcessListener() {

                @Override
                public void onStart(Request request, boolean showFlag) {
                    if (isShowDialog) {
                        showDialog(request);
                    }
                    klineRequest = request;
                    // The chart shows its loading state from start until end, when it is marked
                    // initialised again.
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

        // Appends or replaces bars, caches the whole set locally, moves the paging cursors to the
        // last bar, and on the daily chart refreshes the server and history guides.
        if (v_kView == null) return;
        super.onKLineDatas(kDatas, Increment);
        if (Increment) {
            v_kView.setData_Inc(kDatas);
        } else {
            v_kView.setData(kDatas);
        }

        kLocalData.setItems(v_kView.getDatas());
        kLocalData.setPriceData(priceData);
        saveDataToLocalFile(kLocalData);
        // The last bar's date and index become kLineMaxId and minIndex for daily-or-longer paging,
        // its minimum id becomes minid for minute paging, and maxid goes back to 0.
        kLineMaxId = "" + (kDatas.get(kDatas.size() - 1).getDate());
        minIndex = kDatas.get(kDatas.size() - 1).getMinIndex();
        minid = kDatas.get(kDatas.size() - 1).getMinId();
        maxid = 0;
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
        if (curDiagramStyle == ChartData.DiagramStyle.KLine_Day) {
            requestServerGuide();
            updateHistoryGuide();
        }
    }

    private void fillOpinionData(List<StockOpinionListBean.StockOpinionItem> opinionList) {
        // One placeholder item per opinion keeps mListData the same length as mListDataOpinion,
        // since onItemClick indexes mListData by list position.
        if (opinionList.size() > 0) {
            mListDataOpinion.addAll(opinionList);
            for (int i = 0; i < opinionList.size(); i++) {
                mListData.add(new NewsListItemObj());//补充使用
            }
        }
    }


    private float lastPrice;


    @Override
    protected String[] getChartTabsStr() {
        // Type "s" gets a sixth minute tab, matching chartTabClicked's position 5 and the None
        // placeholder in getChartDiagramStyles.
        if (!m_strStockType.equals("s")) {
            return new String[]{"分时", "五日", "日K", "周K", "月K"};
        } else {
            return new String[]{"分时", "五日", "日K", "周K", "月K", "分钟"};
        }
    }


    private synchronized void fillFiveOrder(HqInterface.BuyingAndSelling data) {
        // Copies up to five levels per side, synchronized with fillSnapShot and fillData on this
        // fragment; with fewer levels the deeper ones keep earlier values. Without showTradeView
        // all ten prices are zeroed and volumes left as they were.
        if (spi == null)
            spi = new StockPriceInfo();

        if (showTradeView()) {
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

    private synchronized void fillSnapShot(QuotationSnapshot result) {
        // Turns an HTTP snapshot into spi display strings and colours, updates the minute chart's
        // range and price, then sets curPrice and preClose and redraws the header.
        if (spi == null)
            spi = new StockPriceInfo();

        // Halt and long halt both count as suspended.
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
            // TRADING_STATUS_PRICE marks a new listing with no change data.
            if (result.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_PRICE) {  //未上市
                setIsNewStock(true);
                spi.m_fRangePercent = "未上市";
                spi.m_fDifferRange = "";
                spi.colorCP = m_nDefaultColor;
                spi.m_fNeiPan = "--";
                spi.m_fWaiPan = "--";
            } else {
                spi.m_fDifferRange = AppInfo.DiffDoubleToString(diffPrice, DecimalNum);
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

        // High, low and open are coloured by their difference to the previous close, a zero price
        // staying zero: a high of 10.80 after 10.00 gives +0.80 and the up colour.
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
            // Ratios are multiplied by 100 for display, so 0.0123 shows as "1.23%".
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

        // When the subclass reports no flat count, -1 is stored, except for codes 000001 and
        // 399001.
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
        // Net values are divided by 10000 and shown with four decimals.
        spi.m_netValue = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getNetValue() / 10000.0, 4);
        spi.m_totalNetValue = com.quanorio.tougu.utils.CommonUtils.FormatFloat(result.getAccumNet() / 10000.0, 4);


        // The prices are stored last so updateSnapUi sees the new pair.
        this.curPrice = curPriceTmp;
        this.preClose = diff;

        updateSnapUi(spi);
    }

    protected void updateSnapUi(StockPriceInfo spi) {
        // Redraws the header price and change and keeps an open buy/sell dialog in step.
        if (curPrice == 0) {
            curPrice = preClose;
        }
        if (quotationAni != null) {
            animationStatusDeal.recordRequest();
            // The animation direction compares with the price at the previous update: 1 up, -1
            // down, 0 unchanged.
            animationStatusDeal.startAnimation(quotationAni, curPrice > lastPrice ? 1 : (curPrice < lastPrice) ? -1 : 0);
            lastPrice = curPrice;
        }

        tvPrice.setText(CommonUtils.FormatFloat(curPrice, DecimalNum));
        tvPrice.setTextColor(CommonUtils.getColor(curPrice, preClose));
        // Change text: 10.50 after 10.00 shows "+0.50  +5.00%"; a zero preClose gives 0 percent
        // rather than dividing by zero.
        if (curPrice == 0) {
            tvDiff.setText("0.00  0.00%");
        } else if (curPrice > preClose) {
            tvDiff.setText(String.format(Locale.getDefault(), "+%s  +%.2f%%"
                    , com.quanorio.tougu.utils.CommonUtils.FormatFloat((curPrice - preClose), DecimalNum)
                    , (preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0)));
        } else {
            tvDiff.setText(String.format(Locale.getDefault(), "%s  %.2f%%"
                    , com.quanorio.tougu.utils.CommonUtils.FormatFloat((curPrice - preClose), DecimalNum)
                    , (preClose != 0 ? (curPrice - preClose) * 100 / preClose : 0)));
        }
        // Fixed ARGB colours: red for up, green for down, dark grey for flat.
        if (curPrice > preClose) {
            tvDiff.setTextColor(0xffff4040);
        } else if (curPrice < preClose) {
            tvDiff.setTextColor(0xff26be6a);
        } else {
            tvDiff.setTextColor(0xff333333);
        }
        setTimeTitle();
        if (tradeBuyOrSellDialog != null && tradeBuyOrSellDialog.isShowing()) {
            setTradeBuyOrSellDialogTextData();
        }
    }

    private synchronized void fillData() {
        // Parses price text of the form var stock_price={...]}; into a new spi. A missing start or
        // end marker, or a row count other than one, leaves spi unchanged; other errors are
        // printed.
        if (stockPriceStr != null) {
            try {
                // 取所有价格信息
                String stockPriceStr1 = "var stock_price={"; // 起始标志字符串
                // The message starts at the brace that ends the start marker and stops after "]}",
                // dropping the ";": "var stock_price={a:[1]};" yields "{a:[1]}".
                int nStart = stockPriceStr.indexOf(stockPriceStr1);
                if (nStart == -1) {
                    return;
                }
                String str1 = "]};"; // 结束标志字符串
                int nEnd = stockPriceStr.indexOf(str1, nStart);
                if (nEnd == -1) {
                    return;
                }

                // keep the opening brace of the JSON object
                String message = stockPriceStr.substring(nStart + stockPriceStr1.length() - 1, nEnd + 2);

                JSONObject json = new JSONObject(message); // 解析最外层大括号
                JSONArray dataList = json.optJSONArray("HqData");
                // Column maps field names to positions in the single HqData row, and each value is
                // read by that position.
                JSONObject column = json.optJSONObject("Column");

                if (dataList != null) {
                    if (dataList.length() != 1)
                        return;

                    JSONArray item = dataList.getJSONArray(0);
                    spi = new StockPriceInfo();

                    if (item != null) {
                        // A stop flag of 1 means suspended, shown as not listed when the previous
                        // close is 0.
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
                            spi.m_fHuanShou = item.optDouble(column.optInt("tr")) + "%"; //换手率
                        }

                        spi.m_fZhenFu = item.optDouble(column.optInt("sl")) + "%";
                        spi.m_fVol = AppInfo.doubleToStringVol(item.optDouble(column.optInt("ta")));
                        spi.m_fAmount = AppInfo.doubleToStringAmo(item.optDouble(column.optInt("tm")));


                        if (column.optInt("ape") == 0) {
                            spi.m_fShiYingLv = "--";
                        } else {
                            spi.m_fShiYingLv = "" + item.optDouble(column.optInt("ape"));
                        }

                        int nTMV = column.optInt("tmv");
                        if (nTMV > 0) {
                            spi.m_fTotalValue = AppInfo.doubleToStringAmo(item.optDouble(nTMV));
                        } else {
                            spi.m_fTotalValue = "--";
                        }


                        // Order-book prices are copied only when hasPrice is true; volumes are
                        // copied either way.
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


    private void requestOpinionList() {
        ((MyFootListView) m_listView).showFootView();
        ((MyFootListView) m_listView).hideEmpty();

        mIMinChartPresenter.requestStockOpinion(m_strStockCode, m_strStockName, mListDataOpinion.size());
    }



	@Override
	protected ChartData.DiagramStyle[] getChartDiagramStyles() {
		// Tab order of chart styles; None fills the sixth slot so indexes line up with the
		// optional minute tab.
		ChartData.DiagramStyle[] qinarys = {
				ChartData.DiagramStyle.MLine,
				ChartData.DiagramStyle.FiveMLine,
				ChartData.DiagramStyle.KLine_Day,
				ChartData.DiagramStyle.KLine_Week,
				ChartData.DiagramStyle.KLine_Month,
				ChartData.DiagramStyle.None // /占位用
		};
		return qinarys;
	}

	/**
	 * Caches one page fragment per position and registers pages that implement the refresh or
	 * scroll interfaces.
	 */
	public class MyFragmentAdapter extends FragmentPagerAdapter {

		private SparseArray<Fragment> mapFragment = new SparseArray<Fragment>();

		public MyFragmentAdapter(FragmentManager fm) {
			super(fm);
		}
		public SparseArray<Fragment> getFragmentArray() {
			return mapFragment;
		}
		public void clearCache() {
			if (mapFragment != null) {
				mapFragment.clear();
				mapFragment = null;
			}
		}

		@Override
		public int getCount() {
			// Reads TITLES, so loadTab sets it before attaching the adapter.
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Only non-empty fields go into the arguments. A null from getFragItem is returned
			// without caching, so that position is asked again next time.
			Fragment item = mapFragment.get(position);

			if (item == null) {
				Bundle args = new Bundle();
				if (!TextUtils.isEmpty(m_strStockCode)) {
					args.putString("stockCode", m_strStockCode); // 传递代码过去
				}
				if (!TextUtils.isEmpty(m_strStockName)) {
					args.putString("stockName", m_strStockName); // 传递名称过去
				}
				if (!TextUtils.isEmpty(m_strStockMarket)) {
					args.putString("stockMarket", m_strStockMarket); // 传递Market过去
				}
				if(!TextUtils.isEmpty(m_strStockType)){
					args.putString("stockType", m_strStockType); // 传递Type过去
				}
				item = getFragItem(position, args);
				if( item == null ) {
					return item;
				}
				item.setArguments(args);
				mapFragment.put(position, item);
				if (item instanceof TopSwipRefreshListener) {
					TopSwipRefreshListener lis = (TopSwipRefreshListener) item;
					bottomPageRefreshLisMap.put(item, lis);
				}
				if (item instanceof TopParentScrollListener) {
					TopParentScrollListener lis = (TopParentScrollListener) item;
					topParentScrollLisMap.put(item, lis);
				}
			}

			return item;
		}

		/**
		 * No state is saved, so pages are rebuilt rather than restored.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

	}

	/**
	 * 当list的item被点击时回调
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// List position 1 maps to element 0; an out-of-range index throws inside the try and
			// the tap is ignored. Only infoTypeIndex 1 flips the item's flag.
			int index = position - 1;
			// F10
			if (1 == infoTypeIndex) {
				// 判断其相应的index的isF10Open状态,改变为相反
				boolean isopen = mListData.get(index).ismIsF10Open();
				mListData.get(index).setmIsF10Open(isopen?false:true);
			}
		} catch (Exception e) {
		}
	}

	private void startRun() {
		// Removes any pending tick before posting a new one, so at most one is queued. A refresh
		// time of 0 or less ends the loop; 5000 requests every 5 s while visible and refresh is
		// needed.
		if (handler == null)
			return;
		handler.removeCallbacks(mRefreshRunnable);
		int refreshTime = HqRefreshControl.getInstance().getRefreshTime();
		if (refreshTime > 0) {
			if (isVisible) {
				if (mIsNeedRefresh) {
					isAutoRefreshRequest = true;
					requestData();
				}
			}
			handler.postDelayed(mRefreshRunnable, refreshTime);
		}

	}

	private void stopRun() {
		if (handler == null)
			return;
		handler.removeCallbacks(mRefreshRunnable);
	}

	private void showErrorDialog(String msg) {
		showAlert(msg);
	}

	private boolean showTradeMX() {
		// The trade list needs showTradeView, the one-day chart, a non-HK market and a live chart
		// in day mode.
		return showTradeView()
				&& curDiagramStyle == ChartData.DiagramStyle.MLine
				&& marketType!=HqInterface.MarketType.HK
				&& minChartView != null
				&& minChartView.getMinChartType() == TgMinChart.MinChartType.mtDay;
	}


	private void registerReceiver() {
		// The flag records a successful registration for unRegisterReceiver.
		if (myRefreshReceiver != null) {
			IntentFilter it = new IntentFilter();
			it.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			getActivity().registerReceiver(myRefreshReceiver, it);
			mIsRefreshRegist = true;
		}
	}

	private void unRegisterReceiver() {
		if (mIsRefreshRegist && myRefreshReceiver != null) {
			getActivity().unregisterReceiver(myRefreshReceiver);
			mIsRefreshRegist = false;
		}
	}

	@Override
	protected void setChartTabSelectedByDiagramStyle(
			ChartData.DiagramStyle chartDiagramStyle) {
		// Tab indexes follow getChartDiagramStyles: MLine 0, FiveMLine 1, day 2, week 3, month 4;
		// minute periods relabel the last tab, and FundLine selects index 1.
		switch (chartDiagramStyle) {
		// 日K
		case KLine_Day:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(2);
			break;
		// 周K
		case KLine_Week:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(3);
			break;
		// 月K
		case KLine_Month:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(4);
			break;
		// 分时
		case MLine:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(0);
			break;
		// 五日
		case FiveMLine:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(1);
			break;
		// 1分
		case KLine_One_Minute:
			setMLineTab("1分");
			break;
		// 5分
		case KLine_Five_Minute:
			setMLineTab("5分");
			break;
		// 15分
		case KLine_Fifteen_Minute:
			setMLineTab("15分");
			break;
		// 30分
		case KLine_Half_Hour:
			setMLineTab("30分");
			break;
		// 60分
		case KLine_Hour:
			setMLineTab("60分");
			break;
		// 资金流
		case FundLine:
			if (mKLineIndicator != null)
				mKLineIndicator.setCurrentItem(1);
			break;

		default:
			break;
		}
	}

	/**
	 * Empty hook called by setTimeTitle with 1 while the price is visible.
	 */
	protected void changeTitleState(int type) {
	}

	protected abstract String[] getTitles();

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs setUI once if the pager was not set up yet, then handles request codes 10007 and
		// 10004 and result codes 10001 and 10002.
		super.onActivityResult(requestCode, resultCode, data);
		if (!isViewPagerSetted) {
			setUI();
			isViewPagerSetted = true;
		}

		// 10007 reloads the K-lines only when the saved right style now differs from the view's.
		if (requestCode == 10007) {
			// 处理日周月修改复权方式后，重新刷新的情况。
			if (v_kView != null && v_kView.getRightStyle() != getRightStyle()) {
				kLineMaxId = "";
				v_kView.setRightStyle(getRightStyle());
				clearKLineData();

				requestKData("", false);
			}
		}
		if (requestCode == 10004) {
			if (data == null) {
				return;
			}
			// 解析主图指标
			int mainIndex = data.getIntExtra("INTENT_KEY_MAIN_GUID", 1);
			ChartData.MainDiagramGuide mainGuid = ChartData.MainDiagramGuide
					.values()[mainIndex];
			if (mainGuid != ChartData.MainDiagramGuide.MA) {
				mainGuideFromServer = mainGuid;
				mainGuide = ChartData.MainDiagramGuide.None;
			} else {
				mainGuideFromServer = ChartData.MainDiagramGuide.None;
				mainGuide = mainGuid;
			}
			setChartTabSelectedByDiagramStyle(ChartData.DiagramStyle.values()[resultCode]);
			changeDiagramStyle(ChartData.DiagramStyle.values()[resultCode]);
			selectMainGuideView(mainGuid);
			int guid = data.getIntExtra("GUIDE", 0);
			selectGuideView(ChartData.GuideStyle.values()[guid]);
			if (v_kView != null) {
				v_kView.setRightStyle(getRightStyle());
			}
			requestKData("", false);
		} else if (resultCode == 10001) {
			String strAlarm = Utils.getSpValueForUser("stock_alarm_switch_dialog_show");
			if ("false".equals(strAlarm)) {
			}
			mAlarmStatus = true;
		} else if (resultCode == 10002) {
			mAlarmStatus = false;
		}
	}

	@Override
	protected void fillSnapshot(SnapshotMessage snapshotMessage) {
		// Push snapshot: prices are divided by 10000 into curPrice and preClose. If the minute
		// builder still has a zero previous close, it is patched and the day redrawn.
		super.fillSnapshot(snapshotMessage);
		// 作一个StockPriceInfo给Fragment使用
		if (spi == null)
			spi = new StockPriceInfo();
		curPrice = (float) snapshotMessage.getnLastPx() / 10000;
		preClose = (float) snapshotMessage.getnPreClosePx() / 10000;
		spi.m_dPreClosePrice = preClose;
		// 点开上次收盘价为0的处理
		if (dtlBuilder != null && dtlBuilder.getPreClosePx() == 0) {
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
			reloadMinKline();
		}
		updateSnapUi(spi);
	}

	@Override
	protected void fillStockInfo(StockInfoMessage stockInfoMessage) {

	}

	@Override
	protected void fillSnapshotCalc(SnapshotCalcMessage snapshotCalcMessage) {

	}

	protected void onQuoteInfo(QuoteInfoMessage quoteInfoMessage) {

	}

	protected Class<?> getLandClass() {
		return QuotationLandActivity.class;
	}

	@Override
	public void OnAction(int action, Object arg1) {
		// Action 102 switches between the tab row and the crosshair title; action 100 fills the
		// minute title from a string array: 0 price, 2 change, 3 average, 4 volume, 5 previous
		// close, 6 date. Errors are swallowed, leaving the views as they were.
		try {
			if (action == 102) {
				boolean isLand = (Boolean) arg1;
				if (!isLand) {
					if (showMLine) {
						mklineArrow.setVisibility(View.VISIBLE);
					}
					layoutTitle.setVisibility(View.GONE);
					mKLineIndicator.setVisibility(View.VISIBLE);
				} else {
					mklineArrow.setVisibility(View.GONE);
					layoutTitle.setVisibility(View.VISIBLE);
					mKLineIndicator.setVisibility(View.GONE);
				}
			} else if (action == 100) {
				String[] vals = (String[]) arg1;
				double cur = Double.parseDouble(vals[0]);
				double pre_close = Double.parseDouble(vals[5]);
				double ave = Double.parseDouble(vals[3]);
				int color = AppInfo.getUpDownColor(cur - pre_close);
				tv_m_date.setText(vals[6]);
				tv_m_price.setText(vals[0]);
				tv_m_price.setTextColor(color);
				tv_m_vol.setText(vals[4]);
				tv_m_avg.setText(vals[3]);
				tv_m_avg.setTextColor(AppInfo.getUpDownColor(ave - pre_close));
				tv_m_diff.setText(vals[2]);
				tv_m_diff.setTextColor(color);
			}
		} catch (Exception e) {
		}

	}

	public void startAnimation() {
	}

	public void stopAnimation() {
	}

	@Override
	protected void updateOnMainGuideRegularChanged(QuotationRegularBean data) {
		// Applies a main guide announced elsewhere when this screen supports it, then highlights
		// its label and greys the rest.
		if (null != data) {
			// 得到主技术指标
			ChartData.MainDiagramGuide newMainGuide = (ChartData.MainDiagramGuide) data.getData();
			boolean contain = contansMainStyle(newMainGuide);
			if (contain && null != layoutMainGuide) {
				// 刷新主技术选中
				changeMainDiagramGuide(newMainGuide);
				// 根据新guid选择Gude
				ViewGroup mGuidGroup = layoutMainGuide;
				int count = mGuidGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					GuideItemView itemview = (GuideItemView) mGuidGroup
							.getChildAt(i).getTag();
					if (itemview.getCurGuide() == newMainGuide.ordinal()) {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_guide_selected));
					} else {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_font_727272));
					}
				}
			}
		}
	}

	@Override
	protected void updateOnGuideRegularChanged(QuotationRegularBean data) {
		// Sub-guide counterpart: applies the announced guide when supported and highlights only
		// its label.
		if (null != data) {
			// 得到副技术指标
			ChartData.GuideStyle newGuide = (ChartData.GuideStyle) data.getData();
			boolean contain = contansStyle(newGuide);
			if (contain && null != layoutGuide) {
				// 刷新副技术选中
				changeDiagramGuide(newGuide);
				// 根据新guid选择Gude
				ViewGroup mGuidGroup = layoutGuide;
				int count = mGuidGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					GuideItemView itemview = (GuideItemView) mGuidGroup
							.getChildAt(i).getTag();
					if (itemview.getCurGuide() == newGuide.ordinal()) {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_guide_selected));
					} else {
						itemview.setTextColor(getResources().getColor(
								R.color.jrj_font_727272));
					}
				}
			}
		}
	}

	/**
	 * @descn 已配置ViewPager时，下拉刷新接口。
	 */

	public void doOnSwipRefresh() {
		// The current page comes from the adapter's cache, so it is the same instance getItem
		// registered in the map.
		if(bottomPageRefreshLisMap != null){
		    if(mViewPager != null) {
		        int currentIndex = mViewPager.getCurrentItem();
		        MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
		        if(fragmentAdapter != null){
                    Fragment fragment = fragmentAdapter.getItem(currentIndex);
		            if(fragment != null){
                        TopSwipRefreshListener topRefreshListener = bottomPageRefreshLisMap.get(fragment);
                        if(topRefreshListener != null){
                            topRefreshListener.onTopSwipRefresh();
                        }
                    }
                }
            }
		}
	}

	/**
	 * @descn 已配置ViewPager时，通知ViewPager当前ScrollView时滚动到底部。
	 */
	public void doOnParentScrollBottom() {

		// Forwards "scrolled to bottom" to the current page when it listens.
		if(topParentScrollLisMap != null){
			if(mViewPager != null) {
				int currentIndex = mViewPager.getCurrentItem();
				MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
				if(fragmentAdapter != null){
					Fragment fragment = fragmentAdapter.getItem(currentIndex);
					if(fragment != null){
						TopParentScrollListener scrollListener = topParentScrollLisMap.get(fragment);
						if(scrollListener != null){
							scrollListener.onParentScrollBottom();
						}
					}
				}
			}
		}
	}

	
	/**
	 * @descn 已配置ViewPager时，通知ViewPager当前ScrollView时滚动到最顶部。
	 */
	public void doOnParentScrollTop() {

		// Forwards "scrolled to top" to the current page when it listens.
		if(topParentScrollLisMap != null){
			if(mViewPager != null) {
				int currentIndex = mViewPager.getCurrentItem();
				MyFragmentAdapter fragmentAdapter = (MyFragmentAdapter) mViewPager.getAdapter();
				if(fragmentAdapter != null){
					Fragment fragment = fragmentAdapter.getItem(currentIndex);
					if(fragment != null){
						TopParentScrollListener scrollListener = topParentScrollLisMap.get(fragment);
						if(scrollListener != null){
							scrollListener.onParentScrollTop();
						}
					}
				}
			}
		}
	}

	@Override
	public QuotationDayTimeLine onQuotationDayTimeLineChange() {
		// Rebuilt from the accumulated pushes; null before the first one.
		return createQuotationDayTimeLine();
	}

	private void initRightTitleSearchStock() {
	}

	protected void addExtraMainGuide() {
	}

	protected void dealPopGuideView(View popView) {
	}

	/**
	 * Subclass hooks for popup content, alarm type, page fragments, head layout and its setup.
	 */
	protected abstract View generatePopStockView();

	protected abstract String getAlarmStockType();

	protected abstract Fragment getFragItem(int position, Bundle args);

	protected ViewPager.OnPageChangeListener getOnPageChangeListener() {
		return null;
	}

	protected MyViewPageIndicator.OnTabReselectedListener getOnTabReselectedListener() {
		return null;
	}

	/**
	 * Read once in InitData.
	 */
	protected int getStockDecimalNum() {
		return 2;
	}

	protected abstract int getStockHeadViewResId();

	/**
	 * Defaults for the snapshot parsers: flat count, turnover and order-book prices are shown
	 * unless a subclass returns false.
	 */
	protected boolean hasHorNum() {
		return true;
	}

	protected boolean hasHuanshou() {
		return true;
	}

	protected boolean hasPrice() {
		return true;
	}

	protected abstract void initHead(View headView);

	protected abstract void initStockPopup(View popupView);

	/**
	 * False by default, which hides the order book, skips the HTTP order book and zeroes its
	 * prices.
	 */
	protected boolean showTradeView() {
		return false;
	}
}
