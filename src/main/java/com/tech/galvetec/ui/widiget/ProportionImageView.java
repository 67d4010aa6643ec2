package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The quotes module's ImageView whose height follows its width by a ratio, under the name the
 * app's layouts use.
 */
public class ProportionImageView extends com.quanorio.tougu.views.ProportionImageView {

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
