/*
 * Shows a fixed three-row list with one row per list in EntrustRevokeMoreBean.DataBean: kcwt at
 * row 0, jrcj at row 1 and ycd at row 2. Every row inflates or recycles the same item layout. When
 * its list is non-empty, the row hosts a nested ScrollListview backed by a new
 * EntrustRemoverAdapter that shares the refresh callback given to the constructor. Rows 1 and 2
 * show fixed titles while row 0 has none, and only row 0 shows the no-data panel when its list is
 * missing or empty.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tech.galvetec.R;
import com.tech.galvetec.model.EntrustRevokeMoreBean;
import com.tech.galvetec.model.GroupNoticeBean;
import com.tech.galvetec.ui.view.custom.ScrollListview;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class EntrustRevokeMoreAdater extends BaseAdapter {
    private Context m_context = null;
    private LayoutInflater mInflater = null;
    private EntrustRemoverAdapter.RefreshEntrustListCallBack callBack;
    /**
     * Kept as passed in and read on every getView call, so rows show its current lists only when
     * they are rebuilt.
     */
    private EntrustRevokeMoreBean.DataBean moreBean;

    public EntrustRevokeMoreAdater(Context context, EntrustRemoverAdapter.RefreshEntrustListCallBack callBack, EntrustRevokeMoreBean.DataBean moreBean) {
        m_context = context;
        this.callBack = callBack;
        this.moreBean = moreBean;
        mInflater = LayoutInflater.from(m_context);
    }

    @Override
    public int getCount() {
        // The row count is fixed at three whatever the data, so a missing or empty list still
        // takes its row position.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        // There is no row object; getView selects each row's content by position alone.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.entrust_revoke_more_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets every view's visibility because the same recycled view can serve any of
        // the three rows.
        if (position == 0) {
            holder.tvRevokeMoreItemTitle.setVisibility(View.GONE);

            // When kcwt is null or empty, the no-data panel takes the place of the list in this
            // row.
            if (moreBean != null && moreBean.kcwt != null && moreBean.kcwt.size() > 0) {
                holder.llNoData.setVisibility(View.GONE);
                holder.listviewRevokeMoreItem.setVisibility(View.VISIBLE);
                // A new inner adapter is built on each getView call, so rebinding a row rebuilds
                // its nested list from the current data.
                EntrustRemoverAdapter mDatasAdatper = new EntrustRemoverAdapter(m_context, callBack);
                holder.listviewRevokeMoreItem.setAdapter(mDatasAdatper);
                mDatasAdatper.setDataList(moreBean.kcwt);
            } else {
                holder.llNoData.setVisibility(View.VISIBLE);
                holder.listviewRevokeMoreItem.setVisibility(View.GONE);
            }
        } else if (position == 1) {
            holder.llNoData.setVisibility(View.GONE);
            // Rows 1 and 2 never show the no-data panel; without data they hide both title and
            // list.
            if (moreBean != null && moreBean.jrcj != null && moreBean.jrcj.size() > 0) {
                holder.tvRevokeMoreItemTitle.setVisibility(View.VISIBLE);
                holder.listviewRevokeMoreItem.setVisibility(View.VISIBLE);
                holder.tvRevokeMoreItemTitle.setText("今日成交单");

                // The inner adapter gets the same callback as row 0, so every section reports back
                // to one owner.
                EntrustRemoverAdapter mDatasAdatper = new EntrustRemoverAdapter(m_context, callBack);
                holder.listviewRevokeMoreItem.setAdapter(mDatasAdatper);
                mDatasAdatper.setDataList(moreBean.jrcj);
            } else {
                holder.tvRevokeMoreItemTitle.setVisibility(View.GONE);
                holder.listviewRevokeMoreItem.setVisibility(View.GONE);
            }
        } else if (position == 2) {
            holder.llNoData.setVisibility(View.GONE);
            if (moreBean != null && moreBean.ycd != null && moreBean.ycd.size() > 0) {
                holder.tvRevokeMoreItemTitle.setVisibility(View.VISIBLE);
                holder.listviewRevokeMoreItem.setVisibility(View.VISIBLE);
                holder.tvRevokeMoreItemTitle.setText("今日失效单");

                // The same steps as row 1, applied to ycd under its own title.
                EntrustRemoverAdapter mDatasAdatper = new EntrustRemoverAdapter(m_context, callBack);
                holder.listviewRevokeMoreItem.setAdapter(mDatasAdatper);
                mDatasAdatper.setDataList(moreBean.ycd);
            } else {
                holder.tvRevokeMoreItemTitle.setVisibility(View.GONE);
                holder.listviewRevokeMoreItem.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public ArrayList<GroupNoticeBean.DataBean> datas;

    static class ViewHolder {
        LinearLayout llNoData;
        TextView tvRevokeMoreItemTitle;
        ScrollListview listviewRevokeMoreItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
