/*
 * Shows an inflated layout in a PopupWindow placed next to a target view. Tapping the content or
 * touching outside the popup closes it, and each close is forwarded to an optional OnDismiss.
 * setTargetView must be called before show, which measures the content and computes window
 * coordinates from the target's position and the gravity flags. When the popup would run past
 * screenWidth, it is shifted left to fit.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.tendcloud.dot.DotOnclickListener;

public class JRJPopupView {
    int _talking_data_codeless_plugin_modified;
    private Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private boolean invokeListener = true;
    private int gravity = GRAVITY_BOTTOM;

    // 弹出窗口的top位置
    private int popTop;
    /**
     * Bit flags combined in gravity; GRAVITY_H_NONE and GRAVITY_H_CENTER are compared by equality
     * against horGravity instead.
     */
    public static final int GRAVITY_H_NONE = 0x00;
    public static final int GRAVITY_H_CENTER = 0x08;
    public static final int GRAVITY_LEFT = 0x10;
    public static final int GRAVITY_SCREEN_LEFT = 0x20;
    public static final int GRAVITY_TOP = 0x02;
    public static final int GRAVITY_BOTTOM = 0x04;
    private View targetView;
    private Object tag;
    private int horGravity;    //水平位置

    private OnDismiss onDismiss;
    private int screenWidth;

    public JRJPopupView(Context context, int screenWidth, int popupViewId) {
        this.context = context;
        this.screenWidth = screenWidth;
        setContentViewRes(popupViewId);
    }


    private void setContentViewRes(int popupViewId) {

        contentView = LayoutInflater.from(context).inflate(popupViewId, null);
        contentView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        }));

        // Not focusable at creation, then made focusable, with a transparent background and
        // outside touch so that taps outside the popup close it.
        popupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every close, whether from tapping the content, touching outside, or
                // dismiss().
                if (onDismiss != null && invokeListener) {
                    onDismiss.onDismiss();
                }
            }
        });

    }

    public int getPopTop() {
        return popTop;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The PopupWindow shows this view, and show() measures this one.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        popupWindow.setContentView(contentView);
    }


    public int getGravity() {
        return gravity;
    }

    public int getHorGravity() {
        return horGravity;
    }

    public void setHorGravity(int horGravity) {
        this.horGravity = horGravity;
    }

    /**
     * menu view 相对于 按钮的位置
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }


    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setOnDismiss(OnDismiss onDismiss) {
        this.onDismiss = onDismiss;
    }


    /**
     * UNSPECIFIED specs let the content report its natural size, which is used for placement
     * below.
     */
    public void show() {
        int mw = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int mh = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        contentView.measure(mw, mh);
        int[] xy = new int[2];

        targetView.getLocationInWindow(xy);
        // By default the popup's top sits at the target's bottom; GRAVITY_TOP aligns it with the
        // target's top instead.
        int top = xy[1] + targetView.getHeight();
        if ((gravity & GRAVITY_TOP) == GRAVITY_TOP) {
            top = xy[1];
        }
        popTop = top;
        int w = targetView.getWidth();
        // Default left edge is the target's horizontal centre. GRAVITY_SCREEN_LEFT is checked
        // before GRAVITY_LEFT and wins when both are set.
        int left = xy[0] + w / 2;
        if ((gravity & GRAVITY_SCREEN_LEFT) == GRAVITY_SCREEN_LEFT) {
            left = 0;
        } else if ((gravity & GRAVITY_LEFT) == GRAVITY_LEFT) {
            left = xy[0];
        }

        int menuRight = left + contentView.getMeasuredWidth();
        menuRight += contentView.getPaddingLeft();
        menuRight += contentView.getPaddingRight();

        // Centred mode ignores left: the popup is centred on screenWidth, and its bottom is placed
        // at top.
        if (horGravity == GRAVITY_H_CENTER) {
            popupWindow.showAtLocation(targetView, Gravity.LEFT | Gravity.TOP, (screenWidth - contentView.getMeasuredWidth()) / 2, top - contentView.getMeasuredHeight());
        } else {
            // For example, with screenWidth 1080, left 900, width 250 and no padding, menuRight is
            // 1150 and off is 70, so left becomes 810.
            if (menuRight >= screenWidth) {
                int off = menuRight - screenWidth;
                left = left - off - 20;
                popupWindow.showAtLocation(targetView, Gravity.LEFT | Gravity.TOP, left, top);
            } else {
                popupWindow.showAtLocation(targetView, Gravity.LEFT | Gravity.TOP, left, top);
            }
        }

    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public interface OnDismiss {
        void onDismiss();
    }


}
