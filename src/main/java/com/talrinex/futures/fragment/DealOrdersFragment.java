package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.DealOrderAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.DealOrderDataBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;

/**
 * Loads completed orders for the logged-in account with a single request and no paging.
 */
public class DealOrdersFragment extends BaseFragment {
    private HorizontalRecyclerView hvRecyclerView;

    private DealOrderAdapter dealOrderAdapter;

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
        hvRecyclerView.setScrollHeadViewRes(R.layout.qh_scroll_deal_order_title_head_content);

        dealOrderAdapter = new DealOrderAdapter(parentContext, hvRecyclerView);
        hvRecyclerView.getRecyclerView().setAdapter(dealOrderAdapter);
        hvRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(parentContext));

    }

    @Override
    protected void initListener() {

    }

    public void getDealOrders() {
        // When logged out, no request is sent and the list is left as it is.
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(2014, ApiUrl.MY_BASE_URL + "getdone",
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId())
            );
        }
    }

    /**
     * Fetches each time the page becomes visible, so the list refreshes on every switch to it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            getDealOrders();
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

        if (requestCode == 2014) {
            try {
                DealOrderDataBean dealOrderDataBean = new Gson().fromJson(response, DealOrderDataBean.class);

                // A non-zero status leaves the list unchanged and shows no message.
                if (dealOrderDataBean.status == 0) {
                    if (dealOrderDataBean.data != null && dealOrderDataBean.data.size() > 0) {
                        hvRecyclerView.hideEmpty();

                        // A new adapter replaces the previous one on each success instead of
                        // updating the old list.
                        dealOrderAdapter = new DealOrderAdapter(parentContext, hvRecyclerView);
                        dealOrderAdapter.setDataList(dealOrderDataBean.data);
                        hvRecyclerView.getRecyclerView().setAdapter(dealOrderAdapter);

                    } else {
                        hvRecyclerView.showEmpty();
                    }
                }

            } catch (Exception e) {
                // Any exception here, not only a JSON parse error, shows the JSON error toast.
                alertToast(R.string.qh_error_json);
            }
        }
    }

}
