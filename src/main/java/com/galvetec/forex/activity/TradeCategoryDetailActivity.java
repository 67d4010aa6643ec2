/*
 * Shows a forex symbol's candlestick chart with bid and ask prices and lets the user place a
 * market order or a pending order from two swappable panels. Start-up reads the quote from the
 * Intent, adds the chart fragment, inflates both panels and posts request 1003 for the symbol's
 * trading parameters and 1021 for free margin; onHttpSuccess routes each response by that tag. The
 * parsed 1003 result, tradeDetailDataBean, gates most buttons through isRequestSuccess and feeds
 * lot step, point size, price band and margin formulas. EventBus quote events, received between
 * onCreate and onDestroy, keep ask and bid current and refresh margin and price range.
 */
package com.galvetec.forex.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.Api;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.TimeUtil;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ConfigurationChangedEvent;
import com.galvetec.forex.event.ForexStatusEvent;
import com.galvetec.forex.fragment.CandleStickCharFragment;
import com.galvetec.forex.model.AssetsDataBean;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.model.TradeDetailDataBean;
import com.galvetec.forex.model.TradeDetailWaitDataBean;
import com.galvetec.forex.model.TradeResultDataBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.CustomDatePicker;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 外汇交易详情界面
 */

public class TradeCategoryDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.img_callback)
    ImageView imgCallback;//返回按钮

    @Bind(R.id.tv_forex_title_one)
    TextView tvForexTitleOne;//中文名字

    @Bind(R.id.tv_forex_title_two)
    TextView tvForexTitleTwo;

    @Bind(R.id.ll_forex_title)
    LinearLayout llForexTitle;

    @Bind(R.id.tv_trade_detail_right)
    ImageView tvTradeDetailRight;//横竖屏切换

    @Bind(R.id.tv_forex_landscape_title)
    TextView tvForexLandscapeTitle;//横屏中文名字

    @Bind(R.id.tv_forex_landscape_right)
    ImageView tvForexLandscapeRight;//横屏横竖屏切换

    @Bind(R.id.rl_trade_detail_title)
    RelativeLayout rlTradeDetailTitle;//竖屏标题

    @Bind(R.id.rl_trade_detail_landscape_title)
    RelativeLayout rlTradeDetailLandscapeTitle;//横屏标题

    @Bind(R.id.rb_trade_detail_trade)
    RadioButton rbTradeDetailTrade;//市价交易

    @Bind(R.id.rb_trade_detail_wait_trade)
    RadioButton rbTradeDetailWaitTrade;//挂单交易

    @Bind(R.id.rg_trade_detail)
    RadioGroup rgTradeDetail;

    @Bind(R.id.text_trade_detail_trade_line)
    TextView textTradeDetailTradeLine;//市价交易横线

    @Bind(R.id.text_trade_detail_wait_trade_line)
    TextView textTradeDetailWaitTradeLine;//挂单交易横线

    @Bind(R.id.trade_detail_content)
    FrameLayout tradeDetailContent;//内容布局

    @Bind(R.id.rl_trade_detail)
    RelativeLayout rlTradeDetail;//最上方标题部分

    /**
     * Holds the chart fragment; its height is set in code, both at creation and on each
     * orientation change.
     */
    @Bind(R.id.chart_content)
    FrameLayout mLayout;//蜡烛图

    /**
     * Hidden together with the panels in landscape and shown again in portrait.
     */
    @Bind(R.id.ll_trade_detail_bottom)
    LinearLayout bottomLayout;//底部买卖部分

    /**
     * Holds the buy and sell buttons; initLine swaps it with orderButton depending on the selected
     * tab.
     */
    @Bind(R.id.ll_trade_up_or_down)
    LinearLayout upOrDownLinearLayout;

    @Bind(R.id.button_forex_trade_wait)
    Button orderButton;//挂单交易按钮

    @Bind(R.id.button_forex_trade_down)
    Button downPriceButton;//卖

    @Bind(R.id.button_forex_trade_up)
    Button upPriceButton;//买

    @Bind(R.id.tv_forex_trade_down_price)
    TextView downPriceTextView;//卖价格

    @Bind(R.id.tv_forex_trade_up_price)
    TextView upPriceTextView;//买价格

    /**
     * Both panels are inflated once and kept; the tab listener detaches one and attaches the
     * other, so values typed into a hidden panel survive switching tabs.
     */
    private View leftView;//市价交易左边内容
    private View rightView;//挂单交易右边内容

    /**
     * Market panel views, found in leftView by initContentView.
     */
    private ImageView tradeNumDecreaseImageView;//交易手数减号
    private ImageView tradeNumAddImageView;//交易手数加号
    private TextView marginTextView;//保证金
    private TextView availableMarginTextView;//可用保证金
    private LinearLayout stopSurplusLinearLayout;//止盈止损点数布局
    private TextView tradeCountTextView;//交易（止盈点数/止损点数）

    /**
     * Read through getCurrentTradeNum, which turns an empty or unparsable entry into 0; its text
     * watcher recomputes the market-order margin on every change.
     */
    private EditText tradeNumEditText;//交易手数编辑框

    /**
     * Pending panel views found in rightView; each of these image views is registered with onClick
     * in initListener.
     */
    private ImageView selectTypeImageView;//选择类型
    private ImageView timeSelectImageView;//时间选择
    private ImageView priceMinusImageView;//价格减号
    private ImageView priceAddImageView;//价格加号
    private ImageView waitTradeNumMinusImageView;//交易手数减号
    private ImageView waitTradeNumAddImageView;//交易手数加号
    private ImageView imageStopSurplusMinus;
    private ImageView imageStopSurplusStopAdd;
    private ImageView imageStopSurplusStopHint;
    private ImageView iamgeStopSurplusMinus;
    private ImageView imageStopSurplusAdd;
    private ImageView iamgeStopSurplusHint;


    private TextView selectTypeTextView;//选择类型
    private TextView timeTextView;//时间选择
    private EditText priceEditText;//价格编辑框
    private TextView rangePriceTextView;//价格有效范围
    private EditText waitTradeNumEditText;//交易手数编辑框
    private TextView waitMarginTextView;//保证金
    private TextView waitAvailMarginTextView;//可用保证金

    /**
     * Stop and take-profit distances for pending orders, in points; read with
     * Utils.currentCountNum and checked against stops_level in checkData.
     */
    private EditText editStopSurplusStopNum;
    private TextView textStopSurplusStopRange;
    private EditText editStopSurplusNum;
    private TextView textStopSurplusRange;

    /**
     * Created lazily on the first time-select tap and reused afterwards.
     */
    private CustomDatePicker customDatePicker;//时间选择器

    /**
     * Portrait chart height in pixels, computed once in initContentView and reapplied by
     * onConfigurationChanged when the screen returns to portrait.
     */
    private int mH;

    /**
     * Stays null until response 1003 parses, and a failed parse leaves the previous value in
     * place. isRequestSuccess checks this and its data before most handlers dereference data
     * directly.
     */
    private TradeDetailDataBean tradeDetailDataBean = null;//交易详情接口返回数据bean

    /**
     * Set from data.min_volume; it is both the default lot size and the step of the plus and minus
     * buttons in both panels, and it stays 0 before data arrives.
     */
    private float tradeNumUnit = 0.0f;//交易手数单位

    /**
     * Ask and bid of the quote whose symbol equals margin_cal_currency; setTextViewMargin converts
     * with their midpoint and treats exchangeRateUp of 0 as no rate yet.
     */
    private float exchangeRateUp = 0.0f;//保证金计算汇率
    private float exchangeRateDown = 0.0f;
    /**
     * Set once that rate quote has been seen, so a later 1003 response does not post the rate
     * request again.
     */
    private boolean exchangeRateResult = false;//汇率获取成功与否

    /**
     * The first tap on either stop button only seeds the field in firstStopSurplusCount; only
     * later taps step it by one point.
     */
    private boolean isClickStop = false;//标记止损点数第一次点击
    private boolean isClickSurplus = false;//标记止盈点数第一次点击

    /**
     * Same scheme for the pending price: the first tap seeds a value just outside the band in
     * firstPriceRange, and later taps step it through setPriceEditText.
     */
    private boolean isFirstPrice = false;//标记挂单价格第一次点击

    /**
     * Only the pending panel uses this field; the market buttons pass their direction straight to
     * requestOpenPosition.
     */
    private int tradeType = 0;// 0：买涨（买入）   1：买跌（卖出）

    /**
     * Point distances returned by SetStopSurplusActivity for market orders; 0 means no order of
     * that kind, and getTpOrSlPrice then sends 0.
     */
    private int stopCount = 0;
    private int surplusCount = 0;

    Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    private SymbolQuoteInfo symbolQuoteInfo;

    /**
     * Result dialog shared by market and pending replies, created on the first successful one.
     */
    private ForexDialog dialog = null;//浮层

    private ForexDialog tradeTypeDialog;//类型选择dialog

    /**
     * Ten minutes in milliseconds; checkData rejects an expiry closer than this to now.
     */
    private static final int TRADE_TIME_MIN = 10 * 60 * 1000;//挂单交易时间最小
    /**
     * Either "0" or the picker's yyyy-MM-dd HH:mm string; requestWaitOpenPosition and checkData
     * test for "0" before parsing it as a date.
     */
    private String selectTime = "0";//挂单交易时间  选择0必填为永久

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_trade_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy; both onEvent methods below
        // receive events only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initUtils() {
        // Every later method reads symbolQuoteInfo, so the starting Intent must carry this
        // parcelable under "trade_detail_data".
        symbolQuoteInfo = getIntent().getParcelableExtra("trade_detail_data");
    }

    @Override
    protected void initView() {
        tvForexTitleTwo.setText(symbolQuoteInfo.getSymbol_en());
        tvForexTitleOne.setText(symbolQuoteInfo.getSymbol_cn());
        tvForexLandscapeTitle.setText(symbolQuoteInfo.getSymbol_cn());

        initContentView();
    }

    private void initContentView() {
        // Chart height: 240 of every 640 dp of the screen's height (240 dp on a 1920 px phone at
        // density 3), which Utils.dip2px then converts.
        int[] hw = Utils.getScreenHightAndWidth(this);
        mH = (int) (Utils.px2dip(this, hw[0]) * 240 / 640.0);
        // Converted back to pixels because LayoutParams take pixels; mH keeps this value for the
        // portrait layout.
        mH = Utils.dip2px(this, mH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, mH);
        // Replaces the layout's height with the computed one while the width fills the parent.
        mLayout.setLayoutParams(params);

        //加载蜡烛图
        fragment = CandleStickCharFragment.newInstance(symbolQuoteInfo.getSymbol_en(), 0);
        // commit() is asynchronous, so the chart fragment is attached after this method returns,
        // inside the container sized just above.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.chart_content, fragment).commit();

        /**
         * 加载市价交易交易内容部分*/
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated with no parent, so the root's XML layout_ attributes are dropped and the
        // FrameLayout's default params apply when the panel is added.
        leftView = inflater.inflate(R.layout.forex_trade_detail_left, null);

        tradeNumDecreaseImageView = (ImageView) leftView.findViewById(R.id.image_trade_detail_left_trade_decrease);
        tradeNumAddImageView = (ImageView) leftView.findViewById(R.id.image_trade_detail_left_trade_add);
        marginTextView = (TextView) leftView.findViewById(R.id.text_trade_detail_margin);
        availableMarginTextView = (TextView) leftView.findViewById(R.id.text_trade_detail_available_margin);
        stopSurplusLinearLayout = (LinearLayout) leftView.findViewById(R.id.ll_trade_detail_stop_surplus);
        tradeNumEditText = (EditText) leftView.findViewById(R.id.edit_trade_detail_left_trade_num);
        tradeCountTextView = (TextView) leftView.findViewById(R.id.text_trade_detail_show_count);

        // The market panel is shown first, matching the market tab; the pending panel is only
        // searched here and attached when its tab is checked.
        tradeDetailContent.addView(leftView);

        /**
         * 加载挂单交易交易内容部分*/
        rightView = inflater.inflate(R.layout.forex_trade_detail_right, null);

        selectTypeTextView = (TextView) rightView.findViewById(R.id.text_wait_detail_text_type);
        selectTypeImageView = (ImageView) rightView.findViewById(R.id.image_wait_detail_select_type);
        timeTextView = (TextView) rightView.findViewById(R.id.text_wait_trade_time_text);
        timeSelectImageView = (ImageView) rightView.findViewById(R.id.image_wait_trade_time_select);
        priceMinusImageView = (ImageView) rightView.findViewById(R.id.image_wait_trade_price_minus);
        priceEditText = (EditText) rightView.findViewById(R.id.edit_wait_trade_price);
        priceAddImageView = (ImageView) rightView.findViewById(R.id.image_wait_trade_price_add);
        rangePriceTextView = (TextView) rightView.findViewById(R.id.text_wait_trade_price_range);
        waitTradeNumMinusImageView = (ImageView) rightView.findViewById(R.id.image_wait_trade_num_minus);
        waitTradeNumAddImageView = (ImageView) rightView.findViewById(R.id.image_wait_trade_num_add);
        waitTradeNumEditText = (EditText) rightView.findViewById(R.id.edit_wait_trade_num);
        waitMarginTextView = (TextView) rightView.findViewById(R.id.text_wait_trade_margin);
        waitAvailMarginTextView = (TextView) rightView.findViewById(R.id.text_wait_trade_available_margin);

        //止损
        imageStopSurplusMinus = (ImageView) rightView.findViewById(R.id.image_stop_surplus_stop_minus);
        imageStopSurplusStopAdd = (ImageView) rightView.findViewById(R.id.image_stop_surplus_stop_add);
        editStopSurplusStopNum = (EditText) rightView.findViewById(R.id.edit_stop_surplus_stop_num);
        imageStopSurplusStopHint = (ImageView) rightView.findViewById(R.id.image_stop_surplus_stop_hint);
        textStopSurplusStopRange = (TextView) rightView.findViewById(R.id.text_stop_surplus_stop_range);
        //止盈
        iamgeStopSurplusMinus = (ImageView) rightView.findViewById(R.id.image_stop_surplus_minus);
        imageStopSurplusAdd = (ImageView) rightView.findViewById(R.id.image_stop_surplus_add);
        editStopSurplusNum = (EditText) rightView.findViewById(R.id.edit_stop_surplus_num);
        iamgeStopSurplusHint = (ImageView) rightView.findViewById(R.id.iamge_stop_surplus_hint);
        textStopSurplusRange = (TextView) rightView.findViewById(R.id.text_stop_surplus_range);

        // Requests start only after every panel view has been found, because the 1003 and 1021
        // handlers write into those views.
        initData();
    }

    private void initData() {

        // Initial prices come from the Intent's quote and are replaced by each matching quote
        // event.
        downPriceTextView.setText(Utils.formatterFloat(symbolQuoteInfo.getBid(),symbolQuoteInfo.getDigits()));
        upPriceTextView.setText(Utils.formatterFloat(symbolQuoteInfo.getAsk(),symbolQuoteInfo.getDigits()));

        // The progress indicator is stopped by the first response or failure to arrive, whatever
        // its tag.
        GalveTecTools.showProgress(this);
        // Tag 1003 is how onHttpSuccess recognises this reply; its data holds digits, stops_level,
        // min_volume and the margin inputs used throughout.
        postRequest(1003, ApiUrl.MY_BASE_URL + "margin_calc",
                new Param("symbol_id", symbolQuoteInfo.getSymbol_id() + ""),
                new Param("symbol_en", symbolQuoteInfo.getSymbol_en() + ""));

        getUserAssets();

    }

    /**
     * Free margin is only requested for a logged-in user with a non-empty getForexMT4ID value;
     * otherwise both available-margin labels keep their layout text. onEvent(ForexStatusEvent)
     * calls this again on a getMT4Id event.
     */
    private void getUserAssets() {

        MyApplication myApp = MyApplication.getApplication();
        if (myApp.isLogin() && !TextUtils.isEmpty(Utils.getForexMT4ID(MyApplication.mContext))) {
            postRequest(1021, ApiUrl.MY_BASE_URL + "centre_asset",
                    new Param("action", "centre_asset"),
                    new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                    new Param("user_id", myApp.getDigitalid()));
        }

    }

    @Override
    protected void initListener() {
        tradeNumDecreaseImageView.setOnClickListener(this);
        tradeNumAddImageView.setOnClickListener(this);
        stopSurplusLinearLayout.setOnClickListener(this);
        priceMinusImageView.setOnClickListener(this);
        priceAddImageView.setOnClickListener(this);
        waitTradeNumMinusImageView.setOnClickListener(this);
        waitTradeNumAddImageView.setOnClickListener(this);
        imageStopSurplusMinus.setOnClickListener(this);
        imageStopSurplusStopAdd.setOnClickListener(this);
        imageStopSurplusStopHint.setOnClickListener(this);
        iamgeStopSurplusMinus.setOnClickListener(this);
        imageStopSurplusAdd.setOnClickListener(this);
        iamgeStopSurplusHint.setOnClickListener(this);
        selectTypeImageView.setOnClickListener(this);
        timeSelectImageView.setOnClickListener(this);

        rgTradeDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Clearing first keeps exactly one panel inside tradeDetailContent.
                tradeDetailContent.removeAllViews();
                switch (checkedId) {
                    case R.id.rb_trade_detail_trade:
                        initLine(0);
                        tradeDetailContent.addView(leftView);
                        break;
                    case R.id.rb_trade_detail_wait_trade:
                        initLine(1);
                        tradeDetailContent.addView(rightView);
                        // The price band depends on the latest ask or bid, so it is redrawn
                        // whenever the pending tab opens; without data, isRequestSuccess shows a
                        // toast instead.
                        if (isRequestSuccess()) {
                            setWaitPriceRange(tradeType, tradeDetailDataBean.data.digits);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Type 1 watches the market panel and 2 the pending panel; both recompute margin into the
        // paired label.
        tradeNumEditText.addTextChangedListener(new EditChangedListener(1, tradeNumEditText, marginTextView));
        waitTradeNumEditText.addTextChangedListener(new EditChangedListener(2, waitTradeNumEditText, waitMarginTextView));
    }

    @OnClick({R.id.img_callback, R.id.tv_trade_detail_right, R.id.tv_forex_landscape_right,
            R.id.button_forex_trade_wait, R.id.button_forex_trade_up, R.id.button_forex_trade_down})
    @Override
    public void onClick(View v) {
        // Receives the six ids bound by the ViewBinder and every panel view registered in
        // initListener, so one switch handles both panels and the bottom bar.
        switch (v.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.tv_trade_detail_right://竖屏点击旋转到横屏
            case R.id.tv_forex_landscape_right://横屏点击旋转到竖屏
                setConfiguration();
                break;
            case R.id.image_trade_detail_left_trade_decrease://交易手数减
                setTradeNum(1, tradeNumEditText);
                // Puts the cursor after the new text so further typing appends to it.
                Selection.setSelection(tradeNumEditText.getText(), tradeNumEditText.getText().toString().length());
                break;
            case R.id.image_trade_detail_left_trade_add://交易手数加
                setTradeNum(2, tradeNumEditText);
                Selection.setSelection(tradeNumEditText.getText(), tradeNumEditText.getText().toString().length());
                break;
            // Opens SetStopSurplusActivity with request code 1001, and onActivityResult accepts
            // only result code 1002. When the lot field is empty, unparsable or 0, tradeNumUnit is
            // sent instead and written back into the field.
            case R.id.ll_trade_detail_stop_surplus://止盈止损设置
                if (isRequestSuccess()) {
                    Intent intent = new Intent(this, SetStopSurplusActivity.class);
                    intent.putExtra("symbolQuoteInfo", symbolQuoteInfo);
                    intent.putExtra("tradeDetailDataBean", tradeDetailDataBean.data);
                    if (getCurrentTradeNum(tradeNumEditText) > 0) {
                        intent.putExtra("lots", getCurrentTradeNum(tradeNumEditText));
                    } else {
                        intent.putExtra("lots", tradeNumUnit);
                        tradeNumEditText.setText(String.valueOf(tradeNumUnit));
                    }

                    intent.putExtra("stopCount", stopCount);
                    intent.putExtra("surplusCount", surplusCount);
                    startActivityForResult(intent, 1001);
                }
                break;
            // Sell passes cmd 1 with the current ask and buy passes cmd 0 with the current bid;
            // that price is recorded and is the base for the take-profit and stop prices.
            case R.id.button_forex_trade_down: //购买跌   请求交易
                if (isLogin() && isRequestSuccess()) {
                    requestOpenPosition(1, symbolQuoteInfo.getAsk());
                }
                break;
            case R.id.button_forex_trade_up: //购买涨   请求交易
                if (isLogin() && isRequestSuccess()) {
                    requestOpenPosition(0, symbolQuoteInfo.getBid());
                }
                break;
            case R.id.button_forex_trade_wait: //下挂单交易  请求交易
                // The checks short-circuit left to right: isLogin may already open another screen,
                // and checkData runs only once data is loaded because it dereferences it.
                if (isLogin() && isRequestSuccess() && checkData()) {
                    requestWaitOpenPosition(tradeType);
                }
                break;
            case R.id.image_wait_detail_select_type: //挂单交易类型选择  buy(买涨)：“0”  sell(买跌)：“1”
                // Created on first use and reused, so the chosen direction label persists.
                if (tradeTypeDialog == null) {
                    initTradeSelectDialog();
                }

                tradeTypeDialog.show();
                break;
            case R.id.image_wait_trade_time_select: //时间选择
                if (customDatePicker == null) {
                    initDatePicker();
                }

                // The picker opens at now plus 900000 ms, fifteen minutes ahead, which is above
                // the ten-minute minimum that checkData enforces.
                customDatePicker.show(TimeUtil.getLongToDateStr(System.currentTimeMillis() + 900000L));
                break;
            case R.id.image_wait_trade_price_minus: //挂单价格减
                if (isRequestSuccess()) {
                    // tradeTypePriceEditText does nothing until isFirstPrice is set, so on the
                    // first tap only firstPriceRange acts, and it sets the flag. The two use
                    // opposite codes: minus is 1 for the former and 2 for the latter.
                    tradeTypePriceEditText(1);
                    firstPriceRange(2);
                    Selection.setSelection(priceEditText.getText(), priceEditText.getText().toString().length());
                }

                break;
            case R.id.image_wait_trade_price_add: //挂单价格加
                if (isRequestSuccess()) {
                    tradeTypePriceEditText(2);
                    firstPriceRange(1);
                    Selection.setSelection(priceEditText.getText(), priceEditText.getText().toString().length());
                }
                break;
            case R.id.image_wait_trade_num_minus: //挂单交易手数减
                // Pending lots use the same tradeNumUnit step as market lots.
                setTradeNum(1, waitTradeNumEditText);
                Selection.setSelection(waitTradeNumEditText.getText(), waitTradeNumEditText.getText().toString().length());
                break;
            case R.id.image_wait_trade_num_add: //挂单交易手数加
                setTradeNum(2, waitTradeNumEditText);
                Selection.setSelection(waitTradeNumEditText.getText(), waitTradeNumEditText.getText().toString().length());
                break;
            // After the first tap, minus lowers the stop by one point but never below stops_level:
            // with stops_level 30 a value of 30 stays 30. The first tap only seeds the field.
            case R.id.image_stop_surplus_stop_minus: //（挂单）止损减
                if (isRequestSuccess()) {
                    if (isClickStop) {
                        if (Utils.currentCountNum(editStopSurplusStopNum) > tradeDetailDataBean.data.stops_level) {
                            editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) - 1));
                        }
                    }
                    firstStopSurplusCount(0);
                    Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText().toString().length());
                }
                break;
            // Plus has no upper limit; on the first tap isClickStop is still false, so nothing is
            // added and firstStopSurplusCount seeds the field instead.
            case R.id.image_stop_surplus_stop_add: //（挂单）止损加
                if (isRequestSuccess()) {
                    if (isClickStop) {
                        editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) + 1));
                    }
                    firstStopSurplusCount(0);
                    Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText().toString().length());
                }
                break;
            case R.id.image_stop_surplus_stop_hint: //（挂单）止损点数问号
                // Both question marks show the same stops_level hint.
                if (isRequestSuccess()) {
                    Utils.hintDialog(this, tradeDetailDataBean.data.stops_level);
                }
                break;
            // The take-profit buttons follow the same rules as the stop buttons, using
            // isClickSurplus and editStopSurplusNum.
            case R.id.image_stop_surplus_minus: //（挂单）止盈减
                if (isRequestSuccess()) {
                    if (isClickSurplus) {
                        if (Utils.currentCountNum(editStopSurplusNum) > tradeDetailDataBean.data.stops_level) {
                            editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) - 1));
                        }
                    }
                    firstStopSurplusCount(1);
                    Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString().length());
                }
                break;
            case R.id.image_stop_surplus_add: //（挂单）止盈加
                if (isRequestSuccess()) {
                    if (isClickSurplus) {
                        editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) + 1));
                    }
                    firstStopSurplusCount(1);
                    Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString().length());
                }
                break;
            case R.id.iamge_stop_surplus_hint: //（挂单）止盈点数问号
                if (isRequestSuccess()) {
                    Utils.hintDialog(this, tradeDetailDataBean.data.stops_level);
                }
                break;
        }
    }

    /**
     * Returns true only for a logged-in user with a non-empty getForexMT4ID value. A logged-out
     * user is sent to LoginActivity and a user without the id to ForexOpenH5Activity, and the
     * caller then sends nothing.
     */
    private boolean isLogin() {
        boolean result = false;
        if (MyApplication.getApplication().isLogin()) {
            if (TextUtils.isEmpty(Utils.getForexMT4ID(this))) {
                Intent intent = new Intent(MyApplication.mContext, ForexOpenH5Activity.class);
                startActivity(intent);
            } else {
                result = true;
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        return result;
    }

    /**
     * After a successful login with no stored id it calls Api.getForexUserIifo; a getMT4Id event
     * with a non-empty status triggers the free-margin request again.
     */
    public void onEvent(ForexStatusEvent statusEvent) {
        String type = statusEvent.type;
        String status = statusEvent.status;

        if (!TextUtils.isEmpty(type)) {
            if ("Login".equals(type)) {
                if ("Success".equals(statusEvent.status) && TextUtils.isEmpty(Utils.getForexMT4ID(this))) {
                    Api.getForexUserIifo(MyApplication.mContext, getLocalClassName());
                }
            } else if ("getMT4Id".equals(statusEvent.type)) {
                if (!TextUtils.isEmpty(status)) {
                    getUserAssets();
                }
            }
        }
    }

    private void initDatePicker() {
        // The picker spans from January 1 of the current year to January 1 of
        // TimeUtil.getEndYear(); the chosen string becomes selectTime and is shown with the
        // forex_trade_color_323232 colour.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                selectTime = time;
                timeTextView.setText(time);
                timeTextView.setTextColor(ContextCompat.getColor(TradeCategoryDetailActivity.this, R.color.forex_trade_color_323232));
            }
        }, TimeUtil.getCurrentYear() + "-01-01 00:00", TimeUtil.getEndYear() + "-01-01 00:00"); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * 选择要购买的类型，涨或跌*/
    private void initTradeSelectDialog() {
        // Built lazily; each choice sets tradeType and relabels the type field, then redraws the
        // price band for the new side, ask for 0 and bid for 1.
        tradeTypeDialog = new ForexDialog(this, new ForexDialog.ResultHandler() {
            @Override
            public void handle(int type) {
                //buy(买涨)：“0”  sell(买跌)：“1”
                //涨 = 买  跌 = 卖
                tradeType = type;
                if (type == 0) {
                    selectTypeTextView.setText("买涨");
                } else {
                    selectTypeTextView.setText("买跌");
                }

                if (isRequestSuccess()) {
                    setWaitPriceRange(tradeType, tradeDetailDataBean.data.digits);
                }
            }
        });
    }

    /**
     * 交易请求
     *
     * @param tradeType           0：买涨（买入）   1：买跌（卖出）
     * @param price               交易价格
     */
    private void requestOpenPosition(int tradeType, float price) {
        // Nothing is sent unless the lot field parses above 0. With buy, price 1.10000, digits 5,
        // surplusCount 20 and stopCount 30, tp becomes 1.10020 and sl 1.09970; a count of 0 sends
        // a formatted 0.
        if (getCurrentTradeNum(tradeNumEditText) > 0) {
            GalveTecTools.showProgress(this);
            MyApplication myApp = MyApplication.getApplication();
            postRequest(1018, ApiUrl.MY_BASE_URL + "pubinterface",
                    new Param("user_id", myApp.getDigitalid()),
                    new Param("action", "open_trader"),
                    new Param("mt4_id", Utils.getForexMT4ID(this)),
                    new Param("symbol", symbolQuoteInfo.getSymbol_en()),
                    new Param("cmd", tradeType + ""),
                    new Param("volume", getCurrentTradeNum(tradeNumEditText) + ""),
                    new Param("tp", Utils.formatterFloat(getTpOrSlPrice(tradeType, 1, price, surplusCount), tradeDetailDataBean.data.digits)),
                    new Param("sl", Utils.formatterFloat(getTpOrSlPrice(tradeType, 2, price, stopCount), tradeDetailDataBean.data.digits)),
                    new Param("price_record", price + ""));
        } else {
            alertToast("请设置交易手数");
        }
    }

    /**
     * Sends tag 1019 with the pending price as typed, the cmd chosen by getWaitPriceCmdValue, and
     * stop and take-profit prices offset from that price by the point fields.
     */
    private void requestWaitOpenPosition(int tradeType) {
        GalveTecTools.showProgress(this);
        MyApplication myApp = MyApplication.getApplication();

        String currentTime;
        if ("0".equals(selectTime)) {
            currentTime = "0";
        } else {
            // Expiry is sent as seconds from now: a time picked 20 minutes ahead gives about 1200.
            currentTime = (TimeUtil.dateToLong(selectTime) - System.currentTimeMillis()) / 1000 + "";
        }

        postRequest(1019, ApiUrl.MY_BASE_URL + "pubinterface",
                new Param("user_id", myApp.getDigitalid()),
                new Param("action", "pending_order"),
                new Param("mt4_id", Utils.getForexMT4ID(this)),
                new Param("cmd", getWaitPriceCmdValue() + ""),
                new Param("volume", getCurrentTradeNum(waitTradeNumEditText) + ""),
                new Param("symbol", symbolQuoteInfo.getSymbol_en()),
                new Param("pending_price", priceEditText.getText().toString()),
                new Param("tp", Utils.formatterFloat(getTpOrSlPrice(tradeType, 1,
                        getCurrentTradeNum(priceEditText), Utils.currentCountNum(editStopSurplusNum)), tradeDetailDataBean.data.digits)),
                new Param("sl", Utils.formatterFloat(getTpOrSlPrice(tradeType, 2,
                        getCurrentTradeNum(priceEditText), Utils.currentCountNum(editStopSurplusStopNum)), tradeDetailDataBean.data.digits)),
                new Param("expiration_time", currentTime));
    }

    /**
     * 返回挂单交易的交易类型*/
    private int getWaitPriceCmdValue() {
        // Maps side and price to a cmd value: buy at or above ask plus stops_level points gives 4,
        // at or below ask minus that gives 2; sell uses bid and gives 3 above and 5 below. With
        // ask 1.10000, stops_level 10 and digits 5, 1.10050 gives 4 and 1.09980 gives 2; a price
        // strictly inside the band keeps -1.
        int cmdValue = -1;
        if (tradeType == 0) {
            if (getCurrentTradeNum(priceEditText) >= getRangePrice(1, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level)) {
                cmdValue = 4;
            } else if (getCurrentTradeNum(priceEditText) <= getRangePrice(2, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level)) {
                cmdValue = 2;
            }
        } else {
            if (getCurrentTradeNum(priceEditText) >= getRangePrice(1, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level)) {
                cmdValue = 3;
            } else if (getCurrentTradeNum(priceEditText) <= getRangePrice(2, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level)) {
                cmdValue = 5;
            }
        }

        return cmdValue;
    }

    /**
     * 挂单点击确定校验*/
    private boolean checkData() {
        // Checks run in order and the first failure shows its toast: expiry at least ten minutes
        // ahead unless "0", price filled in, price outside the open band around ask or bid, lots
        // above 0, and each stop or take-profit either 0 or at least stops_level.
        boolean result = false;

        // Parses the label rather than selectTime; the picker callback sets both to the same
        // string.
        if (!"0".equals(selectTime) && TimeUtil.dateToLong(timeTextView.getText().toString()) - System.currentTimeMillis() < TRADE_TIME_MIN) {
            alertToast("挂单时间须晚于当前时间10分钟以上");
        } else if (priceEditText.getText().toString().length() == 0) {
            alertToast("请填写挂单价格");
        } else if (tradeType == 0 && getCurrentTradeNum(priceEditText) > getRangePrice(2, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level)
                && getCurrentTradeNum(priceEditText) < getRangePrice(1, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level)) {
            alertToast("挂单价格无效");
        } else if (tradeType == 1 && getCurrentTradeNum(priceEditText) > getRangePrice(2, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level)
                && getCurrentTradeNum(priceEditText) < getRangePrice(1, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level)) {
            alertToast("挂单价格无效");
        } else if (getCurrentTradeNum(waitTradeNumEditText) == 0) {
            alertToast("请填写交易手数");
        } else if (Utils.currentCountNum(editStopSurplusStopNum) > 0 && Utils.currentCountNum(editStopSurplusStopNum) < tradeDetailDataBean.data.stops_level) {
            alertToast("止损点数设置无效");
        } else if (Utils.currentCountNum(editStopSurplusNum) > 0 && Utils.currentCountNum(editStopSurplusNum) < tradeDetailDataBean.data.stops_level) {
            alertToast("止盈点数设置无效");
        } else {
            result = true;
        }

        return result;
    }

    /**
     * 交易手数编辑框减号或加号*/
    private void setTradeNum(int type, EditText editText) {
        // Minus only steps while the value exceeds one unit, so with unit 0.01 the value 0.02
        // becomes 0.01 and 0.01 stays; plus has no upper limit. The new text fires the field's
        // watcher, which recomputes margin.
        if (isRequestSuccess()) {
            if (type == 1) { //减
                if (tradeNumUnit > 0 && getCurrentTradeNum(editText) > tradeNumUnit) {
                    setEditValue(getCurrentTradeNum(editText) - tradeNumUnit, editText);
                }
            } else {//加
                setEditValue(getCurrentTradeNum(editText) + tradeNumUnit, editText);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the SetStopSurplusActivity result is accepted; its counts feed requestOpenPosition
        // and are sent back to that activity on the next visit.
        if (requestCode == 1001 && resultCode == 1002) {
            stopCount = data.getIntExtra("stop_count", 0);
            String stopCountString;
            if (stopCount > 0) {
                stopCountString = stopCount + "点";
            } else {
                stopCountString = "--";
            }

            surplusCount = data.getIntExtra("surplus_count", 0);
            String surplusCountString;
            if (surplusCount > 0) {
                surplusCountString = surplusCount + "点";
            } else {
                surplusCountString = "--";
            }

            //（止盈点/止损点）格式不变
            String formatString = "(" + surplusCountString + "/" + stopCountString + ")";

            // indexOf finds the take-profit part and lastIndexOf the stop part, so when both
            // strings are equal, as in "(--/--)" or "(15点/15点)", each span still covers its own
            // half.
            int surplusStart = formatString.indexOf(surplusCountString);//止盈的开始位置
            int surplusEnd = surplusStart + surplusCountString.length();//止盈的结束位置

            int stopStart = formatString.lastIndexOf(stopCountString);//止损的开始位置
            int stopEnd = stopStart + stopCountString.length();//止损的结束位置

            //红色文字
            SpannableString ss = new SpannableString(formatString);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forex_up_color_ff4950)), surplusStart, surplusEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            //绿色文字
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.forex_down_color_bc470)), stopStart, stopEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            tradeCountTextView.setText(ss);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops EventBus from calling into a destroyed activity; it matches the
        // register in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onHttpFailure(int tag) {
        // Any failed request, whatever its tag, shows the network error and stops the progress
        // indicator.
        super.onHttpFailure(tag);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);

        // Progress stops before parsing, so a parse error or a failed status never leaves it
        // running.
        GalveTecTools.stopProgress();

        switch (tag) {
            case 1003: //交易详情
                try {
                    tradeDetailDataBean = new Gson().fromJson(jsonResult, TradeDetailDataBean.class);
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                    break;
                }
                // A status of 0 is treated as success; the rate is requested again only until a
                // matching rate quote has set exchangeRateResult.
                if (tradeDetailDataBean.status == 0) {
                    if (!exchangeRateResult) {
                        requestExchangeRate(); //请求汇率
                    }
                    // setResultData writes the lot fields, whose watchers then compute the first
                    // margin, since tradeDetailDataBean is already assigned by this point.
                    setResultData(tradeDetailDataBean);
                } else {
                    alertToast(tradeDetailDataBean.info);
                }
                break;
            case 1018: //交易请求返回
                TradeResultDataBean resultBean;
                try {
                    resultBean = new Gson().fromJson(jsonResult, TradeResultDataBean.class);
                    if (resultBean.status == 0) {
                        // The result dialog is shared with tag 1019 and created once; its dismiss
                        // listener, which posts PublicStringEvent 1006, exists only if this branch
                        // created it.
                        if (dialog == null) {
                            dialog = new ForexDialog(this, 1);
                            dialog.yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    EventBus.getDefault().post(new PublicStringEvent(1006));
                                }
                            });
                        }

                        // Copies the symbol's digits into the result so the dialog can format its
                        // prices.
                        if (isRequestSuccess())
                            resultBean.data.digits = tradeDetailDataBean.data.digits;

                        dialog.show(resultBean);
                    } else {
                        alertToast(resultBean.info);
                    }
                } catch (Exception e) {
                    // A success reply whose data is null also ends here, since the dereference is
                    // inside the try.
                    alertToast(R.string.error_json);
                }
                break;
            case 1019: //挂单交易
                try {
                    TradeDetailWaitDataBean waitDataBean = new Gson().fromJson(jsonResult, TradeDetailWaitDataBean.class);
                    if (waitDataBean.status == 0) {
                        if (dialog == null) {
                            dialog = new ForexDialog(this, 1);
                            dialog.yesButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        if (isRequestSuccess())
                            waitDataBean.data.digits = tradeDetailDataBean.data.digits;

                        dialog.show(waitDataBean);
                    } else {
                        alertToast(waitDataBean.info);
                    }
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                }
                break;
            case 1021: //账户资金
                try {
                    AssetsDataBean assetsDataBean = new Gson().fromJson(jsonResult, AssetsDataBean.class);
                    // The same free margin is shown in both panels.
                    if (assetsDataBean.status == 0) {
                        //设置可用保证金
                        availableMarginTextView.setText(Utils.formatterMoney(assetsDataBean.data.margin_free));
                        waitAvailMarginTextView.setText(Utils.formatterMoney(assetsDataBean.data.margin_free));
                    } else {
                        alertToast(assetsDataBean.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    /**
     * 填写数据*/
    private void setResultData(TradeDetailDataBean tradeDetailDataBean) {
        // Both lot fields start at min_volume, and both hint labels show stops_level as the
        // minimum point distance.
        if (tradeDetailDataBean.data != null) {
            //填写交易手数
            tradeNumUnit = tradeDetailDataBean.data.min_volume;
            setEditValue(tradeNumUnit, tradeNumEditText);
            Selection.setSelection(tradeNumEditText.getText(), tradeNumEditText.getText().toString().length());

            setEditValue(tradeNumUnit, waitTradeNumEditText);
            Selection.setSelection(waitTradeNumEditText.getText(), waitTradeNumEditText.getText().toString().length());

            //填写止盈止损提示信息
            textStopSurplusStopRange.setText(String.format("止损>=%1$d点", tradeDetailDataBean.data.stops_level));
            textStopSurplusRange.setText(String.format("止盈>=%1$d点", tradeDetailDataBean.data.stops_level));
        }
    }

    /**
     * 根据不同的计算类型设置
     * 保留位数*/
    private void setEditValue(float value, EditText editText) {
        // Types 1 and 2 write two decimals and type 3 one, so 0.1 shows as 0.10 or 0.1; type 0,
        // returned when data is missing, writes nothing.
        switch (getMarginType()) {
            case 1: //外汇、点差、定金模式
            case 2: //CFD股票
                editText.setText(String.format("%.2f", value));
                break;
            case 3: //指数和贵金属
                editText.setText(String.format("%.1f", value));
                break;
        }
    }

    /**
     * 接口数据是否请求成功*/
    private boolean isRequestSuccess() {
        // Shows a toast each time it fails, so every gated tap before data arrives gives feedback.
        boolean result = false;
        //返回数据表明请求成功
        if (tradeDetailDataBean != null && tradeDetailDataBean.data != null) {
            result = true;
        } else {
            alertToast("获取数据失败，请重新获取");
        }

        return result;
    }

    /**
     * 判断合约类型是否为CFD类
     *
     * @return true：是   false:不是
     */
    private boolean isCFD() {
        // numeration_type 3 is the same case that calculateMargin sends to setTextViewMargin.
        return tradeDetailDataBean != null
                && tradeDetailDataBean.status == 0
                && tradeDetailDataBean.data.numeration_type == 3;
    }

    /**
     * 计算交易的保证金
     *
     * @param textView 保证金显示控件
     * @param editText 交易手数控件
     */
    private void calculateMargin(TextView textView, EditText editText) {
        // Type 1: lots × contract_size / leverage × percentage / 100, so lots 0.1, contract
        // 100000, leverage 100 and percentage 100 give $100.00. Type 2: lots × margin_initial ×
        // percentage / 100. Type 3 shows buy and sell margins through setTextViewMargin, and 0
        // writes nothing.
        double marginCalc;
        switch (getMarginType()) {
            case 1: //外汇、点差、定金模式
                marginCalc = (getCurrentTradeNum(editText) * tradeDetailDataBean.data.contract_size / tradeDetailDataBean.data.leverage)
                        * tradeDetailDataBean.data.percentage / 100.0;
                textView.setText(String.format("$%.2f", marginCalc));
                break;
            case 2: //CFD股票
                marginCalc = (getCurrentTradeNum(editText) * tradeDetailDataBean.data.margin_initial)
                        * tradeDetailDataBean.data.percentage / 100.0;
                textView.setText(String.format("$%.2f", marginCalc));
                break;
            case 3: //指数和贵金属
                setTextViewMargin(textView, editText);
                break;
        }

    }

    /**
     * 获取保证金计算方式*/
    private int getMarginType() {
        // Returns 0 and shows a toast when data is not loaded or status is not 0; every caller's
        // switch ignores 0.
        if (tradeDetailDataBean != null && tradeDetailDataBean.status == 0 && tradeDetailDataBean.data != null) {
            return tradeDetailDataBean.data.numeration_type;
        } else {
            alertToast("获取数据失败，请重新获取");
            return 0;
        }

    }

    /**
     * 外汇交易汇率请求*/
    private void requestExchangeRate() {
        // A margin currency other than USD is converted with a quote for that currency, requested
        // here through EventBus and picked out by onEvent(QuoteRequestEvent).
        if (tradeDetailDataBean.data != null && !"USD".equals(tradeDetailDataBean.data.margin_cal_currency)) {//美元不必请求汇率
            EventBus.getDefault().post(new PublicStringEvent("get_exchange_rate", tradeDetailDataBean.data.margin_cal_currency));
        }
    }


    /**
     * CFD保证金计算
     *
     * @param askOrBid 卖价格或买价格
     * @param lots     交易手数
     * @return 保证金
     */
    private double marginCalcCFD(float askOrBid, float lots) {
        // lots × contract_size × price / leverage × percentage / 100, or 0 for a non-positive
        // price: 1 lot, contract 100, price 1800, leverage 100 and 100 percent give 1800.
        return askOrBid > 0
                ? (lots * tradeDetailDataBean.data.contract_size * askOrBid
                / tradeDetailDataBean.data.leverage) * tradeDetailDataBean.data.percentage / 100.0 : 0;
    }

    public void onEvent(QuoteRequestEvent event) {
        // The update is posted to baseHandler and skipped unless isResume, so a paused screen
        // ignores quotes.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isResume) {
                    List<SymbolQuoteInfo> infoList = event.getSymbolQuoteInfoList();

                    int size = infoList.size();
                    for (int i = 0; i < size; i++) {
                        SymbolQuoteInfo info = infoList.get(i);
                        if (info != null) {
                            // The activity's own symbol is passed through Utils.getSymbol_en
                            // before comparing; on a match the labels change and the stored ask,
                            // bid and mid are updated for later margin and band calculations.
                            if (info.getSymbol_en().equals(Utils.getSymbol_en(symbolQuoteInfo.getSymbol_en()))) {
                                // Prices are formatted with the digits from the Intent's quote,
                                // not from the 1003 data.
                                downPriceTextView.setText(Utils.formatterFloat(info.getBid(),symbolQuoteInfo.getDigits()));
                                upPriceTextView.setText(Utils.formatterFloat(info.getAsk(),symbolQuoteInfo.getDigits()));

                                symbolQuoteInfo.setAsk(info.getAsk());
                                symbolQuoteInfo.setBid(info.getBid());
                                symbolQuoteInfo.setMid(info.getMid());
                            }

                            // This block runs for every non-null quote in the list, not only the
                            // matching one, refreshing margin for the visible panel and, on the
                            // pending tab, the price band.
                            if (tradeDetailDataBean != null && tradeDetailDataBean.data != null) {
                                //保证金的设置
                                if (rbTradeDetailTrade.isChecked()) {
                                    setTextViewMargin(marginTextView, tradeNumEditText);
                                } else {
                                    // Only the pending branch redraws the band, since the market
                                    // panel has none.
                                    setWaitPriceRange(tradeType, tradeDetailDataBean.data.digits);
                                    setTextViewMargin(waitMarginTextView, waitTradeNumEditText);
                                }

                                //指数和贵金属交盘
                                if (info.getSymbol_en().equals(tradeDetailDataBean.data.margin_cal_currency)) {
                                    exchangeRateResult = true;

                                    exchangeRateUp = info.getAsk();
                                    exchangeRateDown = info.getBid();

                                    if (rbTradeDetailTrade.isChecked()) {
                                        setTextViewMargin(marginTextView, tradeNumEditText);
                                    } else {
                                        setTextViewMargin(waitMarginTextView, waitTradeNumEditText);
                                    }
                                }
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * CFD类保证金显示
     *
     * @param textView 保证金显示控件
     * @param editText 交易手数控件
     */
    private void setTextViewMargin(TextView textView, EditText editText) {
        // Only CFD-type data is handled here; other types leave the label to calculateMargin. With
        // USD, the sell figure uses bid and the buy figure uses ask. Otherwise each figure is
        // divided or multiplied by the rate midpoint according to Utils.selectFormula: margin 1800
        // with rate ask 1.2 and bid 1.0 gives 1636.36 for 1 and 1980.00 for 2; any other result
        // leaves the text unchanged.
        if (isCFD()) {
            float currentTradeNum = getCurrentTradeNum(editText);
            if ("USD".equals(tradeDetailDataBean.data.margin_cal_currency) && currentTradeNum > 0) {
                if (symbolQuoteInfo.getAsk() > 0) {
                    textView.setText(String.format("买跌$%1$.2f/买涨$%2$.2f",
                            marginCalcCFD(symbolQuoteInfo.getBid(), currentTradeNum),
                            marginCalcCFD(symbolQuoteInfo.getAsk(), currentTradeNum)));
                } else {
                    textView.setText("买跌$--/买涨$--");
                }
            } else {
                if (exchangeRateUp > 0 && currentTradeNum > 0) {

                    double price = (exchangeRateUp + exchangeRateDown) / 2;
                    if (Utils.selectFormula(tradeDetailDataBean.data.margin_cal_currency) == 1) {
                        textView.setText(String.format("买跌$%1$.2f/买涨$%2$.2f",
                                marginCalcCFD(symbolQuoteInfo.getBid(), currentTradeNum) / price,
                                marginCalcCFD(symbolQuoteInfo.getAsk(), currentTradeNum) / price));
                    } else if (Utils.selectFormula(tradeDetailDataBean.data.margin_cal_currency) == 2) {
                        textView.setText(String.format("买跌$%1$.2f/买涨$%2$.2f",
                                marginCalcCFD(symbolQuoteInfo.getBid(), currentTradeNum) * price,
                                marginCalcCFD(symbolQuoteInfo.getAsk(), currentTradeNum) * price));
                    }
                } else {
                    textView.setText("买跌$--/买涨$--");
                }
            }
        }
    }

    /**
     * 获取输入交易手数的数量
     *
     * @param editText 交易手数控件
     * @return 交易手数控件数量
     */
    private float getCurrentTradeNum(EditText editText) {
        // An empty or unparsable field counts as 0; the price field is read the same way.
        try {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                return Float.parseFloat(editText.getText().toString());
            }
        } catch (Exception e) {
            return 0.0f;
        }

        return 0.0f;
    }

    /**
     * 交易类型选择，价格加，减号点击
     *
     * @param type 1：减  2：加
     */
    private void tradeTypePriceEditText(int type) {
        // Ignored until firstPriceRange has seeded the price; buy steps around ask and sell around
        // bid.
        if (isFirstPrice) {
            if (tradeType == 0) {
                setPriceEditText(type, symbolQuoteInfo.getAsk());
            } else {
                setPriceEditText(type, symbolQuoteInfo.getBid());
            }
        }
    }

    /**（挂单交易）
     * 设置挂单交易价格范围
     *
     * @param type 1：减  2：加
     */
    private void setPriceEditText(int type, float price) {
        // A price already on or outside the band moves by one point, 10^-digits; a price inside
        // snaps to the band edge on the side of the tap. With ask 1.10000, stops_level 10 and
        // digits 5, plus on 1.10005 gives 1.10010 and the next plus 1.10011.
        if (type == 1) {
            if (isRangePrice(price)) {
                priceEditText.setText(Utils.formatterFloat((float) (getCurrentTradeNum(priceEditText) - 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));
            } else {
                priceEditText.setText(Utils.formatterFloat(getRangePrice(2, price, tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
            }
        } else {
            if (isRangePrice(price)) {
                priceEditText.setText(Utils.formatterFloat((float) (getCurrentTradeNum(priceEditText) + 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));
            } else {
                priceEditText.setText(Utils.formatterFloat(getRangePrice(1, price, tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
            }
        }
    }


    /**
     * 是否设置范围内的价格
     *
     * @param price 当前买入或者卖出的价格
     */
    private boolean isRangePrice(float price) {
        // True when the typed price is on or outside the band price ± stops_level points; an empty
        // field reads as 0 and so counts as outside, below the lower edge.
        return getCurrentTradeNum(priceEditText) <= getRangePrice(2, price, tradeDetailDataBean.data.stops_level)
                || getCurrentTradeNum(priceEditText) >= getRangePrice(1, price, tradeDetailDataBean.data.stops_level);
    }


    /**
     * 挂单交易价格的加减
     *
     * @param type 1：加  2：减
     */
    private void firstPriceRange(int type) {
        // Runs once. Here type 1 is plus and 2 minus, matching getRangePrice, so a field on or
        // outside the band, or empty, gets the band edge plus or minus one point, and a price
        // inside snaps to the edge. Empty field, buy, ask 1.10000, stops_level 10, digits 5, plus:
        // 1.10011.
        if (!isFirstPrice) {
            isFirstPrice = true;
            if (tradeType == 0) { //ask
                if (type == 1) { //加，需要大于ask价格
                    if (isRangePrice(symbolQuoteInfo.getAsk())) {
                        priceEditText.setText(Utils.formatterFloat((float) (getRangePrice(type, symbolQuoteInfo.getAsk(),
                                tradeDetailDataBean.data.stops_level) + 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));

                    } else {
                        priceEditText.setText(Utils.formatterFloat(
                                getRangePrice(1, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
                    }
                } else { //减，需要小于ask价格
                    if (isRangePrice(symbolQuoteInfo.getAsk())) {
                        priceEditText.setText(Utils.formatterFloat((float) (getRangePrice(type, symbolQuoteInfo.getAsk(),
                                tradeDetailDataBean.data.stops_level) - 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));
                    } else {
                        priceEditText.setText(Utils.formatterFloat(
                                getRangePrice(2, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
                    }
                }
            } else { //bid
                if (type == 1) { //加，需要大于bid价格
                    if (isRangePrice(symbolQuoteInfo.getBid())) {
                        priceEditText.setText(Utils.formatterFloat((float) (getRangePrice(type, symbolQuoteInfo.getBid(),
                                tradeDetailDataBean.data.stops_level) + 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));

                    } else {
                        priceEditText.setText(Utils.formatterFloat(
                                getRangePrice(1, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
                    }
                } else { //减，需要小于bid价格
                    if (isRangePrice(symbolQuoteInfo.getBid())) {
                        priceEditText.setText(Utils.formatterFloat((float) (getRangePrice(type, symbolQuoteInfo.getBid(),
                                tradeDetailDataBean.data.stops_level) - 1.0 / Math.pow(10, tradeDetailDataBean.data.digits)), tradeDetailDataBean.data.digits));
                    } else {
                        priceEditText.setText(Utils.formatterFloat(
                                getRangePrice(2, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level), tradeDetailDataBean.data.digits));
                    }
                }
            }
        }
    }

    /**
     * 设置默认的止盈止损点数
     *
     * @param type 0：止损点数  1：止盈点数
     */
    private void firstStopSurplusCount(int type) {
        // Seeds each field once at stops_level × 3 / 2 in integer arithmetic, so 15 gives 22,
        // unless the field already holds at least that.
        if (type == 0) {
            if (!isClickStop) { //止损第一次点击
                isClickStop = true;
                if (Utils.currentCountNum(editStopSurplusStopNum) < tradeDetailDataBean.data.stops_level * 3 / 2) {
                    editStopSurplusStopNum.setText(String.valueOf(tradeDetailDataBean.data.stops_level * 3 / 2));
                }
            }
        } else if (type == 1) {
            if (!isClickSurplus) { //止盈第一次点击
                isClickSurplus = true;
                if (Utils.currentCountNum(editStopSurplusNum) < tradeDetailDataBean.data.stops_level * 3 / 2) {
                    editStopSurplusNum.setText(String.valueOf(tradeDetailDataBean.data.stops_level * 3 / 2));
                }
            }
        }
    }

    /**（挂单交易）
     * 挂单交易最高和最低价格设置*/
    private void setWaitPriceRange(int type, int digits) {
        // Shows the valid pending prices as at most the lower edge or at least the upper edge,
        // around ask for buy and bid for sell.
        if (type == 0) { //buy
            rangePriceTextView.setText(String.format("价格：(<=%1$s 或 >=%2$s)",
                    Utils.formatterFloat(getRangePrice(2, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level), digits),
                    Utils.formatterFloat(getRangePrice(1, symbolQuoteInfo.getAsk(), tradeDetailDataBean.data.stops_level), digits)));

        } else { //sell
            rangePriceTextView.setText(String.format("价格：(<=%1$s 或 >=%2$s)",
                    Utils.formatterFloat(getRangePrice(2, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level), digits),
                    Utils.formatterFloat(getRangePrice(1, symbolQuoteInfo.getBid(), tradeDetailDataBean.data.stops_level), digits)));
        }
    }

    /**
     * 按点数偏移后的价格
     *
     * @param type 1：价格加上点数   2：价格减去点数
     */
    private float getRangePrice(int type, float price, int count) {
        float value;
        // Shifts the price by count points of size 10^-digits: 1.10000 with count 10 and digits 5
        // gives 1.10010 for type 1 and 1.09990 for type 2; the result is rounded to float.
        if (type == 1) {
            value = (float) (price + count / Math.pow(10, tradeDetailDataBean.data.digits));
        } else {
            value = (float) (price - count / Math.pow(10, tradeDetailDataBean.data.digits));
        }

        return value;
    }

    /**
     * 止盈或止损价格
     *
     * @param tradeType 0：buy  1：sell
     * @param priceType 1：止盈价格  2：止损价格
     * @param price     当前价格
     * @param count     点数
     */
    private float getTpOrSlPrice(int tradeType, int priceType, float price, int count) {
        // A count of 0 yields 0. Buy puts take-profit above the price and stop below it; sell
        // reverses both.
        return count == 0 ? 0 : tradeType == 0 ? priceType == 1 ? getRangePrice(1, price, count) : getRangePrice(2, price, count)
                : priceType == 1 ? getRangePrice(2, price, count) : getRangePrice(1, price, count);
    }

    /**
     * 切换线条的显示隐藏
     *
     * @param type 0：市价交易线条显示   1：挂单交易线条显示
     */
    private void initLine(int type) {
        // Shows either the single pending button or the buy and sell pair, and moves the red
        // underline to the chosen tab.
        if (type == 0) {
            orderButton.setVisibility(View.GONE);
            upOrDownLinearLayout.setVisibility(View.VISIBLE);

            textTradeDetailTradeLine.setBackgroundColor(getResources().getColor(R.color.forex_trade_color_ff0000));
            textTradeDetailWaitTradeLine.setBackgroundColor(getResources().getColor(R.color.forex_trade_color_f2f2f2));
        } else {
            orderButton.setVisibility(View.VISIBLE);
            upOrDownLinearLayout.setVisibility(View.GONE);

            textTradeDetailTradeLine.setBackgroundColor(getResources().getColor(R.color.forex_trade_color_f2f2f2));
            textTradeDetailWaitTradeLine.setBackgroundColor(getResources().getColor(R.color.forex_trade_color_ff0000));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape leaves only the chart and its title, with the chart sized to
        // LUtils.getWidthPixels minus 30 dp; portrait restores every part and the height mH. Each
        // branch also posts a ConfigurationChangedEvent for the chart.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(new ConfigurationChangedEvent(0));//修改k线样式
            rlTradeDetailTitle.setVisibility(View.GONE);
            rlTradeDetailLandscapeTitle.setVisibility(View.VISIBLE);
            rlTradeDetail.setVisibility(View.GONE);
            tradeDetailContent.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LUtils.getWidthPixels(this) - LUtils.dip2px(this, 30));
            mLayout.setLayoutParams(params);

        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            EventBus.getDefault().post(new ConfigurationChangedEvent(8));
            rlTradeDetailTitle.setVisibility(View.VISIBLE);
            rlTradeDetailLandscapeTitle.setVisibility(View.GONE);
            rlTradeDetail.setVisibility(View.VISIBLE);
            tradeDetailContent.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, mH);
            mLayout.setLayoutParams(params);

        }
    }

    public void setConfiguration() {
        // Any requested orientation other than landscape, including the unspecified default,
        // switches to landscape full screen and hides the keyboard; only when landscape is already
        // requested does the second branch return to portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Utils.setFullScreen(this);
            Utils.hideSoftInput(this);
        } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Leaving landscape also quits full screen; the keyboard is not touched on this path.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Utils.quitFullScreen(this);
        }
    }


    /**
     * Shared watcher for both lot fields; types 1 and 2 take the same path.
     */
    class EditChangedListener implements TextWatcher {
        private EditText editText = null;
        private TextView textView = null;
        private int type;//1:市价交易  2：挂单交易

        public EditChangedListener(int type, EditText editText, TextView textView) {
            this.type = type;
            this.editText = editText;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the bound field rather than s; both refer to the same text.
            Editable editable = editText.getText();
            int len = editable.toString().trim().length();
            // Resets the selection to its own end, which moves nothing when a cursor is already
            // there and collapses a selected range to its end.
            int selEndIndex = Selection.getSelectionEnd(editable);
            Selection.setSelection(editable, selEndIndex);

            switch (type) {
                case 1:
                case 2:
                    // isRequestSuccess runs first, so before data arrives every change, even to
                    // blank text, shows its toast; margin is computed only for non-blank text with
                    // data loaded.
                    if (isRequestSuccess() && len > 0) {
                        calculateMargin(textView, editText);
                    }
                    break;
            }

        }
    }
}
