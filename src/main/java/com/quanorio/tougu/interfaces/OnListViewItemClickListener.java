/*
 * Callback that forwards an AdapterView item click with the clicked view, its position and its row
 * id.
 */
package com.quanorio.tougu.interfaces;

import android.view.View;
import android.widget.AdapterView;

public interface OnListViewItemClickListener {
    void OnListViewItemClick(AdapterView<?> adapterView, View view, int position, long id);
}
