/*
 * Shows one security's quote screen. In portrait it is a list whose first row holds the price
 * details, the chart tabs and the quote panels, followed by news, notices or F10 rows, or
 * constituent rankings for an index; in landscape it is a full-screen chart. Chart data comes over
 * HTTP in pages driven by the cursors kLineMaxId, kLineGuidMaxId and funNetPriceMaxId. Live
 * snapshots, the order book, trades and minute bars come from a quote subscription opened in
 * onStart and closed in onStop, and reach SnapshotReceiver as local broadcasts. Presenter and
 * socket results are funnelled through updateHandler, which updates the backing lists and redraws
 * the adapter. The portrait chart views, v_kView, v_mView, vMinChartView and vTableTvs, exist only
 * after StocksMinChartAdapter has inflated its header row, and a bottom bar chosen by an intent
 * flag drives buy, sell, watchlist and alert requests that setData settles by tag.
 */
package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.F10JasonFactory;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.minchart.SSConnectMgrService;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.JsonFavoriteBody;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.tougu.StockOpinionListBean;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.presenter.IMinChartPresenter;
import com.quanorio.tougu.presenter.INewsPresenter;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.IStyle;
import com.quanorio.tougu.stock.LocalData;
import com.quanorio.tougu.stock.PriceData;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.KlineMinExtMessage;
import com.quanorio.tougu.tools.recvmsgs.StockInfoMessage;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.clicktowin.model.SellBean;
import java.util.List;
import java.util.TimerTask;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeRecordMessage;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.stock.StyleWhite;
import com.quanorio.tougu.utils.StringUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.clicktowin.activity.ClickBuyModifysActivity;
import com.tech.galvetec.clicktowin.activity.SellConfirmActivity;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BuyStocksActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.StockPriceRemindSettingActivity;
import com.tech.galvetec.ui.activity.TalkStockActivity;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import android.graphics.Color;
import com.quanorio.tougu.stock.CustomListening;
import com.quanorio.tougu.stock.EventArgs;
import com.quanorio.tougu.stock.KLineData;
import com.quanorio.tougu.tools.ReceiveMsgListener;
import com.quanorio.tougu.tools.SendMessage;
import com.quanorio.tougu.tools.UnConnSendMessage;
import com.quanorio.tougu.utils.Function;
import java.io.File;
import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.utils.next.TimeUtil;
import java.util.Iterator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import org.json.JSONArray;
import org.json.JSONObject;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import com.quanorio.tougu.events.NetworkReconnected;
import com.quanorio.tougu.log.Logger;
import com.tech.galvetec.bean.HangqingDetailsDataBean;
import com.tech.galvetec.bean.OptionalStockEvent;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.Statics;
import com.ypy.eventbus.EventBus;
import org.apache.http.message.BasicNameValuePair;
import android.content.BroadcastReceiver;
import com.quanorio.tougu.tools.recvmsgs.LoginMessage;
import com.quanorio.tougu.tools.recvmsgs.QuoteInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeScaleStatMessage;
import com.quanorio.tougu.tools.recvmsgs.UdaInfoMessage;
import com.quanorio.tougu.utils.DateUtils;
import android.widget.GridView;
import android.widget.ScrollView;
import com.quanorio.tougu.tools.views.CapitalFlowsPieView;
import com.quanorio.tougu.tools.views.CapitalGameCylinderView;
import java.text.DecimalFormat;

/**
 * 股票分时/K线图形
 */

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper, AdapterView.OnItemClickListener, StockStartListener {
    private static final String TAG = JRJMinChartActivity.class.getName();
    private static final String priceColPara = "id,stp,lcp,op,np,pl,hlp,hp,lp,tm,ta,sl,tr,ape,tmv,sa1,sp1,sa2,sp2,sa3,sp3,sa4,sp4,sa5,sp5,ba1,bp1,ba2,bp2,ba3,bp3,ba4,bp4,ba5,bp5";
    // Both are created lazily in onStart and then reused, so the receiver registered there is the
    // same instance that onStop unregisters, and the action list is built only once per activity.
    private IntentFilter intentFilter;
    private SnapshotReceiver snapshotReceiver;
    // Read from a dimension resource in onCreate; StocksMinChartAdapter subtracts it from a third
    // of the screen width when it computes the start offset of the sliding arrow under the info
    // tabs.
    private float arrowWid = 0.0f;

    // The literal loadType values used with the presenters follow this pairing: 1 means a first
    // page, which clears the target list before adding (see fillOpinionData and message 11), and 2
    // means load-more, which only appends.
    private static final int TYPE_FIRSTLOAD = 1;
    private static final int TYPE_LOADMORE = 2;

    public static final int TYPE_MINCHART = 0;
    public static final int TYPE_F10 = 1;
    public static final int TYPE_INFO = 2;
    public static final int TYPE_BS_QUEUE = 3;
    public static final int TYPE_NOTICE = 4;

    private static final String[] CHART_NAME = { "分时", "日K", "周K", "月K" };

    // F10 栏目标题及说明
    private static String[][] newF10 = {
            { "大事提醒", "最近分红融资、最近限售解禁、最近交易数据" },
            { "概念解读", "所属热门概念解读" },
            { "机构观点", "投资评级" },
            { "公司资料", "公司资料、题材概念、公司高管" },
            { "同行比较", "行业地位、同行业排名" },
            { "财务数据", "主要指标、利润表、资产负债表、现金流量表" },
            { "股本股东", "股本结构、限售解禁、股东户数、十大股东" },
            { "经营分析", "主营收入构成：按产品、按行业、按地区" } };

    private RelativeLayout inquiryLayout;
    private Button inquiryTv;// 盘口行情
    private TextView tabTradeMxTv;// 成交明细
    private TextView tabFivePriceTv;// 五档盘口

    private LinearLayout mInfoLayout;


    private LinearLayout alarmLayout;// 指标预警


    private LinearLayout mHLayout, mVLayout;

    // When false, a refresh message (what 0) also reloads the info list, giving constituent gains
    // for an index and the opinion search otherwise; requstKData shows the wait indicator only
    // while this is false.
    protected boolean isAutoRefleshRequest = false;
    // Set to true by requstKData and cleared by processRetData when a minute or K-line body
    // arrives, and by showInfo when an error is reported.
    private boolean isRequesting = false;
    String todayStr;
    // updateHandler switches on the raw numbers; these names give their roles: 0 refresh request,
    // 1 parse quote text, 5 and 8 redraw after chart data, 6 toast, 9 news, 11 notices, 12 to 14
    // the three constituent rankings.
    protected static final int HANDLER_REQUEST_DATA = 0;
    protected static final int HANDLER_FILL_DATA = 1;
    protected static final int HANDLER_UPDATE_VIEW = 2;
    protected static final int HANDLER_SHOW_ERROR = 3;
    protected static final int HANDLER_REQUEST_DATA2 = 4;
    protected static final int HANDLER_FILL_CHART = 5;
    protected static final int HANDLER_TOASK_ERROR = 6;
    protected static final int HANDLER_FILL_KLINE = 8;
    protected static final int HANDLER_FILL_INFO = 9;
    protected static final int HANDLER_FILL_F10 = 10;// 大事提醒
    protected static final int HANDLER_FILL_NOTICE = 11;// 公司公告
    protected static final int HANDLER_CFG_INC = 12;// 涨速前三
    protected static final int HANDLER_CFG_SLIDE = 13;// 涨幅排名前三
    protected static final int HANDLER_CFG_TURNOVER = 14;// 换手率前三
    protected static final int HANDLER_WEBVIEW_LOAD = 501;
    // Number of decimals used to format prices: 2 by default and 3 in the cases getStockDecimalNum
    // recognises; it is recomputed whenever the stock changes, in onCreate and in onNewIntent.
    private int DecimalNum = 2;
    private String m_strInfoContent;
    private String m_strNoticeContent;// 公司公告
    private String m_strReportContent;

    private int requestNewsListId;
    private int requestNoticeListId;
    private int requestReportListId;

    // The landscape charts are created once in findHorizontalViews; vMinChartView and vKlineView
    // are the instances the adapter header inflates or creates, and they stay null until that row
    // is bound.
    private TgMinChart hMinChartView, vMinChartView;
    private TgKLine hKlineView, vKlineView;
    private View mMinChart;


    // Static, so the sub-chart indicator picked in one instance is the starting indicator for the
    // next instance created in the same process; onCreate applies it to h_kView through
    // changeGuide.
    public static Stock.GuideStyle guideStyle = Stock.GuideStyle.VOLUMN;// 副图指标 默认显示成交量

    private LinearLayout addLayout, buyLayout, sellLayout;


    
    private LinearLayout mockLinearLayout;

    private LinearLayout hWholeChartLayout;


    // kLocalData is refilled with the current K-line items and priceData after each successful
    // K-line page and serialized to the cache file that loadDataFromLocalFile reads when there is
    // no connection.
    private LocalData mLocalData;
    private LocalData kLocalData;

    private TextView HstockPriceTv;

    private TextView HstockDiffTv;

    private TextView HstockRangeTv;

    private TextView HstockCodeTv;

    private TextView HstockNameTv;

    private TextView HstockH1C1Tv;
    private TextView HstockH1C1TitleTv;

    private TextView HstockH1C2Tv;

    private TextView HstockH1C3Tv;
    private TextView HstockH1C3TitleTv;

    private TextView HstockH2C1Tv;
    private TextView HstockH2C1TitleTv;

    private TextView HstockH2C2Tv;

    private TextView tv_k_date, tv_k_open, tv_k_close, tv_k_high, tv_k_low, tv_k_diffrate;


    // The h_ views are created in onCreate for the landscape layout; the v_ views are created by
    // StocksMinChartAdapter when it first inflates the header row, and any call that uses them
    // before that point meets null.
    private StockView v_kView, h_kView;
    private FundNetValueView v_mView, h_mView;

    private IStyle iStyle;
    // True only when the stock type is exactly "i"; it switches the info tabs to constituent
    // rankings, relabels header fields and hides the order-book and trade-detail parts.
    private boolean isIndex = false;
    private boolean isChoose;
    // Selected chart tab: 0 intraday, 1 to 3 day, week and month K-lines, 4 five-day intraday, 5
    // fund net value; the socket-only tabs also set 6. It indexes hTableTvs and tabTvs for
    // highlighting and chooses which chart the layouts show.
    private int chartIndex = 0;

    private ViewFlipper mViewFirstFlipper;


    // Built the first time showPopWindow runs and reused afterwards; popWindOnclick dismisses it
    // on every pick, and onConfigurationChanged dismisses it when returning to portrait.
    private PopupWindow mPopButtonWin;

    // Only stopRefresh touches this task, cancelling it and clearing the reference so a second
    // call does nothing.
    private TimerTask aTimerTask;

    private LinearLayout ly_talkstock, ly_alterstock, ly_addchoose, ly_buy, ly_actualsell, ly_float_profitand_loss;
    private TextView tv_addchoose, tv_buy, tv_actualsell, tv_float_profitand_loss;
    // Text color given to the price when fillData sees a halted or unlisted security, in place of
    // the up/down color.
    private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
    private String m_strStockCode;
    private String m_strStockName;
    // Defaults used when the intent gives no market or type; getMarketType, getIntegerStockMarket,
    // getSecurityMarketType and getStockDecimalNum all derive their results from these two
    // strings.
    private String m_strStockMarket = "cn.sh";
    private String m_strStockType = "s";
    private HqInterface.MarketType marketType;
    private LinearLayout m_ly_doBuy;
    private LinearLayout chartTypeLayout;

    private View myFootView;

    HqInterface.DayTimeLine totalTimelineList;

    HqInterface.Snapshot snapshot;

    // The most recent trade records, capped at 30 by SnapshotReceiver and replaced wholesale
    // through fillTradeDetail; TradeMxAdapter reads this field directly for both trade lists.
    private HqInterface.TradeDetailList tradeDetailList;

    private List<String> rightlist;

    private SSConnectMgrService ssConnectMgr;
    // Restored from the K-line cache file when data is loaded offline and saved back with each
    // K-line page.
    private PriceData priceData;//成交明细使用

    StocksMinChartAdapter m_adapter = null;
    XListView m_listView;

    private Button m_btn_doBuy = null;
    // Backing list for news rows; the news rows in getView read entry p - 1 for list position p
    // because row 0 is the header.
    private List<NewsSearchResult.HitItem> searchNewsList;//资讯


    // These fields hold the last socket results; clearData nulls them, together with spi, when the
    // screen is destroyed or reused for another stock.
    F10JasonFactory mF10JasonFactoryData;
    KlineBody kData;
    RtBody minData;
    // Shared quote state. fillData creates it from quote text, SnapshotReceiver creates it lazily
    // and mutates it in place on each broadcast, the adapter displays it, and GridViewAdapter and
    // the level-2 rows read its price and first quote levels.
    StockPriceInfo spi;
    // Latest static-info broadcast; the header uses it for trading status labels, share counts for
    // market value, and a fallback previous close when the price text is "--".
    StockInfoMessage _stockInfoMessage = null;


    private TextView tv_m_date, tv_m_price, tv_m_diff, tv_m_avg, tv_m_vol;


    private JsonFavoriteBody reqJFBody;


    // Filled by getIntentValue for the flag-2009 bottom bar only and passed on unchanged to the
    // buy-modify and sell-confirm screens.
    private ChooseStockBean m_chooseStock = new ChooseStockBean();
    private SellBean.DataBean sellItem = new SellBean.DataBean();
    private String m_entry_from = "";
    private String actual_stock_type = "";

    // Starts true. The 1085 response sets it from data.valid, the 1031 response clears it outside
    // the allowed trading period, and the doBuy button does nothing while it is false.
    private boolean isCanBuy = true;
    // Filled from the stock_type of the 1044 response and empty until then, so watchlist, alert
    // and talk actions taken before that response carry an empty type.
    private String stockTypeString = "";
    private KlineMinExtMessage klineMinExtMessage;

    private TextView stockNameTv, stockCodeTv, stockPriceTv, stockTimeTv, stockVolTv;//分时五档交易明细

    private StockPriceView stockPriceView;
    // Raw text from onStockPrice; fillData cuts the stock_price object out of it and parses one
    // quote row.
    private String stockPriceStr;

    private ListView listview_guid, listview_right;
    private GuideAdapter guideAdapter;
    private RightAdapter rightAdapter;

    private List<String> guidelist;

    private TextView tv_right_none, tv_right_back, tv_right_prior;


    // The empty-state block inside the footer: showMyFooterView shows the footer and this block,
    // hideEmpty keeps the footer but hides this block, and hideMyFooterView hides the whole
    // footer.
    private View empty;  //数据为空时的显示
    private LinearLayout myFootViewContainer;

    // Only onItemClick reads it, toggling the open state of an F10 row; lableInfoTypeListener and
    // onNewIntent clear it.
    protected List<NewsListItemObj> mListData;


    private LinearLayout kInfoLayout;
    private TextView indexGxTv;//指数贡献

    // Position text passed in by the caller, taken from the sell detail's profit in getIntentValue
    // and shown after the floating profit label.
    private String m_summoney;//明股实盘外面传进来的仓位

    private LinearLayout tab_market;


    // Set only inside getStockDecimalNum, and only for the two fund type strings it recognises; it
    // swaps the five-day tab for the net-value tab and relabels the header fields.
    private boolean isFund = false;

	// Relative path format under getFilesDir(): the three %s become a fixed folder name, the
	// diagram style name and market plus code, e.g.
	// trader/klinedata/<folder>/KLine_Day/cn.sh600000.zj.
	private String dataSavePath = "trader/klinedata/%s/%s/%s.zj";

    // hTableTvs holds the six landscape tabs built in findHorizontalViews; vTableTvs is the
    // six-tab array of the adapter header and stays null until that row is inflated.
    private TextView[] hTableTvs = null, vTableTvs = null;

    // The ordinal matches the tabMidTvs index, NEWS 0, NOTICE 1 and F10 2, and the adapter
    // highlights tabMidTvs[ordinal] to mark the active tab.
    private enum INFOTYPE_INDEX {
        NEWS, NOTICE, F10
    }

    private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;


    // The chart style the user last chose; onConfigurationChanged hands it to doClick to restore
    // the chart after rotation, and the cache file path includes its name.
    private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;

    private TextView IndexTv;


    // Presenter callbacks forward their results to updateHandler messages, so list mutation and
    // adapter refresh happen inside handleMessage; only the load-more switch is set directly on
    // the list.
    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {

        @Override
        public void onStockTradeMx(String data) {
        }

        @Override
        public void onStockPrice(String data) {
            stockPriceStr = data;
            updateHandler.sendEmptyMessage(HANDLER_FILL_DATA);
        }

        public void onStockOpinion(List<StockOpinionListBean.StockOpinionItem> mListData) {
            updateHandler.obtainMessage(HANDLER_FILL_INFO, mListData).sendToTarget();
        }

        @Override
        public void onStockNotice(int loadType, List<StockNoticeResult.NoticeItem> mListData) {
            updateHandler.obtainMessage(HANDLER_FILL_NOTICE, loadType, 0, mListData).sendToTarget();
            // A page shorter than 20 items is taken as the last one and turns pull-to-load-more
            // off; a full page of 20 leaves it on. The 20 matches the page size requested in the
            // load-more path.
            if (mListData.size() < 20) {
                m_listView.setPullLoadEnable(false);
            } else {
                m_listView.setPullLoadEnable(true);
            }
        }

        @Override
        public void onStockCFG(String mytype, List<HqInterface.InduSecuritySummary> mListData) {
            // Each ranking kind goes to its own message, "inc" to 12, "slide" to 13 and "turnover"
            // to 14, so the lists stay separate; any other kind is dropped.
            if ("inc".equals(mytype)) {
                updateHandler.obtainMessage(HANDLER_CFG_INC, mListData).sendToTarget();
            } else if ("slide".equals(mytype)) {
                updateHandler.obtainMessage(HANDLER_CFG_SLIDE, mListData).sendToTarget();
            } else if ("turnover".equals(mytype)) {
                updateHandler.obtainMessage(HANDLER_CFG_TURNOVER, mListData).sendToTarget();
            }

        }

        public void onSysnMyStock() {
        }
    };

    private INewsPresenter iNewsPresenter = new INewsPresenter(this) {

        @Override
        public void onSearchResult(int loadType, NewsSearchResult data) {
            // arg1 carries loadType so that message 9 knows whether to replace the news list or
            // append to it; the same short-page rule as for notices turns load-more off.
            updateHandler.obtainMessage(HANDLER_FILL_INFO, loadType, 0, data).sendToTarget();

            if (data.getHits().getHits().size() < 20) {
                m_listView.setPullLoadEnable(false);
            } else {
                m_listView.setPullLoadEnable(true);
            }

        }

    };

    // Switches the price adjustment mode for K-lines between none, backward and forward;
    // getRightType turns the mode into the ex query parameter of both the K-line and the indicator
    // requests.
    private View.OnClickListener RightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_noright) {
                // Clicking the mode that is already active returns at once, so no reload and no
                // label repaint happens.
                if (h_kView.getRightStyle() == Stock.RightStyle.rsNone) return;
                h_kView.setRightStyle(Stock.RightStyle.rsNone);

            } else if (v.getId() == R.id.tv_backright) {
                if (h_kView.getRightStyle() == Stock.RightStyle.rsBack) return;
                h_kView.setRightStyle(Stock.RightStyle.rsBack);

            } else if (v.getId() == R.id.tv_preright) {
                if (h_kView.getRightStyle() == Stock.RightStyle.rsPrior) return;
                h_kView.setRightStyle(Stock.RightStyle.rsPrior);

            }
            // All three labels are grayed and then only the clicked one is painted blue, which
            // keeps exactly one label highlighted.
            tv_right_none.setTextColor(getResources().getColor(R.color.font_727272));
            tv_right_back.setTextColor(getResources().getColor(R.color.font_727272));
            tv_right_prior.setTextColor(getResources().getColor(R.color.font_727272));
            ((TextView) v).setTextColor(getResources().getColor(R.color.font_4c87c6));
            // Both cursors are emptied so the K-line request starts again from the newest page and
            // the indicator request that follows it does the same.
            kLineMaxId = "";
            kLineGuidMaxId = "";
            requestKData_Http(h_kView.getDiagramStyle(), true);

        }
    };


    private ListView listview_trademx;
    private LinearLayout actualLinearLayout;
    private TradeMxAdapter tradeMxAdapter;
    // Paging cursors, empty for the first page. After each page they take the id of the first
    // element of the returned list and are sent as minId on the next request.
    String kLineGuidMaxId, kLineMaxId;//k线的禅头部和下部


    private final int lableMidColor = 0xff3686d6;

    // A positive timeLineMaxId makes requestMinData_Http append incoming minute bars instead of
    // rebuilding the chart. It is set to the bar count of _klineMinMessage after each run and
    // reset to 0 wherever the intraday chart is cleared.
    int timeLineMaxId = 0; // http请求时分钟线数据的结束id
    // 0 means the first net-value page; afterwards it holds the date of the last item of the
    // previous page parsed as an integer, which the next request sends as minId.
    int funNetPriceMaxId = 0; // http请求时K线数据的guid结束id
    private boolean isLandscape = false;
    // True while the intraday crosshair is shown (OnAction type 102); fillData then leaves the
    // landscape volume text as it is.
    private boolean isShowPlumbMin = false;

    // Maps the pop-up grid cells to indicator indexes on hKlineView and sets the label text. The
    // index order differs from the grid order: R1C3 is 3, R2C1 is 2, R2C2 is 5 and R2C3 is 4.
    private View.OnClickListener popWindOnclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Any pick closes the pop-up first, so it never stays open after a choice.
            if (mPopButtonWin != null && mPopButtonWin.isShowing()) {

                mPopButtonWin.dismiss();

            }
            if (hKlineView != null) {
                if (v.getId() == R.id.stockPopWinR1C1Item) {
                    hKlineView.setZBIndex(0);
                    IndexTv.setText("VOL");
                } else if (v.getId() == R.id.stockPopWinR1C2Item) {
                    hKlineView.setZBIndex(1);
                    IndexTv.setText("MACD");
                } else if (v.getId() == R.id.stockPopWinR1C3Item) {
                    hKlineView.setZBIndex(3);
                    IndexTv.setText("RSI");
                } else if (v.getId() == R.id.stockPopWinR2C1Item) {
                    hKlineView.setZBIndex(2);
                    IndexTv.setText("KDJ");
                } else if (v.getId() == R.id.stockPopWinR2C2Item) {
                    hKlineView.setZBIndex(5);
                    IndexTv.setText("W&R");
                } else if (v.getId() == R.id.stockPopWinR2C3Item) {
                    hKlineView.setZBIndex(4);
                    IndexTv.setText("BOLL");
                } else if (v.getId() == R.id.stockPopWinR3C1Item) {
                    hKlineView.setZBIndex(6);
                    IndexTv.setText("VR");
                }
            }

        }

    };

    // Shared handler for the landscape chart tabs and the portrait quote panel tabs. Chart
    // branches set chartIndex and curDiagramStyle, reset the chart and its cursor and start a
    // request, then fall through to the common tail that highlights hTableTvs[chartIndex] and
    // relays out the chart area. Panel tabs and the indicator button return before that tail.
    private View.OnClickListener HBottomLableListener = new View.OnClickListener() {// 图表标签点击事件

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.HBottomTabTextView1) {// 分时
                timeLineMaxId = 0;
                chartIndex = 0;
                curDiagramStyle = Stock.DiagramStyle.MLine;
                // The chart that is cleared follows the current orientation, because only one of
                // hMinChartView and vMinChartView is on screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hMinChartView.clearData();
                    hMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
                } else {
                    vMinChartView.clearData();
                    vMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
                }

                // h_kView is set to None so that a later click on a K-line tab sees a change of
                // style and reloads instead of returning early.
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
                // The first-page request is posted to run on a later main-thread turn, after this
                // handler has finished updating the tabs and the layout.
                new Handler().post(new Runnable() {

                    @Override
                    public void run() {
                        requestMinData_Http(true, null);
                    }
                });
            } else if (v.getId() == R.id.HStocksTabTextView5) {// 5日
                // The five-day branch only resets state and switches the chart type; it sends no
                // request of its own.
                chartIndex = 4;
                timeLineMaxId = 0;
                curDiagramStyle = Stock.DiagramStyle.FiveMLine;
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    hMinChartView.clearData();
                    hMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
                } else {

                    vMinChartView.clearData();
                    vMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
                }
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
            } else if (v.getId() == R.id.HStocksTabTextView9) {// 净值
                chartIndex = 5;
                funNetPriceMaxId = 0;
                curDiagramStyle = Stock.DiagramStyle.FundLine;
                // setHViewData puts h_mView into the chart area before the first net-value page is
                // requested with cursor 0.
                setHViewData();
                h_kView.setDiagramStyle(Stock.DiagramStyle.None);
                minData = null;
                requestNetValue_Http();
            } else if (v.getId() == R.id.HBottomTabTextView2) {// 日K

                chartIndex = 1;


                curDiagramStyle = Stock.DiagramStyle.KLine_Day;
                // The reload happens only when switching from another period: the view is marked
                // not fully loaded, the socket sub-type is set, the chart and both cursors are
                // emptied, and the newest page is requested with a dialog.
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Day) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    mSubReqType = 1;
                    clearKLineData();

                    kData = null;
                    kLineMaxId = "";
                    kLineGuidMaxId = "";
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Day);
                    setHViewData();
                    requestKData_Http(Stock.DiagramStyle.KLine_Day, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView3) {// 周K
                chartIndex = 2;
                curDiagramStyle = Stock.DiagramStyle.KLine_Week;
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Week) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    mSubReqType = 2;
                    setHViewData();
                    clearKLineData();
                    kData = null;
                    kLineGuidMaxId = "";
                    kLineMaxId = "";
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Week);
                    requestKData_Http(Stock.DiagramStyle.KLine_Week, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView4) {// 月K
                chartIndex = 3;

                curDiagramStyle = Stock.DiagramStyle.KLine_Month;
                if (h_kView.getDiagramStyle() != Stock.DiagramStyle.KLine_Month) {
                    ((KLineView) h_kView).setAllLoaded(false);
                    setHViewData();
                    clearKLineData();
                    kLineGuidMaxId = "";
                    kLineMaxId = "";
                    mSubReqType = 3;
                    kData = null;
                    h_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Month);
                    requestKData_Http(Stock.DiagramStyle.KLine_Month, true);
                }
            } else if (v.getId() == R.id.HBottomTabTextView5) {

                chartIndex = 4;
                mSubReqType = 6;
                kData = null;
                requstKData();
            } else if (v.getId() == R.id.HBottomTabTextView6) {
                chartIndex = 5;
                mSubReqType = 8;
                kData = null;
                requstKData();
            } else if (v.getId() == R.id.HBottomTabTextView7) {

                chartIndex = 6;
                mSubReqType = 9;
                kData = null;
                requstKData();

            } else if (v.getId() == R.id.HBottomTabTextView8) {
                // The indicator button opens the pop-up only while a K-line is shown (chartIndex
                // not 0) and always returns before the tab highlighting below.
                if (chartIndex != 0) {
                    showPopWindow();

                }
                return;
            } else if (v.getId() == R.id.VStocksTradeMxTv) {// 交易明细
                // The two panel tabs only swap the five-level view and the trade-detail layout and
                // recolor their own tabs; they return early so chart state is untouched.
                stockPriceView.setShowFive(false);

                stockPriceView.setVisibility(View.GONE);
                findViewById(R.id.mx_layout).setVisibility(View.VISIBLE);
                Resources resouce = getResources();
                tabTradeMxTv.setBackgroundColor(0xffffffff);
                tabFivePriceTv.setBackgroundColor(resouce.getColor(R.color.gray2));
                return;
            } else if (v.getId() == R.id.VStocksFiveTv) {// 五档
                stockPriceView.setVisibility(View.VISIBLE);
                findViewById(R.id.mx_layout).setVisibility(View.GONE);
                stockPriceView.setShowFive(true);
                Resources resouce = getResources();
                tabFivePriceTv.setBackgroundColor(0xffffffff);
                tabTradeMxTv.setBackgroundColor(resouce.getColor(R.color.gray2));
                return;
            }

            // Focus background and dark text go to the tab at chartIndex, the normal background
            // and gray text to the rest.
            for (int i = 0; i < hTableTvs.length; i++) {
                if (i == chartIndex) {
                    hTableTvs[i].setTextColor(0xff1f1f1f);
                    hTableTvs[i]
                            .setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
                } else {
                    hTableTvs[i]
                            .setBackgroundResource(R.drawable.jrj_stock_chart_bg);
                    hTableTvs[i].setTextColor(0xff777777);
                }
            }

            if (hKlineView != null) {
                // Hides the K-line crosshair so that a readout from the previous chart is not kept
                // across a tab switch.
                hKlineView.isShowPlumb = false;
            }

            setHViewData();

            setHVolBtnState();
            setHTitleViewState();
        }
    };
    /**
     * boolean类型。是否是我的自选股
     */
    boolean isMyStockFlag = false;

    /**
     * 用于更新界面
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Main-thread sink for background results; the case numbers match the HANDLER_
            // constants. Each list case updates its backing list, toggles the empty footer only
            // when that list belongs to the active info tab, and then refreshes the adapter.
            switch (msg.what) {
                case 0: {
                    // Only the intraday tab re-requests chart data on a refresh; the other chart
                    // branches are empty, so K-lines reload only through tab clicks and scrolling.
                    if (chartIndex == 0)
                        requestMinData_Http(false, null);
                    else if (chartIndex == 4) {

                    } else if (chartIndex == 1) {

                    } else if (chartIndex == 2) {

                    } else if (chartIndex == 3) {

                    }

                    // On a manual refresh the info list is reloaded as well: constituent gains for
                    // an index, the first opinion page otherwise.
                    if (!isAutoRefleshRequest) {
                        if (isIndex) {
                            requestStockCFG("inc");
                        } else
                            requestOpinionList();
                    }
                    break;
                }
                case 1:

                    fillData();
                    break;
                case 6:
                    showToast((String) msg.obj);
                    break;
                // Messages 5 and 8 follow chart results; they redraw the list so that the header
                // row shows the new chart data.
                case 5: {
                    closeWait();
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 8: {
                    closeWait();
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 9: {

                    // arg1 is the loadType, 1 to replace and 2 to append. The footer decision then
                    // looks at the whole news list, so an empty load-more page does not show the
                    // empty message while older news remains.
                    if (msg.obj != null) {


                        fillOpinionData(msg.arg1, (NewsSearchResult) msg.obj);
                    }

                    if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {


                        if (searchNewsList.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关新闻");
                    } else if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                    }

                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 11: {
                    if (msg.obj != null) {

                        // Only a first page (arg1 == 1) clears the notices before the new page is
                        // appended, so load-more pages add up.
                        if (msg.arg1 == 1)
                            mNoticeList.clear();
                        mNoticeList.addAll((List<StockNoticeResult.NoticeItem>) msg.obj);
                    }

                    if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                        if (mNoticeList.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关公告");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 12: {
                    // Constituent rankings are replaced wholesale (clear, then add) with no
                    // paging; 12 belongs to the NEWS tab, 13 to NOTICE and 14 to F10 when the
                    // footer is toggled.
                    if (msg.obj != null) {
                        mCfgInc.clear();
                        mCfgInc.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }

                    if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {


                        if (mCfgInc.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }

                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 13: {
                    if (msg.obj != null) {
                        mCfgSlide.clear();
                        mCfgSlide.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }
                    if (infoTypeIndex == INFOTYPE_INDEX.NOTICE) {


                        if (mCfgSlide.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }
                case 14: {
                    if (msg.obj != null) {
                        mCfgTurnover.clear();
                        mCfgTurnover.addAll((List<HqInterface.InduSecuritySummary>) msg.obj);
                    }
                    if (infoTypeIndex == INFOTYPE_INDEX.F10) {


                        if (mCfgTurnover.size() > 0)
                            hideMyFooterView();
                        else showMyFooterView("暂时没有相关内容");
                    }
                    if (m_adapter != null)
                        m_adapter.notifyDataSetChanged();
                    break;
                }

                default:
                    break;
            }
        }

    };

    // Accumulates every minute bar of the day across broadcasts; onStart sets it back to null so
    // each visible session rebuilds the day from fresh data.
    private HqInterface.DayTimeLine.Builder dtlBuilder = null;

    // Sub-request type for the socket K-line call, OR-ed into its request argument in requstKData;
    // tab clicks set it to the value of the chosen period.
    private int mSubReqType = 1;
    // When true, the next bind of the adapter header re-evaluates the five-level panel visibility
    // and resets the arrow position, then clears this flag so later binds skip that work.
    private boolean isOnNewintent = false;

    public JRJMinChartActivity() {

    }




    private int m_nPagesize = 20;		//每页记录的条数
    private int m_nPageIndex = 1;

    // Running total of news hits added by fillOpinionData; the info tab switch and onNewIntent set
    // it back to 0.
    private int mOpinionSize = 0;
    private List<StockNoticeResult.NoticeItem> mNoticeList = new ArrayList<StockNoticeResult.NoticeItem>();
    private List<HqInterface.InduSecuritySummary> mCfgInc = new ArrayList<HqInterface.InduSecuritySummary>();
    private List<HqInterface.InduSecuritySummary> mCfgSlide = new ArrayList<HqInterface.InduSecuritySummary>();
    private List<HqInterface.InduSecuritySummary> mCfgTurnover = new ArrayList<HqInterface.InduSecuritySummary>();
    SimpleDateFormat formatR = new SimpleDateFormat("MM-dd HH:mm");
    SimpleDateFormat formatRH = new SimpleDateFormat("HH:mm");
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // Used once in onCreate to format today and yesterday as yyyy-MM-dd from the device clock.
    SimpleDateFormat formatDay = new SimpleDateFormat("yyyy-MM-dd");

    SimpleDateFormat formatFund = new SimpleDateFormat("yyyyMMddHHmmss");
    String yestodayStr = "";
    int timeStrLen = "2013-07-23 09:36:00".length();

    // Minute bars received since onStart, merged across broadcasts; its size becomes timeLineMaxId
    // after each chart update.
    private SpecialKlineMinMessage _klineMinMessage = null;
    // Index 0 holds the latest entrust detail with a negative level and feeds the sell grid; index
    // 1 holds the latest of the others and feeds the buy grid.
    private EntrustDetailMessage[] entrustDetailMessages = new EntrustDetailMessage[2];
    private List<TradeRecordMessage.TradeRecord> tradeRecordList = new ArrayList<TradeRecordMessage.TradeRecord>();
    // Sets up the screen for the stock given by a view URI or by extras. The landscape chart views
    // are created before any lookups because findHorizontalViews attaches listeners to them. The
    // stock is then resolved, the decimals and the fund flag are derived, the list and adapter are
    // built, and message 0 starts the first load. The bottom bar and its detail request follow the
    // intent flag.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_stocks_jrjminchart);
        Bundle bundle=getIntent().getExtras();
        priceData = new PriceData();
        mLocalData = new LocalData();
        kLocalData = new LocalData();

        iStyle = new StyleWhite();
        h_kView = new KLineView(getContext(), iStyle);
        ((KLineView)h_kView).changeGuide(guideStyle);
        h_mView = new FundNetValueView(getContext(), iStyle);

        stockPriceView = (StockPriceView) findViewById(R.id.stockPrice5View);
        tabFivePriceTv = (TextView) findViewById(R.id.VStocksFiveTv);
        // Level type 2 labels the order-book tab as ten levels; any other level uses five.
        if (UserInfo.getInstance().getLevelType() == 2) {
            tabFivePriceTv.setText("十档");
        } else {
            tabFivePriceTv.setText("五档");
        }
        // opened from outside (ACTION_VIEW) the intent may carry no extras
        final int isActualMarketFlag = bundle != null ? bundle.getInt("is_actual_market", 0) : 0;
        mockLinearLayout=(LinearLayout)findViewById(R.id.ll_mock_trading_bottom);
        actualLinearLayout=(LinearLayout)findViewById(R.id.ll_actual_market_bottom);
        // Flag value 2009 shows the actual-market bottom bar and reads the extra intent data, 2010
        // hides both bars, and any other value, including a missing one, shows the mock trading
        // bar. The same flag later decides which detail request is sent.
        if (isActualMarketFlag == 2009) {
            // 实盘详情底部布局
            // add this activity to the app manager
            AppManager manager = AppManager.getAppManager();
            manager.addActivity(this);
            actualLinearLayout.setVisibility(View.VISIBLE);
            mockLinearLayout.setVisibility(View.GONE);
            getIntentValue();
            m_ly_doBuy = (LinearLayout) findViewById(R.id.ly_doBuy);
            m_btn_doBuy = (Button) findViewById(R.id.btn_doBuy);
            tab_market = (LinearLayout) findViewById(R.id.tab_market);
            tv_float_profitand_loss = (TextView) findViewById(R.id.tv_float_profitand_loss);
            ly_float_profitand_loss = (LinearLayout) findViewById(R.id.ly_float_profitand_loss);
            ly_actualsell = (LinearLayout) findViewById(R.id.ly_actualsell);
            tv_actualsell = (TextView) findViewById(R.id.tv_actualsell);
            ly_float_profitand_loss.setOnClickListener(this);
            ly_actualsell.setOnClickListener(this);
            // Only the exact operator text changes the sell button label; any other value keeps
            // the label from the layout.
            String opterator=CValueConvert.CString.valueOf(getIntent().getStringExtra("operator"));
            if("修改触发价".equals(opterator)){
                tv_actualsell.setText("修改触发价");
            }

            tv_float_profitand_loss.setText("浮动盈亏" + "  " + m_summoney);
            tv_float_profitand_loss.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(m_summoney)));
            // getIntentValue defaults entry_from to click_sell, so only an explicit click_buy
            // shows the buy button and hides the market tab.
            if (!"click_buy".equals(m_entry_from)) { //入口不是点买详情
                m_ly_doBuy.setVisibility(View.GONE);
                tab_market.setVisibility(View.VISIBLE);

            } else {
                m_ly_doBuy.setVisibility(View.VISIBLE);
                tab_market.setVisibility(View.GONE);
                m_btn_doBuy.setOnClickListener(this);
            }

        }else if(isActualMarketFlag == 2010){
            actualLinearLayout.setVisibility(View.GONE);
            mockLinearLayout.setVisibility(View.GONE);
        }else{
            // 模拟交易底部布局
            actualLinearLayout.setVisibility(View.GONE);
            mockLinearLayout.setVisibility(View.VISIBLE);
            ly_buy = (LinearLayout) findViewById(R.id.ly_buy);
            ly_addchoose = (LinearLayout) findViewById(R.id.ly_addchoose);
            ly_talkstock = (LinearLayout) findViewById(R.id.ly_talkstock);
            ly_alterstock = (LinearLayout) findViewById(R.id.ly_alterstock);
            tv_buy = (TextView) findViewById(R.id.tv_buy);
            tv_addchoose = (TextView) findViewById(R.id.tv_addchoose);
            ly_buy.setOnClickListener(this);
            ly_addchoose.setOnClickListener(this);
            ly_talkstock.setOnClickListener(this);
            ly_alterstock.setOnClickListener(this);
        }

        // 切换五十档
        findViewById(R.id.VStocksFiveTv).setOnClickListener(
                HBottomLableListener);
        tabTradeMxTv = (TextView) findViewById(R.id.VStocksTradeMxTv);
        tabTradeMxTv.setOnClickListener(HBottomLableListener);

        listview_right = (ListView) findViewById(R.id.listView_right);
        listview_guid = (ListView) findViewById(R.id.listView_guide);
        listview_right.setDividerHeight(0);
        listview_guid.setDividerHeight(0);

        listview_right.setVerticalScrollBarEnabled(false);
        listview_guid.setVerticalScrollBarEnabled(false);

        tradeMxAdapter = new TradeMxAdapter();
        listview_trademx = (ListView) findViewById(R.id.lv_trademx);
        listview_trademx.setDividerHeight(0);
        listview_trademx.setAdapter(tradeMxAdapter);
        listview_trademx.setVerticalScrollBarEnabled(false);

        guidelist = new ArrayList<String>();
        guidelist.add("成交量");
        guidelist.add("MACD");
        guidelist.add("KDJ");
        guidelist.add("RSI");

        guideAdapter = new GuideAdapter();
        listview_guid.setAdapter(guideAdapter);
        // Picking an indicator reloads the K-line from the first page, not only the indicator.
        // State and cursors are reset and the K-line request is sent, which asks for the indicator
        // after it succeeds. The old row is grayed by its ordinal, the view switches indicator,
        // and the new row is painted blue.
        listview_guid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                    ((KLineView)h_kView).setAllLoaded(false);
                mSubReqType = 1;
                clearKLineData();
                kData = null;
                kLineMaxId = "";
                kLineGuidMaxId = "";

                requestKData_Http(curDiagramStyle, true);

                LinearLayout ll = (LinearLayout) listview_guid.getChildAt(((KLineView)h_kView).getGuideStyle().ordinal());
                if (ll != null && ll.getChildAt(0) != null)
                    ((TextView)ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_727272));
                h_kView.hideCross();
                if(h_kView.getGuideStyle() != Stock.GuideStyle.values()[position]){
                    ((KLineView)h_kView).changeGuide(Stock.GuideStyle.values()[position]);
                }

                // Volume needs no separate indicator data; other styles are fetched at once for
                // the bars the view already holds, using its current count.
                if (position != Stock.GuideStyle.VOLUMN.ordinal()) {
                    requestGuide_Http(((KLineView)h_kView).getCount());
                }

                ll = (LinearLayout) listview_guid.getChildAt(((KLineView)h_kView).getGuideStyle().ordinal());
                if (ll != null && ll.getChildAt(0) != null)
                    ((TextView)ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_4c87c6));
                // Hides any selected-bar readout and shows the chart type bar again, since the
                // previous selection belongs to the old indicator.
                setH_Title(-1, null);
                // Stored in the static field so later instances of this screen start with the same
                // indicator.
                guideStyle = Stock.GuideStyle.values()[position];
                guideAdapter.notifyDataSetChanged();

            }
        });

        findViewById(R.id.closelayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close button in the landscape layout forces portrait;
                        // onConfigurationChanged then rebuilds the portrait layout.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });

        arrowWid = getResources().getDimension(R.dimen.stock_mid_arrow_wid);
        // todayStr and yestodayStr are computed once here from the device clock, one day apart, in
        // yyyy-MM-dd form.
        Calendar calendar = Calendar.getInstance();
        todayStr = formatDay.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        yestodayStr = formatDay.format(calendar.getTime());

        // Makes the first header bind lay out the five-level panel and the arrow.
        isOnNewintent = true;
        // 从外部打开
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            // A view intent must carry a URI with a non-empty code parameter, or the screen
            // closes. The code is lower-cased; codes starting with sh or sz are looked up by full
            // id, others by code and name, and a found record overrides code, name, type and
            // market. Without a match, the URI values and the field defaults stay.
            Uri uri = getIntent().getData();
            if(uri == null){
                finish();
                return;
            }
            m_strStockName = uri.getQueryParameter("name");
            m_strStockCode = uri.getQueryParameter("code");
            if (StringUtils.isEmpty(m_strStockCode)) {
                finish();
                return;
            }
            m_strStockCode = m_strStockCode.toLowerCase();
            com.quanorio.tougu.bean.Stock ss = null;
            if(m_strStockCode.startsWith("sh") || m_strStockCode.startsWith("sz") ){
                ss = mIMinChartPresenter.getStockFromDbByStockId(m_strStockCode);
            }else{
                ss = mIMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockName);
            }

            if (ss != null) {
                m_strStockCode = ss.getStockCode();
                m_strStockName = ss.getStockName();
                m_strStockType = ss.getType();
                m_strStockMarket = ss.getMarketID();
            }

        } else if (bundle != null) {
                m_strStockName = bundle.getString("stockName");
                // Names longer than 8 characters are cut to their first 8 for the title.
                if(m_strStockName != null && m_strStockName.length() > 8){
                    m_strStockName = m_strStockName.substring(0, 8);
                }
                m_strStockCode = bundle.getString("stockCode");
                if(bundle.containsKey("stockMarket")){
                    // Any market string containing sh becomes cn.sh, otherwise any containing sz
                    // becomes cn.sz; other values are kept as given, and getMarketType then
                    // returns an empty path segment for them.
                    m_strStockMarket = bundle.getString("stockMarket");
                    if(m_strStockMarket.contains("sh"))
                        m_strStockMarket = "cn.sh";
                    else if(m_strStockMarket.contains("sz"))
                        m_strStockMarket = "cn.sz";
                }
                if(bundle.containsKey("stockType")){
                    m_strStockType = bundle.getString("stockType");
                }
                // If name, type or market is still empty, one database lookup fills all three; the
                // code stays as passed.
                if(StringUtils.isEmpty(m_strStockName) || StringUtils.isEmpty(m_strStockType) || StringUtils.isEmpty(m_strStockMarket) ){
                    com.quanorio.tougu.bean.Stock ss = mIMinChartPresenter.getSingleOptimalStockFromDb(null, m_strStockCode, m_strStockName, m_strStockMarket, m_strStockType);
                    if(ss != null){
                        m_strStockName = ss.getStockName();
                        m_strStockType = ss.getType();
                        m_strStockMarket = ss.getMarketID();
                    }
                }
        }

        // Only the exact type string "i" marks an index; for an index the right panel and its
        // divider are hidden and the diagnose button text is cleared.
        if ("i".equals(m_strStockType)) {
            isIndex = true;
        } else {
            isIndex = false;
        }

        if(isIndex){
            findViewById(R.id.right_layout).setVisibility(View.GONE);
            findViewById(R.id.view1).setVisibility(View.GONE);
            titleRight2.setText(null);
        }else{
            titleRight2.setText("诊股");
        }

        setTitle(m_strStockName + "(" + m_strStockCode + ")");
        titleCenter.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

        // Must run before the adapter exists, because it also sets isFund, which the header row
        // and the landscape tabs read.
        DecimalNum = getStockDecimalNum(m_strStockType);

        mListData = new ArrayList<NewsListItemObj>();
        searchNewsList = new ArrayList<NewsSearchResult.HitItem>();
        m_adapter = new StocksMinChartAdapter();
        // FindViews attaches m_adapter to the list, so the adapter has to be created on the line
        // before.
        FindViews();
        InitData();

        // When the activity is created in landscape, the horizontal layout is shown and filled at
        // once, since no rotation callback follows to do it.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVLayout.setVisibility(View.GONE);
            mHLayout.setVisibility(View.VISIBLE);
            findHorizontalViews();
            setHTitleViewState();
            HstockCodeTv.setText(m_strStockCode);
            HstockNameTv.setText(m_strStockName);
            for(int i=0; i<hTableTvs.length; i++){
                if(i == chartIndex){
                    hTableTvs[i].setTextColor(0xff1f1f1f);
                }else{
                    hTableTvs[i].setTextColor(0xff777777);
                }
            }
            setHVolBtnState();
            setHViewData();
        }
        isAutoRefleshRequest = false;
        // Message 0 performs the first load; with isAutoRefleshRequest false it also requests the
        // info list.
        updateHandler.sendEmptyMessage(0);
        // The empty footer is shown until the first news result arrives and message 9 decides
        // again.
        showMyFooterView("暂时没有相关新闻");

        // Pull-to-refresh re-sends message 0. Load-more pages news by using the current list size
        // as the offset, and notices by page index size / 20: with 40 notices the request is for
        // page 2, the third page, because the first page is 0.
        m_listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                    updateHandler.sendEmptyMessage(0);
            }

            @Override
            public void onLoadMore() {

                if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {
                    // searchNewsList is assigned in onCreate, so this asks for more only when at
                    // least one news item is already loaded; an empty list never pages.
                    if (searchNewsList == null || searchNewsList.size() > 0) {
                        try {
                            iNewsPresenter.searchByWords(
                                    2,
                                    URLEncoder.encode(
                                            m_strStockName == null ? null : m_strStockName.replaceAll("\\s+", ""), "utf8"),
                                    searchNewsList.size(), 20);
                        } catch (UnsupportedEncodingException e) {

                        }
                    }
                } else if(infoTypeIndex == INFOTYPE_INDEX.NOTICE){
                    requestNoticeList(2, mNoticeList.size() / 20);
                }
            }

        });

        // The screen registers with the application under a key built from code and name;
        // onNewIntent removes it and registers again under the new key, and onDestroy removes it.
        MyApplication.get().addStockActivity(
                "JRJMinChartActivity_" + m_strStockCode + "_" + m_strStockName,
                this);

        // The detail request follows the bottom-bar flag: 1085 for 2009, none for 2010, and 1044
        // for the mock bar.
        if (isActualMarketFlag == 2009) {
            requestClickStockDetail();
        }else if(isActualMarketFlag == 2010){

        } else {
            requestStockDetail();
        }
    }

    // Called only for the flag-2009 bottom bar. entry_from defaults to click_sell, and m_summoney
    // is filled from the sell detail's profit, staying null when no sell detail was passed.
    public void getIntentValue() {
        m_entry_from = CValueConvert.CString.valueOf(getIntent().getStringExtra("entry_from"), "click_sell");
        m_chooseStock = (ChooseStockBean) getIntent().getSerializableExtra("stock");
        actual_stock_type = getIntent().getStringExtra("stock_type");
        sellItem = (SellBean.DataBean) getIntent().getSerializableExtra("selldetil");
        if (sellItem != null) {
            m_summoney = CValueConvert.CString.valueOf(sellItem.profit, "");
        }
    }

    // Handles the bottom bars and the title button after the base class has handled the click.
    // Each action that needs an account checks login and otherwise shows a toast and opens the
    // login screen.
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        MyApplication myApp = MyApplication.getApplication();
        switch (v.getId()) {
            case R.id.btn_doBuy:
                // While isCanBuy is false the buy button does nothing; its label already tells the
                // user why.
                if (isCanBuy) {
                    Intent intentBuyOpt = new Intent(JRJMinChartActivity.this, ClickBuyModifysActivity.class);
                    intentBuyOpt.putExtra("stock", m_chooseStock);
                    intentBuyOpt.putExtra("position",CValueConvert.CString.valueOf(getIntent().getStringExtra("position")));
                    startActivity(intentBuyOpt);
                }
                break;
            case R.id.ly_actualsell:
                intent = new Intent(JRJMinChartActivity.this, SellConfirmActivity.class);
                intent.putExtra("selldetil",sellItem);
                startActivity(intent);
                break;
            case R.id.title_right2: // 诊股
                DiagnoseStockActivity.GO(this, m_strStockCode, m_strStockName);
            break;
            case R.id.ly_buy: // 买入
                // The activity is added to the app manager before login is checked, so it is
                // registered even when the user is sent to log in.
                AppManager manager = AppManager.getAppManager();
                manager.addActivity(this);
                if (myApp.isLogin()) {
                    buyORsell(0);
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_addchoose:
                if (myApp.isLogin()) {
                    // isChoose picks the remove request (tag 1046) or the add request (tag 1045);
                    // the tag routes the response through onHttpSuccess to setData, which flips
                    // isChoose.
                    if (isChoose) {
                        requestAddOrRemoveMyChoose(1046, "removeZixuangu");
                    } else {
                        requestAddOrRemoveMyChoose(1045, "addZixuangu");
                    }
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_alterstock:
                if (myApp.isLogin()) {
                    ChooseStock stock = new ChooseStock();
                    stock.stock_name = m_strStockName;
                    stock.stock_code = m_strStockCode;
                    stock.stock_type = stockTypeString;
                    Intent intent1 = new Intent(MyApplication.mContext, StockPriceRemindSettingActivity.class);
                    intent1.putExtra("stock_bean", stock);
                    startActivity(intent1);
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            case R.id.ly_talkstock:
                if (myApp.isLogin()) {
                    Intent intent1 = new Intent(MyApplication.mContext, TalkStockActivity.class);
                    intent1.putExtra("stock_name", m_strStockName);
                    intent1.putExtra("stock_code", stockTypeString + m_strStockCode);
                    startActivity(intent1);
                } else {
                    GalveTecTools.showToast(this, "请先登录");
                    toLoginPage();
                }
                break;
            default:
                break;
        }
    }

    // Opens the trading screen with the given type, a fixed parse type of 3 and the current code
    // and name; the only caller passes 0.
    private void buyORsell(int type) {
        Intent intent = new Intent();
        intent.setClass(this, BuyStocksActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("parsetype", 3);
        intent.putExtra("code", m_strStockCode);
        intent.putExtra("name", m_strStockName);
        intent.putExtra("title", "买入");
        startActivity(intent);
    }

    private void toLoginPage() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    // Releases the socket manager and the landscape K-line indicator, drops the cached quote and
    // chart data, and removes this screen from the application's registry.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ssConnectMgr != null) ssConnectMgr.onDestroy();
        if(hKlineView != null){
            hKlineView.setIndexNull();
        }
        clearData();

        MyApplication.get().delStockActivity(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void connStockQuotes(boolean forceToReconnect) {
		// Pending queued messages are dropped first, so subscriptions still waiting from another
		// screen are not sent after this one.
		MyApplication.get().clearMQueue();
		// The subscription string is market number, code, "=" and the +-prefixed field list.
		// getIntegerStockMarket gives 2 for cn.sz and 1 otherwise, so cn.sz with code 000001
		// subscribes "2000001=+100,+110,...".
		MyApplication
				.get()
				.sendMessage(
						new SendMessage(10010,
								100,
								getIntegerStockMarket(m_strStockMarket)
										+ m_strStockCode
										+ "=+100,+110,+102,+165,+130,+407,+600",
								new ReceiveMsgListener() {

									@Override
									public void onStartConnect() {
										showDialog(null, "\u8fde\u63a5\u884c\u60c5\u670d\u52a1\u5668...");
									}

									@Override
									public void onConnectSuccess() {
										hideDialog(null);
									}

									@Override
									public void onConnectError() {
										hideDialog(null);
									}

								}));
		// The three listed index codes also subscribe the extra +170 field; every other code gets
		// a separate message built from the market number and code without a field list.
		if ("000001".equals(m_strStockCode) || "399001".equals(m_strStockCode)
				|| "399006".equals(m_strStockCode)) {
			MyApplication
					.get()
					.sendMessage(
							new SendMessage(
									10010,
									170,
									getIntegerStockMarket(m_strStockMarket)
											+ m_strStockCode + "=+170", null));
		} else {
			MyApplication.get().sendMessage(
					new SendMessage(10020, 66, getIntegerStockMarket(
							m_strStockMarket) + m_strStockCode, null));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// Mirrors connStockQuotes with - prefixes to drop the same fields, including +170 for the
	// three index codes; the listener ignores every connection event.
	private void disConnect() {
		MyApplication
				.get()
				.sendMessage(
						new UnConnSendMessage(
								10010,
								100,
								getIntegerStockMarket(m_strStockMarket)
										+ m_strStockCode
										+ "=-100,-110,-102,-165,-130,-407,-600",
								new ReceiveMsgListener() {

									@Override
									public void onStartConnect() {

									}

									@Override
									public void onConnectSuccess() {
									}

									@Override
									public void onConnectError() {

									}

								}));

		if ("000001".equals(m_strStockCode) || "399001".equals(m_strStockCode)
				|| "399006".equals(m_strStockCode)) {
			MyApplication
					.get()
					.sendMessage(
							new UnConnSendMessage(
									10010,
									170,
									getIntegerStockMarket(m_strStockMarket)
											+ m_strStockCode + "=-170", null));
		}
	}

	// Offline fallback used only for K-lines. It returns false for a missing file, for intraday
	// styles, or when the view has no data list. A file that fails to deserialize is deleted; on
	// success the cached items replace the view's data and priceData is restored.
	private boolean loadDataFromLocalFile() {
		boolean result = false;
		String filepath = getDataFileSavePath();
		File f = new File(filepath);
		if (!f.exists()) {
			result = false;
		} else {
			if (curDiagramStyle == Stock.DiagramStyle.MLine
					|| curDiagramStyle == Stock.DiagramStyle.FiveMLine) {
				result = false;
			} else {
				// The target view follows the current orientation, the same way the HTTP path
				// picks it.
				StockView sView = h_kView;
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					sView = v_kView;
				if (sView.getDatas() == null) {
					result = false;
				} else {
					LocalData localData = (LocalData) Function.deserialize(filepath);
					if (localData == null) {
						f.delete();
					} else {
						priceData = localData.getPriceData();
						sView.setData(localData.getItems());
						result = true;
					}
				}
			}
		}
		return result;
	}

	// Makes sure the folder exists, deletes any old file and serializes the object in its place;
	// it returns true in every case.
	private boolean saveDataToLocalFile(Object obj) {
		createDirs();
		String filepath = getDataFileSavePath();
		File f = new File(filepath);
		if (f.exists())
			f.delete();
		Function.serialize(obj, filepath);
		return true;
	}

	private void createDirs() {
		// Builds the same folder that getDataFileSavePath formats, for the current style, so the
		// file's parent exists before writing.
		File file = new File(getFilesDir(), "trader"
				+ File.separator + "klinedata" + File.separator + "tougu"
				+ File.separator + curDiagramStyle.toString() + File.separator);
		if (!file.exists())
			file.mkdirs();
	}

	/**
	 * 数据文件存储路径
	 */
	private String getDataFileSavePath() {
		// Depends on curDiagramStyle, so each period and each stock has its own cache file.
		return new File(getFilesDir(), String.format(dataSavePath, "tougu",
				curDiagramStyle.toString(), m_strStockMarket + m_strStockCode))
				.getPath();
	}

	// Looks up the root layouts and configures the list: the footer is added before setAdapter,
	// pull-to-refresh is on, and item clicks go to onItemClick.
	private void FindViews() {
		mHLayout = (LinearLayout) findViewById(R.id.HorizontalWholeLayout);
		mVLayout = (LinearLayout) findViewById(R.id.VerticalWholeLayout);
		kInfoLayout = (LinearLayout) findViewById(R.id.kinfo_layout);
		mInfoLayout = (LinearLayout) findViewById(R.id.minfo_layout);
		chartTypeLayout = (LinearLayout) findViewById(R.id.chartstyle_layout);
		hWholeChartLayout = (LinearLayout) findViewById(R.id.HChartWholeLayout);
		// 股票行情
		m_listView = (XListView) findViewById(R.id.stocklist);
		m_listView.addFooterView(getMyFooterView(this));
		m_listView.setPullRefreshEnable(true);
		m_listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		m_listView.setAdapter(m_adapter);
		m_listView.setOnItemClickListener(this);
	}

	/**
	 * 显示吐丝
	 * 
	 * @param content
	 */
	private void showJRJToast(String content) {
		// The toast goes through message 6, so it is shown from handleMessage on the handler's
		// thread whichever thread calls this.
		Message msg = new Message();
		msg.what = 6;
		msg.obj = content;
		updateHandler.sendMessage(msg);
	}

	// Runs on every switch to landscape. The landscape chart views are created only once thanks to
	// the null checks, but the tab and chart listeners are set again on each call.
	private void findHorizontalViews() {
		stockNameTv = (TextView) mHLayout.findViewById(R.id.stock_name);
		stockPriceTv = (TextView) mHLayout.findViewById(R.id.stock_price);
		stockVolTv = (TextView) mHLayout.findViewById(R.id.stock_vol);
		stockTimeTv = (TextView) mHLayout.findViewById(R.id.stock_time);
		HstockNameTv = (TextView) mHLayout.findViewById(R.id.HStockNameTv);
		HstockCodeTv = (TextView) mHLayout.findViewById(R.id.HStockCodeTv);
		HstockPriceTv = (TextView) mHLayout.findViewById(R.id.HStocksPriceTv);
		HstockDiffTv = (TextView) mHLayout.findViewById(R.id.HStocksDiffTv);
		HstockRangeTv = (TextView) mHLayout.findViewById(R.id.HStocksRangeTv);
		HstockH1C1Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C1Tv);
		HstockH1C2Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C2Tv);
		HstockH1C3Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C3Tv);
		HstockH2C1Tv = (TextView) mHLayout.findViewById(R.id.HStocksH2C1Tv);
		HstockH2C2Tv = (TextView) mHLayout.findViewById(R.id.HStocksH2C2Tv);
		HstockH1C1TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH1C1TitleTv);
		HstockH1C3TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH1C3TitleTv);
		HstockH2C1TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH2C1TitleTv);
		// K line
		tv_k_date = (TextView) kInfoLayout.findViewById(R.id.tv_k_date);
		tv_k_high = (TextView) kInfoLayout.findViewById(R.id.tv_k_high);
		tv_k_low = (TextView) kInfoLayout.findViewById(R.id.tv_k_low);
		tv_k_open = (TextView) kInfoLayout.findViewById(R.id.tv_k_open);
		tv_k_close = (TextView) kInfoLayout.findViewById(R.id.tv_k_close);
		tv_k_diffrate = (TextView) kInfoLayout.findViewById(R.id.tv_k_diffrate);

		// M line
		tv_m_date = (TextView) mInfoLayout.findViewById(R.id.tv_m_date);
		tv_m_price = (TextView) mInfoLayout.findViewById(R.id.tv_m_price);
		tv_m_vol = (TextView) mInfoLayout.findViewById(R.id.tv_m_vol);
		tv_m_diff = (TextView) mInfoLayout.findViewById(R.id.tv_m_diff);
		tv_m_avg = (TextView) mInfoLayout.findViewById(R.id.tv_m_avg);

		if (hMinChartView == null) {
			hMinChartView = new TgMinChart(this, null);
			hMinChartView.setIsIndexFlag(isIndex);
			hMinChartView.setViewLand(true);
			hMinChartView.setListener(this);
		}

		if (hKlineView == null) {
			hKlineView = new TgKLine(this, null);
			hKlineView.setListener(this);
			hKlineView.setViewLand(true);
		}

		tv_right_none = (TextView) findViewById(R.id.tv_noright);
		tv_right_none.setOnClickListener(RightClickListener);
		tv_right_back = (TextView) findViewById(R.id.tv_backright);
		tv_right_back.setOnClickListener(RightClickListener);
		tv_right_prior = (TextView) findViewById(R.id.tv_preright);
		tv_right_prior.setOnClickListener(RightClickListener);

		// 横屏菜单
		hTableTvs = new TextView[6];
		int[] idsLab = new int[] { R.id.HBottomTabTextView1,
				R.id.HBottomTabTextView2, R.id.HBottomTabTextView3,
				R.id.HBottomTabTextView4, R.id.HStocksTabTextView5,
				R.id.HStocksTabTextView9 };
		for (int i = 0; i < idsLab.length; i++) {
			hTableTvs[i] = (TextView) mHLayout.findViewById(idsLab[i]);
			hTableTvs[i].setOnClickListener(HBottomLableListener);
		}
		// Funds show the net-value tab in place of the five-day tab.
		if (isFund) {
			hTableTvs[4].setVisibility(View.GONE);
			hTableTvs[5].setVisibility(View.VISIBLE);
		}
		// IndexTv is the last landscape tab, so popWindOnclick writes the chosen indicator name
		// into that tab.
		IndexTv = hTableTvs[idsLab.length - 1];
		h_kView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {

			@Override
			public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs e) {
				setH_Title(e.getSelectedIndex(), e.getSelectedItem());
			}
		});
		// When the K-line is scrolled to its end, the next page is requested without a dialog,
		// unless the last page came back short and marked the view fully loaded.
		h_kView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				if (!((KLineView) h_kView).isAllLoaded()) {
					requestKData_Http(h_kView.getDiagramStyle(), false);
				}
			}
		});
		h_mView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {

			@Override
			public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs e) {
				setH_Title(e.getSelectedIndex(), e.getSelectedItem());
			}
		});
		// The same paging for fund net values: reaching the end asks for more until the view
		// reports that everything is loaded.
		h_mView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				if (!h_mView.isAllLoaded()) {
					requestNetValue_Http();
				}
			}
		});
	}

	// An index of -1 or a null item hides both readouts and shows the chart type bar. Otherwise
	// the K-line readout shows the selected bar; for chartIndex 5 the labels are rewritten for net
	// values and two columns are hidden, and for K-lines the labels and columns are restored.
	private void setH_Title(int index, Object obj) {
		if (index == -1 || obj == null) {
			chartTypeLayout.setVisibility(View.VISIBLE);
			kInfoLayout.setVisibility(View.GONE);
			mInfoLayout.setVisibility(View.GONE);
		} else {
			kInfoLayout.setVisibility(View.VISIBLE);
			mInfoLayout.setVisibility(View.GONE);
			chartTypeLayout.setVisibility(View.GONE);
			KLineData kdata = (KLineData) obj;
			tv_k_date.setText(Function.convertDateExceptYear(kdata.getDate()));
			if (chartIndex == 5) { // 基金
				// A fund bar is colored by its own change, and the high, open and low slots hold
				// the net value, the change with 4 decimals and the change ratio with 2.
				int colorT = AppInfo.getUpDownColor(kdata.getDiff());
				TextView tv = (TextView) kInfoLayout.findViewById(R.id.textView4);
				tv_k_high.setText(kdata.getClose() + "");
				tv_k_high.setTextColor(colorT);
				tv_k_open.setTextColor(colorT);
				tv_k_low.setTextColor(colorT);
				tv.setText("\u51c0\u503c\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView6);
				tv.setText("\u6da8\u8dcc\u989d\uff1a");
				tv_k_open.setText(Function.FormatFloat(kdata.getDiff(), 4));
				tv = (TextView) kInfoLayout.findViewById(R.id.textView8);
				tv.setText("\u6da8\u8dcc\u5e45\uff1a");
				tv_k_low.setText(Function.FormatFloat(kdata.getDiffrate(), 2)
						+ "%");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView10);
				tv.setVisibility(View.INVISIBLE);
				tv = (TextView) kInfoLayout.findViewById(R.id.textView12);
				tv.setVisibility(View.INVISIBLE);
			} else {
				TextView tv = (TextView) kInfoLayout.findViewById(R.id.textView4);
				tv.setText("\u9ad8\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView6);
				tv.setText("\u5f00\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView8);
				tv.setText("\u4f4e\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView10);
				tv.setVisibility(View.VISIBLE);
				tv = (TextView) kInfoLayout.findViewById(R.id.textView12);
				tv.setVisibility(View.VISIBLE);
				// Each K-line price is colored by its difference from the previous close: with
				// close 10.50 and previous close 10.00 the difference 0.50 is positive and gets
				// the up color.
				int colorT = AppInfo.getUpDownColor(kdata.getClose()
						- kdata.getPreClose());
				tv_k_close.setText(Function.FormatFloat(kdata.getClose(), 2));
				tv_k_diffrate.setText(Function.FormatFloat(kdata.getDiffrate(),
						2) + "%");
				tv_k_close.setTextColor(colorT);
				tv_k_diffrate.setTextColor(colorT);
				tv_k_open.setTextColor(AppInfo.getUpDownColor(kdata.getOpen()
						- kdata.getPreClose()));
				tv_k_open.setText(Function.FormatFloat(kdata.getOpen(), 2));
				tv_k_high.setTextColor(AppInfo.getUpDownColor(kdata.getHigh()
						- kdata.getPreClose()));
				tv_k_high.setText(Function.FormatFloat(kdata.getHigh(), 2));
				tv_k_low.setTextColor(AppInfo.getUpDownColor(kdata.getLow()
						- kdata.getPreClose()));
				tv_k_low.setText(Function.FormatFloat(kdata.getLow(), 2));
			}
		}
	}

	// Replays a tab click for the given style on the tab array of the current orientation, so the
	// state set by the listeners (chartIndex, requests, layout) is rebuilt after rotation.
	private void doClick(Stock.DiagramStyle diagramStyle) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (diagramStyle == Stock.DiagramStyle.MLine) {
				hTableTvs[0].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FiveMLine) {
				hTableTvs[4].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Day) {
				hTableTvs[1].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Week) {
				hTableTvs[2].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Month) {
				hTableTvs[3].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FundLine) {
				hTableTvs[5].performClick();
			}
		} else {
			if (diagramStyle == Stock.DiagramStyle.MLine) {
				vTableTvs[0].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FiveMLine) {
				vTableTvs[4].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Day) {
				vTableTvs[1].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Week) {
				vTableTvs[2].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Month) {
				vTableTvs[3].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FundLine) {
				hTableTvs[5].performClick();
			}
		}
	}

	// Clears the K-line view of the current orientation only; the other orientation's view keeps
	// its data.
	private void clearKLineData() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			h_kView.clear();
		else {
			v_kView.clear();
		}
	}

	// Gives the indicator button a disabled look on the intraday tab and an active look on the
	// other tabs.
	private void setHVolBtnState() {
		try {
			if (chartIndex == 0) {// 分时
				hTableTvs[7].setTextColor(0xffaeceed);
				hTableTvs[7]
						.setBackgroundResource(R.drawable.jrj_stock_hbottom_vol_btnbg_d);
			} else {
				hTableTvs[7].setTextColor(0xff3686d6);
				hTableTvs[7]
						.setBackgroundResource(R.drawable.jrj_stock_hbottom_vol_btnbg_e);
			}
		} catch (Exception pe) {

		}
	}

	// The portrait list is shown first; the landscape layout is only made invisible, not gone.
	private void InitData() {
		mVLayout.setVisibility(View.VISIBLE);
		mHLayout.setVisibility(View.INVISIBLE);
	}

	// Landscape only: hides the title and puts one chart into hWholeChartLayout by chartIndex.
	// That is the intraday view for 0 and 4, with the five-level panel when showTradeMX allows it,
	// the net-value view for 5, and the K-line view with the indicator list otherwise. The
	// intraday case also sends message 1 to refill the quote text. Funds always hide the indicator
	// list.
	private void setHViewData() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			hideTitle();
			if (chartIndex == 0 || chartIndex == 4) {
				hWholeChartLayout.removeAllViews();
				if (showTradeMX()) {
					findViewById(R.id.VStockFivePricetLayout).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.VStockFivePricetLayout).setVisibility(
							View.GONE);
				}
				findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
				if (hMinChartView != null)
					hWholeChartLayout.addView(hMinChartView);
				updateHandler.sendEmptyMessage(1);
			} else if (chartIndex == 5) {
				findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.GONE);
				findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
				if (h_mView != null) {
					hWholeChartLayout.removeAllViews();
					hWholeChartLayout.addView(h_mView);
				}
			} else {
				hWholeChartLayout.removeAllViews();
				findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.GONE);
				findViewById(R.id.VStockGuideLayout).setVisibility(View.VISIBLE);
				if (h_kView != null) {
					hWholeChartLayout.addView(h_kView);
				}
			}
		} else {
			showTitle();
		}
		if (isFund) {
			findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
		}
	}

	// Resets the landscape header readouts to "-". The intraday tab hides the high and low cells
	// and uses the average label; the other tabs show them and use the open label.
	private void setHTitleViewState() {
		if (chartIndex == 0) {
			HstockH1C3TitleTv.setText("\u5747:");
			HstockH1C3Tv.setText("-");
			HstockH1C3Tv.setTextColor(Color.BLACK);
			HstockH1C2Tv.setText("-");
			HstockH2C2Tv.setText("\u65f6:-");
			HstockH1C1TitleTv.setVisibility(View.GONE);
			HstockH1C1Tv.setVisibility(View.GONE);
			HstockH2C1Tv.setVisibility(View.GONE);
			HstockH2C1TitleTv.setVisibility(View.GONE);
		} else {
			HstockH1C3Tv.setText("-");
			HstockH1C3Tv.setTextColor(Color.BLACK);
			HstockH1C2Tv.setText("-");
			HstockH2C2Tv.setText("\u65f6:-");
			HstockH1C3TitleTv.setText("\u5f00:");
			HstockH1C1TitleTv.setVisibility(View.VISIBLE);
			HstockH1C1Tv.setVisibility(View.VISIBLE);
			HstockH2C1Tv.setVisibility(View.VISIBLE);
			HstockH2C1Tv.setText("-");
			HstockH1C3Tv.setText("-");
			HstockH2C1TitleTv.setVisibility(View.VISIBLE);
		}
	}

	// Any market other than cn.sz falls back to SH.
	private HqInterface.MarketType getSecurityMarketType() {
		HqInterface.MarketType mString = HqInterface.MarketType.SH;
		if (m_strStockMarket.equals("cn.sh")) {
			mString = HqInterface.MarketType.SH;
		} else if (m_strStockMarket.equals("cn.sz")) {
			mString = HqInterface.MarketType.SZ;
		}
		return mString;
	}

	// Matched by the first letter of the type string: f means fund, i means index, and anything
	// else is a stock.
	private HqInterface.SecurityType getSecurityType() {
		HqInterface.SecurityType rltType = HqInterface.SecurityType.SECURITY_TYPE_STOCK;
		if (m_strStockType.startsWith("f")) {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_FUND;
		} else if (m_strStockType.startsWith("i")) {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_INDEX;
		} else {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_STOCK;
		}
		return rltType;

	}

	// Path segment for the HTTP quote URLs; it is empty for markets other than cn.sh and cn.sz.
	private String getMarketType() {
		String rltType = "";

		if (m_strStockMarket.equals("cn.sh")) {
			rltType = "sh";
		} else if (m_strStockMarket.equals("cn.sz")) {
			rltType = "sz";
		}
		return rltType;

	}

	private String getStockType() {
		// Index takes precedence over fund, so a security flagged as both is requested as an
		// index.
		return isIndex ? "index" : isFund ? "fund" : "stock";
	}

	// Empty for no adjustment, otherwise backward or forward; both the K-line and the indicator
	// URLs send it as ex.
	private String getRightType() {
		String rltType = "";
		if (h_kView.getRightStyle() == Stock.RightStyle.rsBack) {
			rltType = "backward";
		} else if (h_kView.getRightStyle() == Stock.RightStyle.rsPrior) {
			rltType = "forward";
		}
		return rltType;
	}

	// Rebuilds or extends the intraday chart in a runnable on the handler. The shared dtlBuilder
	// keeps every bar received since onStart, so a full rebuild redraws the whole day. When
	// timeLineMaxId is positive and a message is given, only that message's bars are appended;
	// otherwise the chart is cleared and the accumulated day is drawn.
	private void requestMinData_Http(final boolean isShowDialog,
			final SpecialKlineMinMessage klineMinMessage) {

		updateHandler.post(new Runnable() {

			@Override
			public void run() {
				if (dtlBuilder == null) {
					dtlBuilder = HqInterface.DayTimeLine.newBuilder();
					dtlBuilder.setDate(TimeUtil.getCurrDate());
				}
				// The previous close comes from spi when a quote has been parsed; it sets the
				// chart's baseline.
				if (spi != null)
					dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);

				if (klineMinMessage != null) {
					Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();

					while (it.hasNext()) {
						SpecialKlineMinMessage.SpecKlineMin skm = it.next();
						HqInterface.TimeLine.Builder hTimeline = HqInterface.TimeLine
								.newBuilder();
						// Prices and value are fixed point scaled by 10000 and volume is in units
						// of 100: last 123400 becomes 12.34 and volume 50000 becomes 500.
						hTimeline.setAvgPx((float) skm.getnAvePx() / 10000);
						hTimeline.setId(skm.getnTime());
						hTimeline.setLastPx((float) skm.getnLastPx() / 10000);
						hTimeline.setTime(HQUtils.getStringKlineTimeById(skm
								.getnTime()));
						hTimeline.setTradeValue((double) skm.getLlValue() / 10000);
						hTimeline.setTradeVolume((double) skm.getLlVolume() / 100);
						dtlBuilder.addTimeLine(hTimeline);
					}

				}

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (timeLineMaxId > 0 && klineMinMessage != null) {
						hMinChartView
								.addTimeLines_Inc(getDayTimeLinesFromSpecialKlineMinMessage(klineMinMessage));
						hMinChartView.repaint();
					} else {

						hMinChartView.clearData();
						hMinChartView.addTimeLines(dtlBuilder.build());
						hMinChartView.repaint();
					}

				} else {
					if (timeLineMaxId > 0 && klineMinMessage != null) {
						if (null == vMinChartView)
							return;
						vMinChartView
								.addTimeLines_Inc(getDayTimeLinesFromSpecialKlineMinMessage(klineMinMessage));
						vMinChartView.repaint();
					} else {
						HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
						if (null == vMinChartView)
							return;
						vMinChartView.clearData();
						vMinChartView.addTimeLines(dayTimeLine);
						vMinChartView.repaint();
					}
				}

				// Becomes the bar count merged into _klineMinMessage. The receiver merges before
				// calling here, so the first broadcast takes the full path and later ones append.
				if (_klineMinMessage != null) {
					timeLineMaxId = _klineMinMessage.klineMins.size();
				} else {
					timeLineMaxId = 0;
				}

				// Ends the pull-to-refresh animation whichever path ran.
				m_listView.stopRefresh();

			}
		});

	}

	// Builds a DayTimeLine from one message's bars only, with the same scaling as
	// requestMinData_Http, for incremental appends.
	private HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(
			SpecialKlineMinMessage klineMinMessage) {
		HqInterface.DayTimeLine.Builder dtlBuilder = HqInterface.DayTimeLine
				.newBuilder();
		dtlBuilder.setDate(TimeUtil.getCurrDate());
		Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();
		while (it.hasNext()) {
			SpecialKlineMinMessage.SpecKlineMin skm = it.next();
			HqInterface.TimeLine.Builder hTimeline = HqInterface.TimeLine.newBuilder();
			hTimeline.setAvgPx((float) skm.getnAvePx() / 10000);
			hTimeline.setId(skm.getnTime());
			hTimeline.setLastPx((float) skm.getnLastPx() / 10000);
			hTimeline.setTime(HQUtils.getStringKlineTimeById(skm.getnTime()));
			hTimeline.setTradeValue((double) skm.getLlValue() / 10000);
			hTimeline.setTradeVolume((double) skm.getLlVolume() / 100);
			dtlBuilder.addTimeLine(hTimeline);
		}
		if (spi != null) {
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
		}
		return dtlBuilder.build();
	}

	// The first page asks for twice the screen width in items and later pages for 180, starting at
	// the cursor funNetPriceMaxId: a 720 px wide screen asks for 1440 first. An empty list leaves
	// both the chart and the cursor unchanged.
	private void requestNetValue_Http() {
		int count = 180;
		if (funNetPriceMaxId == 0) {
			count = getScreenW() * 2;
		}

		String url = String.format(
				"http://%s/hq/netvalue/%s/%s/%s?minId=%d&count=%d",
				"hq.quotes.example",
				getMarketType(),
				getStockType(),
				m_strStockCode,
				funNetPriceMaxId,
				count);

		StreamRequest request = new StreamRequest(Request.GET, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {

							hqPackage = HqInterface.HqPackage.parseFrom(data);
							HqInterface.FundNetValueList fundNetValueList = hqPackage
									.getFundNetValueList();

							if (fundNetValueList.getFundNetValueCount() != 0) {

								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									if (funNetPriceMaxId > 0) {
										setFundNetValue(fundNetValueList, true);
									} else {
										h_mView.clear();
										setFundNetValue(fundNetValueList, false);
									}
								} else {
									// In portrait the list also goes to the adapter before the
									// portrait fund view is filled.
									m_adapter
											.setFuncNetValues(fundNetValueList);
									if (funNetPriceMaxId > 0) {
										setFundNetValue(fundNetValueList, true);
									} else {
										v_mView.clear();
										setFundNetValue(fundNetValueList, false);
									}
								}

								// The cursor becomes the date of the last item in the response,
								// parsed as an integer, and the next page sends it as minId.
								funNetPriceMaxId = Integer
										.parseInt(fundNetValueList
												.getFundNetValueList()
												.get(fundNetValueList
														.getFundNetValueCount() - 1)
												.getDate());
								updateHandler.sendEmptyMessage(5);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
					}
				});
		send(request);
	}

	// Converts each net value into a KLineData and inserts it at position 0, so the list ends up
	// in reverse order of the response; the view of the current orientation receives it.
	private void setFundNetValue(HqInterface.FundNetValueList data, boolean inc) {
		List<KLineData> list = new ArrayList<KLineData>();
		for (HqInterface.FundNetValue value : data.getFundNetValueList()) {
			KLineData kLineData = new KLineData();
			kLineData.setDate(Integer.parseInt(value.getDate()));
			kLineData.setClose(value.getNetValue());
			kLineData.setDiff(value.getPxChg());
			kLineData.setDiffrate(value.getPxChgRadio());
			list.add(0, kLineData);
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			h_mView.setData(list);
		} else {
			v_mView.setData(list);
		}
	}

	// Socket path for K-line styles; nothing happens while ssConnectMgr is null. The market id is
	// 1 for cn.sh and 2 otherwise, mSubReqType picks the period, and the result arrives through
	// processRetData.
	private void requstKData() {
		if (ssConnectMgr != null) {
			if (!isAutoRefleshRequest) showWait();
			isRequesting = true;
			int cid = m_strStockMarket.equals("cn.sh") ? 1 : 2;

			ssConnectMgr.getData(40043, 0 | mSubReqType, new StockCode(
					m_strStockCode, (byte) cid), 6, true, this);
		}

	}

	// Empty for any chartIndex other than 1 to 3, so the five-day and fund tabs send no period.
	private String getKLinePeroid() {
		String rltType = "";
		if (chartIndex == 1) {
			rltType = "day";

		} else if (chartIndex == 2) {
			rltType = "week";

		} else if (chartIndex == 3) {
			rltType = "month";
		}

		return rltType;
	}

	// Empty for volume and any other style without a branch here; requestGuide_Http sends this as
	// the index parameter.
	private String getKLineGuid() {
		String rltType = "";
		if (h_kView.getGuideStyle() == Stock.GuideStyle.MACD) {
			rltType = "macd";

		} else if (h_kView.getGuideStyle() == Stock.GuideStyle.KDJ) {
			rltType = "kdj";

		} else if (h_kView.getGuideStyle() == Stock.GuideStyle.RSI) {
			rltType = "rsi";
		}
		return rltType;
	}

	// Without a connection it tries the cache file and returns. Online it asks for 180 bars from
	// the cursor kLineMaxId (empty for the newest) and fills the view of the current orientation.
	// A response whose style no longer matches the view is dropped, so a quick tab switch cannot
	// show another period's bars.
	private void requestKData_Http(final Stock.DiagramStyle diagramStyle,
			final boolean isShowDialog) {

		boolean bConnect = Function.isConnected(this);

		if (!bConnect) {
			loadDataFromLocalFile();
			return;
		}

		String url = String
				.format("http://%s/hq/kline/%s/%s/%s?peroid=%s&minId=%s&count=%d&ex=%s",
						"hq.quotes.example",
						getMarketType(),
						getStockType(),
						m_strStockCode,
						getKLinePeroid(),
						kLineMaxId,
						180,
						getRightType());

		StreamRequest request = new StreamRequest(Request.GET, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);
						if (isShowDialog) {
							showDialog(request);
						}
					}

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {
							StockView sView = h_kView;
							if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
								sView = v_kView;

							}
							// ignore responses for a diagram style that is no longer shown
							if (sView.getDiagramStyle() != diagramStyle) {
								return;
							}
							hqPackage = HqInterface.HqPackage.parseFrom(data);
							HqInterface.KlineList klineList = hqPackage
									.getKlineList();
							if (klineList.getKlineCount() != 0) {
								// Fewer than 180 bars means no more data remains;
								// setAllLoaded(true) then stops OnEndIndex from asking for another
								// page.
								if (klineList.getKlineCount() < 180) {
									((KLineView) h_kView).setAllLoaded(true);
								} else {
									((KLineView) h_kView).setAllLoaded(false);
								}

								// An empty cursor means a first page, which replaces the data;
								// otherwise the page is appended.
								if (kLineMaxId.equals("")) {
									setKLines(klineList);
								} else {
									setKLines_Inc(klineList);
								}
								// After each page the whole current data set is written to the
								// cache file for offline use.
								kLocalData.setItems(sView.getDatas());
								kLocalData.setPriceData(priceData);
								saveDataToLocalFile(kLocalData);
								// Each K-line page is followed by an indicator request for the
								// same number of bars, so the sub-chart stays aligned with the
								// bars; it uses kLineGuidMaxId as its own cursor.
								requestGuide_Http(klineList.getKlineCount());

								// The next page starts from the id of the first element of this
								// page.
								kLineMaxId = klineList.getKlineList().get(0)
										.getId();

								updateHandler.sendEmptyMessage(5);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						if (isShowDialog)
							hideDialog(request);
					}

				});

		send(request);
	}

	// Converts the server bars to KLineData, inserting each at position 0 so the list is reversed,
	// and replaces the data of the view for the current orientation.
	private void setKLines(HqInterface.KlineList klineList) {

		List<KLineData> list = new ArrayList<KLineData>();
		for (HqInterface.Kline data : klineList.getKlineList()) {
			// skip empty entries
			if (data.getHighPx() != data.getLowPx()
					|| data.getLowPx() != 0) {
				KLineData kData = new KLineData();
				kData.setDate(Integer.parseInt(data.getId()));
				kData.setOpen(data.getOpenPx());
				kData.setHigh(data.getHighPx());
				kData.setLow(data.getLowPx());
				kData.setClose(data.getLastPx());
				kData.setPreClose(data.getPreClosePx());
				kData.setVolumn(data.getTradeVolume());
				kData.setValue(data.getTradeValue());
				// The change is computed as last minus previous close rather than taken from the
				// response: 10.5 - 10.0 gives 0.5.
				kData.setDiff(data.getLastPx() - data.getPreClosePx());
				kData.setDiffrate(data.getPxChgRatio());
				list.add(0, kData);

			}
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (h_kView != null) {
				h_kView.setData(list);
			}

		} else {
			if (v_kView != null) {
				v_kView.setData(list);
			}
		}
	}

	// Same conversion as setKLines, but the bars are appended with setData_Inc; the landscape view
	// also leaves its loading state.
	private void setKLines_Inc(HqInterface.KlineList klineList) {
		if (klineList.getKlineCount() == 0)
			return;
		List<KLineData> list = new ArrayList<KLineData>();
		for (HqInterface.Kline data : klineList.getKlineList()) {

			if (data.getHighPx() != data.getLowPx()
					|| data.getLowPx() != 0) {

				KLineData kData = new KLineData();
				kData.setDate(Integer.parseInt(data.getId()));
				kData.setOpen(data.getOpenPx());
				kData.setHigh(data.getHighPx());
				kData.setLow(data.getLowPx());
				kData.setClose(data.getLastPx());
				kData.setPreClose(data.getPreClosePx());
				kData.setVolumn(data.getTradeVolume());
				kData.setValue(data.getTradeValue());
				kData.setDiff(data.getLastPx() - data.getPreClosePx());
				kData.setDiffrate(data.getPxChgRatio());
				list.add(0, kData);
			}
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (h_kView != null) {
				h_kView.setData_Inc(list);
				h_kView.setLoading(false);
			}

		} else {
			if (v_kView != null) {
				v_kView.setData_Inc(list);
			}
		}

	}

	// Fetches the indicator for the view's current style. The response is read as MACD, KDJ or RSI
	// by the style at response time, and volume reads nothing. inc is true whenever kLineGuidMaxId
	// was already set before the response.
	private void requestGuide_Http(int count) {

		String url = String.format(
				"http://%s/hq/indicator/%s/%s/%s?index=%s&peroid=%s&minId=%s&count=%d&ex=%s",
				"hq.quotes.example",
				getMarketType(),
				getStockType(),
				m_strStockCode,
				getKLineGuid(),
				getKLinePeroid(),
				kLineGuidMaxId,
				count,
				getRightType());
		StreamRequest request = new StreamRequest(Request.GET, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);
					}

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {
							if (h_kView != null) {
								hqPackage = HqInterface.HqPackage
										.parseFrom(data);

								boolean inc = false;
								if (!kLineGuidMaxId.equals("")) {
									inc = true;
								}

								// The style is read from the view of the current orientation, so a
								// rotation before the response decides which indicator list is
								// read.
								StockView sView = h_kView;
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
									sView = v_kView;

								}

								if (sView.getGuideStyle() == Stock.GuideStyle.MACD) {

									HqInterface.MacdList macdList = hqPackage
											.getMacdList();

									setMacd(macdList, inc);

								} else if (sView.getGuideStyle() == Stock.GuideStyle.KDJ) {
									HqInterface.KdjList kdjList = hqPackage
											.getKdjList();
									setKdj(kdjList, inc);
								} else if (sView.getGuideStyle() == Stock.GuideStyle.RSI) {
									HqInterface.RsiList rsiList = hqPackage
											.getRsiList();
									setRSI(rsiList, inc);
								}
								updateHandler.sendEmptyMessage(5);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
					}

				});

		send(request);
	}

	private void setMacd(HqInterface.MacdList macdList, boolean inc) {
		// Each setter stores the first element's id as the next indicator cursor and copies the
		// values into arrays in reverse order, the same flip that setKLines applies to the bars.
		int sz = macdList.getMacdCount();
		if (sz == 0)
			return;

		kLineGuidMaxId = macdList.getMacdList().get(0).getId();

		float[] dif = new float[sz];
		float[] dea = new float[sz];
		float[] macd = new float[sz];

		// reverse order: the server list is newest first
		for (int i = 0; i < sz; i++) {
			// Reversal example: with sz = 3, dif[0] takes element 2, dif[1] element 1 and dif[2]
			// element 0.
			dif[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getDiff();
			dea[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getDea();
			macd[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getMacd();
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((KLineView) v_kView).getGuidDiagram().setMacdData(dif, dea, macd,
					inc);
			v_kView.invalidate();
		} else {
			((KLineView) h_kView).getGuidDiagram().setMacdData(dif, dea, macd,
					inc);
			h_kView.invalidate();
		}

	}

	private void setKdj(HqInterface.KdjList kdjList, boolean inc) {
		if (kdjList.getKdjCount() == 0)
			return;
		// As in setMacd, the first element's id becomes the cursor, and an empty list returns
		// before the cursor is touched.
		kLineGuidMaxId = kdjList.getKdjList().get(0).getId();
		float[] k = new float[kdjList.getKdjCount()];
		float[] d = new float[kdjList.getKdjCount()];
		float[] j = new float[kdjList.getKdjCount()];

		for (int i = 0; i < kdjList.getKdjCount(); i++) {
			k[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getK();
			d[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getD();
			j[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getJ();
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((KLineView) v_kView).getGuidDiagram().setKDJData(k, d, j, inc);
			v_kView.invalidate();
		} else {
			((KLineView) h_kView).getGuidDiagram().setKDJData(k, d, j, inc);
			h_kView.invalidate();
		}
	}

	/**
	 * 初始化rsi
	 * @param rsiList
	 * @param flag
	 */
	private void setRSI(HqInterface.RsiList rsiList, boolean flag) {
		if (rsiList.getRsiCount() == 0) {
			return;
		}
		kLineGuidMaxId = rsiList.getRsiList().get(0).getId();
		float[] rsi6_tmp = new float[rsiList.getRsiCount()];
		float[] rsi12_tmp = new float[rsiList.getRsiCount()];
		float[] rsi24_tmp = new float[rsiList.getRsiCount()];
		for (int i = 0; i < rsiList.getRsiCount(); i++) {
			// index counts down from the last element, so rsi6_tmp[0] holds the final element of
			// the response.
			int index = rsiList.getRsiCount() - 1 - i;
			rsi6_tmp[i] = rsiList.getRsiList().get(index).getRsi6();
			rsi12_tmp[i] = rsiList.getRsiList().get(index).getRsi12();
			rsi24_tmp[i] = rsiList.getRsiList().get(index).getRsi24();
		}

		// In portrait the vertical K-line view gets the data; otherwise the landscape view does.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((KLineView) v_kView).getGuidDiagram().setRSIData(rsi6_tmp,
					rsi12_tmp, rsi24_tmp, flag);
			v_kView.invalidate();
		} else {// 横屏
			((KLineView) h_kView).getGuidDiagram().setRSIData(rsi6_tmp,
					rsi12_tmp, rsi24_tmp, flag);
			h_kView.invalidate();
		}

	}

	/**
	 * 填充网络获取的新闻与股评数据
	 * 
	 * @param loadType
	 * @param result
	 */
	private void fillOpinionData(int loadType, NewsSearchResult result) {
		// An empty result changes nothing, even on a first page, so a refresh that returns nothing
		// keeps the previous news.
		if (result.getHits().getHits().size() > 0) {
			if (loadType == 1) {
				searchNewsList.clear();
			}
			searchNewsList.addAll(result.getHits().getHits());
			mOpinionSize += result.getHits().getHits().size();
		}
	}

	// Synchronized with fillData; the adapter is told to redraw right after the field is replaced.
	private synchronized void fillTradeDetail(HqInterface.TradeDetailList list) {
		tradeDetailList = list;
		tradeMxAdapter.notifyDataSetChanged();
	}

	// Parses the quote text: it finds "var stock_price={", takes the text from the opening brace
	// (index + 16) through the "]}" before ";", and reads one HqData row whose column positions
	// come from the Column object. Any parse error is printed and the previous spi stays in use.
	private synchronized void fillData() {
		if (stockPriceStr != null) {
			try {
				int index = stockPriceStr.indexOf("var stock_price={");
				if (index != -1) {
					int end = stockPriceStr.indexOf("]};", index);
					if (end != -1) {
						String stockContent = stockPriceStr.substring(
								index + 16, end + 2);
						JSONObject jsonObj = new JSONObject(stockContent);
						JSONArray array = jsonObj.optJSONArray("HqData");
						JSONObject ColObj = jsonObj.optJSONObject("Column");

						// Only a result with exactly one row is used; any other count leaves spi
						// untouched.
						if (array != null && array.length() == 1) {
							JSONArray arrayItem = array.getJSONArray(0);
							spi = new StockPriceInfo();
							if (arrayItem != null) {
								int isStop = arrayItem.optInt(ColObj.optInt("stp"));
								spi.DecimalNum = DecimalNum;
								spi.m_nStockId = arrayItem.optString(ColObj.optInt("id"));// 股票id
								double curP = arrayItem.optDouble(ColObj.optInt("np"));
								double preP = arrayItem.optDouble(ColObj.optInt("lcp"));
								double diff = arrayItem.optDouble(ColObj.optInt("hlp"));
								double hp = arrayItem.optDouble(ColObj.optInt("hp"));
								double lp = arrayItem.optDouble(ColObj.optInt("lp"));
								double op = arrayItem.optDouble(ColObj.optInt("op"));
								// A halted row (stp 1) gets a status text instead of a change: one
								// text when the previous close is 0 and another otherwise, with no
								// diff and the default color.
								if (isStop == 1) {
									if (preP == 0)
										spi.m_fRangePercent = "未上市";
									else 
										spi.m_fRangePercent = "停牌";
									spi.m_fCurPrice = AppInfo.PriceDoubleToString(curP, DecimalNum);
									spi.m_fDifferRange = "";
									spi.colorCP = m_nDefaultColor;
								} else {
									spi.m_fCurPrice = AppInfo.PriceDoubleToString(curP, DecimalNum);
									spi.m_fDifferRange = AppInfo.DiffDoubleToString(diff, DecimalNum);
									spi.m_fRangePercent = AppInfo.getStopPercentage(arrayItem.optDouble(ColObj.optInt("pl")), preP);
									spi.colorCP = AppInfo.getUpDownColor(diff);
								}
								spi.m_refreshTime = AppInfo.getFormatRefreshTime();
								spi.m_dPreClosePrice = preP;// 昨收价
								spi.m_StrPreClosePrice = AppInfo
										.PriceDoubleToString(preP, DecimalNum);
								spi.m_fHighPrice = AppInfo.PriceDoubleToString(
										hp, DecimalNum);
								spi.m_fLowPrice = AppInfo.PriceDoubleToString(lp,
										DecimalNum);
								spi.m_fOpenPrice = AppInfo.PriceDoubleToString(op,
										DecimalNum);// 今开价
								// A zero high, low or open counts as no change for coloring
								// instead of a drop from the previous close.
								spi.colorHP = AppInfo.getUpDownColor(hp == 0 ? 0
										: hp - preP);
								spi.colorLP = AppInfo.getUpDownColor(lp == 0 ? 0
										: lp - preP);
								spi.colorOP = AppInfo.getUpDownColor(op == 0 ? 0
										: op - preP);

								if (isIndex)
									spi.m_fHuanShou = "-";// 换手率
								else
									spi.m_fHuanShou = arrayItem.optDouble(ColObj
											.optInt("tr"))
											+ "%";
								spi.m_fZhenFu = arrayItem.optDouble(ColObj
										.optInt("sl"))
										+ "%";// 震幅
								spi.m_fVol = AppInfo.doubleToStringVol(arrayItem
										.optDouble(ColObj.optInt("ta")));

								spi.m_fAmount = AppInfo.doubleToStringAmo(arrayItem
										.optDouble(ColObj.optInt("tm")));
								// The check is on the column position: when the ape column index
								// is 0, the P/E shows "-".
								if (ColObj.optInt("ape") == 0)
									spi.m_fShiYingLv = "-";// 市盈率
								else
									spi.m_fShiYingLv = arrayItem.optDouble(ColObj
											.optInt("ape"))
											+ "";

								// Total market value is shown only when the tmv column index is
								// positive.
								int postmv = ColObj.optInt("tmv");
								if (postmv > 0) {
									spi.m_fTotalValue = AppInfo
											.doubleToStringAmo(arrayItem
													.optDouble(postmv));// 总市值
								} else {
									spi.m_fTotalValue = "-";
								}
								
								// The adapter update is posted to the UI thread.
								if (m_adapter != null) {
									(JRJMinChartActivity.this)
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													m_adapter
															.setStockPriceInfo(spi);
													m_adapter
															.notifyDataSetChanged();
												}
											});
								}

								// While the crosshair is shown, the landscape volume cell belongs
								// to the crosshair readout and is left alone.
								if (!isShowPlumbMin) {
									if(HstockH1C2Tv != null)
										HstockH1C2Tv.setText(spi.m_fVol);
								}

							}
						}
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	// Errors are shown as toasts through message 6.
	public void onError(String message, int code) {
		showJRJToast(message);
	}

	// Socket results are dispatched on the UI thread by their type: minute and K-line bodies clear
	// isRequesting and redraw, and F10 data with no items is reported and dropped.
	@Override
	public void processRetData(final CommonBody RetData) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (RetData instanceof  RtBody) {
					isRequesting = false;
					minData = (RtBody) RetData;
					minData.DecimalNum = DecimalNum;
					updateHandler.sendEmptyMessage(5);
				}else if (RetData instanceof KlineBody) {
					isRequesting = false;
					kData =  (KlineBody) RetData;
					kData.DecimalNum = DecimalNum;
					updateHandler.sendEmptyMessage(8);
				}else if (RetData instanceof F10JasonFactory) {
					mF10JasonFactoryData = (F10JasonFactory) RetData;
					if (mF10JasonFactoryData.paseredItemCount == 0) {
						onError("没有F10数据", 1);
						mF10JasonFactoryData = null;
					}else {
						updateHandler.sendEmptyMessage(9);
					}
				}
			}
		});
	}

	// Prints the error, clears the pending flag and ends the wait indicator.
	@Override
	public void showInfo(int code, String message) {
		System.out.println(code + " error:" + message);
		isRequesting = false;
		closeWait();
	}

	/**
	 * 获取对应股票的保留小数位数
	 */
	private int getStockDecimalNum(String typeStr) {
		// Three decimals for the Shanghai type s.sb and for the two fund type strings, which also
		// set isFund; two otherwise. isFund is reset first, so switching stocks clears a previous
		// fund flag.
		isFund = false;
		int reslut = 2;

		if ((m_strStockMarket.equals("cn.sh") && "s.sb".equals(m_strStockType))) {
			reslut = 3;
		} else if ("f.fc.fcs".equals(m_strStockType) || "f.fo.fos.fte".equals(m_strStockType)) {
			isFund = true;
			reslut = 3;
		}

		return reslut;
	}

	// Rebuilds the layout for the new orientation: it records the screen size, toggles full
	// screen, shows the matching root layout and reloads the intraday chart. Both branches reset
	// chartIndex to 0, and then doClick replays curDiagramStyle to bring back the chart chosen
	// before.
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int temp = this.getResources().getConfiguration().orientation;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		activityWid = dm.widthPixels;
		activityHei = dm.heightPixels;

		if (temp == Configuration.ORIENTATION_LANDSCAPE) {
			hideTitle();
			// 设置全屏

			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			mVLayout.setVisibility(View.GONE);
			mHLayout.setVisibility(View.VISIBLE);
			
			findHorizontalViews();
			if (spi != null) {
				stockNameTv.setText(m_strStockName);
				stockPriceTv.setText(spi.m_fCurPrice);
				stockPriceTv
						.setTextColor(AppInfo
								.getUpDownColor(spi.m_fDifferRange==null||spi.m_fDifferRange.length()==0?0:Float
										.parseFloat(spi.m_fDifferRange)));
				stockVolTv.setText(spi.m_fVol);
				stockTimeTv.setText(spi.m_snapshotTime);
			}
			setHTitleViewState();

			HstockCodeTv.setText(m_strStockCode);
			HstockNameTv.setText(m_strStockName);

			chartIndex = 0;
			for (int i = 0; i < hTableTvs.length; i++) {
				if (i == chartIndex) {
					hTableTvs[i].setTextColor(0xff1f1f1f);
					hTableTvs[i]
							.setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
				} else {
					hTableTvs[i].setTextColor(0xff777777);
					hTableTvs[i]
							.setBackgroundResource(R.drawable.jrj_stock_chart_bg);
				}
			}
			timeLineMaxId = 0;
			hMinChartView.clearData();

			setHVolBtnState();
			// The portrait K-line is set to None so that returning to the same period in portrait
			// is not skipped by the same-style check in lableChartListener.
			v_kView.setDiagramStyle(Stock.DiagramStyle.None);

			setHViewData();
			requestMinData_Http(true, null);

			if (chartIndex == 0) {
				stockPriceView.setData(spi);
			}
			if(UserInfo.getInstance().getLevelType()==2)
				tabFivePriceTv.setText("十档");
			else
				tabFivePriceTv.setText("五档");
		} 
		else if (temp == Configuration.ORIENTATION_PORTRAIT) {
			showTitle();
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			mHLayout.setVisibility(View.GONE);
			mVLayout.setVisibility(View.VISIBLE);
			
			if (chartIndex > 3)
				chartIndex = 0;
			if (mPopButtonWin != null && mPopButtonWin.isShowing())
				mPopButtonWin.dismiss();

			chartIndex = 0;
			timeLineMaxId = 0;
			// vMinChartView exists only after the adapter has built its header; without it the
			// method returns before doClick runs.
			if(vMinChartView==null)
				return;
			vMinChartView.clearData();
			requestMinData_Http(true, null);
		}
		doClick(curDiagramStyle);
	}

	// Callbacks from the chart views. 102 toggles between the crosshair readout and the chart type
	// bar. 100 fills the landscape crosshair readout from a string array (0 price, 2 change, 3
	// average, 4 volume, 5 previous close, 6 time). 101 fills the landscape header, with the
	// previous close at 7 and the time at 8. A malformed array is caught and ignored.
	@Override
	public void OnAction(int type, Object arg) {
		try {
			if (type == 102) {
				isShowPlumbMin = (Boolean) arg;
				if (!isShowPlumbMin) {
					kInfoLayout.setVisibility(View.GONE);
					mInfoLayout.setVisibility(View.GONE);
					chartTypeLayout.setVisibility(View.VISIBLE);
				} else {
					kInfoLayout.setVisibility(View.GONE);
					mInfoLayout.setVisibility(View.VISIBLE);
					chartTypeLayout.setVisibility(View.GONE);
				}
			} else if (type == 100) {
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏状态
					String[] content = (String[]) arg;
					double curP = Double.parseDouble(content[0]);
					double preP = Double.parseDouble(content[5]);
					double avgP = Double.parseDouble(content[3]);
					int colorT = AppInfo
							.getUpDownColor(curP - preP);

					tv_m_date.setText(content[6]);
					tv_m_price.setText(content[0]);
					tv_m_price.setTextColor(colorT);
					tv_m_vol.setText(content[4]);
					tv_m_avg.setText(content[3]);
					tv_m_avg.setTextColor(AppInfo
							.getUpDownColor(avgP - preP));
					tv_m_diff.setText(content[2]);
					tv_m_diff.setTextColor(colorT);
				}
				
			} else if (type == 101) {
				String[] content = (String[]) arg;
				double curP = Double.parseDouble(content[0]);
				double preP = Double.parseDouble(content[7]);
				double avgP = Double.parseDouble(content[3]);
				double hP = Double.parseDouble(content[4]);
				double lP = Double.parseDouble(content[5]);
				int colorT = AppInfo
						.getUpDownColor(curP - preP);
				HstockPriceTv.setText(content[0]);
				HstockDiffTv.setText(content[1]);
				HstockRangeTv.setText(content[2]);

				HstockPriceTv.setTextColor(colorT);
				HstockDiffTv.setTextColor(colorT);
				HstockRangeTv.setTextColor(colorT);

				HstockH1C3Tv.setTextColor(AppInfo
						.getUpDownColor(avgP - preP));
				HstockH1C3Tv.setText(content[3]);
				HstockH1C1Tv.setTextColor(AppInfo
						.getUpDownColor(hP - preP));
				HstockH1C1Tv.setText(content[4]);

				HstockH2C1Tv.setTextColor(AppInfo
						.getUpDownColor(lP - preP));
				HstockH2C1Tv.setText(content[5]);
				HstockH1C2Tv.setText(content[6]);
				HstockH2C2Tv.setText("时:" + content[8]);
			}

		} catch (Exception e) {
		}
	}

	// Built once with 75% of the screen width and 75% of the height below the status bar, and
	// placed 12.5% from the top-left: on a 1280 px wide screen it is 960 px wide at x = 160,
	// centred horizontally. A call while it is showing closes it.
	private void showPopWindow() {
		int doubleLayoutWidth = activityWid;
		int hei = activityHei - AppInfo.SYSTEM_STATE_HEIGHT;

		if (mPopButtonWin == null) {
			mViewFirstFlipper = new ViewFlipper(this);
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.jrj_stock_popwin_layout, null, false);

			mViewFirstFlipper.addView(view);
			mViewFirstFlipper.setFlipInterval(6000);

			mPopButtonWin = new PopupWindow(mViewFirstFlipper,
					(int) (0.75f * doubleLayoutWidth),
					(int) (0.75f * hei), true);
			mPopButtonWin.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.jrj_popwindow_bg));
			mPopButtonWin.setFocusable(true);

			(view.findViewById(R.id.stockPopWinR1C1Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR1C2Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR1C3Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C1Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C2Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C3Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR3C1Item))
					.setOnClickListener(popWindOnclick);
			((TextView) view.findViewById(R.id.stockPopWinR2C2Tv)).setText("W&R");
			mPopButtonWin.update();
		}

		if (mPopButtonWin.isShowing())
			mPopButtonWin.dismiss();
		else
			mPopButtonWin.showAtLocation(mHLayout, Gravity.LEFT
					|  Gravity.TOP,(int) (0.125f * activityWid), (int) (0.125f * activityHei));

	}

	// fillAfter keeps the view at the end position after the 200 ms move, so the arrow stays under
	// the chosen tab.
	public void moveFrontBg(View mview, int startX, int toX, int startY, int toY) {
		TranslateAnimation mAnimation = new TranslateAnimation(startX, toX,
				startY, toY);
		mAnimation.setDuration(200);// 设置动画持续时间
		mAnimation.setFillAfter(true);
		mview.startAnimation(mAnimation);
	}

	private void requestOpinionList() {
		// With no news yet, the empty block is hidden and the footer kept while the first page
		// loads.
		if (searchNewsList.size() == 0) {
			hideEmpty();
		}
		try {
			// First page (loadType 1) of 20 hits, searched by the stock name with whitespace
			// removed and URL-encoded as UTF-8.
			iNewsPresenter.searchByWords(1,
					URLEncoder.encode(m_strStockName == null ? null : m_strStockName.replaceAll("\\s+", ""), "utf8"), 0, 20);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param loadType
	 * @param pageIndex
	 */
	private void requestNoticeList(int loadType, int pageIndex) {
		// Hides the empty block while the first notice page loads; the presenter result arrives as
		// message 11.
		if (mNoticeList.size() == 0) {
			hideEmpty();
		}
		mIMinChartPresenter.requestStockNotice(loadType, m_strStockCode, pageIndex);
	}
	
	/**
	 * @param relateType
	 */
	private void requestStockCFG(String relateType) {
		// The ranking kind decides which message, and so which list, receives the result.
		hideEmpty();
		mIMinChartPresenter.requestStockCFG(m_strStockCode, relateType);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int localPosition,
			long arg3) {
		try {
			// List positions are shifted by one before indexing mListData; only the F10 tab
			// reacts, toggling that row's open state, and an out-of-range index is caught and
			// ignored.
			int realPosition = localPosition - 1;
			switch (infoTypeIndex) {
			case F10:
				boolean isF10Open = mListData.get(realPosition).ismIsF10Open();
				mListData.get(realPosition).setmIsF10Open(!isF10Open);
				m_adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * 清空数据变量
	 */
	private void clearData() {
		// Drops the cached quote and chart data so that nothing from the previous stock is
		// displayed.
		spi = null;
		m_strReportContent = null;
		m_strNoticeContent = null;
		m_strInfoContent = null;
		kData = null;
		minData = null;
		mF10JasonFactoryData = null;
	}
	// Reuses this instance for another stock: it unregisters under the old key, resets tab and
	// info state, resolves the stock, builds a new adapter and reloads, then registers under the
	// new key. Unlike onCreate, a failed lookup closes the screen, and bundle values are used as
	// given without the name cut or the market normalisation.
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		MyApplication.get().delStockActivity(this);
		setIntent(intent);
		Bundle bundle = intent.getExtras();
		
		chartIndex = 0;
		infoTypeIndex = INFOTYPE_INDEX.NEWS;
		mOpinionSize = 0;
		clearData();
		isOnNewintent = true;
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			Uri uri = intent.getData();
			if (uri == null) {
				Logger.error("MinCharActivity", "无此记录");
				finish();
				return;
			} else {
				// 从外部协议中获取参数
				m_strStockName = uri.getQueryParameter("name");
				m_strStockCode = uri.getQueryParameter("code");
				if (StringUtils.isEmpty(m_strStockCode)) {
					finish();
					return;
				}
				m_strStockCode = m_strStockCode.toLowerCase();
				com.quanorio.tougu.bean.Stock ss = null;
				if (m_strStockCode.startsWith("sh") || m_strStockCode.startsWith("sz")) {
					ss = mIMinChartPresenter.getStockFromDbByStockId(m_strStockCode);
				} else {
					ss = mIMinChartPresenter.getStockFromDb(m_strStockCode, m_strStockName);
				}
				if (ss == null) {
					finish();
					return;

				}
				// 确定股票代码
				m_strStockCode = ss.getStockCode();
				m_strStockName = ss.getStockName();
				m_strStockType = ss.getType();
				m_strStockMarket = ss.getMarketID();
			}
		} else if (bundle != null) {
			m_strStockName = bundle.getString("stockName");
			m_strStockCode = bundle.getString("stockCode");
			m_strStockMarket = bundle.getString("stockMarket");
			m_strStockType = bundle.getString("stockType");
			// 名称、类型或市场缺失，就去本地查询一下
			if (StringUtils.isEmpty(m_strStockName) || StringUtils.isEmpty(m_strStockType)
					|| StringUtils.isEmpty(m_strStockMarket)) {
				com.quanorio.tougu.bean.Stock ss = mIMinChartPresenter.getStockFromDbWithName(m_strStockName, m_strStockCode,
						m_strStockMarket, m_strStockType);
				if (ss == null) {
					showToast("无此记录");
					finish();
					return;
				} else {
					m_strStockName = ss.getStockName();
					m_strStockType = ss.getType();
					m_strStockMarket = ss.getMarketID();
				}
			}
		}

		if ("i".equals(m_strStockType)) {
			isIndex = true;
		} else {
			isIndex = false;
		}
		
		DecimalNum = getStockDecimalNum(m_strStockType);
		if (isIndex)
		{
		}
		if (isIndex) {
			titleRight2.setText(null);
		} else {
			titleRight2.setText("诊股");
		}
		
		setTitle(m_strStockName + "(" + m_strStockCode +  ")");

		// 清空已有的消息内容
		mListData.clear();
		// A new adapter replaces the old one, so the next header bind creates fresh portrait chart
		// views and republishes them.
		m_adapter = new StocksMinChartAdapter();
		m_listView.setAdapter(m_adapter);
		isAutoRefleshRequest = false;
		updateHandler.sendEmptyMessage(0);
		
		
		//****根据横竖屏状态判断初始化哪种样式******
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			hideTitle();
			//隐藏竖屏布局，显示横屏布局
			mVLayout.setVisibility(View.GONE);
			mHLayout.setVisibility(View.VISIBLE);

			//查找横屏下的各控件
			findHorizontalViews();

			//设置横屏下的title控件样式
			setHTitleViewState();
			
			HstockCodeTv.setText(m_strStockCode);
			HstockNameTv.setText(m_strStockName);

			for(int i =0; i<hTableTvs.length-1;i++){
				if(i==chartIndex){
					hTableTvs[i].setTextColor(0XFF1F1F1F);
				}else{
					hTableTvs[i].setTextColor(0XFF777777);
				}
			}
			setHVolBtnState();
			
			//初始化横屏视图下数据显示
			setHViewData();
		}
		
		MyApplication.get().addStockActivity("JRJMinChartActivity_"+m_strStockCode+"_"+m_strStockName, this);
	}

	// Cancels and forgets the refresh task, so calling it twice is harmless.
	public void stopRefresh(){
		if (aTimerTask != null) {
			aTimerTask.cancel();
			aTimerTask = null;
		}
		
	}


	/**
	 *跳转到分时图
	 * @param ctx
	 * @param stockName
	 * @param stockCode
	 * @param stockMarket
	 * @param stockType
	 */
	public static void gotoMinChart(Context ctx,String stockName,String stockCode,String stockMarket,String stockType) {
		// Null name, market and type are left out so that onCreate's defaults and database lookup
		// apply; market and type are lower-cased, and NEW_TASK lets the caller start the screen
		// from a non-activity context.
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		if(stockName!=null){
			mBundle.putString("stockName", stockName);
		}
		mBundle.putString("stockCode", stockCode);
		if(stockMarket!=null){
			mBundle.putString("stockMarket", stockMarket.toLowerCase());
		}
		if(stockType!=null){
			mBundle.putString("stockType", stockType.toLowerCase());
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(mBundle);
		intent.setClass(ctx, JRJMinChartActivity.class);
		ctx.startActivity(intent);

	}
	// This overload passes code and market as given, with no lower-casing and no NEW_TASK flag, so
	// the caller must be an activity context.
	public static void gotoMinChart(Context ctx, String stockCode,String stockMarket) {
		Intent intent = new Intent();
		Bundle mBundle = new Bundle();
		mBundle.putString("stockCode", stockCode);
		mBundle.putString("stockMarket", stockMarket);
		intent.putExtras(mBundle);
		intent.setClass(ctx, JRJMinChartActivity.class);
		ctx.startActivity(intent);

	}
	private void closeWait() {
	}

	private void showWait() {
	}

	// The five-level panel is shown only on the intraday tab, for a non-index security outside the
	// HK market type, and only while the chart of the current orientation exists and is in day
	// mode.
	private boolean showTradeMX() {
		boolean r= (chartIndex == 0 && !isIndex && !HqInterface.MarketType.HK.equals(marketType));
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			r = (r && hMinChartView!=null && hMinChartView.getMinChartType()==TgMinChart.MinChartType.mtDay);
		}else{
			r = (r && vMinChartView!=null && vMinChartView.getMinChartType()==TgMinChart.MinChartType.mtDay);
		}
		return r;
	}

	private static int getIntegerStockMarket(String market){
		// cn.sz maps to 2 and every other market, including null, to 1.
		return "cn.sz".equals(market)?2:1;
	}
	
	// Resets the minute state so that the day is rebuilt from fresh broadcasts, registers the
	// receiver for all quote actions, subscribes to the stock, and registers with EventBus; onStop
	// undoes each step.
	@Override
	protected void onStart() {
		super.onStart();

		_klineMinMessage = null;
		dtlBuilder = null;
		timeLineMaxId = 0;
		if(snapshotReceiver==null)
			snapshotReceiver = new SnapshotReceiver();
		if(intentFilter == null){
			intentFilter = new IntentFilter("con.jrj.action.quotes.snapshot");
			intentFilter.addAction("con.jrj.action.quotes.login");//登录
			intentFilter.addAction("con.jrj.action.quotes.quote_info");//订阅报价
			intentFilter.addAction("con.jrj.action.quotes.snapshot_calc");//计算价
			intentFilter.addAction("con.jrj.action.quotes.trade_record");//成交记录
			intentFilter.addAction("con.jrj.action.quotes.entrust_detail_action");//委托统计
			intentFilter.addAction("con.jrj.action.quotes.kline_min");//K线数据更新或返回
			intentFilter.addAction("con.jrj.action.quotes.min_data");//分时数据更新或返回
			intentFilter.addAction("con.jrj.action.quotes.oasis_msg_minline_action");//分时
			intentFilter.addAction("con.jrj.action.quotes.trade_scale_stat_action");//交易统计
			intentFilter.addAction("con.jrj.action.quotes.quote_stockinfo_action");//报价扩展
			intentFilter.addAction("con.jrj.action.quotes.quote_udainfo_action");//报价特征
		}
		LocalBroadcastManager.getInstance(this).registerReceiver(snapshotReceiver, intentFilter);
		connStockQuotes(false);
		EventBus.getDefault().register(this);
	}

	// Undoes onStart: EventBus first, then the quote subscription, then the receiver.
	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
		disConnect();
	
		if(snapshotReceiver!=null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(snapshotReceiver);
	}
	
	// Created once; the footer is sized to the screen height minus 120 dp, e.g. 1920 px at density
	// 3 gives 1920 - 360 = 1560 px, and starts hidden.
	private View getMyFooterView(Context ctx) {
		if (myFootView == null) {
			myFootViewContainer = new LinearLayout(ctx);
			myFootViewContainer.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
			WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
			int height = wm.getDefaultDisplay().getHeight();
			int footHeight = height - AppInfo.dip2px(ctx, 120);
			LayoutInflater inflate = LayoutInflater.from(ctx);
			myFootView = inflate.inflate(R.layout.jrj_empty, null);
			empty = myFootView.findViewById(R.id.empty_ly);
			myFootViewContainer.addView(myFootView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, footHeight));

			myFootView.setVisibility(View.GONE);
		}
		return myFootViewContainer;
	}

	// Uses the default no-data image.
	private void showMyFooterView(String message) {
		showMyFooterView(message,R.drawable.jrj_icon_nodata);
	}
	
	// Shows the footer and its empty block with the given text and image; before getMyFooterView
	// has run, the calls do nothing.
	private void showMyFooterView(String message,int drawable) {
		if (empty != null) {
			empty.setVisibility(View.VISIBLE);
		}
		if (myFootView != null) {
			TextView tx = (TextView) myFootView.findViewById(R.id.empty_txt);
			tx.setText(message);
			ImageView img = (ImageView) myFootView.findViewById(R.id.empty_img);
			img.setImageResource(drawable);
			myFootView.setVisibility(View.VISIBLE);
		}
	}

	// Hides the whole footer, including the empty block.
	private void hideMyFooterView() {
		if (myFootView != null) {
			myFootView.setVisibility(View.GONE);
		}
	}
	
	// Keeps the footer visible but hides its empty block, used while a first page is loading.
	private void hideEmpty() {
		if (myFootView != null) {
			myFootView.setVisibility(View.VISIBLE);
		}
		if (empty != null) {
			empty.setVisibility(View.GONE);
		}
	}
	
	// EventBus calls this on the main thread after the network reconnects; subscribing again
	// brings the quote stream back.
	public void onEventMainThread(NetworkReconnected event) {
		connStockQuotes(true);
	}

	// The response (tag 1031) settles the buy button label and may clear isCanBuy.
	private void tellIfIsDealTime() {
		postRequest(1031, ClickToWinApiUrl.BASEDDZURL+"checkTime");//判断现在是不是点买时段
	}

	// Sent for the mock bottom bar; the account fields are blank when logged out. The response
	// (tag 1044) sets buy visibility, the watchlist state and stockTypeString.
	private void requestStockDetail() {
		String userIdString = "";
		String groupIdString = "";
		String webIdString = "";
		MyApplication myApp = MyApplication.getApplication();
		if (myApp.isLogin()) {
			userIdString = MyApplication.digitalid;
			groupIdString = MyApplication.groupId;
			webIdString = MyApplication.webId;
		}
		postRequest(1044, Statics.URL_PHP+"quotation",
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", userIdString),
				new BasicNameValuePair("group_id", groupIdString),
				new BasicNameValuePair("web_id", webIdString),
				new BasicNameValuePair("stock_type", getStockMarket(m_strStockMarket)));
	}

	// tag is 1045 or 1046 and chooses both the endpoint name and the branch in setData.
	private void requestAddOrRemoveMyChoose(int tag,String urlNameString) {
		MyApplication myApp = MyApplication.getApplication();
		postRequest(tag, Statics.URL_PHP+urlNameString,
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", myApp.getDigitalid()),
				new BasicNameValuePair("stock_name", m_strStockName),
				new BasicNameValuePair("stock_type", stockTypeString));
	}
	
	// Sent for the flag-2009 bar; its response (tag 1085) settles isCanBuy and then triggers the
	// time check.
	private void requestClickStockDetail() {
		MyApplication myApp = MyApplication.getApplication();
		postRequest(1085, ClickToWinApiUrl.BASEDDZURL + "quotation",
				new BasicNameValuePair("stock_code", "" + m_strStockCode),
				new BasicNameValuePair("user_id", myApp.getDigitalid()),
				new BasicNameValuePair("stock_type", actual_stock_type));
	}

	// Stops the progress indicator and shows a network error for every tag.
	@Override
	protected void onHttpFailure(int tag) {
		GalveTecTools.stopProgress();
		GalveTecTools.showToast(this,getResources().getString(R.string.error_nonet));
		super.onHttpFailure(tag);
	}

	// Only the watchlist requests show a progress indicator; onHttpSuccess and onHttpFailure stop
	// it.
	@Override
	protected void onHttpStart(int tag) {
		super.onHttpStart(tag);
		switch (tag) {
		case 1045:
		case 1046:
			GalveTecTools.showProgress(this);
			break;

		default:
			break;
		}
	}

	// All five tags are handled in setData; any other tag is ignored.
	@Override
	protected void onHttpSuccess(int tag, String jsonResult) {
		super.onHttpSuccess(tag, jsonResult);
		GalveTecTools.stopProgress();
		switch (tag) {
		case 1031:// 判断现在是不是点买时段
		case 1044:// 查询股票信息
		case 1045:// 添加自选股
		case 1046:// 删除自选股
		case 1085:// 查询股票信息
			setData(tag, jsonResult);
			break;

		default:
			break;
		}
	}

	/**
	 * 请求完成后接下来的操作
	 * @param tag
	 * @param jsonResult
	 */
	public void setData(int tag, String jsonResult)
	{
		// Parses the response into a bean; on a parse failure it shows an error toast and stops.
		// Tag 1031 only sets the buy button label, while the other tags act only when status is 0
		// and otherwise show the server's info text.
		HangqingDetailsDataBean dataBean = null;
		try
		{
			dataBean = com.alibaba.fastjson.JSONObject
					.parseObject(jsonResult, HangqingDetailsDataBean.class);
		}
		catch (Exception e)
		{
			GalveTecTools.showToast(JRJMinChartActivity.this, getResources().getString(R.string.error_json));
			e.printStackTrace();
			return;
		}
		if (tag == 1031)
		{
			// Status 0 means buying is allowed now, and the label then depends on isCanBuy from
			// the earlier 1085 response; any other status clears isCanBuy.
			if (dataBean.status == 0)
			{
				if(isCanBuy){			//判断是不是可交易品种
					setBuyButtonStyle("点买");
				}
				else{
					setBuyButtonStyle("非交易品种");
				}
			}
			else
			{
				isCanBuy = false;
				setBuyButtonStyle("非点买时段\n点买时段为交易日9:30:00-14:59:59");
			}
		}
		else
		{
			if (dataBean.status == 0)
			{
				if (tag == 1045)
				{
					// The add and remove branches post an event with state 1 or 0 so that other
					// screens can update their watchlists, then flip the button.
					OptionalStockEvent optionalStockEvent = new OptionalStockEvent();
					optionalStockEvent.state = 1;
					optionalStockEvent.stock_code = m_strStockCode;
					optionalStockEvent.stock_type = getStockMarket(m_strStockMarket);
					EventBus.getDefault().post(optionalStockEvent);
					setChoose(1);
					GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
				}
				else if (tag == 1046)
				{
					OptionalStockEvent optionalStockEvent = new OptionalStockEvent();
					optionalStockEvent.state = 0;
					optionalStockEvent.stock_code = m_strStockCode;
					optionalStockEvent.stock_type = getStockMarket(m_strStockMarket);
					EventBus.getDefault().post(optionalStockEvent);
					setChoose(0);
					GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
				}
				else if (tag == 1085)
				{
					// data.valid "0" blocks buying and any other value allows it; the time check
					// then runs, so the button label is settled only after that second response.
					actual_stock_type = dataBean.data.stock_type;
					if ("0".equals(dataBean.data.valid))
					{
						isCanBuy = false;
					}
					else
					{
						isCanBuy = true;
					}
					tellIfIsDealTime();// 判断现在是不是点买时段
				}
				else
				{
					// For the mock bar, valid "1" shows the buy button and sets its text; the
					// watchlist button is always shown, and its state comes from the zixuangu
					// field.
					if ("1".equals(dataBean.data.valid))
					{
						ly_buy.setVisibility(View.VISIBLE);
						setBuyText();
					}
					else
					{
						ly_buy.setVisibility(View.GONE);
					}
					ly_addchoose.setVisibility(View.VISIBLE);
					stockTypeString = dataBean.data.stock_type;
					setChoose(dataBean.data.zixuangu);
				}
			}
			else
			{
				GalveTecTools.showToast(JRJMinChartActivity.this, dataBean.info);
			}
		}
	}
	
	/** 获取stock_type字段 并返回 **/
	private String getStockMarket(String stockMarketString)
	{
		// Reads m_strStockMarket, not the argument; the argument comes back unchanged only when
		// the market contains neither sh nor sz.
		if (m_strStockMarket.contains("sh"))
		{
			stockMarketString = "SH";
		}
		else if (m_strStockMarket.contains("sz"))
		{
			stockMarketString = "SZ";
		}
		return stockMarketString;
	}

	private void changeLevel2(int level){
		// Only upgrades from level 1 to 2; any other combination leaves the level as it is.
		if(level ==2 &&( UserInfo.getInstance().getLevelType() == 1)){
			UserInfo.getInstance().setLevelType(2);
		}
	}
	
	private void setBuyText(){
		MyApplication.getApplication();
		// The label depends on whether the current group is the default group; when either id is
		// blank the text stays as it is.
		if(MyApplication.groupId!=null && !"".equals(MyApplication.groupId) &&  
				MyApplication.defaultGroupID!=null && !"".equals(MyApplication.defaultGroupID)){
        	if(MyApplication.defaultGroupID.equals(MyApplication.groupId)){
        		tv_buy.setText("练习区买入");
    		} else{
    			tv_buy.setText("大赛买入");
    		}
        }
	}

	/**
	 * 控制按钮和状态
	 * @param tag 0没有加入自选 1加入自选
	 */
	private void setChoose(int tag)
	{
		// Any value other than 1 is treated as not in the watchlist.
		if (tag == 1)
		{
			tv_addchoose.setText("删自选");
			isChoose = true;
		}
		else
		{
			tv_addchoose.setText("加自选");
			isChoose = false;
		}
	}

	/**
	 * 点买按钮的状态
	 * @param type 点买  非交易品种  非点买时段 交易日9.30
	 */
	private void setBuyButtonStyle(String type)
	{
		// Null or empty text leaves the button untouched. Only the first label used by setData
		// gets the highlighted style; the other two keep the gray defaults that the variables
		// start with.
		int bgcolor = R.drawable.btn_gray_mob;
		int textsize = R.dimen.smll_btn_font_size;
		if (!"".equals(type) && type != null)
		{
			if ("点买".equals(type))
			{
				bgcolor = R.drawable.bg_login_btn;// 背景色
				textsize = R.dimen.normal_btn_font_size;// 字号
			}
			else if ("非交易品种".equals(type) || ("非点买时段\n点买时段为交易日9:30:00-14:59:59").equals(type))
			{
				bgcolor = R.drawable.btn_gray_mob;// 背景色
				textsize = R.dimen.smll_btn_font_size;// 字号
			}
			m_btn_doBuy.setText(type);
			m_btn_doBuy.setBackgroundResource(bgcolor);
			m_btn_doBuy.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textsize));
		}
	}
	
	// Shows one side's order queue as volumes in hands (volume / 100). A cell is marked as a big
	// order when its value exceeds 300000, or, without a usable price, when it is above 500 hands;
	// oritation > 0 paints big orders red, otherwise green.
	class GridViewAdapter extends BaseAdapter
	{
		private List<EntrustDetailMessage.Entrust> entrustList = new ArrayList<>();

		private Context context;
		/** 大于0时大单显示红色，否则显示绿色*/
		private int oritation;

		public GridViewAdapter(Context context, int oritation)
		{
			super();
			this.context = context;
			this.oritation = oritation;
		}

		/**
		 * 推进委托队列-刷新
		 * @param entrusts 委托队列
		 */
		private void putEntrust(EntrustDetailMessage.Entrust[] entrusts)
		{
			// A null array keeps the previous queue; otherwise the list is replaced, and
			// zero-volume entries are left out.
			if (entrusts != null)
			{
				entrustList.clear();
				for (EntrustDetailMessage.Entrust entrust : entrusts)
				{
					if(entrust.getnVolume()>0){
						entrustList.add(entrust);
					}
				}
				notifyDataSetChanged();// 刷新数据
			}
		}

		@Override
		public int getCount()
		{
			return entrustList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return entrustList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A plain right-aligned TextView serves as the cell and is reused as it is.
			if (convertView == null)
			{
				TextView textView = new TextView(context);
				textView.setGravity(Gravity.END);
				convertView = textView;
			}
			int shou = 0;
			EntrustDetailMessage.Entrust entrust = entrustList.get(position);
			if (entrust != null)
			{
				shou = entrust.getnVolume() / 100;
				((TextView) convertView).setText(String.valueOf(shou));
			}
			boolean isBig = false;
			if (spi != null && !StringUtils.isEmpty(spi.m_fCurPrice))
			{
				// Value test example: 40 hands at price 80 is 40 × 100 × 80 = 320000, above
				// 300000, so the cell is marked. A "--" price counts as 0, so no cell is marked
				// then.
				float currP = Float.parseFloat("--".equals(spi.m_fCurPrice)?"0":spi.m_fCurPrice);
				if (shou * 100 * currP > 300000)
				{
					isBig = true;
				}
			}
			else
			{
				if(shou>500){
					isBig = true;
				}
			}
			if (isBig)
			{
				if (oritation > 0)
				{
					((TextView) convertView).setBackgroundColor(getResources().getColor(R.color.red));
				}
				else
				{
					((TextView) convertView).setBackgroundColor(getResources().getColor(R.color.green));
				}
			}
			else
			{
				((TextView) convertView).setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;
		}

	}

	/**
	 * <p> 实时分时行情 接收实时的数据变化 并更新到 显示界面 </p>
	 */
	class SnapshotReceiver extends BroadcastReceiver {

		/**
		 * Handles every quote broadcast registered in onStart, one action per branch. Fixed-point
		 * prices are divided by 10000; landscape branches update the header views, portrait
		 * branches update spi and redraw the adapter.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("con.jrj.action.quotes.snapshot".equals(action)) {
				SnapshotMessage sm = (SnapshotMessage) intent
						.getSerializableExtra("data");
				final double curP = sm.getnLastPx() / 10000.0;
				double preP = sm.getnPreClosePx() / 10000.0;
				double hp = sm.getnHighPx() / 10000.0;
				double lp = sm.getnLowPx() / 10000.0;
				double op = sm.getnOpenPx() / 10000.0;

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (isFund) {
						TextView tv = (TextView) mHLayout
								.findViewById(R.id.textView1);
						tv.setText("涨跌额：");
						tv = (TextView) mHLayout
								.findViewById(R.id.textView2);
						tv.setText("涨跌幅：");
						stockPriceTv.setText(AppInfo.PriceDoubleToString(sm.getnLastPx()/10000.0,4));
						stockPriceTv.setTextColor(AppInfo
								.getUpDownColor(sm.getnLastPx()==0 ? 0 :sm.getnLastPx() - sm.getnPreClosePx()));
					} else {
						if (sm.getnTime() > 0 && stockTimeTv != null) {
							// The time is zero-padded to 9 digits and its first three pairs are
							// kept: 93015000 becomes 093015000 and then 09:30:15.
							stockTimeTv.setText(String.format("%09d", sm
									.getnTime()).replaceAll(
									"(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3"));
						}
						stockPriceTv.setText(AppInfo.PriceDoubleToString(
								sm.getnLastPx() / 10000.0, DecimalNum));
						stockVolTv.setText(AppInfo.doubleToStringVolInteger(
								sm.getLlVolume() / 100.0, 2) + "手");
						stockPriceTv.setTextColor(AppInfo.getUpDownColor(sm
								.getnLastPx()==0 ? 0 :sm.getnLastPx() - sm.getnPreClosePx()));
					}
					// Today's daily bar is patched with the latest price and volume so that the
					// day K-line follows the snapshot; the bar at index 0 is used only when its
					// date is today.
					if (h_kView!= null && h_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day){
						List<KLineData>dataList = h_kView.getDatas();
						if (dataList!= null && dataList.size()>0){
							KLineData kData = dataList.get(0);
							if (DateUtils.isToday(String.valueOf(kData.getDate()), "yyyyMMdd")){
								kData.setClose((float)curP);
								kData.setVolumn(sm.getLlVolume()/100.00);
							}
						}
						h_kView.postInvalidate();
					} 

				} else {
					// spi is created here if no quote text has been parsed yet, so snapshots alone
					// can fill the header.
					if (spi == null) {
						spi = new StockPriceInfo();
					}
					if (sm.getnTime() > 0) {
						titleCenter2.setVisibility(View.VISIBLE);
						titleCenter2.setText(String.format("%09d", sm.getnTime())
								.replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3"));
					}
					spi.DecimalNum = DecimalNum;
					spi.m_fCurPrice =AppInfo.PriceDoubleToString(curP, DecimalNum);
									
					spi.colorCP=AppInfo.getUpDownColor(curP==0?0:(curP - preP));		
					spi.m_refreshTime = AppInfo.getFormatRefreshTime();
					spi.m_snapshotTime = String.format("%09d",
							sm.getnTime()).replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3");
					
					spi.m_dPreClosePrice = preP;
					spi.m_StrPreClosePrice = AppInfo.PriceDoubleToString(preP, DecimalNum);
					spi.m_fVol = AppInfo.doubleToStringVolInteger(
							sm.getLlVolume() / 100.0, 2) + "手";
					spi.m_fAmount = AppInfo
							.doubleToStringAmo_Ex(sm.getLlValue() / 10000.0);
					spi.m_fHighPrice=AppInfo.PriceDoubleToString(hp, DecimalNum);
					spi.m_fLowPrice=AppInfo.PriceDoubleToString(lp, DecimalNum);
					spi.m_fOpenPrice=AppInfo.PriceDoubleToString(op, DecimalNum);
					spi.colorHP = AppInfo.getUpDownColor(hp==0?0:(hp - preP));
					spi.colorLP = AppInfo.getUpDownColor(lp==0?0:(lp - preP));
					spi.colorOP = AppInfo.getUpDownColor(op==0?0:(op - preP));
					
					
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
					if (v_kView!= null && v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day){
						List<KLineData>dataList = v_kView.getDatas();
						if (dataList!= null && dataList.size()>0){
							KLineData kData = dataList.get(0);
							if (DateUtils.isToday(String.valueOf(kData.getDate()), "yyyyMMdd")){
								kData.setClose((float)curP);
								kData.setVolumn(sm.getLlVolume()/100.00);
							}
						}
						v_kView.postInvalidate();
					}
				}
			}
			if ("con.jrj.action.quotes.snapshot_calc".equals(action)) {
				SnapshotCalcMessage sc = (SnapshotCalcMessage) intent
						.getSerializableExtra("data");
				// Change and ratio are scaled by 10000; the ratio is passed on multiplied by 100,
				// so 123 becomes 0.0123 and then 1.23. Turnover and amplitude are scaled by 100:
				// 345 becomes 3.45%.
				double diff = sc.getnPxChg() / 10000.0;
				double changeRate = sc.getnPxChgRatio() / 10000.0;

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (isFund) {
						TextView tv = (TextView) mHLayout
								.findViewById(R.id.textView1);
						tv.setText("涨跌额：");
						tv = (TextView) mHLayout.findViewById(R.id.textView2);
						tv.setText("涨跌幅：");
						stockVolTv.setText(Function.FormatFloat((float)diff, 4));
						stockTimeTv.setText(Function.FormatFloat((float)changeRate,2)+"%");
					} 
				} else {
					if (spi == null) {
						spi = new StockPriceInfo();
					}
					spi.m_fDifferRange=AppInfo.DiffDoubleToString(diff, DecimalNum);
					spi.m_fRangePercent=AppInfo.getStopPercentage(changeRate*100,0);
					spi.m_fNeiPan = AppInfo.doubleToStringAmo_Ex(sc.getLlInnerVolume()/100f);
					spi.m_fWaiPan = AppInfo.doubleToStringAmo_Ex(sc.getLlOuterVolume()/100f);
					if (isIndex) {
						spi.m_fHuanShou = "-";
	
					} else {
						spi.m_fHuanShou = String.format("%.2f", sc.getnTurnOver()/100f) + "%";
					}
					spi.m_fZhenFu = String.format("%.2f", sc.getnPxAmplitude()/100f) + "%";
					// A P/E of 0 is shown as "--" rather than as a price of zero.
					if (sc.getnPE() == 0) spi.m_fShiYingLv = "--";
					else spi.m_fShiYingLv=AppInfo.PriceDoubleToString(sc.getnPE()/ 10000.0, DecimalNum) ;
					
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
			
			
			
			// Fills the order book: up to ten buy and sell levels for a stock, with the shown
			// depth following the user's level type; for an index all ten levels are zeroed.
			if ("con.jrj.action.quotes.quote_info".equals(action)) {
				QuoteInfoMessage qi=(QuoteInfoMessage)intent.getSerializableExtra("data");
				if (spi == null) {
					spi = new StockPriceInfo();
				}
				if (!isIndex) {
					if (UserInfo.getInstance().getLevelType() == 2) {
						spi.realQuotesLevel = 10;
					} else {
						spi.realQuotesLevel = 5;
					}
					
					// Slots are created before the length check, so all ten entries are non-null
					// even when fewer quotes arrive; each side is read up to its own count.
					for(int i=0;i<10;i++){
						if (spi.buyQuotersInfo[i]==null){
							spi.buyQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						if(i<qi.getBuyQuotes().length){
							spi.buyQuotersInfo[i].m_price=(qi.getBuyQuotes()[i].getnPx()/10000.0);
							spi.buyQuotersInfo[i].m_vol=(qi.getBuyQuotes()[i].getLlVolume());
						}
						if(i>=qi.getSellQuotes().length)continue;
						if (spi.sellQuotersInfo[i]==null){
							spi.sellQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price=(qi.getSellQuotes()[i].getnPx()/10000.0);
						spi.sellQuotersInfo[i].m_vol=(qi.getSellQuotes()[i].getLlVolume());
					}
				}else{
					for(int i=0;i<10;i++){
						if (spi.buyQuotersInfo[i]==null){
							spi.buyQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.buyQuotersInfo[i].m_price=0.0;
						spi.buyQuotersInfo[i].m_vol=0l;
						if (spi.sellQuotersInfo[i]==null){
							spi.sellQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price=0.0;
						spi.sellQuotersInfo[i].m_vol=0l;
					}
				}
				// In landscape the five-level view is updated directly, and only on the intraday
				// tab.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (chartIndex == 0) {
						stockPriceView.setData(spi);
					}
				}else{
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
			if ("con.jrj.action.quotes.trade_record".equals(action)) {
				// New records are appended after the existing ones, with price divided by 10000,
				// volume by 100, and flag 1 marked as a buy.
				final TradeRecordMessage tr=(TradeRecordMessage)intent.getSerializableExtra("data");
				
				HqInterface.TradeDetailList.Builder builder = HqInterface.TradeDetailList.newBuilder();
				if (tradeDetailList != null){ 
					builder.addAllTradeDetail(tradeDetailList.getTradeDetailList());
				}
				List<TradeRecordMessage.TradeRecord>  lsReocrds = tr.getTradeRecors();
				HqInterface.TradeDetail.Builder 
				Builder = null ;
				for (TradeRecordMessage.TradeRecord record : lsReocrds){
					Builder = HqInterface.TradeDetail.newBuilder();
					Builder.setTradeTime(String.valueOf(record.getnTime()));
					Builder.setTradePx((record.getnPrice()/10000f));
					Builder.setTradeNum((int)(record.getLlVolume()/100L));
					if (record.getnFlag()==1){
						Builder.setTradeType(HqInterface.TradeType.Buy);
					}else{
						Builder.setTradeType(HqInterface.TradeType.Sell);
					} 
					builder.addTradeDetail(Builder);
				}
				// keep only the latest 30 trade records
				int tsize = builder.getTradeDetailCount()-30;
				// Trimming example: 27 existing plus 5 new gives 32, so the first 2 entries are
				// removed.
				if (tsize >0){
					for (int i = 0 ; i < tsize ; i++){
						builder.removeTradeDetail(0);
					}
				}
				fillTradeDetail(builder.build());
			}
			
			if("con.jrj.action.quotes.entrust_detail_action".equals(action)){
				EntrustDetailMessage message=(EntrustDetailMessage)intent.getSerializableExtra("data");
				// A negative level goes to slot 0 and every other level to slot 1; the adapter
				// reads both on its next bind.
				if (message.getnLevel()<0) {
					entrustDetailMessages[0] = message;
				} else  {
					entrustDetailMessages[1] = message;
				}
				if (m_adapter != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							m_adapter.notifyDataSetChanged();
						}
					});
				}
			}
			
			// 1分钟数据返回
			if ("con.jrj.action.quotes.oasis_msg_minline_action".equals(action)) {
				SpecialKlineMinMessage sp = (SpecialKlineMinMessage) intent
						.getSerializableExtra("data");
				// Bars are matched by security id after dropping its first digit: 1600000 becomes
				// 600000 and must equal the current code, otherwise the broadcast is ignored.
				if (sp.klineMins.size()==0)
					return;
				String scodeStr = String.valueOf(sp.klineMins.get(0)
						.getnSecurityID());
				if (StringUtils.isEmpty(scodeStr)) return;
				scodeStr = scodeStr.substring(1);
				if (!scodeStr.equals(m_strStockCode))
					return;
				// New bars are merged into the running message before the chart update, which then
				// appends this broadcast's bars.
				if (_klineMinMessage == null) {
					_klineMinMessage = sp;
				} else {
					_klineMinMessage.addAll(sp.klineMins);
				}
				requestMinData_Http(true, sp);
			}else if("con.jrj.action.quotes.trade_scale_stat_action".equals(action)){
				 final TradeScaleStatMessage msg=(TradeScaleStatMessage)intent.getSerializableExtra("data");
				 // The money-flow statistics are stored in the adapter and shown on the next
				 // header bind.
				 if (msg!= null) {
					 m_adapter.setTradeScaleMessage(msg);
					 m_adapter.notifyDataSetChanged(); 
				 }
			}else if ("con.jrj.action.quotes.quote_stockinfo_action".equals(action)) {
				// Stored for the header, which reads the trading status, share counts and previous
				// close from it.
				final StockInfoMessage sm=(StockInfoMessage)intent.getSerializableExtra("data");
				_stockInfoMessage = sm;
				m_adapter.notifyDataSetChanged();
			}else if ("con.jrj.action.quotes.quote_udainfo_action".equals(action)) {
				UdaInfoMessage message=(UdaInfoMessage)intent.getSerializableExtra("data");
				// The up, flat and down counts are stored only for the three index codes; the
				// adapter is redrawn either way.
				if ("000001".equals(m_strStockCode)||"399001".equals(m_strStockCode)||"399006".equals(m_strStockCode)) {
					if (spi==null) {
						spi=new StockPriceInfo();
					}
					spi.m_incNum=(message.getnUpCount());
					spi.m_HorNum=(message.getnEqualCount());
					spi.m_decNum=(message.getnDownCount());
				}
				if (m_adapter != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							m_adapter.setStockPriceInfo(spi);
							m_adapter.notifyDataSetChanged();
						}
					});
				}
			
				
			}
			if ("con.jrj.action.quotes.login".equals(action)) {
				final LoginMessage json =(LoginMessage)intent.getSerializableExtra("data");
				if (103 == json.getnResponseStatus())  {
				}
			}
		}
	}
	private class ViewHolder{
		TextView contentView;
	}

     // Fixed-height text rows; the row whose position equals h_kView's guide style ordinal is
     // painted blue, so guidelist must follow the order of Stock.GuideStyle values, which the
     // click handler also indexes by position.
     private class GuideAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return guidelist.size();
		}

		@Override
		public Object getItem(int position) {
			return guidelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				
				viewHolder = new ViewHolder();
				LinearLayout layout = new LinearLayout(getApplicationContext());
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Function.getFitPx(getApplicationContext(), 90));
				TextView tView = new TextView(getApplicationContext());
				tView.setTextColor(getResources().getColor(R.color.font_727272));
				layout.addView(tView, p);
				convertView = layout;
				viewHolder.contentView = tView;
				viewHolder.contentView.setGravity(Gravity.CENTER);
				viewHolder.contentView
						.setTextSize(TypedValue.COMPLEX_UNIT_SP,Function
								.px2sp(getApplicationContext(), 35));

				convertView.setTag(viewHolder);
			
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			viewHolder.contentView.setTextColor(getResources().getColor(R.color.font_727272));
			viewHolder.contentView.setText(guidelist.get(position));
			if(position == ((KLineView)h_kView).getGuideStyle().ordinal()){
				viewHolder.contentView.setTextColor(getResources().getColor(
						R.color.font_4c87c6));
			}
			return convertView;
		}
	}

	// Reads the activity's tradeDetailList directly, so fillTradeDetail only needs to notify it.
	// Prices show 2 decimals and are colored against snapshot's previous close when snapshot is
	// set; the type cell shows B for buys and S for everything else.
	private class TradeMxAdapter extends BaseAdapter{  
	
		@Override  
		public int getCount() {  
			return tradeDetailList == null ? 0 : tradeDetailList.getTradeDetailCount();  
		}  
	
		@Override  
		public Object getItem(int position) {  
			return tradeDetailList == null ? (Integer)0 : position >= tradeDetailList.getTradeDetailCount() ? null : tradeDetailList.getTradeDetail(position);  
		}  
	
		@Override  
		public long getItemId(int position) {  
			return (long)position;  
		}  
	
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			ViewHolder holder = new ViewHolder();  
			if(convertView == null){  
				convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_trademx_item, null);  
				holder.tv_time = (TextView)convertView.findViewById(R.id.textView1);  
				holder.tv_price = (TextView)convertView.findViewById(R.id.textView2);  
				holder.tv_vol = (TextView)convertView.findViewById(R.id.textView3);  
				holder.tv_type = (TextView)convertView.findViewById(R.id.textView4);  
				convertView.setTag(holder);  
			}  
			else{  
				holder = (ViewHolder)convertView.getTag();  
			}  
			HqInterface.TradeDetail item = (HqInterface.TradeDetail)this.getItem(position);  
			if(item != null)
			{
				holder.tv_time.setText(DateUtils.getTime(item.getTradeTime()));
				holder.tv_price.setText(AppInfo.PriceDoubleToString(item.getTradePx(), 2));
				if(snapshot != null)
				{
					if(item.getTradePx() > snapshot.getPreClosePx())
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(1));
					else if(item.getTradePx() == snapshot.getPreClosePx())
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(0));
					else
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(-1));
				}
				holder.tv_vol.setText(String.valueOf(item.getTradeNum()));
				if(item.getTradeType() == HqInterface.TradeType.Buy){
					holder.tv_type.setText("B");
					holder.tv_type.setTextColor(AppInfo.getUpDownColor(1));
				}
				else{
					holder.tv_type.setText("S");
					holder.tv_type.setTextColor(AppInfo.getUpDownColor(-1));
				}
			}
	
			return convertView;  
		}  
	
		class ViewHolder{  
			TextView tv_time;  
			TextView tv_price;  
			TextView tv_vol;  
			TextView tv_type;  
		}  
	}	
	
	// Rows are fixed-height text cells like GuideAdapter's, read from rightlist.
	private class RightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rightlist.size();
		}

		@Override
		public Object getItem(int position) {
			return rightlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LinearLayout layout = new LinearLayout(getApplicationContext());
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Function.getFitPx(getApplicationContext(), 90));
				TextView tView = new TextView(getApplicationContext());
				tView.setTextColor(getResources().getColor(R.color.font_727272));
				layout.addView(tView, p);
				convertView = layout;
				viewHolder.contentView = tView;
				viewHolder.contentView.setGravity(Gravity.CENTER);
				viewHolder.contentView
						.setTextSize(TypedValue.COMPLEX_UNIT_SP,Function
								.px2sp(getApplicationContext(), 35));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.contentView.setText(rightlist.get(position));
			return convertView;
		}

	}

	// The portrait list. Position 0 is the header with quotes, chart tabs and panels, and later
	// rows depend on infoTypeIndex and isIndex. On its first inflation the header creates the
	// portrait chart views and publishes them to v_kView, v_mView, vMinChartView and vTableTvs.
	private class StocksMinChartAdapter extends BaseAdapter {
		
		private StockPriceInfo stockPriceInfo = null;
		private HqInterface.DayTimeLine timelineList;
		private HqInterface.TradeDetailList tradeDetailList;
		private HqInterface.FundNetValueList fundNetValueList;
		private TradeScaleStatMessage tradeScaleStatMessage;
		private RtBody minData = null;
		private KlineBody kData = null;

		protected boolean isFivePrice = true;// 是否是五档显示，否则显示逐笔成交

		private String strTradeMxContent = null;

		public void setTradeDetailList(HqInterface.TradeDetailList tradeDetailList) {
			this.tradeDetailList = tradeDetailList;
		}
		
		public void setTradeScaleMessage(TradeScaleStatMessage tradeScaleStatMessage)
		{
			this.tradeScaleStatMessage = tradeScaleStatMessage;
		}

		public void setTradeMx(String p) {
			strTradeMxContent = p;
		}

		public void setStockPriceInfo(StockPriceInfo spi) {
			stockPriceInfo = spi;
		}
		

		public void setKData(KlineBody kData) {
			this.kData = kData;
		}

		public void setTimeLines(HqInterface.DayTimeLine timelineList) {
			this.timelineList = timelineList;
		}
		
		public void setFuncNetValues(HqInterface.FundNetValueList list)
		{
			this.fundNetValueList = list;
		}
		

		public void setMinData(RtBody minData) {
			this.minData = minData;
		}

		@Override
		public int getCount() {
			// Index codes show industry config lists and stock codes show news, notices or F10,
			// each with one extra leading row at position 0. Only the stock-side lists are
			// null-checked (an absent one counts as 0 rows), and F10 lists every newF10 entry after
			// the leading row.
			return isIndex ? infoTypeIndex == INFOTYPE_INDEX.NEWS ? mCfgInc.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? mCfgSlide.size() + 1
					: mCfgTurnover.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NEWS ? searchNewsList == null ? 0
					: searchNewsList.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? (mNoticeList == null ? 0
					: mNoticeList.size() + 1)
					: infoTypeIndex == INFOTYPE_INDEX.F10 ? newF10.length + 1 :
					mListData == null ? 0
					: mListData.size() + 1;
		}

		@Override
		public Object getItem(int position) {

			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Five types are declared so that type 4, used for notices and decliners, stays in
			// range; types 0, 1, 2 and 4 are the ones used.
			return 5;
		}

		@Override
		public int getItemViewType(int position) {
			// 0 is the header, 4 notices, 1 F10 and 2 news; for an index the same types show
			// constituents: 2 gains, 4 decliners and 1 turnover.
			return position == 0 ? 0
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? 4
					: infoTypeIndex == INFOTYPE_INDEX.F10 ? 1 : 2;
		}

		private int colorLable_f = getResources().getColor(R.color.app_text_black_color);;
		private int colorLable_n = getResources().getColor(R.color.app_lable_text_color);
		

		/**
		 * Arrow offset is (screen width / 3 - arrow width) / 3: 1080 px wide with a 60 px arrow
		 * gives (360 - 60) / 3 = 100.
		 */
		private int startLeft = (int) ((activityWid / 3 - arrowWid)/3);
		private int startLeftOffset = (int) ((activityWid / 3 - arrowWid)/3);
		
		private View.OnClickListener newF10Listener = new View.OnClickListener() {
			public void onClick(View v) {
				// The row tag is the F10 tab index, position - 1. The market comes from the cn.
				// prefix, and the page opens with that index and market plus code.
				Integer tabIndex = (Integer) v.getTag();

				if (tabIndex != null) {
					String markeyType = null;
					
					if (m_strStockMarket != null
							&& m_strStockMarket.startsWith("cn."))
						markeyType = m_strStockMarket.substring("cn.".length());

					// without a market prefix, codes starting with 600 are Shanghai, the rest Shenzhen
					if (StringUtils.isEmpty(markeyType) && m_strStockCode != null) {
						if (m_strStockCode.startsWith("600"))
							markeyType = "sh";
						else
							markeyType = "sz";
					}

					if (!StringUtils.isEmpty(markeyType)) {
                        JRJNewsWebViewActivity.gotoWebViewActivity(getContext(), m_strStockCode,
								String.format("http://static.example/zqt-m/f10/index.html?tab=%d&code=%s%s", tabIndex,
									markeyType,m_strStockCode));
					}
				}
			}
		};

		/**
		 * Portrait chart tabs. kLineMaxId is cleared on every click; K-line tabs return early when
		 * v_kView already shows that period. Otherwise state is reset and a request is made, and
		 * notifyDataSetChanged rebinds the header so that the new chart is swapped in.
		 */
		private View.OnClickListener lableChartListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				kLineMaxId = "";
				if (v.getId() == R.id.HStocksTabTextView1) {
					chartIndex = 0;
					curDiagramStyle = Stock.DiagramStyle.MLine;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);

					timeLineMaxId = 0;
					isOnNewintent = true;
					
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						hMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
						hMinChartView.clearData();
					}
					else
					{
						vMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
						vMinChartView.clearData();
					}
					
					minData = null;
					isAutoRefleshRequest = false;
					requestMinData_Http(true, null);
				} else if (v.getId() == R.id.HStocksTabTextView5) {

				
					chartIndex = 4;
					curDiagramStyle = Stock.DiagramStyle.FiveMLine;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);

					// Like the landscape five-day tab, this branch only resets state and sends no
					// request.
					isOnNewintent = true;
					
					timeLineMaxId = 0;
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						hMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
						hMinChartView.clearData();
					}
					else
					{
						vMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
						vMinChartView.clearData();
					}
					minData = null;
					
					isAutoRefleshRequest = false;
				} else if (v.getId() == R.id.HStocksTabTextView6) {
					

					chartIndex = 5;
					curDiagramStyle = Stock.DiagramStyle.FundLine;
					
					funNetPriceMaxId = 0;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);
					
					minData = null;
					isAutoRefleshRequest = false;
					
					requestNetValue_Http();

				}else if (v.getId() == R.id.HStocksTabTextView2) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Day;

					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day) {
						return;
					}
					mSubReqType = 1;
					chartIndex = 1;

					kData = null;

					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Day);
					clearKLineData();
					kLineGuidMaxId = "";
					
					requestKData_Http(Stock.DiagramStyle.KLine_Day, true);
				} else if (v.getId() == R.id.HStocksTabTextView3) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Week;

					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Week) {
						return;
					}
					mSubReqType = 2;
					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Week);

					kData = null;
					kLineGuidMaxId = "";
					clearKLineData();
					chartIndex = 2;
					
					requestKData_Http(Stock.DiagramStyle.KLine_Week, true);
				} else if (v.getId() == R.id.HStocksTabTextView4) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Month;

					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Month) {
						return;
					}
					chartIndex = 3;
					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Month);
					mSubReqType = 3;

					kData = null;
					kLineGuidMaxId = "";
					clearKLineData();
					
					requestKData_Http(Stock.DiagramStyle.KLine_Month, true);
				}
				notifyDataSetChanged();

			}
		};
		

		/**
		 * Info tab switch. The notice tab loads the first notice page, or decliners for an index;
		 * the BS queue tab only selects NEWS. Other tabs clear mListData first: the opinion tab
		 * loads news or gains, and F10 loads turnover for an index or, for a stock, shows the
		 * static list with load-more off.
		 */
		private View.OnClickListener lableInfoTypeListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				if(v.getId() == R.id.HStocksNoticeTv)
				{
					infoTypeIndex = INFOTYPE_INDEX.NOTICE;
					if (isIndex) {
						requestStockCFG("slide");
					} else {
						requestNoticeList(1, 0);
					}
				}
				else if(v.getId() == R.id.HStocksBSQueueTv)
				{
					infoTypeIndex = INFOTYPE_INDEX.NEWS;
				}
				else
				{
					mListData.clear();
					if(v.getId() == R.id.HStocksOpinionTv){
						
						startLeft = startLeftOffset;
						infoTypeIndex = INFOTYPE_INDEX.NEWS;
						if (isIndex) {
							requestStockCFG("inc");
						} else {
							mOpinionSize = 0;
							requestOpinionList();
						}

					}
					else if(v.getId() == R.id.HStocksF10Tv)
					{
						infoTypeIndex = INFOTYPE_INDEX.F10;
					    // startLeft moves the arrow's start for the next header bind, which
					    // replays the slide.
					    startLeft = startLeftOffset + activityWid * 1 / 2;
					    if (isIndex) {
							requestStockCFG("turnover");
						} else {
							m_listView.setPullLoadEnable(false);
							hideMyFooterView();
						}
					}
				}
				
				notifyDataSetChanged();
			}
		};


        class NoticeViewHolder {
            TextView tvTitle;
            TextView tvDate;
            View itemWhole;
        }

        @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			StockPriceHolder stockPriceHolder = null;
			// The header row is inflated once and then reused, so the work before setTag runs only
			// on first inflation, while the code after it runs on every bind.
			if (getItemViewType(position) == 0) {
				if (convertView == null) {
					convertView = LayoutInflater.from(JRJMinChartActivity.this)
							.inflate(R.layout.jrj_item_stock_minchart, null);
					// Index and fund headers relabel six fields and hide the third row; the values
					// written further down follow these labels.
					if (isIndex) {
						((TextView) convertView.findViewById(R.id.tv_cjl))
								.setText("成交额");
						((TextView) convertView.findViewById(R.id.tv_hsl))
								.setText("振幅");
						((TextView) convertView.findViewById(R.id.tv_cje))
								.setText("成交量");
						((TextView) convertView.findViewById(R.id.tv_zf))
								.setText("涨家数");
						((TextView) convertView.findViewById(R.id.tv_sy))
								.setText("平家数");
						((TextView) convertView.findViewById(R.id.tv_zsz))
								.setText("跌家数");
						convertView.findViewById(R.id.snaplayout3).setVisibility(
								View.GONE);
					} else if (isFund) {
						((TextView) convertView.findViewById(R.id.tv_cjl))
								.setText("净值");
						((TextView) convertView.findViewById(R.id.tv_hsl))
								.setText("折价率");
						((TextView) convertView.findViewById(R.id.tv_cje))
								.setText("成交量");
						((TextView) convertView.findViewById(R.id.tv_zf))
								.setText("涨停价");
						((TextView) convertView.findViewById(R.id.tv_sy))
								.setText("跌停价");
						((TextView) convertView.findViewById(R.id.tv_zsz))
								.setText("成交额");
						convertView.findViewById(R.id.snaplayout3).setVisibility(
								View.GONE);
					}
					stockPriceHolder = new StockPriceHolder();
					stockPriceHolder.curPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksPriceTv);
					stockPriceHolder.refreshTime = (TextView) convertView
							.findViewById(R.id.VStocksRefreshTime);
					stockPriceHolder.curPriceLayout = (RelativeLayout) convertView
							.findViewById(R.id.VStocksPriceLayout);
					stockPriceHolder.diffTv = (TextView) convertView
							.findViewById(R.id.VStocksDiffTv);
					stockPriceHolder.rangeTv = (TextView) convertView
							.findViewById(R.id.VStocksRangeTv);
					stockPriceHolder.rangeTv1 = (TextView) convertView
							.findViewById(R.id.VStocksRangeTv1);
					stockPriceHolder.highPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewHP);
					stockPriceHolder.lowPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewLP);
					stockPriceHolder.prePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewlcP);
					stockPriceHolder.openPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewOP);

					stockPriceHolder.volTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewVol);
					stockPriceHolder.amoTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewAmo);
					stockPriceHolder.huanshouTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewHUAN);
					stockPriceHolder.zhenfuTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewZhen);
					stockPriceHolder.peTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewSY);
					stockPriceHolder.valuePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewSZ);
					stockPriceHolder.stkPriceView = (StockPriceView) convertView
							.findViewById(R.id.stockPrice5View);
					stockPriceHolder.minchartView = (TgMinChart) convertView
							.findViewById(R.id.stockMinCharView);
					// New K-line and fund views are created for each inflation and replace the
					// activity's v_ fields; touch is off so that taps reach the click-to-landscape
					// listeners.
					stockPriceHolder.kView = new KLineView(getContext(), iStyle);
					stockPriceHolder.mView = new FundNetValueView(getContext(), iStyle);
					v_kView = stockPriceHolder.kView;
					v_kView.setEnableTouch(false);
					v_mView = stockPriceHolder.mView;
					v_mView.setEnableTouch(false);
					vMinChartView = stockPriceHolder.minchartView;
					stockPriceHolder.minchartView.setIsIndexFlag(isIndex);
					stockPriceHolder.tabTvs = new TextView[6];
					stockPriceHolder.tabTvs[0] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView1);// 分时
					stockPriceHolder.tabTvs[1] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView2);// 日K
					stockPriceHolder.tabTvs[2] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView3);// 周K
					stockPriceHolder.tabTvs[3] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView4);// 月K
					stockPriceHolder.tabTvs[4] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView5);// 1分钟
					stockPriceHolder.tabTvs[5] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView6);// 基金净值
					vTableTvs = stockPriceHolder.tabTvs;
					for (int i = 0; i < stockPriceHolder.tabTvs.length; i++) {
						stockPriceHolder.tabTvs[i]
								.setOnClickListener(lableChartListener);
					}
					stockPriceHolder.arrowIv = (ImageView) convertView
							.findViewById(R.id.stockmidArrowIv);
					// Places the arrow at its current start offset and slides it to the base
					// offset.
					moveFrontBg(stockPriceHolder.arrowIv, startLeft, startLeftOffset, 0, 0);
					stockPriceHolder.tabMidTvs = new TextView[3];
					stockPriceHolder.tabMidTvs[0] = (TextView) convertView
							.findViewById(R.id.HStocksOpinionTv);
					stockPriceHolder.tabMidTvs[2] = (TextView) convertView
							.findViewById(R.id.HStocksF10Tv);
					stockPriceHolder.tabMidTvs[1] = (TextView) convertView
							.findViewById(R.id.HStocksNoticeTv);
					for (int i = 0; i < stockPriceHolder.tabMidTvs.length; i++) {
						stockPriceHolder.tabMidTvs[i]
								.setOnClickListener(lableInfoTypeListener);
						stockPriceHolder.tabMidTvs[i]
								.setTag(stockPriceHolder.arrowIv);
					}
					if (isIndex) {
						stockPriceHolder.tabMidTvs[0].setText("成份股涨幅");
						stockPriceHolder.tabMidTvs[1].setText("成份股跌幅");
						stockPriceHolder.tabMidTvs[2].setText("成份股换手");
					}
					stockPriceHolder.tabFivePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksFiveTv);// 五档
					stockPriceHolder.tabTradeMxTv = (TextView) convertView
							.findViewById(R.id.VStocksTradeMxTv);// 成交明细
					stockPriceHolder.tabMoneyTv = (TextView) convertView
							.findViewById(R.id.VStocksMoneyTv);// 资金动向
					stockPriceHolder.tabFivePriceTv
							.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);// 五档默认
					stockPriceHolder.tabFivePriceTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_bluefont_color));
					stockPriceHolder.tabTradeMxTv
							.setBackgroundColor(getResources().getColor(
									R.color.gray2));
					stockPriceHolder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					stockPriceHolder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					stockPriceHolder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					// One listener instance holds this header's holder and switches its three
					// lower panels.
					OnItemClickListener onItemClickListener = new OnItemClickListener(stockPriceHolder);
					stockPriceHolder.tabFivePriceTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.tabMoneyTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.tabTradeMxTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.HStockChartLayout = (LinearLayout) convertView
							.findViewById(R.id.HStockChartLayout);
					stockPriceHolder.HStockChartLayout
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
								}
							});
					stockPriceHolder.HStockMinLayout = (LinearLayout) convertView
							.findViewById(R.id.HStockMinLayout);
					stockPriceHolder.klineView = new TgKLine(
							getApplicationContext(), null);
					vKlineView = stockPriceHolder.klineView;
					stockPriceHolder.fivePricely = convertView
							.findViewById(R.id.VStockFivePricetLayout);
					stockPriceHolder.neiPanTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewNei);
					stockPriceHolder.waiPanTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewWai);
					stockPriceHolder.flowMarketValueTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewLT);

					stockPriceHolder.lo_bs_queue = convertView.findViewById(R.id.lo_bs_queue);
					if (isIndex || isFund) {
						convertView.findViewById(R.id.lo_bs_queue).setVisibility(View.GONE);
					} else {
						convertView.findViewById(R.id.lo_bs_queue).setVisibility(View.VISIBLE);
						stockPriceHolder.sellShou = (TextView) convertView.findViewById(R.id.sell_shou);
						stockPriceHolder.sellShouBi = (TextView) convertView.findViewById(R.id.sell_shou_bi);
						stockPriceHolder.sellDadan = (TextView) convertView.findViewById(R.id.sell_dadan);
						stockPriceHolder.sellGrid = (GridView) convertView.findViewById(R.id.sell_grid);
						stockPriceHolder.sellGrid.setAdapter(new GridViewAdapter(JRJMinChartActivity.this, -1));
						stockPriceHolder.buyShou = (TextView) convertView.findViewById(R.id.buy_shou);
						stockPriceHolder.buyShouBi = (TextView) convertView.findViewById(R.id.buy_shou_bi);
						stockPriceHolder.buyDadan = (TextView) convertView.findViewById(R.id.buy_dadan);
						stockPriceHolder.buyGrid = (GridView) convertView.findViewById(R.id.buy_grid);
						stockPriceHolder.buyGrid.setAdapter(new GridViewAdapter(JRJMinChartActivity.this, 1));
					}

                    stockPriceHolder.tenLevel = (ScrollView) convertView.findViewById(R.id.v_scroll_view);
                    stockPriceHolder.tradeDetailList = (ListView) convertView.findViewById(R.id.listv_trademx);
                    // The trade-detail list shares tradeMxAdapter with the landscape list;
                    // always-scroll and stack-from-bottom keep the newest trades in view.
                    stockPriceHolder.tradeDetailList.setAdapter(tradeMxAdapter);
                    stockPriceHolder.tradeDetailList.setDividerHeight(0);// 不显示分隔线
                    stockPriceHolder.tradeDetailList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    stockPriceHolder.tradeDetailList.setStackFromBottom(true);
                    stockPriceHolder.scrollMoney = (ScrollView) convertView.findViewById(R.id.v_scroll_money);
                    stockPriceHolder.tenLevel.setVisibility(View.VISIBLE);
                    stockPriceHolder.tradeDetailList.setVisibility(View.GONE);
                    stockPriceHolder.scrollMoney.setVisibility(View.GONE);
                    stockPriceHolder.capitalFlowsPieView = (CapitalFlowsPieView) convertView.findViewById(R.id.capital_flows);
                    stockPriceHolder.mainFlows = (CapitalGameCylinderView) convertView.findViewById(R.id.main_flows);
                    stockPriceHolder.hotFlows = (CapitalGameCylinderView) convertView.findViewById(R.id.hot_flows);
					stockPriceHolder.mainFlowsIn = (TextView) convertView.findViewById(R.id.main_flows_in);
					stockPriceHolder.mainFlowsOut = (TextView) convertView.findViewById(R.id.main_flows_out);
					stockPriceHolder.hotFlowsIn = (TextView) convertView.findViewById(R.id.hot_flows_in);
					stockPriceHolder.hotFlowsOut = (TextView) convertView.findViewById(R.id.hot_flows_out);
					// True when m_strStockMarket is a suffix of "cn.sz", as it is for "cn.sz"
					// itself.
					if("cn.sz".endsWith(m_strStockMarket)) {
						stockPriceHolder.fullViewTv = (TextView) convertView.findViewById(R.id.full_view_tv);
						if(UserInfo.getInstance().getLevelType() == 2){
							stockPriceHolder.fullViewTv.setVisibility(View.VISIBLE);
						}else{
							stockPriceHolder.fullViewTv.setVisibility(View.GONE);
						}

						stockPriceHolder.fullViewTv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(!StringUtils.isEmpty(m_strStockCode) && spi != null) {
									Intent entrustIntent = new Intent(JRJMinChartActivity.this, EntrustFullViewtActivity.class);
									entrustIntent.putExtra("BUNDLE_PARAM_STOCKNAME", m_strStockName);
									// The code is prefixed with the market number, and the last
									// price is the previous close scaled by 10000: 12.34 becomes
									// 123400.
									entrustIntent.putExtra("BUNDLE_PARAM_STOCKCODE", JRJMinChartActivity.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
									entrustIntent.putExtra("BUNDLE_PARAM_LAST_PRICE", (long)(spi.m_dPreClosePrice * 10000.0));
									startActivity(entrustIntent);
								}
							}

						});
					}

					convertView.setTag(stockPriceHolder);

				} else {
					stockPriceHolder = (StockPriceHolder) convertView.getTag();
				}
				// Click listeners are set on every bind because these views may have been replaced
				// since the last bind.
				v_kView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					}
				});
				v_mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					}
				});
				stockPriceHolder.stkPriceView.setShowFive(isFivePrice);
				// Each group of trading status codes swaps the change fields for a single status
				// label; any other status shows the change fields again. With no info message yet,
				// visibility stays as it was.
				if (_stockInfoMessage != null) {
					if (_stockInfoMessage.getnTradingStatus() == 2
							|| _stockInfoMessage.getnTradingStatus() == 107) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("停牌");
					} else if (_stockInfoMessage.getnTradingStatus() == 104
							|| _stockInfoMessage.getnTradingStatus() == 105) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("未上市");
					} else if (_stockInfoMessage.getnTradingStatus() == 901) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("暂停上市");
					} else if (_stockInfoMessage.getnTradingStatus() == 902) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("终止上市");
					} else {
						stockPriceHolder.diffTv.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setVisibility(View.GONE);
					}
				}
				if (stockPriceInfo != null) {
					stockPriceHolder.refreshTime.setText(getString(R.string.last_refresh, stockPriceInfo.m_refreshTime));
					// A "--" price falls back to the previous close text, or, when that is also
					// "--", to the info message's previous close scaled by 10000.
					if("--".equals(stockPriceInfo.m_fCurPrice)){
						if("--".equals(stockPriceInfo.m_StrPreClosePrice) && _stockInfoMessage!=null){
							stockPriceHolder.curPriceTv.setText(AppInfo.PriceDoubleToString(_stockInfoMessage.getnPreClose()/10000d, 2));
						}else{
							stockPriceHolder.curPriceTv.setText(stockPriceInfo.m_StrPreClosePrice);
						}
					}else{
						stockPriceHolder.curPriceTv.setText(stockPriceInfo.m_fCurPrice);
					}
					stockPriceHolder.curPriceTv
							.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.diffTv.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.diffTv
							.setText(stockPriceInfo.m_fDifferRange);
					stockPriceHolder.rangeTv
							.setText(stockPriceInfo.m_fRangePercent);
					stockPriceHolder.rangeTv
							.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.highPriceTv
							.setText(stockPriceInfo.m_fHighPrice);
					stockPriceHolder.lowPriceTv
							.setText(stockPriceInfo.m_fLowPrice);
					stockPriceHolder.highPriceTv
							.setTextColor(stockPriceInfo.colorHP);
					stockPriceHolder.lowPriceTv
							.setTextColor(stockPriceInfo.colorLP);

					stockPriceHolder.prePriceTv
							.setText(stockPriceInfo.m_StrPreClosePrice);
					stockPriceHolder.openPriceTv
							.setText(stockPriceInfo.m_fOpenPrice);
					stockPriceHolder.openPriceTv
							.setTextColor(stockPriceInfo.colorOP);
					if (isIndex) {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_fAmount);// 成交额
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_fZhenFu);// 振幅
						stockPriceHolder.amoTv.setText(stockPriceInfo.m_fVol);// 成交量

						if (stockPriceInfo.m_incNum >= 0) {// 涨家数
							stockPriceHolder.zhenfuTv.setText(String
									.valueOf(stockPriceInfo.m_incNum));
						}
						if (stockPriceInfo.m_decNum >= 0) {// 跌家数
							stockPriceHolder.valuePriceTv.setText(String
									.valueOf(stockPriceInfo.m_decNum));
						}

						if (stockPriceInfo.m_HorNum < 0) {// 平盘数
							stockPriceHolder.peTv.setText("--");
						} else {
							stockPriceHolder.peTv.setText(String
									.valueOf(stockPriceInfo.m_HorNum));
						}
						stockPriceHolder.flowMarketValueTv
								.setText(stockPriceInfo.m_fFlowTotalValue);// 流通市值
					} else if (isFund) {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_netValue);// 净值
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_discountRadio);// 折价率
						stockPriceHolder.amoTv.setText(stockPriceInfo.m_fVol);// 总量
						stockPriceHolder.zhenfuTv
								.setText(stockPriceInfo.m_hardenPrice);// 涨停价
						stockPriceHolder.valuePriceTv
								.setText(stockPriceInfo.m_fTotalValue);// 成交额
						stockPriceHolder.peTv
								.setText(stockPriceInfo.m_dropstopPrice);// 跌停价
						stockPriceHolder.flowMarketValueTv
								.setText(stockPriceInfo.m_fFlowTotalValue);// 市值
					} else {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_fVol);// 总量
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_fHuanShou); // 换手
						stockPriceHolder.amoTv
								.setText(stockPriceInfo.m_fAmount);// 金额

						stockPriceHolder.zhenfuTv
								.setText(stockPriceInfo.m_fZhenFu);// 振幅
						if (_stockInfoMessage != null) {
							// Market values are price × share count: price 10 with 1000000 shares
							// gives 10000000; a "--" or empty price counts as 0.
							float num = "--".equals(stockPriceInfo.m_fCurPrice) ? 0f :Float
									.parseFloat(StringUtils
											.isEmpty(stockPriceInfo.m_fCurPrice) ? "0"
											: stockPriceInfo.m_fCurPrice);
							float tmpPrice = num
									* _stockInfoMessage.getLlTotalShare();
							stockPriceHolder.valuePriceTv
									.setText(AppInfo
											.doubleToStringAmo_Ex(tmpPrice));
							float tmpPrice2 = num
									* _stockInfoMessage.getLlPFShare();

							stockPriceHolder.flowMarketValueTv
									.setText(AppInfo
											.doubleToStringAmo_Ex(tmpPrice2));
						} else {
							stockPriceHolder.valuePriceTv
									.setText("--");
							stockPriceHolder.flowMarketValueTv
									.setText("--");
						}
						stockPriceHolder.peTv
								.setText(stockPriceInfo.m_fShiYingLv);
					}
					stockPriceHolder.stkPriceView.setData(stockPriceInfo);
					stockPriceHolder.stkPriceView.setTradeDetail(tradeDetailList);
					stockPriceHolder.neiPanTv
							.setText(stockPriceInfo.m_fNeiPan);
					stockPriceHolder.waiPanTv
							.setText(stockPriceInfo.m_fWaiPan);
				}
				if (isFund) {
					stockPriceHolder.tabTvs[4].setVisibility(View.GONE);
					stockPriceHolder.tabTvs[5].setVisibility(View.VISIBLE);
				}

				// Done only when isOnNewintent is set: the five-level panel follows showTradeMX,
				// the arrow is placed, and the flag is cleared.
				if (isOnNewintent) {
					if (showTradeMX()) {
						if (convertView.findViewById(R.id.VStockFivePricetLayout) != null) {
							convertView
									.findViewById(R.id.VStockFivePricetLayout)
									.setVisibility(View.VISIBLE);
						}
                        stockPriceHolder.fivePricely.setVisibility(View.VISIBLE);// 显示五档layout
                    } else {
						if (convertView.findViewById(R.id.VStockFivePricetLayout) != null) {
							convertView
									.findViewById(R.id.VStockFivePricetLayout)
									.setVisibility(View.GONE);
						}
                        stockPriceHolder.fivePricely.setVisibility(View.GONE);// 隐藏五档layout
                    }
					moveFrontBg(stockPriceHolder.arrowIv, startLeft, startLeftOffset, 0, 0);
					isOnNewintent = false;
				}

				// The chart area gets the minute layout for tabs 0 and 4, the fund view for 5, and
				// the K-line view for 1 to 3; other values keep the current child.
				if (chartIndex == 0 || chartIndex == 4) {// 实时和1分钟
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.HStockMinLayout);
					mMinChart = stockPriceHolder.minchartView;
				} else if (chartIndex == 5) {// 基金净值
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.mView);
				} else if (chartIndex < 4) {// K线
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.kView);
					mMinChart = stockPriceHolder.klineView;
				}

				if (stockPriceHolder.tabMidTvs != null) {
					for (int i = 0; i < stockPriceHolder.tabMidTvs.length; i++) {
						// The active info tab gets the selected color by ordinal, and the others
						// the label color.
						if (i == infoTypeIndex.ordinal()) {
							stockPriceHolder.tabMidTvs[i]
									.setTextColor(0xff333333);// 选中色
						} else {
							stockPriceHolder.tabMidTvs[i]
									.setTextColor(colorLable_f);// 黑色
						}
					}
				}

				if (stockPriceHolder.tabTvs != null) {
					for (int i = 0; i < stockPriceHolder.tabTvs.length; i++) {
						if (i == chartIndex) {// 选中
							stockPriceHolder.tabTvs[i]
									.setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
							stockPriceHolder.tabTvs[i]
									.setTextColor(colorLable_f);// 黑色字体
						} else {// 未选中
							stockPriceHolder.tabTvs[i]
									.setBackgroundResource(R.drawable.jrj_stock_chart_bg);
							stockPriceHolder.tabTvs[i]
									.setTextColor(colorLable_n);// 默认灰色
						}
					}
				}

				stockPriceHolder.HStockChartLayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
						});
                // Level-2 queues appear only for level type 2 and never for an index or fund.
                // Hands per order are first-level volume / 100 / order count: volume 50000 with 20
                // orders gives 500 / 20 = 25.0.
                if (UserInfo.getInstance().getLevelType() == 2) {
					stockPriceHolder.lo_bs_queue.setVisibility(View.VISIBLE);
					if (isIndex || isFund) {
						stockPriceHolder.lo_bs_queue.setVisibility(View.GONE);
					} else {
						if (JRJMinChartActivity.this.entrustDetailMessages[1] != null) {
							if (spi != null && spi.buyQuotersInfo[0] != null) {
								if (JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount() == 0) {
									stockPriceHolder.buyShouBi.setText("0/笔");
								} else {
									float num = spi.buyQuotersInfo[0].m_vol / 100f / JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount();
									stockPriceHolder.buyShouBi.setText(String.format("%.1f", num) + "/笔");
								}
							} else {
								stockPriceHolder.buyShouBi.setText(String.format("%.1f", JRJMinChartActivity.this.entrustDetailMessages[1].getShouPerOrder()) + "/笔");
							}
							stockPriceHolder.buyShou.setText(String.valueOf(JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount()) + "笔");
							((GridViewAdapter) stockPriceHolder.buyGrid.getAdapter()).putEntrust(JRJMinChartActivity.this.entrustDetailMessages[1].getEntrustList());
						}
						if (JRJMinChartActivity.this.entrustDetailMessages[0] != null) {
							if (spi != null && spi.sellQuotersInfo[0] != null) {
								if (JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount() == 0) {
									stockPriceHolder.sellShouBi.setText("0/笔");
								} else {
									float num = spi.sellQuotersInfo[0].m_vol / 100f / JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount();
									stockPriceHolder.sellShouBi.setText(String.format("%.1f", num) + "/笔");
								}
							} else {
								stockPriceHolder.sellShouBi.setText(String.format("%.1f", JRJMinChartActivity.this.entrustDetailMessages[0].getShouPerOrder()) + "/笔");
							}
							stockPriceHolder.sellShou.setText(String.valueOf(JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount()) + "笔");
							((GridViewAdapter) stockPriceHolder.sellGrid.getAdapter()).putEntrust(JRJMinChartActivity.this.entrustDetailMessages[0].getEntrustList());
						}
					}
				} else {
					stockPriceHolder.lo_bs_queue.setVisibility(View.GONE);
				}

                // Money flow is drawn only while the five-level panel is visible. Sums are divided
                // by 10000, and both cylinders take the larger of the two maxima, so the main and
                // hot bars share one scale: 300 and 120 against 80 and 90 give a common max of
                // 300.
                if(stockPriceHolder.fivePricely.getVisibility()==View.VISIBLE){
                    if (tradeScaleStatMessage != null) {
                        float mainFlowsIn, mainFlowsOut, hotFlowsIn, hotFlowsOut, maxMainFlows, maxHotFlows;
                        float flowsIn = tradeScaleStatMessage.getLlHugeBuyValue()
                                + tradeScaleStatMessage.getLlBigBuyValue()
                                + tradeScaleStatMessage.getLlMiddleBuyValue()
                                + tradeScaleStatMessage.getLlSmallBuyValue();
                        float flowsOut = tradeScaleStatMessage.getLlHugeSellValue()
                                + tradeScaleStatMessage.getLlBigSellValue()
                                + tradeScaleStatMessage.getLlMiddleSellValue()
                                + tradeScaleStatMessage.getLlSmallSellValue();
                        stockPriceHolder.capitalFlowsPieView.setData(flowsIn / 10000f, flowsOut / 10000f);
						mainFlowsIn = (tradeScaleStatMessage.getLlHugeBuyValue()
								+ tradeScaleStatMessage.getLlBigBuyValue()) / 10000f;
						mainFlowsOut = (tradeScaleStatMessage.getLlHugeSellValue()
								+ tradeScaleStatMessage.getLlBigSellValue()) / 10000f;
						hotFlowsIn = (tradeScaleStatMessage.getLlMiddleBuyValue()
								+ tradeScaleStatMessage.getLlSmallBuyValue()) / 10000f;
						hotFlowsOut = (tradeScaleStatMessage.getLlMiddleSellValue()
								+ tradeScaleStatMessage.getLlSmallSellValue()) / 10000f;
                        maxMainFlows = mainFlowsIn > mainFlowsOut ? mainFlowsIn : mainFlowsOut;
                        maxHotFlows = hotFlowsIn > hotFlowsOut ? hotFlowsIn : hotFlowsOut;
                        maxMainFlows = maxMainFlows > maxHotFlows ? maxMainFlows : maxHotFlows;
                        stockPriceHolder.mainFlows.setData(mainFlowsIn, mainFlowsOut, maxMainFlows);
                        stockPriceHolder.hotFlows.setData(hotFlowsIn, hotFlowsOut, maxMainFlows);
                        stockPriceHolder.mainFlowsIn.setText(HQUtils.getFormatValue(mainFlowsIn));
						stockPriceHolder.mainFlowsOut.setText(HQUtils.getFormatValue(mainFlowsOut));
						stockPriceHolder.hotFlowsIn.setText(HQUtils.getFormatValue(hotFlowsIn));
						stockPriceHolder.hotFlowsOut.setText(HQUtils.getFormatValue(hotFlowsOut));
					}

					if("cn.sz".endsWith(m_strStockMarket)) {
						if(UserInfo.getInstance().getLevelType() == 2){
							stockPriceHolder.fullViewTv.setVisibility(View.VISIBLE);
						}else{
							stockPriceHolder.fullViewTv.setVisibility(View.GONE);
						}
					}

					if(UserInfo.getInstance().getLevelType() == 2){
						stockPriceHolder.tabMoneyTv.setVisibility(View.VISIBLE);
						stockPriceHolder.tabFivePriceTv.setText("十档");
					}else{
						stockPriceHolder.tabMoneyTv.setVisibility(View.GONE);
						stockPriceHolder.tabFivePriceTv.setText("五档");
					}
				}
			} else if (getItemViewType(position) == 1) {
                // For an index this row is a turnover constituent; a tap closes this screen and
                // opens that security with an empty market and type "s".
                if (isIndex) {
					CfgViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder = new CfgViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder);
					} else {
						holder = (CfgViewHolder) convertView.getTag();
					}
					if (mCfgTurnover.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgTurnover
								.get(position - 1);
						fillBangData(item, holder.name, holder.code,
								holder.price, holder.fu, "turnover");
						holder.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
                    // Inflated once with its click listener; the tag is refreshed on every bind so
                    // that a reused row carries its own tab index.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_item_newf10, null);
                        convertView.findViewById(R.id.layout_item_root).setOnClickListener(newF10Listener);
                    }
                    convertView.findViewById(R.id.layout_item_root).setTag(position - 1);
                    String[] str = newF10[position - 1];
                    if (str != null && str.length == 2) {
                        ((TextView) convertView.findViewById(R.id.tv_title)).setText(str[0]);
                        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(str[1]);
                    }
                }
			} else if (getItemViewType(position) == 2) {
                if (isIndex) {
					CfgViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder = new CfgViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder);
					} else {
						holder = (CfgViewHolder) convertView.getTag();
					}
					if (mCfgInc.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgInc.get(position - 1);
						fillBangData(item, holder.name, holder.code, holder.price, holder.fu, "inc");
						holder.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
					NoticeViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_stocknewsitem, parent, false);
						holder = new NoticeViewHolder();
						holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
						holder.tvDate = (TextView) convertView.findViewById(R.id.date);
						holder.itemWhole = convertView.findViewById(R.id.item_whole);
						convertView.setTag(holder);
					} else {
						holder = (NoticeViewHolder) convertView.getTag();
					}
					// Titles longer than 30 characters are cut to 30 and followed by "..."; a
					// 14-digit publish time is split into date and time fields.
					if (searchNewsList != null && searchNewsList.size() > position - 1) {
						final NewsSearchResult.HitItem item = searchNewsList.get(position - 1);
						String mTitle = item.getTitle();
						if (mTitle.length() > 30) {
							mTitle = mTitle.substring(0, 30) + "...";
						}
						holder.tvTitle.setText(mTitle);
						holder.tvDate.setText(item.getPubDate().replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})",
                                "$1年$2月$3日 $4:$5:$6"));
                        holder.itemWhole.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JRJNewsWebViewActivity.gotoWebViewActivity(getContext(), item.getTitle(), item.getLinkurl(), true);
                            }
                        });
                    }
                }
            } else {
                NoticeViewHolder holder;
                if (isIndex) {
					CfgViewHolder holder2;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder2 = new CfgViewHolder();
						holder2.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder2.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder2.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder2.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder2.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder2);
					} else {
						holder2 = (CfgViewHolder) convertView.getTag();
					}
					if (mCfgSlide.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgSlide.get(position - 1);
						fillBangData(item, holder2.name, holder2.code, holder2.price, holder2.fu, "slide");
						holder2.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_stocknewsitem, parent, false);
						holder = new NoticeViewHolder();
						holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
						holder.tvDate = (TextView) convertView.findViewById(R.id.date);
						holder.itemWhole = convertView.findViewById(R.id.item_whole);
						convertView.setTag(holder);
					} else {
						holder = (NoticeViewHolder) convertView.getTag();
					}
					// Notice rows open the notice screen with the item's URL and the stock name.
					if (mNoticeList != null && mNoticeList.size() > position - 1) {
						final StockNoticeResult.NoticeItem item = mNoticeList.get(position - 1);
						String mTitle = item.getTitle();
						if (mTitle.length() > 30) {
							mTitle = mTitle.substring(0, 30) + "...";
						}
						holder.tvTitle.setText(mTitle);
						holder.tvDate.setText(item.getDate());
						holder.itemWhole.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MinChartStockNoticeActivity.startStockNoticeActivity(
										JRJMinChartActivity.this, item.getUrl(),
										m_strStockName, 2);
							}
						});
					}
				}
			}
            return convertView;
        }
        class CfgViewHolder {
            TextView name, code, price, fu;
            View clickView;
        }

		/**
		 * Fills one constituent row. Halt statuses and one further status get fixed gray labels;
		 * otherwise the ratio is formatted with two decimals, negative in one color and others
		 * with a leading + in another (1.234 gives +1.23%). For turnover the text is replaced by
		 * the turnover ratio in a neutral color.
		 */
		private void fillBangData(HqInterface.InduSecuritySummary iss, TextView name,
				TextView code, TextView price, TextView fu, String mType) {
			if (iss == null) {
				return;
			}
			DecimalFormat df = new DecimalFormat("0.00");
			name.setText(iss.getSecurityName());
			code.setText(""+iss.getSecurityCode());
			price.setText(""+iss.getLastPx());
			if(iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_HALT||iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_LONGHALT)
			{
				fu.setText("\u505c\u724c");
				fu.setTextColor(0xff999999);
			}else if(iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_PRICE)
			{
				fu.setText("\u672a\u4e0a\u5e02");
				fu.setTextColor(0xff999999);
			}  else 
			if(iss.getPxIncRadio()< 0 )
			{
				
				fu.setText(df.format(iss.getPxIncRadio()) + "%");
				fu.setTextColor(0xff20bf68);

			}else{
				
				fu.setText("+"+df.format(iss.getPxIncRadio()) + "%");
				fu.setTextColor(0xfff24638);
			}
			if (mType.equals("turnover")) {
				fu.setTextColor(0xff595959);
				String f;
				try {
					f = df.format(iss.getPxTurnoverRadio());
					fu.setText(f + "%");
				} catch (Exception e) {
					fu.setText(iss.getPxTurnoverRadio() + "%");
				}

			}

		}

		/**
		 * Switches the header's lower panel between order book, trade detail and money flow; each
		 * branch shows one panel, highlights its tab and grays the other two. The full-view button
		 * shows only with the order book and level type 2.
		 */
		private class OnItemClickListener implements View.OnClickListener {

			private StockPriceHolder holder;

			public OnItemClickListener(StockPriceHolder holder) {
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {					

				if (v.getId() == R.id.VStocksFiveTv) {
					holder.tenLevel.setVisibility(View.VISIBLE);
					holder.tradeDetailList.setVisibility(View.GONE);
					holder.scrollMoney.setVisibility(View.GONE);
					holder.tabFivePriceTv
					    .setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
					holder.tabFivePriceTv
							.setTextColor(getResources()
									.getColor(
											R.color.stock_minchart_bluefont_color));
					holder.tabTradeMxTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					holder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					
					if(holder.fullViewTv!=null&&UserInfo.getInstance().getLevelType()==2) {
						holder.fullViewTv.setVisibility(View.VISIBLE);
					}
					
				} else if (v.getId() == R.id.VStocksTradeMxTv) {

					holder.tenLevel.setVisibility(View.GONE);
					holder.tradeDetailList.setVisibility(View.VISIBLE);
					holder.scrollMoney.setVisibility(View.GONE);
					holder.tabFivePriceTv.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
					holder.tabFivePriceTv
							.setTextColor(getResources()
									.getColor(
											R.color.stock_minchart_grayfont_color));
					holder.tabTradeMxTv
							.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
					holder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_bluefont_color));
					holder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					if(holder.fullViewTv!=null) {
						holder.fullViewTv.setVisibility(View.GONE);
					}

				} else if (v.getId() == R.id.VStocksMoneyTv) {								
					holder.tenLevel.setVisibility(View.GONE);
					holder.tradeDetailList.setVisibility(View.GONE);
					holder.scrollMoney.setVisibility(View.VISIBLE);
					
					holder.tabFivePriceTv.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
				holder.tabFivePriceTv
						.setTextColor(getResources()
								.getColor(
										R.color.stock_minchart_grayfont_color));
				holder.tabTradeMxTv
						.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
				holder.tabTradeMxTv.setTextColor(getResources()
						.getColor(R.color.stock_minchart_grayfont_color));
				holder.tabMoneyTv.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
				holder.tabMoneyTv.setTextColor(getResources()
						.getColor(R.color.stock_minchart_bluefont_color));
				if(holder.fullViewTv!=null) {
						holder.fullViewTv.setVisibility(View.GONE);
					}

				}
			}
		}

		/**
		 * Holds the header's views so later binds skip the lookups; the chart views kept here are
		 * also published to activity fields at inflation.
		 */
		public final class StockPriceHolder {

			ScrollView tenLevel;

			ScrollView scrollMoney;

			TextView sellDadan
			, buyDadan
			, sellShou
			, buyShou
			, sellShouBi
			, buyShouBi;
			GridView sellGrid, buyGrid;
			View lo_bs_queue;
			ListView tradeDetailList;
			public TextView tabMoneyTv;

			CapitalFlowsPieView capitalFlowsPieView;// 资金流向控件

			public StockView kView;
			public TgKLine klineView;// K线
			public FundNetValueView mView;
			public TgMinChart minchartView;
			public StockPriceView stkPriceView;// 五档行情
			public View fivePricely;// 五档明细
			public RelativeLayout curPriceLayout;
			public LinearLayout HStockMinLayout;
			public LinearLayout HStockChartLayout;

			public TextView curPriceTv 
			, // 当前价(最新价)
					diffTv, // 涨幅
					rangeTv, rangeTv1,
					refreshTime, // 更新时间
					huanshouTv // 换手
					, volTv// 总量
					, prePriceTv // 昨收
					, valuePriceTv // 净值
					, openPriceTv
					, zhenfuTv
					, highPriceTv
					, lowPriceTv;

			public ImageView arrowIv;// 切换按钮
			public TextView[] tabTvs;// 底部三个线图选项卡
			public TextView[] tabMidTvs;
			public TextView tabFivePriceTv;// 底部五档行情选项卡
			public TextView tabTradeMxTv;// 底部成交明细选项卡
			public TextView amoTv// 总额
					;
			public TextView waiPanTv;// 主动买
			public TextView neiPanTv;// 主动卖
			public TextView peTv;// 市盈率
			public TextView flowMarketValueTv;// 流通市值
			
			TextView fullViewTv;

			CapitalGameCylinderView hotFlows;
			CapitalGameCylinderView mainFlows;
			TextView hotFlowsIn, hotFlowsOut;
			TextView mainFlowsIn, mainFlowsOut;
			TextView stockAdd;
		}
	}
}
