package com.quanorio.tougu.utils;

import android.content.Context;

import com.quanorio.tougu.activity.JRJNewsWebViewActivity;
import com.quanorio.tougu.jsonbean.BannerItem;

/**
 * Opens what a banner points to.
 */
public final class RouteUtils {

    private RouteUtils() {
    }

    /**
     * A link to a native function opens that screen; any other link opens in the news web view
     * under the banner's title. A banner without a link does nothing.
     */
    public static void bannerRoute(Context context, BannerItem item) {
        if (context == null || item == null || StringUtils.isEmpty(item.getLinkurl())) {
            return;
        }
        if (H5ToNativeUtils.isToNativeFunction(context, item.getLinkurl())) {
            return;
        }
        JRJNewsWebViewActivity.gotoWebViewActivity(context, item.getTitle(), item.getLinkurl());
    }
}
