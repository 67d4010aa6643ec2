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
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.StockNewsResult;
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

/**
 * 股票分时/K线图形
 */

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper, AdapterView.OnItemClickListener, StockStartListener {
    private static final String TAG = JRJMinChartActivity.class.getName();
    private static final String priceColPara = "id,stp,lcp,op,np,pl,hlp,hp,lp,tm,ta,sl,tr,ape,tmv,sa1,sp1,sa2,sp2,sa3,sp3,sa4,sp4,sa5,sp5,ba1,bp1,ba2,bp2,ba3,bp3,ba4,bp4,ba5,bp5";
    private IntentFilter intentFilter;
    private SnapshotReceiver snapshotReceiver;
    private float arrowWid = 0.0f;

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

    protected boolean isAutoRefleshRequest = false;
    private boolean isRequesting = false;
    String todayStr;
    // Message codes for updateHandler. Each value must stay distinct because the handler tells
    // requests apart only by this code.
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
    private int DecimalNum = 2;
    private String m_strInfoContent;
    private String m_strNoticeContent;// 公司公告
    private String m_strReportContent;

    private int requestNewsListId;
    private int requestNoticeListId;
    private int requestReportListId;

    private TgMinChart hMinChartView, vMinChartView;
    private TgKLine hKlineView, vKlineView;
    private View mMinChart;


    // Static, so it is shared by every instance: a sub-chart indicator chosen in one screen is
    // still set when the next one opens. VOLUMN is the default.
    public static Stock.GuideStyle guideStyle = Stock.GuideStyle.VOLUMN;// 副图指标 默认显示成交量

    private LinearLayout addLayout, buyLayout, sellLayout;


    
    private LinearLayout mockLinearLayout;

    private LinearLayout hWholeChartLayout;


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


    private StockView v_kView, h_kView;
    private FundNetValueView v_mView, h_mView;

    private IStyle iStyle;
    private boolean isIndex = false;
    private boolean isChoose;
    private int chartIndex = 0;

    private ViewFlipper mViewFirstFlipper;


    private PopupWindow mPopButtonWin;

    private TimerTask aTimerTask;

    private LinearLayout ly_talkstock, ly_alterstock, ly_addchoose, ly_buy, ly_actualsell, ly_float_profitand_loss;
    private TextView tv_addchoose, tv_buy, tv_actualsell, tv_float_profitand_loss;
    private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
    private String m_strStockCode;
    private String m_strStockName;
    private String m_strStockMarket = "cn.sh";
    private String m_strStockType = "s";
    private HqInterface.MarketType marketType;
    private LinearLayout m_ly_doBuy;
    private LinearLayout chartTypeLayout;

    private View myFootView;

    HqInterface.DayTimeLine totalTimelineList;

    HqInterface.Snapshot snapshot;

    private HqInterface.TradeDetailList tradeDetailList;

    private List<String> rightlist;

    private SSConnectMgrService ssConnectMgr;
    private PriceData priceData;//成交明细使用

    StocksMinChartAdapter m_adapter = null;
    XListView m_listView;

    private Button m_btn_doBuy = null;
    private List<NewsSearchResult.HitItem> searchNewsList;//资讯


    F10JasonFactory mF10JasonFactoryData;
    KlineBody kData;
    RtBody minData;
    StockPriceInfo spi;
    StockInfoMessage _stockInfoMessage = null;


    private TextView tv_m_date, tv_m_price, tv_m_diff, tv_m_avg, tv_m_vol;


    private JsonFavoriteBody reqJFBody;


    private ChooseStockBean m_chooseStock = new ChooseStockBean();
    private SellBean.DataBean sellItem = new SellBean.DataBean();
    private String m_entry_from = "";
    private String actual_stock_type = "";

    private boolean isCanBuy = true;
    private String stockTypeString = "";
    private KlineMinExtMessage klineMinExtMessage;

    private TextView stockNameTv, stockCodeTv, stockPriceTv, stockTimeTv, stockVolTv;//分时五档交易明细

    private StockPriceView stockPriceView;
    private String stockPriceStr;

    private ListView listview_guid, listview_right;
    private GuideAdapter guideAdapter;
    private RightAdapter rightAdapter;

    private List<String> guidelist;

    private TextView tv_right_none, tv_right_back, tv_right_prior;


    private View empty;  //数据为空时的显示
    private LinearLayout myFootViewContainer;

    protected List<NewsListItemObj> mListData;


    private LinearLayout kInfoLayout;
    private TextView indexGxTv;//指数贡献

    private String m_summoney;//明股实盘外面传进来的仓位

    private LinearLayout tab_market;


    private boolean isFund = false;
    // Built once, when the instance is created. It has three %s slots for String.format, e.g. the
    // args a, b, c give ".../trader/klinedata/a/b/c.zj" under external storage.
    private String dataSavePath = Environment.getExternalStorageDirectory() + "/trader/klinedata/%s/%s/%s.zj";

    private TextView[] hTableTvs = null, vTableTvs = null;

    private enum INFOTYPE_INDEX {
        NEWS, NOTICE, F10
    }

    private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;


    private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;

    private TextView IndexTv;


    // These callbacks only keep or forward the data. Views are filled later, when updateHandler
    // handles the message.
    private IMinChartPresenter mIMinChartPresenter = new IMinChartPresenter(this) {

        @Override
        public void onStockTradeMx(String data) {
        }

        @Override
        public void onStockPrice(String data) {
            // Only the latest string is kept. If a second reply arrives before HANDLER_FILL_DATA
            // is handled, the handler fills from the newer data.
            stockPriceStr = data;
            updateHandler.sendEmptyMessage(HANDLER_FILL_DATA);
        }

        public void onStockOpinion(List<StockNewsResult.NewsItem> mListData) {
            // The list travels as msg.obj. It is not stored in the mListData field.
            updateHandler.obtainMessage(HANDLER_FILL_INFO, mListData).sendToTarget();
        }

        @Override
        public void onStockNotice(int loadType, List<StockNoticeResult.NoticeItem> mListData) {
            // loadType goes in arg1 and arg2 is always 0. The message is posted before the
            // page-size check below.
            updateHandler.obtainMessage(HANDLER_FILL_NOTICE, loadType, 0, mListData).sendToTarget();
            // A page of fewer than 20 items counts as the last page, so pull-to-load-more is
            // turned off. 20 or more keeps it on.
            if (mListData.size() < 20) {
                m_listView.setPullLoadEnable(false);
            } else {
                m_listView.setPullLoadEnable(true);
            }
        }

        @Override
        public void onStockCFG(String mytype, List<HqInterface.InduSecuritySummary> mListData) {
            // Each of the three type strings maps to its own message, codes 12 to 14. Any other
            // value is dropped without a message.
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
            // Same pattern as the notice callback: loadType in arg1, and the whole search result
            // as msg.obj.
            updateHandler.obtainMessage(HANDLER_FILL_INFO, loadType, 0, data).sendToTarget();

            // Fewer than 20 hits means no further page, so loading more is disabled.
            if (data.getHits().getHits().size() < 20) {
                m_listView.setPullLoadEnable(false);
            } else {
                m_listView.setPullLoadEnable(true);
            }

        }

    };

    // Switches the K-line price adjustment (none, back, prior) on h_kView and reloads its data.
    private View.OnClickListener RightClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_noright) {
                // Clicking the style already shown returns early, so colours stay unchanged and
                // nothing is refetched.
                if (h_kView.getRightStyle() == Stock.RightStyle.rsNone) return;
                h_kView.setRightStyle(Stock.RightStyle.rsNone);

            } else if (v.getId() == R.id.tv_backright) {
                if (h_kView.getRightStyle() == Stock.RightStyle.rsBack) return;
                h_kView.setRightStyle(Stock.RightStyle.rsBack);

            } else if (v.getId() == R.id.tv_preright) {
                if (h_kView.getRightStyle() == Stock.RightStyle.rsPrior) return;
                h_kView.setRightStyle(Stock.RightStyle.rsPrior);

            }
            // All three labels go back to grey, then only the clicked one turns blue. This holds
            // for any click that gets past the early return. An id that matches none of the three
            // branches still reaches this point.
            tv_right_none.setTextColor(getResources().getColor(R.color.font_727272));
            tv_right_back.setTextColor(getResources().getColor(R.color.font_727272));
            tv_right_prior.setTextColor(getResources().getColor(R.color.font_727272));
            ((TextView) v).setTextColor(getResources().getColor(R.color.font_4c87c6));
            // Both ids are cleared before the request, so the reload does not carry ids from the
            // previous adjustment style.
            kLineMaxId = "";
            kLineGuidMaxId = "";
            requestKData_Http(h_kView.getDiagramStyle(), true);

        }
    };


    private ListView listview_trademx;
    private LinearLayout actualLinearLayout;
    private TradeMxAdapter tradeMxAdapter;
    // Cleared to "" whenever the adjustment style changes.
    String kLineGuidMaxId, kLineMaxId;//k线的禅头部和下部
}
