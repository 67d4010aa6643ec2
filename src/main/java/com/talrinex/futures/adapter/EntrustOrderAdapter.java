/*
 * Binds one order per row of a horizontally scrolling list and makes each row clickable. Each row
 * has a fixed part (ll_entrust_item) and a scrolling part (ll_entrust_item_scroll). A click on
 * either part passes the order id to the inherited onItemClickListener, but only when the order's
 * is_ref equals 1. Touch listeners on both parts tint the fixed part while a finger is down and
 * restore white on release or cancel, so the row looks pressed from either side.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.EntrustOrderDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.tendcloud.dot.DotOnclickListener;

public class EntrustOrderAdapter extends HorizontalListViewAdapter<EntrustOrderDataBean.DataBean> {

    private Context context;

    public EntrustOrderAdapter(Context context, HorizontalRecyclerView HorizontalRecyclerView) {
        super(context, HorizontalRecyclerView);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_entrust_order_scrollview_iteam;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        final LinearLayout llEntrustItem = (LinearLayout) holder.getView(R.id.ll_entrust_item);
        final LinearLayout llEntrustItemScroll = (LinearLayout) holder.getView(R.id.ll_entrust_item_scroll);
        TextView tvName = ((TextView) holder.getView(R.id.tv_entrust_order_name));
        TextView tvStatus = ((TextView) holder.getView(R.id.tv_entrust_iteam_status));
        TextView tvKp = ((TextView) holder.getView(R.id.tv_entrust_iteam_kp));
        TextView tvWtj = ((TextView) holder.getView(R.id.tv_entrust_iteam_wtj));
        TextView tvWtl = ((TextView) holder.getView(R.id.tv_entrust_iteam_wtl));
        TextView tvYcj = ((TextView) holder.getView(R.id.tv_entrust_iteam_ycj));
        TextView tvTime = ((TextView) holder.getView(R.id.tv_entrust_iteam_time));
        TextView tvNum = ((TextView) holder.getView(R.id.tv_entrust_iteam_num));

        // Declared final because the click listeners below capture it, so each bound row reports
        // its own item.
        final EntrustOrderDataBean.DataBean dataBean = mDataList.get(position);

        tvName.setText(dataBean.instrument_name);
        tvStatus.setText(dataBean.state);
        tvKp.setText(dataBean.deal_text);
        // Same color rule as the trade list: 0 and 1 get the two fixed colors, and other values
        // keep the current color.
        if (dataBean.deal_type == 0) {
            tvKp.setTextColor(context.getResources().getColor(R.color.qh_color_ff2336));
        } else if (dataBean.deal_type == 1) {
            tvKp.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
        tvWtj.setText(dataBean.price);
        tvWtl.setText(dataBean.num);
        tvYcj.setText(dataBean.deal_num);
        tvTime.setText(dataBean.deal_time);
        tvNum.setText(dataBean.id);

        // The listener is wrapped by DotOnclickListener.getDotOnclickListener before being set.
        // Rows whose is_ref is not 1 ignore clicks, and nothing happens while no item listener is
        // set.
        llEntrustItem.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.is_ref == 1 && onItemClickListener != null)
                    onItemClickListener.itemClick(dataBean.id);
            }
        }));
        llEntrustItemScroll.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.is_ref == 1 && onItemClickListener != null)
                    onItemClickListener.itemClick(dataBean.id);
            }
        }));

        // The tag links the scrolling part to the fixed part, so the scrolling part's touch
        // listener recolors the fixed part rather than itself.
        llEntrustItemScroll.setTag(llEntrustItem);
        llEntrustItemScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout linearLayout = (LinearLayout) v.getTag();
                // DOWN tints the row. MOVE changes nothing, so the tint lasts through a drag until
                // UP or CANCEL restores white.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_background_f0f0f0));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                }
                // Returning false leaves the event unconsumed, so the click listener set above
                // still runs after the tint.
                return false;
            }
        });

        // The fixed part recolors itself, since v is that same view.
        llEntrustItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_background_f0f0f0));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                }
                return false;
            }
        });

    }

    @Override
    protected int getHorizontalScrollViewRes() {
        return R.id.entrust_item_scroll;
    }
}
