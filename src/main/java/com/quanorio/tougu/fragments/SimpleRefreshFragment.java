package com.quanorio.tougu.fragments;

import android.view.LayoutInflater;
import android.view.View;

import com.quanorio.tougu.views.SwipeRefreshLayout;

/**
 * A quotes fragment whose page is pulled down to refresh: setContentView puts the page into a
 * SwipeRefreshLayout, and a pull calls onRefresh.
 */
public class SimpleRefreshFragment extends BaseFragment {

    protected SwipeRefreshLayout refreshLayout;
    private boolean loaded;

    /** Inflates layoutResID as the fragment's page, inside the pull-to-refresh frame. */
    public void setContentView(int layoutResID) {
        refreshLayout = new SwipeRefreshLayout(getActivity());
        View page = LayoutInflater.from(getActivity()).inflate(layoutResID, refreshLayout, false);
        refreshLayout.addView(page);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SimpleRefreshFragment.this.onRefresh();
            }
        });
        setContent(refreshLayout);
    }

    /** Ends the pull-to-refresh animation once the page's data has arrived. */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.stopRefresh();
        }
    }

    /**
     * A pull on the page. Before the first load it loads the page (onLoad) and returns true; after
     * it returns false, and the subclass refreshes its data.
     */
    protected boolean onRefresh() {
        if (!loaded) {
            onLoad();
            return true;
        }
        return false;
    }

    @Override
    protected void onLoad() {
        loaded = true;
    }
}
