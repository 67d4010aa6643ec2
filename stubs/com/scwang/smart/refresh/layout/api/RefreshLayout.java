// Stand-in for SmartRefreshLayout's interface com.scwang.smart.refresh.layout.api.RefreshLayout (the served
// SmartRefreshLayout 2 targets androidx, not the support library the app uses): what the app calls on a refresh
// layout. SmartRefreshLayout implements it.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    /** Height in dp that a pull must reach to refresh. */
    RefreshLayout setHeaderHeight(float heightDp);

    /** Height in dp that a pull up must reach to load more. */
    RefreshLayout setFooterHeight(float heightDp);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);

    RefreshLayout resetNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
