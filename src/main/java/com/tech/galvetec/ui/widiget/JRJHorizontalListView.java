/*
 * LinearLayout that inflates a list plus an empty-state container and keeps a set of
 * CHorizontalScrollViews, a header and rows, at the same horizontal offset. The scroll view the
 * user touches becomes touchView, and its scroll changes arrive in onScrollChanged. Every other
 * registered view then smooth-scrolls to that offset. setHeadScrollView must run before
 * addTitleLayout, which uses the header without a null check.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.custom.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class JRJHorizontalListView extends LinearLayout {

    /**
     * Only views in this list are synced; it is public, so rows can be added from outside.
     */
    public List<CHorizontalScrollView> mHScrollViews = new ArrayList<>();
    View rootView;
    public CustomListView mListView;

    boolean titleClick = false;
    CHorizontalScrollView touchView;
    CHorizontalScrollView hvScrollHead;

    Context mContext;

    LinearLayout layoutEmpty;

    public JRJHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JRJHorizontalListView);
        titleClick = a.getBoolean(0, false);
        a.recycle();
        rootView = LayoutInflater.from(context).inflate(R.layout.horizontal_list_view, this, true);
        layoutEmpty = (LinearLayout) rootView.findViewById(R.id.layoutempty);
        mListView = (CustomListView) rootView.findViewById(R.id.scroll_list);

    }

    public void setHeadScrollView(CHorizontalScrollView hsv) {

        hvScrollHead = hsv;
        // Calling this twice adds the header twice, and it is then scrolled twice per change.
        mHScrollViews.add(hsv);
        hvScrollHead.setHStockLv(this);
    }

    public void addTitleLayout() {
        // Drops every registered row and keeps only the header, reset to offset 0, so the rows
        // must register again.
        mHScrollViews.clear();
        hvScrollHead.scrollTo(0, 0);
        mHScrollViews.add(hvScrollHead);
        hvScrollHead.setHStockLv(this);
    }

    public CustomListView getListView() {
        return mListView;
    }

    public void addFooterView(View v) {
        if (v != null && mListView != null) {
            mListView.addFooterView(v);
        }
    }

    public void setTouchView(CHorizontalScrollView touchView) {
        this.touchView = touchView;
    }

    public CHorizontalScrollView getTouchView() {
        return touchView;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The touched view is skipped because it already has this offset. The others scroll, and
        // their own onScrollChanged calls go to the base class, so the scroll is not forwarded
        // again.
        for (CHorizontalScrollView s : mHScrollViews) {
            if (touchView != s)
                s.smoothScrollTo(l, t);
        }
    }

    public void setEmptyView(View view) {
        // Replaces any earlier empty view; showEmpty and hideEmpty only swap which of this
        // container and the list is visible.
        layoutEmpty.removeAllViews();
        layoutEmpty.addView(view);
    }

    public void showEmpty() {
        layoutEmpty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public void hideEmpty() {
        layoutEmpty.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }
}
