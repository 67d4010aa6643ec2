// Stand-in for SmartRefreshLayout's header interface com.scwang.smart.refresh.layout.api.RefreshHeader (the served
// SmartRefreshLayout 2 targets androidx, not the support library the app uses): the view shown above the content
// while it is pulled down and while it refreshes.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The content is being pulled; releaseToRefresh tells whether letting go now starts a refresh. */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();

    void onFinish(boolean success);
}
