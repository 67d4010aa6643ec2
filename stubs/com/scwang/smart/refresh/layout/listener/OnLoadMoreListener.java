// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.layout.listener.OnLoadMoreListener (the served
// SmartRefreshLayout 2 targets androidx): the layout reached the end of its content and asks for the next page.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
