// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator (the served
// SmartRefreshLayout 2 targets androidx): makes the footer of every layout that is not given one.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshFooterCreator {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
