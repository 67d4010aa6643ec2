// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.header.ClassicsHeader (the served SmartRefreshLayout 2
// targets androidx): an arrow, a progress image and a title ("下拉刷新" / "释放立即刷新" / "正在刷新..."), with the
// arrow and progress drawables and sizes the app sets.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected final ImageView arrowView;
    protected final ImageView progressView;
    protected final TextView titleText;
    protected final TextView lastTimeText;
    private boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int size = dp(20);
        arrowView = new ImageView(context);
        addView(arrowView, new LayoutParams(size, size));
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        texts.setPadding(dp(10), 0, 0, 0);
        titleText = new TextView(context);
        titleText.setText("下拉刷新");
        texts.addView(titleText);
        // The last-update line starts empty and is filled only by a successful finish. The
        // library's ClassicsHeader shows a last-update time from the start, kept in shared
        // preferences between runs.
        lastTimeText = new TextView(context);
        lastTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        texts.addView(lastTimeText);
        addView(texts);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        lastTimeText.setVisibility(enable ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setDrawableArrowSize(float sizeDp) {
        setSize(arrowView, dp(sizeDp));
        return this;
    }

    public ClassicsHeader setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
        return this;
    }

    public ClassicsHeader setDrawableProgressSize(float sizeDp) {
        setSize(progressView, dp(sizeDp));
        return this;
    }

    public ClassicsHeader setTextSizeTitle(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    private static void setSize(View view, int size) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        lp.width = size;
        lp.height = size;
        view.setLayoutParams(lp);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean releaseToRefresh) {
        arrowView.setVisibility(VISIBLE);
        // The arrow flips at once here, where the library animates its rotation.
        arrowView.setRotation(releaseToRefresh ? 180 : 0);
        progressView.setVisibility(GONE);
        titleText.setText(releaseToRefresh ? "释放立即刷新" : "下拉刷新");
    }

    @Override
    public void onRefreshing() {
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
        titleText.setText("正在刷新...");
    }

    @Override
    public void onFinish(boolean success) {
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
        progressView.setVisibility(GONE);
        titleText.setText(success ? "刷新完成" : "刷新失败");
        if (success && enableLastTime) {
            lastTimeText.setText("上次更新 " + new SimpleDateFormat("M-d HH:mm", Locale.CHINA).format(new Date()));
        }
    }
}
