/*
 * Hosts the stock property sections: it sets its own layout as the base fragment's content, hides
 * the base title, and looks up five child fragments by id in the child fragment manager. The
 * lookups depend on setContent having run first, since the fragments come from that layout.
 */
package com.quanorio.tougu.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tech.galvetec.R;

public class ZhenguPropertyFragment extends BaseFragment {

    private ZhenguPropertyCycleFragment fragmentCycle;
    private ZhenguPropertyTurnOverFragment fragmentTurnOver;
    private ZhenguPropertyDeviationFragment fragmentDeviation;
    private ZhenguPropertyFluctuationFragment fragmentFluctuation;
    private ZhenguPropertyUpsAndDownsFragment fragmentUpsAndDowns;
    private FragmentManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup vg = (ViewGroup) super.onCreateView(inflater, container,
                savedInstanceState);
        // Inflated with no parent and handed to setContent; the base view vg, not v, is returned
        // to the framework.
        View v = inflater.inflate(R.layout.jrj_fragment_zhengu_property, null);
        setContent(v);
        init(v);

        return vg;
    }

    public void init(View v) {
        // The child manager holds the fragments declared inside this fragment's layout, so the
        // lookups must go through it.
        manager = getChildFragmentManager();
        hideTitle();
        findEmptyVies(v);
    }


    private void findEmptyVies(View v) {
        // Each cast assumes the id belongs to that fragment class; an id the manager cannot find
        // gives null.
        fragmentCycle = (ZhenguPropertyCycleFragment) manager.findFragmentById(R.id.fragment_stock_cycle);
        fragmentTurnOver = (ZhenguPropertyTurnOverFragment) manager.findFragmentById(R.id.fragment_stock_turnover);
        fragmentDeviation = (ZhenguPropertyDeviationFragment) manager.findFragmentById(R.id.fragment_stock_deviation);
        fragmentFluctuation = (ZhenguPropertyFluctuationFragment) manager.findFragmentById(R.id.fragment_stock_fluctuation);
        fragmentUpsAndDowns = (ZhenguPropertyUpsAndDownsFragment) manager.findFragmentById(R.id.fragment_stock_upsanddowns);
    }

}
