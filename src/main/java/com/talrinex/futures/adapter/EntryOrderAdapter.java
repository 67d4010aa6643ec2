/*
 * Binds one order per row of a horizontally scrolling list, with five text views plus click and
 * press handling. Each row has a fixed part (ll_entry_item) and a scrolling part
 * (ll_entry_item_scroll). A click on either part passes the order id to the inherited
 * onItemClickListener whenever one is set, with no per-item condition. Touch listeners on both
 * parts tint the fixed part on press and restore white on release or cancel.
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
import com.talrinex.futures.model.EntryOrderDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.tendcloud.dot.DotOnclickListener;

public class EntryOrderAdapter extends HorizontalListViewAdapter<EntryOrderDataBean.DataBean> {

    private Context context;

    public EntryOrderAdapter(Context context, HorizontalRecyclerView HorizontalRecyclerView) {
        super(context, HorizontalRecyclerView);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_entry_order_scrollview_iteam;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {

        final LinearLayout llEntryItem = (LinearLayout) holder.getView(R.id.ll_entry_item);
        final LinearLayout llEntryItemScroll = (LinearLayout) holder.getView(R.id.ll_entry_item_scroll);
        TextView tvEntryOrderName = ((TextView) holder.getView(R.id.tv_entry_order_name));
        TextView tvEntryIteamKp = ((TextView) holder.getView(R.id.tv_entry_iteam_kp));
        TextView tvEntryIteamWtj = ((TextView) holder.getView(R.id.tv_entry_iteam_wtj));
        TextView tvEntryIteamWtl = ((TextView) holder.getView(R.id.tv_entry_iteam_wtl));
        TextView tvEntryIteamGdl = ((TextView) holder.getView(R.id.tv_entry_iteam_gdl));

        // Declared final so the click listeners can capture it, and each row's listeners report
        // that row's id.
        final EntryOrderDataBean.DataBean dataBean = mDataList.get(position);
        tvEntryOrderName.setText(dataBean.instrument_name);
        tvEntryIteamKp.setText(dataBean.deal_text);
        // A deal_type of 0 or 1 picks one of the two fixed colors; other values leave the color
        // untouched.
        if (dataBean.deal_type == 0) {
            tvEntryIteamKp.setTextColor(context.getResources().getColor(R.color.qh_color_ff2336));
        } else if (dataBean.deal_type == 1) {
            tvEntryIteamKp.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
        tvEntryIteamWtj.setText(dataBean.price);
        tvEntryIteamWtl.setText(dataBean.num);
        tvEntryIteamGdl.setText(dataBean.num);

        // Wrapped by DotOnclickListener.getDotOnclickListener before being set. Unlike the entrust
        // list, no is_ref check gates the click; only a null listener does.
        llEntryItem.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.itemClick(dataBean.id);
            }
        }));

        llEntryItemScroll.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.itemClick(dataBean.id);
            }
        }));

        // Lets the scrolling part's touch listener reach the fixed part through getTag and tint
        // it, so both halves of the row show one pressed state.
        llEntryItemScroll.setTag(llEntryItem);
        llEntryItemScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout linearLayout = (LinearLayout) v.getTag();
                // DOWN tints the row. MOVE keeps the tint, and only UP or CANCEL restores white.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_background_f0f0f0));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                }
                // Not consuming the touch lets the click listener above fire after the color
                // change.
                return false;
            }
        });

        // Here v is the fixed part itself, so no tag lookup is needed.
        llEntryItem.setOnTouchListener(new View.OnTouchListener() {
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
        return R.id.entry_item_scroll;
    }
}
