/*
 * Only forwards its constructor to the futures module's adapter of the same name, so code in this
 * package can use that adapter under a local name; all of its behaviour lives there.
 */
package com.tech.galvetec.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import java.util.List;

/**
 * 功能/用途：Viewpager 适配器，与期货模块的同名适配器为同一个类（每个Fragment对应一个Page，页面不移除）
 */
public class CustomFragmentViewPagerAdapter extends com.talrinex.futures.adapter.CustomFragmentViewPagerAdapter {

    public CustomFragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        super(fragmentManager, viewPager, fragments);
    }
}
