/*
 * A focusable popup with two text options that reports which one was tapped as an integer code
 * through a callback. The constructor does all the setup. It sets wrap-content width and a fixed
 * dip2px(100) height, a background, and the same release-above-top dismissal as the other popups.
 * It then finds the two views and attaches click listeners. Tapping an option does not close the
 * popup, so closing it is left to the caller or to outside touches.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;
import com.tendcloud.dot.DotOnclickListener;

public class TradePositionChoosePopupWindow extends PopupWindow  implements View.OnClickListener {
    
    private TextView tvPosition;
    private TextView tvChoose;
    private ClickPositionCallBack callBack;
    private View mMenuView;
    
    public TradePositionChoosePopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_trade_position_choose_select, null);
        setContentView(mMenuView);
        //设置宽度
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置高度
        this.setHeight(LUtils.dip2px(context, 100));
        //设置PopupWindow是否可获得焦点，获得焦点后，PopupWindow中的所有事件将由PopupWindow本身来处理
        this.setFocusable(true);
        //设置背景,得设置背景后点击外面才会消失
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.competition_select_pop_bg));
        //设置触摸事件
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获得PopupWindow容器的顶部y轴坐标
                int height = mMenuView.getTop();
                int y = (int) event.getY();
                //判断当当前事件类型为ACTION_UP，且当前点击点的y轴坐标<height
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The y value from getY is relative to the content view, and height is the
                    // content's top inside its parent, so this closes the popup only for releases
                    // above the content.
                    if (y < height) {
                        dismiss();//关闭PopupWindow
                    }
                }
                return true;
            }
        });
        // initView must run before initListenter, because initListenter sets listeners on the
        // views that initView finds.
        initView();
        initListenter();
    }
    
    private void initView() {
        tvPosition = (TextView) mMenuView.findViewById(R.id.tv_pop_trade_position);
        tvChoose = (TextView) mMenuView.findViewById(R.id.tv_pop_trade_choose);
    }
    
    private void initListenter() {
        tvPosition.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvChoose.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }
    
    @Override
    public void onClick(View v) {
        // The position option maps to 0 and the choose option to 1. With no callback set, a tap
        // does nothing.
        switch (v.getId()) {
            case R.id.tv_pop_trade_position:
                if (callBack != null) {
                    callBack.clickType(0);
                }
                break;
            case R.id.tv_pop_trade_choose:
                if (callBack != null) {
                    callBack.clickType(1);
                }
                break;
        }
    }
    
    public void setClickCallBack(ClickPositionCallBack callBack) {
        this.callBack = callBack;
    }
    
    /**
     * clickType receives 0 or 1 from onClick.
     */
    public interface ClickPositionCallBack {
        void clickType(int type);
    }
}
