// Stand-in for the pull-to-refresh library extras.com.handmark.pulltorefresh.library (a renamed copy of Android-
// PullToRefresh, not served by Maven Central). A vertical layout around a refreshable view: pulled down at the top
// (or up at the end) past a threshold and let go, it shows a loading row and calls its OnRefreshListener, with
// getCurrentMode() telling which end started it; onRefreshComplete() hides the row again. setRefreshing() starts a
// refresh from the top by code.
package extras.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        /** Old name of PULL_FROM_START. */
        public static final Mode PULL_DOWN_TO_REFRESH = PULL_FROM_START;
        /** Old name of PULL_FROM_END. */
        public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

        boolean showsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private boolean refreshing;
    private boolean scrollingWhileRefreshingEnabled;
    private final int touchSlop;
    private final int threshold;
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    private Mode dragMode;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    /**
     * The attributes only reach createRefreshableView, so a ptrMode set in XML is ignored and the
     * mode stays PULL_FROM_START until setMode is called. The library reads that attribute.
     */
    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        refreshableView = createRefreshableView(context, attrs);
        addView(headerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerLayout.setVisibility(GONE);
        footerLayout.setVisibility(GONE);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        this.mode = mode;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    /** Shows the loading row inside the refreshable view, where it has one; false makes the outer row show. */
    protected boolean showInnerLoading(Mode which, boolean show) {
        return false;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getCurrentMode() {
        return currentMode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.onRefreshListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    public final boolean isScrollingWhileRefreshingEnabled() {
        return scrollingWhileRefreshingEnabled;
    }

    public final void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * doScroll is ignored, so the loading row shows whether it is true or false. The library uses
     * it to decide whether to scroll to the refreshing view.
     */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        startRefresh(mode.showsEnd() && !mode.showsStart() ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
    }

    public final void onRefreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        showInnerLoading(Mode.PULL_FROM_START, false);
        showInnerLoading(Mode.PULL_FROM_END, false);
        setPull(headerLayout, 0);
        setPull(footerLayout, 0);
    }

    private void startRefresh(Mode which) {
        refreshing = true;
        currentMode = which;
        LoadingLayout layout = which == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        setPull(headerLayout, 0);
        setPull(footerLayout, 0);
        if (!showInnerLoading(which, true)) {
            layout.setRefreshing();
            setPull(layout, threshold);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && onRefreshListener != null) {
                    onRefreshListener.onRefresh(PullToRefreshBase.this);
                }
            }
        });
    }

    private void setPull(LoadingLayout layout, int height) {
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        lp.height = height;
        layout.setLayoutParams(lp);
        layout.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    private boolean canPull() {
        return isEnabled() && (mode.showsStart() || mode.showsEnd())
                && (!refreshing || scrollingWhileRefreshingEnabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Nothing is taken while refreshing, so the content can always be scrolled then and
        // setScrollingWhileRefreshingEnabled has no effect. In the library, with that flag off,
        // which is the default, the touches are taken while refreshing so the content stays still.
        if (!canPull() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.showsStart() && isReadyForPullStart()) {
                        dragMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (dy < 0 && mode.showsEnd() && isReadyForPullEnd()) {
                        dragMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                    lastY = event.getY();
                }
                break;
            default:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canPull() || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    int pull = (int) (Math.abs(lastY - initialY) / FRICTION);
                    LoadingLayout layout = dragMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
                    layout.setPulled(pull >= threshold);
                    setPull(layout, pull);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    int pull = (int) (Math.abs(lastY - initialY) / FRICTION);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pull >= threshold) {
                        startRefresh(dragMode);
                    } else {
                        setPull(headerLayout, 0);
                        setPull(footerLayout, 0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
