/*
 * List adapter for course entries. setDataList copies the incoming entries into a new list and
 * addDataList appends to it, and both notify the list view. getView recycles rows through a
 * ViewHolder stored in the row's tag, fills the texts and cover image from the entry, toggles a
 * free badge and opens the entry's detail URL on click. datas is the state all these methods
 * share, and it stays null until the first set or add.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.CourseListDataBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.GlideUtils;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class CourseContentAdater extends BaseAdapter {
    int _talking_data_codeless_plugin_modified;
    public List<CourseListDataBean.DataBean> datas;
    private LayoutInflater m_Inflater = null;
    private Context context;

    public CourseContentAdater(Context context) {
        this.context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the list view never calls getView before data
        // arrives.
        if (datas != null && !datas.isEmpty()) {
            return datas.size();
        } else {
            return 0;
        }
    }

    @Override
    public CourseListDataBean.DataBean getItem(int position) {
        // Positions outside the list return null instead of throwing.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is null only for a row that has not been created yet. A recycled row reuses
        // the holder kept in its tag, so the layout is inflated once per row the list creates.
        if (convertView == null) {
            convertView = m_Inflater.inflate(R.layout.home_course_content_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CourseListDataBean.DataBean dataBean = datas.get(position);
        GlideUtils.loadImageViewThumbnail(context, dataBean.cover, holder.imageCourseItemIcon);
        // For example, a buy_num of "120" shows as "120人学过", and a null buy_num shows as
        // "null人学过".
        holder.imageCourseItemLearn.setText(String.format("%s人学过", dataBean.buy_num));
        holder.imageCourseItemTitle.setText(dataBean.title);
        holder.imageCourseItemDesc.setText(dataBean.introduction);
        holder.imageCourseItemPrice.setText(dataBean.fee);
        holder.imageCourseItemBuy.setText(dataBean.btn_text);
        // Visibility is set in both branches because a recycled row still carries the badge state
        // of its previous entry.
        if ("1".equals(dataBean.is_free)) {
            holder.imageCourseItemFree.setVisibility(View.VISIBLE);
        } else {
            holder.imageCourseItemFree.setVisibility(View.GONE);
        }
        // A new listener is set on every bind so that a recycled row opens the URL of its current
        // entry, captured through the final dataBean; the listener is passed through
        // DotOnclickListener before it is attached.
        convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GalveTecTools.goBrower(context,dataBean.detail_url);
            }
        }));
        return convertView;
    }

    public void setDataList(List<CourseListDataBean.DataBean> datas_) {
        // Copying into a new list means later appends never change the caller's list.
        datas = new ArrayList<>();
        datas.addAll(datas_);
        notifyDataSetChanged();
    }

    public void addDataList(List<CourseListDataBean.DataBean> datas_) {
        // Appending before any set behaves as a set, so datas is created on first use.
        if (datas == null) {
            setDataList(datas_);
        } else {
            datas.addAll(datas_);
            notifyDataSetChanged();
        }
    }

    public List<CourseListDataBean.DataBean> getData() {
        // Creates an empty list on first call so the result is never null. The returned list is
        // the live backing list, so changes made to it appear once notifyDataSetChanged runs.
        if (datas == null) {
            datas = new ArrayList<>();
        }
        return datas;
    }

    static class ViewHolder {
        ImageView imageCourseItemIcon;
        ImageView imageCourseItemFree;
        TextView imageCourseItemTitle;
        TextView imageCourseItemLearn;
        TextView imageCourseItemDesc;
        TextView imageCourseItemPrice;
        TextView imageCourseItemBuy;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
