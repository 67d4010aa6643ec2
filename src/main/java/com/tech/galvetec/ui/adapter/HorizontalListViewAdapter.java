/*
 * Base for list rows that each contain a horizontal scroller, where every row should share one
 * horizontal offset. Subclasses supply the row layout, the scroller's id and fillData. getView
 * inflates a row once and lets dealItemView adjust it. It then registers the row's scroller in the
 * JRJHorizontalListView's mHScrollViews, links the scroller back to that view, and fills the row
 * for each position. The constructor asks that view to add its title layout. setDataList and
 * addDataList replace or extend the internal list and then refresh.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.widiget.CHorizontalScrollView;
import com.tech.galvetec.ui.widiget.JRJHorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据适配
 */
public abstract class HorizontalListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * This list is never null, and both setters copy elements into it instead of keeping the
     * caller's list.
     */
    private List<T> items = new ArrayList<T>();
    private LayoutInflater mInflater;

    private JRJHorizontalListView horizontalListView;

    public HorizontalListViewAdapter() {

    }

    public HorizontalListViewAdapter(Context context, JRJHorizontalListView horizontalListView) {
        this.mContext = context;
        this.horizontalListView = horizontalListView;
        if (this.horizontalListView != null)
            this.horizontalListView.addTitleLayout();
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setDataList(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addDataList(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public List<T> getDataList() {
        return items;
    }

    /**
     * 向表格添加滚动视图
     */
    private void addHViews(final CHorizontalScrollView hScrollView) {
        // Without a list view there is no shared set of scrollers to join.
        if (horizontalListView == null) {
            return;
        }
        // Once a scroller is registered, the first one's scrollX is the common offset. For
        // example, at 240 px a new row is posted to scroll to 240 after the list finishes layout,
        // while at 0 nothing needs to move.
        if (!horizontalListView.mHScrollViews.isEmpty()) {
            int size = horizontalListView.mHScrollViews.size();
            //获取不断滚动公共值
            final int scrollX = horizontalListView.mHScrollViews.get(0)
                    .getScrollX();
            //第一次进入,scrollX为0
            if (scrollX != 0) {
                //让CHorizontalScrollView在ListView加载完成后，快速滚动。
                horizontalListView.mListView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        // Registration happens only when a row is first inflated, so each recycled row keeps its
        // single entry in the list.
        horizontalListView.mHScrollViews.add(hScrollView);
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
        // Only new rows are set up and registered. Recycled rows already carry a registered
        // scroller and just get fillData.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(getItemViewRes(), null);
            dealItemView(convertView);
            CHorizontalScrollView hscrollView = (CHorizontalScrollView) convertView.findViewById(getHorizontalScrollViewRes());
            addHViews(hscrollView);
            hscrollView.setHStockLv(horizontalListView);
        }
        fillData(position, convertView);
        return convertView;
    }

    /**
     * Hook that runs once per new row, before its scroller is looked up. It does nothing by
     * default.
     */
    protected void dealItemView(View convertView) {

    }

    /**
     * Paints a pressed colour on touch down and returns to white on up or cancel. Returning false
     * leaves the event for other handlers, such as clicks.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background_f0f0f0));
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            return false;
        }
    };

    protected abstract int getHorizontalScrollViewRes();

    protected abstract int getItemViewRes();

    protected abstract void fillData(int position, View fillView);

}
