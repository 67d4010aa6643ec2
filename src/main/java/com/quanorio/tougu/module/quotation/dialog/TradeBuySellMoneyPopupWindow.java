/*
 * Shows a money amount in a small popup, 80 dp wide, just below an anchor view. The popup is not
 * focusable and ignores outside touches. showView hides the popup when the amount is empty, does
 * not parse or is not positive. Otherwise it updates the text, and it places the window only if
 * the window is not already showing.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quanorio.tougu.layout.self.Function;
import com.renroren.jrjsdkdemo.R;

/**
 * function: 展示买卖方向金额的pop
 */
public class TradeBuySellMoneyPopupWindow extends PopupWindow {

    private View mMenuView;
    private int measuredHeight, measuredWidth;
    private Context context;
    private TextView tvMoneyValue;

    public TradeBuySellMoneyPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        initPopupWindow();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.jrj_pupupwindow_trade_buy_sell_money, null);
        setContentView(mMenuView);
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mMenuView.measure(w, h);
        measuredWidth = mMenuView.getMeasuredWidth();
        measuredHeight = mMenuView.getMeasuredHeight();

        tvMoneyValue = (TextView) mMenuView.findViewById(R.id.tv_trade_buy_money_num);
    }

    private void initPopupWindow() {
        setWidth(Function.dip2px(context, 80));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Without focus or outside touch, the screen beneath keeps receiving input, and a tap
        // elsewhere does not close the popup.
        setFocusable(false);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showView(View parent, String moneyValue) {
        // Text that does not parse gives 0, so "abc" hides the popup, just as "-5" and "0" do.
        if (TextUtils.isEmpty(moneyValue) || CValueConvert.CFloat.parseFloat(moneyValue) <= 0) {
            if (isShowing()) dismiss();
            return;
        }
        tvMoneyValue.setText(moneyValue);
        // When the popup is already visible, only the text changes and its position is kept.
        if (!isShowing()) {
            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The popup drops below the anchor but is shifted up by 10 dp, so it overlaps the
            // anchor's bottom edge.
            this.showAsDropDown(parent, 0, -Function.dip2px(context, 10));
        }
    }
}
