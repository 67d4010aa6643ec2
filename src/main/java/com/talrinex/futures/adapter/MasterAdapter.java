/*
 * Lists masters, one row each showing the avatar, name, two rates and a trade count from
 * MasterListBean.DataBean. Binding reads the item at the given position, and a tap on the bottom
 * area opens MasterDetailActivity. The tap passes that master's user_id under the extra key
 * "master_user_id".
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.activity.MasterDetailActivity;
import com.talrinex.futures.common.GlideUtils;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.MasterListBean;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tendcloud.dot.DotOnclickListener;

public class MasterAdapter extends BaseRecyclerViewAdapter<MasterListBean.DataBean> {
    // Marker field of the TalkingData codeless plugin
    int _talking_data_codeless_plugin_modified;

    public MasterAdapter(Context context){
        super(context);
    }
    @Override
    public int getLayoutId() {
        return R.layout.qh_item_master_list_info;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvEarningsRate = holder.getView(R.id.tv_earningsRate);
        TextView tvEarnings = holder.getView(R.id.tv_earnings);
        TextView tvTransactNum = holder.getView(R.id.tv_transactnum);
        CircleImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView tvUsername = holder.getView(R.id.tv_username);
        LinearLayout llBottom = holder.getView(R.id.ll_bottom);
        // Final so that the click handler below can capture it, which fixes the opened user to the
        // item of this bind.
        final MasterListBean.DataBean dataBean = getDataList().get(position);
        // Passes qh_default_icon for both drawable arguments, so the same default image appears in
        // either fallback case of the loader.
        GlideUtils.loadImageViewLoading(mContext,dataBean.avatar ,ivIcon,R.drawable.qh_default_icon,R.drawable.qh_default_icon);
        tvUsername.setText(dataBean.nick_name);
        // gross_rate fills the earnings-rate view and monthly_rate fills the earnings view. Each
        // uses sizes 16 and 10 and a color resource id from getValueTextColor for its own value.
        GalveTecTools.setTextDifferentSize(tvEarningsRate,16,10,dataBean.gross_rate);
        tvEarningsRate.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.gross_rate)));
        GalveTecTools.setTextDifferentSize(tvEarnings,16,10,dataBean.monthly_rate);
        tvEarnings.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(dataBean.monthly_rate)));
        tvTransactNum.setText(dataBean.monthly_times);
        // The listener is wrapped by DotOnclickListener.getDotOnclickListener before being set on
        // the bottom area.
        llBottom.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MasterDetailActivity.class);
                // MasterDetailActivity reads the user id under this key, so the key must match
                // there.
                intent.putExtra("master_user_id",dataBean.user_id);
                mContext.startActivity(intent);
            }
        }));
    }
}
