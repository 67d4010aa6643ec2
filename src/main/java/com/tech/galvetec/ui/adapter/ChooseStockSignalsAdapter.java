/*
 * Shows signal groups, one row per update time, each row holding a vertical RecyclerView of that
 * group's signals through a new ChooseSignalsRecyclerViewAdapter. A click inside a group reaches
 * the SetToCallBack given to the constructor as (group position, item position) through
 * toLinkActivity. The group list is replaced with a copy by setDataList or extended by
 * addDataList, each followed by notifyDataSetChanged.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.MoreMenuBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseStockSignalsAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater mInflater = null;
    /**
     * Null until the first setDataList or addDataList; getCount reports 0 meanwhile, so getView is
     * not called.
     */
    public List<MoreMenuBean.DataBean.ListBeanX> datas;
    private SetToCallBack callBack;

    public ChooseStockSignalsAdapter(Context context, SetToCallBack setToCallBack) {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        callBack = setToCallBack;
    }

    @Override
    public int getCount() {

        if (datas != null) {
            return datas.size();
        }

        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Always gives null; rows are read straight from datas in getView.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        final ViewHolder holder;
        // Inflates only when nothing is recycled, keeping child lookups in a ViewHolder stored as
        // the view's tag.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.item_more_menu,
                    parent, false);
            holder = new ViewHolder();

            holder.mTopTitleTv = (TextView) view.findViewById(R.id.tv_top_title);
            holder.mRecyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);

            view.setTag(holder);
        } else {

            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final MoreMenuBean.DataBean.ListBeanX customStockSignalsBean = datas.get(position);

        // The group's update time is the row title.
        holder.mTopTitleTv.setText(customStockSignalsBean.updateTime);
        holder.mRecyclerview.setHasFixedSize(true);
        holder.mRecyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // A fresh inner adapter is built on each bind, so a recycled row never shows another
        // group's signals.
        ChooseSignalsRecyclerViewAdapter adapter = new ChooseSignalsRecyclerViewAdapter(context);
        adapter.setDataList(customStockSignalsBean.list);
        holder.mRecyclerview.setAdapter(adapter);
        adapter.setYesOnclickListener(new ChooseSignalsRecyclerViewAdapter.YesOnclickListener() {
            @Override
            public void onYesClick(int itemPosition) {

                if (callBack != null) {

                    // position is the group captured at bind time and itemPosition the index
                    // inside that group's list.
                    callBack.toLinkActivity(position, itemPosition);
                }
            }
        });

        return view;
    }

    static class ViewHolder {

        public TextView mTopTitleTv;
        public RecyclerView mRecyclerview;
    }

    /**
     * Copies the groups into a new list; a null argument makes addAll throw.
     */
    public void setDataList(List<MoreMenuBean.DataBean.ListBeanX> datas) {

        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Appends in place when a list exists, or creates one through setDataList on the first load.
     */
    public void addDataList(List<MoreMenuBean.DataBean.ListBeanX> datas) {
        if (this.datas == null) {
            setDataList(datas);
        } else {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<MoreMenuBean.DataBean.ListBeanX> getdatas() {
        return datas;
    }

    /**
     * 回调
     */
    public interface SetToCallBack {
        /**
         * position is the group index and itemPosition the signal index within it.
         */
        void toLinkActivity(int position, int itemPosition);
    }
}
