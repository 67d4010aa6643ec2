/*
 * Shows home-page bottom messages, one content text per row, from HomeBottomMessageBean.DataBean
 * items. setDataList copies the given items into datas and refreshes the list, and no append
 * method is offered. Each new row gets a ViewHolder whose TextView is filled by ButterKnife.bind
 * in its constructor. Recycled rows take that holder back from their tag.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.bean.HomeBottomMessageBean;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomMessageAdater extends BaseAdapter {
    private Context m_context = null;
    /**
     * Null until setDataList runs, and getCount returns 0 in that state.
     */
    public ArrayList<HomeBottomMessageBean.DataBean> datas;
    private LayoutInflater mInflater = null;

    public HomeBottomMessageAdater(Context context) {
        this.m_context = context;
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
            convertView = mInflater.inflate(R.layout.item_home_bottom_message, parent, false);
            // The holder's constructor runs ButterKnife.bind, so tvHomeMessageItemContent is set
            // before the text is written below.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBottomMessageBean.DataBean dataBean = datas.get(position);
        holder.tvHomeMessageItemContent.setText(dataBean.content);
        return convertView;
    }


    /**
     * Replaces all rows with a copy of data, so later changes to the caller's list do not show.
     */
    public void setDataList(List<HomeBottomMessageBean.DataBean> data) {
        datas = new ArrayList<>();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder {
        @Bind(R.id.tv_home_message_item_content)
        TextView tvHomeMessageItemContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
