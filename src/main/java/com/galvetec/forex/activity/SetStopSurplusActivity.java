/*
 * Lets the user set a stop-loss distance and a take-profit distance, in points, for one symbol,
 * and shows the expected profit or loss for each as the values change. The launching intent
 * supplies the quote, the trade details, the lot size and any earlier point counts. Text watchers,
 * the plus/minus buttons and live quote events all lead to calculateProfitLoss. That method reads
 * the current ask and bid and, when the profit currency is not USD, a conversion rate held in mid.
 * While that rate is unknown, requestSurplusExchangeRate posts a request on the EventBus, and a
 * matching quote that reaches onEvent fills it in. Confirming checks both counts against
 * stops_level and returns them with result code 1002.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.QuoteRequestEvent;
import com.galvetec.forex.model.SymbolQuoteInfo;
import com.galvetec.forex.model.TradeDetailDataBean;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 止盈止损
 */
public class SetStopSurplusActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.text_stop_surplus_trade_cname)
    TextView textStopSurplusTradeCname;
    @Bind(R.id.text_stop_surplus_trade_ename)
    TextView textStopSurplusTradeEname;
    @Bind(R.id.text_stop_surplus_down_price)
    TextView textStopSurplusDownPrice;
    @Bind(R.id.text_stop_surplus_up_price)
    TextView textStopSurplusUpPrice;
    @Bind(R.id.image_stop_surplus_stop_minus)
    ImageView imageStopSurplusMinus;
    @Bind(R.id.edit_stop_surplus_stop_num)
    EditText editStopSurplusStopNum;
    @Bind(R.id.image_stop_surplus_stop_add)
    ImageView imageStopSurplusStopAdd;
    @Bind(R.id.text_stop_surplus_stop_range)
    TextView textStopSurplusStopRange;
    @Bind(R.id.image_stop_surplus_stop_hint)
    ImageView imageStopSurplusStopHint;
    @Bind(R.id.image_stop_surplus_minus)
    ImageView iamgeStopSurplusMinus;
    @Bind(R.id.edit_stop_surplus_num)
    EditText editStopSurplusNum;
    @Bind(R.id.image_stop_surplus_add)
    ImageView imageStopSurplusAdd;
    @Bind(R.id.text_stop_surplus_range)
    TextView textStopSurplusRange;
    @Bind(R.id.iamge_stop_surplus_hint)
    ImageView iamgeStopSurplusHint;
    @Bind(R.id.button_stop_surplus_sure)
    Button buttonStopSurplusSure;

    /**
     * Starts as the quote passed in. onEvent overwrites its ask and bid with each matching live
     * quote, so later estimates use the newest prices.
     */
    private SymbolQuoteInfo symbolQuoteInfo;
    /**
     * Supplies stops_level, digits, contract_size and profit_cal_currency. Most methods read it
     * without a null check, so the launching intent must carry it.
     */
    private TradeDetailDataBean.DataBean dataBean;
    /**
     * Scales every estimate. It falls back to 0.01 when the extra is missing.
     */
    private float lots;//手数
    /**
     * Becomes true once the first stop-loss plus/minus press has seeded the field. Emptying the
     * field clears it, so the next press seeds the field again.
     */
    private boolean isClickStop = false;
    private boolean isClickSurplus = false;
    /**
     * Conversion rate used for a non-USD profit currency. While it is 0, the non-USD estimate
     * shows "--".
     */
    private float mid = 0;
    /**
     * Becomes true once mid holds a rate. While it is false, requestSurplusExchangeRate may post a
     * rate request.
     */
    private boolean exchangeRateResult = false;
    /**
     * Written into its edit field by initListener only when it is greater than 0.
     */
    private int stopCount = 0;//止损点数
    private int surplusCount = 0;//止盈点数

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_stop_surplus;
    }

    /**
     * Reads the extras by their exact keys. A caller that uses other keys gets null objects and
     * zero counts, and initData then fails on the null quote or trade details.
     */
    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        symbolQuoteInfo = intent.getParcelableExtra("symbolQuoteInfo");
        dataBean = intent.getParcelableExtra("tradeDetailDataBean");
        lots = intent.getFloatExtra("lots", 0.01f);
        stopCount = intent.getIntExtra("stopCount", 0);
        surplusCount = intent.getIntExtra("surplusCount", 0);
    }


    @Override
    protected void initView() {
        initData();
    }

    /**
     * Relies on symbolQuoteInfo and dataBean having been read already. When the symbol's own code
     * equals the profit currency, the symbol's mid price serves as the conversion rate, so no
     * request is needed. Otherwise requestSurplusExchangeRate decides whether to ask for a rate.
     */
    private void initData() {
        tvTitle.setText("止盈止损设置");
        textStopSurplusTradeCname.setText(symbolQuoteInfo.getSymbol_cn());
        textStopSurplusTradeEname.setText(symbolQuoteInfo.getSymbol_en());
        textStopSurplusDownPrice.setText(String.valueOf(symbolQuoteInfo.getBid()));
        textStopSurplusUpPrice.setText(String.valueOf(symbolQuoteInfo.getAsk()));
        // Both hints show the same minimum. For example, a stops_level of 10 gives 止损>=10点.
        // calculateProfitLoss replaces the hint with an estimate once a positive count is present.
        textStopSurplusStopRange.setText(String.format("止损>=%1$d点", dataBean.stops_level));
        textStopSurplusRange.setText(String.format("止盈>=%1$d点", dataBean.stops_level));
        if (Utils.getSymbol_en(symbolQuoteInfo.getSymbol_en()).equals(dataBean.profit_cal_currency)) {
            exchangeRateResult = true;
            mid = symbolQuoteInfo.getMid();
        }
        requestSurplusExchangeRate();
    }

    @Override
    protected void initListener() {
        // The watchers are attached before the saved counts are written below, so those setText
        // calls already produce the estimates.
        editStopSurplusStopNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text triggers a recalculation. Emptying the field restores the
                // minimum hint and clears isClickStop.
                if (editStopSurplusStopNum.getText().toString().length() > 0) {
                    calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
                } else {
                    isClickStop = false;
                    textStopSurplusStopRange.setText(String.format("止损>=%1$d点", dataBean.stops_level));
                }
            }
        });
        editStopSurplusNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editStopSurplusNum.getText().toString().length() > 0) {
                    calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
                } else {
                    isClickSurplus = false;
                    textStopSurplusRange.setText(String.format("止盈>=%1$d点", dataBean.stops_level));
                }
            }
        });

        // Example: a stopCount of 30 writes "30", the watcher computes its estimate, and the
        // cursor moves to the end. isClickStop stays false, so the first button press still goes
        // through firstStopSurplusCount.
        if (stopCount > 0) {
            editStopSurplusStopNum.setText("" + stopCount);
            Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText().toString().length());
        }
        if (surplusCount > 0) {
            editStopSurplusNum.setText("" + surplusCount);
            Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString().length());
        }
    }

    @OnClick({R.id.img_callback, R.id.button_stop_surplus_sure, R.id.image_stop_surplus_stop_minus,
            R.id.image_stop_surplus_stop_add, R.id.image_stop_surplus_stop_hint, R.id.image_stop_surplus_minus, R.id.image_stop_surplus_add,
            R.id.iamge_stop_surplus_hint})
    @Override
    public void onClick(View v) {
        // Dispatches every click bound by the ViewBinder by view id. Ids not listed here do
        // nothing.
        switch (v.getId()) {
            case R.id.img_callback:
                this.finish();
                break;
            case R.id.button_stop_surplus_sure://确定
                if (checkDataSure()) {
                    Intent intent = new Intent();
                    // The counts go back under the keys stop_count and surplus_count, which differ
                    // from the incoming keys stopCount and surplusCount.
                    intent.putExtra("stop_count", Utils.currentCountNum(editStopSurplusStopNum));
                    intent.putExtra("surplus_count", Utils.currentCountNum(editStopSurplusNum));
                    this.setResult(1002, intent);
                    this.finish();
                }
                break;
            case R.id.image_stop_surplus_stop_minus://止损减
                // After the first press, minus steps down by 1 only while the count is above
                // stops_level, so stepping never goes below the minimum. On the first press
                // isClickStop is false, so this block is skipped and firstStopSurplusCount seeds
                // the value instead. On later presses that call does nothing.
                if (isClickStop) {
                    if (Utils.currentCountNum(editStopSurplusStopNum) > dataBean.stops_level) {
                        editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) - 1));
                    }
                }
                firstStopSurplusCount(0, 0);
                Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText().toString().length());
                break;
            case R.id.image_stop_surplus_stop_add://止损加
                // Adding has no upper limit. As with minus, the first press is handled by
                // firstStopSurplusCount.
                if (isClickStop) {
                    editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) + 1));
                }
                firstStopSurplusCount(0, 1);
                Selection.setSelection(editStopSurplusStopNum.getText(), editStopSurplusStopNum.getText().toString().length());
                break;
            case R.id.image_stop_surplus_stop_hint:
                // Both hint icons open the same dialog, passing it stops_level.
                Utils.hintDialog(this, dataBean.stops_level);
                break;
            case R.id.image_stop_surplus_minus://止盈减
                if (isClickSurplus) {
                    if (Utils.currentCountNum(editStopSurplusNum) > dataBean.stops_level) {
                        editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) - 1));
                    }
                }
                firstStopSurplusCount(1, 0);
                Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString().length());
                break;
            case R.id.image_stop_surplus_add://止盈加
                if (isClickSurplus) {
                    editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) + 1));
                }
                firstStopSurplusCount(1, 1);
                Selection.setSelection(editStopSurplusNum.getText(), editStopSurplusNum.getText().toString().length());
                break;
            case R.id.iamge_stop_surplus_hint:
                Utils.hintDialog(this, dataBean.stops_level);
                break;
        }
    }

    /**
     * A count of 0 or less means "not set". A count that is set must be at least stops_level, and
     * at least one count must be set. Once the first two checks pass, each count is either at most
     * 0 or at least stops_level, so the third check fires only when both are unset. Example with
     * stops_level 10: stop 5 gives the first toast; stop 0 and take-profit 0 give the third; stop
     * 0 and take-profit 12 pass.
     */
    private boolean checkDataSure() {
        boolean result = false;
        if (Utils.currentCountNum(editStopSurplusStopNum) > 0 && Utils.currentCountNum(editStopSurplusStopNum) < dataBean.stops_level) {
            alertToast("止损点数设置无效");
        } else if (Utils.currentCountNum(editStopSurplusNum) > 0 && Utils.currentCountNum(editStopSurplusNum) < dataBean.stops_level) {
            alertToast("止盈点数设置无效");
        } else if (Utils.currentCountNum(editStopSurplusStopNum) < dataBean.stops_level && Utils.currentCountNum(editStopSurplusNum) < dataBean.stops_level) {
            alertToast("止损点数设置无效,止盈点数设置无效");
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 订阅事件
     */
    public void onEvent(final QuoteRequestEvent event) {
        // Receives every posted QuoteRequestEvent while the activity is registered, which is
        // between onStart and onStop. The work goes through baseHandler because it updates views.
        baseHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SymbolQuoteInfo> symbolQuoteInfoList = event.getSymbolQuoteInfoList();
                int symbolQuoteInfoLength = symbolQuoteInfoList.size();
                for (int i = 0; i < symbolQuoteInfoLength; i++) {
                    SymbolQuoteInfo infoList = symbolQuoteInfoList.get(i);
                    // Null entries are skipped. One quote can match both branches when the symbol
                    // is itself the profit currency.
                    if (infoList != null) {
                        if (infoList.getSymbol_en().equals(Utils.getSymbol_en(symbolQuoteInfo.getSymbol_en()))) {
                            textStopSurplusDownPrice.setText(Utils.formatterFloat(infoList.getBid(), dataBean.digits));
                            textStopSurplusUpPrice.setText(Utils.formatterFloat(infoList.getAsk(), dataBean.digits));
                            // Stores the new prices on the shared quote so that later watcher and
                            // button recalculations use them too.
                            symbolQuoteInfo.setAsk(infoList.getAsk());
                            symbolQuoteInfo.setBid(infoList.getBid());
                            calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
                            calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
                        }
                        // A quote for the profit currency supplies the conversion rate. The
                        // recalculation is skipped when the symbol itself is that currency,
                        // because the branch above has already recalculated.
                        if (infoList.getSymbol_en().equals(dataBean.profit_cal_currency)) {
                            exchangeRateResult = true;
                            mid = infoList.getMid();
                            if (!Utils.getSymbol_en(symbolQuoteInfo.getSymbol_en()).equals(dataBean.profit_cal_currency)) {
                                calculateProfitLoss(1, editStopSurplusStopNum, textStopSurplusStopRange);
                                calculateProfitLoss(2, editStopSurplusNum, textStopSurplusRange);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 计算盈亏
     */
    private void calculateProfitLoss(int type, EditText editText, TextView textView) {
        // Type 1 means stop-loss, and any other value means take-profit. A count of 0 or less
        // leaves the text unchanged. A USD profit currency needs only a positive ask. Other
        // currencies also need mid > 0, and the raw value is divided by mid for formula 1 or
        // multiplied by it for formula 2. Any other formula result leaves the text unchanged.
        if (Utils.currentCountNum(editText) > 0) {
            if (isUSD()) {
                if (symbolQuoteInfo.getAsk() > 0) {
                    textView.setText(plusOrMinusValue(expectedProfitLoss(type, symbolQuoteInfo.getAsk(), symbolQuoteInfo.getBid())));
                } else {
                    textView.setText("预期盈亏约：--");
                }
            } else if (symbolQuoteInfo.getAsk() > 0 && mid > 0) {
                if (Utils.selectFormula(dataBean.profit_cal_currency) == 1) {
                    textView.setText(plusOrMinusValue(expectedProfitLoss(type, symbolQuoteInfo.getAsk(), symbolQuoteInfo.getBid()) / mid));
                } else if (Utils.selectFormula(dataBean.profit_cal_currency) == 2) {
                    textView.setText(plusOrMinusValue(expectedProfitLoss(type, symbolQuoteInfo.getAsk(), symbolQuoteInfo.getBid()) * mid));
                }
            } else {
                textView.setText("预期盈亏约：--");
            }
        }
    }

    /**
     * Type 0 means stop-loss and 1 means take-profit; an addOrMinusType of 0 subtracts and any
     * other value adds. It acts only on the first press for that field. It sets the flag, then
     * raises the count to stops_level * 3 / 2 (integer division) if the count is below that, or
     * otherwise steps it by 1, and then retries the rate request. Example: a field at 0 with
     * stops_level 10 becomes 15; with stops_level 5 it becomes 7; a prefilled 30 with stops_level
     * 10 becomes 29 on minus.
     */
    private void firstStopSurplusCount(int type, int addOrMinusType) {
        if (type == 0 && !isClickStop) {//止损
            isClickStop = true;
            if (Utils.currentCountNum(editStopSurplusStopNum) < dataBean.stops_level * 3 / 2) {
                editStopSurplusStopNum.setText(String.valueOf(dataBean.stops_level * 3 / 2));
            } else {
                if (addOrMinusType == 0) {//减
                    editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) - 1));
                } else {//加
                    editStopSurplusStopNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusStopNum) + 1));
                }
            }
            requestSurplusExchangeRate();
        } else if (type == 1 && !isClickSurplus) {//止盈
            isClickSurplus = true;
            if (Utils.currentCountNum(editStopSurplusNum) < dataBean.stops_level * 3 / 2) {
                editStopSurplusNum.setText(String.valueOf(dataBean.stops_level * 3 / 2));
            } else {
                if (addOrMinusType == 0) {//减
                    editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) - 1));
                } else {//加
                    editStopSurplusNum.setText(String.valueOf(Utils.currentCountNum(editStopSurplusNum) + 1));
                }
            }
            requestSurplusExchangeRate();
        }
    }

    /**
     * Rounds to two decimals and puts the sign before the dollar sign. For example, -12.3 gives
     * 预期盈亏约：-$12.30 and 4 gives 预期盈亏约：$4.00.
     */
    private String plusOrMinusValue(double value) {
        return value >= 0 ? String.format("预期盈亏约：$%1$.2f", value) : String.format("预期盈亏约：-$%1$.2f", -value);
    }


    /**
     * 请求汇率
     */
    private void requestSurplusExchangeRate() {
        // Posts a get_exchange_rate request only when all three hold: the rate is unknown, the
        // profit currency is not USD, and the profit currency is not the symbol itself. Once a
        // quote for that currency reaches onEvent, exchangeRateResult becomes true and later calls
        // post nothing.
        if (!exchangeRateResult) {
            if (!"USD".equals(dataBean.profit_cal_currency)) {
                if (!dataBean.profit_cal_currency.equals(Utils.getSymbol_en(symbolQuoteInfo.getSymbol_en()))) {
                    EventBus.getDefault().post(new PublicStringEvent("get_exchange_rate", dataBean.profit_cal_currency));
                }
            }
        }
    }

    /**
     * The null check lets calculateProfitLoss treat missing trade details as non-USD.
     */
    private boolean isUSD() {
        return dataBean != null && "USD".equals(dataBean.profit_cal_currency);
    }


    /**
     * 预期盈亏约
     */
    private double expectedProfitLoss(int type, float ask, float bid) {
        // Dividing the point count by 10^digits turns it into a price distance. The result is (bid
        // − distance − ask) for stop-loss or (bid + distance − ask) for take-profit, times
        // contract_size and lots, so the spread lowers both. Example: digits 5 and 20 points give
        // 0.0002; with bid 1.10000, ask 1.10010, contract_size 100000 and lots 0.01, the stop-loss
        // value is -0.0003 × 1000 = -0.3 and the take-profit value is 0.1.
        double profitLossValue;
        if (type == 1) {//止损
            profitLossValue = (bid - (Utils.currentCountNum(editStopSurplusStopNum) / Math.pow(10, dataBean.digits)) - ask) * dataBean.contract_size * lots;
        } else {//止盈
            profitLossValue = (bid + (Utils.currentCountNum(editStopSurplusNum) / Math.pow(10, dataBean.digits)) - ask) * dataBean.contract_size * lots;
        }
        return profitLossValue;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here means onEvent receives quotes only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here ends quote delivery once the screen is no longer visible, matching
        // the registration in onStart.
        EventBus.getDefault().unregister(this);
    }
}
