/*
 * Hosts a single CattlePeopleAndBuyStockFragment and passes on the two int extras this activity
 * was started with. initUtils reads type and cattle_people_type from the Intent, and initView puts
 * them into the fragment's Bundle and adds the fragment to R.id.ll_cattle_stock_people. initView
 * uses the fields that initUtils fills, so initUtils must run before it; otherwise both values
 * reach the fragment as 0. When a fragment is already attached to the container, initView adds
 * nothing, which avoids stacking a second copy over the restored one.
 */
package com.tech.galvetec.cattle.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.tech.galvetec.R;
import com.tech.galvetec.cattle.fragments.CattlePeopleAndBuyStockFragment;
import com.tech.galvetec.ui.activity.BaseActivity;

public class CattlePeopleAndBuyStockActivity extends BaseActivity {
    private int type;
    private int cattle_people_type;

    @Override
    protected void initView() {
        // A recreated screen keeps its restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.ll_cattle_stock_people) != null) {
            return;
        }
        CattlePeopleAndBuyStockFragment fragment = new CattlePeopleAndBuyStockFragment();
        setFragmentArguments(fragment, type, cattle_people_type);
        // The fragment is added with commit rather than commitNow, so it attaches asynchronously
        // after this method returns.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_cattle_stock_people, fragment).commit();
    }

    /**
     * 创建Fragment的Arguments 对象
     *
     * @param fragment 要设置的Fragment
     * @see Fragment#setArguments(Bundle)
     * @see Fragment#getArguments()
     */
    private void setFragmentArguments(Fragment fragment, int type, int cattle_people_type) {
        // The fragment must read back the same keys, "type" and "cattle_people_type". The flag is
        // fixed to "cattle_people_activity" for every launch from this screen.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("flag", "cattle_people_activity");
        bundle.putInt("cattle_people_type", cattle_people_type);
        fragment.setArguments(bundle);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_cattle_stock_people;
    }

    @Override
    protected void initUtils() {
        // A missing extra defaults to 0, and that 0 is passed to the fragment unchanged.
        type = getIntent().getIntExtra("type", 0);
        cattle_people_type = getIntent().getIntExtra("cattle_people_type", 0);
    }

}
