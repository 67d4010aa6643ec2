/*
 * Abstract FrameLayout base whose constructors inflate the layout chosen by the subclass's
 * attachLayoutResId into the view itself, then tag the view with itself.
 */
package com.quanorio.jrjcommonlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class BaseSelfView extends FrameLayout {
    public BaseSelfView(Context context) {
        this(context, null);
    }

    public BaseSelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs inside the superclass constructor, before the subclass's own field
        // initializers, so attachLayoutResId and any initView override must not rely on subclass
        // fields.
        initView();
    }

    protected void initView() {
        View.inflate(getContext(), this.attachLayoutResId(), this);
        this.setTag(this);
    }

    /**
     * 绑定资源文件
     */
    public abstract int attachLayoutResId();
}
