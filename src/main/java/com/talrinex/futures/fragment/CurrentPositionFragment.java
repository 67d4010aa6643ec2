/*
 * Shows a paged, horizontally scrollable list of current positions for the user id passed in the
 * arguments. Pages are requested with tag 1006. onRefresh and onLoadMore, driven by a refresh
 * layout set from outside, reset pageNum to 1 or move it up. A reply replaces the list on page 1
 * and appends to it on later pages, while a failed or rejected later page steps pageNum back.
 */
package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.CurrentPositionAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.PositionDataBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CurrentPositionFragment extends BaseRefreshFragment {
    private HorizontalRecyclerView horizontalRecyclerView;
    private CurrentPositionAdapter currentPositionAdapter;

    /**
     * The 1-based page of the latest request, which never drops below 1.
     */
    private int pageNum = 1;
    private String masterUserId;

    private RefreshLayout refreshLayout;

    /**
     * The count from the last successful reply that had rows; onLoadMore compares the number of
     * loaded rows against it.
     */
    private int totalCount;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_master_horizon_list_view;
    }

    @Override
    protected void initUtils() {
        // Needs an arguments bundle, and an empty or missing id means no request is ever sent.
        masterUserId = getArguments().getString("master_user_id");
    }

    @Override
    protected void initView(View view) {
        horizontalRecyclerView = (HorizontalRecyclerView) view.findViewById(R.id.hvList);
        horizontalRecyclerView.setFixHeadViewRes(R.layout.qh_layout_master_head_fix);
        horizontalRecyclerView.setScrollHeadViewRes(R.layout.qh_layout_master_head_scroll_position);

        // The adapter must exist before the first request, because the reply is written into it.
        initData();
        getMasterStock();
    }

    @Override
    protected void initListener() {

    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onRefresh() {
        if (refreshLayout != null) {
            // Undoes the no-more-data and disabled states left by an earlier page or an empty
            // result.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.resetNoMoreData();
        }

        pageNum = 1;
        getMasterStock();
    }

    @Override
    public void onLoadMore() {
        // For example, 20 rows loaded against a count of 35 asks for the next page, while 35 of 35
        // marks the end without sending a request.
        if (currentPositionAdapter.getItemCount() < totalCount) {
            pageNum++;
            getMasterStock();
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void getMasterStock() {
        if (!TextUtils.isEmpty(masterUserId)) {
            postRequest(1006, ApiUrl.MY_BASE_URL + "getStock",
                    new Param("uid", masterUserId),
                    new Param("page", String.valueOf(pageNum)));
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Rolls back the page that was advanced for the failed request. A failed page 3 leaves
        // pageNum at 2, so the next load-more asks for page 3 again.
        if (requestCode == 1006 && pageNum > 1) {
            pageNum--;
        }

        alertToast(R.string.qh_error_nonet);

        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String response) {
        super.onHttpSuccess(requestCode, response);

        if (requestCode == 1006) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            setData(response);
        }
    }

    private void setData(String response) {
        try {

            PositionDataBean positionDataBean = new Gson().fromJson(response, PositionDataBean.class);

            if (positionDataBean.status == 0) {
                if (positionDataBean.data != null && positionDataBean.data.size() > 0) {
                    totalCount = positionDataBean.count;

                    horizontalRecyclerView.hideEmpty();
                    // Page 1 replaces the list, so a refresh drops the rows of earlier pages.
                    if (pageNum == 1) {
                        currentPositionAdapter.setDataList(positionDataBean.data);
                    } else {
                        currentPositionAdapter.addAll(positionDataBean.data);
                    }
                } else {
                    // An empty first page shows the empty view and turns off load-more, while an
                    // empty later page changes nothing.
                    if (pageNum == 1) {
                        horizontalRecyclerView.showEmpty();

                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }

            } else {
                // A rejected reply rolls back the page the same way a network failure does and
                // shows the reply's info text.
                if (pageNum > 1) {
                    pageNum--;
                }
                alertToast(positionDataBean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse error on page 1 shows the empty view. On later pages pageNum is above 1
            // here, so it only rolls back.
            if (pageNum == 1) {
                horizontalRecyclerView.showEmpty();

                if (refreshLayout != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            } else {
                pageNum--;
            }
        }
    }

    private void initData() {
        currentPositionAdapter = new CurrentPositionAdapter(parentContext, horizontalRecyclerView);
        horizontalRecyclerView.getRecyclerView().setHasFixedSize(true);
        horizontalRecyclerView.getRecyclerView().setAdapter(currentPositionAdapter);
        horizontalRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(parentContext));
    }
}
