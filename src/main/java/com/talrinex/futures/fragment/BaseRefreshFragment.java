package com.talrinex.futures.fragment;

/**
 * The refresh and load-more hooks default to no-ops for fragments that have no paging.
 */
public abstract class BaseRefreshFragment extends BaseFragment {
    public void onRefresh() {

    }

    public void onLoadMore() {

    }
}
