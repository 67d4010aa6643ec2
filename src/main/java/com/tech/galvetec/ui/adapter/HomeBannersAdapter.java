/*
 * Pages over a caller-supplied list of ready-made Views, adding them to and removing them from the
 * container as the pager asks, so each View instance is reused rather than inflated.
 */
package com.tech.galvetec.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页轮播图适配器：每页一个已建好的View
 */
public class HomeBannersAdapter extends PagerAdapter {

    private List<View> views;

    public HomeBannersAdapter(List<View> views) {
        this.views = views;
    }

    /** 换一组轮播图 */
    public void setViews(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A View can have only one parent, so it is detached from wherever it still sits; addView
        // would throw otherwise.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a list
        // passed to setViews actually shows.
        return POSITION_NONE;
    }
}
