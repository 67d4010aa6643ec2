/*
 * Runs a simulated futures trading screen: a header where the user picks a contract, buy or sell,
 * open, close or close-today, a lot count and a price, above four paged order lists. Contract
 * details and account figures arrive over HTTP, and each reply is routed in onHttpSuccess by the
 * request code it was posted with. Live quotes arrive through EventBus and overwrite the header
 * prices. The selected contract is held in instrument_id and instrument_name and mirrored into the
 * TalrinexFuturesInitializer singleton, so a recreated view starts from the last choice. Orders go
 * through checkOrderData, then a confirmation dialog, then requestOrderSure.
 */
package com.talrinex.futures.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.R;
import com.talrinex.futures.activity.LoginActivity;
import com.talrinex.futures.activity.SearchFuturesActivity;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.KlineUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.dialog.TradeOrderSureDialog;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.event.HomeTradePositionClickEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.TradeContractHqDataBean;
import com.talrinex.futures.model.TradeUserAssetsDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.talrinex.futures.network.tcp.SymbolDetailsQuoteInfo;
import com.tech.galvetec.ui.adapter.CustomViewPager;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnPageChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself for EventBus in initUtils and unregisters in onDestroyView, so the three
 * onEvent methods only run between those calls.
 */
public class SimulationTradeFragment extends BaseFragment implements View.OnClickListener {
    private ImageView imgCallback;
    private TextView tvTitle;
    private TextView rightTv;

    private LinearLayout tradeLoginLinearLayout;
    private Button loginButton;
    private TabLayout tablayoutTradeHeader;
    private CustomViewPager viewpagerHomeTrade;
    private SmartRefreshLayout refreshLayout;

    /**
     * Account summary values, filled only by the get_info reply (request code 2017).
     */
    private TextView tvTradeHeaderAvailable, tvTradeHeaderEquity, tvTradeHeaderUsageRate;//可用，权益，占用
    RelativeLayout rlTradeHeaderSelectContract;//交易合约选择
    RadioGroup rgTradeHeaderBuyType, rgTradeHeaderSelectPositionType;//买卖类型，开平仓类型
    EditText edtHomeTradeSearchName;//合约名称
    EditText edtTradeHeaderContractNum, edtTradeHeaderContractPrice;//手数，价格
    TextView tvTradeHeaderSellPrice, tvTradeHeaderBuyPrice, tvTradeHeaderLatesPrice, tvTradeHeaderHighPriceLimit, tvTradeHeaderStopPrice;

    Button btnTradeHeaderOrderSure; //买入\卖出
    RadioButton rbTradeHeaderOpenPisition,rbTradeHeaderClosePisition,rbTradeHeaderCloseTodayPisition; //开仓，平仓，平今

    /**
     * Tab titles; their order must match the order of pages in fragmentList and the case indices
     * in refreshCurrentBottom.
     */
    private String[] titlesNames = {"持仓", "挂单", "委托", "成交"};
    /**
     * These defaults match the buy and open buttons checked in initView, so the order state is
     * consistent before any radio listener fires.
     */
    private String entrustType = "1";//交易类型，1开仓，2平仓
    private String dirString = "0";//买卖，0买，1卖
    /**
     * Set from the contract reply and reset to 1 when that request fails or returns no data, so
     * close-today is blocked only when the server explicitly reports 0.
     */
    private int float_today = 1;//是否可平今，1可平，0不可平
    private String instrument_id, instrument_name;//合约信息
    /**
     * Number of decimals used whenever a price is formatted; it keeps the last contract's value
     * until a new contract reply replaces it.
     */
    private int precision = 3;
    /**
     * True only for the close-today button; that case still sends entrust type "2" and adds today
     * fields in requestOrderSure.
     */
    private boolean isTodayClose;//是否平今
    private FragmentManager fragmentManager;
    private List<Fragment> fragmentList;
    private MyFragmentAdapter fragmentAdapter;

    /**
     * Created lazily on the first confirmed order and then reused, so its sure-button listener is
     * attached only once.
     */
    private TradeOrderSureDialog tradeOrderSureDialog;

    public SimulationTradeFragment() {
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_simulation_trade;
    }

    /**
     * The isRegistered check keeps a repeated call from registering twice.
     */
    @Override
    protected void initUtils() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Child manager, so the pager's pages belong to this fragment rather than to the activity.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    protected void initView(View mainView) {
        imgCallback = mainView.findViewById(R.id.img_callback);
        tvTitle = mainView.findViewById(R.id.tv_title);
        rightTv = mainView.findViewById(R.id.tv_right);
        rightTv.setText("模拟炒股");
        rightTv.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.qh_tab_trade);

        tradeLoginLinearLayout = mainView.findViewById(R.id.ll_trade_login);
        loginButton = mainView.findViewById(R.id.button_trade_login);
        tablayoutTradeHeader = mainView.findViewById(R.id.tablayout_trade_header);
        viewpagerHomeTrade = mainView.findViewById(R.id.viewpager_home_trade);
        refreshLayout = mainView.findViewById(R.id.refreshLayout);

        tvTradeHeaderAvailable = mainView.findViewById(R.id.tv_trade_header_available);
        tvTradeHeaderEquity = mainView.findViewById(R.id.tv_trade_header_equity);
        tvTradeHeaderUsageRate = mainView.findViewById(R.id.tv_trade_header_usage_rate);
        rlTradeHeaderSelectContract = mainView.findViewById(R.id.rl_trade_header_select_contract);
        rgTradeHeaderBuyType = mainView.findViewById(R.id.rg_trade_header_buy_type);
        rgTradeHeaderSelectPositionType = mainView.findViewById(R.id.rg_trade_header_select_position_type);
        edtHomeTradeSearchName = mainView.findViewById(R.id.edt_home_trade_search_name);
        edtTradeHeaderContractNum = mainView.findViewById(R.id.edt_trade_header_contract_num);
        edtTradeHeaderContractPrice = mainView.findViewById(R.id.edt_trade_header_contract_price);
        tvTradeHeaderSellPrice = mainView.findViewById(R.id.tv_trade_header_sell_price);
        tvTradeHeaderBuyPrice = mainView.findViewById(R.id.tv_trade_header_buy_price);
        tvTradeHeaderLatesPrice = mainView.findViewById(R.id.tv_trade_header_lates_price);
        tvTradeHeaderHighPriceLimit = mainView.findViewById(R.id.tv_trade_header_high_price_limit);
        tvTradeHeaderStopPrice = mainView.findViewById(R.id.tv_trade_header_stop_price);
        btnTradeHeaderOrderSure = mainView.findViewById(R.id.btn_trade_header_order_sure);
        rbTradeHeaderOpenPisition = mainView.findViewById(R.id.rb_trade_header_open_pisition);
        rbTradeHeaderClosePisition = mainView.findViewById(R.id.rb_trade_header_close_pisition);
        rbTradeHeaderCloseTodayPisition = mainView.findViewById(R.id.rb_trade_header_close_today_pisition);

        // These checks set the defaults in the views, matching the field defaults for direction
        // and entrust type.
        edtTradeHeaderContractNum.requestFocus();
        rgTradeHeaderBuyType.check(R.id.rb_trade_header_buy);
        rgTradeHeaderSelectPositionType.check(R.id.rb_trade_header_open_pisition);

        // The login prompt overlays the screen until a login_success event hides it.
        if (FuturesUserInfo.getInstance().isLogin()) {
            tradeLoginLinearLayout.setVisibility(View.GONE);
        } else {
            tradeLoginLinearLayout.setVisibility(View.VISIBLE);
        }

        // Restores the contract chosen earlier, by search or by a previous visit, from the shared
        // singleton.
        instrument_name = TalrinexFuturesInitializer.getInstance().instrument_name;
        instrument_id = TalrinexFuturesInitializer.getInstance().instrument_id;
        edtHomeTradeSearchName.setText(instrument_name);
        // With an empty id this sends nothing: no quote subscription and no contract request.
        getContractHq(instrument_id);
        initData();
    }

    private void initData() {
        refreshLayout.setEnableLoadMore(false);
        // The pages are created once and referenced directly by the refresh methods through the
        // adapter. A tab switch makes this view again but keeps the pages in the child fragment
        // manager, where the pager finds them, so the first ones stay.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new PositionOrdersFragment());
            fragmentList.add(new EntryOrdersFragment());
            fragmentList.add(new EntrustOrdersFragment());
            fragmentList.add(new DealOrdersFragment());
        }
        viewpagerHomeTrade.setCanScroll(false);
        // A limit of 4 covers the three pages besides the current one, so no page is destroyed
        // when switching tabs.
        viewpagerHomeTrade.setOffscreenPageLimit(4);
        // A new adapter is built each time the view is made, but it serves the same fragmentList
        // instances.
        fragmentAdapter = new MyFragmentAdapter(fragmentManager);
        viewpagerHomeTrade.setAdapter(fragmentAdapter);
        initTabLayout();
        getUserTradeInfo();
    }


    private void initTabLayout() {
        // Clears tabs first so a rebuilt view does not end up with duplicate tabs.
        tablayoutTradeHeader.removeAllTabs();
        LayoutInflater layoutInflater = LayoutInflater.from(parentContext);
        for (int i = 0; i < titlesNames.length; i++) {
            View view = layoutInflater.inflate(R.layout.qh_home_trade_tab_iteam, null);
            ((TextView) view.findViewById(R.id.tv_trade_position_tab_iteam)).setText(titlesNames[i]);
            tablayoutTradeHeader.addTab(tablayoutTradeHeader.newTab().setCustomView(view));
        }
        // Starts on the first (position) tab, which matches pager item 0.
        tablayoutTradeHeader.getTabAt(0).select();
    }


    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rightTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        loginButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnTradeHeaderOrderSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        rlTradeHeaderSelectContract.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        // Pull-to-refresh reloads account figures, contract prices and the list on the selected
        // tab; finishRefresh is called in onHttpSuccess or onHttpFailure when a reply arrives.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新顶部
                getUserTradeInfo();
                getContractHq(instrument_id);
                refreshCurrentBottom();
            }
        });

        // Tab selection drives the pager, and the page listener below selects the matching tab,
        // keeping the two in step.
        tablayoutTradeHeader.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewpagerHomeTrade.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        viewpagerHomeTrade.addOnPageChangeListener(DotOnPageChangeListener.getDotOnPageChangeListener(viewpagerHomeTrade, new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tablayoutTradeHeader.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        }));

        rgTradeHeaderBuyType.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Besides setting the direction sent with the order, this restyles the three
                // position buttons and the order button with the buy or sell drawables and
                // colours.
                if (id == R.id.rb_trade_header_buy) {
                    dirString = "0";
                    rbTradeHeaderOpenPisition.setBackgroundResource(R.drawable.qh_trade_close_position_buy_selector);
                    rbTradeHeaderClosePisition.setBackgroundResource(R.drawable.qh_trade_close_position_buy_selector);
                    rbTradeHeaderCloseTodayPisition.setBackgroundResource(R.drawable.qh_trade_close_position_buy_selector);
                    rbTradeHeaderOpenPisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_buy_text_color));
                    rbTradeHeaderClosePisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_buy_text_color));
                    rbTradeHeaderCloseTodayPisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_buy_text_color));
                    btnTradeHeaderOrderSure.setBackgroundResource(R.drawable.qh_bg_red_shape);
                } else if (id == R.id.rb_trade_header_sell) {
                    dirString = "1";
                    rbTradeHeaderOpenPisition.setBackgroundResource(R.drawable.qh_trade_close_position_sell_selector);
                    rbTradeHeaderClosePisition.setBackgroundResource(R.drawable.qh_trade_close_position_sell_selector);
                    rbTradeHeaderCloseTodayPisition.setBackgroundResource(R.drawable.qh_trade_close_position_sell_selector);
                    rbTradeHeaderOpenPisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_sell_text_color));
                    rbTradeHeaderClosePisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_sell_text_color));
                    rbTradeHeaderCloseTodayPisition.setTextColor(ContextCompat.getColorStateList(parentContext, R.color.qh_trade_close_position_sell_text_color));
                    btnTradeHeaderOrderSure.setBackgroundResource(R.drawable.qh_qh_bg_blue_shape);
                }
            }
        }));

        rgTradeHeaderSelectPositionType.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                // Both close buttons send entrust type "2"; only isTodayClose tells them apart.
                if (id == R.id.rb_trade_header_open_pisition) {
                    entrustType = "1";
                    isTodayClose = false;
                } else if (id == R.id.rb_trade_header_close_pisition) {
                    entrustType = "2";
                    isTodayClose = false;
                } else if (id == R.id.rb_trade_header_close_today_pisition) {
                    entrustType = "2";
                    isTodayClose = true;
                }
            }
        }));
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back arrow; it assumes the hosting context is an Activity.
        if (id == R.id.img_callback) {
            ((Activity) parentContext).finish();
        } else if (id == R.id.tv_right) {
            // The target activity is looked up by class name at run time; if it can't be loaded
            // the exception is swallowed and the click does nothing.
            try {
                Intent intent = new Intent(parentContext, Class.forName("com.tech.galvetec.MainActivity"));
                intent.putExtra("go_home_show", 1);
                startActivity(intent);
            } catch (Exception e) {

            }
        } else if (id == R.id.button_trade_login) {
            //登录
            startActivity(new Intent(parentContext, LoginActivity.class));
        } else if (id == R.id.btn_trade_header_order_sure) {
            //下委托
            if (checkOrderData()) {
                // The dialog shows the order summary; pressing its sure button closes it and only
                // then posts the order.
                if (tradeOrderSureDialog == null) {
                    tradeOrderSureDialog = new TradeOrderSureDialog(parentContext);
                    tradeOrderSureDialog.sureButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tradeOrderSureDialog.dismiss();
                            requestOrderSure();
                        }
                    }));
                }
                // Summary is built from the current field texts each time, for example contract
                // name, "3500", the label from getOrderType and "2", giving four comma-separated
                // parts with the lot suffix after the count.
                String content = String.format("%s，%s，%s，%s手", edtHomeTradeSearchName.getText().toString().trim(), edtTradeHeaderContractPrice.getText().toString().trim(), getOrderType(), edtTradeHeaderContractNum.getText().toString().trim());
                tradeOrderSureDialog.showDialog(content);
            }
        } else if (id == R.id.rl_trade_header_select_contract) {
            //跳转搜索
            Intent intent = new Intent(parentContext, SearchFuturesActivity.class);
            intent.putExtra("flag", 1);
            // Request code 1000 is matched in onActivityResult to take the chosen contract.
            startActivityForResult(intent, 1000);
        }
    }

    /**
     * Posts the order with request code 2013; the progress shown here is stopped in onHttpSuccess
     * or onHttpFailure.
     */
    private void requestOrderSure() {
        GalveTecTools.showProgress(parentContext);
        // A normal open or close sends the entered lots as num; close-today sends the same count
        // again as today_num plus today_flag "1".
        if (!isTodayClose) {
            postRequest(2013, ApiUrl.MY_BASE_URL + "trade",
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("entrust_type", entrustType),
                    new Param("instrument_id", instrument_id),
                    new Param("dir", dirString),
                    new Param("num", edtTradeHeaderContractNum.getText().toString().trim()),
                    new Param("price", edtTradeHeaderContractPrice.getText().toString().trim()));
        } else {
            //平今
            postRequest(2013, ApiUrl.MY_BASE_URL + "trade",
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()),
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("entrust_type", entrustType),
                    new Param("instrument_id", instrument_id),
                    new Param("dir", dirString),
                    new Param("num", edtTradeHeaderContractNum.getText().toString().trim()),
                    new Param("today_num", edtTradeHeaderContractNum.getText().toString().trim()),
                    new Param("today_flag", "1"),
                    new Param("price", edtTradeHeaderContractPrice.getText().toString().trim()));
        }


    }

    //获取用户信息
    public void getUserTradeInfo() {
        // Skipped when logged out, so the header figures keep whatever they last showed.
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(2017, ApiUrl.MY_BASE_URL + "get_info",
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
        }
    }

    /**
     * Subscribes to live quotes over TCP with the field instrument_id, then requests contract
     * details over HTTP for the argument. The callers set the field before calling, so both use
     * the same id; an empty argument stops before the HTTP request.
     */
    private void getContractHq(String instrument_id) {
        if (!TextUtils.isEmpty(this.instrument_id)) {
            FuturesTcpClient.getInstance().sendMessage(new String[]{this.instrument_id}, 1);
        }
        if (TextUtils.isEmpty(instrument_id)) {
            return;
        }
        postRequest(2015, ApiUrl.MY_BASE_URL + "search_instrument",
                new Param("instrument_id", instrument_id));
    }

    /**
     * Maps direction and entrust type to one of four labels; close-today maps to the close label
     * because its entrust type is "2". Any other combination gives an empty string.
     */
    private String getOrderType() {
        if ("0".equals(dirString) && "1".equals(entrustType)) {
            return "买开";
        } else if ("0".equals(dirString) && "2".equals(entrustType)) {
            return "买平";
        } else if ("1".equals(dirString) && "1".equals(entrustType)) {
            return "卖开";
        } else if ("1".equals(dirString) && "2".equals(entrustType)) {
            return "卖平";
        }
        return "";
    }

    /**
     * Checks run in order and stop at the first failure, which is toasted: contract name present,
     * close-today allowed, lot count neither empty nor the text "0", price present.
     */
    private boolean checkOrderData() {
        if (TextUtils.isEmpty(edtHomeTradeSearchName.getText().toString().trim())) {
            alertToast("请选择下单合约");
            return false;
        } else if (isTodayClose && float_today == 0) {
            alertToast("本交易所不支持平今指令");
            return false;
        } else if (TextUtils.isEmpty(edtTradeHeaderContractNum.getText().toString().trim()) || "0".equals(edtTradeHeaderContractNum.getText().toString().trim())) {
            alertToast("下单手数不能为0");
            return false;
        } else if (TextUtils.isEmpty(edtTradeHeaderContractPrice.getText().toString().trim())) {
            alertToast("下单价格不能为0");
            return false;
        }
        return true;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        refreshLayout.finishRefresh();
        alertToast(R.string.qh_error_nonet);
        // A failed contract request allows close-today by default.
        if (requestCode == 2015) {
            float_today = 1;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String msg) {
        super.onHttpSuccess(requestCode, msg);
        GalveTecTools.stopProgress();
        refreshLayout.finishRefresh();
        if (requestCode == 2013) {
            try {
                BaseResultBean baseResultBean = new Gson().fromJson(msg, BaseResultBean.class);
                // The server's info message is toasted whatever the status; account figures and
                // the current list reload only after a successful open.
                if (baseResultBean.status == 0) {
                    if ("1".equals(entrustType)) {
                        //只有开仓下单成功后刷新资产和当前列表
                        getUserTradeInfo();
                        refreshCurrentBottom();
                    }
                }
                alertToast(baseResultBean.info);
            } catch (Exception e) {
                alertToast(R.string.qh_error_json);
            }
        } else if (requestCode == 2015) {
            //合约搜索
            try {
                TradeContractHqDataBean tradeContractHqDataBean = new Gson().fromJson(msg, TradeContractHqDataBean.class);
                // On a non-zero status or missing data, float_today falls back to 1 and the price
                // fields keep their previous text.
                if (tradeContractHqDataBean.status == 0 && tradeContractHqDataBean.data != null) {
                    //填充内容
                    precision = tradeContractHqDataBean.data.precision;
                    // The price box is prefilled with the last price, and the cursor is moved to
                    // the end of that text.
                    if (!TextUtils.isEmpty(tradeContractHqDataBean.data.last_price)) {
                        edtTradeHeaderContractPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.last_price), precision));
                        edtTradeHeaderContractPrice.setSelection(edtTradeHeaderContractPrice.getText().toString().length());
                    }
                    float_today = tradeContractHqDataBean.data.float_today;
                    // CValueConvert parses each price string before formatting it with the
                    // contract's precision.
                    tvTradeHeaderSellPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.ask_price), precision));
                    tvTradeHeaderBuyPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.bid_price), precision));
                    tvTradeHeaderLatesPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.last_price), precision));
                    tvTradeHeaderHighPriceLimit.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.upper_price), precision));
                    tvTradeHeaderStopPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(tradeContractHqDataBean.data.lower_price), precision));
                    // Upper and lower limit texts get fixed colours, here after the values are
                    // filled.
                    tvTradeHeaderHighPriceLimit.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_color_ff2336));
                    tvTradeHeaderStopPrice.setTextColor(ContextCompat.getColor(parentContext, R.color.qh_color_00c277));
                } else {
                    float_today = 1;
                }
            } catch (Exception e) {
                alertToast(R.string.qh_error_json);
            }
        } else if (requestCode == 2017) {
            //用户信息查询
            try {
                TradeUserAssetsDataBean tradeUserAssetsDataBean = new Gson().fromJson(msg, TradeUserAssetsDataBean.class);
                if (tradeUserAssetsDataBean.status == 0 && tradeUserAssetsDataBean.data != null) {
                    tvTradeHeaderAvailable.setText(GalveTecTools.setTextContent(tradeUserAssetsDataBean.data.free));//可用
                    tvTradeHeaderEquity.setText(GalveTecTools.setTextContent(tradeUserAssetsDataBean.data.rights));//权益
                    tvTradeHeaderUsageRate.setText(GalveTecTools.setTextContent(tradeUserAssetsDataBean.data.use_ch));//占用
                }
            } catch (Exception e) {
                alertToast(R.string.qh_error_json);
            }
        }
    }

    /**
     * Blanks the old contract's prices while the new contract's reply is pending.
     */
    private void clearHistoryText() {
        edtTradeHeaderContractPrice.setText("");
        tvTradeHeaderHighPriceLimit.setText("");
        tvTradeHeaderStopPrice.setText("");
        tvTradeHeaderLatesPrice.setText("");
        tvTradeHeaderBuyPrice.setText("");
        tvTradeHeaderSellPrice.setText("");
    }

    /**
     * The UI is updated on baseHandler; quotes are applied only while the fragment is resumed and
     * only when the quote ID equals the selected contract. Any exception while applying a quote is
     * swallowed.
     */
    public void onEvent(final QuoteRequestEvent event) {
        //行情推送
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResume && event != null && event.getSymbolDetailsQuoteInfo() != null) {
                    try {
                        SymbolDetailsQuoteInfo symbolDetailsQuoteInfo = event.getSymbolDetailsQuoteInfo();
                        if (symbolDetailsQuoteInfo.ID.equals(instrument_id)) {
                            tvTradeHeaderLatesPrice.setText(KlineUtils.getFormatterFloat(symbolDetailsQuoteInfo.ZXJ, precision));
                            tvTradeHeaderSellPrice.setText(KlineUtils.getFormatterFloat(symbolDetailsQuoteInfo.AP1, precision));
                            tvTradeHeaderBuyPrice.setText(KlineUtils.getFormatterFloat(symbolDetailsQuoteInfo.BP1, precision));
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stores the pick in the singleton so initView restores it, clears stale prices, then
        // loads the new contract; the progress shown here stops when its reply or failure arrives.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            instrument_name = data.getStringExtra("instrument_name");
            instrument_id = data.getStringExtra("instrument_id");
            TalrinexFuturesInitializer.getInstance().instrument_name = instrument_name;
            TalrinexFuturesInitializer.getInstance().instrument_id = instrument_id;
            edtHomeTradeSearchName.setText(instrument_name);
            clearHistoryText();
            GalveTecTools.showProgress(parentContext);
            getContractHq(instrument_id);
        }
    }


    /**
     * A tap on a position row makes that contract the selected one; rows with no instrument id are
     * ignored. instrument_name and the singleton are not updated here.
     */
    public void onEvent(final HomeTradePositionClickEvent event) {
        if (TextUtils.isEmpty(event.getPositionData().instrument_id)) {
            return;
        }
        instrument_id = event.getPositionData().instrument_id;
        edtHomeTradeSearchName.setText(event.getPositionData().instrument_name);
        getContractHq(event.getPositionData().instrument_id);
    }

    /***
     * 交易相关的操作，登录，退出等
     */
    public void onEvent(FuturesStatusEvent event) {
        if (TextUtils.isEmpty(event.type)) {
            return;
        }
        if ("logout_success".equals(event.type)) {
            tradeLoginLinearLayout.setVisibility(View.VISIBLE);
        }
        if ("login_success".equals(event.type)) {
            tradeLoginLinearLayout.setVisibility(View.GONE);
            // After login the pager returns to the position page and its list reloads together
            // with the account figures.
            viewpagerHomeTrade.setCurrentItem(0);
            getUserTradeInfo();
            refreshPosition();
        }
        if ("update_trade_message".equals(event.type)) {
            getUserTradeInfo();
            getContractHq(instrument_id);
            refreshPosition();
        }
        // Any event carrying both a type and a status is treated as a contract choice, type as the
        // name and status as the id; no contract request or quote subscription is sent for it.
        if (!TextUtils.isEmpty(event.type) && !TextUtils.isEmpty(event.status)) {
            //设置选中合约
            instrument_name = event.type;
            instrument_id = event.status;
            edtHomeTradeSearchName.setText(instrument_name);
        }
    }


    /**
     * Reloads only the list on the selected tab; when no tab is selected the index is -1 and
     * nothing is refreshed.
     */
    private void refreshCurrentBottom() {
        int index = tablayoutTradeHeader.getSelectedTabPosition();
        switch (index) {
            case 0:
                refreshPosition();
                break;
            case 1:
                refreshPending();
                break;
            case 2:
                refreshEntrust();
                break;
            case 3:
                refreshDeal();
                break;
        }
    }

    private void refreshPosition() {
        // getItem returns the element from fragmentList, so the casts rely on the fixed page order
        // built in initData.
        PositionOrdersFragment positionOrdersFragment = (PositionOrdersFragment) fragmentAdapter.getItem(0);
        positionOrdersFragment.getPosition();
    }


    private void refreshPending() {
        EntryOrdersFragment entryOrdersFragment = (EntryOrdersFragment) fragmentAdapter.getItem(1);
        entryOrdersFragment.getEntryOrders();
    }


    private void refreshEntrust() {
        EntrustOrdersFragment entrustOrdersFragment = (EntrustOrdersFragment) fragmentAdapter.getItem(2);
        entrustOrdersFragment.getEntrustOrders();
    }


    private void refreshDeal() {
        DealOrdersFragment dealOrdersFragment = (DealOrdersFragment) fragmentAdapter.getItem(3);
        dealOrdersFragment.getDealOrders();
    }


    /**
     * Pages come straight from fragmentList, so their count and order follow that list.
     */
    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Reports no pages if the list has not been built yet.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here so events stop once the view is gone; initUtils registers again when
        // it next runs.
        EventBus.getDefault().unregister(this);
    }
}
