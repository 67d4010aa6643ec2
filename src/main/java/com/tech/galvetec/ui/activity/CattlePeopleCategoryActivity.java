/*
 * Screen for the ranked list of people: it sets the title, shows the back button and hosts a
 * single CattlePeopleListFragment in fragment_container. initView dereferences imgCallback and
 * tvTitle, so the generated binder must fill them before it runs.
 */
package com.tech.galvetec.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.view.CattlePeopleListFragment;

/**
* @Description 牛人榜单分类
*/

public class CattlePeopleCategoryActivity extends BaseActivity {

    /**
     * Package-private so the generated binder can assign them directly.
     */
    ImageView imgCallback;
    TextView tvTitle;

    private CattlePeopleListFragment fragment;

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("牛人榜单");
        tvTitle.setVisibility(View.VISIBLE);
        imgCallback.setVisibility(View.VISIBLE);

        // Looks for an existing fragment first, so that after recreation the one the
        // FragmentManager restored is reused instead of a second one being added.
        fragment = (CattlePeopleListFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new CattlePeopleListFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_cattle_people_category;
    }

    /**
     * Reached through the binder's click listener. Only the back button is handled.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
