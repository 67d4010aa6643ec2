/*
 * Table-like layout with a fixed header column, a horizontally scrolling header and a
 * CustomListView body, whose rows each hold a CHorizontalScrollView kept at the same horizontal
 * offset. The header is registered in mHScrollViews at construction, and the nested adapter
 * registers each newly inflated row, first bringing it to the header's offset. A touched view
 * becomes touchView, and its scroll changes reach onScrollChanged, which smooth-scrolls the rest.
 */
package com.talrinex.futures.view.horizonListView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.talrinex.futures.R;
import com.tech.galvetec.ui.view.custom.CustomListView;

import java.util.ArrayList;
import java.util.List;

public class JRJHorizontalListView extends LinearLayout {

    Context mContext;
    View rootView;
    CustomListView mListView;
    LinearLayout layoutFixHeadContainer;
    LinearLayout layoutFixHead;
    LinearLayout layoutScrollHead;
    LinearLayout layoutEmpty;

    CHorizontalScrollView hvScrollHead;
    List<CHorizontalScrollView> mHScrollViews = new ArrayList<CHorizontalScrollView>();
    boolean titleClick = false;

    public JRJHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        // Reads titleClickable with a default of false, and recycles the TypedArray straight
        // after.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.Qh_JRJHorizontalListView);
        titleClick = ta.getBoolean(R.styleable.Qh_JRJHorizontalListView_titleClickable, false);
        ta.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, rootView is this layout itself.
        rootView = inflater.inflate(R.layout.qh_horizontal_list_view, this, true);

        layoutFixHead = (LinearLayout) rootView.findViewById(R.id.layout_fix_head);
        layoutFixHeadContainer = (LinearLayout) rootView.findViewById(R.id.layout_fix_head_container);
        layoutScrollHead = (LinearLayout) rootView.findViewById(R.id.layout_scroll_head);
        layoutEmpty = (LinearLayout) rootView.findViewById(R.id.layoutempty);

        hvScrollHead = (CHorizontalScrollView) rootView.findViewById(R.id.hv_scroll_head);
        mListView = (CustomListView) rootView.findViewById(R.id.scroll_list);

        // The header sits at index 0, which is where addHViews reads the current offset from.
        mHScrollViews.add(hvScrollHead);
        hvScrollHead.setHStockLv(this);
    }


    public CustomListView getListView() {
        return mListView;
    }

    /**
     * 设置固定头布局样式
     *
     * @param resid
     */
    public void setFixHeadViewRes(int resid) {
        // With a null parent these params take effect. Repeated calls add more views.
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

    public void addFooterView(View footerView) {

        if (footerView != null && mListView != null)
            mListView.addFooterView(footerView);
    }

    /**
     * This is a non-static inner class, so instances need an enclosing JRJHorizontalListView,
     * whose registry, list view and context it uses for new rows.
     */
    public abstract class HorizontalListViewAdapter<T> extends BaseAdapter {
        private List<T> items = new ArrayList<T>();

        public void setItems(List<T> items) {
            // Keeps the caller's list itself, so later setDatas or addDatas calls change that same
            // list.
            this.items = items;
        }

        public void setDatas(List<T> items) {
            // Copies the items into the current list and keeps that list's identity.
            this.items.clear();
            this.items.addAll(items);
        }

        public List<T> getDatas() {
            return this.items;
        }

        public void addDatas(List<T> items) {
            this.items.addAll(items);
        }

        private void addHViews(final CHorizontalScrollView hScrollView) {
            if (!mHScrollViews.isEmpty()) {
                int size = mHScrollViews.size();
                // Index 0 is the header, so new rows follow the header's offset. Example: with the
                // header at x=80, a new row gets scrollTo(80, 0) posted. At x=0 nothing is posted.
                int scrollX = mHScrollViews.get(0).getScrollX();
                // 新加入的行同步到当前的横向滚动位置
                if (scrollX != 0) {
                    // The scroll is deferred through the list's message queue instead of being
                    // applied while getView is still building the row.
                    mListView.post(new Runnable() {
                        @Override
                        public void run() {
                            hScrollView.scrollTo(scrollX, 0);
                        }
                    });
                }
            }
            mHScrollViews.add(hScrollView);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public T getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a freshly inflated row is set up and registered. A recycled convertView keeps
            // its registration and offset, and only fillData runs again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(getItemViewRes(),
                        null);
                dealItemView(convertView);
                CHorizontalScrollView hsv = (CHorizontalScrollView) convertView
                        .findViewById(getHorizontalScrollViewRes());
                addHViews(hsv);
                final JRJHorizontalListView jrjHorizontalListView = JRJHorizontalListView.this;
                hsv.setHStockLv(jrjHorizontalListView);
            }

            fillData(position, convertView);

            return convertView;
        }

        protected void dealItemView(View convertView) {

        }

        /**
         * This layout must contain the view with the id that getHorizontalScrollViewRes returns,
         * and that view must be a CHorizontalScrollView for the cast in getView.
         */
        protected abstract int getItemViewRes();

        protected abstract void fillData(int position, View convertView);

        protected abstract int getHorizontalScrollViewRes();

    }

    CHorizontalScrollView touchView;

    public void setTouchView(CHorizontalScrollView touchView) {
        this.touchView = touchView;
    }

    public CHorizontalScrollView getTouchView() {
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
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (CHorizontalScrollView hsv : mHScrollViews) {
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
