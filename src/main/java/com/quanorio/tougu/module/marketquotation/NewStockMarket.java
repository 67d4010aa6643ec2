/*
 * A pager fragment with a single tab that holds a NewCSIMarketFragment and passes its own
 * visibility down to that child. Visibility can arrive through setUserVisibleHint,
 * setUserVisibleHintExt or a page selection; each path ends in refresh(), which tells the child it
 * is visible only while this fragment is visible and page 0 is current.
 */
package com.quanorio.tougu.module.marketquotation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.fragments.base.BasePaperFragment;

public class NewStockMarket extends BasePaperFragment {


    public static boolean isSelect = true;
    View mSearchImage;
    int mSearchHight;
    boolean mIsFirst = false;
    boolean isVisibleToUser;

    NewCSIMarketFragment mNewCSIMarketFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tableBtnStrs = new String[]{"沪深A股"};
        addChildFragment(NewCSIMarketFragment.class.getName());
        // Runs right after the child is registered, so visibility set before onCreate reaches the
        // child at once.
        refresh();

    }

    /**
     * Settable but not read by any method here.
     */
    private boolean autoRefresh = true;

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    private boolean firstLoad = true;
    private int balance = 0;

    private boolean first = true;

    @Override
    public void setUserVisibleHintExt(boolean isVisibleToUser) {
        super.setUserVisibleHintExt(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        refresh();
    }

    /**
     * Page 0 and visible gives true; any other state gives false, sent only once the child is
     * cached.
     */
    private void refresh() {
        if (isVisibleToUser && currentIndex == 0) {
            if (mNewCSIMarketFragment == null && mapFragment != null) {
                // The child is fetched lazily from mapFragment key 0 and, once cached, never
                // re-read.
                mNewCSIMarketFragment = (NewCSIMarketFragment) mapFragment.get(0);
            }
            if (mNewCSIMarketFragment != null) {
                mNewCSIMarketFragment.setUserVisibleHintExt(true);
            }
        } else {
            if (mNewCSIMarketFragment != null) {
                mNewCSIMarketFragment.setUserVisibleHintExt(false);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Funnels the framework callback into the same path as direct calls.
        setUserVisibleHintExt(isVisibleToUser);
    }

    private boolean getTutorials() {
        SharedPreferences sp = getActivity().getSharedPreferences("guide",
                Context.MODE_PRIVATE);
        // A per-class flag in the "guide" preferences, keyed by the class name; false until
        // setTutorials stores true.
        return sp.getBoolean(getClass().getName(), false);
    }

    private void setTutorials() {
        SharedPreferences sp = getActivity().getSharedPreferences("guide",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor et = sp.edit();
        et.putBoolean(getClass().getName(), true);
        et.commit();
    }

    /**
     * Records the search view's height the first time the view is non-null, then never again; the
     * result is true in every case.
     */
    public boolean isNeedShowSearch() {
        if (!mIsFirst) {
            if (null != mSearchImage) {
                mSearchHight = mSearchImage.getLayoutParams().height;
                mIsFirst = true;
            }
        }

        return true;
    }

    public void changeTab(int pos) {
        if (null != mViewPager) {
            mViewPager.setCurrentItem(pos);
        }
    }

    private int currentIndex = 0;

    @Override
    protected void pageSelected(int position) {
        super.pageSelected(position);
        // currentIndex is set before setUserVisibleHintExt so refresh() checks the newly selected
        // page. Positions other than 0, 1 and 2 leave visibility unchanged.
        currentIndex = position;

        if (position == 0) {
            setUserVisibleHintExt(true);
        } else if (position == 1) {
            setUserVisibleHintExt(false);
        } else if (position == 2) {
            setUserVisibleHintExt(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        hideTitle();
        // Page selections from the indicator are routed into pageSelected.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }
        });

        firstLoad = false;
        return v;
    }

    public void tabRefresh(boolean isNow) {

    }

}
