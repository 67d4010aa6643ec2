/*
 * Callbacks that pass list scroll positions, header show or hide scrolls and scroll-height
 * adjustments between pager pages and their holder.
 */
package com.tech.galvetec.ui.view;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount, int pagerPosition);

    void adjustScroll(int scrollHeight);

    void onHeaderScroll(boolean isHeadshow, int pagerPosition, int scrollHeight);

}
