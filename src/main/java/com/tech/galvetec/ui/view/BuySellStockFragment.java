/*
 * Drives an order screen for one stock, buying when the integer type argument is 0 and selling
 * otherwise. All of its controls live in a header view added to a list, and below the header that
 * list shows holdings or a watchlist, with pending orders in a block inside the header. Stock
 * picks from search, history or holdings go through updateCurrentStock, which posts a market
 * request; setData then spreads the reply over the price fields, limits and depth rows, while live
 * snapshots and depth pushes overwrite the same views. Confirming opens a dialog, message 101 on
 * mHandler sends the order, and onHttpSuccess routes every reply by its request code.
 */
package com.tech.galvetec.ui.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.quanorio.myviews.TgMinChart;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.net.socket.messagebean.QuoteInfoMessage;
import com.quanorio.tougu.net.socket.messagebean.SnapshotMessage;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.BuyBean;
import com.tech.galvetec.bean.BuySearchBean;
import com.tech.galvetec.bean.BuyStockBean;
import com.tech.galvetec.bean.HistorySearchBean;
import com.tech.galvetec.bean.PositionDataBean;
import com.tech.galvetec.bean.PositionListBean;
import com.tech.galvetec.bean.SellPositionDataBean;
import com.tech.galvetec.bean.TradeEntrustBean;
import com.tech.galvetec.event.PublickScrollEvent;
import com.tech.galvetec.interfaces.PositionClickCallBack;
import com.tech.galvetec.model.ChooseStock;
import com.tech.galvetec.model.OptionalStockDataListBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.adapter.EntrustRemoverAdapter;
import com.tech.galvetec.ui.adapter.MyChooseStockAdapter;
import com.tech.galvetec.ui.adapter.MyPositionStocksAdapter1;
import com.tech.galvetec.ui.adapter.QueryStockListAdapter;
import com.tech.galvetec.ui.dialog.BuySellOrderResultDialog;
import com.tech.galvetec.ui.dialog.ConfirmBuyAndSellDialog;
import com.tech.galvetec.ui.sort.SortMyChooseStock;
import com.tech.galvetec.ui.sort.SortTradePositionStock;
import com.tech.galvetec.ui.view.custom.CustomListView;
import com.tech.galvetec.ui.view.custom.TradeBuySellMoneyPopupWindow;
import com.tech.galvetec.ui.view.custom.TradePositionChoosePopupWindow;
import com.tech.galvetec.ui.widiget.CHorizontalScrollView;
import com.tech.galvetec.ui.widiget.InnerListView;
import com.tech.galvetec.ui.widiget.JRJHorizontalListView;
import com.tech.galvetec.ui.widiget.MultiStateView;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnItemClickListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;

/**
 * Besides clicks, the implemented interfaces supply the holding-row click (clickPosition), the
 * list scroll hook (onScroll) and the pending-order reload hook (reLoad) used below.
 */
public class BuySellStockFragment extends JrjQuotationDataBaseFragment implements View.OnClickListener,PositionClickCallBack,CustomListView.Callbacks,EntrustRemoverAdapter.RefreshEntrustListCallBack{
    int _talking_data_codeless_plugin_modified;
    private TextView tv_hardenprice,tv_limitdownprice,tv_buy1_price,tv_buy2_price,tv_buy3_price,tv_buy4_price,tv_buy5_price,tv_buy1_num,tv_buy2_num;
    private TextView tv_buy3_num,tv_buy4_num,tv_buy5_num,tv_sell1_price,tv_sell2_price,tv_sell3_price,tv_sell4_price,tv_sell5_price;
    private TextView tv_sell1_num,tv_sell2_num,tv_sell3_num,tv_sell4_num,tv_sell5_num,tv_canusermoey,tv_cangwei,tv_heightprice,tv_lowstprice;
    private EditText tv_buy_stock_code_value;
    private EditText et_nowprice,et_WTnum;
    private TextView tv_sell_stock_code_value,tv_stock_price,tv_stock_zdf;
    private Button btn_reducealittle,btn_addalittle,btn_add_num,btn_reduce_num;
    private ImageView sell_img_down;
    private ImageView downShowImage;
    private Button rb_btn_halfshares,rb_btn_threeshares,rb_btn_fourithshares,rb_btn_allshares;
    private LinearLayout llSureBuySell;
    private ConfirmBuyAndSellDialog mCBASDialog;
    private JRJHorizontalListView mockTradeListView;
    public EntrustRemoverAdapter revokeAdater;
    private RelativeLayout rlTradeBuySellSearch;
    /**
     * Current stock identity. It is empty until arguments, a pick or a server reply fills it, and
     * while the code is empty loadBuyMarket, loadSellMarket, adjustPrice and adjustNum all do
     * nothing.
     */
    private String m_stockcode = "";
    private String m_stockname = "";
    private String stock_type = "";
    private int type;
    private CustomListView customListView;
    private MyPositionStocksAdapter1 positionStocksAdapter;
    private MyChooseStockAdapter chooseAdater;
    private View lvTop;
    /**
     * Filled in setData from the maximum buyable amount on the buy side or the sellable amount on
     * the sell side; chooseStockNum parses it as an int.
     */
    private String m_stocknum="";//可买数量
    private String m_surged_price="";//涨停价
    private String m_decline_price="";//跌停价
    private String m_now_price="";//现价
    /**
     * allMoney and stockBalance are the inputs of getSelectStockCwValue, and while either is empty
     * the position share is not recomputed. m_allmoney keeps the funds string from the last
     * setData.
     */
    private String m_allmoney="",allMoney="";
    private String stockBalance="";
    /**
     * Compared with the entered amount by isBeyondCanBuy; doBuyRequest caps a market buy to this
     * value.
     */
    private String m_marketMaxNum="";//市价最大买入股数
    /**
     * Toggled by the limit-price label. In mode 1 the price field holds fixed text, so share and
     * amount calculations read the header price instead and orders send an empty price.
     */
    private int isMarket = 0; //是否市价委托操作者（0：不是  1：是）

    private RotateAnimation animation;
    private ImageView img_clear;
    private ListView revokeListView;
    private LinearLayout ll_stock_top;
    private TextView tvPosition;
    private LinearLayout tradeBuySellMinChart;

    private TextView tvLimitPrice;
    private LinearLayout llPositionTitle,llChooseTitle;
    private CHorizontalScrollView tradeHeaderScroll;
    private SortTradePositionStock sortTradePositionStock;
    private SortMyChooseStock sortMyChooseStock;
    private LinearLayout ll_search_listview;
    //是否是科创板
    private boolean isKCStock;
    /**
     * Page sent with position requests; setPositionData replaces the rows on page 1 and appends on
     * later pages, and pull-to-refresh resets it to 1.
     */
    private int pageNum = 1;

    /**
     * Last trimmed search text. A search reply is shown only if its echoed name equals this, so
     * replies to older keystrokes are dropped.
     */
    private String searchStockString = "";
    private LinearLayout llSearchHistoryHint;
    private TextView tvSearchHint,tvDeleteHistory;
    private TextView tvDeleteClose,tvSearchNoData;
    /**
     * selectBottomType 0 shows holdings under the form and any other value shows the watchlist, as
     * chosen in the popup. countPosition keeps the total holdings count from the last position
     * reply.
     */
    private int selectBottomType,countPosition;
    private LinearLayout llRevokeRefresh;
    private ImageView imageRevokeRefresh;
    private LinearLayout llRevoke;
    private TimeCount timeCount;
    /**
     * Time of the last quantity edit, stamped in showMoneyDialog; TimeCount measures the popup's
     * idle time from it.
     */
    private long changeEndTime;
    private TradeBuySellMoneyPopupWindow buySellMoneyPopupWindow;
    private MultiStateView multiStateView;
    private InnerListView search_listview;
    private QueryStockListAdapter stockAdapter;
    private String competitionNameString = "";
    private String webIdString,useXIdString,groupIdString;
    private DbUtils dbUtils;
    private List<HistorySearchBean> historySearchList = new ArrayList<>();
    private List<ChooseStock> normalMyChooseList = new ArrayList<>();
    private View noDataView;
    private TextView noDataTextView;
    private ImageView noDataImageView;
    /**
     * Set on pull-to-refresh and on order confirmation so that the following market reloads skip
     * the progress dialog.
     */
    private boolean isRefresh;
    /**
     * Given to the confirm dialog in initData as its callback. Message 101 sends the order for the
     * current side, so the request reads the entry fields as they are when the message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {//确定买卖
                if (isBuy()){
                    doBuyRequest();
                }else{
                    doSellRequest();
                }

            }
        }
    };
    private TextView btn_buy;
    private TextView tvBuyMsg;
    private LinearLayout rl_sell5, rl_sell4, rl_sell3, rl_sell2, rl_sell1;
    private LinearLayout rl_buy1, rl_buy2, rl_buy3, rl_buy4, rl_buy5;

    /**
     * Opens the history database and registers for EventBus events, guarded so a second call does
     * not register twice; onDestroy unregisters. Arguments are optional, and without them the
     * stock fields stay empty and the confirm button stays disabled.
     */
    @Override
    protected void initUtils() {
        dbUtils = LUtils.getDbUtils(parentContext, 1);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arg = getArguments();
        if (arg != null) {
            m_stockcode = arg.getString("code");
            m_stockname = arg.getString("name");
            stock_type = arg.getString("stock_type");
            webIdString = arg.getString("webId");
            useXIdString = arg.getString("userXId");
            this.type = arg.getInt("type",0);
            currentType = type;
            // The group id is the part of userXId before the first X, e.g. "12X34" gives "12";
            // without an X groupIdString stays null.
            if (!TextUtils.isEmpty(useXIdString) && useXIdString.contains("X")){
                groupIdString = useXIdString.split("X")[0];
            }

            // Mirrors the stock identity into the inherited m_strStock* fields.
            copyParamsValue();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reacts only to the position-scroll event aimed at this fragment's own list view, so the same
     * key posted for another list changes nothing here; the status string toggles the scroll hint
     * icon of the holdings header.
     */
    public void onEvent(PublickScrollEvent event){
        if (Const.TRADE_POSITION_SHOW_MORE.equals(event.getKey())){
            if (sortTradePositionStock == null){
                return;
            }
            if (mockTradeListView != event.getListView()){
                return;
            }
            if ("show_more".equals(event.getStatus())){
                sortTradePositionStock.setShowScrollIcon(true);
            }else{
                sortTradePositionStock.setShowScrollIcon(false);
            }
        }
    }

    /**
     * Every form control is looked up in lvTop rather than parentView, because the whole form is
     * the list's header row and scrolls together with the holdings rows.
     */
    @Override
    protected void initView(View parentView) {
        mockTradeListView = (JRJHorizontalListView) parentView.findViewById(R.id.horizontal_custom_listview);
        customListView = mockTradeListView.getListView();
        customListView.setCanLoadMore(true);
        LayoutInflater inflater = LayoutInflater.from(parentContext);
        lvTop = inflater.inflate(R.layout.item_buy_sell_stock_lv_top, null);
        llPositionTitle = (LinearLayout) lvTop.findViewById(R.id.ll_trade_bottom_title);
        llChooseTitle = (LinearLayout) lvTop.findViewById(R.id.ll_trade_bottom_choose_title);
        //持仓下的撤销部分
        llRevoke = (LinearLayout) lvTop.findViewById(R.id.ll_buy_sell_revoke);
        llRevokeRefresh = (LinearLayout) lvTop.findViewById(R.id.ll_trade_buy_revoke_refresh);
        imageRevokeRefresh = (ImageView) lvTop.findViewById(R.id.image_trade_buy_refresh);
        revokeListView = (ListView) lvTop.findViewById(R.id.listview_buy_sell_revoke);

        //tab头部设置固定
        tradeHeaderScroll = (CHorizontalScrollView) lvTop.findViewById(R.id.hv_trade_header_scroll_head);
        mockTradeListView.setHeadScrollView(tradeHeaderScroll);
        customListView.addHeaderView(lvTop);

        sortTradePositionStock = new SortTradePositionStock();
        sortTradePositionStock.initHeadSort(parentContext,lvTop);

        // Footer that setNoDataShow adds when holdings or the watchlist come back empty; its text
        // is set per case.
        noDataView = inflater.inflate(R.layout.public_no_data,null);
        noDataTextView = (TextView)noDataView.findViewById(R.id.text_no_data_hint);
        noDataImageView = (ImageView)noDataView.findViewById(R.id.iv_no_data);

        tvLimitPrice = (TextView) lvTop.findViewById(R.id.tv_trade_buy_limit_price);
        rlTradeBuySellSearch = (RelativeLayout) lvTop.findViewById(R.id.rl_trade_buy_sell_search);

        tv_buy_stock_code_value = (EditText) lvTop.findViewById(R.id.tv_buy_stock_code_value);

        tv_sell_stock_code_value = (TextView) lvTop.findViewById(R.id.tv_sell_stock_code_value);
        ll_stock_top = (LinearLayout) lvTop.findViewById(R.id.ll_stock_top);
        tv_stock_price = (TextView) lvTop.findViewById(R.id.tv_stock_price);
        tv_stock_zdf = (TextView) lvTop.findViewById(R.id.tv_stock_zdf);
        downShowImage = (ImageView) lvTop.findViewById(R.id.image_trade_buy_sell_show_down);
        tradeBuySellMinChart = (LinearLayout) lvTop.findViewById(R.id.ll_trade_buy_sell_min);
        //分时线
        minChartView = (TgMinChart) lvTop.findViewById(R.id.minchart_trade_min_view);
        minChartView.setViewLand(true);
        tv_heightprice = (TextView) lvTop.findViewById(R.id.tv_heightprice);
        tv_lowstprice = (TextView) lvTop.findViewById(R.id.tv_lowstprice);
        sell_img_down = (ImageView) lvTop.findViewById(R.id.img_down);
        img_clear = (ImageView) lvTop.findViewById(R.id.img_clear);
        et_nowprice = (EditText) lvTop.findViewById(R.id.et_nowprice);
        et_WTnum = (EditText) lvTop.findViewById(R.id.et_WTnum);
        ll_search_listview = (LinearLayout) lvTop.findViewById(R.id.ll_search_listview);
        llSearchHistoryHint = (LinearLayout) lvTop.findViewById(R.id.ll_buy_sell_search_hint);
        search_listview = (InnerListView) lvTop.findViewById(R.id.search_listview);
        multiStateView = (MultiStateView) lvTop.findViewById(R.id.multiStateView);

        tvSearchNoData = (TextView) lvTop.findViewById(R.id.text_no_data_hint);
        tvSearchHint = (TextView) lvTop.findViewById(R.id.tv_buy_sell_search_hint);
        tvDeleteHistory = (TextView) lvTop.findViewById(R.id.tv_buy_sell_search_delete);
        tvDeleteClose = (TextView) lvTop.findViewById(R.id.tv_buy_sell_search_close);

        btn_reducealittle = (Button) lvTop.findViewById(R.id.btn_reducealittle);
        btn_addalittle = (Button) lvTop.findViewById(R.id.btn_addalittle);
        btn_add_num = (Button) lvTop.findViewById(R.id.btn_add_num);
        btn_reduce_num = (Button) lvTop.findViewById(R.id.btn_reduce_num);
        rb_btn_halfshares = (Button)lvTop.findViewById(R.id.rb_btn_halfshares);
        rb_btn_threeshares = (Button)lvTop.findViewById(R.id.rb_btn_threeshares);
        rb_btn_fourithshares = (Button)lvTop.findViewById(R.id.rb_btn_fourithshares);
        rb_btn_allshares = (Button)lvTop.findViewById(R.id.rb_btn_allshares);

        btn_buy = (TextView) lvTop.findViewById(R.id.btn_buy);
        tvBuyMsg = (TextView) lvTop.findViewById(R.id.btn_trade_buy_sell_msg);

        llSureBuySell = (LinearLayout)lvTop.findViewById(R.id.ll_trade_buy_sell_sure);

        tv_hardenprice = (TextView) lvTop.findViewById(R.id.tv_hardenprice);
        tv_limitdownprice = (TextView) lvTop.findViewById(R.id.tv_limitdownprice);
        tv_canusermoey = (TextView) lvTop.findViewById(R.id.tv_canusermoey);
        tv_cangwei = (TextView)lvTop.findViewById(R.id.tv_trade_buy_cw);
        tv_sell5_num = (TextView) lvTop.findViewById(R.id.tv_sell5_num);
        tv_sell5_price = (TextView) lvTop.findViewById(R.id.tv_sell5_price);
        tv_sell4_num = (TextView) lvTop.findViewById(R.id.tv_sell4_num);
        tv_sell4_price = (TextView) lvTop.findViewById(R.id.tv_sell4_price);
        tv_sell3_num = (TextView) lvTop.findViewById(R.id.tv_sell3_num);
        tv_sell3_price = (TextView) lvTop.findViewById(R.id.tv_sell3_price);
        tv_sell2_num = (TextView) lvTop.findViewById(R.id.tv_sell2_num);
        tv_sell2_price = (TextView) lvTop.findViewById(R.id.tv_sell2_price);
        tv_sell1_num = (TextView) lvTop.findViewById(R.id.tv_sell1_num);
        tv_sell1_price = (TextView) lvTop.findViewById(R.id.tv_sell1_price);

        tv_buy1_price = (TextView) lvTop.findViewById(R.id.tv_buy1_price);
        tv_buy1_num = (TextView) lvTop.findViewById(R.id.tv_buy1_num);
        tv_buy2_price = (TextView) lvTop.findViewById(R.id.tv_buy2_price);
        tv_buy2_num = (TextView) lvTop.findViewById(R.id.tv_buy2_num);
        tv_buy3_price = (TextView) lvTop.findViewById(R.id.tv_buy3_price);
        tv_buy3_num = (TextView) lvTop.findViewById(R.id.tv_buy3_num);
        tv_buy4_price = (TextView) lvTop.findViewById(R.id.tv_buy4_price);
        tv_buy4_num = (TextView) lvTop.findViewById(R.id.tv_buy4_num);
        tv_buy5_price = (TextView) lvTop.findViewById(R.id.tv_buy5_price);
        tv_buy5_num = (TextView) lvTop.findViewById(R.id.tv_buy5_num);

        rl_sell5 = (LinearLayout)lvTop.findViewById(R.id.rl_sell5);
        rl_sell4 = (LinearLayout)lvTop.findViewById(R.id.rl_sell4);
        rl_sell3 = (LinearLayout)lvTop.findViewById(R.id.rl_sell3);
        rl_sell2 = (LinearLayout)lvTop.findViewById(R.id.rl_sell2);
        rl_sell1 = (LinearLayout)lvTop.findViewById(R.id.rl_sell1);
        rl_buy1 = (LinearLayout)lvTop.findViewById(R.id.rl_buy1);
        rl_buy2 = (LinearLayout)lvTop.findViewById(R.id.rl_buy2);
        rl_buy3 = (LinearLayout)lvTop.findViewById(R.id.rl_buy3);
        rl_buy4 = (LinearLayout)lvTop.findViewById(R.id.rl_buy4);
        rl_buy5 = (LinearLayout)lvTop.findViewById(R.id.rl_buy5);

        tvPosition = (TextView) lvTop.findViewById(R.id.tv_current_position_title);
        // initData needs every view found above, so it runs last.
        initData();
    }

    public void initData() {
        // The holdings adapter is the default list content; setPositionChooseSelect swaps between
        // it and the watchlist adapter.
        positionStocksAdapter = new MyPositionStocksAdapter1(parentContext, 1, mockTradeListView);
        positionStocksAdapter.setPositionClickCallBack(this);
        customListView.setAdapter(positionStocksAdapter);

        sortMyChooseStock = new SortMyChooseStock();
        sortMyChooseStock.initHeadSort(parentContext,llChooseTitle);

        chooseAdater = new MyChooseStockAdapter(parentContext);
        mCBASDialog = new ConfirmBuyAndSellDialog();
        // The dialog posts back through this handler, which is what actually sends the order.
        mCBASDialog.m_handlerCallback = mHandler;

        //固定五档行情的取值
        setFivePriceView();
        initAnima();
        stockAdapter = new QueryStockListAdapter(parentContext);
        // The default group id gets a fixed training-area label, and any other group takes the
        // group name held by the application.
        if (!TextUtils.isEmpty(groupIdString)){
            if (groupIdString.equals(MyApplication.getApplication().defaultGroupID)){
                competitionNameString = "训练区";
            }else{
                competitionNameString = MyApplication.getApplication().groupName;
            }
        }
        // Enables the confirm button only when both code and name are already known from the
        // arguments.
        setButtonEnabled();
        String tradeName = "";
        // Buy and sell share one layout; this block picks the side's colours, hints, code field
        // and button label, then requests that side's market data.
        if (isBuy()){
            tv_buy_stock_code_value.setVisibility(View.VISIBLE);
            tv_sell_stock_code_value.setVisibility(View.GONE);

            et_nowprice.setHint("价格");
            et_WTnum.setHint("数量");
            tv_canusermoey.setText("可用资金");
            et_nowprice.setBackgroundResource(R.drawable.trade_edt_red_bg);
            et_WTnum.setBackgroundResource(R.drawable.trade_edt_red_bg);

            rlTradeBuySellSearch.setBackgroundResource(R.drawable.color_ff2336_bg);
            btn_addalittle.setBackgroundResource(R.drawable.jia_red);
            btn_reducealittle.setBackgroundResource(R.drawable.jian_red);
            btn_add_num.setBackgroundResource(R.drawable.jia_red);
            btn_reduce_num.setBackgroundResource(R.drawable.jian_red);

            tvLimitPrice.setTextColor(ContextCompat.getColor(parentContext,R.color.color_ff2336));
            Drawable drawableRight = parentContext.getResources().getDrawable(R.drawable.icon_red_limit_down);
            tvLimitPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
            tradeName = "买入";
            ((View) sell_img_down.getParent()).setVisibility(View.GONE);
            loadBuyMarket();
        }else{
            tv_buy_stock_code_value.setVisibility(View.GONE);
            tv_sell_stock_code_value.setVisibility(View.VISIBLE);
            ((View) img_clear.getParent()).setVisibility(View.GONE);
            ((View) sell_img_down.getParent()).setVisibility(View.VISIBLE);
            et_nowprice.setHint("价格");
            et_WTnum.setHint("数量");
            tv_canusermoey.setText("盈亏成本");
            et_nowprice.setBackgroundResource(R.drawable.trade_edt_blue_bg);
            et_WTnum.setBackgroundResource(R.drawable.trade_edt_blue_bg);

            rlTradeBuySellSearch.setBackgroundResource(R.drawable.color_4691ee_bg);
            btn_addalittle.setBackgroundResource(R.drawable.jia_blue);
            btn_reducealittle.setBackgroundResource(R.drawable.jian_blue);
            btn_add_num.setBackgroundResource(R.drawable.jia_blue);
            btn_reduce_num.setBackgroundResource(R.drawable.jian_blue);

            tvLimitPrice.setTextColor(ContextCompat.getColor(parentContext,R.color.color_4691ee));
            Drawable drawableRight = parentContext.getResources().getDrawable(R.drawable.icon_blue_limit_down);
            tvLimitPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

            loadSellMarket();
            tradeName = "卖出";
        }
        btn_buy.setText(tradeName);

        // Pending orders and the first holdings page are requested on every init, whichever side
        // is shown.
        revokeAdater = new EntrustRemoverAdapter(parentContext,this);
        revokeListView.setAdapter(revokeAdater);
        requestRevoke();

        requestData(false,1022);
    }

    /**
     * Empty values leave the inherited fields untouched. A market string containing sh or sz, case
     * ignored, is normalised, e.g. "SH" becomes "cn.sh"; other values pass through unchanged. The
     * sh test runs first, so a string containing both maps to cn.sh.
     */
    public void copyParamsValue(){
        if(!TextUtils.isEmpty(m_stockname)){
            m_strStockName = m_stockname;
        }
        if(!TextUtils.isEmpty(m_stockcode)){
            m_strStockCode = m_stockcode;
        }
        if(!TextUtils.isEmpty(stock_type) ){
            m_strStockMarket = stock_type;
            if(m_strStockMarket!=null&&m_strStockMarket.toLowerCase().contains("sh")){
                m_strStockMarket = "cn.sh";
            }else if(m_strStockMarket!=null&&m_strStockMarket.toLowerCase().contains("sz")){
                m_strStockMarket = "cn.sz";
            }
        }

    }

    /**
     * Wires the confirm click and the side colour only when both code and name are set; otherwise
     * it greys the button, detaches its listener through a null wrapper and hides the stock
     * header.
     */
    public void setButtonEnabled(){
        if (!TextUtils.isEmpty(m_stockcode) && !TextUtils.isEmpty(m_stockname)){
            llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ll_stock_top.setVisibility(View.VISIBLE);
            if (isBuy()){
                llSureBuySell.setBackgroundResource(R.drawable.btn_red_shape);
            }else{
                llSureBuySell.setBackgroundResource(R.drawable.button_blue_shape);
            }
        }else{
            llSureBuySell.setBackgroundResource(R.drawable.btn_cccccc_shape);
            llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            ll_stock_top.setVisibility(View.GONE);
        }
    }

    /** 我的自选 */
    public void requestMyChoose(boolean isRefresh) {
        // Does nothing when logged out. Only page 1 is requested, which is why setChooseData turns
        // off load-more. The progress dialog is skipped for silent refreshes.
        if (!MyApplication.getApplication().isLogin()) {
            return;
        }
        if (!isRefresh) {
            GalveTecTools.showProgress(parentContext);
        }
        String url = Statics.URL_PHP + "optionalStock";
        postRequest(1035,url, new BasicNameValuePair(
                        "page", "1"),
                new BasicNameValuePair("user_id", MyApplication.getApplication()
                        .getDigitalid()));

    }

    public void autoRefresh() {
        // Silent refresh of the list under the form: code 1198 sends freshNum 1 and shows no
        // progress. The buy side refreshes whichever list is selected, while the sell side always
        // refreshes holdings.
        if (isBuy()) {
            if (selectBottomType == 0){
                // 持仓
                requestData(true, 1198);
            }else{
                //自选
                requestMyChoose(true);
            }
        }else{
            requestData(true, 1198);
        }
    }


    public void requestData(boolean freshNum, int what) {
        // freshNum is "1" for silent refreshes and "0" otherwise, and only the latter shows a
        // progress dialog. The caller's code decides where the reply lands: 1022 and 1198 fill the
        // holdings list, 1152 the sell-side picker.
        String fresh = "0";
        if (freshNum) {
            fresh = "1";
        }else{
            GalveTecTools.showProgress(parentContext);
        }
        String url = "tradePosition";
        postRequest(what, Statics.URL_PHP + url, new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("userid", useXIdString),
                new BasicNameValuePair("flag", "2"),
                new BasicNameValuePair("freshNum", fresh),
                new BasicNameValuePair("page", String.valueOf(pageNum)));

    }

    /**
     * Lets the confirm dialog appear only while resumed; onPause clears the flag again.
     */
    @Override
    public void onResume() {
        mCBASDialog.m_canShowDialog = true;
        super.onResume();
    }

    /**
     * Stops the popup timer and closes the amount popup so neither outlives the visible screen;
     * the next quantity edit creates a fresh timer.
     */
    @Override
    public void onPause() {
        mCBASDialog.m_canShowDialog = false;
        super.onPause();
        if(timeCount!=null){
            timeCount.cancel();
            timeCount = null;
        }
        if( buySellMoneyPopupWindow!=null&& buySellMoneyPopupWindow.isShowing()){
             buySellMoneyPopupWindow.dismiss();
        }
    }

    /**
     * Each depth row and both limit labels copy a price into the price field through
     * clickToSetPrice. Every click goes through the wrapper factory around this fragment, and
     * passing null there detaches a control.
     */
    @Override
    protected void initListener() {
        tv_hardenprice.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tv_limitdownprice.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_sell5.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_sell4.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_sell3.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_sell2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_sell1.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_buy1.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_buy2.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_buy3.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_buy4.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rl_buy5.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        //点击确认买卖
        llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        img_clear.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvDeleteClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvPosition.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        llRevokeRefresh.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));

        et_nowprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the position share after each price edit, but only in limit mode,
                // since market mode reads the header price.
                if (et_nowprice.getText().toString().trim().length()>=0){
                    if (isMarket == 0){
                        getSelectStockCwValue();
                    }

                }
            }
        });

        et_WTnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty quantity updates the share and shows the amount popup; clearing the
                // field closes the popup.
                if (et_WTnum.getText().toString().trim().length() >0){
                    getSelectStockCwValue();
                    showMoneyDialog();
                }else{
                    if ( buySellMoneyPopupWindow!=null&& buySellMoneyPopupWindow.isShowing()){
                         buySellMoneyPopupWindow.dismiss();
                    }

                }

            }
        });

        // Buy side only: on the first focus of an empty code field it shows history and resets the
        // form, then removes itself so later focus changes do nothing.
        if (isBuy()){
            tv_buy_stock_code_value.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b){
                        if (tv_buy_stock_code_value.getText().toString().length() == 0){
                            tvSearchHint.setText("历史记录");
                            ((View) img_clear.getParent()).setVisibility(View.GONE);
                            setDefaultValue();
                            initHistoryData();
                        }
                        tv_buy_stock_code_value.setOnFocusChangeListener(null);
                    }
                }
            });
        }

        tv_buy_stock_code_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Switches the hint between the history and search labels and shows the clear icon
                // only while the field has text.
                if (isBuy()){
                    if (tv_buy_stock_code_value.getText().toString().length() > 0){
                        tvDeleteHistory.setVisibility(View.GONE);
                        tvSearchHint.setText("搜索结果");
                        ((View) img_clear.getParent()).setVisibility(View.VISIBLE);
                    }else{
                        tvSearchHint.setText("历史记录");
                        ((View) img_clear.getParent()).setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text equal to market+code+space+name is the form setData writes after loading a
                // stock, so it shows the stock header instead of searching. Any other text clears
                // old results and posts a search with code 1068; empty text resets the form and
                // shows history.
                if (isBuy()){
                    if (tv_buy_stock_code_value.getText().toString().length() > 0){
                        // Saved before the request so the reply can be matched against the latest
                        // query.
                        searchStockString = tv_buy_stock_code_value.getText().toString().trim();
                        if (!tv_buy_stock_code_value.getText().toString().equals(stock_type+m_stockcode+" "+m_stockname)){
                            stockAdapter.clearDataList();
                            //接口
                            String url = Statics.URL_PHP + "search";
                            postRequest(1068, url,
                                    new BasicNameValuePair("name", tv_buy_stock_code_value.getText().toString()),
                                    new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                                    new BasicNameValuePair("type", "4")); //type 传入固定值 4
                            ll_search_listview.setVisibility(View.VISIBLE);
                            ll_stock_top.setVisibility(View.GONE);
                        }else{
                            ll_search_listview.setVisibility(View.GONE);
                            ll_stock_top.setVisibility(View.VISIBLE);
                        }

                    }else{
                        searchStockString = "";
                        ll_search_listview.setVisibility(View.GONE);
                        ll_stock_top.setVisibility(View.GONE);
                        setDefaultValue();
                        initHistoryData();
                    }
                }
            }
        });

        tv_sell_stock_code_value.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        sell_img_down.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        downShowImage.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        tvLimitPrice.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));

        btn_reducealittle.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        btn_addalittle.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));

        btn_reduce_num.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        btn_add_num.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        rb_btn_halfshares.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        rb_btn_threeshares.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        rb_btn_fourithshares.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        rb_btn_allshares.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
        tvDeleteHistory.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));

        customListView.setCallbacks(this);
        // Pull-to-refresh reloads the order panel without a progress dialog, resets paging to 1,
        // re-enables load-more and reloads holdings and pending orders.
        customListView.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefresh = true;
                if (isBuy()){
                    loadBuyMarket();
                }else{
                    loadSellMarket();
                }

                customListView.setCanLoadMore(true);
                pageNum = 1;
                requestData(false,1022);

                requestRevoke();
            }
        });

        // The buy side repeats the search for the current text; the sell side reloads holdings
        // into the picker with code 1152.
        search_listview.setOnRefreshListener(new CustomListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                if (isBuy()){
                    String url = Statics.URL_PHP + "search";
                    postRequest(1068, url,
                            new BasicNameValuePair("name", tv_buy_stock_code_value.getText().toString()),
                            new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                            new BasicNameValuePair("type", "4")); //type 传入固定值 4
                }else{
                    search_listview.setCanLoadMore(true);
                    requestData(false,1152);
                }

            }
        });
        search_listview.setOnItemClickListener(DotOnItemClickListener.getDotOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position is shifted down by one to reach the adapter row, so list
                // position 0 is not a data row here. The pick then goes through updateCurrentStock
                // like any other selection.
                if (stockAdapter != null && stockAdapter.getDataList() != null && stockAdapter.getDataList().size() >0){
                    BuyStockBean bean = stockAdapter.getDataList().get(i-1);
                    updateCurrentStock(bean.stock_name,bean.stock_code,bean.stock_type,bean.zqlb);
                }
            }
        }));

    }

    /**
     * A holdings row click selects that stock and scrolls back to the top so the form is in view.
     */
    @Override
    public void clickPosition(PositionListBean bean) {
        //点击持仓数据item
        updateCurrentStock(bean.stock_name,bean.stock_code,bean.stock_type,bean.zqlb);
        customListView.setSelection(0);
    }

    /**
     * Central stock switch used by search, history and holdings. On the buy side a zqlb of "I"
     * only toasts, but the push, history and button steps below still run. Otherwise it stores the
     * identity, writes it into the side's field and loads market data. The quote push is
     * cancelled, the inherited fields updated and the push restarted after 500 ms, then the stock
     * is saved to history.
     */
    public void updateCurrentStock(String stockName,String stockCode,String stockType,String zqlb){
        if (isBuy()){
            if (!TextUtils.isEmpty(zqlb) && "I".equals(zqlb)){
                alertToast("当前股票不可买");
            }else{
                m_stockcode = CValueConvert.CString.valueOf(stockCode);
                m_stockname = CValueConvert.CString.valueOf(stockName);
                stock_type = CValueConvert.CString.valueOf(stockType);
                // Written without the market prefix; the setData reply later rewrites it as
                // market+code+space+name, the form the search watcher treats as a loaded stock.
                tv_buy_stock_code_value.setText(m_stockcode+" "+m_stockname);
                tv_buy_stock_code_value.setSelection(tv_buy_stock_code_value.getText().length());
                loadBuyMarket();
            }

        }else{
            m_stockcode = CValueConvert.CString.valueOf(stockCode);
            m_stockname = CValueConvert.CString.valueOf(stockName);
            stock_type = CValueConvert.CString.valueOf(stockType);
            tv_sell_stock_code_value.setText(m_stockcode+" "+m_stockname);
            loadSellMarket();
        }
        cancelPushStockData();
        copyParamsValue();
        baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPushStockData();
            }
        },500);
        //添加到历史记录
        addSearchHistoryRecord(stockCode,stockName,stockType,zqlb);
        ll_search_listview.setVisibility(View.GONE);
        setButtonEnabled();
    }

    //历史记录
    public void initHistoryData(){
        //从数据库中取出历史记录
        try {
            // Loads at most 10 history rows, highest id first, and a null result becomes an empty
            // list. Rows are copied into search beans so one adapter and one click handler serve
            // both history and search; with no rows the drop-down is hidden. Database errors are
            // only printed.
            historySearchList = dbUtils.findAll(Selector.from(HistorySearchBean.class).orderBy("id", true).limit(10));
            if (historySearchList == null){
                historySearchList = new ArrayList<>();
            }
            if (stockAdapter != null){
                stockAdapter.clearDataList();
            }
            if (historySearchList != null && historySearchList.size() >0){
                ll_search_listview.setVisibility(View.VISIBLE);
                tvDeleteHistory.setVisibility(View.VISIBLE);
                List<BuyStockBean> dataList = new ArrayList<>();
                for (HistorySearchBean item : historySearchList){
                    BuyStockBean bean = new BuyStockBean();
                    bean.stock_code = item.code;
                    bean.stock_name = item.name;
                    bean.stock_type = item.stock_type;
                    bean.zqlb = item.zqlb;
                    dataList.add(bean);
                }
                stockAdapter.setDataList(dataList);
                search_listview.setAdapter(stockAdapter);
                search_listview.hiddFooterView();
            }else{
                tvDeleteHistory.setVisibility(View.GONE);
                ll_search_listview.setVisibility(View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches every click by view id. The step buttons change the price by 0.01 and the
     * quantity by 100, and the fraction buttons pass a divisor to chooseStockNum: 1 for all, 2
     * half, 3 third, 4 quarter.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //调整委托价格
            case R.id.btn_addalittle:
                adjustPrice(0.01);

                break;
            case R.id.btn_reducealittle:
                adjustPrice(-0.01);
                break;
            case R.id.btn_add_num:
                adjustNum(100);
                break;
            case R.id.btn_reduce_num:
                adjustNum(-100);
                break;
            case R.id.rb_btn_halfshares:
                chooseStockNum(2);
                break;
            case R.id.rb_btn_threeshares:
                //三分之一
                chooseStockNum(3);
                break;
            case R.id.rb_btn_fourithshares:
                //四分之一
                chooseStockNum(4);
                break;
            case R.id.rb_btn_allshares:
                chooseStockNum(1);
                break;
            case R.id.tv_buy_sell_search_delete:
                //清除历史记录
                clearSearchHistory();
                break;
            case R.id.tv_hardenprice:
                clickToSetPrice(m_surged_price);
                break;
            case R.id.tv_limitdownprice:
                clickToSetPrice(m_decline_price);
                break;
            case R.id.rl_sell1:
                clickToSetPrice(tv_sell1_price);
                break;
            case R.id.rl_sell2:
                clickToSetPrice(tv_sell2_price);
                break;
            case R.id.rl_sell3:
                clickToSetPrice(tv_sell3_price);
                break;
            case R.id.rl_sell4:
                clickToSetPrice(tv_sell4_price);
                break;
            case R.id.rl_sell5:
                clickToSetPrice(tv_sell5_price);
                break;
            case R.id.rl_buy1:
                clickToSetPrice(tv_buy1_price);
                break;
            case R.id.rl_buy2:
                clickToSetPrice(tv_buy2_price);
                break;
            case R.id.rl_buy3:
                clickToSetPrice(tv_buy3_price);
                break;
            case R.id.rl_buy4:
                clickToSetPrice(tv_buy4_price);
                break;
            case R.id.rl_buy5:
                clickToSetPrice(tv_buy5_price);
                break;
            case R.id.ll_trade_buy_sell_sure:
                //点击确认买卖
                isRefresh = true;
                // isRefresh is set first so the market reload after the order shows no progress;
                // doBuyOrSell only opens the confirm dialog.
                doBuyOrSell();
                break;
            case R.id.tv_buy_sell_search_close:
                //关闭下拉搜索
                ll_search_listview.setVisibility(View.GONE);
                break;
            case R.id.img_clear:
                //清空已选股票
                cancelPushStockData();
                // Clearing the field also fires the search watcher's empty branch, which resets
                // the form and shows history; the steps below repeat that explicitly.
                tv_buy_stock_code_value.setText("");
                tv_cangwei.setText("个股仓位:--");
                ((View) img_clear.getParent()).setVisibility(View.GONE);
                ll_search_listview.setVisibility(View.GONE);
                ll_stock_top.setVisibility(View.GONE);
                setDefaultValue();
                initHistoryData();
                break;
            case R.id.ll_trade_buy_revoke_refresh:
                //撤销刷新
                imageRevokeRefresh.startAnimation(animation);
                // The spinner started above keeps turning until setRevokeData or the failure
                // handler clears it.
                requestRevoke();
                break;
            case R.id.tv_current_position_title:
                //持仓筛选类型
                setPositionChooseSelect();
                break;
            case R.id.tv_sell_stock_code_value:
            case R.id.img_down:
                // Tapping the stock name or arrow stops the quote push and, on the sell side,
                // lists holdings to pick from; on the buy side reChoseStock does nothing, but the
                // push is still cancelled.
                cancelPushStockData();
                reChoseStock();
                break;
            case R.id.image_trade_buy_sell_show_down:
                //收缩
                if (tradeBuySellMinChart.getVisibility() == View.GONE) {
                    // Opening the chart restarts the quote push after 200 ms; closing it only
                    // hides the chart.
                    downShowImage.setImageResource(R.drawable.icon_trade_up);
                    tradeBuySellMinChart.setVisibility(View.VISIBLE);
                    cancelPushStockData();
                    baseHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getPushStockData();
                        }
                    },200);
                } else {
                    downShowImage.setImageResource(R.drawable.icon_trade_down);
                    tradeBuySellMinChart.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_trade_buy_limit_price:
                // Toggles between limit (0) and market (1) entry. Market mode puts fixed text in
                // the price field, makes it unfocusable and detaches the price step buttons; limit
                // mode restores the header's last price as the entry price and reattaches them.
                // The share is recomputed for the new mode.
                if (isMarket == 0) {
                    isMarket = 1;
                    tvLimitPrice.setText("市价委托");
                    et_nowprice.setText("即时成交");
                    et_nowprice.setFocusable(false);
                    et_nowprice.setFocusableInTouchMode(false);

                    btn_reducealittle.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                    btn_addalittle.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                } else {
                    isMarket = 0;
                    tvLimitPrice.setText("限价委托");
                    et_nowprice.setText(tv_stock_price.getText().toString());
                    et_nowprice.setSelection(et_nowprice.getText().length());
                    et_nowprice.setFocusable(true);
                    et_nowprice.setFocusableInTouchMode(true);
                    et_nowprice.requestFocus();
                    btn_reducealittle.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
                    btn_addalittle.setOnClickListener(DotOnclickListener.getDotOnclickListener( this));
                }
                getSelectStockCwValue();
                //切换对应的委托价格
                break;
        }
    }

    private void initAnima() {
        // A linear 300 ms full turn around the centre that repeats forever; it stops only when
        // clearAnimation is called.
        animation = new RotateAnimation(0.0f, 359.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        animation.setDuration(300);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setRepeatMode(RotateAnimation.RESTART);
    }

    private void setPositionChooseSelect() {
        // The popup's type picks what the list shows: 0 gives holdings with code 1022, any other
        // value the watchlist. Load-more is reset, the adapter swapped and the list moved to
        // position 2.
        final TradePositionChoosePopupWindow choosePopupWindow = new TradePositionChoosePopupWindow(parentContext);
        choosePopupWindow.setClickCallBack(new TradePositionChoosePopupWindow.ClickPositionCallBack() {
            @Override
            public void clickType(int type) {
                choosePopupWindow.dismiss();
                selectBottomType = type;
                customListView.hiddFooterView();
                customListView.setCanLoadMore(true);
                if (selectBottomType == 0){
                    tvPosition.setText("我的持仓");
                    llPositionTitle.setVisibility(View.VISIBLE);
                    llChooseTitle.setVisibility(View.GONE);
                    customListView.setAdapter(positionStocksAdapter);
                    requestData(false,1022);
                }else{
                    tvPosition.setText("我的自选");
                    llPositionTitle.setVisibility(View.GONE);
                    llChooseTitle.setVisibility(View.VISIBLE);
                    customListView.setAdapter(chooseAdater);
                    requestMyChoose(false);
                }
                customListView.setSelection(2);
            }
        });
        // Shown 20 dp left of and 10 dp below the position title.
        choosePopupWindow.showAsDropDown(tvPosition,-LUtils.dip2px(parentContext,20),LUtils.dip2px(parentContext,10));
    }

    /**
     * Any list scroll closes the amount popup and cancels its timer, since the popup is anchored
     * to the quantity field.
     */
    @Override
    public void onScroll(int currentCount, int totalCount) {
        if( buySellMoneyPopupWindow!=null&& buySellMoneyPopupWindow.isShowing()){
             buySellMoneyPopupWindow.dismiss();
            if(timeCount!=null){
                timeCount.cancel();
                timeCount = null;
            }
        }
    }
    /**
     * Called with an order id from a pending-order row; posts the cancel request with code 1034.
     */
    @Override
    public void reLoad(String code) {
        revokeRequest(code);
    }
    /**
     * Ticks once a second for up to 120 s. Each tick closes the amount popup once more than 3
     * whole seconds have passed since the last quantity edit; integer division makes 3999 ms count
     * as 3 and keep it, while 4000 ms closes it. Finishing without closing does nothing.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if(buySellMoneyPopupWindow!=null&&
                     buySellMoneyPopupWindow.isShowing() ){
                if((((System.currentTimeMillis() - changeEndTime) / 1000)>3)){//超过3秒弹框消失

                    buySellMoneyPopupWindow.dismiss();
                    cancel();
                    // Clearing the field lets showMoneyDialog start a new timer on the next edit.
                    timeCount = null;
                }
            }
        }

        @Override
        public void onFinish() {

        }
    }
    /**
     * Shows the order value next to the quantity field: price times amount, with 2 passed as the
     * decimal count. Market mode takes the header price and limit mode the typed price, e.g. 10.5
     * × 300 gives 3150. The edit time is stamped for the timer, which is created only when none is
     * running. Parse or display errors are swallowed.
     */
    private void showMoneyDialog(){
        if(timeCount==null){
            timeCount = new TimeCount(1000*120,1000);
            timeCount.start();
        }
        if(buySellMoneyPopupWindow==null){
             buySellMoneyPopupWindow = new TradeBuySellMoneyPopupWindow(parentContext);
        }
        try {
            changeEndTime = System.currentTimeMillis();
            if ( isMarket==1){
                int tempAmount = CValueConvert.CInt.parseInt(et_WTnum.getText().toString());
                String amount = tv_stock_price.getText().toString();
                String priceText = LUtils.FormatFloat(CValueConvert.CFloat.parseFloat(amount) * tempAmount, 2);
                buySellMoneyPopupWindow.showView(et_WTnum, priceText);
            }else {
                int tempAmount = CValueConvert.CInt.parseInt(et_WTnum.getText().toString());
                String amount = et_nowprice.getText().toString();
                String priceText = LUtils.FormatFloat(CValueConvert.CFloat.parseFloat(amount) * tempAmount, 2);
                buySellMoneyPopupWindow.showView(et_WTnum, priceText);
            }

        }catch (Exception e){

        }
    }

    /**
     * Deletes any stored row with the same code and type before saving, so each stock appears once
     * in history. The in-memory list gets the new record at the front; database errors are only
     * printed.
     */
    private void addSearchHistoryRecord(String code, String name, String stock_type,String zqlb){
        try {
            HistorySearchBean bean = new HistorySearchBean();
            bean.code = code;
            bean.name = name;
            bean.stock_type = stock_type;
            bean.zqlb = zqlb;
            dbUtils.delete(HistorySearchBean.class, WhereBuilder.b("code", "==", code).and("stock_type", "==", stock_type));
            dbUtils.saveOrUpdate(bean);
            historySearchList.add(0,bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    //历史记录
    private void clearSearchHistory(){
        //清除历史记录
        try {
            // Removes every stored record and empties the list and adapter, leaving the
            // drop-down's visibility as it is.
            dbUtils.deleteAll(HistorySearchBean.class);
            if (historySearchList != null){
                historySearchList.clear();
            }
            if (stockAdapter != null){
                stockAdapter.clearDataList();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    /**
     * @return 是否是买入操作;
     */
    public boolean isBuy() {
        // type comes from the arguments with a default of 0, so buying is the default side.
        return type == 0;
    }

    /**
     * Routes each reply by request code: 1024 and 1038 fill the order panel, 1068 search, 1152 the
     * sell picker, 1022 and 1198 holdings, 1035 the watchlist, 1033 pending orders, 1034 cancel,
     * 1037 and 1039 order results. The progress dialog stops first and the base class sees the
     * reply last, except when parsing fails in 1068 or 1034, which return early.
     */
    @Override
    protected void onHttpSuccess(int what, String data) {
        GalveTecTools.stopProgress();
        switch (what) {
            case 1024:
                setData(data);
                break;
            case 1068:
                search_listview.onRefreshComplete();
                //股票搜索
                try {
                    BuySearchBean searchBeenResult = new Gson()
                            .fromJson(data, BuySearchBean.class);
                    // Applied only if the echoed name equals the latest query and the status is 0,
                    // so a slow reply for older text cannot replace newer results.
                    if (searchStockString.equals(searchBeenResult.name) && searchBeenResult != null
                            && searchBeenResult.status == 0) {

                        if (searchBeenResult.data != null && searchBeenResult.data.stock != null &&
                                searchBeenResult.data.stock.size() > 0){
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            // Type 0 marks these as search rows for the shared adapter; the sell
                            // picker sets 1.
                            stockAdapter.setType(0);
                            search_listview.setAdapter(stockAdapter);
                            stockAdapter.setDataList(searchBeenResult.data.stock);
                        }else{
                            if (stockAdapter != null){
                                stockAdapter.clearDataList();
                            }
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                            tvSearchNoData.setText("很抱歉，您搜索的股票不存在");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                    return;
                }
                break;
            case 1152:
                search_listview.onRefreshComplete();
                //获取卖出时候的持仓
                setSearchPositionData(data);
                break;
            case 1022:
            case 1198:
                customListView.onRefreshComplete();
                setPositionData(data);
                break;
            case 1035:
                setChooseData(data);
                break;
            case 1033://撤单列表
                setRevokeData(data);
                break;
            case 1034://撤单
                try {
                    BaseReasultBean baseReasultBean = JSONObject.parseObject(data,BaseReasultBean.class);
                    // A successful cancel reloads pending orders; the server message is toasted in
                    // either case.
                    if (baseReasultBean.status == 0){
                        requestRevoke();
                    }
                    alertToast(baseReasultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                break;
            case 1038:
                setData(data);
                break;
            case 1037:
            case 1039:
                //委托操作
                setWTData(data);
                break;
        }
        super.onHttpSuccess(what, data);
    }

    /**
     * A non-empty list puts the count in the title, removes the empty footer, fills the adapter
     * and hands the list to the sorter as its default order; load-more is turned off because only
     * page 1 is requested. An empty list clears the adapter and shows the empty footer, and an
     * error status toasts the server message.
     */
    private void setChooseData(String data) {
        OptionalStockDataListBean listBean;
        try {
            listBean = JSONObject.parseObject(data, OptionalStockDataListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (listBean.status == 0) {
            if (listBean.data != null && listBean.data.size() > 0){
                tvPosition.setText(String.format("我的自选(%d)",listBean.count));
                setNoDataShow(0);
                normalMyChooseList = listBean.data;
                // The cast needs the parsed data list to be a LinkedList.
                chooseAdater.setDataList((LinkedList<ChooseStock>) normalMyChooseList);
                sortMyChooseStock.setDefaultDataList(chooseAdater.getDataList(),chooseAdater);
                customListView.setCanLoadMore(false);
            }else{
                chooseAdater.deleteDataList();
                setNoDataShow(1);
                noDataTextView.setText("当前没有自选股");
                customListView.hiddFooterView();
            }

        } else {
            customListView.hiddFooterView();
            alertToast(listBean.info);
        }

    }

    /**
     * The refresh spinner stops before parsing so it stops even when parsing fails. The
     * pending-order block is shown only when the list has rows.
     */
    public void setRevokeData(String data) {
        try {
            imageRevokeRefresh.clearAnimation();
            TradeEntrustBean tradeEntrustBean = JSONObject.parseObject(data,TradeEntrustBean.class);
            if (tradeEntrustBean.status == 0){
                if (tradeEntrustBean.data != null && tradeEntrustBean.data.size() > 0){
                    llRevoke.setVisibility(View.VISIBLE);
                    revokeAdater.setDataList(tradeEntrustBean.data);
                }else{
                    llRevoke.setVisibility(View.GONE);
                }
            }else{
                alertToast(tradeEntrustBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toasts a network error for every code, then ends whatever refresh or spinner that code
     * started; other codes only get the toast.
     */
    @Override
    protected void onHttpFailure(int what) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        switch (what){
            case 1022:
                customListView.onRefreshComplete();
                customListView.hiddFooterView();
                break;
            case 1068:
            case 1152:
                search_listview.onRefreshComplete();
                search_listview.hiddFooterView();
                break;
            case 1033://撤单列表
                imageRevokeRefresh.clearAnimation();
                break;
        }
        super.onHttpFailure(what);
    }

    /**
     * Fills the sell-side picker with holdings and puts the total count in its title. Load-more is
     * turned off once the adapter holds as many rows as the count. Empty data shows the empty
     * state and a toast; an error status hides the picker.
     */
    public void setSearchPositionData(String data) {
        SellPositionDataBean bean;
        try {
            bean = JSONObject.parseObject(data, SellPositionDataBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (bean.status == 0) {
            ll_search_listview.setVisibility(View.VISIBLE);
            tvSearchHint.setText(String.format("我的持仓(%d)",bean.count));
            if (bean.data != null && bean.data.size() > 0){
                multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                stockAdapter.setType(1);
                search_listview.setAdapter(stockAdapter);
                stockAdapter.setDataList(bean.data);
                if (stockAdapter.getCount() == bean.count){
                    search_listview.setCanLoadMore(false);
                }
            }else{
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                tvSearchNoData.setText("您没有可卖出的股票");
                alertToast("当前没有可卖股票");
                search_listview.hiddFooterView();
                if (stockAdapter != null){
                    stockAdapter.clearDataList();
                }

            }
        } else {
            search_listview.hiddFooterView();
            alertToast(bean.info);
            ll_search_listview.setVisibility(View.GONE);
        }

    }

    /**
     * Page 1 replaces the rows and later pages append, and either way the sorter is reset to the
     * adapter's list. Load-more stops when the row count equals the server count, e.g. 20 of 20.
     * An empty page 1 shows the empty footer and an empty list; an empty later page only hides the
     * loading footer. Parse errors are only printed.
     */
    public void setPositionData(String data) {
        try {
            PositionDataBean bean = JSONObject.parseObject(data, PositionDataBean.class);
            if (bean.status == 0) {
                countPosition = bean.count;
                tvPosition.setText(String.format("我的持仓(%d)",bean.count));
                //列表
                if (bean.data != null && bean.data.size() > 0){
                    if (pageNum == 1){
                        setNoDataShow(0);
                        positionStocksAdapter.setDataList(bean.data);
                    }else{
                        positionStocksAdapter.addDataList(bean.data);
                    }

                    sortTradePositionStock.setDefaultDataList(positionStocksAdapter.getDataList(),positionStocksAdapter);
                    if (positionStocksAdapter.getCount() == bean.count){
                        customListView.setCanLoadMore(false);
                    }
                }else{
                    if (pageNum == 1){
                        setNoDataShow(1);
                        noDataTextView.setText("当前没有持仓股票");
                        positionStocksAdapter.setDataList(new ArrayList<PositionListBean>());
                    }
                    customListView.hiddFooterView();
                }
            } else {
                customListView.hiddFooterView();
                alertToast(bean.info);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the empty footer whenever any footer is present, then adds it back only for 1, so
     * repeated calls never stack two copies.
     */
    private void setNoDataShow(int isShow) {
        if (customListView.getFooterViewsCount() > 0){
            customListView.removeFooterView(noDataView);
        }

        if (isShow == 1){
            customListView.addFooterView(noDataView);
        }
    }

    /**
     * Needs checkParam to pass and a stock code. The price and quantity fields are cleared before
     * the buy panel is requested with code 1024, whose reply goes to setData.
     */
    public void loadBuyMarket() {
        if (GalveTecTools.checkParam(parentContext)) {
            if (TextUtils.isEmpty(m_stockcode)){
                return;
            }
            if (!isRefresh){
                GalveTecTools.showProgress(parentContext);//在刷新的时候不显示进度条
            }
            clearText();
            MyApplication.getApplication();
            String url = Statics.URL_PHP + "stockBuy";
            postRequest(
                    1024,
                    url, new BasicNameValuePair(
                            "web_id", webIdString),
                    new BasicNameValuePair("stock_code",
                            m_stockcode), new BasicNameValuePair("userid",
                            useXIdString));

        }
    }

    /**
     * Skipped without user and web ids. area is 1 on the buy side and 2 on the sell side, so each
     * screen lists its own pending orders.
     */
    public void requestRevoke(){
        if (TextUtils.isEmpty(useXIdString) || TextUtils.isEmpty(webIdString)){
            return;
        }
        GalveTecTools.showProgress(parentContext);
        String area = "";
        if (isBuy()){
            area = "1";
        }else{
            area = "2";
        }
        String url = Statics.URL_PHP + "revokeList";
        postRequest(1033, url,
                new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("userid", useXIdString),
                new BasicNameValuePair("area", area));
    }

    /**
     * Cancels the pending order with this id under code 1034; on success the reply reloads the
     * list.
     */
    public void revokeRequest(String id){
        if (TextUtils.isEmpty(useXIdString) || TextUtils.isEmpty(webIdString)){
            return;
        }
        GalveTecTools.showProgress(parentContext);
        String url = Statics.URL_PHP + "doRevoke";
        postRequest(1034, url, new BasicNameValuePair("web_id", webIdString),
                new BasicNameValuePair("userid", useXIdString),
                new BasicNameValuePair("id", id+""));
    }

    /**
     * Limit mode sends the typed price. Market mode sends an empty price and caps the amount at
     * m_marketMaxNum, e.g. 5000 entered with a maximum of 3000 sends 3000. type sends isMarket as
     * 0 or 1.
     */
    public void doBuyRequest(){
        String BuyNum = et_WTnum.getText().toString().trim();
        String priceValue = "";
        if (isMarket == 1) {
            if (isBeyondCanBuy(BuyNum, m_marketMaxNum)) {
                BuyNum = m_marketMaxNum;
            }
        }else{
            priceValue = et_nowprice.getText().toString().trim();
        }
        if (GalveTecTools.checkParam(parentContext)) {
            GalveTecTools.showProgress(parentContext);
            MyApplication application = MyApplication.getApplication();

            String url = Statics.URL_PHP + "doStockBuy";
            postRequest(1037, url, new BasicNameValuePair(
                            "web_id", webIdString), new BasicNameValuePair("stock_code",
                            m_stockcode), new BasicNameValuePair("user_name",
                            application.getUserName()),
                    new BasicNameValuePair(
                            "group_id", groupIdString),
                    new BasicNameValuePair("order_amount", BuyNum),
                    new BasicNameValuePair("order_price", priceValue),
                    new BasicNameValuePair("userid", useXIdString)
                    , new BasicNameValuePair("type", isMarket+""));
        }
    }

    /**
     * Same steps as loadBuyMarket but for the sell panel, under code 1038.
     */
    public void loadSellMarket() {
        if (GalveTecTools.checkParam(parentContext)) {
            if (TextUtils.isEmpty(m_stockcode)){
                return;
            }
            if (!isRefresh){
                GalveTecTools.showProgress(parentContext);//在刷新的时候不显示进度条
            }
            clearText();

            String url = Statics.URL_PHP + "stockSell";
            postRequest(1038, url,
                    new BasicNameValuePair("web_id", webIdString),
                    new BasicNameValuePair("stock_code", m_stockcode),
                    new BasicNameValuePair("userid", useXIdString));

        }
    }
    /**
     * The amount is sent as typed with no cap; market mode only blanks the price.
     */
    public void doSellRequest(){
        if (GalveTecTools.checkParam(parentContext)) {
            String priceValue = "";
            if (isMarket == 0){
                priceValue = et_nowprice.getText().toString().trim();
            }
            GalveTecTools.showProgress(parentContext);
            MyApplication application = MyApplication.getApplication();
            String url = Statics.URL_PHP + "doStockSell";
            postRequest(1039,
                    url, new BasicNameValuePair(
                            "web_id", webIdString), new BasicNameValuePair("stock_code",
                            m_stockcode), new BasicNameValuePair("user_name",
                            application.getUserName()),
                    new BasicNameValuePair(
                            "group_id", groupIdString),
                    new BasicNameValuePair("order_amount", et_WTnum.getText().toString().trim()),
                    new BasicNameValuePair("order_price", priceValue),
                    new BasicNameValuePair("userid", useXIdString)
                    , new BasicNameValuePair("type", isMarket+""));
        }
    }

    /**
     * 设置买卖操作页面上的值
     *
     * @param data
     */
    public void setData(String data) {
        // Parses the panel reply shared by both sides. stock_type, code and name are stored before
        // the code field is written, so the search watcher sees the market+code+name form and does
        // not search. The buy side shows the buyable amount and funds, the sell side the sellable
        // amount and cost.
        try {
            BuyBean bean = JSONObject.parseObject(data, BuyBean.class);
            if (bean.status == 0) {
                if (bean.data != null) {
                    // A type of k, case ignored, switches chooseStockNum to its unrounded branch
                    // on the buy side.
                    if (!TextUtils.isEmpty(bean.data.type)&& "k".equals(bean.data.type.toLowerCase())){
                        isKCStock=true;
                    }else{
                        isKCStock=false;
                    }
                    // all_balance and this_stock_balance feed the share calculation;
                    // m_marketMaxNum takes minBuyAmount.
                    allMoney= bean.data.all_balance;
                    stockBalance = bean.data.this_stock_balance;
                    m_allmoney = bean.data.frozen_balance;
                    m_now_price = bean.data.nowprice; //现价
                    m_surged_price = bean.data.surgedLimit;//涨停价
                    m_decline_price = bean.data.declineLimit;//跌停价
                    m_stockcode = bean.data.stockId;
                    m_stockname = bean.data.stockName;
                    stock_type = bean.data.maket;
                    m_marketMaxNum = bean.data.minBuyAmount;
                    if (isBuy()) {
                        tv_buy_stock_code_value.setText(bean.data.maket + bean.data.stockId+" "+bean.data.stockName);
                        tv_buy_stock_code_value.setSelection(tv_buy_stock_code_value.getText().length());
                        m_stocknum = bean.data.maxBuyAmount;
                        et_WTnum.setHint("可买" + m_stocknum + "股");
                        tv_canusermoey.setText("可用资金:" + bean.data.frozen_balance);
                    } else {
                        tv_sell_stock_code_value.setText(bean.data.maket
                                + bean.data.stockId+" "+bean.data.stockName);
                        m_stocknum = bean.data.frozen_amount;
                        et_WTnum.setHint("可卖" + m_stocknum + "股");
                        tv_canusermoey.setText("盈亏成本：" + bean.data.ykCB);
                    }

                    // Setting the price fires the price watcher, which recomputes only in limit
                    // mode; the explicit call after it covers market mode too.
                    et_nowprice.setText(bean.data.nowPrice);
                    getSelectStockCwValue();
                    et_nowprice.setSelection(et_nowprice.getText().length());
                    tv_hardenprice.setText("涨停：" + m_surged_price);
                    tv_limitdownprice.setText("跌停：" + m_decline_price);
                    tv_heightprice.setText(bean.data.highPrice);
                    tv_lowstprice.setText(bean.data.lowePrice);
                    tv_buy1_price.setText(bean.data.buy1);
                    tv_buy2_price.setText(bean.data.buy2);
                    tv_buy3_price.setText(bean.data.buy3);
                    tv_buy4_price.setText(bean.data.buy4);
                    tv_buy5_price.setText(bean.data.buy5);
                    tv_buy1_num.setText(bean.data.buy1Amount);
                    tv_buy2_num.setText(bean.data.buy2Amount);
                    tv_buy3_num.setText(bean.data.buy3Amount);
                    tv_buy4_num.setText(bean.data.buy4Amount);
                    tv_buy5_num.setText(bean.data.buy5Amount);
                    tv_sell1_price.setText(bean.data.sell1);
                    tv_sell2_price.setText(bean.data.sell2);
                    tv_sell3_price.setText(bean.data.sell3);
                    tv_sell4_price.setText(bean.data.sell4);
                    tv_sell5_price.setText(bean.data.sell5);
                    tv_sell1_num.setText(bean.data.sell1Amount);
                    tv_sell2_num.setText(bean.data.sell2Amount);
                    tv_sell3_num.setText(bean.data.sell3Amount);
                    tv_sell4_num.setText(bean.data.sell4Amount);
                    tv_sell5_num.setText(bean.data.sell5Amount);

                    tv_stock_price.setText(bean.data.nowprice);
                    tv_stock_price.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(bean.data.zdje)));
                    tv_stock_zdf.setText("("+bean.data.zd+")");
                    tv_stock_zdf.setTextColor(parentContext.getResources().getColor(GalveTecTools.getValueTextColor(bean.data.zd)));
                    // All four fraction buttons return to the unselected look for the new panel.
                    setValueTextColor(bean);
                    rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
                    rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
                    rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
                    rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
                    rb_btn_allshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
                    rb_btn_halfshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
                    rb_btn_threeshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
                    rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);

                    // A suspended stock only gets a toast; the confirm button state depends on
                    // trade_time_status alone.
                    if ("1".equals(bean.data.isSuspended)){
                        alertToast("该股票当前停牌");
                    }
                    //交易时间状态为0时不可委托
                    if ("0".equals(bean.data.trade_time_status)){
                        // Outside trading time the confirm button is greyed and detached, and the
                        // server message is shown when present; otherwise the button is re-enabled
                        // in the side's colour.
                        llSureBuySell.setBackgroundResource(R.drawable.btn_cccccc_shape);
                        llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                        if (!TextUtils.isEmpty(bean.data.trade_time_msg)){
                            tvBuyMsg.setVisibility(View.VISIBLE);
                            tvBuyMsg.setText(bean.data.trade_time_msg);
                        }
                    }else{
                        tvBuyMsg.setVisibility(View.GONE);
                        if (isBuy()){
                            llSureBuySell.setBackgroundResource(R.drawable.btn_red_shape);
                        }else{
                            llSureBuySell.setBackgroundResource(R.drawable.button_blue_shape);
                        }
                        //委托操作
                        llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                    }

                }else{
                    alertToast(R.string.error_json);
                }
            } else {
                alertToast(bean.info);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 交易中动态的计算下可操作值
     */
    public void getSelectStockCwValue(){
        // Share of total assets this stock would hold after the order, in percent. Buy: (price ×
        // qty + stockBalance) × 100 / allMoney, e.g. 10 × 200 with 3000 held of 10000 gives 50.
        // Sell subtracts: (3000 − 2000) × 100 / 10000 = 10. Negative results clamp to 0; 100 or
        // more, or a zero total giving Infinity, leaves the old text. Errors are ignored.
        try {
            if (!TextUtils.isEmpty(allMoney) && !TextUtils.isEmpty(stockBalance)){
                float percent = 0.0f;
                if (isBuy()){
                    //(单股市值+选中股数*选中现价)/总资产
                    float priceValue = CValueConvert.CFloat.parseFloat(isMarket == 0 ?et_nowprice.getText().toString():tv_stock_price.getText().toString());
                    float nowMoney =  priceValue * CValueConvert.CFloat.parseFloat(et_WTnum.getText().toString());
                    percent = ((nowMoney+CValueConvert.CFloat.parseFloat(stockBalance))*100)/CValueConvert.CFloat.parseFloat(allMoney);
                }else{
                    //(单股市值-选中股数*选中现价)/总资产
                    float priceValue = CValueConvert.CFloat.parseFloat(isMarket == 0 ?et_nowprice.getText().toString():tv_stock_price.getText().toString());
                    float nowMoney =  priceValue * CValueConvert.CFloat.parseFloat(et_WTnum.getText().toString());
                    percent = (CValueConvert.CFloat.parseFloat(stockBalance)-nowMoney)*100/CValueConvert.CFloat.parseFloat(allMoney);
                }
                if (percent < 0){
                    percent = 0;
                }
                if (percent < 100){
                    tv_cangwei.setText("个股仓位:"+LUtils.FormatFloat(percent, 2) + "%");
                }
            }

        } catch (Exception e) {}
    }

    /**
     * On success it closes the confirm dialog, reloads the side's panel, which clears the entry
     * fields, shows the result dialog and reloads pending orders; otherwise it toasts the server
     * message. Parse errors are silent.
     */
    public void setWTData(String data) {
        BaseReasultBean bean;
        try {
            bean = JSONObject.parseObject(data, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (bean.status == 0) {
            mCBASDialog.dismiss();
            if (isBuy()){
                loadBuyMarket();
            }else{
                loadSellMarket();
            }
            showResultDialog();

            requestRevoke();
        } else {
            alertToast(bean.info);
        }

    }

    private void showResultDialog() {
        BuySellOrderResultDialog dialog = new BuySellOrderResultDialog(parentContext);
        dialog.showDialog(m_stockname, type);
    }

    /**
     * 点击五档价格设置价格
     *
     * @param view
     */
    public void clickToSetPrice(TextView view) {
        // Copies a depth row's price into the price field and moves the cursor to the end; blank
        // text is ignored.
        String num = CValueConvert.CString.valueOf(view.getText().toString().trim(), "");
        if ("".equals(num)) {
            return;
        }
        et_nowprice.setText(num);
        et_nowprice.setSelection(et_nowprice.getText().length());
    }

    /**
     * 点击最大值或最小值价格设置
     *
     * @param value
     */
    public void clickToSetPrice(String value) {
        // Limit prices are empty until a panel loads, and then nothing changes.
        if ("".equals(value)) {
            return;
        }
        et_nowprice.setText(value);
        et_nowprice.setSelection(et_nowprice.getText().length());
    }

    /**
     * Validates, then only opens the confirm dialog; the order goes out when message 101 reaches
     * mHandler. Market orders show the last price from setData and limit orders the typed price,
     * and the dialog is also told whether the amount exceeds m_marketMaxNum.
     */
    public void doBuyOrSell() {//点击确认买卖
        if (!checkEmpty()) {
            return;
        }
        // On the buy side an empty code field stops here silently; in market mode checkEmpty skips
        // that field.
        if(isBuy() && TextUtils.isEmpty(tv_buy_stock_code_value.getText().toString().trim())){
            return;
        }
        if (isMarket == 1) {
            if (isBuy()) {
                // Market buys reject only a negative amount; unparsable text counts as 0.
                if (!checkMarketBuyMount()) {
                    return;
                }
                String stockNum = et_WTnum.getText().toString().trim();
                boolean isBeyond = isBeyondCanBuy(stockNum, m_marketMaxNum);
                mCBASDialog.show(parentContext, "市价买入", m_stockname, stock_type
                        + m_stockcode, m_now_price, et_WTnum.getText()
                        .toString().trim(), isBeyond, m_marketMaxNum);

            } else {

                mCBASDialog.show(parentContext, "市价卖出", m_stockname, stock_type
                        + m_stockcode, m_now_price, et_WTnum.getText()
                        .toString().trim(), isBeyondCanBuy(et_WTnum.getText().toString().trim(), m_marketMaxNum), m_marketMaxNum);
            }
        } else {
            if (isBuy()) {
                if (!checkBuyValue()) {
                    return;
                }
            } else {
                if (!checkSellValue()) {
                    return;
                }
            }
            mCBASDialog.show(parentContext, btn_buy.getText()
                    .toString(), m_stockname, stock_type
                    + m_stockcode, et_nowprice.getText().toString(), et_WTnum
                    .getText().toString(), isBeyondCanBuy(et_WTnum.getText().toString().trim(), m_marketMaxNum), m_marketMaxNum);

        }
    }

    /**
     * 给五档面板文字设置颜色
     *
     * @param bean
     */
    private void setValueTextColor(BuyBean bean) {
        // Colours each depth price against the previous close with the same helper the depth push
        // uses.
        GalveTecTools.setCfTextColor(parentContext, tv_buy1_price, bean.data.buy1, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_buy2_price, bean.data.buy2, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_buy3_price, bean.data.buy3, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_buy4_price, bean.data.buy4, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_buy5_price, bean.data.buy5, bean.data.closePrice);

        GalveTecTools.setCfTextColor(parentContext, tv_sell1_price, bean.data.sell1, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_sell2_price, bean.data.sell2, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_sell3_price, bean.data.sell3, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_sell4_price, bean.data.sell4, bean.data.closePrice);
        GalveTecTools.setCfTextColor(parentContext, tv_sell5_price, bean.data.sell5, bean.data.closePrice);
    }

    /**
     * 根据现价计算是否可买数量超过允许值
     *
     * @param stock_num
     * @param maxAmount
     * @return
     */
    private boolean isBeyondCanBuy(String stock_num, String maxAmount) {
        // Compares the amounts as doubles, and empty input on either side means not beyond. E.g.
        // "500" against "300" is true, "300" against "300" false.
        if ("".equals(stock_num) || stock_num == null || "".equals(maxAmount) || maxAmount == null) {
            return false;
        }
        double stockNumValue = CValueConvert.CDouble.parseDouble(stock_num);
        double canBuyValue = CValueConvert.CDouble.parseDouble(maxAmount);

        return stockNumValue > canBuyValue;
    }

    /**
     * 非空检查
     *
     * @return
     */
    public boolean checkEmpty() {
        // Each failed check throws with its message, and the catch toasts it. Market mode skips
        // the stock and price checks because the price field holds fixed text; the quantity is
        // always required.
        try {
            if (isMarket != 1) {
                if ("".equals((isBuy() ? tv_buy_stock_code_value : tv_sell_stock_code_value).getText().toString())) {
                    throw new Exception("请选择交易股票");
                }
                if ("".equals(et_nowprice.getText().toString())) {
                    throw new Exception("请输入委托价格");
                }
            }
            if ("".equals(et_WTnum.getText().toString())) {
                throw new Exception("请输入委托数量");
            }
            return true;
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    /**
     * 检查市价买入数量
     *
     * @return
     */
    private boolean checkMarketBuyMount() {
        // Parses with a default of 0, so only a negative amount fails and 0 passes.
        int buyShare = CValueConvert.CInt.parseInt(et_WTnum.getText().toString().trim(), 0);
        try {
            if (buyShare < 0) {
                throw new Exception("买入数量输入有误");
            }
            return true;
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    /**
     * 检查买入价格、数量值
     *
     * @return
     */
    public boolean checkBuyValue() {
        // The amount parses with a default of 0, so only a negative amount fails; the price must
        // also be non-empty.
        int buy_stock_num = CValueConvert.CInt.parseInt(et_WTnum.getText().toString()
                .trim(), 0);
        try {
            if (buy_stock_num < 0) {
                throw new Exception("买入数量输入有误");
            }
            if (TextUtils.isEmpty(et_nowprice.getText().toString())) {
                throw new Exception("请输入价格");
            }
            return true;
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    /**
     * 检查卖出价格、数量值
     *
     * @return
     */
    public boolean checkSellValue() {
        // Only checks that price and amount are non-empty; the amount is not parsed or compared
        // with the sellable count.
        try {
            if (TextUtils.isEmpty(et_nowprice.getText().toString())) {
                throw new Exception("请输入价格");
            }
            if (TextUtils.isEmpty(et_WTnum.getText().toString()
                    .trim())) {
                throw new Exception("请输入可卖数量");
            }
            return true;
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    /**
     * 调整价格
     *
     * @param addValue
     */
    public void adjustPrice(double addValue) {

        // Adds the step to the parsed price, 0 if unparsable, and formats with #.00: 10.5 + 0.01
        // gives 10.51, while an empty field gives .01 because # drops a leading zero. Nothing
        // happens before a stock is chosen.
        if (TextUtils.isEmpty(m_stockcode)){
            return;
        }

        double value = CValueConvert.CDouble.parseDouble(et_nowprice.getText()
                .toString().trim(), 0) + addValue;
        DecimalFormat df = new DecimalFormat("#.00");
        et_nowprice.setText(df.format(value));
        et_nowprice.setSelection(et_nowprice.getText().length());
    }

    /**
     * 点击（增减按钮）修改买卖数量
     *
     * @param adjusNum +100、-100
     */
    public void adjustNum(int adjusNum) {

        // Steps the amount by the given value and clamps at 0, e.g. 50 − 100 shows 0. Nothing
        // happens before a stock is chosen.
        if (TextUtils.isEmpty(m_stockcode)){
            return;
        }

        int buyNum = CValueConvert.CInt.parseInt(et_WTnum.getText().toString()
                .trim(), 0) + adjusNum;

        if (buyNum < 0) {
            et_WTnum.setText("0");
            et_WTnum.setSelection(et_WTnum.getText().length());
        } else {
            et_WTnum.setText(String.valueOf(buyNum));
            et_WTnum.setSelection(et_WTnum.getText().length());
        }
    }

    /**
     * Divides m_stocknum by the divisor with integer division and highlights the chosen button in
     * the side's colour. On the buy side a k-type stock takes the raw quotient, others round down
     * to a multiple of 100; the sell side always takes the raw quotient. Nothing happens while
     * m_stocknum is empty, and non-numeric text throws NumberFormatException.
     */
    public void  chooseStockNum(int value){
        if(!"".equals(m_stocknum) && m_stocknum!=null){
           String buyNum=String.valueOf(Integer.valueOf(m_stocknum)/value);
           // Drops the remainder mod 100, e.g. 1250 / 3 = 416, then 416 − 16 = 400.
           String buyKCNum=String.valueOf(Integer.valueOf(buyNum)-Integer.valueOf(buyNum)%100);
           if(value==1 ){//全选
               if (isBuy()){
                   rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.title_bar_background));
                   rb_btn_allshares.setBackgroundResource(R.drawable.buy_check_bg);
               }else{
                   rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_color_00a8ff));
                   rb_btn_allshares.setBackgroundResource(R.drawable.sell_check_bg);
               }

               rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_halfshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_threeshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);

           }else if(value==2){//二分之一
               if (isBuy()){
                   rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.title_bar_background));
                   rb_btn_halfshares.setBackgroundResource(R.drawable.buy_check_bg);
               }else{
                   rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_color_00a8ff));
                   rb_btn_halfshares.setBackgroundResource(R.drawable.sell_check_bg);
               }

               rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));

               rb_btn_allshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_threeshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);

           }else if(value==3){//三分之一
               if (isBuy()){
                   rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.title_bar_background));
                   rb_btn_threeshares.setBackgroundResource(R.drawable.buy_check_bg);
               }else{
                   rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_color_00a8ff));
                   rb_btn_threeshares.setBackgroundResource(R.drawable.sell_check_bg);
               }

               rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));

               rb_btn_halfshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_allshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);

           }else if(value==4){//四分之一
               if (isBuy()){
                   rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.title_bar_background));
                   rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_check_bg);
               }else{
                   rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_color_00a8ff));
                   rb_btn_fourithshares.setBackgroundResource(R.drawable.sell_check_bg);
               }

               rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
               rb_btn_halfshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_threeshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
               rb_btn_allshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);

           }
            if(isBuy()){
                if(isKCStock){//科创板
                    et_WTnum.setText(buyNum);
                }else{
                    et_WTnum.setText(""+buyKCNum);
                }

            }else{
                et_WTnum.setText(""+buyNum);
            }
        }
    }

    /**
     * Clearing fires both watchers, and the empty quantity closes the amount popup.
     */
    public void clearText(){
        et_nowprice.setText("");
        et_WTnum.setText("");
    }

    /**
     * Sell side only: clears the picker and loads holdings into it under code 1152, starting again
     * with load-more enabled.
     */
    public void reChoseStock(){
        if (!isBuy()){
            stockAdapter.clearDataList();
            search_listview.hiddFooterView();
            search_listview.setCanLoadMore(true);
            GalveTecTools.showProgress(parentContext);
            requestData(false,1152);
        }
    }

    /**
     * Blank-form state for when no stock is chosen: confirm greyed and detached, entry fields
     * empty with buy hints, limits and depth rows showing placeholders, fraction buttons
     * unselected.
     */
    public void setDefaultValue(){
        llSureBuySell.setBackgroundResource(R.drawable.btn_cccccc_shape);
        llSureBuySell.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
        et_nowprice.setText("");
        et_nowprice.setHint("请输入买入股价");
        et_WTnum.setText("");
        et_WTnum.setHint("请输入买入数量");
        tv_canusermoey.setText("可用资金");
        tv_hardenprice.setText("涨停：--");
        tv_limitdownprice.setText("跌停：--");
        tv_buy1_price.setText("--");
        tv_buy2_price.setText("--");
        tv_buy3_price.setText("--");
        tv_buy4_price.setText("--");
        tv_buy5_price.setText("--");
        tv_buy1_num.setText("--");
        tv_buy2_num.setText("--");
        tv_buy3_num.setText("--");
        tv_buy4_num.setText("--");
        tv_buy5_num.setText("--");
        tv_sell1_price.setText("--");
        tv_sell2_price.setText("--");
        tv_sell3_price.setText("--");
        tv_sell4_price.setText("--");
        tv_sell5_price.setText("--");
        tv_sell1_num.setText("--");
        tv_sell2_num.setText("--");
        tv_sell3_num.setText("--");
        tv_sell4_num.setText("--");
        tv_sell5_num.setText("--");

        rb_btn_allshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
        rb_btn_halfshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
        rb_btn_threeshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
        rb_btn_fourithshares.setTextColor(parentContext.getResources().getColor(R.color.public_text_color_666666));
        rb_btn_allshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
        rb_btn_halfshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
        rb_btn_threeshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
        rb_btn_fourithshares.setBackgroundResource(R.drawable.buy_sell_check_false_bg);
    }
    /**
     * @return acitivity fragment resource id
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_buy_sell_stock;
    }
    
    /**
     * Applies a pushed snapshot after the base class. The code divides prices by 10000, e.g.
     * 105000 becomes 10.50, and with a previous close of 100000 the change shows as (5.00%). A
     * last price of 0 falls back to the previous close, and a zero close shows 0 instead of
     * dividing. Errors are swallowed.
     */
    @Override
    protected void fillSnapshot(SnapshotMessage message) {
        super.fillSnapshot(message);

        try {
            float preClose = message.getnPreClosePx() / 10000.0f;//昨收
            float lastPrice = message.getnLastPx() / 10000.0f;
            if(lastPrice==0){
                lastPrice=preClose;
            }
            tv_stock_price.setText(LUtils.FormatFloat(lastPrice, 2));
            String priceText = String.format(Locale.getDefault(), "(%.2f%%)", preClose != 0 ? (lastPrice - preClose) * 100f / preClose : 0);
            tv_stock_zdf.setText(priceText);
            tv_stock_zdf.setTextColor(parentContext.getResources().getColor(GalveTecTools.getColor(lastPrice,preClose)));
            tv_stock_price.setTextColor(parentContext.getResources().getColor(GalveTecTools.getColor(lastPrice,preClose)));
            tv_heightprice.setText(CommonUtils.FormatFloat(message.getnHighPx()/10000.0f, 2));
            tv_heightprice.setTextColor(CommonUtils.getColor(message.getnHighPx(), message.getnPreClosePx()));
            tv_lowstprice.setText(CommonUtils.FormatFloat(message.getnLowPx()/10000.0f, 2));
            tv_lowstprice.setTextColor(CommonUtils.getColor(message.getnLowPx(), message.getnPreClosePx()));
        }catch (Exception e){

        }
    }

    /**
     * Rewrites the ten depth rows from spi after the base update, skipping when spi is null or its
     * realQuotesLevel or previous close is 0. Rows 0 to 4 take sellQuotersInfo[4 − i], so the top
     * row is the fifth ask; rows 5 to 9 take buyQuotersInfo[i % 5], so row 5 is the best bid.
     * Volumes are divided by 100 before formatting.
     */
    @Override
    protected void updateFivePriceData(QuoteInfoMessage bean) {
        super.updateFivePriceData(bean);
        if (spi == null) {
            return;
        }
        if (spi.realQuotesLevel == 0) {
            return;
        }
        if (spi.m_dPreClosePrice == 0) {
            return;
        }
        try {

            String preClose = LUtils.priceDoubleToString(spi.m_dPreClosePrice, 2);
            // 小数位数
            int decimalNum = spi.DecimalNum;
            for (int i = 0; i < 10; i++) {
                String tempPrice = "";
                String tempVol = "";
                if (i < 5) {
                    tempPrice = LUtils.priceDoubleToString(spi.sellQuotersInfo[4 - i].m_price, decimalNum);
                    tempVol = AppInfo.doubleToStringVol2(spi.sellQuotersInfo[4 - i].m_vol / 100);
                } else {
                    tempPrice = LUtils.priceDoubleToString(spi.buyQuotersInfo[i % 5].m_price, decimalNum);
                    tempVol = AppInfo.doubleToStringVol2(spi.buyQuotersInfo[i % 5].m_vol / 100);
                }
                priceView[i].setText(tempPrice);
                volView[i].setText(tempVol);
                GalveTecTools.setCfTextColor(parentContext, priceView[i], tempPrice, preClose);
            }

        } catch (Exception e) {
        }
    }

    //固定五档
    private TextView[] priceView = new TextView[10];
    /**
     * Both arrays list the depth rows top to bottom, fifth ask down to fifth bid, in the index
     * order updateFivePriceData writes.
     */
    private TextView[] volView = new TextView[10];
    /**
     * Must run after initView has found the row views, as initData ensures; before that every slot
     * is null.
     */
    private void setFivePriceView() {
        priceView[0] = tv_sell5_price;
        priceView[1] = tv_sell4_price;
        priceView[2] = tv_sell3_price;
        priceView[3] = tv_sell2_price;
        priceView[4] = tv_sell1_price;
        priceView[5] = tv_buy1_price;
        priceView[6] = tv_buy2_price;
        priceView[7] = tv_buy3_price;
        priceView[8] = tv_buy4_price;
        priceView[9] = tv_buy5_price;

        volView[0] = tv_sell5_num;
        volView[1] = tv_sell4_num;
        volView[2] = tv_sell3_num;
        volView[3] = tv_sell2_num;
        volView[4] = tv_sell1_num;
        volView[5] = tv_buy1_num;
        volView[6] = tv_buy2_num;
        volView[7] = tv_buy3_num;
        volView[8] = tv_buy4_num;
        volView[9] = tv_buy5_num;
    }
}
