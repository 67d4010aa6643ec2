/*
 * Lists push messages, showing each one's title, date and content in a row. Tapping a row opens
 * PushWebActivity with that message's url, title, content and date in a Bundle. setDataList
 * replaces the items with a new list and addDataList appends to it, and both trigger a redraw.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.model.SystemPushBean;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.List;

public class MyPushNewsAdapter extends BaseAdapter {

    private Context m_context;
    private LayoutInflater m_Inflater = null;
    public List<SystemPushBean> m_pushnews;

    public MyPushNewsAdapter(Context context) {
        m_pushnews = new ArrayList<>();
        this.m_context = context;
        this.m_Inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // m_pushnews is public and can be set to null from outside, so the count falls back to 0.
        if (m_pushnews != null) {
            return m_pushnews.size();
        }
        return 0;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    @Override
    public SystemPushBean getItem(int position) {
        if (position >= 0 && position < m_pushnews.size()) {
            return m_pushnews.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflates and caches views only for a new row; recycled rows reuse the holder stored in
        // their tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = m_Inflater.inflate(R.layout.item_push_new, parent, false);
            viewHolder.tv_pushtitle = ((TextView) convertView.findViewById(R.id.tv_pushtitle));
            viewHolder.tv_pushtime = ((TextView) convertView.findViewById(R.id.tv_pushtime));
            viewHolder.tv_push_msg = ((TextView) convertView.findViewById(R.id.tv_push_msg));
            viewHolder.lin_item_push = ((LinearLayout) convertView.findViewById(R.id.lin_item_push));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // Reads the list directly, so position must be within the current list.
        final SystemPushBean bean = m_pushnews.get(position);
        viewHolder.tv_pushtitle.setText(bean.title);

        viewHolder.tv_pushtime.setText(bean.date);
        viewHolder.tv_push_msg.setText(bean.content);
        // The listener is replaced on every bind so that a recycled row opens its current message
        // rather than an earlier one.
        viewHolder.lin_item_push.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(m_context,
                        PushWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", bean.url);
                String title = bean.title;
                bundle.putString("title", title);
                bundle.putString("content", bean.content);
                bundle.putString("date", bean.date);
                intent.putExtras(bundle);
                m_context.startActivity(intent);
            }
        }));
        return convertView;
    }

    /**
     * Copies the given items into a fresh list, so later changes to the caller's list do not
     * change the adapter. message1 must not be null.
     */
    public void setDataList(List<SystemPushBean> message1) {
        m_pushnews = new ArrayList<>();
        m_pushnews.addAll(message1);
        notifyDataSetChanged();

    }
    /**
     * Falls back to setDataList when the list has been set to null; otherwise it appends the items
     * after the existing ones.
     */
    public void addDataList(List<SystemPushBean> message1) {
        if (m_pushnews == null) {
            setDataList(message1);
        } else {
            m_pushnews.addAll(message1);

            notifyDataSetChanged();
        }


    }

    public List<SystemPushBean> getm_pushnews() {
        return m_pushnews;
    }


    public class ViewHolder {
        public TextView tv_pushtitle;
        public TextView tv_pushtime;
        public TextView tv_push_msg;
        private LinearLayout lin_item_push;


    }

}
