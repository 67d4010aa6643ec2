package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrinex.futures.holder.SuperViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the lists: one row layout (getLayoutId) bound by onBindItemHolder from the data list
 * (the table-like lists add their scrolling columns in HorizontalListViewAdapter).
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /* 数据源 */
    protected List<T> mDataList = new ArrayList<>();
    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public abstract int getLayoutId();

    public abstract void onBindItemHolder(SuperViewHolder holder, int position);

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBindItemHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Returns the live list. Changes made through it are not announced to the view.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /* 设置集合数据: refills the same list object, so references from getDataList stay valid */
    public void setDataList(Collection<T> datas) {
        mDataList.clear();
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }

    /* 添加条目 */
    public void addAll(Collection<T> lists) {
        int start = mDataList.size();
        if (mDataList.addAll(lists)) {
            notifyItemRangeInserted(start, lists.size());
        }
    }
}
