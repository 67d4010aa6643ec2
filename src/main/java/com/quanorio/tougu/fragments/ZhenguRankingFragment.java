/*
 * Holds two child fragments, one for price ranking and one for value ranking, inside the base
 * fragment's frame with the title hidden. Unlike its siblings, it loads nothing itself.
 */
package com.quanorio.tougu.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tech.galvetec.R;

public class ZhenguRankingFragment extends BaseFragment {

    private ZhenguRankingPriceFragment fragmentStockPrice;
    private ZhenguRankingValueFragment fragmentMarketValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup superView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        final View v = inflater.inflate(R.layout.jrj_fragment_zhengu_ranking, container, false);

        this.setContent(v);

        init(v);
        return superView;
    }

    public void init(View v) {
        hideTitle();
        findEmptyVies(v);
    }

    private void findEmptyVies(View v) {
        // Looked up through the child fragment manager by the ids in the layout; findFragmentById
        // returns null if no child with that id is attached yet.
        fragmentStockPrice = (ZhenguRankingPriceFragment) getChildFragmentManager().findFragmentById(R.id.fragment_stock_price);
        fragmentMarketValue = (ZhenguRankingValueFragment) getChildFragmentManager().findFragmentById(R.id.fragment_stock_value);

    }
}
