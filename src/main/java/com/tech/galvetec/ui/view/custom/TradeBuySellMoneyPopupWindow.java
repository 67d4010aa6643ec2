/*
 * Shows a small money amount in a popup that can't take focus, placed centred just above an anchor
 * view. The constructor inflates the content and measures it once, then sets a fixed width,
 * wrap-content height and a transparent background. showView is the only entry point. An empty or
 * non-positive amount hides the popup. Any other amount updates the text and, if the popup isn't
 * already showing, positions it from the anchor's screen location and the stored measured size.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

public class TradeBuySellMoneyPopupWindow extends PopupWindow {
    
    private Context context;
    private View mMenuView;
    private TextView tvMoneyValue;
    private int measuredHeight;
    private int measuredWidth;
    
    public TradeBuySellMoneyPopupWindow(Context context) {
        super(context);
        this.context = context;
        initView();
        initPopupWindow();
    }
    
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pupupwindow_trade_buy_sell_money, null);
        setContentView(mMenuView);
        // Both MeasureSpec arguments are 0 (UNSPECIFIED), so the content reports its natural size
        // before any layout; showView needs this size because the popup hasn't been drawn yet.
        mMenuView.measure(0,0);
        measuredWidth = mMenuView.getMeasuredWidth();
        measuredHeight = mMenuView.getMeasuredHeight();
        tvMoneyValue = (TextView) mMenuView.findViewById(R.id.tv_trade_buy_money_num);
    }
    
    private void initPopupWindow() {
        // 设置popWindow的宽
        this.setWidth(LUtils.dip2px(context, 80));
        // 设置popWindow的高
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置popWindow不可获得焦点
        this.setFocusable(false);
        //设置popWindow外不可触摸
        this.setOutsideTouchable(false);
        //设置背景
        this.setBackgroundDrawable(new ColorDrawable(0));
    }
    
    public void showView(View anchor,String moneyText) {
        // For example, "0" or "-3" dismisses a visible popup and returns, while "12.5" goes on to
        // be shown.
        if(TextUtils.isEmpty(moneyText)||CValueConvert.CFloat.parseFloat(moneyText)<=0) {
            if(isShowing()) {
                dismiss();
            }
            return;
        }
        tvMoneyValue.setText(moneyText);
        // If the popup is already visible, only its text changes and it keeps the position it was
        // first shown at.
        if (!this.isShowing()) {
            // 获取需要在其上方显示的控件的位置信息
            int[] location = new int[2];
            // The x position centres the content on the anchor. For an anchor at x=100 and 200
            // wide with content 60 wide, x = 100 + 100 - 30 = 170. The y position puts the
            // content's bottom dip2px(5) above the anchor's top.
            anchor.getLocationOnScreen(location);
            // 在控件上方显示
            this.showAtLocation(anchor, Gravity.NO_GRAVITY,
                    (location[0] + anchor.getWidth() / 2) - measuredWidth / 2,
                    (location[1] - measuredHeight -LUtils.dip2px(context, 5)));
        }
    }
}
