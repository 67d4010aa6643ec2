// Stand-in for LRecyclerView's listener com.github.jdsjlzx.interfaces.OnLoadMoreListener (not served by Maven Central):
// the list was scrolled to its end and asks for the next page.
package com.github.jdsjlzx.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
