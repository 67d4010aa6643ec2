/*
 * Shows one forex order, either an open position or a waiting order, and lets the user act on it.
 * initUtils reads an integer type and one data bean from the launching intent. initView and
 * initData then build a detail panel, a bottom action bar and a candlestick chart fragment for
 * that branch; later methods check the same type to know which of their fields exist. While the
 * activity is started it is registered on EventBus, and quote events update the current price
 * live. For a position they also recompute profit. Buttons start a stop-loss/take-profit edit
 * screen, or post close or delete requests whose replies arrive in onHttpSuccess, and a rotate
 * control toggles between portrait and a landscape full-chart layout.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.TimeUtil;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.event.ConfigurationChangedEvent;
import com.galvetec.forex.event.OrderUpdateEvent;
import com.galvetec.forex.fragment.CandleStickCharFragment;
import com.galvetec.forex.model.ForexPositionDataBean;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.model.WaitingOrderDataBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 持仓详情
 */

public class ForexPositionDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set only when type is 2002; it is updated in place by quote events and by the
     * stop-loss/take-profit result, so later reads see the latest prices and profit.
     */
    private ForexPositionDataBean.DataBean positionData;
    /**
     * Set only when type is not 2002. Exactly one of these two beans is used for the life of the
     * screen.
     */
    private WaitingOrderDataBean.DataBean waitOrderData;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_forex_title_one)
    TextView tvForexTitleOne;
    @Bind(R.id.tv_forex_title_two)
    TextView tvForexTitleTwo;
    @Bind(R.id.ll_forex_title)
    LinearLayout llForexTitle;
    @Bind(R.id.tv_trade_detail_right)
    ImageView tvTradeDetailRight;
    @Bind(R.id.tv_forex_landscape_title)
    TextView tvForexLandscapeTitle;
    @Bind(R.id.tv_forex_landscape_right)
    ImageView tvForexLandscapeRight;
    /**
     * Chart fragment made in initData for the order's symbol and added into chart_content.
     */
    Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    /**
     * Views from the activity layout or from the inflated detail panel. Only the group matching
     * type is ever looked up, so the others stay null.
     */
    private LinearLayout waitingBottomLinearLayout, llPositionDetailOverBottom, goneLinearLayout;
    private Button deleteWaitButton, btnPositionDetailSell, changeTpButton;
    private TextView nowPriceWaitTextView, orderNumWaitTextView, typeWaitTextView, priceWaitTextView,
            volumeWaitTextView, slPriceWaitTextView, tpPriceWaitTextView, timeOpenWaitTTextView, timeEndTTextView;
    private TextView profitTextView, orderLossTextView, storageFeeTextView, volumeTextView,
            handlingChargeTextView, buyPriceTextView, nowPriceTextView,
            orderNumTextView, typeTextView, slPriceTextView, tpPriceTextView,
            timeOpenTextView, marginTextView;
    private ForexDialog forexDialog;
    @Bind(R.id.rl_trade_detail_title)
    RelativeLayout rlTradeDetailTitle;
    @Bind(R.id.rl_trade_detail_landscape_title)
    RelativeLayout rlTradeDetailLandscapeTitle;
    @Bind(R.id.chart_content)
    FrameLayout mLayout;
    @Bind(R.id.framelayout_position_content)
    FrameLayout contentLayout;
    /**
     * Branch selector read from the intent extra position_waiting_type. It defaults to 0, which
     * takes the waiting-order path, and 2002 takes the position path.
     */
    private int type = 0;
    private ImageView arrowsImageView;
    /**
     * True while the extra rows in goneLinearLayout are expanded; it flips on every arrow click.
     */
    private boolean clickArrows = false;
    /**
     * Portrait chart height in pixels, computed once in initData and reused when returning to
     * portrait.
     */
    private int mH;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_position_detail;
    }

    @Override
    protected void initUtils() {
        // initView and initData read type and the bean chosen here, so this must run before them.
        // The bean for the other branch is never read.
        Intent intent = getIntent();
        type = intent.getIntExtra("position_waiting_type", 0);
        if (type == 2002) {
            positionData = (ForexPositionDataBean.DataBean) intent.getSerializableExtra("position_data");
        } else {
            waitOrderData = (WaitingOrderDataBean.DataBean) intent.getSerializableExtra("waiting_order_data");
        }
    }

    /**
     * Unregistering in onStop, paired with registering in onStart, means quote events reach
     * onEvent only while the activity is started.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Position path: it reveals the position bottom bar and inflates the position detail panel
        // into contentLayout, then fills it from positionData.
        if (type == 2002) {
            llPositionDetailOverBottom = (LinearLayout) findViewById(R.id.ll_position_detail_over_bottom);
            llPositionDetailOverBottom.setVisibility(View.VISIBLE);
            changeTpButton = (Button) findViewById(R.id.btn_position_detail_change_tp);
            btnPositionDetailSell = (Button) findViewById(R.id.btn_position_detail_sell);
            View finishOrderView = inflater.inflate(R.layout.forex_position_detail_over_detail, null);
            profitTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_profit);
            orderLossTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_order_loss);
            storageFeeTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_storage_fee);
            handlingChargeTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_handling_charge);
            orderNumTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_order);
            typeTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_type);
            buyPriceTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_buy);
            nowPriceTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_now);
            volumeTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_volume);
            marginTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_margin);
            slPriceTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_sl);
            tpPriceTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_tp);
            timeOpenTextView = (TextView) finishOrderView.findViewById(R.id.text_position_detail_over_time);
            goneLinearLayout = (LinearLayout) finishOrderView.findViewById(R.id.ll_position_detail_over_gone);
            arrowsImageView = (ImageView) finishOrderView.findViewById(R.id.image_position_detail_over_arrows);
            contentLayout.addView(finishOrderView);
            // The profit view is given the total of profit, commission and swaps, while the order
            // loss view below shows profit alone. upDateTextView keeps the same split when quotes
            // change.
            Utils.textViewColor(this, positionData.profit + positionData.commission + positionData.swaps, profitTextView);
            orderLossTextView.setText(Utils.formatterMoney(positionData.profit));
            storageFeeTextView.setText(Utils.formatterMoney(positionData.swaps));
            handlingChargeTextView.setText(Utils.formatterMoney(positionData.commission));
            orderNumTextView.setText(positionData.ticket);
            // cmd 0 gets the buy-up label and cmd 1 the buy-down label; any other cmd leaves the
            // view's layout text.
            if (positionData.cmd == 0) {
                typeTextView.setText("买涨");
            } else if (positionData.cmd == 1) {
                typeTextView.setText("买跌");
            }
            buyPriceTextView.setText(Utils.formatterFloat(positionData.open_price, positionData.digits));
            nowPriceTextView.setText(Utils.formatterFloat(positionData.now_price, positionData.digits));
            volumeTextView.setText(positionData.volume + "");
            marginTextView.setText(Utils.formatterMoney(positionData.margin));
            setTpOrSlTextView(positionData.sl, positionData.digits, slPriceTextView);
            setTpOrSlTextView(positionData.tp, positionData.digits, tpPriceTextView);
            timeOpenTextView.setText(positionData.open_time);
        } else {
            waitingBottomLinearLayout = (LinearLayout) findViewById(R.id.ll_position_detail_waiting_bottom);
            waitingBottomLinearLayout.setVisibility(View.VISIBLE);
            nowPriceWaitTextView = (TextView) findViewById(R.id.text_position_detail_waiting_now_price);
            deleteWaitButton = (Button) findViewById(R.id.btn_position_detail_waiting_delete);
            View waitingOrderView = inflater.inflate(R.layout.forex_position_detail_waiting, null);
            orderNumWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_order);
            typeWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_type);
            priceWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_price);
            volumeWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_volume);
            slPriceWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_sl);
            tpPriceWaitTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_sp);
            timeOpenWaitTTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_open);
            timeEndTTextView = (TextView) waitingOrderView.findViewById(R.id.text_position_detail_waiting_end);
            contentLayout.addView(waitingOrderView);
            orderNumWaitTextView.setText(waitOrderData.ticket);
            // The waiting-order side uses cmd 2 or 4 for the buy-up label and 3 or 5 for buy-down;
            // onEvent uses the same grouping to pick ask or bid.
            if (waitOrderData.cmd == 2 || waitOrderData.cmd == 4) {
                typeWaitTextView.setText("买涨");
            } else if (waitOrderData.cmd == 3 || waitOrderData.cmd == 5) {
                typeWaitTextView.setText("买跌");

            }
            volumeWaitTextView.setText(waitOrderData.volume);
            priceWaitTextView.setText(Utils.formatterFloat(waitOrderData.open_price, waitOrderData.digits));
            setTpOrSlTextView(waitOrderData.sl, waitOrderData.digits, slPriceWaitTextView);
            setTpOrSlTextView(waitOrderData.tp, waitOrderData.digits, tpPriceWaitTextView);
            timeOpenWaitTTextView.setText(waitOrderData.open_time);
            // An expiration of 0 is shown as "--"; any other value is formatted by
            // TimeUtil.formatData.
            if (waitOrderData.expiration == 0) {
                timeEndTTextView.setText("--");
            } else {
                timeEndTTextView.setText(TimeUtil.formatData(waitOrderData.expiration));
            }
            nowPriceWaitTextView.setText(Utils.formatterFloat(waitOrderData.market_price, waitOrderData.digits));
        }
        // initData also relies on the views fetched above and on the bean matching type.
        initData();
    }

    /**
     * A price above zero is formatted with the symbol's digits. Zero or a negative value shows the
     * not-set label in the highlight colour; that colour stays until onActivityResult sets a new
     * value and restores the normal colour.
     */
    private void setTpOrSlTextView(float price, int bits, TextView textView) {
        if (price > 0) {
            textView.setText(Utils.formatterFloat(price, bits));
        } else {
            textView.setText("未设置");
            textView.setTextColor(getResources().getColor(R.color.forex_up_color_ff4950));
        }
    }

    /**
     * Fills both the portrait and the landscape title bars from the same bean and creates the
     * chart for its symbol.
     */
    private void initData() {
        if (type == 2002) {
            tvForexTitleTwo.setText(positionData.symbol);
            tvForexTitleOne.setText(positionData.symbol_cn);
            tvForexLandscapeTitle.setText(positionData.symbol_cn);
            fragment = CandleStickCharFragment.newInstance(positionData.symbol, 0);
        } else {
            tvForexTitleTwo.setText(waitOrderData.symbol);
            tvForexTitleOne.setText(waitOrderData.symbol_cn);
            tvForexLandscapeTitle.setText(waitOrderData.symbol_cn);
            fragment = CandleStickCharFragment.newInstance(waitOrderData.symbol, 0);
        }
        // Chart height: 240 of every 640 dp of the screen's height, converted through dip2px. mH
        // is kept so portrait mode can restore this height.
        int[] hw = Utils.getScreenHightAndWidth(this);
        // Worked example: if px2dip gives a height of 1280 dp, then 1280 * 240 / 640.0 = 480.0,
        // which is cast to 480 dp and converted back to pixels by dip2px. The result is stored in
        // mH.
        mH = (int) (Utils.px2dip(this, hw[0]) * 240 / 640.0);
        mH = Utils.dip2px(this, mH);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mH);
        mLayout.setLayoutParams(params);
        // The fragment is attached only after mLayout has its height, and it goes into the
        // chart_content container that mLayout is bound to.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.chart_content, fragment).commit();
    }

    @Override
    protected void initListener() {
        // Only the controls of the built branch are wired; the other branch's buttons were never
        // looked up. The three title-bar controls are wired by the view binder instead.
        if (type == 2002) {
            changeTpButton.setOnClickListener(this);
            btnPositionDetailSell.setOnClickListener(this);
            arrowsImageView.setOnClickListener(this);
        } else {
            deleteWaitButton.setOnClickListener(this);
        }
    }

    @OnClick({R.id.img_callback, R.id.tv_forex_landscape_right, R.id.tv_trade_detail_right})
    @Override
    public void onClick(View view) {
        // One switch serves both the binder's clicks and the buttons wired in initListener, so
        // every id handled here must belong to a view given this listener.
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_position_detail_change_tp:
                // Request code 3002 must match the check in onActivityResult, which reads the new
                // values back.
                Intent intent = new Intent(ForexPositionDetailActivity.this, ModifyStopSurplusActivity.class);
                intent.putExtra("forex_position_data", positionData);
                startActivityForResult(intent, 3002);
                break;
            case R.id.btn_position_detail_sell:
                // The dialog is kept in forexDialog so onEvent can refresh its price and profit
                // lines while it is showing.
                forexDialog = new ForexDialog(ForexPositionDetailActivity.this, 2);
                forexDialog.show(positionData);
                forexDialog.tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positionData != null) {
                            GalveTecTools.showProgress(ForexPositionDetailActivity.this);
                            MyApplication myApp = MyApplication.getApplication();
                            // Request tag 1027 routes the reply to the close branch of
                            // onHttpSuccess. The price sent is the latest now_price, which quote
                            // events keep updating. The dialog is dismissed whether or not a
                            // request was sent.
                            postRequest(1027, ApiUrl.MY_BASE_URL + "pubinterface", new Param("action", "close_trader"), new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)), new Param("user_id", myApp.getDigitalid()),
                                    new Param("ticket", positionData.ticket), new Param("price_record", positionData.now_price + ""));
                        }
                        forexDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_position_detail_waiting_delete:
                if (waitOrderData != null) {
                    GalveTecTools.showProgress(ForexPositionDetailActivity.this);
                    MyApplication myApp = MyApplication.getApplication();
                    // Tag 1026 routes the reply to the delete branch of onHttpSuccess. Progress
                    // shown here is stopped by either onHttpSuccess or onHttpFailure.
                    postRequest(1026, ApiUrl.MY_BASE_URL + "pubinterface",
                            new Param("action", "pending_delete"),
                            new Param("mt4_id", Utils.getForexMT4ID(MyApplication.mContext)),
                            new Param("user_id", myApp.getDigitalid()),
                            new Param("ticket", waitOrderData.ticket)
                    );
                }
                break;
            case R.id.image_position_detail_over_arrows:
                // It toggles the hidden rows and swaps the arrow image to match; clickArrows holds
                // the current state.
                if (!clickArrows) {
                    goneLinearLayout.setVisibility(View.VISIBLE);
                    clickArrows = true;
                    arrowsImageView.setImageResource(R.drawable.forex_up_arrows);
                } else {
                    goneLinearLayout.setVisibility(View.GONE);
                    clickArrows = false;
                    arrowsImageView.setImageResource(R.drawable.forex_down_arrows);
                }
                break;
            // Both rotate controls (portrait and landscape title bars) call the same toggle.
            case R.id.tv_forex_landscape_right:
            case R.id.tv_trade_detail_right:
                setConfiguration();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 4000 result from the 3002 request is applied. A returned value of "0" leaves that
        // field as it was; any other string is shown, switched back to the normal text colour, and
        // parsed into positionData so later quotes and the close dialog use it.
        if (requestCode == 3002 && resultCode == 4000) {
            String tpPriceString = data.getStringExtra("tp_price");
            String slPriceString = data.getStringExtra("sl_price");
            if (!"0".equals(tpPriceString)) {
                tpPriceTextView.setText(tpPriceString);
                tpPriceTextView.setTextColor(getResources().getColor(R.color.forex_trade_color_323232));
                positionData.tp = Float.parseFloat(tpPriceString);
            }
            if (!"0".equals(slPriceString)) {
                slPriceTextView.setText(slPriceString);
                slPriceTextView.setTextColor(getResources().getColor(R.color.forex_trade_color_323232));
                positionData.sl = Float.parseFloat(slPriceString);
            }
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // Any failed request gets the no-network toast, and the progress started before posting is
        // stopped.
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        // The progress indicator is stopped before parsing, so it also closes when the JSON is
        // bad.
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1027:
            case 1026:
                try {
                    BaseResultBean resultBean = new Gson().fromJson(jsonResult, BaseResultBean.class);
                    // Status 0 posts an OrderUpdateEvent with the ticket and a code for the action
                    // (2003 for delete, 2004 for close) and then closes the screen. The server's
                    // info message is shown whether or not status was 0.
                    if (resultBean.status == 0) {
                        if (tag == 1026) {
                            EventBus.getDefault().post(new OrderUpdateEvent(waitOrderData.ticket, 2003));
                        } else if (tag == 1027) {
                            EventBus.getDefault().post(new OrderUpdateEvent(positionData.ticket, 2004));
                        }
                        finish();
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is read from the current resources rather than from newConfig. Android
        // calls this method instead of recreating the activity only when the change is declared as
        // handled in the manifest.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // Landscape hides the portrait title, the detail panel and the bottom bar of whichever
            // branch is shown. It tells listeners through ConfigurationChangedEvent and sizes the
            // chart to LUtils width pixels minus 30 dp.
            EventBus.getDefault().post(new ConfigurationChangedEvent(View.VISIBLE));
            rlTradeDetailTitle.setVisibility(View.GONE);
            rlTradeDetailLandscapeTitle.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            if (type == 2002) {
                llPositionDetailOverBottom.setVisibility(View.GONE);
            } else {
                waitingBottomLinearLayout.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LUtils.getWidthPixels(this) - LUtils.dip2px(this, 30));
            mLayout.setLayoutParams(params);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            // Portrait reverses each of those steps and restores the chart height saved in mH.
            EventBus.getDefault().post(new ConfigurationChangedEvent(View.GONE));
            rlTradeDetailTitle.setVisibility(View.VISIBLE);
            rlTradeDetailLandscapeTitle.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            if (type == 2002) {
                llPositionDetailOverBottom.setVisibility(View.VISIBLE);
            } else {
                waitingBottomLinearLayout.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mH);
            mLayout.setLayoutParams(params);
        }
    }

    public void setConfiguration() {
        // This toggles the orientation: any request other than landscape switches to landscape
        // with full screen and the soft keyboard hidden, and a landscape request switches back to
        // portrait and leaves full screen. The resulting layout change is done in
        // onConfigurationChanged.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Utils.setFullScreen(this);
            Utils.hideSoftInput(this);
        } else if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Utils.quitFullScreen(this);
        }
    }


    /**
     * EventBus finds this handler by the onEvent name, so it runs only while registered between
     * onStart and onStop. The view work is posted through baseHandler rather than done inline.
     */
    public void onEvent(final QuoteRequestEvent event) {
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SymbolQuoteInfo> infoList = event.getSymbolQuoteInfoList();
                int size = infoList.size();
                for (int i = 0; i < size; i++) {
                    SymbolQuoteInfo info = infoList.get(i);
                    if (info != null) {
                        if (type == 2002) {
                            // Quotes are matched by English symbol. A position takes the bid when
                            // cmd is 0 and the ask when cmd is 1, and stores it as now_price
                            // before profit is recomputed.
                            if (info.getSymbol_en().equals(Utils.getSymbol_en(positionData.symbol))) {
                                if (positionData.cmd == 0) {
                                    positionData.now_price = info.getBid();
                                    nowPriceTextView.setText(Utils.formatterFloat(info.getBid(), positionData.digits));
                                } else if (positionData.cmd == 1) {
                                    positionData.now_price = info.getAsk();
                                    nowPriceTextView.setText(Utils.formatterFloat(info.getAsk(), positionData.digits));
                                }
                                // With USD as the profit currency, the raw price difference value
                                // is used directly. Otherwise conversion waits until now_price,
                                // contract_size and rateBid are all positive, so no profit is
                                // written before a rate quote has arrived.
                                if ("USD".equals(positionData.profit_currency)) {//如果是以USD为基础货币，则不用去USD，直接通过公式算，通过当前价格
                                    positionData.profit = (float) getProfitValue(positionData);
                                    upDateTextView();
                                } else if (positionData.now_price > 0 && positionData.contract_size > 0 && positionData.rateBid > 0) {//如果不是以USD为基础货币，则取USD,符合以上条件才能算
                                    positionData.profit = (float) caleNoUsdLossValue(positionData);
                                    upDateTextView();
                                }
                            }
                            // A quote whose symbol equals the profit currency supplies the
                            // conversion rates. Storing them and recomputing here updates profit
                            // even when no price quote for the position's own symbol came in this
                            // batch.
                            if (info.getSymbol_en().equals(positionData.profit_currency)) {
                                positionData.rateAsk = info.getAsk();
                                positionData.rateBid = info.getBid();
                                if (positionData.now_price > 0 && positionData.contract_size > 0 && positionData.rateBid > 0) {//如果不是以USD为基础货币，则取USD,符合以上条件才能算
                                    positionData.profit = (float) caleNoUsdLossValue(positionData);
                                    upDateTextView();
                                }
                            }
                            //当前价格
                            if (forexDialog != null && forexDialog.isShowing()) {
                                forexDialog.nowPriceTextView.setText("现在价格：" + Utils.formatterFloat(positionData.now_price, positionData.digits));
                                forexDialog.profitTextView.setText("浮动盈亏：" + Utils.formatterMoney(positionData.profit + positionData.commission + positionData.swaps));
                            }
                        } else {
                            // A waiting order shows the ask for cmd 2 or 4 and the bid for cmd 3
                            // or 5; it does not store the price in the bean.
                            if (info.getSymbol_en().equals(Utils.getSymbol_en(waitOrderData.symbol))) {
                                if (waitOrderData.cmd == 2 || waitOrderData.cmd == 4) {
                                    nowPriceWaitTextView.setText(Utils.formatterFloat(info.getAsk(), waitOrderData.digits));
                                } else if (waitOrderData.cmd == 3 || waitOrderData.cmd == 5) {
                                    nowPriceWaitTextView.setText(Utils.formatterFloat(info.getBid(), waitOrderData.digits));
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Call after positionData.profit changes so both profit views stay consistent with initView's
     * layout.
     */
    private void upDateTextView() {
        orderLossTextView.setText(Utils.formatterMoney(positionData.profit));
        Utils.textViewColor(this, positionData.profit + positionData.commission + positionData.swaps, profitTextView);
    }

    /**
     * 计算非USD时候的盈亏
     */
    private double caleNoUsdLossValue(ForexPositionDataBean.DataBean positionData) {
        // It converts the price-difference value into the profit currency by the formula
        // Utils.selectFormula picks. Formula 1 divides by the rate and formula 2 multiplies by it,
        // using rateBid for cmd 0 and rateAsk for cmd 1. Example: a value of 50 with rateBid 1.25
        // gives 40 under formula 1 and 62.5 under formula 2. Any other formula or cmd returns 0.
        if (Utils.selectFormula(positionData.profit_currency) == 1) {
            if (positionData.cmd == 0) {
                return getProfitValue(positionData) / positionData.rateBid;
            } else if (positionData.cmd == 1) {
                return getProfitValue(positionData) / positionData.rateAsk;
            }
        } else if (Utils.selectFormula(positionData.profit_currency) == 2) {
            if (positionData.cmd == 0) {
                return getProfitValue(positionData) * positionData.rateBid;
            } else if (positionData.cmd == 1) {
                return getProfitValue(positionData) * positionData.rateAsk;
            }
        }
        return 0;
    }

    /**
     * 获取盈亏价值
     */
    private double getProfitValue(ForexPositionDataBean.DataBean positionData) {
        // cmd 0 gains when the price rises above the open price, and cmd 1 gains when it falls
        // below it. Example: cmd 0, open 1.1000, now 1.1050, contract_size 100000, volume 0.1
        // gives 0.0050 * 100000 * 0.1 = 50. Any other cmd returns 0.
        if (positionData.cmd == 0) {
            return (positionData.now_price - positionData.open_price) * positionData.contract_size * positionData.volume;
        } else if (positionData.cmd == 1) {
            return (positionData.open_price - positionData.now_price) * positionData.contract_size * positionData.volume;
        }
        return 0;
    }
}
