/*
 * Portrait industry-plate screen with three pages and no news page, supplying the "plateindustry"
 * stock type to the plate base.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateDesFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateIncFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateZJLRFragment;

public class QuotationsIndustryPlateFragment extends QuotationsBasePlateFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Delegates view creation to the base class unchanged.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {

        // Every callback is empty, so page swipes need no extra handling here.
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        return pageListener;
    }

    @Override
    protected Fragment getFragItem(int position, Bundle args) {

        Fragment fragment = null;
        // 0 gives PlateIncFragment under 领涨, 1 gives PlateDesFragment under 领跌, 2 gives
        // PlateZJLRFragment under 资金净流入, and other positions give null; each index is one lower
        // than on the concept screen, which starts with news.
        switch (position){
            case 0:

                fragment = new PlateIncFragment();
                ((PlateIncFragment)fragment).setFrom(0);
                break;

            case 1:

                fragment = new PlateDesFragment();
                break;

            case 2:

                fragment = new PlateZJLRFragment();
                break;

            default:

                break;
        }
        return fragment;
    }

    @Override
    protected String[] getTitles() {

        // Three titles, kept in the same order as the getFragItem cases.
        String[] titles = new String[]{"领涨", "领跌", "资金净流入"};
        return titles;
    }

    @Override
    protected String getStockType() {
        // Replaces the base "plate" type with the industry string, the same one the landscape
        // industry screen reports.
        return "plateindustry";
    }
}
