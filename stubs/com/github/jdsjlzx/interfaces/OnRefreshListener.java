// Stand-in for LRecyclerView's listener com.github.jdsjlzx.interfaces.OnRefreshListener (not served by Maven Central):
// the list was pulled down (or refresh() was called) and asks for fresh data.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
