/*
 * Shows a fixed list of fragments as pager pages and keeps every page attached once it has been
 * shown. Either constructor sets this adapter on its pager and registers it as the pager's page
 * change listener, so the caller only has to construct it. instantiateItem adds a fragment to the
 * FragmentManager on first use and runs the transaction at once so that its view exists, then puts
 * that view into the pager. destroyItem removes nothing. Page callbacks update currentPageIndex
 * and are passed on to an optional OnExtraPageChangeListener.
 */
package com.talrinex.futures.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.talrinex.futures.view.NoPreloadViewPager;

import java.util.List;

/**
 * 功能/用途：Viewpager 适配器
 */
public class CustomFragmentViewPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, NoPreloadViewPager.OnPageChangeListener {

    /**
     * The list is kept as given, not copied, and getCount and instantiateItem read it directly, so
     * the page count follows the list's current size.
     */
    private List<Fragment> fragments;                   //每个Fragment对应一个Page
    private FragmentManager fragmentManager;            //当前的fragmentManager
    /**
     * Only one of viewPager and noPreloadViewPager is set, depending on which constructor ran; the
     * other stays null.
     */
    private ViewPager viewPager;                        //用于切换fragment
    private NoPreloadViewPager noPreloadViewPager;
    /**
     * Starts at 0 and changes only in onPageSelected.
     */
    private int currentPageIndex = 0;                   //当前page的下标
    public OnExtraPageChangeListener onExtraPageChangeListener; //ViewPager.OnPageChangeListener 的扩展，可以传入自己的实现

    public CustomFragmentViewPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.viewPager = viewPager;
        //绑定
        viewPager.setAdapter(this);
        // Because the adapter is the listener, page changes reach onPageScrolled, onPageSelected
        // and onPageScrollStateChanged below.
        this.viewPager.setOnPageChangeListener(this);
    }

    public CustomFragmentViewPagerAdapter(FragmentManager fragmentManager, NoPreloadViewPager viewPager, List<Fragment> fragments) {
        this.fragments = fragments;
        this.fragmentManager = fragmentManager;
        this.noPreloadViewPager = viewPager;
        //绑定
        viewPager.setAdapter(this);
        this.noPreloadViewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Pages are keyed by the fragment's root view, which is what instantiateItem returns.
        return view == o;
    }

    //显示
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (!fragment.isAdded()) { // 如果未添加
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The fragment is added without a container id and tagged with its class's simple
            // name; its view is placed into the pager by hand below.
            ft.add(fragment, fragment.getClass().getSimpleName());
            ft.commitAllowingStateLoss();
            // Runs the add synchronously so that fragment.getView() is filled in before the next
            // lines use it.
            fragmentManager.executePendingTransactions();
        }
        // A view that an earlier call already put into the pager still has its parent, so it is
        // not added twice.
        if (fragment.getView().getParent() == null) {
            container.addView(fragment.getView()); //为viewpager增加布局
        }
        return fragment.getView();
    }

    //不移除页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 功能/用途：当前fragment page下标
     *
     */
    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    /**
     * 功能/用途：指定位置的Fragment
     *
     */
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public OnExtraPageChangeListener getOnExtraPageChangeListener() {
        return onExtraPageChangeListener;
    }

    /**
     * 功能/用途：ViewPager.OnPageChangeListener 的扩展，可以传入自己的实现
     *
     */
    public void setOnExtraPageChangeListener(OnExtraPageChangeListener onExtraPageChangeListener) {
        this.onExtraPageChangeListener = onExtraPageChangeListener;
    }

    /**
     * 功能/用途：ViewPager 滚动时；
     *
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * 功能/用途：ViewPager 停留的Page 改变后；
     *
     */
    @Override
    public void onPageSelected(int position) {
        // The index is stored before the extra listener runs, so getCurrentPageIndex already
        // returns the new page inside onExtraPageSelected.
        this.currentPageIndex = position;
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageSelected(position);
        }
    }

    /**
     * 功能/用途：ViewPager 滚动停留的Page 状态改变后；
     * ViewPager.SCROLL_STATE_DRAGGING:1 在滚动过程中；
     * ViewPager.SCROLL_STATE_IDLE:0 滚动结束，在当前fragment位置上；
     * ViewPager.SCROLL_STATE_SETTLING:2 滚动释放，还没有滚到fragment位置上，即手指刚松开时，离结束位置还有一些距离时；
     *
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (onExtraPageChangeListener != null) {
            onExtraPageChangeListener.onExtraPageScrollStateChanged(state);
        }
    }

    /**
     * Uses a class with empty methods instead of an interface, so a caller overrides only the
     * callbacks it needs.
     */
    public static class OnExtraPageChangeListener {

        public void onExtraPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        public void onExtraPageSelected(int position) {

        }

        public void onExtraPageScrollStateChanged(int state) {

        }

    }

}
