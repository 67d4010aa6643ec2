/*
 * Title bar for an indicator section, inflated from jrj_layout_common_indicator_title. initView
 * looks up the icon, entry layout, title, "more" text and divider. The title and "more" strings
 * are kept in fields, then pushed into their TextViews, so the getters return the last value set
 * rather than reading the views. setTitleTextDrawable adds a right-side icon and a 15 dp left
 * margin. setTitleText clears any such icon.
 */
package com.quanorio.myviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.tougu.utils.Utils;
import com.renroren.jrjsdkdemo.R;

public class CommonIndicatorTitle extends BaseSelfView {
    /** 指标图标 */
    public View title_img;
    /**
     * 指标的入口ly
     */
    public View titlely;
    /**
     * 指标名称tv
     */
    public TextView titleTv;
    /**
     * 指标更多功能的tv
     */
    public TextView title_more;
    /**
     * 标题分割线
     */
    private View titleDivider;

    public CommonIndicatorTitle(Context context) {
        super(context);
    }

    public CommonIndicatorTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonIndicatorTitle(Context context, String text) {
        this(context);
        setTitleText(text);
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_common_indicator_title;
    }

    @Override
    protected void initView() {
        super.initView();
        title_img = JRJViewUtils.getView(this,R.id.title_img);
        titlely = JRJViewUtils.getView(this,R.id.titlely);
        titleTv=(TextView) JRJViewUtils.getView(this,R.id.title_tv);
        title_more=(TextView) JRJViewUtils.getView(this,R.id.title_more);
        titleDivider=JRJViewUtils.getView(this,R.id.title_divide);
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public CharSequence getTitleMoreText() {
        return titleMoreName;
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
        // Clears any icon set earlier by setTitleTextDrawable, so plain text replaces an icon
        // title.
        titleTv.setCompoundDrawables(null,null,null,null);

        if (getTitleText() != null&&titleTv!=null) {
            titleTv.setText(getTitleText());
        }
    }
    /*动态设置标题右侧图标*/
    public void setTitleTextDrawable(CharSequence titleText, int resId) {
        this.titleText = titleText;

        Drawable drawable= getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here from its
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // 10 px gap between the text and the icon.
        titleTv.setCompoundDrawablePadding(10);
        titleTv.setCompoundDrawables(null,null,drawable,null);
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The new LinearLayout params replace whatever layout params titleTv had, adding a 15 dp
        // left margin.
        params.setMargins(Utils.Dp2Px(getContext(),15), 0, 0, 0);
        titleTv.setLayoutParams(params);
        if (getTitleText() != null&&titleTv!=null) {
            titleTv.setText(getTitleText());
        }
    }

    public void setTitleMoreName(CharSequence titleMoreName) {
        this.titleMoreName = titleMoreName;
        // A null name is stored but leaves the view showing its previous text.
        if (getTitleMoreText() != null&&title_more!=null) {
            title_more.setText(getTitleMoreText());
        }
    }

    public void hideDivider(){
        if(titleDivider!=null){
            titleDivider.setVisibility(View.GONE);
        }
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    public void showMoreIcon(boolean showIcon){
        if(title_more!=null){
            if (showIcon){
                title_more.setVisibility(VISIBLE);
            }else{
                title_more.setVisibility(GONE);
            }
        }

    }

    /**
     * Hold the last values passed in, so the getters work independently of the views' current
     * text.
     */
    private CharSequence titleText;
    private CharSequence titleMoreName;
}
