// Stand-in for SmartRefreshLayout's footer interface com.scwang.smart.refresh.layout.api.RefreshFooter (the served
// SmartRefreshLayout 2 targets androidx, not the support library the app uses): the view shown below the content
// while it is pulled up and while the next page loads.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** The content is being pulled up; releaseToLoad tells whether letting go now starts loading. */
    void onPulling(boolean releaseToLoad);

    void onLoading();

    void onFinish(boolean success);

    /** Shows (or stops showing) that every page has been loaded. */
    void setNoMoreData(boolean noMoreData);
}
