// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.footer.ClassicsFooter (the served SmartRefreshLayout 2
// targets androidx): a progress image and a title ("上拉加载更多" / "释放立即加载" / "正在加载..." / "没有更多数据了"),
// with the progress drawable, sizes and colours the app sets.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    protected final ImageView progressView;
    protected final TextView titleText;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * This stub builds only a progress image and a title, while the library's ClassicsFooter also
     * has an arrow image beside them.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        int size = dp(20);
        progressView = new ImageView(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(size, size));
        titleText = new TextView(context);
        titleText.setPadding(dp(10), 0, 0, 0);
        titleText.setText("上拉加载更多");
        addView(titleText);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ClassicsFooter setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
        return this;
    }

    public ClassicsFooter setDrawableProgressSize(float sizeDp) {
        LayoutParams lp = (LayoutParams) progressView.getLayoutParams();
        lp.width = dp(sizeDp);
        lp.height = dp(sizeDp);
        progressView.setLayoutParams(lp);
        return this;
    }

    public ClassicsFooter setTextSizeTitle(float sizeSp) {
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return this;
    }

    /** Colour resource of the text. */
    public ClassicsFooter setAccentColorId(int colorId) {
        titleText.setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Colour resource of the background. */
    public ClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPulling(boolean releaseToLoad) {
        progressView.setVisibility(GONE);
        titleText.setText(noMoreData ? "没有更多数据了" : releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    @Override
    public void onLoading() {
        progressView.setVisibility(VISIBLE);
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
        titleText.setText("正在加载...");
    }

    @Override
    public void onFinish(boolean success) {
        Drawable d = progressView.getDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
        progressView.setVisibility(GONE);
        // This stub sets the finish text even when no-more-data is on. The library's footer leaves
        // the no-more-data text in place in that case.
        titleText.setText(success ? "加载完成" : "加载失败");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            progressView.setVisibility(GONE);
            titleText.setText("没有更多数据了");
        }
    }
}
