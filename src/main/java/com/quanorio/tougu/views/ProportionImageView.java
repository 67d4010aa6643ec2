/*
 * An ImageView whose height comes from its measured width times a ratio read from the first
 * attribute of the CusImageImage styleable. When the ratio is zero or less, including when the
 * view is built from code, normal ImageView measuring applies.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.tech.galvetec.R;

/**
 * 按宽高比确定高度的ImageView
 */
public class ProportionImageView extends ImageView {
    private static final String TAG = ProportionImageView.class.getName();
    //宽高比
    private float proportion = 0;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusImageImage);
        proportion = a.getFloat(0, 0);
        a.recycle();
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusImageImage);
        proportion = a.getFloat(0, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (proportion > 0) {
            int mWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            //宽度固定为布局宽度，高度为宽度乘以比例
            int mHeight = (int) Math.floor(mWidth * proportion);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(mHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
