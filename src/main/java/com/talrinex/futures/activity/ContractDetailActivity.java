/*
 * Shows one futures contract's quote page, built from an HTTP snapshot, a live quote stream from
 * the TCP client, a candlestick chart fragment and a watch-list toggle. initUtils reads the
 * contract id, name and digit count from intent extras. initView then lays out the chart,
 * subscribes the id through FuturesTcpClient and requests the snapshot under code 3018. The
 * snapshot fills the quote views and stores is_add and preSettlementPrice, which the
 * QuoteRequestEvent handler and setTextValueColor read to compute change figures and up/down
 * colours. Taps add or delete the list entry (codes 1008/1009), open trading or login, or flip
 * orientation, and onConfigurationChanged answers a flip by swapping the portrait and landscape
 * layouts.
 */
package com.talrinex.futures.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.common.KlineUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.MathUtils;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.event.ConfigurationChangedEvent;
import com.talrinex.futures.event.QuoteRequestEvent;
import com.talrinex.futures.fragment.CandleStickCharFragment;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.ContractQuotionDataBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.network.tcp.FuturesTcpClient;
import com.talrinex.futures.network.tcp.SymbolDetailsQuoteInfo;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

/**
 * @ClassName: ContractDetailActivity
 * @Description: 合约详细页面
 */
public class ContractDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback, imgContractDetailsRight, imgContractDetailsLandscapeClose;

    /**
     * Starts as "" but initUtils overwrites it with the "contract_name" extra, which is null if
     * absent. It is shown in both the portrait and landscape titles and passed on to MainActivity.
     */
    private String titleStr = "";
    /**
     * Contract id from the "contract_id" extra. It keys the TCP subscription, the snapshot and the
     * add/delete requests, and every live quote is checked against it before any view is touched.
     */
    private String instrument_id;
    private TextView tvTitle, tvContractDetailsPrice, tvContractDetailsSpread, tvContractDetailsIncrease, tvContractDetailsSellPrice,
            tvContractDetailsBuyPrice, tvContractDetailsPoisition, tvContractDetailsYesterdayPrice, tvContractDetailsEntrustScale,
            tvContractDetailsTotalNum, tvContractDetailsHighPrice, tvContractDetailsLowPrice,
            tvContractDetailsNowNum, tvContractDetailsQuantityRatio, tvContractDetailsAveragePrice, tvContractDetailsOpenPrice,
            tvContractDetailsAdd, tvContractDetailsEntrustDiffer;
    private TextView tvContractDetailsSimulationTrade,tvContractDetailsLandscapeTitle,tvContractDetailsLandscapePrice,tvContractDetailsLandscapeTime;
    private LinearLayout llContractDetailsHeader, llContractDetailsBottom, llContractLandscapeTitle;
    private RelativeLayout rlContractDetailsTitle;
    /**
     * Watch-list flag taken from the snapshot and updated by setData after a successful add or
     * delete. A value of 1 makes the next tap send a delete; any other value sends an add.
     */
    private int is_add;
    private int sendNum;
    /**
     * Reference price string from the snapshot. Until the snapshot arrives it is unset, so the
     * live handler skips its change figures and setTextValueColor has nothing to compare against.
     */
    private String preSettlementPrice;
    private FrameLayout mLayout;
    /**
     * Screen measurements read once in initView. hw[1] is the chart width in portrait at start
     * and, less 30 dp, the chart height in landscape.
     */
    private int[] hw;
    CandleStickCharFragment fragment;
    /**
     * Decimal places for live prices, from the "contract_digits" extra with 3 as the default.
     * Snapshot prices use the response's own precision field instead, so the two sources can
     * differ.
     */
    private int digits;



    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_contract_detail;
    }

    @Override
    protected void initUtils() {
        // Registration is paired with the unregister in onDestroy. onEvent itself drops quotes
        // that arrive while the page is not resumed.
        EventBus.getDefault().register(this);
        instrument_id = getIntent().getStringExtra("contract_id");
        titleStr = getIntent().getStringExtra("contract_name");
        digits = getIntent().getIntExtra("contract_digits",3);

    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContractDetailsPrice = (TextView) findViewById(R.id.tv_contract_details_price);
        tvContractDetailsSpread = (TextView) findViewById(R.id.tv_contract_details_spread);
        tvContractDetailsIncrease = (TextView) findViewById(R.id.tv_contract_details_increase);
        tvContractDetailsSellPrice = (TextView) findViewById(R.id.tv_contract_details_sell_price);
        tvContractDetailsBuyPrice = (TextView) findViewById(R.id.tv_contract_details_buy_price);
        tvContractDetailsPoisition = (TextView) findViewById(R.id.tv_contract_details_poisition);
        tvContractDetailsYesterdayPrice = (TextView) findViewById(R.id.tv_contract_details_yesterday_price);
        tvContractDetailsEntrustScale = (TextView) findViewById(R.id.tv_contract_details_entrust_scale);
        tvContractDetailsTotalNum = (TextView) findViewById(R.id.tv_contract_details_total_num);
        tvContractDetailsHighPrice = (TextView) findViewById(R.id.tv_contract_details_high_price);
        tvContractDetailsEntrustDiffer = (TextView) findViewById(R.id.tv_contract_details_entrust_differ);
        tvContractDetailsNowNum = (TextView) findViewById(R.id.tv_contract_details_now_num);
        tvContractDetailsQuantityRatio = (TextView) findViewById(R.id.tv_contract_details_quantity_ratio);
        tvContractDetailsAveragePrice = (TextView) findViewById(R.id.tv_contract_details_average_price);
        tvContractDetailsOpenPrice = (TextView) findViewById(R.id.tv_contract_details_open_price);
        tvContractDetailsLowPrice = (TextView) findViewById(R.id.tv_contract_details_low_price);
        tvContractDetailsSimulationTrade = (TextView) findViewById(R.id.tv_contract_details_simulation_trade);
        tvContractDetailsAdd = (TextView) findViewById(R.id.tv_contract_details_add);
        rlContractDetailsTitle = (RelativeLayout) findViewById(R.id.rl_contract_details_title);
        imgContractDetailsRight = (ImageView) findViewById(R.id.iv_right);
        llContractLandscapeTitle = (LinearLayout) findViewById(R.id.ll_contract_detail_landscape_title);
        tvContractDetailsLandscapeTitle = (TextView) findViewById(R.id.tv_contract_landscape_title);
        tvContractDetailsLandscapePrice = (TextView) findViewById(R.id.tv_contract_landscape_current_price);
        tvContractDetailsLandscapeTime = (TextView) findViewById(R.id.tv_contract_landscape_current_time);
        imgContractDetailsLandscapeClose = (ImageView) findViewById(R.id.tv_contract_landscape_right);
        llContractDetailsHeader = (LinearLayout) findViewById(R.id.ll_contract_details_header);
        llContractDetailsBottom = (LinearLayout) findViewById(R.id.ll_contract_details_bottom);
        mLayout = (FrameLayout) findViewById(R.id.framelayout_chart_content);
        imgContractDetailsRight.setVisibility(View.VISIBLE);
        imgContractDetailsRight.setImageResource(R.drawable.qh_screen_vertical);
        tvTitle.setText(titleStr);
        tvContractDetailsLandscapeTitle.setText(titleStr);
        hw = Utils.getScreenHightAndWidth(this);
        //加载行情
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(hw[1], ViewGroup.LayoutParams.MATCH_PARENT);
        // The chart container starts hw[1] wide and full height. onConfigurationChanged replaces
        // these params on every rotation.
        mLayout.setLayoutParams(layoutParams);
        // The chart fragment receives the same id and digit count as the header, so both show the
        // same contract.
        fragment = CandleStickCharFragment.newInstance(instrument_id, 0, digits);
        getSupportFragmentManager().beginTransaction().add(R.id.framelayout_chart_content, fragment).commit();


        // Live quotes are subscribed only for a non-empty id, sent as a one-element array.
        if (!TextUtils.isEmpty(instrument_id)) {
            String[] mInstruments = new String[1];
            mInstruments[0] = instrument_id;
            FuturesTcpClient.getInstance().sendMessage(mInstruments, 1);   //订阅行情
        }
        // The snapshot is requested after the subscription. Live quotes that arrive before it
        // still update prices, but they skip the change figures because preSettlementPrice is not
        // yet set.
        getContractQuo(instrument_id);
    }

    @Override
    protected void initListener() {
        // Each listener wraps this activity through DotOnclickListener, so all five views land in
        // the single onClick switch.
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imgContractDetailsRight.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imgContractDetailsLandscapeClose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvContractDetailsSimulationTrade.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvContractDetailsAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

    }

    /**
     * Requests the one-off quote snapshot under code 3018 with the contract id and current user
     * id. The progress shown here is stopped in onHttpSuccess or onHttpFailure. An empty id
     * returns before any progress is shown.
     */
    private void getContractQuo(String instrument_id) {
        if (TextUtils.isEmpty(instrument_id)) return;
        GalveTecTools.showProgress(this);
        postRequest(3018, ApiUrl.REAL_URL + "hq/getQuotion",
                new Param("id", instrument_id),
                new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
    }

    /**
     * Adds the contract to the user's list under code 1008. It returns silently, without progress,
     * when either the id or the user id is empty, so the login check in onClick is not the only
     * guard.
     */
    private void requestAdd(String id) {
        if (TextUtils.isEmpty(id)) return;
        if (TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId())) return;
        GalveTecTools.showProgress(this);
        postRequest(1008, ApiUrl.MY_BASE_URL + "add_instrument", new Param("user_id", FuturesUserInfo.getInstance().getUserId()), new Param("instrument_id",id));

    }

    /**
     * Mirror of requestAdd that calls del_instrument under code 1009. setData tells the two
     * replies apart by this code.
     */
    private void requestDel(String id) {
        if (TextUtils.isEmpty(id)) return;
        if (TextUtils.isEmpty(FuturesUserInfo.getInstance().getUserId())) return;
        GalveTecTools.showProgress(this);
        postRequest(1009, ApiUrl.MY_BASE_URL + "del_instrument", new Param("user_id", FuturesUserInfo.getInstance().getUserId()), new Param("instrument_id",id));

    }

    /**
     * Handles TCP quotes by posting the work to baseHandler, so the view updates run there rather
     * than on the posting thread. Every exception inside is swallowed, so a malformed quote leaves
     * the views as they were.
     */
    public void onEvent(final QuoteRequestEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                // Quotes received while the page is not resumed are dropped, not queued. The first
                // quote after resuming refreshes the views.
                if (!isResume) return;
                if (event == null) return;
                if (event.getSymbolDetailsQuoteInfo() == null) return;
                try {
                    SymbolDetailsQuoteInfo result = event.getSymbolDetailsQuoteInfo();
                    // Quotes for any other ID are ignored.
                    if (result.ID.equals(instrument_id)) {
                        tvContractDetailsLandscapeTime.setText(String.format("时间 %s", result.TMO));
                        tvContractDetailsPrice.setText(KlineUtils.getFormatterFloat(result.ZXJ, digits));
                        tvContractDetailsLandscapePrice.setText(KlineUtils.getFormatterFloat(result.ZXJ, digits));

                        // Change figures need the stored reference price. For example, a reference
                        // of "3500" with ZXJ 3535 gives zdf 35 and increases 35 / 3500 * 100 =
                        // 1.0, shown as the percentage, while spreads 35 is shown as the absolute
                        // change.
                        if (!TextUtils.isEmpty(preSettlementPrice)) {
                            double zdf = result.ZXJ - CValueConvert.CDouble.parseDouble(preSettlementPrice);
                            double increases = zdf / CValueConvert.CDouble.parseDouble(preSettlementPrice) * 100;
                            tvContractDetailsSpread.setText(MathUtils.round(increases, 2) + "%");
                            // The absolute change is recomputed in float rather than reusing zdf,
                            // then rounded to two places.
                            float spreads = result.ZXJ - CValueConvert.CFloat.parseFloat(preSettlementPrice);
                            tvContractDetailsIncrease.setText(String.valueOf(MathUtils.round(spreads, 2)));
                            // One colour, chosen from the percentage string through
                            // getValueTextColor, is applied to both price views and both change
                            // views.
                            int colorID = GalveTecTools.getValueTextColor(String.valueOf(increases));
                            tvContractDetailsLandscapePrice.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, colorID));
                            tvContractDetailsPrice.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, colorID));
                            tvContractDetailsSpread.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, colorID));
                            tvContractDetailsIncrease.setTextColor(ContextCompat.getColor(ContractDetailActivity.this, colorID));
                        }

                        tvContractDetailsSellPrice.setText(String.format("卖出 %s", KlineUtils.getFormatterFloat(result.AP1, digits)));
                        tvContractDetailsBuyPrice.setText(String.format("买入 %s", KlineUtils.getFormatterFloat(result.BP1, digits)));
                        tvContractDetailsPoisition.setText(String.format("持仓 %s", GalveTecTools.setTextContent(result.CC)));
                        // Five levels each of BV and AV are summed, and the ratio is (BV - AV) /
                        // (BV + AV). For example, BV 30 and AV 10 give 20 / 40 = 0.5, which prints
                        // as 50.00 followed by %.
                        int BV = result.BV1 + result.BV2 + result.BV3 + result.BV4 + result.BV5;
                        int AV = result.AV1 + result.AV2 + result.AV3 + result.AV4 + result.AV5;
                        int sum = BV + AV;
                        // A zero total would divide by zero, so "--" is shown instead.
                        if (sum > 0) {
                            float entrustScale = (BV - AV) * 1.f / sum;
                            // %S prints the "%" argument as is; upper-casing changes nothing for
                            // that character.
                            tvContractDetailsEntrustScale.setText(String.format("委比 %.2f%S", entrustScale * 100, "%"));
                        } else {
                            tvContractDetailsEntrustScale.setText("委比 --");
                        }
                        tvContractDetailsTotalNum.setText(String.format("总量 %s", result.CJL));
                        tvContractDetailsHighPrice.setText(String.format("最高 %s", KlineUtils.getFormatterFloat(result.ZGJ, digits)));
                        // The difference reuses the same sums and prints as a plain integer.
                        tvContractDetailsEntrustDiffer.setText(String.format("委差 %d", BV - AV));
                        tvContractDetailsLowPrice.setText(String.format("最低 %s", KlineUtils.getFormatterFloat(result.ZDJ, digits)));
                        // Colouring re-reads each view's just-set text and wraps it in a span, so
                        // these calls must come after the setText calls above.
                        setTextValueColor(result.AP1, tvContractDetailsSellPrice, tvContractDetailsSellPrice.getText().toString());
                        setTextValueColor(result.BP1, tvContractDetailsBuyPrice, tvContractDetailsBuyPrice.getText().toString());
                        setTextValueColor(result.ZGJ, tvContractDetailsHighPrice, tvContractDetailsHighPrice.getText().toString());
                        setTextValueColor(result.ZDJ, tvContractDetailsLowPrice, tvContractDetailsLowPrice.getText().toString());
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback:
                finish();
                break;
            // The portrait header button and the landscape close button both toggle orientation
            // through setConfiguration.
            case R.id.iv_right:
            case R.id.tv_contract_landscape_right:
                setConfiguration();
                break;
            case R.id.tv_contract_details_simulation_trade:       //模拟交易
                // Opens MainActivity with the contract's name, its id and go_home_show set to 1.
                Intent mIntent = new Intent(this, MainActivity.class);
                mIntent.putExtra("go_home_show",1);
                mIntent.putExtra("instrument_name",titleStr);
                mIntent.putExtra("instrument_id",instrument_id);
                startActivity(mIntent);
                break;
            case R.id.tv_contract_details_add:
                // Users who are not logged in go to LoginActivity. Otherwise is_add chooses delete
                // for 1 and add for anything else. The flag and label change only once setData
                // sees a successful reply.
                if (FuturesUserInfo.getInstance().isLogin()) {
                    if(is_add==1){
                        requestDel(instrument_id);
                    }else{
                        requestAdd(instrument_id);
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Any failed request shows the no-network toast and stops the progress started by the
        // request methods.
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        // Add and delete replies share setData, which tells them apart by code.
        if (requestCode == 1008
                ||requestCode == 1009) {
            setData(result, requestCode);
        } else if (requestCode == 3018) {
            try {
                Gson mGson = new Gson();
                ContractQuotionDataBean mContractQuotationDataBean = mGson.fromJson(result, ContractQuotionDataBean.class);
                // Only status 0 with non-null data fills the views; other statuses toast the
                // reply's info. A null bean, as Gson returns for an empty body, throws inside the
                // try and is only printed.
                if (mContractQuotationDataBean.status == 0 && mContractQuotationDataBean.data != null) {
                    // Storing is_add here is what makes the add/delete toggle pick the right
                    // request.
                    is_add = mContractQuotationDataBean.data.is_add;
                    if(mContractQuotationDataBean.data.is_add==1){
                        tvContractDetailsAdd.setText("—自选");
                    }else{
                        tvContractDetailsAdd.setText("+自选");
                    }
                    // preSettlementPrice must be stored before the setTextValueColor calls below,
                    // which use it as their reference.
                    preSettlementPrice = mContractQuotationDataBean.data.preSettlementPrice;
                    // Snapshot values are parsed from strings and formatted with data.precision,
                    // not with the intent's digits.
                    tvContractDetailsPrice.setText(KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.nowPrice),mContractQuotationDataBean.data.precision));
                    tvContractDetailsSpread.setText(mContractQuotationDataBean.data.zdfPercent);
                    tvContractDetailsIncrease.setText(mContractQuotationDataBean.data.zdf);
                    // Colour here comes from the zdf string, whereas live updates choose it from
                    // the computed percentage.
                    int colorID = GalveTecTools.getValueTextColor(mContractQuotationDataBean.data.zdf);
                    tvContractDetailsPrice.setTextColor(ContextCompat.getColor(this, colorID));
                    tvContractDetailsSpread.setTextColor(ContextCompat.getColor(this, colorID));
                    tvContractDetailsIncrease.setTextColor(ContextCompat.getColor(this, colorID));

                    tvContractDetailsSellPrice.setText(String.format("卖出 %s",KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.sellPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsBuyPrice.setText(String.format("买入 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.buyPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsPoisition.setText(String.format("持仓 %s", mContractQuotationDataBean.data.position));
                    tvContractDetailsYesterdayPrice.setText(String.format("昨结 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.preSettlementPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsEntrustScale.setText(String.format("委比 %s", mContractQuotationDataBean.data.entrustDiffPercent));
                    tvContractDetailsTotalNum.setText(String.format("总量 %s", mContractQuotationDataBean.data.totalVolume));
                    tvContractDetailsHighPrice.setText(String.format("最高 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.highestPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsEntrustDiffer.setText(String.format("委差 %s", mContractQuotationDataBean.data.entrustDiff));
                    tvContractDetailsNowNum.setText(String.format("涨停 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.upperLimitPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsQuantityRatio.setText(String.format("跌停 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.lowerLimitPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsAveragePrice.setText(String.format("昨收 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.preClosePrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsOpenPrice.setText(String.format("开盘 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.openPrice),mContractQuotationDataBean.data.precision)));
                    tvContractDetailsLowPrice.setText(String.format("最低 %s", KlineUtils.getFormatterFloat(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.lowestPrice),mContractQuotationDataBean.data.precision)));

                    // Six price views get their value part coloured against the reference price.
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.sellPrice), tvContractDetailsSellPrice, tvContractDetailsSellPrice.getText().toString());
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.buyPrice), tvContractDetailsBuyPrice, tvContractDetailsBuyPrice.getText().toString());
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.highestPrice), tvContractDetailsHighPrice, tvContractDetailsHighPrice.getText().toString());
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.lowestPrice), tvContractDetailsLowPrice, tvContractDetailsLowPrice.getText().toString());
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.upperLimitPrice), tvContractDetailsNowNum, tvContractDetailsNowNum.getText().toString());
                    setTextValueColor(CValueConvert.CFloat.parseFloat(mContractQuotationDataBean.data.lowerLimitPrice), tvContractDetailsQuantityRatio, tvContractDetailsQuantityRatio.getText().toString());

                } else {
                    alertToast(mContractQuotationDataBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recolours the value part of a label-prefixed text by comparing currentPrice with the stored
     * reference. A higher price picks qh_title_bar_background, a lower one qh_color_00c277, and an
     * equal one keeps qh_text_color_333333. The span starts at index 2, past the two-character
     * label, so a text of length 7 is coloured over 2..7. Any exception, including text shorter
     * than 2 characters, leaves the view unchanged.
     */
    private void setTextValueColor(float currentPrice, TextView colorTextView, String decimals) {
        try {
            float preBid = CValueConvert.CFloat.parseFloat(preSettlementPrice);
            // A zero or negative reference gives no colouring, leaving the plain text set by the
            // caller.
            if(preBid <= 0) return;
            int colorRes = R.color.qh_text_color_333333;
            if(currentPrice>preBid){
                colorRes = R.color.qh_title_bar_background;
            }else if(currentPrice<preBid) {
                colorRes = R.color.qh_color_00c277;
            }
            SpannableString mSpannableString = new SpannableString(decimals);
            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, colorRes));
            // SPAN_EXCLUSIVE_INCLUSIVE lets text appended at the end take the colour, while text
            // inserted at the start does not.
            mSpannableString.setSpan(mForegroundColorSpan, 2, decimals.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            colorTextView.setText(mSpannableString);
        } catch (Exception e) {

        }
    }


    /**
     * Parses the add/delete reply and always toasts its info. On status 0 it sets is_add and the
     * button label to match the request that succeeded. Any other status leaves both unchanged, so
     * the next tap repeats the same action.
     */
    private void setData(String result, int requestCode) {
        try {
            Gson mGson = new Gson();
            BaseResultBean mBaseResultBean = mGson.fromJson(result, BaseResultBean.class);
            alertToast(mBaseResultBean.info);
            if (mBaseResultBean.status == 0 ) {
                if (requestCode == 1008) {
                    is_add =1;
                    tvContractDetailsAdd.setText("—自选");
                }else{
                    is_add =0;
                    tvContractDetailsAdd.setText("+自选");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)//横屏
        {
            // Landscape posts the event with value 0 and hides the portrait title, header and
            // bottom bar. It shows the landscape title and sizes the chart full width with a
            // height of hw[1] less 30 dp converted to pixels.
            EventBus.getDefault().post(new ConfigurationChangedEvent(0));
            rlContractDetailsTitle.setVisibility(View.GONE);
            llContractLandscapeTitle.setVisibility(View.VISIBLE);
            llContractDetailsHeader.setVisibility(View.GONE);
            llContractDetailsBottom.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, hw[1] - Utils.dip2px(this, 30));
            mLayout.setLayoutParams(layoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)//竖屏改变
        {
            // Portrait reverses this with event value 8. The chart then fills its parent in both
            // directions instead of keeping the hw[1] width used at start.
            EventBus.getDefault().post(new ConfigurationChangedEvent(8));
            rlContractDetailsTitle.setVisibility(View.VISIBLE);
            llContractLandscapeTitle.setVisibility(View.GONE);
            llContractDetailsHeader.setVisibility(View.VISIBLE);
            llContractDetailsBottom.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLayout.setLayoutParams(layoutParams);

        }
    }


    //改变屏幕
    public void setConfiguration() {
        // Toggles on the requested orientation, not the current one. Any request other than
        // landscape switches to landscape in full screen with the soft keyboard hidden. When the
        // request is already landscape, the second test always passes, and portrait is requested
        // with full screen turned off.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)//横屏
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Utils.setFullScreen(this);
            GalveTecTools.hideSoftInput(this);
        } else if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏改变
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Utils.quitFullScreen(this);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initUtils. Without it the bus would keep a
        // reference to this destroyed activity and keep delivering quotes to it.
        EventBus.getDefault().unregister(this);
    }

}
