/*
 * Web view fragment that takes its address from the url argument when its view is built, and can
 * switch pages later through reloadUrl.
 */
package com.quanorio.tougu.module.optionalstock.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quanorio.tougu.module.zixun.fragment.BaseWebViewFragment;
import com.quanorio.tougu.utils.StringUtils;

/**
 * 热力图自选股
 */
public class TreemapOptionalStockListFragment extends BaseWebViewFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Falls back to the argument only when url is empty, so an address already set by
        // reloadUrl survives a rebuilt view.
        if(StringUtils.isEmpty(url)) {
            url = bundle.getString("url");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void reloadUrl(String url) {
        this.url = url;
        onLoad();
    }
}
