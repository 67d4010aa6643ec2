/*
 * Feeds a list with group notices, each row showing the title and add_time of a
 * GroupNoticeBean.DataBean. setDataList replaces the public datas list with a copy, addDataList
 * appends to it, and both call notifyDataSetChanged. getdatas hands out that same list. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.GroupNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeAdapter extends BaseAdapter {

    private Context m_context = null;
    /**
     * Stays null until setDataList or addDataList runs, and getCount treats null as zero rows.
     */
    public ArrayList<GroupNoticeBean.DataBean> datas;
    private LayoutInflater mInflater = null;

    public GroupNoticeAdapter(Context context) {
        this.m_context = context;
        // The inflater is built once here and reused for every row.
        mInflater = LayoutInflater.from(m_context);
    }

    @Override
    public int getCount() {
        if (datas != null) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (datas.size() == 0) {
            return null;
        } else if (position < 0 || datas.size() <= position) {
            return null;
        } else {
            return datas.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating against parent with attachToRoot false keeps the layout params from
            // item_group_notice without adding the view to parent here.
            convertView = mInflater.inflate(R.layout.item_group_notice, parent, false);
            holder.tv_group_notice_context = (TextView) convertView.findViewById(R.id.tv_group_notice_context);
            holder.tv_group_notice_time = (TextView) convertView.findViewById(R.id.tv_group_notice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's data is read fresh on every call, so a recycled view always shows the notice
        // for the current position.
        GroupNoticeBean.DataBean dataBean = datas.get(position);

        holder.tv_group_notice_context.setText(dataBean.title);
        holder.tv_group_notice_time.setText(dataBean.add_time);

        return convertView;
    }


    public void setDataList(List<GroupNoticeBean.DataBean> data) {
        datas = new ArrayList<>();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<GroupNoticeBean.DataBean> data) {
        // Before any data is set, appending falls back to setDataList, so the first page creates
        // the list.
        if (datas == null) {
            setDataList(data);
        } else {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the rows but only show after
     * notifyDataSetChanged.
     */
    public List<GroupNoticeBean.DataBean> getdatas() {
        return datas;
    }

    class ViewHolder {
        public TextView tv_group_notice_time, tv_group_notice_context;
    }

}
