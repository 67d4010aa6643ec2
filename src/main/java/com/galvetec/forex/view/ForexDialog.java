/*
 * Wraps a Dialog that one of three constructors sets up: a bottom-anchored buy-up/buy-down picker
 * that reports 0 or 1 to a ResultHandler, a single-message prompt, or a layout picked by type
 * (trade detail or close-position). Each show overload fills view fields that only one constructor
 * binds. show(ForexPositionDataBean.DataBean) needs the type-2 constructor, and the
 * TradeResultDataBean and TradeDetailWaitDataBean overloads need type 1; any other pairing leaves
 * those fields null. show(), isShowing and dismiss work on mDialog directly whichever constructor
 * built it.
 */
package com.galvetec.forex.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.ForexPositionDataBean;
import com.galvetec.forex.model.TradeDetailWaitDataBean;
import com.galvetec.forex.model.TradeResultDataBean;
import com.tech.galvetec.R;

public class ForexDialog {
    public Dialog mDialog;
    private View view;
    /**
     * Bound only by the type-1 constructor and used by the two trade-result show overloads.
     */
    private TextView titleTextView, idTextView, priceTextView, slPriceTextView, tpPriceTextView, tradeNumTextView, marginTextView;
    /**
     * Bound only by the type-2 constructor. These are public so callers can read or restyle them
     * after show fills them.
     */
    public TextView orderTextView, buyPriceTextView, nowPriceTextView, profitTextView;
    private LinearLayout marginLinearLayout;
    private ResultHandler resultHandler;
    /**
     * Found only in the type-1 layout, and no listener is attached here, so callers must wire its
     * click themselves.
     */
    public Button yesButton;
    /**
     * tv_cancel is bound by all three constructors; in the picker it is looked up under the id
     * tv_cancle. tv_ok exists only in the message and type-2 layouts, and the type-2 constructor
     * leaves it without a listener for the caller to set.
     */
    public TextView tv_cancel,tv_ok;
    private TextView tv_close;
    private LinearLayout lin_douoble_btn;

    /**
     * The handler is not null-checked, so a null handler throws only when the user taps buy or
     * sell.
     */
    public ForexDialog(Context context, final ResultHandler handler) {
        this.resultHandler = handler;
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setCancelable(true);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.forex_dialog_trade_type_select);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Multiplying before dividing keeps integer precision: on a 1080-pixel-wide screen, 1080 *
        // 8 = 8640 and 8640 / 9 = 960 pixels.
        lp.width = dm.widthPixels * 8 / 9;
        window.setAttributes(lp);
        tv_cancel = (TextView) mDialog.findViewById(R.id.tv_cancle);
        TextView buy = (TextView) mDialog.findViewById(R.id.text_trade_type_buy_up);
        TextView sell = (TextView) mDialog.findViewById(R.id.text_trade_type_buy_down);

        // Cancel dismisses without calling the handler, so the handler runs only for an actual buy
        // or sell choice.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buy-up view reports 0 and the buy-down view reports 1. The handler runs
                // before dismiss, while the dialog is still showing.
                resultHandler.handle(0);
                mDialog.dismiss();
            }
        });
        sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultHandler.handle(1);
                mDialog.dismiss();
            }
        });
    }

    /**
     * 单行提示
     * @param context
     * @param message
     * @param type  0 只有关闭按钮 2 止损/止盈提示
     */
    public ForexDialog(Context context, String message, int type) {
        // Type 0 hides the two-button row and shows the single close button. Type 2 shows a title,
        // greys the message, relabels the close view and makes tv_ok dismiss. Any other type keeps
        // the layout's default visibility, and tv_cancel gets no listener in this constructor.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.forex_item_dialog_singlebtn_layout, null);
        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(v);
        TextView dialog_message = (TextView) v.findViewById(R.id.dialog_message);
        dialog_message.setText(message);
        tv_close = (TextView) v.findViewById(R.id.tv_close);
        lin_douoble_btn = (LinearLayout) v.findViewById(R.id.lin_douoble_btn);
        tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        if (type == 0){
            lin_douoble_btn.setVisibility(View.GONE);
            tv_close.setVisibility(View.VISIBLE);
        }else if (type == 2){
            TextView tv_title = (TextView)v.findViewById(R.id.dialog_title);
            tv_title.setVisibility(View.VISIBLE);
            dialog_message.setTextColor(ContextCompat.getColor(context,R.color.forex_text_color_8A8A8A));
            tv_title.setText("止损/止盈");
            tv_close.setText("确定");
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        // Set for every type, so the close view always dismisses whether or not it is visible.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * @param context
     * @param type    1 成交后详情
     *                2 平仓前确认单
     */
    public ForexDialog(Context context, int type) {
        // Any type other than 1 or 2 leaves view null and binds none of the text fields.
        LayoutInflater inflater = LayoutInflater.from(context);
        mDialog = new Dialog(context, R.style.MyDialog);
        if (type == 1) {
            view = inflater.inflate(R.layout.forex_dialog_trade_detail, null);
            titleTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_title);
            idTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_id);
            priceTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_price);
            tradeNumTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_num);
            slPriceTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_sl);
            tpPriceTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_tp);
            marginTextView = (TextView) view.findViewById(R.id.text_dialog_trade_detail_margin);
            marginLinearLayout = (LinearLayout) view.findViewById(R.id.ll_dialog_trade_detail_margin);
            yesButton = (Button) view.findViewById(R.id.dialog_yes);
        } else if (type == 2) {
            view = inflater.inflate(R.layout.forex_dialog_close_trade, null);
            orderTextView = (TextView) view.findViewById(R.id.text_dialog_close_trade_order);
            buyPriceTextView = (TextView) view.findViewById(R.id.text_dialog_close_trade_buy);
            nowPriceTextView = (TextView) view.findViewById(R.id.text_dialog_close_trade_now);
            profitTextView = (TextView) view.findViewById(R.id.text_dialog_close_trade_profit);

            // Only cancel is wired here; tv_ok carries the confirm action, which the caller must
            // attach.
            tv_cancel = (TextView)view.findViewById(R.id.tv_cancel);
            tv_ok = (TextView)view.findViewById(R.id.tv_ok);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        }
        mDialog.setContentView(view);
    }

    public void show(ForexPositionDataBean.DataBean positionData) {
        orderTextView.setText("订单号：" + positionData.ticket);
        buyPriceTextView.setText("买入价格：" + Utils.formatterFloat(positionData.open_price, positionData.digits));
        nowPriceTextView.setText("现在价格：" + Utils.formatterFloat(positionData.now_price, positionData.digits));
        // Floating profit is the sum of profit, commission and swaps before formatting; for
        // example 12.5 + (-1.2) + (-0.3) gives 11.0.
        profitTextView.setText("浮动盈亏：" + Utils.formatterMoney(positionData.profit + positionData.commission + positionData.swaps));
        mDialog.show();
    }

    /**
     * 买入交易结果
     *
     * @param resultBean
     */
    public void show(TradeResultDataBean resultBean) {
        // An action of 0 selects the buy-up title; every other action value falls to the buy-down
        // title.
        if (resultBean.data.action == 0) {
            titleTextView.setText("买涨成功");
        } else {
            titleTextView.setText("买跌成功");
        }
        idTextView.setText(resultBean.data.ticket);
        priceTextView.setText(Utils.formatterFloat((float) resultBean.data.open_price, resultBean.data.digits));
        tradeNumTextView.setText(resultBean.data.volume);
        // An sl or tp of zero or below is treated as not set and shows the placeholder text
        // instead of a price.
        if (resultBean.data.sl > 0) {
            slPriceTextView.setText(Utils.formatterFloat((float) resultBean.data.sl, resultBean.data.digits));
        } else {
            slPriceTextView.setText("未设置");
        }
        if (resultBean.data.tp > 0) {
            tpPriceTextView.setText(Utils.formatterFloat((float) resultBean.data.tp, resultBean.data.digits));
        } else {
            tpPriceTextView.setText("未设置");
        }
        // The margin row is shown here for filled trades and hidden for pending orders below.
        // Margin always uses 2 decimal places behind a dollar sign, whatever the symbol's digits.
        marginLinearLayout.setVisibility(View.VISIBLE);
        marginTextView.setText("$" + Utils.formatterFloat(resultBean.data.margin, 2));
        mDialog.show();
    }

    /**
     * 挂单交易结果
     *
     * @param resultBean
     */
    public void show(TradeDetailWaitDataBean resultBean) {
        // cmd values 2 and 4 take the buy-up title; every other cmd takes the buy-down title.
        if (resultBean.data.cmd == 2 || resultBean.data.cmd == 4) {
            titleTextView.setText("挂单成功-买涨");
        } else {
            titleTextView.setText("挂单成功-买跌");
        }
        idTextView.setText(resultBean.data.ticket);
        priceTextView.setText(Utils.formatterFloat((float) resultBean.data.open_price, resultBean.data.digits));
        tradeNumTextView.setText(resultBean.data.volume);
        if (resultBean.data.sl > 0) {
            slPriceTextView.setText("" + Utils.formatterFloat((float) resultBean.data.sl, resultBean.data.digits));
        } else {
            slPriceTextView.setText("未设置");
        }
        if (resultBean.data.tp > 0) {
            tpPriceTextView.setText(Utils.formatterFloat((float) resultBean.data.tp, resultBean.data.digits));
        } else {
            tpPriceTextView.setText("未设置");
        }
        marginLinearLayout.setVisibility(View.GONE);
        mDialog.show();
    }


    /**
     * Returns false rather than throwing when mDialog is null.
     */
    public boolean isShowing() {
        if (mDialog == null) {
            return false;
        } else {
            return mDialog.isShowing();
        }
    }

    public void show() {
        this.mDialog.show();
    }

    /**
     * Calls through isShowing, so dismissing a hidden or null dialog does nothing.
     */
    public void dismiss() {
        if (this.isShowing()) {
            this.mDialog.dismiss();
        }
    }

    /**
     * Receives 0 for the buy-up choice and 1 for the buy-down choice from the picker constructor.
     */
    public interface ResultHandler {
        void handle(int type);
    }
}
