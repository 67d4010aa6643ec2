/*
 * Shows system messages in a recycler list, one row per item, with the title and add_time text
 * taken straight from the bean. There is no click handling and no per-row state.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.SystemMessageBean;

public class SystemMessageAdapter extends BaseRecyclerViewAdapter<SystemMessageBean.DataBean> {

    public SystemMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_system_message;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvMessageTitle = (TextView) holder.getView(R.id.tv_message_title);
        TextView tvMessageTime = (TextView) holder.getView(R.id.tv_message_time);
        SystemMessageBean.DataBean dataBean = getDataList().get(position);
        // The time is shown as received, with no date formatting done here.
        tvMessageTime.setText(dataBean.add_time);
        tvMessageTitle.setText(dataBean.title);
    }
}
