/*
 * Shows historical positions from HistoryOrderQueryDataBean.DataBean.InstrumentHisBean items in
 * rows that scroll sideways, using layout qh_history_order_position_scrollview_item. Its scroll
 * view history_order_query_position_scroll is registered with the shared HorizontalRecyclerView by
 * the parent adapter. onBindItemHolder fills nine text views from the item at the given position.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.HistoryOrderQueryDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;

public class HistoryOrderQueryPositionAdapter extends HorizontalListViewAdapter<HistoryOrderQueryDataBean.DataBean.InstrumentHisBean> {
    /**
     * Held so that binding can resolve color resources.
     */
    private Context context;
    public HistoryOrderQueryPositionAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView) {
        super(context, horizontalRecyclerView);
        this.context = context;
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        // This id must belong to an ReHorizontalScrollView in the layout, because the parent casts
        // the view it finds under it.
        return R.id.history_order_query_position_scroll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_history_order_position_scrollview_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvExchange = holder.getView(R.id.tv_order_query_position_exchange);
        TextView tvVariety = holder.getView(R.id.tv_order_query_position_variety);
        TextView tvContract = holder.getView(R.id.tv_order_query_position_contract);
        TextView tvBuySell = holder.getView(R.id.tv_order_query_position_buy_sell);
        TextView tvNum = holder.getView(R.id.tv_order_query_position_num);
        TextView tvOpenPrice = holder.getView(R.id.tv_order_query_position_open_price);
        TextView tvSettlementPrice = holder.getView(R.id.tv_order_query_position_settlement_price);
        TextView tvLoss = holder.getView(R.id.tv_order_query_position_loss);
        TextView tvMargin = holder.getView(R.id.tv_order_query_position_margin);

        // position must be a valid index into mDataList.
        HistoryOrderQueryDataBean.DataBean.InstrumentHisBean bean = mDataList.get(position);
        tvExchange.setText(bean.exchange_name);
        tvVariety.setText(bean.product_name);
        tvContract.setText(bean.instrument_name);
        tvNum.setText(bean.num);
        // The open-price column shows avg_price, and the settlement-price column below shows
        // last_price.
        tvOpenPrice.setText(bean.avg_price);
        tvSettlementPrice.setText(bean.last_price);
        tvLoss.setText(bean.profit);
        // The profit color comes from the profit value: getValueTextColor returns a resource id,
        // and ContextCompat.getColor resolves it.
        tvLoss.setTextColor(ContextCompat.getColor(context,GalveTecTools.getValueTextColor(bean.profit)));
        tvMargin.setText(bean.margin);
        // dir 0 shows "买" in ff2336, and any other value shows "卖" in 00c277. Both branches set
        // text and color, so a reused row loses its old state.
        if (bean.dir == 0) {
            tvBuySell.setText("买");
            tvBuySell.setTextColor(context.getResources().getColor(R.color.qh_text_color_ff2336));
        } else {
            tvBuySell.setText("卖");
            tvBuySell.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
    }
}
