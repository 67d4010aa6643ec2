/*
 * Fetches completed orders and shows them each time the page becomes visible to the user. A
 * visible hint triggers getDealOrders, which posts the request named by getRequestName under
 * getRequestTag, but only while logged in. getRows turns the reply into rows, and a fresh adapter
 * from newAdapter displays them.
 */
package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.DealOrderAdapter;
import com.talrinex.futures.adapter.HorizontalListViewAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.DealOrderDataBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

/**
 * Loads completed orders for the logged-in account with a single request and no paging. The
 * positions page is the same list with its own head, rows, request and reply (the hooks below).
 */
public class DealOrdersFragment extends BaseFragment {
    /**
     * Protected so that subclasses can reuse the same list view with their own head and adapter.
     */
    protected HorizontalRecyclerView hvRecyclerView;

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
        hvRecyclerView.setScrollHeadViewRes(getScrollHeadViewRes());

        // Installs an empty adapter, so the list has one before the first reply arrives.
        hvRecyclerView.getRecyclerView().setAdapter(newAdapter());
        hvRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(parentContext));

    }

    @Override
    protected void initListener() {

    }

    /**
     * The layout for the scrolling part of the column head, while the fixed part is shared.
     */
    protected int getScrollHeadViewRes() {
        return R.layout.qh_scroll_deal_order_title_head_content;
    }

    /**
     * Called once in initView and again for every reply that has rows.
     */
    protected HorizontalListViewAdapter<?> newAdapter() {
        return new DealOrderAdapter(parentContext, hvRecyclerView);
    }

    protected int getRequestTag() {
        return 2014;
    }

    protected String getRequestName() {
        return "getdone";
    }

    /**
     * The rows of a reply whose status is 0 (null data gives none), else null.
     */
    protected List<?> getRows(String response) {
        DealOrderDataBean dealOrderDataBean = new Gson().fromJson(response, DealOrderDataBean.class);
        return dealOrderDataBean.status != 0 ? null
                : dealOrderDataBean.data != null ? dealOrderDataBean.data : Collections.emptyList();
    }

    public void getDealOrders() {
        if (FuturesUserInfo.getInstance().isLogin()) {
            postRequest(getRequestTag(), ApiUrl.MY_BASE_URL + getRequestName(),
                    new Param("acct_id", FuturesUserInfo.getInstance().getAcctId()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId())
            );
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Fetches on every switch to visible, not only the first, so the list is reloaded each
        // time the page is shown.
        if (isVisibleToUser) {
            getDealOrders();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Shown for any request tag.
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);

        if (requestCode == getRequestTag()) {
            try {
                List rows = getRows(response);

                // A null result means a non-zero status, and the list is left as it was with no
                // message.
                if (rows != null) {
                    if (rows.size() > 0) {
                        hvRecyclerView.hideEmpty();

                        // A new adapter replaces the old one rather than updating it, so the new
                        // rows fully replace what was shown.
                        HorizontalListViewAdapter adapter = newAdapter();
                        adapter.setDataList(rows);
                        hvRecyclerView.getRecyclerView().setAdapter(adapter);

                    } else {
                        hvRecyclerView.showEmpty();
                    }
                }

            } catch (Exception e) {
                // Covers Gson parse errors and any other failure while the list is being filled.
                alertToast(R.string.qh_error_json);
            }
        }
    }

}
