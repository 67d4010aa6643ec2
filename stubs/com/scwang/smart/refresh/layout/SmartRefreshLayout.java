// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (the served SmartRefreshLayout 2 targets androidx,
// not the support library the app uses). A vertical layout around the content given in XML, with a header above and
// a footer below it. Pulled down while the content is at its top, past the header height, it refreshes: the header
// shows it and the OnRefreshListener is called until finishRefresh. Pulled up at the end (or, with auto load-more,
// scrolled to the end) it loads: the footer shows it and the OnLoadMoreListener is called until finishLoadMore.
// After finishLoadMoreWithNoMoreData / setNoMoreData(true) it loads nothing more until resetNoMoreData.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The library's layout places the header and footer beyond the content and slides them with
 * animated offsets. This stub instead stacks header, content and footer in a vertical LinearLayout
 * and resizes the header or footer, which pushes the content, with no animation.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static final float FRICTION = 2.0f;
    private static DefaultRefreshHeaderCreator defaultHeaderCreator;
    private static DefaultRefreshFooterCreator defaultFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private int headerHeight;
    private int footerHeight;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(60);
        footerHeight = dp(60);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        defaultFooterCreator = creator;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    private void ensureParts() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if ((header == null || child != header.getView()) && (footer == null || child != footer.getView())) {
                    content = child;
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.height = 0;
                    lp.weight = 1;
                    child.setLayoutParams(lp);
                    break;
                }
            }
        }
        if (header == null) {
            setRefreshHeader(defaultHeaderCreator != null ? defaultHeaderCreator.createRefreshHeader(getContext(), this)
                    : new ClassicsHeader(getContext()));
        }
        if (footer == null) {
            setRefreshFooter(defaultFooterCreator != null ? defaultFooterCreator.createRefreshFooter(getContext(), this)
                    : new ClassicsFooter(getContext()));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        addView(header.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        header.getView().setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
        if (footer != null) {
            removeView(footer.getView());
        }
        footer = newFooter;
        addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer.getView().setVisibility(GONE);
        footer.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        return this;
    }

    @Override
    public RefreshLayout setFooterHeight(float heightDp) {
        footerHeight = dp(heightDp);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * This closes at once. The library's no-argument finishRefresh keeps the header open until a
     * short minimum time since the refresh began has passed, then animates it shut.
     */
    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (refreshing) {
            refreshing = false;
            if (header != null) {
                header.onFinish(success);
            }
        }
        setPartHeight(header == null ? null : header.getView(), 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (loading) {
            loading = false;
            if (footer != null) {
                footer.onFinish(success);
            }
        }
        setPartHeight(footer == null ? null : footer.getView(), 0);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    private void setPartHeight(View part, int height) {
        if (part == null) {
            return;
        }
        ViewGroup.LayoutParams lp = part.getLayoutParams();
        lp.height = Math.max(0, height);
        part.setLayoutParams(lp);
        part.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private void startRefresh() {
        ensureParts();
        refreshing = true;
        header.onRefreshing();
        setPartHeight(header.getView(), headerHeight);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !loading && !refreshing && onLoadMoreListener != null;
    }

    private void startLoadMore() {
        ensureParts();
        loading = true;
        footer.onLoading();
        setPartHeight(footer.getView(), footerHeight);
        onLoadMoreListener.onLoadMore(this);
    }

    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.getVisibility() != VISIBLE) {
            return false;
        }
        if (v.canScrollVertically(direction)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + v.getScrollX() - child.getLeft();
                float cy = y + v.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean contentCanScroll(int direction, float x, float y) {
        if (content == null) {
            return false;
        }
        return canScroll(content, direction, x - content.getLeft(), y - content.getTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragDirection = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && onRefreshListener != null && !contentCanScroll(-1, downX, downY)) {
                        dragDirection = 1;
                    } else if (dy < 0 && canLoadMore() && !contentCanScroll(1, downX, downY)) {
                        // Auto load-more starts here only from an upward drag caught by this
                        // intercept while the content cannot scroll further down. The library also
                        // starts it when scrolling or a fling reaches the end of the content, with
                        // no drag at all.
                        if (enableAutoLoadMore) {
                            startLoadMore();
                            return false;
                        }
                        dragDirection = -1;
                    }
                    lastY = ev.getY();
                }
                return dragDirection != 0;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    return false;
                }
                lastY = ev.getY();
                int pull = (int) (Math.abs(lastY - downY) / FRICTION);
                if (dragDirection > 0) {
                    header.onPulling(pull >= headerHeight);
                    setPartHeight(header.getView(), pull);
                } else {
                    footer.onPulling(pull >= footerHeight);
                    setPartHeight(footer.getView(), pull);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 0) {
                    return false;
                }
                int released = (int) (Math.abs(lastY - downY) / FRICTION);
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragDirection > 0) {
                    if (up && released >= headerHeight) {
                        startRefresh();
                    } else {
                        setPartHeight(header.getView(), 0);
                    }
                } else {
                    if (up && released >= footerHeight && canLoadMore()) {
                        startLoadMore();
                    } else {
                        setPartHeight(footer.getView(), 0);
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return false;
        }
    }
}
