/*
 * Holds the state and flow shared by the quote detail screens. onCreate reads the stock from the
 * arguments, picks the style settings for the stock type and an HTTP data provider (a plate
 * provider for plate types), and subscribes to the rx bus. onCreateView inflates the subclass
 * layout and builds the chart tabs and the K-line view, and onActivityCreated makes and registers
 * the push callbacks. The push subscription follows visibility: it is opened when the screen is
 * shown and hasSendPushData is false, and cancelled on pause or hide. Tab and guide clicks update
 * curDiagramStyle, mainGuide or guideStyle, store defaults in DefaultGuideManager and post bus
 * events that the other quote screens apply when the sender differs.
 */
package com.quanorio.tougu.module.quotation.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.rxbus.JRJRxBus;
import com.quanorio.jrjcommonlib.rxbus.JRJUserEvent;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.business.BaseStyleSettingBusiness;
import com.quanorio.tougu.module.quotation.business.DefaultGuideManager;
import com.quanorio.tougu.module.quotation.business.QuotationSettingItem;
import com.quanorio.tougu.module.quotation.business.StySettingBusinessFactory;
import com.quanorio.tougu.module.quotation.dataprovider.AbstractDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.HttpDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.IQuotationDataProvider;
import com.quanorio.tougu.module.quotation.dataprovider.plate.PlateHttpDataProvider;
import com.quanorio.tougu.module.quotation.jsonbean.GuideJYCZResult;
import com.quanorio.tougu.module.quotation.jsonbean.GuideQSYPResult;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationRegularBean;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationSnapshot;
import com.quanorio.tougu.module.quotation.presenter.GuidePresenter;
import com.quanorio.tougu.module.quotation.utils.PlateUtils;
import com.quanorio.tougu.module.quotation.view.KLineTabIndicator;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.jrjNet.QuoteInfoCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCalcCallback;
import com.quanorio.tougu.net.jrjNet.SnapshotCallback;
import com.quanorio.tougu.net.jrjNet.SpecialKlineMinCallback;
import com.quanorio.tougu.net.jrjNet.StockInfoCallback;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.socket.messagebean.SnapshotCalcMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.quanorio.tougu.net.socket.messagebean.SpecialKlineMinMessage;
import com.quanorio.tougu.net.socket.messagebean.StockInfoMessage;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.control.PushMessageControl;
import com.quanorio.tougu.stock.LocalData;
import com.quanorio.tougu.stock.PriceData;
import com.quanorio.tougu.utils.Function;
import com.renroren.jrjsdkdemo.R;

import java.io.File;
import java.util.List;

import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.GuideStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.EventArgs;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.data.KLocalData;
import mh.quotationchart.stock.diagram.KLineDiagram;
import mh.quotationchart.stock.style.IStyle;
import mh.quotationchart.stock.style.StyleWhite;
import mh.quotationchart.stock.view.GuideItemView;
import mh.quotationchart.stock.view.KLineView;
import mh.quotationchart.stock.view.StockView;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Base of the quote detail screens (portrait and landscape): the stock it shows, the chart tabs
 * (minute, five-day and K-line periods), the main and sub guides of the K-line chart, the data
 * provider the charts are fed from, the push subscription of the stock and the quote events that
 * keep the open quote screens in step.
 */
public abstract class AbstractQuotationFragment extends BaseFragment implements IQuotationDataProvider,
        AdapterView.OnItemClickListener {

    /** Where a K-line page is kept for offline use: filesDir/trader/klinedata/tougu/STYLE/MARKETCODE.zj. */
    private static final String DATA_SAVE_PATH = "trader/klinedata/%s/%s/%s.zj";

    /** The chart style and bottom page the next quote screen opens with (the last ones chosen). */
    private static DiagramStyle defaultDiagramStyle = DiagramStyle.MLine;
    /**
     * Static like defaultDiagramStyle, so every instance of every subclass in the process reads
     * and writes the same value.
     */
    private static int defaultPageIndex = 0;

    /**
     * The whole frame returned by the base onCreateView, not only the inflated content. It stays
     * null until onCreateView runs, and setUserVisibleHint and the bus subscriber check it for
     * that reason.
     */
    protected View rootView;

    /**
     * These defaults last when the arguments lack a key, because getParamsFromIntent falls back to
     * the current value. An empty market or code makes getPushStockData skip the subscription.
     */
    protected String m_strStockName = "";
    protected String m_strStockCode = "";
    protected String m_strStockMarket = "";
    /**
     * Defaults to "s", which isStock counts as a stock because it checks only the prefix.
     */
    protected String m_strStockType = "s";
    /** The type of the stock as the host app's screens name it (for example in price reminders). */
    protected String actual_stock_type = "";
    protected int m_stockSubType;
    protected int m_stockStatus;
    /**
     * createInnerView reads this once, when it passes the digit count to the K-line view it
     * builds; a later change does not reach that view by itself.
     */
    protected int DecimalNum = 2;
    /**
     * Set from "INTENT_KEY_PAGE_INDEX" and kept at 0 when that key is absent.
     */
    protected int bottomPageIndex = 0;

    /**
     * changeDiagramStyle sets this before any load. The period strings, the local file path, the
     * chip check and the server guide request all read it.
     */
    protected DiagramStyle curDiagramStyle = DiagramStyle.MLine;
    /**
     * mainGuide holds a drawn main guide, and mainGuideFromServer holds a server-fed guide or
     * CJDX. changeMainDiagramGuide writes only one of them per call, so both can hold a value at
     * once.
     */
    protected MainDiagramGuide mainGuide = MainDiagramGuide.MA;
    protected MainDiagramGuide mainGuideFromServer = MainDiagramGuide.None;
    /**
     * The sub chart guide; changeDiagramGuide replaces it and updateHistoryGuide checks it.
     */
    protected GuideStyle guideStyle = GuideStyle.VOLUMN;
    protected boolean hasPayed = false;
    /**
     * Written from the validity flag of the last Z-point data in onGetGDTYGuide.
     */
    protected boolean zPointValid = false;
    /**
     * Mirrors the last visibility hint. It starts true, so a screen that never gets a hint still
     * subscribes in onResume.
     */
    protected boolean isVisible = true;
    /**
     * True from getPushStockData until cancelPushStockData. It stops onResume and
     * setUserVisibleHint from subscribing twice in a row.
     */
    public boolean hasSendPushData = false;

    /**
     * Tab labels from getChartTabsStr. Position i pairs with getChartDiagramStyles()[i], so both
     * arrays must have the same length and order.
     */
    protected String[] CHART_NAME;
    protected KLineTabIndicator mKLineIndicator;
    protected TgMinChart minChartView;
    protected StockView kLineView;
    /**
     * Passed to the KLineView constructor in createInnerView.
     */
    protected IStyle iStyle = new StyleWhite();
    protected Handler handler;
    /**
     * Chosen in onCreate by stock type, with this fragment as its IQuotationDataProvider.
     */
    protected AbstractDataProvider dataProvider;

    protected TextView titleCenter2;
    protected ImageView searchRightImg;
    protected ImageView shareRightImg;
    protected ImageView titleRightImg;
    protected RelativeLayout mainGuidStyleLy;
    protected LinearLayout layoutMask;
    protected LinearLayout layoutCrossMA;
    protected LinearLayout layoutGuideDescribe;
    protected LinearLayout layoutMainGuidStyleDes;

    protected int timeLineMaxId = 0;
    protected HqInterface.DayTimeLine.Builder dtlBuilder = null;
    protected SpecialKlineMinMessage klineMinMessage = null;
    /**
     * The latest snapshot push, stored by fillSnapshot.
     */
    protected SnapshotMessage snapshotMessage;
    /**
     * The base never assigns these two; subclasses set them before addPushCallBack registers them.
     */
    protected SpecialKlineMinCallback specialKlineMinCallback;
    protected QuoteInfoCallback quoteInfoCallback;
    /**
     * Made in initPushCallBack and registered on levelTwoMessageLisener by addPushCallBack.
     */
    private SnapshotCallback snapshotCallback;
    private StockInfoCallback stockInfoCallBack;
    private SnapshotCalcCallback snapshotCalcCallback;
    /**
     * getPushStockData hands this listener to PushMessageControl. The push callbacks are added to
     * it, and its connection events are ignored.
     */
    protected ReceiveMsgListener levelTwoMessageLisener = new ReceiveMsgListener() {
        @Override
        public void onStartConnect() {
        }

        @Override
        public void onConnectError() {
        }

        @Override
        public void onConnectSuccess() {
        }
    };

    protected KLocalData kLocalData = new KLocalData();
    /**
     * Replaced by the stored price data when loadDataFromLocalFile succeeds.
     */
    protected PriceData priceData = new PriceData();
    /**
     * The last Z-point result from onGetJYCZ, kept after it is drawn.
     */
    protected GuideJYCZResult.GuideJYCZData jyczData;

    /** The base settings until the stock type is read (getParamsFromIntent may ask for them). */
    private BaseStyleSettingBusiness styleSetting = new BaseStyleSettingBusiness();
    /**
     * Made in initPresenter and used by requestServerGuide.
     */
    private GuidePresenter guidePresenter;
    /**
     * Null means no explicit choice, so getRightStyle falls back to the style setting's default.
     */
    private ChartData.RightStyle curRightStyle;
    private boolean isNewStock = false;
    /**
     * Set in subscribeEvents and cancelled in onDestroy.
     */
    private Subscription eventSubscription;
    /**
     * Taken in onCreate and compared in onResume, so a login or level change made while the screen
     * was away fires its hook once.
     */
    private boolean lastLogin;
    private int lastLevelType;

    /**
     * Click on a guide item (its view's tag is the GuideItemView): main guides (type 1) change the
     * main chart, the others the sub chart; the other open quote screens are told.
     */
    protected View.OnClickListener guideItemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Views without a GuideItemView tag are ignored.
            if (!(v.getTag() instanceof GuideItemView)) {
                return;
            }
            GuideItemView item = (GuideItemView) v.getTag();
            guideItemClicking(item);
            boolean changed;
            if (item.getGuideType() == GuideItemView.MAINDIAGRAMGUIDE) {
                // getCurGuide is used as an ordinal into MainDiagramGuide.values(), so it must lie
                // within that array.
                MainDiagramGuide guide = MainDiagramGuide.values()[item.getCurGuide()];
                changed = changeMainDiagramGuide(guide);
                // changeMainDiagramGuide returns false for None or a guide the settings lack. In
                // that case nothing is posted and the colours stay as they are.
                if (changed) {
                    postRegular(21, guide);
                }
            } else {
                // changeDiagramGuide returns nothing, so a sub guide click always posts event 22
                // and counts as a change.
                GuideStyle style = GuideStyle.values()[item.getCurGuide()];
                changeDiagramGuide(style);
                postRegular(22, style);
                changed = true;
            }
            // Every sibling tagged with a GuideItemView is greyed, and then the clicked item is
            // highlighted. This needs the clicked view's parent to be a ViewGroup.
            if (changed && v.getParent() instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v.getParent();
                for (int i = 0; i < group.getChildCount(); i++) {
                    Object tag = group.getChildAt(i).getTag();
                    if (tag instanceof GuideItemView) {
                        ((GuideItemView) tag).setTextColor(getResources().getColor(R.color.jrj_font_727272));
                    }
                }
                item.setTextColor(getResources().getColor(R.color.jrj_guide_selected));
            }
            // Runs even when the click changed nothing.
            guideItemClicked(item);
        }
    };

    // ------------------------------------------------------------------ lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read before the settings factory and the provider choice, both of
        // which call getStockType.
        getParamsFromIntent(getArguments());
        styleSetting = StySettingBusinessFactory.getStyleSettingBusinessByStockType(getStockType());
        // The factory may return null for a type it does not know; the base settings are kept
        // then.
        if (styleSetting == null) {
            styleSetting = new BaseStyleSettingBusiness();
        }
        // Plate types get the plate provider; every other type gets the general HTTP provider.
        if (PlateUtils.isPlateType(getStockType())) {
            dataProvider = new PlateHttpDataProvider(getContext(), this);
        } else {
            dataProvider = new HttpDataProvider(getContext(), this);
        }
        // A snapshot of the user state; onResume compares against it.
        lastLogin = UserInfo.getInstance().isLogin();
        lastLevelType = UserInfo.getInstance().getLevelType();
        initPresenter();
        // The subscription lives until onDestroy, across pauses.
        subscribeEvents();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base frame holds a content container. The subclass layout is inflated against it for
        // layout params but not attached, and is then handed to setContent.
        View frame = super.onCreateView(inflater, container, savedInstanceState);
        setContent(inflater.inflate(getLayoutResId(), content, false));
        // Must be set before createInnerView, which looks up every view through rootView.
        rootView = frame;
        createInnerView();
        return frame;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPushCallBack must run first, so the fields that addPushCallBack registers already
        // hold the callbacks.
        initPushCallBack();
        addPushCallBack();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Catches a login or level change made while paused, for example on the page opened by
        // toLoginPage.
        boolean login = UserInfo.getInstance().isLogin();
        if (login != lastLogin) {
            lastLogin = login;
            onLoginChanged();
        }
        int level = UserInfo.getInstance().getLevelType();
        if (level != lastLevelType) {
            lastLevelType = level;
            onChangeLevel();
        }
        // Subscribes again after onPause, which cleared hasSendPushData, but only while this page
        // is the visible one.
        if (isVisible && !hasSendPushData) {
            getPushStockData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Also clears hasSendPushData, so the next onResume subscribes again.
        cancelPushStockData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded even before the views exist, so onResume can use it later.
        isVisible = isVisibleToUser;
        // A hint can arrive before onCreateView. No push is started or stopped then.
        if (rootView == null) {
            return;
        }
        // Acts only on a change: show while unsubscribed, or hide while subscribed.
        if (isVisibleToUser && !hasSendPushData) {
            getPushStockData();
        } else if (!isVisibleToUser && hasSendPushData) {
            cancelPushStockData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulled after unsubscribing so a second onDestroy does nothing.
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
            eventSubscription = null;
        }
    }

    /** Reads the stock and the chart state a screen is opened with. */
    protected void getParamsFromIntent(Bundle bundle) {
        // Without arguments every field keeps its default.
        if (bundle == null) {
            return;
        }
        // A missing key returns null, and notNull keeps the current value, so a partial bundle
        // changes only what it carries.
        m_strStockName = notNull(bundle.getString(QuotationActivity.STOCK_NAME), m_strStockName);
        m_strStockCode = notNull(bundle.getString(QuotationActivity.STOCK_CODE), m_strStockCode);
        m_strStockMarket = notNull(bundle.getString(QuotationActivity.STOCK_MARKET), m_strStockMarket);
        m_strStockType = notNull(bundle.getString(QuotationActivity.STOCK_TYPE), m_strStockType);
        // Keeps the type as it arrived in the arguments, apart from m_strStockType.
        actual_stock_type = m_strStockType;
        bottomPageIndex = bundle.getInt("INTENT_KEY_PAGE_INDEX", bottomPageIndex);
        // containsKey is checked because getInt returns 0 for a missing key, and 0 is a valid
        // ordinal. An ordinal out of range is ignored; for example 99 leaves MA in place.
        if (bundle.containsKey("INTENT_KEY_MAIN_GUID")) {
            int ordinal = bundle.getInt("INTENT_KEY_MAIN_GUID");
            if (ordinal >= 0 && ordinal < MainDiagramGuide.values().length) {
                mainGuide = MainDiagramGuide.values()[ordinal];
            }
        }
        // Same rule for the adjustment style. If it is left null, getRightStyle uses the setting's
        // default.
        if (bundle.containsKey("INTENT_KEY_RIGHT_TYPE")) {
            int ordinal = bundle.getInt("INTENT_KEY_RIGHT_TYPE");
            if (ordinal >= 0 && ordinal < ChartData.RightStyle.values().length) {
                curRightStyle = ChartData.RightStyle.values()[ordinal];
            }
        }
    }

    private static String notNull(String value, String fallback) {
        // Returns the fallback only for null; an empty string still replaces the current value.
        return value != null ? value : fallback;
    }

    /** Hook: presenters of the screen are made here (onCreate). */
    protected void initPresenter() {
        // An anonymous presenter whose callbacks draw the trend and Z-point data on this screen's
        // K-line chart.
        guidePresenter = new GuidePresenter(this) {
            @Override
            public void onGetQSYP(GuideQSYPResult qsypResult) {
                // Only a KLineView has a K-line diagram to draw on. A missing or empty record list
                // leaves the chart untouched.
                if (qsypResult == null || qsypResult.getData() == null || !(kLineView instanceof KLineView)) {
                    return;
                }
                GuideQSYPResult.GuideQSYPData data = qsypResult.getData();
                if (data.getRecord() == null || data.getRecord().isEmpty()) {
                    return;
                }
                ((KLineDiagram) ((KLineView) kLineView).getkLineDiagram()).setQSYPData(data.getRecord(), data.getTrendTypeId());
                // Redraws the chart with the new trend data.
                kLineView.invalidate();
            }

            @Override
            public void onGetJYCZ(GuideJYCZResult result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // Kept in jyczData before drawing, so the subclasses can reuse it later.
                jyczData = result.getData();
                onGetGDTYGuide(jyczData);
            }
        };
    }

    /** Hook: the screen's data is loaded once its views and push callbacks exist (the base calls it on start). */
    protected void onLoad() {
    }

    /** Builds the chart tabs and the K-line view; subclasses find their own views after it. */
    protected void createInnerView() {
        // rootView is the base frame, so the title views found here sit outside the subclass
        // layout.
        titleCenter2 = (TextView) rootView.findViewById(R.id.title_center2);
        // titleRight1 comes from the base fragment.
        searchRightImg = titleRight1;
        shareRightImg = (ImageView) rootView.findViewById(R.id.jrj_title_right2);
        titleRightImg = (ImageView) rootView.findViewById(R.id.title_right_img);
        // The fragment itself is the click listener, so share clicks arrive at its onClick.
        if (shareRightImg != null) {
            shareRightImg.setOnClickListener(this);
        }

        // The indicator maps a clicked position back to a style through the parallel arrays.
        CHART_NAME = getChartTabsStr();
        mKLineIndicator = (KLineTabIndicator) rootView.findViewById(R.id.kline_indicator);
        // The layout from getLayoutResId must contain kline_indicator, or this line throws.
        mKLineIndicator.setTabs(CHART_NAME, getChartDiagramStyles());
        mKLineIndicator.setOnTabClickListener(new KLineTabIndicator.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                chartTabClicked(position);
            }
        });

        // Built with the white style; it is not added to any layout in this method.
        KLineView kView = new KLineView(getContext(), iStyle);
        kView.setDigNum(DecimalNum);
        // 指标设置's 均线 (显示/不显示): the MA lines also over a main guide other than MA
        kView.setDrawMaOnExchangeMainStyle(styleSetting.isMaAlwaysEnable());
        // Cross moves reach setTitleData as the selected index and item and the first shown index
        // and item.
        kView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {
            @Override
            public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs args) {
                setTitleData(args.getSelectedIndex(), args.getSelectedItem(), args.getStartIndex(), args.getStartItem());
            }
        });
        // Kept as a StockView, so the code that needs K-line diagram methods checks for KLineView
        // first.
        kLineView = kView;
    }

    // ------------------------------------------------------------------ chart tabs and styles

    protected String[] getChartTabsStr() {
        // Five labels: minute, five-day, day, week and month, matching the styles below by
        // position.
        return new String[]{"分时", "五日", "日K", "周K", "月K"};
    }

    protected DiagramStyle[] getChartDiagramStyles() {
        // Position 0 is the minute chart and position 4 the monthly K-line.
        return new DiagramStyle[]{DiagramStyle.MLine, DiagramStyle.FiveMLine, DiagramStyle.KLine_Day,
                DiagramStyle.KLine_Week, DiagramStyle.KLine_Month};
    }

    /** A tab whose style is None (the minute tab) opens the period choice in the subclass instead. */
    protected void chartTabClicked(int position) {
        // Out-of-range positions and None entries are ignored here, so a subclass can give a tab a
        // style of None for its own handling.
        DiagramStyle[] styles = getChartDiagramStyles();
        if (position < 0 || position >= styles.length || styles[position] == DiagramStyle.None) {
            return;
        }
        // Applies the style locally first, then posts event 20 for the other quote screens.
        changeDiagramStyle(styles[position]);
        sendDiagramStyleChangeMessage(styles[position]);
    }

    /**
     * Moves the tab and changes the chart without posting an event, unlike chartTabClicked.
     */
    protected void selectDiagramStyle(DiagramStyle style) {
        setChartTabSelectedByDiagramStyle(style);
        changeDiagramStyle(style);
    }

    /**
     * A linear search over the tab styles. A style with no tab, such as KLine_Five_Minute in the
     * base list, leaves the selected tab as it is.
     */
    protected void setChartTabSelectedByDiagramStyle(DiagramStyle style) {
        DiagramStyle[] styles = getChartDiagramStyles();
        for (int i = 0; i < styles.length; i++) {
            if (styles[i] == style) {
                mKLineIndicator.setCurrentItem(i);
                return;
            }
        }
    }

    /** Minute styles go to changeMinutes, the K-line periods to changeKLine; None changes nothing. */
    protected void changeDiagramStyle(DiagramStyle style) {
        // Null and None leave curDiagramStyle unchanged.
        if (style == null || style == DiagramStyle.None) {
            return;
        }
        curDiagramStyle = style;
        // FundLine updates curDiagramStyle but loads nothing; every other style goes to
        // changeKLine.
        if (style == DiagramStyle.MLine || style == DiagramStyle.FiveMLine) {
            changeMinutes();
        } else if (style != DiagramStyle.FundLine) {
            changeKLine();
        }
    }

    /** Called last by the subclasses, once their minute chart is reset: loads the minutes. */
    protected void changeMinutes() {
        // Passes true so the load shows the progress dialog.
        getMinutes(true);
    }

    protected void changeKLine() {
    }

    /** Marks the period of the minute K-line shown in the period popup (tv_m_1 ... tv_m_60). */
    protected void setMKLineSelectUI(ViewGroup popView) {
        if (popView == null) {
            return;
        }
        // ids and styles are parallel arrays: ids[i] is the label of styles[i].
        int[] ids = {R.id.tv_m_1, R.id.tv_m_5, R.id.tv_m_15, R.id.tv_m_30, R.id.tv_m_60};
        DiagramStyle[] styles = {DiagramStyle.KLine_One_Minute, DiagramStyle.KLine_Five_Minute,
                DiagramStyle.KLine_Fifteen_Minute, DiagramStyle.KLine_Half_Hour, DiagramStyle.KLine_Hour};
        for (int i = 0; i < ids.length; i++) {
            View item = popView.findViewById(ids[i]);
            // Two opaque ARGB colours: the first marks the current period, the second is used for
            // the rest.
            if (item instanceof TextView) {
                ((TextView) item).setTextColor(curDiagramStyle == styles[i] ? 0xFF3996F2 : 0xFF333333);
            }
        }
    }

    protected void sendDiagramStyleChangeMessage(DiagramStyle style) {
        // The sender is set in postRegular, so this screen skips the event when it comes back to
        // it.
        postRegular(20, style);
    }

    public DiagramStyle getCurDiagramStyle() {
        return curDiagramStyle;
    }

    public StockView getkLineView() {
        return kLineView;
    }

    protected DiagramStyle getDefaultDiagramStyle() {
        return defaultDiagramStyle;
    }

    protected void setDefaultDiagramStyle(DiagramStyle style) {
        // Null and None are not stored, so the next screen never opens with them.
        if (style != null && style != DiagramStyle.None) {
            defaultDiagramStyle = style;
        }
    }

    protected int getDefaultPageIndex() {
        return defaultPageIndex;
    }

    protected void setDefaultPageIndex(int index) {
        // Stored with no range check.
        defaultPageIndex = index;
    }

    /** The quote screen pages sideways through a list of stocks only inside QuotationActivity. */
    protected boolean isHorizontalScroll() {
        // True only when the host activity is a QuotationActivity.
        return getActivity() instanceof QuotationActivity;
    }

    protected boolean isMinKLine() {
        // True only for the five minute K-line periods.
        switch (curDiagramStyle) {
            case KLine_One_Minute:
            case KLine_Five_Minute:
            case KLine_Fifteen_Minute:
            case KLine_Half_Hour:
            case KLine_Hour:
                return true;
            default:
                return false;
        }
    }

    /** The minute count of a minute K-line style, as the minute K-line request takes it. */
    protected int getMinKLineType(DiagramStyle style) {
        // For example, KLine_Half_Hour gives 30. Any style that is not a minute K-line gives 0.
        switch (style) {
            case KLine_One_Minute:
                return 1;
            case KLine_Five_Minute:
                return 5;
            case KLine_Fifteen_Minute:
                return 15;
            case KLine_Half_Hour:
                return 30;
            case KLine_Hour:
                return 60;
            default:
                return 0;
        }
    }

    protected String getKLinePeroid() {
        // The day, week, month and year K-lines map to their words; every other style, minute
        // K-lines included, gives "".
        switch (curDiagramStyle) {
            case KLine_Day:
                return "day";
            case KLine_Week:
                return "week";
            case KLine_Month:
                return "month";
            case KLine_Year:
                return "year";
            default:
                return "";
        }
    }

    /** "min" for the day's minutes, "fiveday" for five days (the provider compares these literals). */
    protected String getMinutePeriod() {
        // Any style other than FiveMLine gives "min", K-line styles included.
        return curDiagramStyle == DiagramStyle.FiveMLine ? "fiveday" : "min";
    }

    /** The exchange of the stock without the country prefix: "cn.sh" gives "sh". */
    protected String getMarketType() {
        // replace removes every "cn." in the string, not only the first: "cn.sz" gives "sz", and
        // null gives "".
        return m_strStockMarket == null ? "" : m_strStockMarket.replace("cn.", "");
    }

    /**
     * Called in onCreate after the arguments are read, to pick the settings and the provider.
     */
    protected abstract String getStockType();

    /**
     * The layout must hold kline_indicator for createInnerView.
     */
    protected abstract int getLayoutResId();

    protected boolean isStock() {
        // True for any type that starts with "s".
        return m_strStockType != null && m_strStockType.startsWith("s");
    }

    protected boolean isPlateType() {
        return PlateUtils.isPlateType(getStockType());
    }

    /** Repurchase (bond repo) quotes; the stock screen tells them by their sub type. */
    public boolean isHuiGou() {
        // The base returns false.
        return false;
    }

    public boolean isNewStock() {
        return isNewStock;
    }

    public void setIsNewStock(boolean isNewStock) {
        this.isNewStock = isNewStock;
    }

    /** The chip distribution is drawn for stocks on the daily K-line. */
    public boolean supportChip() {
        // For example, a stock on the weekly K-line gives false, and a plate on the daily K-line
        // also gives false.
        return isStock() && curDiagramStyle == DiagramStyle.KLine_Day;
    }

    // ------------------------------------------------------------------ price adjustment

    protected ChartData.RightStyle getRightStyle() {
        // An explicit choice from the arguments or setRightStyle wins over the setting's default.
        return curRightStyle != null ? curRightStyle : styleSetting.getRsStyle();
    }

    protected void setRightStyle(ChartData.RightStyle style) {
        curRightStyle = style;
    }

    /** The adjustment parameter of the K-line request; the subclasses map back and forward adjustment. */
    protected String getRightType() {
        // The base sends an empty parameter.
        return "";
    }

    // ------------------------------------------------------------------ guides

    protected List<QuotationSettingItem> getGuidStyleList() {
        // The guide lists and checks below delegate to styleSetting, so they follow the settings
        // chosen for the stock type in onCreate.
        return styleSetting.getSubIndexList();
    }

    protected List<QuotationSettingItem> getMainGuidStyleList() {
        return styleSetting.getMainIndexList();
    }

    protected boolean contansStyle(GuideStyle style) {
        // Null gives false without asking the settings.
        return style != null && styleSetting.contansStyle(style);
    }

    protected boolean contansMainStyle(MainDiagramGuide guide) {
        return guide != null && styleSetting.contansMainStyle(guide);
    }

    protected boolean subIndexIsEnable(GuideStyle style) {
        return styleSetting.subIndexIsEnable(style);
    }

    protected boolean subIndexIsEnable(QuotationSettingItem item) {
        return styleSetting.subIndexIsEnable(item);
    }

    protected GuideStyle getDefaultGuid() {
        // The stored default is used only when this chart supports it; otherwise VOLUMN is used.
        // For example, a default missing from a plate's settings gives VOLUMN.
        GuideStyle style = DefaultGuideManager.getInstance().getDefaultGuid();
        return contansStyle(style) ? style : GuideStyle.VOLUMN;
    }

    protected MainDiagramGuide getDefaultMainGuid() {
        // The same rule for the main chart, with MA as the fallback.
        MainDiagramGuide guide = DefaultGuideManager.getInstance().getDefaultMainGuid();
        return contansMainStyle(guide) ? guide : MainDiagramGuide.MA;
    }

    protected GuideStyle getNextGuideStyle() {
        return getNextGuideStyle(guideStyle);
    }

    protected GuideStyle getNextGuideStyle(GuideStyle style) {
        return styleSetting.getNextGuideStyle(style);
    }

    protected MainDiagramGuide getNextMainGuideStyle(MainDiagramGuide guide) {
        return styleSetting.getNextMainGuideStyle(guide);
    }

    /** The guides whose data comes from the server, and only for the daily K-line. */
    protected boolean isServerGuide(MainDiagramGuide guide) {
        // Exactly three guides count here; CJDX is not one of them.
        return guide == MainDiagramGuide.QSYP || guide == MainDiagramGuide.JYCZ || guide == MainDiagramGuide.GDTY;
    }

    /**
     * Records the main guide (server guides and CJDX in mainGuideFromServer, the drawn ones in
     * mainGuide) and keeps it as the default of stocks. Returns false for a guide this chart lacks.
     */
    protected boolean changeMainDiagramGuide(MainDiagramGuide guide) {
        // Rejects null, None and guides missing from this stock type's settings, leaving the state
        // untouched.
        if (guide == null || guide == MainDiagramGuide.None || !contansMainStyle(guide)) {
            return false;
        }
        // CJDX is stored beside the server guides even though isServerGuide is false for it, so
        // requestServerGuide makes no request for it.
        if (isServerGuide(guide) || guide == MainDiagramGuide.CJDX) {
            mainGuideFromServer = guide;
        } else {
            mainGuide = guide;
        }
        // The default is stored per stock type, so getDefaultMainGuid on the next screen of this
        // type returns it.
        DefaultGuideManager.getInstance().setMainDiagramGuide(guide, m_strStockType);
        // The JYCZ hook runs after the state and the default are stored.
        if (guide == MainDiagramGuide.JYCZ) {
            onJYCZMainGuidClick();
        }
        return true;
    }

    protected void changeDiagramGuide(GuideStyle style) {
        if (style == null) {
            return;
        }
        // Stored and kept as the default for the stock type, with no check against the settings.
        guideStyle = style;
        DefaultGuideManager.getInstance().setGuideStyle(style, m_strStockType);
    }

    /** Hook: told before a guide item click is applied. */
    protected void guideItemClicking(GuideItemView guideItemView) {
    }

    /** Hook: told after a guide item click is applied. */
    protected void guideItemClicked(GuideItemView guideItemView) {
    }

    /** Hook: the Z-point (JYCZ) main guide was chosen. */
    protected void onJYCZMainGuidClick() {
    }

    /** A tap on the turning-point mask closes it. */
    public void onGDTYMaskClick() {
        // The mask exists only once a subclass sets layoutMask.
        if (layoutMask != null) {
            layoutMask.setVisibility(View.GONE);
        }
    }

    /** Asks the server for the data of the server guide shown, on the daily K-line only. */
    protected void requestServerGuide() {
        // Does nothing off the daily K-line or before initPresenter has made the presenter.
        if (guidePresenter == null || curDiagramStyle != DiagramStyle.KLine_Day) {
            return;
        }
        // QSYP has its own request; JYCZ and GDTY share the JYCZ request, whose result arrives at
        // onGetJYCZ and is drawn by onGetGDTYGuide.
        if (mainGuideFromServer == MainDiagramGuide.QSYP) {
            guidePresenter.getQSYP(m_strStockCode, getMarketType(), false);
        } else if (mainGuideFromServer == MainDiagramGuide.JYCZ || mainGuideFromServer == MainDiagramGuide.GDTY) {
            guidePresenter.getJYCZ(m_strStockCode, getMarketType(), false);
        }
    }

    /** Puts the Z-point operation data (buy and sell points, trend) on the K-line chart. */
    protected void onGetGDTYGuide(GuideJYCZResult.GuideJYCZData data) {
        // Does nothing unless the chart is a KLineView.
        if (data == null || !(kLineView instanceof KLineView)) {
            return;
        }
        // Validity is recorded even when the record and trend lists are missing.
        zPointValid = data.isValid();
        KLineDiagram diagram = (KLineDiagram) ((KLineView) kLineView).getkLineDiagram();
        // Each part is set on the diagram only when it is present.
        if (data.getRecord() != null) {
            diagram.setJYCZData(data.getRecord());
        }
        if (data.getTrendList() != null) {
            diagram.setJYCZGuideData(data.getTrendList());
        }
        kLineView.invalidate();
    }

    /** Redraws the history-tendency sub guide after new K-line data. */
    protected void updateHistoryGuide() {
        // Only the history-tendency guide is refreshed here, and only on a KLineView.
        if (guideStyle == GuideStyle.HISTORYTENDENCY && kLineView instanceof KLineView) {
            ((KLineView) kLineView).changeGuide(guideStyle);
        }
    }

    protected void showMainGuideDescibe(String text) {
        // Does nothing until a subclass sets the layout.
        if (layoutMainGuidStyleDes == null) {
            return;
        }
        TextView tv = null;
        // Reuses the first TextView child so repeated calls do not stack labels.
        for (int i = 0; i < layoutMainGuidStyleDes.getChildCount(); i++) {
            if (layoutMainGuidStyleDes.getChildAt(i) instanceof TextView) {
                tv = (TextView) layoutMainGuidStyleDes.getChildAt(i);
                break;
            }
        }
        // With no TextView child, one is created and added once.
        if (tv == null) {
            tv = new TextView(getContext());
            layoutMainGuidStyleDes.addView(tv);
        }
        tv.setText(text);
        layoutMainGuidStyleDes.setVisibility(View.VISIBLE);
    }

    protected void hideMainGuideDescibe() {
        if (layoutMainGuidStyleDes != null) {
            layoutMainGuidStyleDes.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the notice shown for unsupported guides, if the layout exists.
     */
    protected void hideUnSupportGuideDescibe() {
        if (layoutGuideDescribe != null) {
            layoutGuideDescribe.setVisibility(View.GONE);
        }
    }

    // ------------------------------------------------------------------ title of the chart

    /**
     * Puts the title layout of a chart style into llTitle (once: viewId marks it) and lets the
     * subclass find its fields.
     */
    protected void addTitleView(int layoutResId, int viewId, LinearLayout llTitle) {
        // Without a container nothing is inflated.
        if (llTitle == null) {
            return;
        }
        // The viewId marks the title already shown, so calling again for the same style does
        // nothing.
        if (llTitle.findViewById(viewId) != null) {
            return;
        }
        // Clears the previous style's title so only one title layout is shown at a time.
        llTitle.removeAllViews();
        View title = LayoutInflater.from(getContext()).inflate(layoutResId, llTitle, false);
        // The id is what the findViewById check above looks for on the next call.
        title.setId(viewId);
        llTitle.addView(title);
        // The viewId is passed as the type, so one hook can set up every title layout.
        initTitleControls(title, viewId);
    }

    protected void initTitleControls(View view, int type) {
    }

    /** Hook: the K-line bar under the cross (index -1: none) and the first bar shown. */
    protected boolean setTitleData(int type, Object extra, int index, Object extra1) {
        // The base handles nothing and returns false.
        return false;
    }

    // ------------------------------------------------------------------ data

    protected void getSnapShot() {
    }

    /**
     * Hook for loading the minute data; changeMinutes calls it with true.
     */
    protected void getMinutes(boolean isShowDialog) {
    }

    @Override
    public void sendRequest(Request requestParam) {
        // Part of IQuotationDataProvider, which the providers were given this fragment as. It
        // forwards to the base fragment's send.
        send(requestParam);
    }

    /**
     * The data callbacks from the provider are empty in the base; the subclasses draw the results.
     */
    @Override
    public void onSnapShot(QuotationSnapshot quotationSnapshot) {
    }

    @Override
    public void onMinutes(QuotationDayTimeLine quotationDayTimeLine) {
    }

    @Override
    public void onFiveDaysMinutes(List<QuotationDayTimeLine> fiveDayTimeLineList) {
    }

    @Override
    public void onKLineDatas(List<KLineData> kLineDataList, boolean isAddHistoryData) {
    }

    @Override
    public void onNetValues(List<KLineData> kLineDataList, boolean isAddHistoryData) {
    }

    /** Shows the K-line page kept for this stock and style, when there is one (offline use). */
    protected boolean loadDataFromLocalFile() {
        // The minute and five-day charts are never read from disk, and reading needs a context and
        // a chart view.
        if (getContext() == null || kLineView == null || curDiagramStyle == DiagramStyle.MLine
                || curDiagramStyle == DiagramStyle.FiveMLine) {
            return false;
        }
        File f = new File(getDataFileSavePath());
        if (!f.exists()) {
            return false;
        }
        // A file that cannot be read back is deleted, so later calls do not try it again.
        LocalData localData = (LocalData) Function.deserialize(f.getPath());
        if (localData == null) {
            f.delete();
            return false;
        }
        // Replaces the price data and the chart bars together, so both come from the same stored
        // page.
        priceData = localData.getPriceData();
        kLineView.setData(localData.getItems());
        return true;
    }

    protected boolean saveDataToLocalFile(Object obj) {
        // Without a context there is no files directory to build the path on.
        if (getContext() == null) {
            return false;
        }
        File f = new File(getDataFileSavePath());
        // The folders for style and market may not exist yet. The old file is removed before
        // writing.
        f.getParentFile().mkdirs();
        if (f.exists()) {
            f.delete();
        }
        // Returns whatever the serializer reports.
        return Function.serialize(obj, f.getPath());
    }

    private String getDataFileSavePath() {
        // The style's toString and the full market, "cn." prefix included, form the path, with
        // market and code joined without a separator. For example, with market "cn.sh", code
        // "600000" and a style whose toString is "KLine_Day", the path is
        // filesDir/trader/klinedata/tougu/KLine_Day/cn.sh600000.zj.
        return new File(getContext().getFilesDir(), String.format(DATA_SAVE_PATH, "tougu",
                curDiagramStyle.toString(), m_strStockMarket + m_strStockCode)).getPath();
    }

    // ------------------------------------------------------------------ push

    /** Makes the callbacks of the stock's push messages; subclasses add their own and call this. */
    protected void initPushCallBack() {
        // Each callback fills the screen only while the fragment is added, so a push that arrives
        // after detach touches no views.
        snapshotCallback = new SnapshotCallback() {
            @Override
            public boolean call(SnapshotMessage message) {
                if (isAdded()) {
                    fillSnapshot(message);
                }
                return false;
            }
        };
        stockInfoCallBack = new StockInfoCallback() {
            @Override
            public boolean call(StockInfoMessage message) {
                if (isAdded()) {
                    fillStockInfo(message);
                }
                return false;
            }
        };
        snapshotCalcCallback = new SnapshotCalcCallback() {
            @Override
            public boolean call(SnapshotCalcMessage message) {
                if (isAdded()) {
                    fillSnapshotCalc(message);
                }
                return false;
            }
        };
    }

    /**
     * Called from onActivityCreated and again from each getPushStockData before subscribing.
     */
    protected void addPushCallBack() {
        levelTwoMessageLisener.addSpecialKlineMinCallback(specialKlineMinCallback);
        levelTwoMessageLisener.addQuoteInfoCallback(quoteInfoCallback);
        levelTwoMessageLisener.addSnapshotCallback(snapshotCallback);
        levelTwoMessageLisener.addStockInfoCallBack(stockInfoCallBack);
        levelTwoMessageLisener.addSnapshotCalcCallback(snapshotCalcCallback);
    }

    protected void fillSnapshot(SnapshotMessage message) {
        // Only stored in the base; the subclasses update the views from it.
        snapshotMessage = message;
    }

    protected void fillStockInfo(StockInfoMessage message) {
    }

    protected void fillSnapshotCalc(SnapshotCalcMessage message) {
    }

    /** Subscribes to the stock's quote push (once while shown). */
    public void getPushStockData() {
        // The market, type and code must all be non-empty. Otherwise nothing happens and
        // hasSendPushData stays false.
        if (TextUtils.isEmpty(m_strStockMarket) || TextUtils.isEmpty(m_strStockType) || TextUtils.isEmpty(m_strStockCode)) {
            return;
        }
        // Set before the request, so a visibility change during the call does not subscribe a
        // second time.
        hasSendPushData = true;
        addPushCallBack();
        PushMessageControl.getIns().getStockQuickData(m_strStockMarket, m_strStockType, m_strStockCode, levelTwoMessageLisener);
    }

    public void cancelPushStockData() {
        // The flag is cleared even when market or code is empty; the socket push is closed only
        // when both are present.
        hasSendPushData = false;
        if (!TextUtils.isEmpty(m_strStockMarket) && !TextUtils.isEmpty(m_strStockCode)) {
            PushMessageControl.getIns().closeSocketPush(m_strStockMarket, m_strStockCode);
        }
    }

    // ------------------------------------------------------------------ events between quote screens

    private void postRegular(int eventId, Object data) {
        // The sender is this instance's toString, which subscribers compare to skip their own
        // events.
        QuotationRegularBean bean = new QuotationRegularBean();
        bean.setSender(this.toString());
        bean.setData(data);
        // Posted on the shared bus, so every subscribed quote screen receives it, this one
        // included.
        JRJRxBus.getInstance().post(new JRJUserEvent(eventId, bean));
    }

    private void subscribeEvents() {
        // Receives every JRJUserEvent on the bus and handles it on the main thread, because the
        // handlers touch views.
        eventSubscription = JRJRxBus.getInstance().toObservable(JRJUserEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JRJUserEvent>() {
                    @Override
                    public void call(JRJUserEvent event) {
                        // Events that arrive before the views exist are dropped.
                        if (rootView == null) {
                            return;
                        }
                        Object value = event.getValue();
                        // A value that is not a QuotationRegularBean gives a null bean, and then
                        // fromOther is false.
                        QuotationRegularBean bean = value instanceof QuotationRegularBean ? (QuotationRegularBean) value : null;
                        // True only when a bean names a sender other than this instance.
                        boolean fromOther = bean != null && !AbstractQuotationFragment.this.toString().equals(bean.getSender());
                        switch (event.getId()) {
                            // Handled whatever the sender and whether or not a bean is present.
                            case 19:
                                updateOnStyleSettingChanged();
                                break;
                            // Main and sub guide changes from this screen were already applied
                            // locally by the click, so only events from other screens are applied.
                            case 21:
                                if (fromOther) {
                                    updateOnMainGuideRegularChanged(bean);
                                }
                                break;
                            case 22:
                                if (fromOther) {
                                    updateOnGuideRegularChanged(bean);
                                }
                                break;
                            // These handlers get the bean as it is, which may be null and may come
                            // from this screen.
                            case 23:
                                updateOnPageRegularChanged(bean);
                                break;
                            case 32:
                                onQuotationChipCalculatorComplete();
                                break;
                            case 33:
                                onDeployCloseStatusChanged(bean);
                                break;
                            default:
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Bus errors are only printed.
                        throwable.printStackTrace();
                    }
                });
    }

    /** Hook: the style settings (enabled sub guides, adjustment, MA lines) were changed. */
    protected void updateOnStyleSettingChanged() {
        // Acts only on a KLineView that has data and only when the MA setting differs from what
        // the view draws.
        if (kLineView instanceof KLineView && kLineView.isDrawMaOnExchangeMainStyle() != styleSetting.isMaAlwaysEnable()
                && kLineView.getDatas() != null) {
            kLineView.setDrawMaOnExchangeMainStyle(styleSetting.isMaAlwaysEnable());
            kLineView.setData(kLineView.getDatas()); // the MA lines are worked out with the bars
        }
    }

    /**
     * Empty hooks for the bus events; the subclasses fill the ones they need.
     */
    protected void updateOnMainGuideRegularChanged(QuotationRegularBean data) {
    }

    protected void updateOnGuideRegularChanged(QuotationRegularBean data) {
    }

    protected void updateOnPageRegularChanged(QuotationRegularBean data) {
    }

    protected void onQuotationChipCalculatorComplete() {
    }

    protected void onDeployCloseStatusChanged(QuotationRegularBean bean) {
    }

    /** Hook: the user's quote level (five or ten levels) changed. */
    protected void onChangeLevel() {
    }

    /** Hook: the user logged in or out. */
    protected void onLoginChanged() {
    }

    // ------------------------------------------------------------------ helpers

    protected void toLoginPage(int from) {
        // Opens the login screen by its class name string, passing the caller's code as the "from"
        // extra.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(getContext(), "com.tech.galvetec.ui.activity.LoginActivity");
        intent.putExtra("from", from);
        startActivity(intent);
    }

    protected void showAlert(String message) {
        // No dialog is shown without an activity or while it is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One positive button with no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", null).show();
    }

    protected void dismissAllDialog(Dialog... dialogs) {
        // Null dialogs and dialogs not showing are skipped.
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    public int getScreenW() {
        // Read at each call, so after a rotation it gives the new width in pixels.
        return getResources().getDisplayMetrics().widthPixels;
    }
}
