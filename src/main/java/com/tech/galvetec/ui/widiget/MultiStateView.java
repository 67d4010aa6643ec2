/*
 * Switches between the layout's own children and an inflated no-data view by changing their
 * visibility. The no-data view is inflated once, hidden, and added after the existing children.
 * setViewState shows it only for VIEW_STATE_EMPTY, shows the other children only for
 * VIEW_STATE_CONTENT, and hides every child for any other value, such as error or loading.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tech.galvetec.R;

/**
 * Shows either its content (the children given in the layout) or the no-data view
 * (R.layout.public_no_data, whose text_no_data_hint the screens fill in).
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    private View mEmptyView;
    private int mViewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the layout's children exist, so the no-data view is added after them. It then
        // reapplies mViewState to every child.
        ensureEmptyView();
        setViewState(mViewState);
    }

    private void ensureEmptyView() {
        if (mEmptyView == null) {
            // Inflated against this view for its layout parameters but not attached, then added
            // explicitly with addView.
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.public_no_data, this, false);
            mEmptyView.setVisibility(GONE);
            addView(mEmptyView);
        }
    }

    public int getViewState() {
        return mViewState;
    }

    /** VIEW_STATE_CONTENT shows the content, VIEW_STATE_EMPTY the no-data view, others neither. */
    public void setViewState(int state) {
        ensureEmptyView();
        mViewState = state;
        // Each call sets the visibility of every child, so a child added later in code only
        // follows the state from the next call.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mEmptyView) {
                child.setVisibility(state == VIEW_STATE_EMPTY ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == VIEW_STATE_CONTENT ? VISIBLE : GONE);
            }
        }
    }
}
