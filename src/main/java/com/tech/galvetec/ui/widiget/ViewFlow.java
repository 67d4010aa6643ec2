/*
 * Pages through an Adapter one child at a time. showPosition is the single path that swaps the
 * child, and it tells the indicator and the switch listener. Setting an adapter, data-set changes,
 * horizontal drags and a Handler timer all go through it. Touches are intercepted only once the
 * finger moves past the touch slop, so taps still reach the page or become item clicks.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * A horizontally swiped pager over an Adapter (banners, instruction pages). A swipe of a quarter
 * of the width or a fling moves one page; with a time span set it also moves by itself. The
 * indicator counts mSideBuffer pages, so adapters that loop (a huge count) show their real pages.
 */
public class ViewFlow extends AdapterView<Adapter> {

    /** Told when another page becomes the current one. */
    public interface ViewSwitchListener {
        void onSwitched(View view, int position);
    }

    private Adapter mAdapter;
    private View mCurrentView;
    private int mCurrentPosition = 0;
    /**
     * The count reported to the indicator through getViewsCount, kept at 1 or more.
     */
    private int mSideBuffer = 1;
    private FlowIndicator mIndicator;
    private ViewSwitchListener mViewSwitchListener;
    private long mTimeSpan = 3000;
    private boolean mAutoFlow = false;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private float mDownX;
    private boolean mDragging;
    private final int mTouchSlop;

    /**
     * On any data change, the same position is rebuilt. showPosition clamps it if the list has
     * shrunk.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPosition(mCurrentPosition);
        }

        @Override
        public void onInvalidated() {
            showPosition(mCurrentPosition);
        }
    };

    /**
     * Advances one page and wraps from the last page to the first. It stops rescheduling once auto
     * flow is off or the adapter holds one page or none.
     */
    private final Runnable mAutoFlowRunnable = new Runnable() {
        @Override
        public void run() {
            if (mAutoFlow && mAdapter != null && mAdapter.getCount() > 1) {
                showPosition((mCurrentPosition + 1) % mAdapter.getCount());
                mHandler.postDelayed(this, mTimeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its changes no longer rebuild this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Each new adapter starts at its first page.
        showPosition(0);
    }

    @Override
    public View getSelectedView() {
        return mCurrentView;
    }

    @Override
    public int getSelectedItemPosition() {
        return mCurrentPosition;
    }

    @Override
    public void setSelection(int position) {
        showPosition(position);
    }

    /** Number of real pages, as the indicator counts them. */
    public void setmSideBuffer(int sideBuffer) {
        mSideBuffer = Math.max(1, sideBuffer);
        if (mIndicator != null) {
            mIndicator.setViewFlow(this);
        }
    }

    public int getViewsCount() {
        return mSideBuffer;
    }

    /**
     * The indicator is told right away about the page already shown, so it does not wait for the
     * next switch.
     */
    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        mIndicator.setViewFlow(this);
        if (mCurrentView != null) {
            mIndicator.onSwitched(mCurrentView, mCurrentPosition);
        }
    }

    public void setOnViewSwitchListener(ViewSwitchListener listener) {
        mViewSwitchListener = listener;
    }

    public void setTimeSpan(long timeSpan) {
        mTimeSpan = timeSpan;
    }

    public void startAutoFlowTimer() {
        mAutoFlow = true;
        // Removing the pending run first means repeated starts keep a single timer, and the first
        // move comes a full time span later.
        mHandler.removeCallbacks(mAutoFlowRunnable);
        mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
    }

    public void stopAutoFlowTimer() {
        mAutoFlow = false;
        mHandler.removeCallbacks(mAutoFlowRunnable);
    }

    private void showPosition(int position) {
        // The old page is dropped and the adapter is asked for a new view with no convertView, so
        // each switch inflates or builds a fresh page.
        removeAllViewsInLayout();
        mCurrentView = null;
        // With no adapter or an empty one, the view is left blank, and neither the indicator nor
        // the listener is told.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            requestLayout();
            return;
        }
        // Out-of-range positions are clamped, so -3 gives 0 and 10 with 4 pages gives 3.
        mCurrentPosition = Math.max(0, Math.min(position, mAdapter.getCount() - 1));
        mCurrentView = mAdapter.getView(mCurrentPosition, null, this);
        LayoutParams params = mCurrentView.getLayoutParams();
        if (params == null) {
            // A page without layout params fills the pager.
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        addViewInLayout(mCurrentView, 0, params, true);
        requestLayout();
        invalidate();
        if (mIndicator != null) {
            mIndicator.onSwitched(mCurrentView, mCurrentPosition);
        }
        if (mViewSwitchListener != null) {
            mViewSwitchListener.onSwitched(mCurrentView, mCurrentPosition);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (mCurrentView != null) {
            // The page always gets the full width. Its height is forced only for an exact height.
            // Otherwise it is measured unconstrained, and the pager takes that height even above
            // an AT_MOST limit.
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mCurrentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = mCurrentView.getMeasuredHeight();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mCurrentView != null) {
            // The page is placed at the top-left corner at its measured size; padding is not
            // applied.
            mCurrentView.layout(0, 0, mCurrentView.getMeasuredWidth(), mCurrentView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // mDownX is recorded here because when a child handles the down event,
                // onTouchEvent never sees it, and the later drag depends on this value.
                mDownX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once horizontal movement passes the slop, the gesture is taken from the children
                // and parents are stopped from intercepting it, so a vertical scroller around the
                // pager does not steal the swipe.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentView != null) {
                    // While dragging, the page follows the finger by shifting its translation; no
                    // neighbouring page is drawn.
                    mCurrentView.setTranslationX(ev.getX() - mDownX);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - mDownX;
                if (mCurrentView != null) {
                    mCurrentView.setTranslationX(0);
                }
                mDragging = false;
                // A drag past a quarter of the width changes page; at 1080 px, that is more than
                // 270 px. A leftward drag (dx < 0) moves to the next page. There is no wrap at
                // either end.
                if (mAdapter != null && Math.abs(dx) > getWidth() / 4f) {
                    int next = mCurrentPosition + (dx < 0 ? 1 : -1);
                    if (next >= 0 && next < mAdapter.getCount()) {
                        showPosition(next);
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_UP && mCurrentView != null
                        && Math.abs(dx) <= mTouchSlop) {
                    // An up event that barely moved counts as a tap and is reported through the
                    // AdapterView item-click listener. A cancel never does.
                    performItemClick(mCurrentView, mCurrentPosition, mAdapter.getItemId(mCurrentPosition));
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending run is removed. mAutoFlow stays set, and nothing here reposts the run
        // when the view is attached again.
        mHandler.removeCallbacks(mAutoFlowRunnable);
    }
}
