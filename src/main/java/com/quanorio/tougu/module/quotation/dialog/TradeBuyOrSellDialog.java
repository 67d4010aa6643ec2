/*
 * Implements a bottom-anchored, full-width dialog where the user fills in a stock buy or sell
 * order: price, quantity and whether it is a limit or market order. A caller passes the direction
 * and server data to showDialog, which themes the views through initData, fills the labels through
 * setViewData and then shows the dialog. Price and quantity can be typed, stepped with plus and
 * minus buttons, or filled from the limit-price labels and the position-fraction radio groups;
 * text watchers recompute the position percentage and show a popup with the order amount. The
 * confirm button runs doBuyOrSell, which validates the input and hands price, quantity and the
 * market flag to the callback. The fields type, isMarket and buyInfoBean are shared by every step,
 * while timeCount and changeEndTime close the amount popup a few seconds after the last quantity
 * edit.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.module.quotation.dialog.CValueConvert.CDouble;
import com.quanorio.tougu.module.quotation.dialog.CValueConvert.CFloat;
import com.quanorio.tougu.module.quotation.dialog.CValueConvert.CInt;
import com.quanorio.tougu.module.quotation.interfaces.TradeBuyOrSellRequestCallBack;
import com.quanorio.tougu.module.quotation.jsonbean.BuyBean;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.DdclUtils;
import com.tendcloud.dot.DotGroupRadioOnCheckedChangeListener;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;

/**
 * 交易买入Dialog
 *
 * 购买的时候填写 股票 价格 仓位
 */
public class TradeBuyOrSellDialog extends Dialog implements View.OnClickListener {
    /**
     * Popup showing the computed order amount; showMoneyDialog creates it on the first non-empty
     * quantity edit, and it is hidden when the quantity is cleared, when the timer sees no edit
     * for a few seconds, or when the dialog is dismissed.
     */
    private TradeBuySellMoneyPopupWindow buySellMoneyPopupWindow;
    private ImageView closeImageView;
    public TextView titleTextView;

    public TextView newPriceTextView;
    public TextView highPriceTv;//最高 和 C 比较
    public TextView lowPriceTv;//最低 和 C 比较
    public TextView wtTypeTv;

    public TextView limitUpTextView;
    public TextView limitDownTextView;
    public EditText priceEditText;
    public EditText numEditText;
    private ImageView priceMinusImageView;
    private ImageView pricePlusImageView;
    private ImageView numMinusImageView;
    private ImageView numPlusImageView;

    private RadioGroup buyShippingSpaceRadioGroup;
    private RadioGroup sellShippingSpaceRadioGroup;
    private TextView stockCwTextView;
    /**
     * On a buy this shows the available funds, on a sell the profit-and-loss cost; setViewData
     * picks which.
     */
    public TextView blanceTextView;

    private TextView buyOrSellButton;

    private TextView tvTradeBottomMsg;
    private LinearLayout llTradeBuySellSure;

    public TextView tvAllowHint;

    /**
     * On a buy this holds maxBuyAmount, on a sell frozen_amount, matching the base amount
     * chooseStockNum divides.
     */
    public TextView tvAllowNum;

    private Context context;
    private TradeBuyOrSellRequestCallBack requestCallBack;
    /**
     * 1 代表买入，其它代表卖出
     */
    private int type;

    /**
     * Parsed from frozen_balance in showDialog and compared with the order amount in
     * showMoneyDialog; if that string is empty it keeps its previous value, initially 0.
     */
    private float frozenBalanceMoney;

    /**
     * Null until showDialog runs; chooseStockNum and getSelectStockCwValue check for null, but
     * setViewData reads it directly and so must only run after showDialog.
     */
    public BuyBean.BuyInfoBean buyInfoBean;


    /**
     * The layout must be set before initView looks up views; type stays 0, which every branch
     * treats as a sell, until showDialog assigns it.
     */
    public TradeBuyOrSellDialog(Context context, TradeBuyOrSellRequestCallBack requestCallBack) {
        super(context, R.style.JrjMyDialog);
        this.context = context;
        this.requestCallBack = requestCallBack;
        setContentView(R.layout.jrj_trade_buy_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Uses the display width so the dialog spans the whole screen width at the bottom.
        p.width = defaultDisplay.getWidth();
        window.setAttributes(p);

        initView();
    }

    private void initView() {
        closeImageView = (ImageView) findViewById(R.id.text_trade_buy_close);
        titleTextView = (TextView) findViewById(R.id.text_trade_buy_title);

        newPriceTextView = (TextView) findViewById(R.id.text_trade_buy_new_price);
        wtTypeTv = (TextView) findViewById(R.id.text_trade_buy_wt_type);
        highPriceTv = (TextView) findViewById(R.id.text_trade_buy_max_price);
        lowPriceTv = (TextView) findViewById(R.id.text_trade_buy_min_price);
        limitUpTextView = (TextView) findViewById(R.id.text_trade_buy_limit_up);
        limitDownTextView = (TextView) findViewById(R.id.text_trade_buy_limit_down);

        priceEditText = (EditText) findViewById(R.id.edit_trade_buy_input_price);
        numEditText = (EditText) findViewById(R.id.edit_trade_buy_input_num);

        priceMinusImageView = (ImageView) findViewById(R.id.ll_trade_buy_price_minus);
        pricePlusImageView = (ImageView) findViewById(R.id.ll_trade_buy_price_plus);
        numMinusImageView = (ImageView) findViewById(R.id.ll_trade_buy_num_minus);
        numPlusImageView = (ImageView) findViewById(R.id.ll_trade_buy_num_plus);

        buyShippingSpaceRadioGroup = (RadioGroup) findViewById(R.id.rgb_trade_buy_shipping_space);
        sellShippingSpaceRadioGroup = (RadioGroup) findViewById(R.id.rgb_trade_sell_shipping_space);

        stockCwTextView = (TextView) findViewById(R.id.text_trade_buy_stock_cw);
        blanceTextView = (TextView) findViewById(R.id.text_trade_buy_balance_money);

        buyOrSellButton = (TextView) findViewById(R.id.tv_trade_buy_or_sell_sure);
        tvTradeBottomMsg = (TextView) findViewById(R.id.tv_trade_buy_sell_msg);
        llTradeBuySellSure = (LinearLayout) findViewById(R.id.ll_trade_buy_sell_sure);

        tvAllowHint = (TextView) findViewById(R.id.tv_trade_buy_sell_hint);
        tvAllowNum = (TextView) findViewById(R.id.text_trade_buy_sell_allow_num);

        // Each listener is wrapped by the imported helper, and clicks end up in onClick below,
        // which dispatches on the view id.
        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        priceMinusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        pricePlusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        numMinusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        numPlusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        llTradeBuySellSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        this.limitUpTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        this.limitDownTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        this.wtTypeTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

        // The buy choices map to divisors 1, 2, 3 and 4, meaning all, half, a third or a quarter
        // of the available amount in chooseStockNum.
        buyShippingSpaceRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_trade_buy_all_space) {
                    chooseStockNum(1);
                } else if (checkedId == R.id.rb_trade_one_half_space) {
                    chooseStockNum(2);
                } else if (checkedId == R.id.rb_trade_buy_one_third_space) {
                    chooseStockNum(3);
                } else if (checkedId == R.id.rb_trade_buy_quarter_space) {
                    chooseStockNum(4);
                }
            }
        }));

        // The sell group uses the same divisors with its own radio ids, so only the group that
        // initData made visible reacts.
        sellShippingSpaceRadioGroup.setOnCheckedChangeListener(DotGroupRadioOnCheckedChangeListener.getOnCheckChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_trade_sell_all_space) {
                    chooseStockNum(1);
                } else if (checkedId == R.id.rb_trade_sell_one_half_space) {
                    chooseStockNum(2);
                } else if (checkedId == R.id.rb_trade_sell_one_third_space) {
                    chooseStockNum(3);
                } else if (checkedId == R.id.rb_trade_sell_quarter_space) {
                    chooseStockNum(4);
                }
            }
        }));


        priceEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (priceEditText.getText().toString().trim().length() >= 0) {
                    // In market mode the price field holds placeholder text, so the position is
                    // recomputed on price edits only in limit mode.
                    if (isMarket==0){
                        getSelectStockCwValue();
                    }
                }
            }
        });
        /*直接输入仓位实时修改仓位数值*/
        numEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty quantity recomputes the position and refreshes the amount popup;
                // clearing it hides the popup.
                if (numEditText.getText().toString().trim().length() > 0) {
                    getSelectStockCwValue();
                    showMoneyDialog();
                }else{
                    if (buySellMoneyPopupWindow!=null&&buySellMoneyPopupWindow.isShowing()){
                        buySellMoneyPopupWindow.dismiss();
                    }
                }
            }
        });
        // Cancelling and clearing the timer lets the next quantity edit start a new one; the popup
        // is hidden so it does not outlive the dialog.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timeCount != null) {
                    timeCount.cancel();
                    timeCount = null;
                }
                if (buySellMoneyPopupWindow != null && buySellMoneyPopupWindow.isShowing()) {
                    buySellMoneyPopupWindow.dismiss();

                }
            }
        });
    }


    /**
     * 改变View 的样式 类型
     */
    private void initData() {
        // Must run after type is set; type 1 gets the red theme, the buy radio group and buy
        // labels, every other value the blue theme and sell group.
        if (type == 1) {
            buyShippingSpaceRadioGroup.setVisibility(View.VISIBLE);
            sellShippingSpaceRadioGroup.setVisibility(View.GONE);

            wtTypeTv.setTextColor(context.getResources().getColor(R.color.jrj_text_color_ee2f33));
            wtTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.jrj_hq_buy_down), null);

            this.priceMinusImageView.setImageResource(R.drawable.jrj_trade_red_num_minus);
            this.pricePlusImageView.setImageResource(R.drawable.jrj_trade_red_num_plus);
            this.numMinusImageView.setImageResource(R.drawable.jrj_trade_red_num_minus);
            this.numPlusImageView.setImageResource(R.drawable.jrj_trade_red_num_plus);
            this.priceEditText.setBackgroundResource(R.drawable.jrj_trade_edt_red_bg);
            this.numEditText.setBackgroundResource(R.drawable.jrj_trade_edt_red_bg);
            this.llTradeBuySellSure.setBackgroundColor(ContextCompat.getColor(context, R.color.jrj_text_color_ee2f33));
            this.tvAllowHint.setText("可买 ");
            this.buyOrSellButton.setText("买入");

        } else {
            buyShippingSpaceRadioGroup.setVisibility(View.GONE);
            sellShippingSpaceRadioGroup.setVisibility(View.VISIBLE);// 卖出显示

            this.priceMinusImageView.setImageResource(R.drawable.jrj_trade_blue_num_minus);
            this.pricePlusImageView.setImageResource(R.drawable.jrj_trade_blue_num_plus);
            this.numMinusImageView.setImageResource(R.drawable.jrj_trade_blue_num_minus);
            this.numPlusImageView.setImageResource(R.drawable.jrj_trade_blue_num_plus);
            this.priceEditText.setBackgroundResource(R.drawable.jrj_trade_edt_blue_bg);
            this.numEditText.setBackgroundResource(R.drawable.jrj_trade_edt_blue_bg);

            wtTypeTv.setTextColor(context.getResources().getColor(R.color.jrj_text_color_0485fd));
            wtTypeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.jrj_hq_sell_down), null);
            this.llTradeBuySellSure.setBackgroundColor(ContextCompat.getColor(context, R.color.jrj_text_color_1b70e9));

            this.tvAllowHint.setText("可卖 ");
            this.buyOrSellButton.setText("卖出");
        }
    }

    /**
     * Fills the amount labels by direction, sets the limit-up and limit-down labels that onClick
     * copies into the price field, colours high and low against the previous close, then refreshes
     * the position label.
     */
    public void setViewData() {
        if (type == 1) {
            this.numEditText.setHint("买入数量");
            this.blanceTextView.setText("可用资金：" + buyInfoBean.frozen_balance);
            this.tvAllowNum.setText(buyInfoBean.maxBuyAmount);
        } else {
            this.numEditText.setHint("卖出数量");
            this.tvAllowNum.setText(buyInfoBean.frozen_amount);
            this.blanceTextView.setText("盈亏成本：" + buyInfoBean.ykCB);
        }

        this.limitUpTextView.setText("" + buyInfoBean.surgedLimit);
        this.limitDownTextView.setText("" + buyInfoBean.declineLimit);

        this.highPriceTv.setText(buyInfoBean.highPrice);
        this.lowPriceTv.setText(buyInfoBean.lowePrice);

        // The colour resource comes from comparing the day's high with closePrice, and the same
        // for the low below.
        highPriceTv.setTextColor(context.getResources().
                getColor(CommonUtils.getColorId(CFloat.parseFloat(buyInfoBean.highPrice), CFloat.parseFloat(buyInfoBean.closePrice))));
        lowPriceTv.setTextColor(context.getResources().
                getColor(CommonUtils.getColorId(CFloat.parseFloat(buyInfoBean.lowePrice), CFloat.parseFloat(buyInfoBean.closePrice))));
        getSelectStockCwValue();

    }

    /**
     * Computes the position the holding would have after this order, as a percentage of
     * all_balance, and writes it to stockCwTextView; nothing happens until both balance strings
     * are present.
     */
    public void getSelectStockCwValue() {
        try {
            if (buyInfoBean != null
                    && !TextUtils.isEmpty(buyInfoBean.all_balance) && !TextUtils.isEmpty(buyInfoBean.this_stock_balance)) {
                float currentCwValue = 0f;
                if (type == 1) {

                    // Buy: (price × quantity + current holding) × 100 / total; price 10, quantity
                    // 200, holding 3000 and total 50000 give 5000 × 100 / 50000 = 10. Market mode
                    // takes the price from newPriceTextView because the price field holds
                    // placeholder text.
                    currentCwValue = (CFloat.parseFloat(isMarket == 0 ? priceEditText.getText().toString() : newPriceTextView.getText()
                                    .toString())
                                    * CFloat.parseFloat(numEditText.getText().toString()) + CFloat.parseFloat(buyInfoBean.this_stock_balance)) * 100.0f
                            / CFloat.parseFloat(buyInfoBean.all_balance);
                } else {
                    float currentCost = CFloat.parseFloat(isMarket == 0 ? priceEditText.getText().toString() : newPriceTextView.getText().toString())
                            * CFloat.parseFloat(numEditText.getText().toString());

                    // Sell: (holding − price × quantity) × 100 / total; holding 3000, price 10 and
                    // quantity 100 with total 50000 give 2000 × 100 / 50000 = 4.
                    currentCwValue = (CFloat.parseFloat(buyInfoBean.this_stock_balance) - currentCost) * 100.0f
                            / CFloat.parseFloat(buyInfoBean.all_balance);
                }
                // Selling more than the holding is worth gives a negative result, which is shown
                // as 0.
                if (currentCwValue < 0) {
                    currentCwValue = 0.0f;
                }
                // Results of 100 or more leave the label unchanged; a total of "0" makes the float
                // division Infinity or NaN, which also fails this test, so nothing is written.
                if (currentCwValue < 100.0) {
                    stockCwTextView.setText("个股仓位:" + CommonUtils.FormatFloat(currentCwValue, 2) + "%");
                }


            }
        } catch (Exception e) {

        }
    }

    /**
     * Dispatches clicks from the views wired in initView and showDialog by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_trade_buy_close) {
            dismiss();
        } else if (id == R.id.text_trade_buy_limit_up) {
            // Setting the text fires the price watcher, so in limit mode the position label
            // updates; the cursor is moved to the end.
            priceEditText.setText(limitUpTextView.getText().toString());
            priceEditText.setSelection(priceEditText.getText().length());

        } else if (id == R.id.text_trade_buy_limit_down) {
            priceEditText.setText(limitDownTextView.getText().toString());
            priceEditText.setSelection(priceEditText.getText().length());
        } else if (id == R.id.ll_trade_buy_price_minus) {
            // Steps of one cent; adjustPrice reformats the result to two decimals.
            adjustPrice(-0.01);

        } else if (id == R.id.ll_trade_buy_price_plus) {
            adjustPrice(0.01);

        } else if (id == R.id.ll_trade_buy_num_minus) {

            // Steps down only above 100, so 100 stays 100 while 150 becomes 50; an empty field
            // parses as 0 and is left alone.
            if (CInt.parseInt(numEditText.getText().toString().trim(), 0) > 100) {
                adjustSpaceNum(-100);
            }

        } else if (id == R.id.ll_trade_buy_num_plus) {
            // Adds 100; an empty field counts as 0 and becomes 100.
            adjustSpaceNum(100);

        } else if (id == R.id.ll_trade_buy_sell_sure) {// 买入 卖出
            doBuyOrSell();
        } else if (id == R.id.text_trade_buy_wt_type) {
            // Toggles between limit and market orders. Market mode shows placeholder text in a
            // non-focusable price field and rewires the price buttons with a null target; limit
            // mode restores the latest price, focus and the buttons.
            if (isMarket == 0) {
                isMarket = 1;
                this.wtTypeTv.setText("市价委托");
                priceEditText.setText("即时成交");
                priceEditText.setFocusable(false);
                priceEditText.setFocusableInTouchMode(false);
                this.priceMinusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
                this.pricePlusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            } else {
                isMarket = 0;
                this.wtTypeTv.setText("限价委托");
                priceEditText.setText(newPriceTextView.getText().toString());
                priceEditText.setSelection(priceEditText.getText().length());
                priceEditText.setFocusable(true);
                priceEditText.setFocusableInTouchMode(true);
                priceEditText.requestFocus();
                this.priceMinusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
                this.pricePlusImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
            }
            // The price source for the position changes with the mode, so the label is recomputed.
            getSelectStockCwValue();
        }
    }

    /**
     * Validation order: both fields filled (price only in limit mode), then market buys check the
     * quantity and may cap it, while limit buys and sells run their own checks; market sells need
     * only a non-empty quantity.
     */
    public void doBuyOrSell() {
        if (!checkAllEmpty(isMarket)) {
            return;
        }
        String price = priceEditText.getText().toString().trim();
        String num = numEditText.getText().toString().trim();

        if (isMarket == 1) {
            // 市价委托,市价委托不用检验价格,
            if (type == 1) {
                if (!checkMarketBuyMount()) {
                    return;
                }
                // When the typed quantity exceeds minBuyAmount it is replaced by it, so 500 with
                // minBuyAmount 300 sends 300.
                if (isBeyondCanBuy(num, buyInfoBean.minBuyAmount)) {
                    num = buyInfoBean.minBuyAmount;
                }
            }
        } else {
            if (type == 1) {
                if (!checkBuyValue()) {
                    return;
                }
            } else {
                if (!checkSellValue()) {
                    return;
                }
            }
        }
        // 发送那个交易的动作 ，买入、卖出
        requestCallBack.buyOrSellRequest(price, num, isMarket);
    }

    /**
     * 判断超出可买
     *
     * @param buyMount
     * @param canBuy
     * @return true表示超出
     */
    private boolean isBeyondCanBuy(String buyMount, String canBuy) {
        // True only when both strings are non-empty, non-null and the first parses to a larger
        // number than the second.
        if(!"".equals(buyMount) && buyMount!= null && !"".equals(canBuy) && canBuy!= null &&
                CDouble.parseDouble(buyMount)>CDouble.parseDouble(canBuy)){
            return  true;
        }
       return false;
    }

    public boolean checkSellValue() {
        // An unparsable quantity becomes 0 and is rejected below.
        int currentBuyMount = CInt.parseInt(numEditText.getText().toString().trim(), 0);
        double currentBuyPrice = CommonUtils.RetainThreeNum(priceEditText.getText().toString());
        try {
            // The failure reason is the exception message, shown as a toast by the catch block,
            // which then returns false.
            if (currentBuyPrice <= 0) {
                throw new Exception("输入限价有误");
            }
            if (currentBuyMount <= 0) {
                throw new Exception("输入仓位有误");
            }
            return true;
        } catch (Exception e) {
            JrjMyApplication.get().makeShortToast(e.getMessage());
            return false;
        }
    }

    /**
     * A limit buy rejects an empty price and a quantity of zero or less.
     */
    public boolean checkBuyValue() {
        // An unparsable or empty quantity falls back to 0 and fails the check below.
        int currentBuyMount = CInt.parseInt(numEditText.getText().toString().trim(), 0);
        try {
            if (priceEditText.getText().toString().trim().length() == 0) {
                throw new Exception("请输入限价");
            }
            if (currentBuyMount <= 0) {
                throw new Exception("买入数量有误");
            }
            return true;
        } catch (Exception e) {
            JrjMyApplication.get().makeShortToast(e.getMessage());
            return false;
        }
    }

    /**
     * Market buys do not check the price, only that the quantity parses to more than 0.
     */
    private boolean checkMarketBuyMount() {
        int currentBuyMount = CInt.parseInt(numEditText.getText().toString().trim(), 0);
        if (currentBuyMount <= 0) {
            JrjMyApplication.get().makeShortToast("买入数量有误");
            return false;
        }
        return true;
    }


    public boolean checkAllEmpty(int isMarket) {

        // The price is required only in limit mode; the quantity is always required.
        if (isMarket != 1) {
            if ("".equals(priceEditText.getText().toString().trim())) {
                JrjMyApplication.get().makeShortToast("请输入限价");
                return false;
            }
        }

        if ("".equals(numEditText.getText().toString().trim())) {
            JrjMyApplication.get().makeShortToast("请输入仓位");
            return false;
        }
        return true;
    }

    /**
     * Fills the quantity with a fraction of the available amount: maxBuyAmount on a buy,
     * frozen_amount on a sell, divided with integer division.
     */
    public void chooseStockNum(int proportion) {
        if (buyInfoBean ==null){
            return;
        }
        if (type == 1) {
            m_stocknum = buyInfoBean.maxBuyAmount;
        } else {
            m_stocknum = buyInfoBean.frozen_amount;
        }

        if ("".equals(m_stocknum) || m_stocknum == null) {
            return;
        }
        String cwmount = "" + Integer.valueOf(m_stocknum) / proportion;
        // Rounds the share down to a multiple of 100: max 1050 and divisor 3 give 350, then 300.
        String chooseStockNum = "" + (Integer.valueOf(cwmount) - Integer.valueOf(cwmount) % 100);
        if (type == 1) {
            // Buys of type "k", in any letter case, keep the unrounded share, so 350 in the
            // example; sells always use the unrounded share.
            if (!TextUtils.isEmpty(buyInfoBean.type) && "k".equals(buyInfoBean.type.toLowerCase())) {
                numEditText.setText(cwmount);
            }else {
                numEditText.setText("" + chooseStockNum);
            }
        } else {
            numEditText.setText("" + cwmount);
        }

    }

    public void adjustSpaceNum(int num) {
        // Empty or unparsable text counts as 0; setText fires the quantity watcher, which
        // refreshes the position and the popup.
        int count = CInt.parseInt(this.numEditText.getText().toString().trim(), 0);
        count += num;
        this.numEditText.setText(String.valueOf(count));
        this.numEditText.setSelection(this.numEditText.getText().length());
    }

    public void adjustPrice(double price) {
        // An unparsable price counts as 0, so a plus step from empty gives 0.01.
        double originPrice = CDouble.parseDouble(this.priceEditText.getText()
                .toString().trim(), 0);
        originPrice += price;
        // The pattern keeps two decimals and has no forced leading zero, so 0.5 is written ".50"
        // and 10.00 + 0.01 becomes "10.01".
        DecimalFormat df = new DecimalFormat("#.00");
        this.priceEditText.setText(df.format(originPrice));
        this.priceEditText.setSelection(this.priceEditText.getText().length());
    }

    /**
     * Starts a two-minute timer ticking each second if none runs, creates the popup on first use,
     * then shows price × quantity next to highPriceTv; any parse failure is ignored.
     */
    private void showMoneyDialog() {
        if (timeCount == null) {
            timeCount = new TimeCount(2 * 60 * 1000, 1000);// 构造CountDownTimer对象
            timeCount.start();
        }
        if (buySellMoneyPopupWindow == null) {
            buySellMoneyPopupWindow = new TradeBuySellMoneyPopupWindow(context);
        }
        try {
            // Records the time of this edit; the timer's onTick measures inactivity from it.
            changeEndTime = System.currentTimeMillis();
            String cost = "";
            int currentNum;
            float unitPrice;
            if (isMarket == 1) {
                currentNum = CInt.parseInt(numEditText.getText().toString());
                unitPrice = CFloat.parseFloat(newPriceTextView.getText().toString());
            } else {
                currentNum = CInt.parseInt(numEditText.getText().toString());
                unitPrice = CFloat.parseFloat(priceEditText.getText().toString());
            }
            float currentPrice = unitPrice * currentNum;
            cost = CommonUtils.FormatFloat(currentPrice, 2);
            buySellMoneyPopupWindow.showView(highPriceTv, cost);
            if (type == 1) {
                // Only buys warn when the order amount exceeds the available funds; the order is
                // not blocked here.
                if (currentPrice > frozenBalanceMoney) {
                    JrjMyApplication.get().makeShortToast("当前交易资金不足");
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Null when no timer runs; showMoneyDialog, onFinish, onTick and the dismiss listener set or
     * clear it.
     */
    private TimeCount timeCount;

    /**
     * Time of the last quantity edit, in milliseconds since the epoch.
     */
    private long changeEndTime;

    /**

     * 定义一个倒计时的内部类

     */

    private class TimeCount extends CountDownTimer {
        /**
         * Used only to auto-close the amount popup; onFinish clears timeCount so the next edit
         * starts a new timer.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Runs only when two minutes pass without the popup closing; the popup is left as it
            // is.
            timeCount = null;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示

            if (buySellMoneyPopupWindow != null && buySellMoneyPopupWindow.isShowing()) {
                long timeInterval = System.currentTimeMillis() - changeEndTime;
                // Integer division makes this true from 4000 ms on: 3999 ms gives 3 and 4000 ms
                // gives 4, so with one-second ticks the popup closes four to five seconds after
                // the last edit.
                if (timeInterval / 1000 > 3) {
                    buySellMoneyPopupWindow.dismiss();
                    // Stops further ticks; onFinish would not clear the field after a cancel, so
                    // it is cleared here.
                    this.cancel();
                    timeCount = null;
                }

            }

        }

    }

    /**
     * Holds the base amount chooseStockNum last read, as a string.
     */
    private String m_stocknum = "";

    /**
     * 是否是市价委托
     */
    private int isMarket = 0;

    /**
     * A value of "0" disables the confirm button in showDialog.
     */
    private String noClickStatusString = "";

    /**
     * @param type              买入卖出 1 表示买入
     * @param buyBean           请求的数据
     * @param lastClose
     * @param loop              小数点几位
     * @param title             标题
     * @param cost
     * @param msg               底部提示
     * @param noClickStatusString 能否点击 0 不能
     */
    public void showDialog(int type, BuyBean buyBean, float lastClose, int loop, String title, float cost, String msg, String noClickStatusString) {
        // type must be set before initData and buyInfoBean before setViewData; buyBean.data is
        // read directly.
        this.type = type;
        this.buyInfoBean = buyBean.data;
        this.noClickStatusString = noClickStatusString;
        initData();

        if (!TextUtils.isEmpty(buyInfoBean.frozen_balance)) {
            frozenBalanceMoney = CFloat.parseFloat(buyInfoBean.frozen_balance);
        }
        // In limit mode the price field is prefilled with lastClose formatted to loop decimals; in
        // market mode the placeholder stays.
        if (isMarket==0){
            priceEditText.setText(CommonUtils.FormatFloat(lastClose, loop));
            priceEditText.setSelection(priceEditText.getText().length());
        }
        this.titleTextView.setText(title);
        setViewData();
        // A lastClose of 0 falls back to nowPrice, coloured by zd; otherwise lastClose is shown
        // and coloured by comparing it with cost.
        if (lastClose == 0) {
            newPriceTextView.setText(buyBean.data.nowPrice);
            newPriceTextView.setTextColor(context.getResources().getColor(DdclUtils.getStockValueColor(buyBean.data.zd)));

        } else {
            newPriceTextView.setText(CommonUtils.FormatFloat(lastClose, loop));
            newPriceTextView.setTextColor(context.getResources().getColor(CommonUtils.getColorId(lastClose, cost)));
        }

        // The confirm button is disabled when noClickStatusString is "0" or valid is not "1"; the
        // message is shown only when non-empty, and the grey background overrides the colour
        // initData just set.
        if ("0".equals(noClickStatusString) || !"1".equals(buyBean.data.valid)) {

            if (!TextUtils.isEmpty(msg)){
                tvTradeBottomMsg.setVisibility(View.VISIBLE);
                tvTradeBottomMsg.setText(msg);
            }

            llTradeBuySellSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
            this.llTradeBuySellSure.setBackgroundColor(ContextCompat.getColor(context, R.color.jrj_font_cccccc));

        } else {
            tvTradeBottomMsg.setVisibility(View.GONE);
            // The enabled branch keeps the red or blue background initData chose earlier in this
            // call.
            this.llTradeBuySellSure.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        }

        // Calling this again while visible refreshes the views in place without calling show a
        // second time.
        if (!isShowing()) {
            show();
        }
    }
}
