// Stand-in for LRecyclerView's listener com.github.jdsjlzx.interfaces.OnItemClickListener (not served by Maven Central):
// a tap on an item of an LRecyclerViewAdapter; the position indexes the wrapped adapter's items.
package com.github.jdsjlzx.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
