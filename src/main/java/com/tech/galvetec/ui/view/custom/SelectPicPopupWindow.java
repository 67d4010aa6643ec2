/*
 * Builds a popup with take-photo, pick-photo and cancel text items that all share one click
 * listener supplied by the caller. The caller tells the items apart by view id. This class closes
 * the window only when a touch is lifted above the pop_layout child; item clicks do not dismiss it
 * here.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;

/**
 * 选择照片来源PopView
 * 
 */
public class SelectPicPopupWindow extends PopupWindow{
    // 内容视图
    private View mMenuView;
    
    private TextView takePhoto, pickPhoto, cancel;
    /**
     * itemsOnClick is set on all three items, so a null listener leaves them with no click
     * handling.
     */
    public SelectPicPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_dialog_pic, null);
        
        takePhoto = (TextView) mMenuView.findViewById(R.id.takePhotoText);
        pickPhoto = (TextView) mMenuView.findViewById(R.id.pickPhotoText);
        cancel = (TextView) mMenuView.findViewById(R.id.cancelText);
        cancel.setOnClickListener(itemsOnClick);
        pickPhoto.setOnClickListener(itemsOnClick);
        // The width set below is 90% of LUtils.getWidthPixels(context), truncated by the int cast:
        // 1080 gives 972, and 1081 gives 972.9, which also becomes 972.
        takePhoto.setOnClickListener(itemsOnClick);
        
        // 设置SelectPicPopupWindow的View
        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth((int) ((LUtils.getWidthPixels(context) * 0.9)));
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle( R.style.PopupAnimation);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.uc_user_press_selector));
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only an ACTION_UP whose y is above the top of the pop_layout child dismisses.
                // With that top at 200, a lift at y 50 closes the window and one at y 250 does
                // not. Returning true consumes every event on the root view.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        
       
    }
    
   
}
