/*
 * Hosts a StockWarningFragment under a header with back and search buttons.
 * StockEarlyWarnSettingActivity$$ViewBinder assigns the views, and its click listeners call
 * onViewClicked.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.StockWarningFragment;

public class StockEarlyWarnSettingActivity extends BaseActivity {

    /**
     * Starts this screen from any activity, with no extras.
     */
    public static void into(Activity activity){
        activity.startActivity(new Intent(activity, StockEarlyWarnSettingActivity.class));
    }

    ImageView imgCallback;
    TextView tvMarket;
    ImageView ivSearch;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_stock_early_warn_setting;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // commit is asynchronous, so the fragment is not attached yet when initView returns. A
        // recreated screen keeps its restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_stock_warning_content) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.ll_stock_warning_content, new StockWarningFragment()).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Back finishes the screen. Search opens RealTimeSearchActivity with type 0.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(StockEarlyWarnSettingActivity.this, RealTimeSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
        }
    }

}
