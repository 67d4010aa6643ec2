/*
 * An ImageView whose measured height follows its width. The ratio comes from the proportion
 * attribute of the CusImageImage styleable or from setProportion. When the ratio is above zero,
 * onMeasure replaces the height spec with an exact one; otherwise normal ImageView measuring
 * applies.
 */
package com.quanorio.tougu.module.zixun.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renroren.jrjsdkdemo.R;

public class ProportionImageView extends ImageView {
    private static final String TAG = ProportionImageView.class.getName();

    // 宽高比例
    private float proportion = 0;

    public ProportionImageView(Context context) {
        super(context);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusImageImage);
        proportion = a.getFloat(R.styleable.CusImageImage_proportion, 0);
        a.recycle();
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.CusImageImage);
        proportion = a.getFloat(R.styleable.CusImageImage_proportion, 0);
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (proportion > 0) {
            // 高度按宽度乘以比例计算
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // For a width of 720 and a proportion of 0.5 this gives an exact height of 360; a zero
            // width spec size gives height 0.
            int height = (int) Math.floor(width * proportion);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public float getProportion() {
        return proportion;
    }

    /**
     * The new ratio is used at the next measure pass.
     */
    public void setProportion(float proportion) {
        this.proportion = proportion;
    }
}
