/*
 * Shows a master user's entrust history, taken from the "master_user_id" argument, as a paged
 * table that scrolls sideways, loaded with request 1007. onRefresh resets to page 1 and onLoadMore
 * moves to the next page while fewer rows are shown than the server's total count. The refresh and
 * load-more UI is a RefreshLayout handed in through setRefreshLayout and may be absent, so each
 * use is null-checked. Failed or rejected pages roll pageNum back so the next load asks for the
 * same page again.
 */
package com.talrinex.futures.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.talrinex.futures.R;
import com.talrinex.futures.adapter.HistoryTradeAdapter;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.model.HistoryTradeBean;
import com.talrinex.futures.network.http.Param;
import com.talrinex.futures.view.horizonListView.HorizontalRecyclerView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HistoryTradeFragment extends BaseRefreshFragment {

    private HorizontalRecyclerView horizontalRecyclerView;
    private HistoryTradeAdapter historyTradeAdapter;
    private RefreshLayout refreshLayout;

    private String masterUserId;
    /**
     * One-based page index sent as "page". It is decremented on failure so it always names the
     * last page that loaded.
     */
    private int pageNum = 1;
    /**
     * Server total from the latest non-empty page. It is compared with the adapter's item count to
     * decide whether more pages exist.
     */
    private int totalCount;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_fragment_master_horizon_list_view;
    }

    @Override
    protected void initUtils() {
        masterUserId = getArguments().getString("master_user_id");
    }

    @Override
    protected void initView(View view) {
        horizontalRecyclerView =  view.findViewById(R.id.hvList);
        // The fixed header stays in place while the history header scrolls with the columns.
        horizontalRecyclerView.setFixHeadViewRes(R.layout.qh_layout_master_head_fix);
        horizontalRecyclerView.setScrollHeadViewRes(R.layout.qh_layout_master_head_scroll_history);
        initData();
        // Loads page 1 as soon as the view is built, before any refresh gesture.
        getMasterEntrust();
    }

    private void initData() {
        historyTradeAdapter = new HistoryTradeAdapter(parentContext, horizontalRecyclerView);
        horizontalRecyclerView.getRecyclerView().setHasFixedSize(true);
        horizontalRecyclerView.getRecyclerView().setAdapter(historyTradeAdapter);
        horizontalRecyclerView.getRecyclerView().setLayoutManager(new LinearLayoutManager(parentContext));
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
            refreshLayout.setEnableLoadMore(true);
            // Clears a previous "no more data" state so load-more works again after a refresh.
            refreshLayout.resetNoMoreData();
        }
        pageNum = 1;
        getMasterEntrust();
    }

    @Override
    public void onLoadMore() {
        // With totalCount 25 and 20 rows shown, page 2 is requested. At 25 rows, the layout is
        // told there is nothing more.
        if (historyTradeAdapter.getItemCount() < totalCount) {
            pageNum++;
            getMasterEntrust();
        } else if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void getMasterEntrust() {
        if (!TextUtils.isEmpty(masterUserId)) {
            postRequest(1007, ApiUrl.MY_BASE_URL + "getEntrust", new Param("uid", masterUserId), new Param("page", String.valueOf(pageNum)));
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        // Undoes the increment from onLoadMore, so retrying asks for the same page.
        if (requestCode == 1007 && pageNum > 1) {
            pageNum--;
        }
        alertToast(R.string.qh_error_nonet);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        if (requestCode == 1007) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            setData(result);
        }
    }

    private void setData(String result) {
        try {
            HistoryTradeBean objs = new Gson().fromJson(result, HistoryTradeBean.class);
            // Page 1 replaces the rows and later pages are appended. An empty page 1 shows the
            // empty view and turns load-more off. An empty later page leaves the rows as they are.
            if (objs.status == 0) {
                if (objs.data != null && objs.data.size() > 0) {
                    totalCount = objs.count;
                    horizontalRecyclerView.hideEmpty();
                    if (pageNum == 1) {
                        historyTradeAdapter.setDataList(objs.data);
                    } else {
                        historyTradeAdapter.addAll(objs.data);
                    }
                } else {
                    if (pageNum == 1) {
                        horizontalRecyclerView.showEmpty();
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }
                }
            } else {
                if (pageNum > 1) {
                    pageNum--;
                }
                alertToast(objs.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An unreadable response is handled like an empty first page, or it rolls a later page
            // back.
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
}
