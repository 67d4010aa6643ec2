/*
 * Base for lists whose rows each contain a horizontal scroll view tied to one
 * HorizontalRecyclerView. Construction adds the title layout. Each created row's
 * ReHorizontalScrollView is appended to the view's shared mHScrollViews and linked back through
 * setHStockLv. Subclasses supply the layout, the scroll view id and the bind logic, and removal
 * keeps the positions of the rows that follow in step.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.interfaces.OnItemClickListener;
import com.talrinex.futures.interfaces.OnRealItemClickListener;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.talrinex.futures.view.horizonListView.ReHorizontalScrollView;

import java.util.List;

public abstract class HorizontalListViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    /**
     * Public and only stored by the setters here, so subclasses or callers read it directly.
     */
    public OnItemClickListener onItemClickListener;
    public OnRealItemClickListener onRealItemClickListener;
    private HorizontalRecyclerView horizontalRecyclerView;

    public HorizontalListViewAdapter(Context mContext, HorizontalRecyclerView horizontalRecyclerView){
        super(mContext);
        this.horizontalRecyclerView = horizontalRecyclerView;
        // Runs once per adapter, before any row exists, so the title is added before the first row
        // is registered.
        horizontalRecyclerView.addTitleLayout();
    }
    protected abstract int getHorizontalScrollViewRes();

    /**
     * By default a payload bind changes nothing; a subclass overrides this method to apply partial
     * updates.
     */
    public void onBindItemHolder(SuperViewHolder holder, int position, List<Object> payloads) {}

    /**
     * 加载完布局发回调给父view 添加每个元素里面的横向滚动view
     */
    private void addHViews(final ReHorizontalScrollView hScrollView) {
        // Reads the scroll offset from the first registered row before this row is added, so the
        // very first row created has nothing to copy.
        if (!horizontalRecyclerView.mHScrollViews.isEmpty()) {
            int scrollX = horizontalRecyclerView.mHScrollViews.get(0).getScrollX();
            // A zero offset needs no correction, and a row at a nonzero offset such as 240 is
            // moved to 240 after a delay.
            if (scrollX != 0) {
                // Posted on mListView and run 1000 ms later rather than at once.
                horizontalRecyclerView.mListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                }, 1000);
            }
        }
        // Every created row is added to the shared list, whether or not it was repositioned.
        horizontalRecyclerView.mHScrollViews.add(hScrollView);
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        // The id comes from the subclass, and the cast requires that view to be an
        // ReHorizontalScrollView.
        ReHorizontalScrollView hScrollView = (ReHorizontalScrollView) itemView.findViewById(getHorizontalScrollViewRes());
        addHViews(hScrollView);
        // Links the row's scroll view back to the owning HorizontalRecyclerView.
        hScrollView.setHStockLv(horizontalRecyclerView);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload; otherwise
        // only the payload overload runs.
        if (payloads.isEmpty())
            onBindViewHolder(holder, position);
        else
            onBindItemHolder(holder, position, payloads);
    }
    /* 移除条目 */
    public void remove(int postion) {
        mDataList.remove(postion);
        notifyItemRemoved(postion);
        // Example: with 5 items, removing index 2 leaves size 4, so rows 2 and 3 are refreshed.
        // Removing index 4 leaves size 4, equal to postion, so nothing more is notified.
        if (postion != getDataList().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(postion, mDataList.size() - postion);
        }
    }

    public void clear() {
        // Empties the held list in place and redraws every row.
        mDataList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnRealItemClickListener(OnRealItemClickListener onRealItemClickListener) {
        this.onRealItemClickListener = onRealItemClickListener;
    }
}
