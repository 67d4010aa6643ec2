// Stand-in for SmartRefreshLayout's com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator (the served
// SmartRefreshLayout 2 targets androidx): makes the header of every layout that is not given one.
package com.scwang.smart.refresh.layout.listener;

import android.content.Context;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
