package com.quanorio.tougu.utils;

import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * View helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Redraws the one row at position (an adapter position of listView) if it is on screen, by
     * binding it again through the adapter; rows off screen are bound when they scroll in.
     */
    public static void updateListItem(ListView listView, Adapter adapter, int position) {
        if (listView == null || adapter == null || position < 0 || position >= adapter.getCount()) {
            return;
        }
        int first = listView.getFirstVisiblePosition();
        int last = listView.getLastVisiblePosition();
        if (position < first || position > last) {
            return;
        }
        View row = listView.getChildAt(position - first);
        if (row != null) {
            adapter.getView(position, row, listView);
        }
    }
}
