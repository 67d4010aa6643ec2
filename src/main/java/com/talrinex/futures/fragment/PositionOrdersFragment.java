package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.PositionAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.model.OrderDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;

/**
 * Tab listing the user's open positions (getposition). A tap on a row hands its contract to the
 * trade form (PositionAdapter posts HomeTradePositionClickEvent).
 */
public class PositionOrdersFragment extends BaseFragment {

    private HorizontalRecyclerView hvRecyclerView;
    private PositionAdapter positionAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_horizontal_scroll_custom_recyclerview;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View rootView) {
        hvRecyclerView = (HorizontalRecyclerView) rootView.findViewById(R.id.horizontal_custom_recyclerView);
        hvRecyclerView.setFixHeadViewRes(R.layout.qh_scroll_horizontal_title_head_start);
        hvRecyclerView.setScrollHeadViewRes(R.layout.qh_layout_master_head_scroll_position);
        positionAdapter = new PositionAdapter(parentContext, hvRecyclerView);
        hvRecyclerView.getRecyclerView().setAdapter(positionAdapter);
        hvRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(parentContext));
    }

    @Override
    protected void initListener() {

    }

    /**
     * Request 2010; nothing is sent while logged out and the list keeps its rows.
     */
    public void getPosition() {
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(ApiUrl.TAG_GET_POSITION, ApiUrl.MY_BASE_URL + ApiUrl.URL_GET_POSITION,
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
        }
    }

    /**
     * Fetches each time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getPosition();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);
        if (requestCode == ApiUrl.TAG_GET_POSITION) {
            try {
                OrderDataBean orderDataBean = new Gson().fromJson(response, OrderDataBean.class);
                // A non-zero status leaves the list unchanged and shows no message.
                if (orderDataBean.status == 0) {
                    if (orderDataBean.data != null && orderDataBean.data.size() > 0) {
                        hvRecyclerView.hideEmpty();
                        positionAdapter = new PositionAdapter(parentContext, hvRecyclerView);
                        positionAdapter.setDataList(orderDataBean.data);
                        hvRecyclerView.getRecyclerView().setAdapter(positionAdapter);
                    } else {
                        hvRecyclerView.showEmpty();
                    }
                }
            } catch (Exception e) {
                alertToast(R.string.qh_error_json);
            }
        }
    }
}
