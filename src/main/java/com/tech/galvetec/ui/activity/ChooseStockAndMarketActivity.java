/*
 * Hosts ChooseStockAndMarketFragment. The int "type" extra, which is 0 when absent, is passed to
 * the fragment along with from_flag "activity".
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.ChooseStockAndMarketFragment;

public class ChooseStockAndMarketActivity extends BaseActivity {

    private int type;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUtils() {
        // The extra is read here so it is in place when initView builds the fragment's arguments.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        ChooseStockAndMarketFragment chooseStockAndMarketFragment = new ChooseStockAndMarketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("from_flag", "activity");
        chooseStockAndMarketFragment.setArguments(bundle);
        // replace swaps out whatever fragment is in the container. commitAllowingStateLoss does
        // not throw if state was already saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_choose_market_container, chooseStockAndMarketFragment).commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_choose_stock_market;
    }
}
