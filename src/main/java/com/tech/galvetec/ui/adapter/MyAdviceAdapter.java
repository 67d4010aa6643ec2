/*
 * Lists the user's feedback entries, each row showing the submitted text cut to one line, its
 * submission time and the reply. setDataList copies a list in, and addDataList appends to it or
 * starts a new one. getView reuses rows through a ButterKnife-bound ViewHolder kept in the view
 * tag.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.MyAdviceDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈列表
 *
 */
public class MyAdviceAdapter extends BaseAdapter {
    private LayoutInflater m_Inflater = null;
    public List<MyAdviceDataBean.DataBean> datas;
    private String type;
    private Context context;

    public MyAdviceAdapter(Context context, String type) {
        super();
        this.type = type;
        this.context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    public MyAdviceAdapter(Context context) {
        this.context = context;
        m_Inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        if (datas != null && !datas.isEmpty()) {
            return datas.size();
        }
        return 0;
    }

    @Override
    public MyAdviceDataBean.DataBean getItem(int position) {
        // Positions outside 0 to size−1 give null instead of throwing, but the list must already
        // be set.
        if (position >= 0 && position < datas.size()) {
            return datas.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = m_Inflater.inflate(R.layout.my_advice_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final MyAdviceDataBean.DataBean data = datas.get(position);
        // The feedback text goes into the title view. Single-line ellipsizing is applied on every
        // bind, so a recycled row always shows the text truncated at the end.
        holder.textMyMessageIteamTitle.setText(data.content);
        holder.textMyMessageIteamTitle.setSingleLine(true);
        holder.textMyMessageIteamTitle.setEllipsize(TextUtils.TruncateAt.END);
        holder.textMyMessageIteamDate.setText(data.add_time);
        // The reply is shown as received, and a null reply leaves the view empty.
        holder.textMyMessageIteamContent.setText(data.reply);
        return convertView;
    }

    /**
     * 设置数据列表
     */
    public void setDataList(List<MyAdviceDataBean.DataBean> list) {
        // A fresh copy is made on each call, and earlier entries are discarded.
        datas = new ArrayList<MyAdviceDataBean.DataBean>();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void addDataList(List<MyAdviceDataBean.DataBean> list) {
        // Appending before any setDataList starts the list from the given items.
        if (datas == null) {
            setDataList(list);
        } else {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据列表
     */
    public List<MyAdviceDataBean.DataBean> getData() {
        // The list is created on first request, so callers always get a non-null list they can add
        // to. Items added this way appear only after notifyDataSetChanged.
        if (datas == null)
            datas = new ArrayList<MyAdviceDataBean.DataBean>();
        return datas;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        @Bind(R.id.text_my_message_iteam_title)
        TextView textMyMessageIteamTitle;
        @Bind(R.id.text_my_message_iteam_date)
        TextView textMyMessageIteamDate;
        @Bind(R.id.text_my_message_iteam_content)
        TextView textMyMessageIteamContent;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
