/*
 * A fragment that shows one stock's fund-flow panel: a grid of the sectors it belongs to, a pie of
 * today's main and retail inflow and outflow, a five-day histogram, a list of smart signals, a
 * level-two buy/sell child fragment, and a DXJL list that can be filtered by all, watchlist or
 * this stock. onCreateView builds the view once and sends the first HTTP requests. Their callbacks
 * feed synchronized fill methods, which rebuild listPie, listHis, blockData and the signal rows.
 * Visibility drives refreshing: setUserVisibleHint starts a Handler loop that re-queries the DXJL
 * list and registers a socket callback that redraws the pie from trade statistics, and
 * isAutoRefreshRequest turns off chart animation for those pushes. setReceiveMsgListener must run
 * before the first view build for the child fragment to start its level-two stream.
 */
package com.quanorio.tougu.module.quotation.tabfragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.quanorio.myviews.CommonIndicatorTitle;
import com.quanorio.myviews.Histogram;
import com.quanorio.myviews.PieGraph;
import com.quanorio.tougu.HqRefreshControl;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.fragments.base.BaseFragment;
import com.quanorio.tougu.minchart.BuyAndSell;
import com.quanorio.tougu.module.marketquotation.MarketQuotationUrl;
import com.quanorio.tougu.module.marketquotation.responsebean.SemaphoreBean;
import com.quanorio.tougu.module.marketquotation.responsebean.SingleStockSimpleSignalResponse;
import com.quanorio.tougu.module.marketquotation.view.StockSignalView;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.module.quotation.jsonbean.DxjlBean;
import com.quanorio.tougu.module.quotation.view.Level2TransactionChartView;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.jrjNet.TradeScaleStatCallback;
import com.quanorio.tougu.net.result.todayFunds.FiveDayFundFlowResult;
import com.quanorio.tougu.net.result.todayFunds.NewFundFlowWeekResult;
import com.quanorio.tougu.net.result.todayFunds.StockBelongsBlocksResult;
import com.quanorio.tougu.net.socket.messagebean.TradeScaleStatMessage;
import com.quanorio.tougu.net.socket.utils.ReceiveMsgListener;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.DateUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewTodayFunds extends BaseFragment {

    /**
     * Section titles by index: 0 is the block grid, 1 is today's flow (applied in setLevel2), 2 is
     * the five-day histogram and 3 is the signal section.
     */
    private static String[] TITLES = {"所属板块", "今日资金流向", "最近5日主力增减仓", "智能信号"};

    /**
     * Each of these three is a format string whose %s receives stockCode. The today endpoint
     * answers with a script-style text body, not plain JSON, which fillDataToday strips before
     * parsing.
     */
    private static final String URL_FUND_FLOW_TODAY     = "http://zj.hqquery.example/szj.do?c=l&ids=%s";
    private static final String URL_STOCK_BELONGS_BLOCKS = "https://sslapi.example/zxhq/sapi/plat/query_stock_plat?stock_code=%s";
    private static final String URL_FUND_FLOW_WEEK      = "https://sslapi.example/zxhq/sapi/diagnose/query_fund_flow_5days?stock_code=%s";
    /**
     * 点星交流分组列表URL
     */
    public static final String URL_DXJL_SET_LIST   = "https://mquote.example/stock-quotes/sapi/short-term/query-my-short-term-group";
    /**
     * 点星交流数据接口
     */
    public static final String URL_DXJL_DATA   = "https://mquote.example/stock-quotes/sapi/short-term/query-my-short-term-record";
    /**
     * 点星交流设置URL
     */
    public static final String URL_DXJL_SET_SELECTED   = "https://mquote.example/stock-quotes/sapi/short-term/save-unselected";
    /**
     * Holds the StockSignalView rows filled by fillSignals. nosignalView is the placeholder child
     * that is removed once signals arrive.
     */
    LinearLayout signal_content;
    View nosignalView;
    Level2TransactionChartView level2TransactionChart;
    /**
     * Quote snapshot stored by setReceiveMsgListener and handed to the BuyAndSell child when it
     * starts its level-two stream.
     */
    StockPriceInfo spi;
    CommonIndicatorTitle blockTitlely;
    GridView gridView;
    BlockGridAdapter blockGridAdapter;
    CommonIndicatorTitle todayFundly;
    CommonIndicatorTitle  fiveDayFundly;
    CommonIndicatorTitle intelligenceSignalLy;
    /**
     * Child fragment placed into ll_mmdl_group. setLevel2 shows that container only for level type
     * 2.
     */
    BuyAndSell mBuyAndSellFragment;

    private LinearLayout ll_mmdl_group;
    /**
     * 点星交流全部视图
     */
    private LinearLayout ll_all_dxjl;
    /**
     * 点星交流列表样式一
     */
    private LinearLayout ll_dxjl_group;
    /**
     * 点星交流右侧切换按钮视图
     */
    private LinearLayout ll_dxjl_switch;
    /**
     * 点星交流筛选板块
     */
    private LinearLayout ll_dxjl_set_dxjl;
    /**
     * 点星交流无内容时提示
     */
    private LinearLayout ll_dxjl_nodata;
    /**
     * 点星交流头部买卖
     */
    private TextView tv_dxjl_sellorbuy;
    /**
     * 点星交流头部股票名称
     */
    private TextView tv_dxjl_stock_name;
    /**
     *  点星交流头部时间
     */
    private TextView tv_dxjl_time;
    /**
     * 头部视图
     */
    private RelativeLayout rl_dxjl_header;
    /**
     * 箭头
     */
    private ImageView iv_dxjl_arrow;
    /**
     * 全部
     */
    private TextView tv_dxjl_all;
    /**
     * 自选股
     */
    private TextView tv_dxjl_optionstock;
    /**
     * 个股
     */
    private TextView tv_dxjl_stock;
    /**
     * 自选股无自选股底部布局
     */
    private LinearLayout ll_add_optionstock;
    /**
     * 未登陆内容显示
     */
    private LinearLayout ll_login_option;
    /**
     * 添加自选股
     */
    private TextView tv_add_stock;
    /**
     * Root view, inflated once and kept across onCreateView calls, so every field below keeps
     * pointing at the same widgets after the fragment's view is recreated.
     */
    private View footPageView;

    int _talking_data_codeless_plugin_modified;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag is raised here and lowered again in onDestroy.
        mIsRefreshRegist = true;
    }

    /**
     * 星交流自动刷新服务
     */
    private Handler mHandler=new Handler();

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches today's flow and the DXJL list again and re-enables the request step
        // of the polling runnable. Unlike requestData, this call to requestDataToday is not gated
        // by level type.
        requestDataToday();
        requestDXJLData();
        canRefresh=true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // This only stops the request inside mDXJLRunnable. The runnable keeps posting itself
        // until setUserVisibleHint(false) or onDestroy removes it.
        canRefresh=false;
    }

    /**
     * Shared with mDXJLRunnable: true after onResume or when the fragment becomes visible, false
     * after onPause or when it is hidden.
     */
    boolean canRefresh=true;
    /**
     * Self-rescheduling poll. Each run requests only if canRefresh is set, then posts itself again
     * after the interval from HqRefreshControl. An interval of zero or less ends the loop until
     * setUserVisibleHint posts it again. For example, an interval of 5000 ms re-queries the list
     * every five seconds while canRefresh holds.
     */
    private Runnable mDXJLRunnable=new Runnable() {
        @Override
        public void run() {
            if (canRefresh){
                requestDXJLData();
            }
            int speedTime=HqRefreshControl.getInstance().getRefreshTime();
            if (speedTime>0){
                mHandler.postDelayed(mDXJLRunnable,speedTime);
            }
        }
    };
    
    /**
     * When true, chart updates skip their animation, because setData receives
     * !isAutoRefreshRequest. The socket callback sets it after its first push; loads started by
     * the user reset it to false.
     */
    boolean isAutoRefreshRequest = false;
    /**
     * Pie slices, rebuilt in place by fillDataToday and fillLevel1Transaction in the same order
     * each time: main in, retail in, retail out, main out.
     */
    List<PieGraph.Val> listPie = new ArrayList<>();
    PieGraph pieGraph;
    Histogram histogram;
    /**
     * Histogram bars. fillDataWeek clears and refills this same list instance rather than
     * replacing it.
     */
    volatile List<Histogram.Val> listHis = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Building happens only on the first call. Later calls skip straight to detaching and
        // returning the cached root.
        if (footPageView == null) {
            footPageView = inflater.inflate(R.layout.jrj_fragment_today_funds,null);
            ll_mmdl_group = (LinearLayout)footPageView.findViewById(R.id.ll_mmdl_group);

            if (mBuyAndSellFragment == null) {
                mBuyAndSellFragment = new BuyAndSell();
                // The level-two stream starts only if setReceiveMsgListener ran before this first
                // view build; otherwise the child is attached without it.
                if (receiveMsgListener != null && spi != null)
                    mBuyAndSellFragment.startLevelTwoData(receiveMsgListener, spi);
            }
            // commitAllowingStateLoss lets the child be attached even after the host's state has
            // been saved, at the cost of possibly losing this transaction when state is restored.
            FragmentTransaction transaction =  this.getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.ll_mmdl_group, mBuyAndSellFragment);
            transaction.commitAllowingStateLoss();

            // #region 点星交流
            //全部
            ll_all_dxjl          = (LinearLayout) footPageView.findViewById(R.id.ll_all_dxjl);
            //点星交流列表样式1
            ll_dxjl_group        = (LinearLayout) footPageView.findViewById(R.id.ll_dxjl_group);
            //点星交流大箭头切换
            ll_dxjl_switch       = (LinearLayout) footPageView.findViewById(R.id.ll_dxjl_switch);
            //点星交流所选自定义板块
            ll_dxjl_set_dxjl     = (LinearLayout) footPageView.findViewById(R.id.ll_dxjl_set_dxjl);
            //点星交流无信号提示
            ll_dxjl_nodata       = (LinearLayout) footPageView.findViewById(R.id.ll_dxjl_nodata);
            //点星交流标题买卖类型文字
            tv_dxjl_sellorbuy     = (TextView)     footPageView.findViewById(R.id.tv_dxjl_sellorbuy);
            //点星交流标题股票名字
            tv_dxjl_stock_name   = (TextView)     footPageView.findViewById(R.id.tv_dxjl_stock_name);
            //点星交流标题交易时间
            tv_dxjl_time         = (TextView)     footPageView.findViewById(R.id.tv_dxjl_time);
            //点星交流标题
            rl_dxjl_header       = (RelativeLayout)         footPageView.findViewById(R.id.rl_dxjl_header);
            //点星交流大箭头
            iv_dxjl_arrow        = (ImageView)    footPageView.findViewById(R.id.iv_dxjl_arrow);
            //点星交流全部
            tv_dxjl_all          = (TextView)     footPageView.findViewById(R.id.tv_dxjl_all);
            //点星交流自选股
            tv_dxjl_optionstock   = (TextView)     footPageView.findViewById(R.id.tv_dxjl_optionstock);
            //点星交流个股
            tv_dxjl_stock        = (TextView)     footPageView.findViewById(R.id.tv_dxjl_stock);
            //点星交流无自选股数据底部布局
            ll_add_optionstock    = (LinearLayout) footPageView.findViewById(R.id.ll_add_optionstock);
            //未登陆状态
            ll_login_option      = (LinearLayout) footPageView.findViewById(R.id.ll_login_option);
            //添加自选股底部文字
            tv_add_stock          = (TextView)     footPageView.findViewById(R.id.tv_add_stock);
            // All of these clicks are wrapped by the analytics listener and arrive at this
            // fragment's onClick override.
            ll_dxjl_switch.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ll_dxjl_set_dxjl.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            tv_dxjl_stock.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            tv_dxjl_all.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            tv_dxjl_optionstock.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ll_add_optionstock.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            ll_login_option.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            // #endregion

            // #region 智能信号
            intelligenceSignalLy = (CommonIndicatorTitle)footPageView.findViewById(R.id.intelligence_signal);
            intelligenceSignalLy.setTitleText(TITLES[3]);
            intelligenceSignalLy.title_more.setText("更多信号");
            // The "more signals" link is configured but kept hidden, and its click handler is
            // empty. fillSignals also sets it GONE in every branch.
            intelligenceSignalLy.title_more.setVisibility(View.GONE);
            intelligenceSignalLy.title_more.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }));
            signal_content = (LinearLayout)footPageView.findViewById(R.id.signal_content);
            nosignalView = footPageView.findViewById(R.id.nosignalView);
            // #endregion

            // #region 所属板块
            blockTitlely = (CommonIndicatorTitle)footPageView.findViewById(R.id.belongs_blocks);
            blockTitlely.setTitleText(TITLES[0]);
            blockTitlely.hideDivider();
            gridView = (GridView)footPageView.findViewById(R.id.blockgrid);
            // The adapter is bound to the blockData list itself, so fillBlocks updates the grid by
            // changing that list and notifying the adapter.
            blockGridAdapter = new BlockGridAdapter(getContext(),blockData);
            gridView.setAdapter(blockGridAdapter);
            // #endregion

            // #region 今日资金流向
            todayFundly = (CommonIndicatorTitle)footPageView.findViewById(R.id.title_today_fund);
            pieGraph = (PieGraph)footPageView.findViewById(R.id.pie);
            // #endregion
            // #region 5日增减仓
            fiveDayFundly = (CommonIndicatorTitle)footPageView.findViewById(R.id.fiveday_fund_change);
            fiveDayFundly.setTitleText(TITLES[2]);
            histogram = (Histogram)footPageView.findViewById(R.id.his);
            // #endregion

            pieGraph.setVisibility(View.GONE);
            histogram.setVisibility(View.GONE);

            level2TransactionChart = (Level2TransactionChartView)footPageView.findViewById(R.id.level2TransactionChart);
            level2TransactionChart.setVisibility(View.GONE);

            // #region 设置添加自选股显示字体颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.jrj_font_3996F2));
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.jrj_font_888888));
            SpannableStringBuilder builder = new SpannableStringBuilder(tv_add_stock.getText().toString());
            builder.setSpan(colorSpan,0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(colorSpan1,2,tv_add_stock.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_add_stock.setText(builder);
            // #endregion

            isCreated = true;

            // The level check is posted with a delay, so the level-two widgets change visibility
            // 300 ms after this point.
            setLevel2();

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                // Arguments are read only after the widgets exist. stockCode is substituted into
                // every per-stock request below.
                if(bundle.containsKey("stockCode")) { stockCode = bundle.getString("stockCode"); }
                if(bundle.containsKey("stockName")) { stockName = bundle.getString("stockName"); }
                if (bundle.containsKey("stockMarket")) {
                    stockMarket = bundle.getString("stockMarket");
                    if (stockMarket != null) {
                        // Strips the market prefix, so "cn.sh" becomes "sh".
                        stockMarket = stockMarket.replace("cn.", "");
                    }
                }
            }

            tv_dxjl_stock.setText(stockName);
            // The first load counts as user-driven, so the charts animate.
            isAutoRefreshRequest = false;
            requestStockBelongsBlocks();
            requestStockSignals();
            requestData();
        }

        // A view can have only one parent, so the cached root is removed from its previous
        // container; adding it while still attached would throw IllegalStateException.
        if (footPageView.getParent()!= null) {
            ((ViewGroup)footPageView.getParent()).removeView(footPageView);
        }

        return footPageView;
    }
    /**
     * Applies the user's level after a 300 ms delay. Level type 2 shows the level-two transaction
     * chart and the buy/sell group and puts an icon on the flow title; any other type shows the
     * plain title and hides both. It runs once per view build.
     */
    private void setLevel2() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (UserInfo.getInstance().getLevelType() == 2) {
                    level2TransactionChart.setVisibility(View.VISIBLE);
                    ll_mmdl_group.setVisibility(View.VISIBLE);
                    todayFundly.setTitleTextDrawable(TITLES[1], R.drawable.jrj_mmdl_level2);
                } else  {
                    todayFundly.setTitleText(TITLES[1]);
                    level2TransactionChart.setVisibility(View.GONE);
                    ll_mmdl_group.setVisibility(View.GONE);
                }
            }
        },300);
    }


    /**
     * Handles the DXJL controls. The switch toggles between a collapsed header, which shows only
     * the first item, and the expanded list with filter tabs; collapsing requests again so the
     * header refreshes with query-type forced to 1. Each tab sets type (1 all, 2 watchlist, 3 this
     * stock), darkens its own text while greying the other two, clears the old rows and requests
     * again.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_dxjl_switch) {   //头部大箭头切换部分
            if (rl_dxjl_header.getVisibility() == View.VISIBLE) {
                ll_all_dxjl.setVisibility(View.VISIBLE);
                rl_dxjl_header.setVisibility(View.GONE);
                iv_dxjl_arrow.setImageResource(R.drawable.jrj_pk_down_arrow);
                ll_dxjl_set_dxjl.setVisibility(View.VISIBLE);
            } else {
                ll_all_dxjl.setVisibility(View.GONE);
                rl_dxjl_header.setVisibility(View.VISIBLE);
                iv_dxjl_arrow.setImageResource(R.drawable.jrj_pk_right_arrow);
                ll_dxjl_set_dxjl.setVisibility(View.GONE);
                requestDXJLData();
            }
        }
        // #region 全部/自选股/个股按钮 点击事件
        else if (id == R.id.tv_dxjl_all) {      //全部
            tv_dxjl_all.setTextColor(getResources().getColor(R.color.jrj_font_666666));
            tv_dxjl_stock.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            tv_dxjl_optionstock.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            if (ll_dxjl_group.getParent()!=null) {
                // removeAllViewsInLayout removes the rows without requesting a layout pass; the
                // later setVisibility and addView calls trigger one.
                ll_dxjl_group.removeAllViewsInLayout();//有视图组，要先移除
            }
            type = 1;
            requestDXJLData();
        } else if (id == R.id.tv_dxjl_optionstock) {    //自选股
            if (ll_dxjl_group.getParent()!=null) {
                ll_dxjl_group.removeAllViewsInLayout();//有视图组，要先移除
            }
            tv_dxjl_optionstock.setTextColor(getResources().getColor(R.color.jrj_font_666666));
            tv_dxjl_stock.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            tv_dxjl_all.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            type = 2;
            // The watchlist filter needs a login. Without one, the login prompt replaces the list,
            // the empty hint and the add-stock footer, and no request is sent.
            if (UserInfo.getInstance().isLogin()) {
                requestDXJLData();
            } else {
                ll_dxjl_nodata.setVisibility(View.GONE);
                ll_dxjl_group.setVisibility(View.GONE);
                ll_add_optionstock.setVisibility(View.GONE);
                ll_login_option.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_dxjl_stock) {    //个股
            if (ll_dxjl_group.getParent()!=null) {
                ll_dxjl_group.removeAllViewsInLayout();//有视图组，要先移除
            }
            tv_dxjl_stock.setTextColor(getResources().getColor(R.color.jrj_font_666666));
            tv_dxjl_optionstock.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            tv_dxjl_all.setTextColor(getResources().getColor(R.color.jrj_font_aaaaaa));
            type = 3;
            requestDXJLData();
        }
        // #endregion

    }

    /**
     * DXJL filter chosen by the tabs: 1 all, 2 watchlist, 3 current stock. It is sent as
     * query-type only while the list is expanded.
     */
    private int type = 1;


    /**
     * Rebuilds the DXJL rows from a response that the caller has already checked to be non-empty,
     * since item 0 is read without a check. The header shows item 0 only while collapsed. Each row
     * is inflated with attachToRoot false and then added, and clicking a row opens the quotation
     * screen for that row's stock.
     */
    private void initDXJLItemView(final DxjlBean beans){
        if (ll_dxjl_group.getParent()!=null) {
            ll_dxjl_group.removeAllViewsInLayout();//有视图组，要先移除
        }
        Context context = getContext();
        if (context!=null) {//lookRise 为 -1 时用绿色
            // A lookRise of "-1" picks green; any other value picks red. The same rule colours
            // each row below.
            if (beans.data.items.get(0).lookRise.equals("-1")) {
                tv_dxjl_sellorbuy.setTextColor(context.getResources().getColor(R.color.jrj_font_00b267));
            }else {
                tv_dxjl_sellorbuy.setTextColor(context.getResources().getColor(R.color.jrj_font_ff4040));
            }
        }
        // The header texts change only while the header is showing; in expanded mode only the
        // header colour is updated above.
        if (rl_dxjl_header.getVisibility() == View.VISIBLE) {
            tv_dxjl_sellorbuy.setText(beans.data.items.get(0).semaphoreName);
            tv_dxjl_stock_name.setText(beans.data.items.get(0).stockName);
            tv_dxjl_time.setText(beans.data.items.get(0).time);
        }
        // Without an attached activity no rows are inflated, so the list stays empty after the
        // clear above.
        if ( getActivity() != null) {
            for (int i = 0; i < beans.data.items.size(); i++) {
                final DxjlBean.DataBean.ItemsBean bean=beans.data.items.get(i);
                View view = getActivity().getLayoutInflater().inflate(R.layout.jrj_fragment_today_dxjl_item,ll_dxjl_group,false);
                //点星交流0时间,1买卖详细,2股票名称,3是买卖类型
                TextView tv_dxjl_time_text      = (TextView) view.findViewById(R.id.tv_dxjl_time_item);
                TextView tv_dxjl_count_text     = (TextView) view.findViewById(R.id.tv_dxjl_count_item);
                TextView tv_dxjl_stockname_text = (TextView) view.findViewById(R.id.tv_dxjl_stockname_item);
                TextView tv_dxjl_style_text     = (TextView) view.findViewById(R.id.tv_dxjl_style_item);
                ll_dxjl_group.addView(view);
                tv_dxjl_time_text.setText(bean.time);
                tv_dxjl_count_text.setText(bean.semaphoreInfo);
                tv_dxjl_stockname_text.setText(bean.stockName);
                tv_dxjl_style_text.setText(bean.semaphoreName);
                if (context!=null) {//lookRise 为 -1 时用绿色
                    if (bean.lookRise.equals("-1")) {
                        tv_dxjl_count_text.setTextColor(context.getResources().getColor(R.color.jrj_font_00b267));
                        tv_dxjl_style_text.setTextColor(context.getResources().getColor(R.color.jrj_font_00b267));
                    }else {
                        tv_dxjl_count_text.setTextColor(context.getResources().getColor(R.color.jrj_font_ff4040));
                        tv_dxjl_style_text.setTextColor(context.getResources().getColor(R.color.jrj_font_ff4040));
                    }
                }
                view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuotationActivity.launch(getContext(),bean.stockName,bean.stockCode,null,"s");
                    }
                }));
            }
        }
    }

    /**
     * Must be called before the first onCreateView for BuyAndSell to start streaming, and before
     * the fragment becomes visible for the trade-stat callback to be registered.
     */
    public void setReceiveMsgListener(ReceiveMsgListener receiveMsgListener, StockPriceInfo spi) {
        this.receiveMsgListener = receiveMsgListener;
        this.spi = spi;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Becoming visible reloads the flow charts, registers a trade-stat callback once for each
     * distinct listener, and starts the DXJL polling loop. Becoming hidden stops that loop.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            isAutoRefreshRequest = false;
            requestData();

            // Comparing against tradeScaleListenerRegistered stops a second callback from being
            // added to the same listener each time visibility toggles; a new listener instance
            // gets its own callback.
            if (receiveMsgListener != null && receiveMsgListener != tradeScaleListenerRegistered) {
                tradeScaleListenerRegistered = receiveMsgListener;
                receiveMsgListener.addTradeScaleStatCallback(new TradeScaleStatCallback() {
                    @Override
                    public boolean call(TradeScaleStatMessage response) {

                        if (level2TransactionChart != null)
                            level2TransactionChart.fillLevel2TransactionChart(response);

                        fillLevel1Transaction(response);

                        // After the first push, later chart updates, HTTP ones included, draw
                        // without animation until a user-driven load resets the flag.
                        isAutoRefreshRequest = true;
                        return false;
                    }
                });
            }

            canRefresh=true;
            // Posting runs one request right away; the runnable then keeps posting itself on the
            // refresh interval.
            mHandler.post(mDXJLRunnable);

        } else {
            canRefresh=false;
            mHandler.removeCallbacks(mDXJLRunnable);
        }
    }

    /**
     * Net main-force flow from the latest fill: inflow minus outflow scaled down by 10000 in
     * fillLevel1Transaction, or the zlin column scaled down in fillDataToday.
     */
    private float zlin_val = 0;
    /**
     * Builds the pie from socket trade statistics. Huge plus big orders count as main force, and
     * middle plus small orders count as retail. Each sum is divided by 10000, and the slice value
     * is divided by 10000 again. For example, a huge buy of 30,000,000 and a big buy of 10,000,000
     * give zlinVal 4000 and a main-inflow slice of 0.4. The pie is redrawn only while visible but
     * is always made visible.
     */
    public void fillLevel1Transaction(TradeScaleStatMessage beann){
        if (beann != null) {

            beann.getLlHugeBuyValue();
            beann.getLlBigBuyValue();
            beann.getLlMiddleBuyValue();
            beann.getLlSmallBuyValue();
            beann.getLlHugeSellValue();
            beann.getLlBigSellValue();
            beann.getLlMiddleSellValue();
            beann.getLlSmallSellValue();

            float zlinVal = (beann.getLlHugeBuyValue() + beann.getLlBigBuyValue()) / 10000F;
            float zlOut = (beann.getLlHugeSellValue() + beann.getLlBigSellValue()) / 10000F;
            float yhuInVal = (beann.getLlMiddleBuyValue() + beann.getLlSmallBuyValue()) / 10000F;
            float yhuOut = (beann.getLlMiddleSellValue() + beann.getLlSmallSellValue()) / 10000F;

            float zlMax = zlinVal > zlOut ? zlinVal : zlOut;
            float yhuMax = yhuInVal > yhuOut ? yhuInVal : yhuOut;

            int maxValType = zlMax > yhuMax ? 1 : zlMax == yhuMax ? 0 : -1;
            // For example, zlinVal 4000 and zlOut 1500 give zlin_val 0.25.
            zlin_val = (zlinVal - zlOut) / 10000;
            listPie.clear();
            // Each slice takes a colour int, a value and a label. The order matches fillDataToday,
            // so both data sources draw the same layout.
            PieGraph.Val valzlin = new PieGraph.Val(-307372, zlinVal/10000, "主力流入");
            listPie.add(valzlin);

            PieGraph.Val valCount = new PieGraph.Val(-286641, yhuInVal/10000, "散户流入");
            listPie.add(valCount);

            PieGraph.Val valSanHuChaoMai = new PieGraph.Val(-6823073, yhuOut/10000, "散户流出");
            listPie.add(valSanHuChaoMai);

            PieGraph.Val val_yzs = new PieGraph.Val(-13710224, zlOut /10000, "主力流出");
            listPie.add(val_yzs);

            if (pieGraph != null) {
                if(getUserVisibleHint())
                    pieGraph.setData(listPie, !isAutoRefreshRequest);
                pieGraph.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Runs only while visible and after the view has been built. Level type 2 skips the HTTP today
     * flow, leaving the pie to the socket callback. Five-day data is requested for every level.
     */
    public void requestData() {
        if (getUserVisibleHint()) {

            if(isCreated) {
                if(UserInfo.getInstance().getLevelType() != 2)
                    requestDataToday();
                requestDataWeek();
            }
        }
    }
    /**
     * Fetches the sector list for stockCode, parsed through a Gson TypeToken, and passes the
     * result to fillBlocks. Failures get the listener's default handling.
     */
    protected void requestStockBelongsBlocks() {
        String url = String.format(URL_STOCK_BELONGS_BLOCKS, stockCode);
        Type type = new TypeToken<StockBelongsBlocksResult>() {
        }.getType();
        JsonRequest<StockBelongsBlocksResult> request = new JsonRequest<StockBelongsBlocksResult>(Request.GET, url, new RequestHandlerListener<StockBelongsBlocksResult>(getContext()) {
            @Override
            public void onSuccess(String requestUrl, StockBelongsBlocksResult responseObj) {
                fillBlocks(responseObj);
            }

        }, type);
        send(request);
    }

    /**
     * Fetches the smart signals through the MarketQuotationUrl template and passes them to
     * fillSignals.
     */
    protected void requestStockSignals() {
        String url = String.format(MarketQuotationUrl.SINGLE_STOCK_SIGNAL_SIMPLE, stockCode);
        Type type = new TypeToken<SingleStockSimpleSignalResponse>() {
        }.getType();
        JsonRequest<SingleStockSimpleSignalResponse> request = new JsonRequest<SingleStockSimpleSignalResponse>(Request.GET, url, new RequestHandlerListener<SingleStockSimpleSignalResponse>(getContext()) {
            @Override
            public void onSuccess(String requestUrl, SingleStockSimpleSignalResponse responseObj) {
                fillSignals(responseObj);
            }

        }, type);
        send(request);
    }

    /**
     * Fetches today's flow as raw text because the body is a script assignment. Failures are
     * ignored, so the previous pie stays on screen.
     */
    protected void requestDataToday() {

        String url = String.format(URL_FUND_FLOW_TODAY, stockCode);

        StringRequest stringRequest = new StringRequest(Request.GET, url, new RequestHandlerListener<String>(getContext()) {
            @Override
            public void onSuccess(String requestUrl, String responseObj) {
                fillDataToday(responseObj);
            }

            @Override
            public void onFailure(String requestUrl, int statusCode, String errMsg, Object errObj) {

            }

            @Override
            public void onStart(Request request) {
                super.onStart(request);
            }

            @Override
            public void onEnd(Request request) {
                super.onEnd(request);
            }
        });
        send(stringRequest);

    }

    /**
     * Builds the DXJL query. Collapsed mode always asks for query-type 1; expanded mode sends the
     * current type and adds stock-code only for type 3. At most six items are requested. For type
     * 2 without a login, no request is sent and the login prompt is shown. ll_all_dxjl is read
     * first, so onCreateView must have run.
     */
    protected void requestDXJLData() {
        Map<String, String> map=new HashMap<String, String>();
        if(ll_all_dxjl.getVisibility() == View.GONE) {
            map.put("query-type", "1");
        } else {
            map.put("query-type", "" + type);
        }

        map.put("limit", "6");
        if(type == 3 && ll_all_dxjl.getVisibility() == View.VISIBLE)
            map.put("stock-code", stockCode);
        //6条数据(全部/自选股/个股)
        if(type == 2 && !UserInfo.getInstance().isLogin()) {
            ll_dxjl_nodata.setVisibility(View.GONE);
            ll_dxjl_group.setVisibility(View.GONE);
            ll_add_optionstock.setVisibility(View.GONE);
            ll_login_option.setVisibility(View.VISIBLE);
        } else {
            JsonRequest<DxjlBean> request = new JsonRequest<DxjlBean>(Request.GET, URL_DXJL_DATA,map, new RequestHandlerListener<DxjlBean>(getContext()) {
                @Override
                public void onSuccess(String requestUrl, DxjlBean responseObj) {
                    // Items are shown only for retcode 0 with at least one item. Any other reply,
                    // an empty list included, shows the no-data hint and hides the login and
                    // add-stock footers.
                    if (responseObj.retcode == 0 && responseObj.data != null && responseObj.data.items != null && responseObj.data.items.size() != 0) {
                        ll_dxjl_group.setVisibility(View.VISIBLE);
                        ll_dxjl_nodata.setVisibility(View.GONE);
                        ll_add_optionstock.setVisibility(View.GONE);
                        ll_login_option.setVisibility(View.GONE);
                        initDXJLItemView(responseObj);
                    } else {
                        //展示无数据页面
                        ll_dxjl_nodata.setVisibility(View.VISIBLE);
                        ll_dxjl_group.setVisibility(View.GONE);
                        ll_add_optionstock.setVisibility(View.GONE);
                        ll_login_option.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onStart(Request request) {
                    super.onStart(request);
                }

                @Override
                public void onFailure(String requestUrl, int statusCode, String errMsg, Object errObj) {
                    super.onFailure(requestUrl, statusCode, errMsg, errObj);
                }

                @Override
                public void onEnd(Request request) {
                    super.onEnd(request);
                }

            },DxjlBean.class);
            send(request);
        }

    }


    /**
     * Fetches the five-day flow. Replies without data or items are dropped, so the histogram keeps
     * its previous bars.
     */
    protected void requestDataWeek() {

        String url = String.format(URL_FUND_FLOW_WEEK, stockCode);
        JsonRequest<FiveDayFundFlowResult> stringRequest = new JsonRequest<FiveDayFundFlowResult>(Request.GET, url, new RequestHandlerListener<FiveDayFundFlowResult>(getContext()) {
            @Override
            public void onSuccess(String requestUrl, final FiveDayFundFlowResult responseObj) {
                if(responseObj != null && responseObj.getData() != null && responseObj.getData().getItems() != null) {
                    fillDataWeek(responseObj.getData().getItems());
                }

            }

        }, FiveDayFundFlowResult.class);
        send(stringRequest);

    }

    /**
     * List shared with blockGridAdapter; fillBlocks replaces its contents in place.
     */
    List<StockBelongsBlocksResult.BlockBean> blockData = new ArrayList<>();

    String todayMonthTime = "";
    /**
     * Shows signal rows. Missing or empty data keeps the current rows and only hides the more
     * link. With data, the placeholder is removed and rows are matched to signals by position.
     */
    private synchronized void fillSignals(SingleStockSimpleSignalResponse content) {
        if(content != null && content.getData() != null && content.getData().getItems() != null && content.getData().getItems().size() > 0) {

            List<SemaphoreBean> list = content.getData().getItems();
            if (signal_content != null) {
                intelligenceSignalLy.title_more.setVisibility(View.GONE);
                if(signal_content != null)
                    signal_content.removeView(nosignalView);

                int count = signal_content.getChildCount();
                int len = list.size();
                // When there are more signals than rows, the existing rows are made visible and
                // each extra signal gets a new StockSignalView that is filled and appended. For
                // example, 2 rows and 5 signals leave rows 0–1 as they were and add rows for
                // signals 2–4.
                if(count < len){
                    for (int i = 0; i < len ; i++) {
                        SemaphoreBean signal = list.get(i);
                        if(i < count) {
                            ((StockSignalView)signal_content.getChildAt(i)).setVisibility(View.VISIBLE);
                        } else {

                            StockSignalView line_layout = new StockSignalView(getContext());
                            line_layout.fillSignal(signal);
                            line_layout.setVisibility(View.VISIBLE);
                            signal_content.addView(line_layout);
                        }
                    }
                } else {
                    for (int i = 0; i < count; i++) {
                        SemaphoreBean o = list.get(i);
                        if(i < len) {
                            StockSignalView line_layout = (StockSignalView)signal_content.getChildAt(i);
                            line_layout.setVisibility(View.VISIBLE);
                            line_layout.fillSignal(o);
                        } else {
                            signal_content.getChildAt(i).setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                intelligenceSignalLy.title_more.setVisibility(View.GONE);
            }
        } else {
            intelligenceSignalLy.title_more.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the grid data with the reply's items; both branches end with blockData holding
     * exactly those items. A null reply or missing items leaves the grid unchanged, and an empty
     * items list empties it.
     */
    private synchronized void fillBlocks(StockBelongsBlocksResult content) {

        if(content == null || content.getData() == null || content.getData().getItems() == null) return;
        List<StockBelongsBlocksResult.BlockBean> items = content.getData().getItems();

        if (blockData != null) {
            if (blockData.isEmpty())
                blockData.addAll(items);
            else {
                blockData.clear();
                blockData.addAll(items);
            }
            blockGridAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Parses today's flow. The body must contain "var ZJData={". substring(11) drops the first 11
     * characters, the length of "var ZJData=", so the JSON starts at the brace when the body
     * begins with that assignment. Column maps names to indexes into the first HqData row: if
     * Column.zlb is 3, main inflow is row[3] / 10000. Nothing is drawn for level type 2, and any
     * parse error is caught and logged, leaving the previous pie.
     */
    private synchronized void fillDataToday(String content) {

        try {
            if (content != null && content.indexOf("var ZJData={") != -1) {
                String f= content.substring(11);

                JSONObject originJson =new JSONObject(f);
                JSONArray hqData = originJson.optJSONArray("HqData");
                JSONObject columnOBj = originJson.optJSONObject("Column");
                JSONObject summary = originJson.optJSONObject("Summary");
                int levelType = UserInfo.getInstance().getLevelType();
                if (hqData != null&&levelType!=2) {
                    JSONArray arr = hqData.optJSONArray(0);
                    if(arr !=null ){
                        float zlin = (float)arr.optDouble(columnOBj.optInt("zlb")) / 10000;
                        float zlOut =(float) arr.optDouble(columnOBj.optInt("zls")) / 10000;
                        float yzin =(float) arr.optDouble(columnOBj.optInt("yzb")) / 10000;
                        float yzs =(float) arr.optDouble(columnOBj.optInt("yzs")) / 10000;
                        // The zlin column is stored directly as the net main-force flow rather
                        // than computed from the four values.
                        zlin_val = (float) arr.optDouble(columnOBj.optInt("zlin")) / 10000;

                        listPie.clear();
                        PieGraph.Val valzlin = new PieGraph.Val(-307372, zlin, "主力流入");
                        listPie.add(valzlin);

                        PieGraph.Val valCount = new PieGraph.Val(-286641, yzin, "散户流入");
                        listPie.add(valCount);

                        PieGraph.Val valSanHuChaoMai = new PieGraph.Val(-6823073, yzs, "散户流出");
                        listPie.add(valSanHuChaoMai);

                        PieGraph.Val val_yzs = new PieGraph.Val(-13710224, zlOut, "主力流出");
                        listPie.add(val_yzs);

                        if (pieGraph != null) {
                            if(getUserVisibleHint())
                                pieGraph.setData(listPie, !isAutoRefreshRequest);
                            pieGraph.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Turns the five-day items into histogram bars in reverse order, so [a, b, c] draws as c, b,
     * a. Each label reformats the yyyyMMdd date as MM-dd, and each value is zin / 10000, so zin
     * 2,500,000 gives 250. Null entries are skipped, and null or empty input leaves the bars
     * unchanged.
     */
    private synchronized void fillDataWeek(List<NewFundFlowWeekResult> data) {

        if (data == null || data.size() <= 0 ) return;
        List<Histogram.Val> vlist = new ArrayList<>();

        int len = data.size();

        for (int i = len-1; i >= 0 ; --i) {
            NewFundFlowWeekResult val = data.get(i);
            if (val != null) vlist.add(new Histogram.Val(DateUtils.formatDateStr(val.date, "yyyyMMdd", "MM-dd"), (float)val.zin / 10000));
        }

        // Refills the same list instance that is then handed to the histogram.
        listHis.clear();
        listHis.addAll(vlist);

        if (histogram != null) {
            histogram.setData(listHis, !isAutoRefreshRequest); // 如果是自动刷新则不要动画
            histogram.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Filled from the fragment arguments on the first view build; stockCode is substituted into
     * every per-stock request.
     */
    private String stockCode, stockName, stockMarket;
    boolean isCreated = false;

    private boolean mIsRefreshRegist = false;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable ends the DXJL polling loop so it does not keep posting after
        // destruction.
        mIsRefreshRegist = false;
        mHandler.removeCallbacks(mDXJLRunnable);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public synchronized void onDetach() {
        super.onDetach();
    }


    /**
     * Grid adapter over blockData. Each cell shows a sector name and its change ratio, and
     * clicking a cell opens that sector's screen.
     */
    class BlockGridAdapter extends MyBaseAdapter<StockBelongsBlocksResult.BlockBean> {

        int _talking_data_codeless_plugin_modified;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyBaseAdapter.ViewHolder mViewHolder = MyBaseAdapter.ViewHolder.getInstance(context, convertView, parent, R.layout.jrj_item_stock_belongs_block);

            // When there is no recycled view, the holder's view becomes the cell; the holder is
            // stored as its tag below.
            if (convertView == null) {
                convertView = mViewHolder.getView();
            }

            final StockBelongsBlocksResult.BlockBean block = getItem(position);
            final View blockLayout = mViewHolder.getView(R.id.blockly);
            final TextView  topicname = (TextView)mViewHolder.getView(R.id.block_name);
            final TextView  deal_tv = (TextView)mViewHolder.getView(R.id.block_tv);

            if(block != null) {
                topicname.setText(block.getPlatName());

                // A positive ratio gets a plus sign and red, a negative one green, and zero grey.
                // For example, 1.234 shows "+1.23%" and -0.5 shows "-0.50%".
                if (block.getAdvanceDeclineRatio() > 0) {
                    deal_tv.setText(String.format("+%.2f%%", block.getAdvanceDeclineRatio()));
                    deal_tv.setTextColor(0xffff4040);
                } else if (block.getAdvanceDeclineRatio() < 0) {
                    deal_tv.setText(String.format("%.2f%%", block.getAdvanceDeclineRatio()));
                    deal_tv.setTextColor(0xff26be6a);
                } else {
                    deal_tv.setText(String.format("%.2f%%", block.getAdvanceDeclineRatio()));
                    deal_tv.setTextColor(Color.GRAY);
                }

                blockLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // platType is parsed as an integer. A non-numeric or null value throws
                        // NumberFormatException, which is caught and logged, so the click does
                        // nothing.
                        try {
                            QuotationActivity.launchPlat(context, block.getPlatName(), block.getPlatCode(), Integer.parseInt(block.getPlatType()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
            }
            convertView.setTag(mViewHolder);
            return convertView;
        }

        public BlockGridAdapter(Context context, List<StockBelongsBlocksResult.BlockBean> list) {
            super(context, list);
        }
    }




    /**
     * Socket listener set through setReceiveMsgListener; it is the source of the trade-stat pushes
     * and the level-two data.
     */
    public ReceiveMsgListener receiveMsgListener;

    /**
     * The last listener the trade-stat callback was added to; setUserVisibleHint uses it to
     * register only once per listener.
     */
    private ReceiveMsgListener tradeScaleListenerRegistered;

    class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

        }
    }




}
