/*
 * Portrait concept-plate screen that supplies four pages, their tab titles and the
 * "plateconceptual" stock type to the plate base.
 */
package com.quanorio.tougu.module.quotation.fragment.plate;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateDesFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateIncFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateNewsFragment;
import com.quanorio.tougu.module.quotation.fragment.plate.page.PlateZJLRFragment;

public class QuotationsConceptualPlateFragment extends QuotationsBasePlateFragment{


    @Override
    protected ViewPager.OnPageChangeListener getOnPageChangeListener() {

        // Every callback is empty, so page changes trigger nothing extra on this screen.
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
        // Positions follow getTitles: 0 PlateNewsFragment under 情报, 1 PlateIncFragment under 领涨, 2
        // PlateDesFragment under 领跌, 3 PlateZJLRFragment under 资金净流入; any other position returns
        // null.
        switch (position){
            case 0:

                fragment = new PlateNewsFragment();

                break;

            case 1:

                fragment = new PlateIncFragment();
                ((PlateIncFragment)fragment).setFrom(1);
                break;

            case 2:

                fragment = new PlateDesFragment();
                break;

            case 3:

                fragment = new PlateZJLRFragment();
                break;

            default:

                break;
        }

        return fragment;
    }

    @Override
    protected String[] getTitles() {

        // The order must match the getFragItem cases, and the four entries equal its highest case
        // index plus one.
        String[] titles = new String[]{"情报", "领涨", "领跌", "资金净流入"};
        return titles;
    }

    @Override
    protected String getStockType() {
        // Overrides the generic "plate" type from the plate base.
        return "plateconceptual";
    }

}
