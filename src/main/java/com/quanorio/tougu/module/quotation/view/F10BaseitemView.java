/*
 * Provides a shared card for F10 stock sections: a title indicator, a no-data text and a content
 * frame. A subclass fills the frame with its own layout through getExtResId. fillView runs from
 * both constructors, so the subclass hooks it calls (getTitleText, getTitleMoreName, getShowArrow,
 * getExtResId, initExtView) run before subclass field initializers, which would then overwrite
 * anything set in initExtView. updateF10View switches between the no-data and content states, and
 * a String argument becomes the URL that a click on the title or content opens.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quanorio.jrjcommonlib.utils.JRJViewUtils;
import com.quanorio.jrjcommonlib.widgets.BaseSelfView;
import com.quanorio.myviews.CommonIndicatorTitle;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.module.quotation.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

/**
 * 股票F10页面通用模块
 */
public class F10BaseitemView extends BaseSelfView implements View.OnClickListener {
    protected FrameLayout f10content;
    protected String url;
    public static final int decimalLen = 2;
    protected CommonIndicatorTitle commonIndicatorTitle;
    protected View extViewRoot;
    protected TextView noDataView;

    public F10BaseitemView(Context context) {
        super(context);
        fillView();
    }

    public F10BaseitemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillView();
    }

    /**
     * Starts in the no-data state; the content layout stays hidden until updateF10View receives
     * non-null data.
     */
    public void fillView() {
        commonIndicatorTitle = (CommonIndicatorTitle) JRJViewUtils.getView(this, R.id.title_indicator);
        commonIndicatorTitle.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        commonIndicatorTitle.setTitleText(getTitleText());
        commonIndicatorTitle.setTitleMoreName(getTitleMoreName());
        commonIndicatorTitle.showMoreIcon(getShowArrow());
        noDataView = (TextView) JRJViewUtils.getView(this, R.id.noDataView);
        noDataView.setVisibility(View.VISIBLE);
        f10content = (FrameLayout) JRJViewUtils.getView(this, R.id.f10content);
        // Without a subclass layout, extViewRoot stays null and every later use checks for that.
        if (getExtResId() != 0) {
            // Inflated with no parent, so the XML root's layout attributes are dropped and the
            // frame's default params apply when it is added.
            extViewRoot = LayoutInflater.from(getContext()).inflate(getExtResId(), null);
            f10content.addView(extViewRoot);
            extViewRoot.setVisibility(View.GONE);
            // Runs after the inflated layout is attached to f10content.
            initExtView();
            //点击扩展布局
            extViewRoot.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onContentClick();
                }
            }));
        }
    }

    public int getExtResId() {
        return 0;
    }

    public void initExtView() {

    }


    public int getPageIndex() {
        return -1;
    }

    /**
     * 金额格式化
     */
    protected String getMoneyFormatString(double d) {
        return CommonUtils.cashDoubleToStringVol(d, getNumberDecimalNum()) + "元";
    }

    /**
     * 保留位数
     */
    protected int getNumberDecimalNum() {
        return decimalLen;
    }

    @Override
    public int attachLayoutResId() {
        return R.layout.jrj_layout_stock_f10_baseitem;
    }

    public CharSequence getTitleText() {
        return "";
    }

    public boolean getShowArrow() {
        return false;
    }

    public CharSequence getTitleMoreName() {
        return "";
    }

    /**
     * Null text is ignored and the current title is kept.
     */
    public void setTitleText(CharSequence text) {
        if (text != null) {
            if (commonIndicatorTitle != null) {
                commonIndicatorTitle.setTitleText(text);
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Only the title indicator is handled; the content layout has its own listener set in
        // fillView.
        if (view.getId() == R.id.title_indicator) {
            onIndicatorClick();
        }

    }

    /**
     * Opens the stored URL in WebViewActivity with an empty title; nothing happens until a
     * non-blank URL has been set.
     */
    protected void onIndicatorClick() {
        if (!StringUtils.isBlank(url)) {
            WebViewActivity.gotoWebViewActivity(getContext(), "", url);
        }
    }

    protected void onContentClick() {
        if (!StringUtils.isBlank(url)) {
            WebViewActivity.gotoWebViewActivity(getContext(), "", url);
        }
    }


    /**
     * Non-null data shows the content and the more icon; a String argument also replaces url. Null
     * goes back to the no-data state but keeps the last url.
     */
    public void updateF10View(Object baseItem) {
        if (baseItem != null) {
            noDataView.setVisibility(View.GONE);
            if (extViewRoot != null) {
                extViewRoot.setVisibility(View.VISIBLE);
            }
            if (commonIndicatorTitle != null) {
                commonIndicatorTitle.showMoreIcon(true);
            }
            if (baseItem instanceof String) {
                this.url = (String) baseItem;
            }
        } else {
            noDataView.setVisibility(View.VISIBLE);
            if (extViewRoot != null) {
                extViewRoot.setVisibility(View.GONE);
            }
            if (commonIndicatorTitle != null) {
                commonIndicatorTitle.showMoreIcon(false);
            }
        }
    }

    protected String getIndicatorPointStr() {
        return "";
    }

    protected String getContentPointStr() {
        return "";
    }


}
