/*
 * Table-like layout with a fixed header column, a horizontally scrolling header and a RecyclerView
 * body, which keeps the ReHorizontalScrollViews in mHScrollViews at one horizontal offset. A
 * registered view reports itself through setTouchView when touched, and its scroll changes come to
 * onScrollChanged, which smooth-scrolls the others to match. Only the header is registered here,
 * at construction and again in addTitleLayout. Other rows must be added to the public
 * mHScrollViews list by callers. showEmpty and hideEmpty swap the empty-state container and the
 * list.
 */
package com.talrinex.futures.view.horizonListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalRecyclerView extends LinearLayout {

    Context mContext;
    View rootView;
    public RecyclerView mListView;
    LinearLayout layoutFixHeadContainer;
    LinearLayout layoutFixHead;
    LinearLayout layoutScrollHead;
    LinearLayout layoutEmpty;
    private TextView hintTextView;
    public ReHorizontalScrollView hvScrollHead;
    public List<ReHorizontalScrollView> mHScrollViews = new ArrayList<>();
    boolean titleClick = false;

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        // Uses the Qh_JRJHorizontalListView styleable that JRJHorizontalListView also reads. The
        // TypedArray is recycled right after its single read.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Qh_JRJHorizontalListView);
        titleClick = ta.getBoolean(R.styleable.Qh_JRJHorizontalListView_titleClickable, false);
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot set to true, so rootView is this layout and the
        // lookups below search its new children.
        rootView = inflater.inflate(R.layout.qh_horizontal_scrollview_recyclerview, this, true);

        layoutFixHead = (LinearLayout) rootView.findViewById(R.id.layout_fix_head);
        layoutFixHeadContainer = (LinearLayout) rootView.findViewById(R.id.layout_fix_head_container);
        layoutScrollHead = (LinearLayout) rootView.findViewById(R.id.layout_scroll_head);
        layoutEmpty = (LinearLayout) rootView.findViewById(R.id.layoutempty);
        hintTextView = (TextView) rootView.findViewById(R.id.text_no_data_hint);

        hvScrollHead = (ReHorizontalScrollView) rootView.findViewById(R.id.hv_scroll_head);
        mListView = (RecyclerView) rootView.findViewById(R.id.scroll_LRecyclerView);

        // The scrolling header is the first registered view, and it is linked back so that
        // dragging it also drives the rows.
        mHScrollViews.add(hvScrollHead);
        hvScrollHead.setHStockLv(this);
    }


    public void addTitleLayout(){
        // Drops every registered row view and resets the header to offset 0, leaving the header as
        // the only entry.
        mHScrollViews.clear();
        hvScrollHead.scrollTo(0,0);
        mHScrollViews.add(hvScrollHead);
        hvScrollHead.setHStockLv(this);
    }

    public RecyclerView getRecyclerView() {
        return mListView;
    }

    /**
     * 设置固定头布局样式
     *
     * @param resid
     */
    public void setFixHeadViewRes(int resid) {
        // Inflated with a null parent, so these params replace any root layout params. Each call
        // appends one more view rather than replacing the last one.
        View view = LayoutInflater.from(getContext()).inflate(resid, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutFixHead.addView(view, params);
    }

    /**
     * 设置滑动头布局样式
     *
     * @param resid
     */
    public void setScrollHeadViewRes(int resid) {
        View view = LayoutInflater.from(getContext()).inflate(resid, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        layoutScrollHead.addView(view, params);

    }

    ReHorizontalScrollView touchView;

    public void setTouchView(ReHorizontalScrollView touchView) {
        this.touchView = touchView;
    }

    public ReHorizontalScrollView getTouchView() {
        return this.touchView;
    }

    /**
     * 获取固定头布局的容器
     *
     * @return
     */
    public LinearLayout getlayoutFixHeadContainer() {
        return layoutFixHeadContainer;
    }

    @Override
    public  void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Example: dragging a row to x=120 makes the header and every other registered view
        // smooth-scroll to 120. The touched view is skipped because it is already there.
        for (ReHorizontalScrollView hsv : mHScrollViews) {
            if (touchView != hsv)
                hsv.smoothScrollTo(l, t);
        }
    }



    /**
     * 设置空值的view
     *
     * @param view
     */
    public void setEmptyView(View view) {
        // Clears the previous empty view first, so only the given view is shown.
        layoutEmpty.removeAllViews();
        layoutEmpty.addView(view);
    }

    public void showEmpty() {
        layoutEmpty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public void showEmpty(String hint) {
        hintTextView.setText(hint);
        layoutEmpty.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
    }

    public void hideEmpty() {
        layoutEmpty.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }


}
