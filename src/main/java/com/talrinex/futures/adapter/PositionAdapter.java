/*
 * Binds open trading positions into rows of a horizontally scrollable list, where each row has a
 * fixed part and a scrolling part. Each row shows the name, direction, quantities, average price,
 * profit, market and margin from the position bean. A tap on either part posts the same
 * HomeTradePositionClickEvent, carrying that row's bean, on the default EventBus. Touch listeners
 * on both parts turn the fixed part grey while pressed and white again on release or cancel.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.event.HomeTradePositionClickEvent;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.OrderDataBean;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

public class PositionAdapter extends HorizontalListViewAdapter<OrderDataBean.DataBean> {
    int _talking_data_codeless_plugin_modified;

    /**
     * Used for every color lookup in the bindings and in the touch listeners, which resolve their
     * colors when each event arrives.
     */
    private Context context;

    public PositionAdapter(Context context, HorizontalRecyclerView horizontalListView) {
        super(context, horizontalListView);
        this.context = context;
    }

    @Override
    protected int getHorizontalScrollViewRes() {
        //设置滑动的layout中心容器id
        return R.id.position_item_scroll;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_position_scrollview_iteam;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        LinearLayout ll_position_item = (LinearLayout) holder.getView(R.id.ll_position_item);
        LinearLayout ll_position_scroll = (LinearLayout) holder .getView(R.id.ll_position_scroll);
        TextView tv_position_name = (TextView) holder.getView(R.id.tv_position_name);
        TextView tv_position_direction = (TextView) holder.getView(R.id.tv_position_direction);
        TextView tv_position_total_position = (TextView) holder .getView(R.id.tv_position_total_position);
        TextView tv_position_available = (TextView) holder.getView(R.id.tv_position_available);
        TextView tv_position_open_price = (TextView) holder.getView(R.id.tv_position_open_price);
        TextView tv_position_profit = (TextView) holder.getView(R.id.tv_position_profit);
        TextView tv_position_market = (TextView) holder.getView(R.id.tv_position_market);
        TextView tv_position_margin = (TextView) holder.getView(R.id.tv_position_margin);

        // Declared final so the anonymous click listeners can capture it. Each listener posts the
        // bean that was bound at this position.
        final OrderDataBean.DataBean positionData = mDataList.get(position);

        tv_position_name.setText(positionData.instrument_name);
        //方向0：多，其他：空
        if (positionData.dir == 0) {
            // dir 0 is long and uses qh_text_color_ff2336. Every other dir value falls to the
            // short branch and uses qh_color_00c277.
            tv_position_direction.setText("多");
            tv_position_direction.setTextColor(context.getResources().getColor(R.color.qh_text_color_ff2336));
        } else {
            tv_position_direction.setText("空");
            tv_position_direction.setTextColor(context.getResources().getColor(R.color.qh_color_00c277));
        }
        // These fields are passed to setText as they come from the bean, with no formatting done
        // in this adapter.
        tv_position_total_position.setText(positionData.num);
        tv_position_available.setText(positionData.can_use_num);
        tv_position_open_price.setText(positionData.avg_price);
        tv_position_profit.setText(positionData.one_by);
        // The profit color comes from GalveTecTools.getValueTextColor applied to the same one_by
        // value that is displayed.
        tv_position_profit.setTextColor(context.getResources().getColor(GalveTecTools.getValueTextColor(positionData.one_by)));
        tv_position_market.setText(positionData.contract_market);
        tv_position_margin.setText(positionData.margin);
        // Both parts post the same event, so a tap on the fixed part or on the scrolling part
        // reaches the same subscriber. DotOnclickListener wraps each listener before it is set.
        ll_position_item.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeTradePositionClickEvent(positionData));
            }
        }));
        ll_position_scroll.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new HomeTradePositionClickEvent(positionData));
            }
        }));

        // The fixed part is stored as the scroll part's tag. The touch listener below reads it
        // back from the tag at event time to recolor the fixed part.
        ll_position_scroll.setTag(ll_position_item);

        // DOWN turns the fixed part grey and UP or CANCEL turn it white again. MOVE keeps whatever
        // color is current.
        ll_position_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                LinearLayout ll_position_item = (LinearLayout) v.getTag();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ll_position_item.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_background_f0f0f0));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ll_position_item.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    ll_position_item.setBackgroundColor(ContextCompat.getColor(context, R.color.qh_white));
                }
                // Returning false leaves the event unconsumed, so the click listener set above
                // still receives the tap.
                return false;
            }
        });
        // Applies the same highlight rules to the fixed part itself, through v.
        ll_position_item.setOnTouchListener(new View.OnTouchListener() {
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

}
