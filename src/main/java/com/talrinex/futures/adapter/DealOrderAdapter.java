/*
 * Binds one trade record per row of a horizontally scrolling list, filling eight text views from a
 * DealOrderDataBean.DataBean read from mDataList by position. All colors are resolved through the
 * context kept at construction.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.DealOrderDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;

public class DealOrderAdapter extends HorizontalListViewAdapter<DealOrderDataBean.DataBean> {
    /**
     * Set once in the constructor and used only to resolve color resources while binding.
     */
    private Context context;

    public DealOrderAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView) {
        super(context, horizontalRecyclerView);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_detal_order_scrollview_iteam;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvName = ((TextView) holder.getView(R.id.tv_detal_order_name));
        TextView tvKp = ((TextView) holder.getView(R.id.tv_detal_order_iteam_kp));
        TextView tvCjj = ((TextView) holder.getView(R.id.tv_detal_order_iteam_cjj));
        TextView tvCjl = ((TextView) holder.getView(R.id.tv_detal_order_iteam_cjl));
        TextView tvPcyc = ((TextView) holder.getView(R.id.tv_detal_order_iteam_pcyc));
        TextView tvSxf = ((TextView) holder.getView(R.id.tv_detal_order_iteam_sxf));
        TextView tvTime = ((TextView) holder.getView(R.id.tv_detal_order_iteam_time));
        TextView tvNum = ((TextView) holder.getView(R.id.tv_detal_order_iteam_num));

        DealOrderDataBean.DataBean bean = mDataList.get(position);

        tvName.setText(bean.instrument_name);
        tvKp.setText(bean.deal_text);
        // A deal_type of 0 gets qh_color_ff2336 and 1 gets qh_color_00c277. Any other value leaves
        // the text color as it already was.
        if (bean.deal_type == 0) {
            tvKp.setTextColor(context.getResources().getColor(R.color.qh_color_ff2336));
        } else if (bean.deal_type == 1) {
            tvKp.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
        tvCjj.setText(bean.deal_price);
        tvCjl.setText(bean.deal_num);
        tvPcyc.setText(bean.close_profit);
        // GalveTecTools picks the color resource from the close_profit string. That resource id is
        // then resolved here through the adapter's own context.
        tvPcyc.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(bean.close_profit)));
        tvSxf.setText(bean.fee);
        tvTime.setText(bean.deal_time);
        // The row's number column shows the record id.
        tvNum.setText(bean.id);
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        return R.id.detal_order_item_scroll;
    }
}
