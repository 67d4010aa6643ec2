/*
 * Binds search-hit user beans to list rows showing an avatar and a name. setDataList copies the
 * caller's list into a new list owned by the adapter and refreshes the view. clearDataList empties
 * that list. getView binds each row from it, reusing recycled rows. getCount reports 0 until data
 * has been set.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.RealTimeSearchDataBean;
import com.tech.galvetec.utils.LUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时搜索的牛人列表：每行头像和用户名
 */
public class RealExpertsAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    /** 1：搜索结果 */
    private int type;
    /**
     * Null until setDataList is first called; getCount and getItem treat that as an empty list.
     */
    private List<RealTimeSearchDataBean.DataBean.NiurenBean> dataList;

    public RealExpertsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList == null ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; everything below rebinds a recycled row
        // in full.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_search_people, parent, false);
        }
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        TextView tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
        // The follow button in the shared row layout is hidden in every row of this list.
        convertView.findViewById(R.id.btn_concern).setVisibility(View.GONE);

        RealTimeSearchDataBean.DataBean.NiurenBean bean = dataList.get(position);
        // The name is parsed as HTML, so markup in it is rendered; a null name becomes empty text.
        tvUsername.setText(Html.fromHtml(bean.username == null ? "" : bean.username));
        // The default photo shows while the avatar loads and stays if the load fails.
        LUtils.getHeadBitmapUtils(context)
                .configDefaultLoadingImage(R.drawable.photo)
                .configDefaultLoadFailedImage(R.drawable.photo)
                .display(ivHead, bean.avatar);
        return convertView;
    }

    public void setDataList(List<RealTimeSearchDataBean.DataBean.NiurenBean> list) {
        // A fresh copy, so later adds or removes on the caller's list do not reach the adapter; a
        // null list gives an empty one.
        dataList = new ArrayList<>();
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing before any data has been set.
     */
    public void clearDataList() {
        if (dataList != null) {
            dataList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's own copy, not the caller's list, or null before setDataList.
     */
    public List<RealTimeSearchDataBean.DataBean.NiurenBean> getDataList() {
        return dataList;
    }
}
