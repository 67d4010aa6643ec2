/*
 * Lists MarketDataBean.TabBean items in a RecyclerView, with one text view per item showing its
 * product_name. Tapping that text passes the whole TabBean to the listener given to
 * setOnItemClickListener, whose interface is declared in this class.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.MarketDataBean;
import com.tendcloud.dot.DotOnclickListener;

public class FuturesSpeciesAdapter extends BaseRecyclerViewAdapter<MarketDataBean.TabBean> {

    public FuturesSpeciesAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_futures_species;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tvNext = (TextView) holder.getView(R.id.tv_name);
        // Declared final so the click listener captures this row's bean. Taps do nothing until a
        // listener is set.
        final MarketDataBean.TabBean tabBean = getDataList().get(position);
        tvNext.setText(tabBean.product_name);

        // The listener is attached to the name text view and wrapped by
        // DotOnclickListener.getDotOnclickListener.
        tvNext.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(tabBean);
            }
        }));

    }

    public interface OnItemClickListener {
        void onItemClick(MarketDataBean.TabBean item);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
