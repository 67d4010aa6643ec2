package com.galvetec.forex.api;

import android.net.Uri;

import com.galvetec.forex.common.Utils;
import com.tech.galvetec.MyApplication;

/**
 * 外汇接口地址
 */
public class ApiUrl {
    /**
     * Base of every forex interface, e.g. MY_BASE_URL + "pubinterface". Read once, when ApiUrl
     * loads, from the saved forex_url or else the manifest's TALRINEX_WH_URL.
     */
    public static String MY_BASE_URL = Utils.getCfForexUrl(MyApplication.getContext());

    /**
     * Scheme, host and port of the forex server, without a trailing slash; H5 pages append their
     * path, e.g. MYH5_BASE_URL + "/Help/kaihu".
     */
    public static String MYH5_BASE_URL = getOrigin(MY_BASE_URL);

    private static String getOrigin(String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }
}
