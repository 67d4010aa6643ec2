/*
 * Shows historical trades from HistoryTradeBean.DataBean in rows that scroll sideways, using
 * layout qh_item_history_trade with scroll view item_scroll. It keeps no context of its own and
 * reads the inherited mContext and getDataList instead.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.HistoryTradeBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;

public class HistoryTradeAdapter extends HorizontalListViewAdapter<HistoryTradeBean.DataBean>{
    public HistoryTradeAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView){
        super(context, horizontalRecyclerView);
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        return R.id.item_scroll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_history_trade;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvFuturesName = holder.getView(R.id.tv_futures_name);
        TextView tvKaiPing = holder.getView(R.id.tv_kai_ping);
        TextView tvPosition = holder.getView(R.id.tv_position);
        TextView tvOpenPrice = holder.getView(R.id.tv_open_price);
        TextView tvProfitLoss = holder.getView(R.id.tv_profit_loss);
        TextView tvTime = holder.getView(R.id.tv_time);
        // position must be a valid index into the list returned by getDataList.
        HistoryTradeBean.DataBean bean = getDataList().get(position);
        tvFuturesName.setText(bean.instrument_name);
        tvKaiPing.setText(bean.deal_text);
        // deal_type 1 gets qh_color_ff2336, and every other value gets qh_color_00c277. These are
        // qh_color resources, not the qh_text_color ones the other history adapters use.
        tvKaiPing.setTextColor(bean.deal_type == 1 ? mContext.getResources().getColor(R.color.qh_color_ff2336) : mContext.getResources().getColor(R.color.qh_color_00c277));
        tvPosition.setText(bean.num);
        tvOpenPrice.setText(bean.avg_price);
        tvProfitLoss.setText(bean.close_float);
        // getValueTextColor returns a color resource id derived from close_float, and
        // getResources().getColor resolves it.
        tvProfitLoss.setTextColor(mContext.getResources().getColor(GalveTecTools.getValueTextColor(bean.close_float)));
        tvTime.setText(bean.deal_time);
    }
}
