/*
 * Sets the app-wide toast look on top of BaseToastStyle: rounded corners, 14 sp text, padding and
 * translucent colors.
 */
package com.tech.galvetec.tools;

import android.content.Context;

import com.hjq.toast.style.BaseToastStyle;

/**
 * 全局Toast样式
 *
 */
public class ToastAllStyle extends BaseToastStyle {

    public ToastAllStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(8);
    }

    @Override
    public float getTextSize() {
        return sp2px(14);
    }

    @Override
    public int getPaddingStart() {
        return dp2px(24);
    }

    /**
     * 上内边距
     */
    @Override
    public int getPaddingTop() {
        return dp2px(16);
    }

    /**
     * 背景
     */
    @Override
    public int getBackgroundColor() {
        // ARGB value with alpha 0xcc over black; the text color below is white with alpha 0xee.
        return 0xcc000000;
    }

    @Override
    public int getTextColor() {
        return 0xeeffffff;
    }
}
