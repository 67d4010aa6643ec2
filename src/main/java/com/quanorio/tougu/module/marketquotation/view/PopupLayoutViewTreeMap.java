/*
 * A two-part selector bar: tapping either half opens one shared full-width PopupWindow just below
 * that half and turns its arrow up. The labels and the popup content layout come from the
 * PVTreeMap XML attributes. The popup exists only once a non-zero layout id is given, in XML or
 * through setPopupLayoutResId, and taps do nothing before that. Dismissing the popup turns both
 * arrows back down. An optional SelectClickListener learns which half was tapped. Callers fill the
 * popup through getPopChildView and close it with hidePopupView.
 */
package com.quanorio.tougu.module.marketquotation.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renroren.jrjsdkdemo.R;

public class PopupLayoutViewTreeMap extends LinearLayout {

    private LinearLayout ll_left;
    private LinearLayout ll_right;

    private ImageView iv_arraw_left;

    private ImageView iv_arraw_right;

    private TextView tvContentLeft;
    private TextView tvContentRight;

    private LinearLayout ll_top;

    private String textTreemapLeft;
    private String textTreemapRight;
    /**
     * A value of 0 means no popup layout, and update() then builds no PopupWindow.
     */
    private int popupLayoutResId;     //弹出布局资源文件ID

    private View popChildView;        //弹窗中的子布局

    private PopupWindow popupWindow;
    /**
     * Filled from the Activity's display metrics and stays 0 when the context is not an Activity.
     */
    private int screenHeight;
    SelectClickListener listener;


    public PopupLayoutViewTreeMap(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PVTreeMap);
        textTreemapLeft = typedArray.getString(R.styleable.PVTreeMap_textTreemapLeft);
        textTreemapRight = typedArray.getString(R.styleable.PVTreeMap_textTreemapRight);
        popupLayoutResId = typedArray.getResourceId(R.styleable.PVTreeMap_popupLayoutResIdTreemap, 0);
        // Recycled only after all three reads; the values already copied into fields stay usable.
        typedArray.recycle();


        // Has to run before the setText calls and listener setup below, because it assigns the
        // label and container fields they use.
        initView();
        if (textTreemapLeft != null) {
            tvContentLeft.setText(textTreemapLeft);
        }
        if (textTreemapRight != null) {
            tvContentRight.setText(textTreemapRight);
        }

        ll_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果自定义布局没指定的话不能正常显示
                if (popupWindow == null) {
                    return;
                }
                int location[] = new int[2];
                //获取点击控件在窗口中的位置，弹窗显示在其下方
                v.getLocationInWindow(location);
                // The popup's top edge is the bottom of the tapped half in window coordinates. For
                // example, a half at y 200 with height 96 gives y 296, and with screenHeight 1920
                // the popup is 1624 px tall and reaches the screen bottom.
                int y = location[1] + v.getHeight();
                popupWindow.setHeight(screenHeight - y);
                popupWindow.showAtLocation(v,
                        Gravity.TOP | Gravity.LEFT, 0, y);
                iv_arraw_left.setImageResource(R.drawable.jrj_arrow_up_3);
                if (listener != null) {
                    // true reports the left half.
                    listener.clickselect(true);
                }
            }
        });
        ll_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果自定义布局没指定的话不能正常显示
                if (popupWindow == null) {
                    return;
                }
                int location[] = new int[2];
                //获取点击控件在窗口中的位置，弹窗显示在其下方
                v.getLocationInWindow(location);
                int y = location[1] + v.getHeight();
                popupWindow.setHeight(screenHeight - y);
                popupWindow.showAtLocation(v,
                        Gravity.TOP | Gravity.LEFT, 0, y);
                iv_arraw_right.setImageResource(R.drawable.jrj_arrow_up_3);
                if (listener != null) {
                    // false reports the right half.
                    listener.clickselect(false);
                }
            }
        });

        //初始化popupWindow
        update();
        //获取屏幕高度，用于设置弹出窗高度
        getScreenHeight();

    }

    private void getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenHeight = dm.heightPixels;
        }

    }


    //初始化控件
    private void initView() {
        // Inflated with no parent and then added as this layout's child, so the bar's whole look
        // comes from this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jrj_pop_treemap_select, null);
        tvContentLeft = view.findViewById(R.id.tvContentLeft);
        tvContentRight = view.findViewById(R.id.tvContentRight);
        iv_arraw_left = view.findViewById(R.id.iv_arraw_left);
        iv_arraw_right = view.findViewById(R.id.iv_arraw_right);
        ll_left = view.findViewById(R.id.ll_left);
        ll_right = view.findViewById(R.id.ll_right);

        addView(view);
    }

    /**
     * 初始化popupWindow
     */
    private void update() {
        // An early return leaves any popup built earlier in place, so passing 0 later does not
        // remove an existing popup.
        if (popupLayoutResId == 0) {
            return;
        }

        //获取弹出的子布局View
        popChildView = LayoutInflater.from(getContext()).inflate(popupLayoutResId, null);

        //初始化popupWindow，宽度填满，高度自适应(点击时再更新高度)
        popupWindow = new PopupWindow(popChildView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        //popupWindow消失的监听方法
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // One popup serves both halves, so both arrows reset no matter which half opened
                // it.
                iv_arraw_left.setImageResource(R.drawable.jrj_arrow_down_3);
                iv_arraw_right.setImageResource(R.drawable.jrj_arrow_down_3);
            }
        });

        //设置透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置在触摸外部取消弹窗
        popupWindow.setOutsideTouchable(true);
        // Together with outside-touchable and the background drawable, this lets a touch outside
        // the popup dismiss it, which triggers the arrow reset above.
        popupWindow.setFocusable(true);
    }


    /**
     * Null until a non-zero layout id has been applied.
     */
    public View getPopChildView() {
        return popChildView;
    }

    //隐藏弹出窗
    public void hidePopupView() {
        if (popupWindow == null) {
            return;
        }
        popupWindow.dismiss();
    }


    /**
     * Updates the stored text and the shown label at once.
     */
    public void tvContentLeft(String textTreemapLeft) {
        this.textTreemapLeft = textTreemapLeft;
        tvContentLeft.setText(textTreemapLeft);
    }

    public void tvContentRight(String textTreemapRight) {
        this.textTreemapRight = textTreemapRight;
        tvContentRight.setText(textTreemapRight);
    }


    //设置弹出窗布局ID
    public void setPopupLayoutResId(int popupLayoutResId) {
        // Takes effect at once by rebuilding the popup through update().
        this.popupLayoutResId = popupLayoutResId;
        update();
    }

    public interface SelectClickListener {
        void clickselect(boolean isLeft);
    }

    public void setSelectClickListener(SelectClickListener listener) {
        this.listener = listener;
    }

}
