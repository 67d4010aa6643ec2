/*
 * Shows a history of deals, one row each, in a list whose rows scroll sideways.
 * HorizontalListViewAdapter inflates qh_history_deal_order_scrollview_item and registers the row's
 * history_deal_item_scroll view with the shared HorizontalRecyclerView. onBindItemHolder then
 * copies one HistoryDealDataBean.DataBean from mDataList into nine text views.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.HistoryDealDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;

public class HistoryDealAdapter extends HorizontalListViewAdapter<HistoryDealDataBean.DataBean> {
    /**
     * Held so that binding can resolve color resources.
     */
    private Context context;
    public HistoryDealAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView) {
        super(context, horizontalRecyclerView);
        this.context = context;
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        // The parent casts the view found under this id to ReHorizontalScrollView in
        // onCreateViewHolder, so the layout must give that id to such a view.
        return R.id.history_deal_item_scroll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_history_deal_order_scrollview_item;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvContractName = holder.getView(R.id.tv_history_deal_contract_name);
        TextView tvBuySell = holder.getView(R.id.tv_history_deal_buy_sell);
        TextView tvPositionType = holder.getView(R.id.tv_history_deal_position_type);
        TextView tvTransactionPrice = holder.getView(R.id.tv_history_deal_transaction_price);
        TextView tvTransactionNum = holder.getView(R.id.tv_history_deal_transaction_num);
        TextView tvPositionLoss = holder.getView(R.id.tv_history_deal_position_loss);
        TextView tvServiceCharge = holder.getView(R.id.tv_history_deal_service_charge);
        TextView tvTime = holder.getView(R.id.tv_history_deal_time);
        TextView tvId = holder.getView(R.id.tv_history_deal_id);
        // position indexes mDataList directly, so it must lie between 0 and size minus 1 of the
        // list currently held.
        HistoryDealDataBean.DataBean bean = mDataList.get(position);
        tvContractName.setText(bean.instrument_name);
        // Only dir 0 gets the "买入" label and the ff2336 color. Every other value, including codes
        // that are not expected, falls to the "卖出" branch with 00c277.
        if (bean.dir == 0) {
            tvBuySell.setText("买入");
            tvBuySell.setTextColor(context.getResources().getColor(R.color.qh_text_color_ff2336));
        } else {
            tvBuySell.setText("卖出");
            tvBuySell.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
        tvPositionType.setText(bean.entrust_type);
        tvTransactionPrice.setText(bean.deal_price);
        tvTransactionNum.setText(bean.deal_num);
        tvPositionLoss.setText(bean.close_profit);
        // getValueTextColor picks a color resource id from the close_profit value, and
        // ContextCompat.getColor turns that id into the color int the view needs.
        tvPositionLoss.setTextColor(ContextCompat.getColor(context,GalveTecTools.getValueTextColor(bean.close_profit)));
        tvServiceCharge.setText(bean.fee);
        tvTime.setText(bean.deal_time);
        tvId.setText(bean.entrust_id);
    }
}
