/*
 * Fragment that only inflates a list layout without dividers; its view, helper and listener hooks
 * are left empty.
 */
package com.galvetec.forex.fragment;

import android.view.View;

import com.tech.galvetec.R;

public class HistoryPacketFragment extends BaseFragment {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.public_custom_no_divider_listview;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }
}
