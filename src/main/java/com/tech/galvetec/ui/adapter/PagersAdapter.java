/*
 * Returns the fragments of the given list in order. FragmentPagerAdapter asks getItem only for
 * positions whose fragment is not already in the FragmentManager, and it keeps fragments there
 * once they are created.
 */
package com.tech.galvetec.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器：每页一个 Fragment，顺序与列表相同
 */
public class PagersAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public PagersAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
