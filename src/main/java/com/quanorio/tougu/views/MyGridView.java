package com.quanorio.tougu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's grid that shows all its rows inside a scrolling parent
 * (com.tech.galvetec.ui.widiget.MyGridView), under the name the quotes layouts use.
 */
public class MyGridView extends com.tech.galvetec.ui.widiget.MyGridView {

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
