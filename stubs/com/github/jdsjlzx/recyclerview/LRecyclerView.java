// Stand-in for LRecyclerView's view com.github.jdsjlzx.recyclerview.LRecyclerView (not served by Maven Central):
// a RecyclerView showing an LRecyclerViewAdapter, with pull-to-refresh and load-more. Pulled down at the top past a
// threshold (or refresh() / forceToRefresh()) it shows its refresh header and calls the OnRefreshListener; scrolled to
// the end it shows the loading footer and calls the OnLoadMoreListener. refreshComplete(pageSize) ends either; a list
// that holds fewer than pageSize items offers no further page. setNoMore(true) shows the "all loaded" hint until the
// next refresh. A page load that ends with no new items shows the network-error hint; tapping it calls
// OnNetWorkErrorListener.reload().
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_LOADING = 1;
    private static final int FOOTER_NO_MORE = 2;
    private static final int FOOTER_ERROR = 3;

    private LRecyclerViewAdapter wrapAdapter;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private OnNetWorkErrorListener onNetWorkErrorListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private int pageSize;
    private int itemCountAtLoad;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";
    private String noNetWorkHint = "网络不给力，点击重试";

    private final LinearLayout refreshHeader;
    private final TextView refreshText;
    private final ProgressBar refreshProgress;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    private final int refreshHeight;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (50 * density);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshProgress = new ProgressBar(context);
        refreshHeader.addView(refreshProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        refreshText = new TextView(context);
        refreshText.setPadding((int) (8 * density), 0, 0, 0);
        refreshHeader.addView(refreshText);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerProgress = new ProgressBar(context);
        footer.addView(footerProgress, new LinearLayout.LayoutParams((int) (20 * density), (int) (20 * density)));
        footerText = new TextView(context);
        footerText.setPadding((int) (8 * density), 0, 0, 0);
        footer.addView(footerText);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footerState == FOOTER_ERROR && onNetWorkErrorListener != null) {
                    setFooterState(FOOTER_LOADING);
                    loadingMore = true;
                    itemCountAtLoad = innerCount();
                    onNetWorkErrorListener.reload();
                }
            }
        });
        setFooterState(FOOTER_HIDDEN);
        setHeaderHeight(0);
    }

    private int footerState;

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter instanceof LRecyclerViewAdapter) {
            wrapAdapter = (LRecyclerViewAdapter) adapter;
            wrapAdapter.setRefreshHeader(refreshHeader);
            wrapAdapter.setFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        this.onNetWorkErrorListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (!enabled) {
            setFooterState(FOOTER_HIDDEN);
        }
    }

    /**
     * The style is only stored; the library uses it to choose the refresh indicator's animation,
     * while this stub always shows a plain ProgressBar.
     */
    public void setRefreshProgressStyle(int style) {
        this.refreshProgressStyle = style;
    }

    /**
     * Stored and never applied, unlike the library, which animates the loading footer's indicator
     * in this style.
     */
    public void setLoadingMoreProgressStyle(int style) {
        this.loadingMoreProgressStyle = style;
    }

    /** Colours are resource ids: the progress indicator, the hint text and the background. */
    public void setHeaderViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // indicatorColor is ignored in this stub; the library also colours the progress indicator
        // with it.
        refreshText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        refreshHeader.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    /** Colours are resource ids: the progress indicator, the hint text and the background. */
    public void setFooterViewColor(int indicatorColor, int hintColor, int backgroundColor) {
        // indicatorColor is ignored here as well, unlike the library, which colours the footer's
        // indicator with it.
        footerText.setTextColor(ContextCompat.getColor(getContext(), hintColor));
        footer.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColor));
    }

    public void setFooterViewHint(String loading, String noMore, String noNetWork) {
        this.loadingHint = loading;
        this.noMoreHint = noMore;
        this.noNetWorkHint = noNetWork;
        setFooterState(footerState);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh as if the list had been pulled down: shows the header and calls the refresh listener. */
    public void refresh() {
        if (!pullRefreshEnabled || onRefreshListener == null || refreshing) {
            return;
        }
        scrollToPosition(0);
        startRefresh();
    }

    /** Starts a refresh unless a refresh or a page load is running. */
    public void forceToRefresh() {
        if (loadingMore) {
            return;
        }
        refresh();
    }

    private void startRefresh() {
        refreshing = true;
        noMore = false;
        setFooterState(FOOTER_HIDDEN);
        setHeaderHeight(refreshHeight);
        refreshProgress.setVisibility(VISIBLE);
        refreshText.setText("正在刷新...");
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
            }
        });
    }

    /** Ends a refresh or a page load; pageSize is the number of items a page holds. */
    public void refreshComplete(int pageSize) {
        this.pageSize = pageSize;
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
        if (loadingMore) {
            loadingMore = false;
            if (!noMore && innerCount() <= itemCountAtLoad && onNetWorkErrorListener != null) {
                setFooterState(FOOTER_ERROR);
                return;
            }
        }
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        setFooterState(noMore ? FOOTER_NO_MORE : FOOTER_HIDDEN);
    }

    private int innerCount() {
        return wrapAdapter == null ? 0 : wrapAdapter.getInnerAdapter().getItemCount();
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = Math.max(0, height);
        refreshHeader.setLayoutParams(lp);
    }

    private void setFooterState(int state) {
        footerState = state;
        footerProgress.setVisibility(state == FOOTER_LOADING ? VISIBLE : GONE);
        switch (state) {
            case FOOTER_LOADING:
                footerText.setText(loadingHint);
                break;
            case FOOTER_NO_MORE:
                footerText.setText(noMoreHint);
                break;
            case FOOTER_ERROR:
                footerText.setText(noNetWorkHint);
                break;
            default:
                footerText.setText("");
                break;
        }
        ViewGroup.LayoutParams lp = footer.getLayoutParams();
        lp.height = state == FOOTER_HIDDEN ? 0 : refreshHeight;
        footer.setLayoutParams(lp);
        footer.setVisibility(state == FOOTER_HIDDEN ? INVISIBLE : VISIBLE);
    }

    private boolean atTop() {
        return !canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                int height = refreshHeader.getLayoutParams().height;
                if (pullRefreshEnabled && !refreshing && onRefreshListener != null && atTop()
                        && (dy > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (dy / 2));
                    refreshProgress.setVisibility(GONE);
                    refreshText.setText(refreshHeader.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
                    if (refreshHeader.getLayoutParams().height > 0) {
                        return true;
                    }
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && pullRefreshEnabled) {
                    int h = refreshHeader.getLayoutParams().height;
                    if (h >= refreshHeight && onRefreshListener != null) {
                        startRefresh();
                    } else if (h > 0) {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy <= 0 || wrapAdapter == null || onLoadMoreListener == null || !loadMoreEnabled || refreshing
                || loadingMore || noMore || footerState == FOOTER_ERROR) {
            return;
        }
        if (innerCount() < pageSize) {
            return;
        }
        if (lastVisiblePosition() >= wrapAdapter.getItemCount() - 1) {
            loadingMore = true;
            itemCountAtLoad = innerCount();
            setFooterState(FOOTER_LOADING);
            onLoadMoreListener.onLoadMore();
        }
    }

    private int lastVisiblePosition() {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            int last = -1;
            for (int p : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        return -1;
    }
}
