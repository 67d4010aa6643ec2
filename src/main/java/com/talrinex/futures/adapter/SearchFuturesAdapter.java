/*
 * Lists instrument search results with their name and exchange, plus an add icon showing whether
 * the instrument is already added. Tapping the icon passes the row position to the
 * AddSingleCategoryCallBack given at construction. The adapter changes no data itself.
 */
package com.talrinex.futures.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.holder.SuperViewHolder;
import com.talrinex.futures.model.SearchDataBean;
import com.tendcloud.dot.DotOnclickListener;

public class SearchFuturesAdapter extends BaseRecyclerViewAdapter<SearchDataBean.DataBean> {
    int _talking_data_codeless_plugin_modified;

    /**
     * Invoked from every bound row's add icon, so it must be non-null before any icon is tapped.
     */
    private AddSingleCategoryCallBack callBack;

    public interface AddSingleCategoryCallBack {
        void addSingleCategory(int position);
    }

    public SearchFuturesAdapter(Context context, AddSingleCategoryCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_search_futures;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, final int position) {
        TextView tvFuturesName = (TextView) holder.getView(R.id.tv_futures_name);
        TextView tvFuturesExchange = (TextView) holder.getView(R.id.tv_futures_exchange);
        ImageView ivAdd = (ImageView) holder.getView(R.id.iv_add);
        SearchDataBean.DataBean dataBean = getDataList().get(position);
        tvFuturesName.setText(dataBean.instrument_name);
        tvFuturesExchange.setText(dataBean.exchange);
        // is_add equal to 1 shows qh_add_true, and any other value shows qh_add_false.
        if (dataBean.is_add == 1) {
            ivAdd.setImageResource(R.drawable.qh_add_true);
        } else {
            ivAdd.setImageResource(R.drawable.qh_add_false);
        }
        ivAdd.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Receives the position captured when this row was bound, which is why the
                // parameter is declared final.
                callBack.addSingleCategory(position);
            }
        }));
    }
}
