/*
 * Shows a list of message entries, each row giving content and time and opening the message when
 * tapped. setDataList or addDataList fill the public datas list and notify the list view; getView
 * binds rows through the ViewHolder, reusing recycled views by tag. A tap either shows a
 * TradeNewsDialog for entries whose openType is "pop" or starts PushWebActivity with the entry's
 * h5_url.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeBottomMessageBean;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.dialog.TradeNewsDialog;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class SmartMessageAdapter extends BaseAdapter {
    private Context m_context = null;
    /**
     * Stays null until a list is set, added or requested through getDataList; getCount treats null
     * as an empty list.
     */
    public ArrayList<HomeBottomMessageBean.DataBean> datas;
    private LayoutInflater mInflater = null;

    public SmartMessageAdapter(Context m_context) {
        this.m_context = m_context;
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
    public Object getItem(int i) {
        // Returns null for any index outside 0 to size minus 1 rather than throwing.
        if (datas.size() == 0) {
            return null;
        }
        if (i < 0 || datas.size() <= i) {
            return null;
        }
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.smart_message_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reads datas directly; the list view asks only for positions below getCount, so datas
        // holds an entry at i here.
        final HomeBottomMessageBean.DataBean bean = datas.get(i);

        holder.tvHomeMessageItemContent.setText(bean.content);
        holder.tvHomeMessageItemTime.setText(bean.add_time);

        // The click listener is replaced on each bind so it always refers to the bean now shown.
        // Dialog entries pass both h5_url and btn_url; other entries open only when h5_url is
        // non-empty, passing it under the "url" key, and otherwise the tap does nothing.
        view.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("pop".equals(bean.openType)) {
                    TradeNewsDialog tradeNewsDialog = new TradeNewsDialog(m_context);
                    tradeNewsDialog.showDialog(bean.h5_url, bean.btn_url);
                } else if (!TextUtils.isEmpty(bean.h5_url)) {
                    Intent intent = new Intent(m_context, PushWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bean.h5_url);
                    intent.putExtras(bundle);
                    m_context.startActivity(intent);
                }
            }
        }));

        return view;
    }


    class ViewHolder {
        TextView tvHomeMessageItemContent;
        TextView tvHomeMessageItemTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setDataList(List<HomeBottomMessageBean.DataBean> data) {
        datas = new ArrayList<>();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void addDataList(List<HomeBottomMessageBean.DataBean> data) {
        if (datas == null) {
            setDataList(data);
        } else {
            datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    public List<HomeBottomMessageBean.DataBean> getDataList() {
        if (datas == null) {
            // Creating the list lazily means callers always get a non-null list they can add to,
            // though additions show only after a refresh.
            datas = new ArrayList<>();
        }
        return datas;
    }
}
