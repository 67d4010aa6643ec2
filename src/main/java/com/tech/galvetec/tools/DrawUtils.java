/*
 * Builds view backgrounds in code: a solid rounded shape from a color and a corner radius, and a
 * selector that switches between two drawables by view state.
 */
package com.tech.galvetec.tools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 动态设置背景色
 */

public class DrawUtils {

    public static GradientDrawable getDrawable(Context context, int color, int radiu, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        //设置圆角半径
        gradientDrawable.setCornerRadius(radius);
        return gradientDrawable;
    }

    /**
     * 增加一个点击和不点击的背景
     *
     * @param unPressedDrawable
     * @param pressedDrawable
     * @return
     */
    public static android.graphics.drawable.StateListDrawable getSelector(Drawable unPressedDrawable,
                                                                          Drawable pressedDrawable) {
        // A StateListDrawable uses the first state set that matches, so the order matters. An
        // enabled, pressed view gets pressedDrawable and an enabled idle view gets the unpressed
        // one. The empty set comes last and matches any other state, such as a disabled view.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, unPressedDrawable);
        stateListDrawable.addState(new int[]{}, unPressedDrawable);
        return stateListDrawable;
    }
}
