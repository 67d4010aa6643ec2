/*
 * Lists history orders in rows that scroll sideways, binding each
 * HistoryOrderQueryDataBean.DataBean.EntrustHisBean into twelve text views of
 * qh_history_order_scrollview_item. The parent adapter finds the history_order_query_item_scroll
 * view when a row is created and registers it with the shared HorizontalRecyclerView. Binding then
 * only fills text and colors for the item at the given position.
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

public class HistoryOrderQueryAdapter extends HorizontalListViewAdapter<HistoryOrderQueryDataBean.DataBean.EntrustHisBean> {
    /**
     * Held so that binding can resolve color resources.
     */
    private Context context;
    public HistoryOrderQueryAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView) {
        super(context, horizontalRecyclerView);
        this.context = context;
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        // If the layout lacks this id, findViewById yields null, and the parent's setHStockLv call
        // on it throws when the row is created.
        return R.id.history_order_query_item_scroll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_history_order_scrollview_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvDate = holder.getView(R.id.tv_order_query_date);
        TextView tvExchange = holder.getView(R.id.tv_order_query_exchange);
        TextView tvVariety = holder.getView(R.id.tv_order_query_variety);
        TextView tvContract = holder.getView(R.id.tv_order_query_contract);
        TextView tvDealBuySell = holder.getView(R.id.tv_order_query_deal);
        TextView tvKp = holder.getView(R.id.tv_order_query_kp);
        TextView tvNum = holder.getView(R.id.tv_order_query_num);
        TextView tvDealPrice = holder.getView(R.id.tv_order_query_deal_price);
        TextView tvDealVolume = holder.getView(R.id.tv_order_query_deal_volume);
        TextView tvCharge = holder.getView(R.id.tv_order_query_charge);
        TextView tvProfitLoss = holder.getView(R.id.tv_order_query_profit_loss);
        TextView tvOrderId = holder.getView(R.id.tv_order_query_order_id);

        // position must be a valid index into mDataList as held at bind time.
        HistoryOrderQueryDataBean.DataBean.EntrustHisBean bean = mDataList.get(position);
        tvDate.setText(bean.deal_time);
        tvExchange.setText(bean.exchange_name);
        tvVariety.setText(bean.product_name);
        tvContract.setText(bean.instrument_name);
        tvKp.setText(bean.entrust_type);
        tvNum.setText(bean.deal_num);
        tvDealPrice.setText(bean.deal_price);
        tvDealVolume.setText(bean.all_deal_price);
        tvCharge.setText(bean.fee);
        // The profit/loss column shows deal_balance, and its color comes from that same value.
        // getValueTextColor returns a resource id, which ContextCompat.getColor resolves.
        tvProfitLoss.setText(bean.deal_balance);
        tvProfitLoss.setTextColor(ContextCompat.getColor(context,GalveTecTools.getValueTextColor(bean.deal_balance)));
        tvOrderId.setText(bean.entrust_id);
        // Both branches set text and color, so a recycled row never keeps the label of its
        // previous item. dir 0 shows "买" in ff2336, and any other value shows "卖" in 00c277.
        if (bean.dir == 0) {
            tvDealBuySell.setText("买");
            tvDealBuySell.setTextColor(context.getResources().getColor(R.color.qh_text_color_ff2336));
        } else {
            tvDealBuySell.setText("卖");
            tvDealBuySell.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
    }
}
