/*
 * Lists groups of AllOpenAccountDataBean.DataBean, each row being a title above a nested
 * ScrollListview whose entries are shown by a HomeOpenAccountAdapter. setDataList replaces the
 * groups with a copy, and addDataList appends to them; both refresh the list. getView reuses rows
 * through the holder kept in the tag and builds a new inner adapter for each row it draws.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.AllOpenAccountDataBean;
import com.tech.galvetec.ui.view.custom.ScrollListview;

import java.util.ArrayList;
import java.util.List;

public class OpenAccountAllAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater mInflater = null;//用于加载布局
    /**
     * Null until setDataList or addDataList runs. getdatas returns it as it stands, so the result
     * may be null.
     */
    public ArrayList<AllOpenAccountDataBean.DataBean> datas;

    public OpenAccountAllAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);//将xml布局文件转为view
    }

    @Override
    public int getCount() {
        if (datas != null)
            return datas.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        if (datas != null)
            return datas.get(i);
        else
            return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(view == null) {
            view = mInflater.inflate(R.layout.open_account_item_listview, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // getItem returns null only when datas is null, and getCount is then zero, so getView is
        // not asked for a row in that state.
        AllOpenAccountDataBean.DataBean itemDataBean = (AllOpenAccountDataBean.DataBean) getItem(position);

        // The title is written only when the group has a list.
        if(itemDataBean.list != null) {
            viewHolder.tvOpenAccountItemTitle.setText(itemDataBean.title);
        }

        // A fresh inner adapter on each call means a recycled row shows the current group's
        // entries, not the previous one's.
        HomeOpenAccountAdapter openAccountAdapter = new HomeOpenAccountAdapter(context);
        openAccountAdapter.setDataList(itemDataBean.list);
        viewHolder.listviewOpenAccountItem.setAdapter(openAccountAdapter);

        return view;
    }

    public void setDataList(List<AllOpenAccountDataBean.DataBean> dataList) {
        datas = new ArrayList<>();
        datas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addDataList(List<AllOpenAccountDataBean.DataBean> dataList) {
        // The first append goes through setDataList so the list exists. Later appends add to the
        // end, so calling with pages A then B shows A followed by B.
        if (datas == null) {
            setDataList(dataList);
        } else {
            datas.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    public List<AllOpenAccountDataBean.DataBean> getdatas() {
        return datas;
    }
    
    
    static class ViewHolder {
        TextView tvOpenAccountItemTitle;
        ScrollListview listviewOpenAccountItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
