package com.talrinex.futures.fragment;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.HorizontalListViewAdapter;
import com.talrinex.futures.adapter.PositionAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.OrderDataBean;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * Tab listing the user's open positions (getposition), the deal list's page with the position
 * head and rows. A tap on a row hands its contract to the trade form (PositionAdapter posts
 * HomeTradePositionClickEvent).
 */
public class PositionOrdersFragment extends DealOrdersFragment {

    @Override
    protected int getScrollHeadViewRes() {
        return R.layout.qh_layout_master_head_scroll_position;
    }

    @Override
    protected HorizontalListViewAdapter<?> newAdapter() {
        return new PositionAdapter(parentContext, hvRecyclerView);
    }

    @Override
    protected int getRequestTag() {
        return ApiUrl.TAG_GET_POSITION;
    }

    @Override
    protected String getRequestName() {
        return ApiUrl.URL_GET_POSITION;
    }

    @Override
    protected List<?> getRows(String response) {
        OrderDataBean orderDataBean = new Gson().fromJson(response, OrderDataBean.class);
        return orderDataBean.status != 0 ? null
                : orderDataBean.data != null ? orderDataBean.data : Collections.emptyList();
    }

    /**
     * Request 2010; nothing is sent while logged out and the list keeps its rows.
     */
    public void getPosition() {
        getDealOrders();
    }
}
