/*
 * Supplies layout qh_item_home for each String item, and its bind step leaves the inflated row
 * exactly as the layout defines it.
 */
package com.talrinex.futures.adapter;

import android.content.Context;

import com.talrinex.futures.R;
import com.talrinex.futures.holder.SuperViewHolder;

public class HomeAdapter extends BaseRecyclerViewAdapter<String> {

    public HomeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.qh_item_home;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int postion) {

    }
}
