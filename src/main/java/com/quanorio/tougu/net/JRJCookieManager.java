/*
 * Copies selected request headers into the WebView cookie store, so that pages on the listed hosts
 * receive the common parameters. setCookies(url) finds the first domainList entry contained in the
 * URL and reads headers from NetConfig.getHeaders(true). It then writes each header named in
 * cookieNameList as a cookie lasting 3600 seconds. updateCookies writes one key/value pair on the
 * matched host instead. Both paths end by persisting the store: flush on Lollipop and later,
 * CookieSyncManager sync below that.
 */
package com.quanorio.tougu.net;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.Map;

/**
 * 部分接口需要公共参数， 可以通过Cookie机制进行传参
 */
public class JRJCookieManager {

    public static final String[] cookieNameList = new String[]{"passportId", "accessToken", "productid", "paltid", "appver", "channelId", "devid"};

    public static final String[] domainList = new String[]{".stockportal.example", "stockportal.example", ".i0.imgcdn.example", "i0.imgcdn.example"};

    public static void clearCookie() {
    }

    /**
     * 设置cookie
     */
    public static void setCookies(String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String domain = "";
        for (String d : domainList) {
            if(url.contains(d)) {
                domain = d;
                break;
            }
        }

        if(TextUtils.isEmpty(domain)) {
            return;
        }
        Map<String, String> headers = NetConfig.getHeaders(true);
        setCookies(domain, cookieNameList, headers);
    }

    /**
     * 设置cookie
     */
    public static void setCookies(final String domain, final String[] cookies, Map<String, String> headers) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (int i = 0; i < cookies.length; i++) {
            // When headers is null, or lacks a name, that cookie is skipped, so no cookie is ever
            // written with a null value.
            if (null != headers && null != headers.get(cookies[i])) {
                cookieManager.setCookie(domain, cookies[i] + "=" + headers.get(cookies[i])
                        + "; Domain=" + domain + "; Max-Age=3600; Path=/");
            }
        }
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            cookieManager.flush();
        }else{
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 更新cookie
     */
    public static void updateCookies(String url, String key, String value) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        String domain = "";
        for (String d : domainList) {
            if(url.contains(d)) {
                domain = d;
                break;
            }
        }

        if(TextUtils.isEmpty(domain)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Unlike setCookies, this writes no Domain, Max-Age or Path attributes.
        cookieManager.setCookie(domain, key + "=" + value);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            cookieManager.flush();
        }else{
            CookieSyncManager.getInstance().sync();
        }
    }


}
