package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.minchart.SSConnectMgrService;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.IStyle;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.LocalData;
import com.quanorio.tougu.stock.PriceData;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.stock.StyleWhite;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.ClickBuyModifysActivity;
import com.tech.galvetec.clicktowin.activity.SellConfirmActivity;
import com.tech.galvetec.clicktowin.model.ChooseStockBean;
import com.tech.galvetec.clicktowin.model.SellBean;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This screen shows a stock's minute and K-line charts, with quotes, news and notices below.
 * Depending on the is_actual_market extra, it also shows a mock-trading or real-market action bar.
 */
@SuppressLint({"SimpleDateFormat", "DefaultLocale"})
public class JRJMinChartActivity extends BaseActivity implements AppOper, AdapterView.OnItemClickListener, StockStartListener {

    private boolean isChoose = false;

    protected List<NewsListItemObj> mListData;

    private LocalData kLocalData;

    private IStyle iStyle;

    private TextView HstockNameTv;
    private TextView HstockCodeTv;

    private SSConnectMgrService ssConnectMgr;

    private TgKLine hKlineView;

    private StockPriceView stockPriceView;

    SimpleDateFormat format;
    SimpleDateFormat formatDay;
    String todayStr;
    String yestodayStr;

    private LinearLayout mockLinearLayout;
    private LinearLayout actualLinearLayout;
    protected boolean isAutoRefleshRequest = false;

    // This decides which list onLoadMore pages: news by offset or notices by page number.
    private enum INFOTYPE_INDEX{ NEWS, NOTICE, F10 }

    // This default is replaced in onCreate by the value getStockDecimalNum gives for the stock
    // type.
    private int DecimalNum = 2;
    private String m_strStockMarket = "cn.sh";
    // 'i'-指数
    private String m_strStockType = "s";
    private String m_strStockCode;
    private String m_strStockName;
    private boolean isIndex = false;
    private int chartIndex = 0;
    private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;
    private float arrowWid = 0;
    private FundNetValueView h_mView;

    private StockView h_kView;
    private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;
    // This field is static and shared by all instances of this screen. It keeps the last guide the
    // user picked.
    public static Stock.GuideStyle guideStyle = Stock.GuideStyle.VOLUMN;
    private GuideAdapter guideAdapter;

    private ListView listview_trademx;

    private ListView listview_right;
    private ListView listview_guid;
    private PriceData priceData;
    private LocalData mLocalData;
    private TradeMxAdapter tradeMxAdapter;
    private List<String> guidelist;

    KlineBody kData;
    String kLineMaxId;
    String kLineGuidMaxId;

    StocksMinChartAdapter m_adapter;
    XListView m_listView;
    private List<NewsSearchResult.HitItem> searchNewsList;
    private List<StockNoticeResult.NoticeItem> mNoticeList;

    private LinearLayout tab_market;
    private LinearLayout m_ly_doBuy;
    private TextView tv_float_profitand_loss;
    private LinearLayout ly_float_profitand_loss;
    private TextView tv_actualsell;
    private LinearLayout ly_actualsell;
    private Button m_btn_doBuy = null;

    private ChooseStockBean m_chooseStock = new ChooseStockBean();
    private SellBean.DataBean sellItem=new SellBean.DataBean();
    private String m_entry_from = "";
    private String m_summoney;
    private String actual_stock_type = "";
    private boolean isCanBuy = true;

    private LinearLayout ly_buy;
    private TextView tv_buy;
    private LinearLayout ly_addchoose;
    private TextView tv_addchoose;
    private LinearLayout ly_talkstock;
    private LinearLayout ly_alterstock;
    private String stockTypeString = "";

    private TextView tabFivePriceTv;
    private TextView tabTradeMxTv;

    private LinearLayout mVLayout;
    private LinearLayout mHLayout;
    private TextView[] hTableTvs = null;

    // This is reset to 1 whenever the guide changes, before the K-line request is sent again.
    private int mSubReqType = 1;

    private boolean isOnNewintent = false;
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
        tabTradeMxTv = (TextView) findViewById(R.id.VStocksFiveTv);
        // Level type 2 shows ten price levels. Every other level shows five, and the tab label
        // follows that.
        if (UserInfo.getInstance().getLevelType() == 2) {
            tabTradeMxTv.setText("十档");
        } else {
            tabTradeMxTv.setText("五档");
        }
        // opened from outside (ACTION_VIEW) the intent may carry no extras
        final int isActualMarketFlag = bundle != null ? bundle.getInt("is_actual_market", 0) : 0;
        mockLinearLayout=(LinearLayout)findViewById(R.id.ll_mock_trading_bottom);
        actualLinearLayout=(LinearLayout)findViewById(R.id.ll_actual_market_bottom);
        // The is_actual_market extra picks the bottom bar. 2009 shows the real-market bar, 2010
        // hides both bars, and any other value, including a missing extra, shows the mock-trading
        // bar. The detail request at the end of onCreate follows the same split.
        if (isActualMarketFlag == 2009) {
            // 实盘详情底部布局
            // add this activity to the app manager
            AppManager manager = AppManager.getAppManager();
            manager.addActivity(this);
            actualLinearLayout.setVisibility(View.VISIBLE);
            mockLinearLayout.setVisibility(View.GONE);
            // This must run before the profit text and entry check below, because it sets
            // m_summoney and m_entry_from. m_summoney is only set when the intent carries
            // "selldetil".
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
            String opterator=CValueConvert.CString.valueOf(getIntent().getStringExtra("operator"));
            if("修改触发价".equals(opterator)){
                tv_actualsell.setText("修改触发价");
            }

            tv_float_profitand_loss.setText("浮动盈亏" + "  " + m_summoney);
            tv_float_profitand_loss.setTextColor(getResources().getColor(GalveTecTools.getStockValueColor(m_summoney)));
            // entry_from defaults to "click_sell" in getIntentValue. Without that extra, the buy
            // button is hidden and the market tab is shown.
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
        tabFivePriceTv = (TextView) findViewById(R.id.VStocksTradeMxTv);
        tabFivePriceTv.setOnClickListener(HBottomLableListener);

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

                // The old guide's row is found before changeGuide runs, because the row index
                // comes from the current guide style's ordinal. getChildAt counts visible rows and
                // returns null for rows off screen, hence the null checks.
                LinearLayout ll = (LinearLayout) listview_guid.getChildAt(((KLineView)h_kView).getGuideStyle().ordinal());
                if (ll != null && ll.getChildAt(0) != null)
                    ((TextView)ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_727272));
                h_kView.hideCross();
                // The click position is used directly as an index into Stock.GuideStyle.values(),
                // so the rows in guidelist must follow the enum's declaration order, with 成交量
                // matching VOLUMN.
                if(h_kView.getGuideStyle() != Stock.GuideStyle.values()[position]){
                    ((KLineView)h_kView).changeGuide(Stock.GuideStyle.values()[position]);
                }

                // Volume needs no separate guide request. Every other guide fetches its values for
                // as many bars as the K-line view currently holds.
                if (position != Stock.GuideStyle.VOLUMN.ordinal()) {
                    requestGuide_Http(((KLineView)h_kView).getCount());
                }

                ll = (LinearLayout) listview_guid.getChildAt(((KLineView)h_kView).getGuideStyle().ordinal());
                if (ll != null && ll.getChildAt(0) != null)
                    ((TextView)ll.getChildAt(0)).setTextColor(getResources().getColor(R.color.font_4c87c6));
                setH_Title(-1, null);
                // The choice is stored in the static field, so the next instance of this screen
                // opens with the same guide (see the changeGuide call in onCreate).
                guideStyle = Stock.GuideStyle.values()[position];
                guideAdapter.notifyDataSetChanged();

            }
        });

        findViewById(R.id.closelayout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the landscape chart just returns the screen to portrait. The
                        // layout is switched by the orientation change.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                });

        arrowWid = getResources().getDimension(R.dimen.stock_mid_arrow_wid);
        Calendar calendar = Calendar.getInstance();
        todayStr = formatDay.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        yestodayStr = formatDay.format(calendar.getTime());

        isOnNewintent = true;
        // 从外部打开
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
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
            // The code is lowercased so that the "sh"/"sz" prefix test and the database lookup do
            // not depend on case.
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
                // Names longer than 8 characters are cut to their first 8 characters before being
                // shown in the title.
                if(m_strStockName != null && m_strStockName.length() > 8){
                    m_strStockName = m_strStockName.substring(0, 8);
                }
                m_strStockCode = bundle.getString("stockCode");
                if(bundle.containsKey("stockMarket")){
                    // Any market value containing "sh" becomes "cn.sh", and any containing "sz"
                    // becomes "cn.sz". For example, "sh" becomes "cn.sh". Other values are kept as
                    // given.
                    m_strStockMarket = bundle.getString("stockMarket");
                    if(m_strStockMarket.contains("sh"))
                        m_strStockMarket = "cn.sh";
                    else if(m_strStockMarket.contains("sz"))
                        m_strStockMarket = "cn.sz";
                }
                if(bundle.containsKey("stockType")){
                    m_strStockType = bundle.getString("stockType");
                }
                // The database is consulted only when name, type or market is empty. Fields found
                // there replace the intent values. The code itself is never replaced.
                if(StringUtils.isEmpty(m_strStockName) || StringUtils.isEmpty(m_strStockType) || StringUtils.isEmpty(m_strStockMarket) ){
                    com.quanorio.tougu.bean.Stock ss = mIMinChartPresenter.getSingleOptimalStockFromDb(null, m_strStockCode, m_strStockName, m_strStockMarket, m_strStockType);
                    if(ss != null){
                        m_strStockName = ss.getStockName();
                        m_strStockType = ss.getType();
                        m_strStockMarket = ss.getMarketID();
                    }
                }
        }

        // Type "i" marks an index. Indexes hide the right-hand quote panel and the diagnose button
        // in the title.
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

        // This runs after every path above has settled the stock type, so the decimal count
        // matches the final type.
        DecimalNum = getStockDecimalNum(m_strStockType);

        mListData = new ArrayList<NewsListItemObj>();
        searchNewsList = new ArrayList<NewsSearchResult.HitItem>();
        m_adapter = new StocksMinChartAdapter();
        FindViews();
        InitData();

        // If the activity is created already in landscape, the horizontal layout is built here.
        // The tab at chartIndex is drawn dark and the other tabs grey.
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
        // The flag is cleared before the first update message is sent, so this first load is not
        // marked as an automatic refresh.
        isAutoRefleshRequest = false;
        updateHandler.sendEmptyMessage(0);
        showMyFooterView("暂时没有相关新闻");

        m_listView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                    updateHandler.sendEmptyMessage(0);
            }

            @Override
            public void onLoadMore() {

                if (infoTypeIndex == INFOTYPE_INDEX.NEWS) {
                    // More news is loaded only while the list is non-empty. The offset is the
                    // current list size and the page size is 20. Whitespace is removed from the
                    // name before it is URL-encoded as UTF-8.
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
                    // The notice page number is the loaded count divided by 20. For example, 40
                    // notices loaded gives page 2.
                    requestNoticeList(2, mNoticeList.size() / 20);
                }
            }

        });

        // The key combines code and name. The same instance is removed in onDestroy.
        MyApplication.get().addStockActivity(
                "JRJMinChartActivity_" + m_strStockCode + "_" + m_strStockName,
                this);

        if (isActualMarketFlag == 2009) {
            requestClickStockDetail();
        }else if(isActualMarketFlag == 2010){

        } else {
            requestStockDetail();
        }
    }

    public void getIntentValue() {
        // If entry_from is absent, "click_sell" is used. This keeps the buy button hidden in the
        // real-market bar.
        m_entry_from = CValueConvert.CString.valueOf(getIntent().getStringExtra("entry_from"), "click_sell");
        m_chooseStock = (ChooseStockBean) getIntent().getSerializableExtra("stock");
        actual_stock_type = getIntent().getStringExtra("stock_type");
        sellItem = (SellBean.DataBean) getIntent().getSerializableExtra("selldetil");
        if (sellItem != null) {
            m_summoney = CValueConvert.CString.valueOf(sellItem.profit, "");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = null;
        MyApplication myApp = MyApplication.getApplication();
        switch (v.getId()) {
            case R.id.btn_doBuy:
                // Nothing happens when isCanBuy is false. The position extra is passed through as
                // a string, and a missing value is converted by CValueConvert.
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
                // The activity is registered with AppManager before buying, the same way the
                // real-market path registers it in onCreate.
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
                    // isChoose decides the direction. Request 1046 removes the stock from the
                    // watch list and 1045 adds it.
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
                    // The talk screen receives the code with stockTypeString in front of it. The
                    // price-remind screen receives the two values separately.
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

    private void buyORsell(int type) {
        Intent intent = new Intent();
        intent.setClass(this, BuyStocksActivity.class);
        intent.putExtra("type", type);
        // Type 0 opens the buy flow, and the title is fixed to 买入. This method is only called with
        // 0 here.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The stream connection is released first, then the landscape K-line index and the cached
        // data are cleared, and finally the activity is removed from the registry it joined in
        // onCreate.
        if (ssConnectMgr != null) ssConnectMgr.onDestroy();
        if(hKlineView != null){
            hKlineView.setIndexNull();
        }
        clearData();

        MyApplication.get().delStockActivity(this);
    }

}
