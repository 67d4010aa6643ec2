package com.quanorio.myviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's round picture view (com.tech.galvetec.ui.widiget.CircleImageView), under the name the
 * quotes layouts use.
 */
public class CircleImageView extends com.tech.galvetec.ui.widiget.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
