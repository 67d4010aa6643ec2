/*
 * Binds one held position per row of a horizontally scrolling list. It fills five text views from
 * a PositionDataBean.DataBean that it reads from the inherited data list by position. The base
 * adapter takes the row layout id and the id of the scroll view inside each row from the two
 * overrides, and calls onBindItemHolder for each row it shows.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.CValueConvert;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.PositionDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;

public class CurrentPositionAdapter extends HorizontalListViewAdapter<PositionDataBean.DataBean> {

    public CurrentPositionAdapter(Context context, HorizontalRecyclerView horizontalRecyclerView) {
        super(context, horizontalRecyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_current_position;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvFuturesName = ((TextView) holder.getView(R.id.tv_futures_name));
        TextView tvDuoKong = ((TextView) holder.getView(R.id.tv_duo_kong));
        TextView tvPosition = ((TextView) holder.getView(R.id.tv_position));
        TextView tvOpenPrice = ((TextView) holder.getView(R.id.tv_open_price));
        TextView tvProfitLoss = ((TextView) holder.getView(R.id.tv_profit_loss));

        PositionDataBean.DataBean dataBean = getDataList().get(position);
        tvFuturesName.setText(dataBean.instrument_name);
        // A dir of 0 gives the label "多" in qh_color_ff2336, and any other dir value gives "空" in
        // qh_color_00c277.
        tvDuoKong.setText(dataBean.dir == 0 ? "多" : "空");
        tvDuoKong.setTextColor(dataBean.dir == 0 ? mContext.getResources().getColor(R.color.qh_color_ff2336) : mContext.getResources().getColor(R.color.qh_color_00c277));
        tvPosition.setText(dataBean.num);
        tvOpenPrice.setText(dataBean.avg_price);
        tvProfitLoss.setText(dataBean.loss);
        // Only a parsed loss above zero gets the red background. For example, "12.5" gives red,
        // while "0" and "-3" both give green.
        tvProfitLoss.setBackgroundResource(CValueConvert.CFloat.parseFloat(dataBean.loss) > 0 ? R.drawable.qh_btn_red_bg : R.drawable.qh_btn_green_bg);
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        return R.id.item_scroll;
    }
}
