/*
 * Supplies a view pager with its pages: a stock-grid fragment at position 0 and a hot-stocks
 * fragment at position 1. Each fragment is built once, on its first request, and is then returned
 * from a field. A second grid fragment is kept for position 2. Saving and restoring page state is
 * left to FragmentStatePagerAdapter.
 */
package com.tech.galvetec.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.tech.galvetec.ui.view.GridStocksFragment;
import com.tech.galvetec.ui.view.HotStocksFragment;
import com.tech.galvetec.utils.Log;

public class StocksGridPagerAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "StocksGridPagerAdapter";

    /**
     * Each field caches the fragment for one position, so repeated getItem calls for that position
     * return the same instance.
     */
    private GridStocksFragment gridStocksLast;
    private GridStocksFragment gridStocksFirst;
    HotStocksFragment hotStocks;

    public StocksGridPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    /**
     * Returns the cached fragment for the position, or creates it with the position as its
     * argument; a position other than 0, 1 or 2 yields null.
     */
    @Override public Fragment getItem(int position) {
        Log.d(TAG,"~~~~getItem~~~~~~~position="+position);
        if(position == 0){

            if(gridStocksFirst!=null){
                return gridStocksFirst;
            }else{
                gridStocksFirst = (position==0)?GridStocksFragment.newInstance(position):null;
                return gridStocksFirst;
            }

        }else if(position == 1){
            if(hotStocks!=null){
                return hotStocks;
            }else{
                hotStocks = (position==1)? HotStocksFragment.newInstance(position):null;
                return hotStocks;
            }

        }else if(position == 2){

            if(gridStocksLast!=null){
                return gridStocksLast;
            }else{
                gridStocksLast = (position==2)?GridStocksFragment.newInstance(position):null;
                return gridStocksLast;
            }

        }


        return null;
    }

    @Override public int getCount() {
        // With two pages, the pager only asks for positions 0 and 1.
        return 2;
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        return super.instantiateItem(viewGroup, position);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
