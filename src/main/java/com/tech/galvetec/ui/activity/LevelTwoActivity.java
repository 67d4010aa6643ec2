/*
 * Shows the activity_level_two layout only; every init hook is empty, so no views, data or
 * listeners are set up.
 */
package com.tech.galvetec.ui.activity;

import com.tech.galvetec.R;

public class LevelTwoActivity extends BaseActivity {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_level_two;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }
}
