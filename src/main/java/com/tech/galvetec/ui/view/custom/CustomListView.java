/*
 * A ListView with a pull-down header and a load-more footer, both built in code at construction.
 * The header is the first header row, hidden by a negative top padding equal to its measured
 * height; touch moves at the top shift that padding and step refreshState through pull, release
 * and refreshing, and lifting in the release state calls OnRefreshListener. The footer shows only
 * while canLoadMore is true and a load listener is set, and loads when tapped or when scrolling
 * stops on the last row. Callers must end requests with onRefreshComplete or onLoadMoreComplete,
 * since both states block further loads until then.
 */
package com.tech.galvetec.ui.view.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView
 * 头部（下拉刷新）是列表的第一个header，所以列表数据的点击位置从1开始；
 * 底部（加载更多）是列表的footer，滑到底部停下或点击底部时加载下一页。
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉刷新回调 */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /** 加载更多回调 */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /** 滑动回调：每次滑动都回调两个方法，实现方按需覆盖其一 */
    public interface Callbacks {
        default void onScroll(int firstVisibleItem) {
        }

        default void onScroll(int firstVisibleItem, int visibleItemCount) {
        }
    }

    /** 下拉距离与头部位移的比例 */
    private static final int RATIO = 2;

    /**
     * Header states; only STATE_REFRESHING keeps the header fully open and blocks both pulling and
     * loading more.
     */
    static final int STATE_DONE = 0;
    static final int STATE_PULL_TO_REFRESH = 1;
    static final int STATE_RELEASE_TO_REFRESH = 2;
    static final int STATE_REFRESHING = 3;

    private LinearLayout headView;
    private TextView headTipsTextView;
    private ProgressBar headProgressBar;
    /**
     * Natural header height in pixels, measured once in init; the header is hidden at top padding
     * -headContentHeight and fully shown at 0.
     */
    private int headContentHeight;

    private LinearLayout footView;
    private LinearLayout footContentView;
    private TextView footTipsTextView;
    private ProgressBar footProgressBar;

    private int refreshState = STATE_DONE;
    /**
     * True once startY holds the y where the current pull started; cleared on up or cancel.
     */
    private boolean isRecored;
    private int startY;
    /**
     * Last first visible position from onScroll; 0 means the header row is at the top, the only
     * place a pull may start.
     */
    private int firstVisibleItem;

    private boolean canLoadMore;
    private boolean isLoadingMore;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private Callbacks callbacks;
    /**
     * Listener given through setOnScrollListener; this view stays the real scroll listener and
     * forwards each event to it.
     */
    private OnScrollListener extraScrollListener;

    public CustomListView(Context context) {
        super(context);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        int padding = dp(context, 12);
        headView = new LinearLayout(context);
        headView.setGravity(Gravity.CENTER);
        headProgressBar = new ProgressBar(context);
        headProgressBar.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        headProgressBar.setVisibility(View.GONE);
        headTipsTextView = newTipsTextView(context);
        headTipsTextView.setPadding(dp(context, 8), padding, 0, padding);
        headTipsTextView.setText("下拉刷新");
        headView.addView(headProgressBar);
        headView.addView(headTipsTextView);
        // Measured with no size limit because the header is not laid out yet; the result sets how
        // far it hides and how far a pull must go.
        headView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headContentHeight = headView.getMeasuredHeight();
        setHeadPadding(-headContentHeight);
        // isSelectable false keeps the header row from being clicked or selected.
        addHeaderView(headView, null, false);

        addFooterView();

        // super is needed because this class's setOnScrollListener only stores an extra listener.
        super.setOnScrollListener(this);
    }

    /** Adds the "load more" footer (hidden until setCanLoadMore(true) and a load listener). */
    protected void addFooterView() {
        Context context = getContext();
        int padding = dp(context, 12);
        footView = new LinearLayout(context);
        footContentView = new LinearLayout(context);
        footContentView.setGravity(Gravity.CENTER);
        footContentView.setPadding(0, padding, 0, padding);
        footProgressBar = new ProgressBar(context);
        footProgressBar.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 20), dp(context, 20)));
        footProgressBar.setVisibility(View.GONE);
        footTipsTextView = newTipsTextView(context);
        footTipsTextView.setText("加载更多");
        footContentView.addView(footProgressBar);
        footContentView.addView(footTipsTextView);
        footView.addView(footContentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footContentView.setVisibility(View.GONE);
        footContentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footView, null, false);
    }

    private static TextView newTipsTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.GRAY);
        textView.setPadding(dp(context, 8), 0, 0, 0);
        return textView;
    }

    private static int dp(Context context, int dp) {
        // Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setHeadPadding(int top) {
        // Only the top padding changes; it slides the header contents up out of sight or down into
        // view.
        headView.setPadding(headView.getPaddingLeft(), top, headView.getPaddingRight(), headView.getPaddingBottom());
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Setting a listener alone does not show the footer; setCanLoadMore(true) is also needed.
        updateFooter();
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** 是否还能加载更多：true 显示底部并可加载下一页，false 隐藏底部 */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        updateFooter();
    }

    /** 没有更多数据时隐藏底部，并停止加载更多 */
    public void hiddFooterView() {
        setCanLoadMore(false);
    }

    private void updateFooter() {
        boolean show = canLoadMore && loadMoreListener != null;
        footContentView.setVisibility(show ? View.VISIBLE : View.GONE);
        footProgressBar.setVisibility(isLoadingMore ? View.VISIBLE : View.GONE);
        footTipsTextView.setText(isLoadingMore ? "正在加载..." : "加载更多");
    }

    /** 数据请求结束（成功或失败）后收起下拉刷新的头部 */
    public void onRefreshComplete() {
        refreshState = STATE_DONE;
        changeHeaderViewByState();
    }

    /** 数据请求结束（成功或失败）后结束加载更多，底部可再次加载 */
    public void onLoadMoreComplete() {
        isLoadingMore = false;
        updateFooter();
    }

    private void loadMore() {
        // A second load cannot start before onLoadMoreComplete, and none starts during a pull-down
        // refresh.
        if (!canLoadMore || isLoadingMore || loadMoreListener == null || refreshState == STATE_REFRESHING) {
            return;
        }
        isLoadingMore = true;
        updateFooter();
        loadMoreListener.onLoadMore();
    }

    private void refresh() {
        // The state is set before the callback, so a listener that finishes synchronously and
        // calls onRefreshComplete leaves the header closed.
        refreshState = STATE_REFRESHING;
        changeHeaderViewByState();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void changeHeaderViewByState() {
        switch (refreshState) {
            case STATE_PULL_TO_REFRESH:
                headProgressBar.setVisibility(View.GONE);
                headTipsTextView.setText("下拉刷新");
                break;
            case STATE_RELEASE_TO_REFRESH:
                headProgressBar.setVisibility(View.GONE);
                headTipsTextView.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                setHeadPadding(0);
                headProgressBar.setVisibility(View.VISIBLE);
                headTipsTextView.setText("正在刷新...");
                break;
            default:
                setHeadPadding(-headContentHeight);
                headProgressBar.setVisibility(View.GONE);
                headTipsTextView.setText("下拉刷新");
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no refresh listener, or while refreshing, touches go straight to ListView and no
        // pull can start.
        if (refreshListener != null && refreshState != STATE_REFRESHING) {
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (firstVisibleItem == 0) {
                        isRecored = true;
                        startY = y;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A gesture that began lower in the list starts counting once the list has
                    // scrolled to the top.
                    if (!isRecored && firstVisibleItem == 0) {
                        isRecored = true;
                        startY = y;
                    }
                    if (isRecored) {
                        // Half the finger travel: a 200 px drag gives offset 100; with a 60 px
                        // header that passes the threshold, so the state becomes release and the
                        // top padding 40 px.
                        int offset = (y - startY) / RATIO;
                        if (offset > 0 && firstVisibleItem == 0) {
                            refreshState = offset >= headContentHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH;
                            changeHeaderViewByState();
                            setHeadPadding(offset - headContentHeight);
                            setSelection(0);
                            // Returning without calling super keeps ListView from scrolling while
                            // the header is pulled.
                            return true;
                        } else if (refreshState != STATE_DONE) {
                            // Pushed back to or above the start, or the list left the top: the
                            // header closes.
                            refreshState = STATE_DONE;
                            changeHeaderViewByState();
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isRecored = false;
                    // Cancel is handled like up, so a cancelled gesture in the release state still
                    // refreshes.
                    if (refreshState == STATE_RELEASE_TO_REFRESH) {
                        refresh();
                    } else if (refreshState == STATE_PULL_TO_REFRESH) {
                        refreshState = STATE_DONE;
                        changeHeaderViewByState();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Does not replace this view as listener; the given one is called after this class's own
        // handling.
        extraScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 停在底部（底部已露出）时加载下一页
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            // getCount includes the header and footer, so the last position is the footer row,
            // which must be on screen when scrolling stops; loadMore still checks canLoadMore.
            loadMore();
        }
        if (extraScrollListener != null) {
            extraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        if (callbacks != null) {
            callbacks.onScroll(firstVisibleItem);
            callbacks.onScroll(firstVisibleItem, visibleItemCount);
        }
        if (extraScrollListener != null) {
            extraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
