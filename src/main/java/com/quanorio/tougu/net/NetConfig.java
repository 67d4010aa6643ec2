package com.quanorio.tougu.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.quanorio.tougu.DeviceStatus;
import com.quanorio.tougu.UserInfo;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

/**
 * Network settings of the quotes module: the common request headers, the time-out, and the host
 * that every request and quotes socket is sent to in place of the one its URL names. That host
 * comes from the manifest meta-data {@link #META_LOCAL_HOST} (read in {@link #init}); when it is
 * empty the named hosts are used as they are.
 */
public class NetConfig {

    /** Manifest meta-data naming the host that takes the place of every server of the module. */
    public static final String META_LOCAL_HOST = "com.quanorio.tougu.SERVER_HOST";

    private static final int CONNECTION_TIMEOUT = 15 * 1000;

    private static volatile String sLocalHost;
    private static Context sContext;

    public static synchronized void init(Context context) {
        if (context == null || sContext != null) {
            return;
        }
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            ApplicationInfo ai = sContext.getPackageManager().getApplicationInfo(sContext.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.get(META_LOCAL_HOST) != null) {
                sLocalHost = String.valueOf(meta.get(META_LOCAL_HOST)).trim();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static String getLocalHost() {
        return sLocalHost;
    }

    public static void setLocalHost(String host) {
        sLocalHost = host;
    }

    /** The host a socket of the module connects to instead of hostName (the setting's host). */
    public static String localHost(String hostName) {
        if (TextUtils.isEmpty(sLocalHost)) {
            return hostName;
        }
        String host = sLocalHost.contains("://") ? URI.create(sLocalHost).getHost() : sLocalHost;
        return host != null ? host : hostName;
    }

    /**
     * The URL with its scheme, host and port replaced by the setting's (a setting without a scheme replaces the host
     * alone); path and query stay.
     */
    public static String localize(String url) {
        if (TextUtils.isEmpty(sLocalHost) || url == null) {
            return url;
        }
        try {
            URI uri = new URI(url);
            if (uri.getHost() == null) {
                return url;
            }
            int start = url.indexOf(uri.getRawAuthority());
            String rest = url.substring(start + uri.getRawAuthority().length());
            if (sLocalHost.contains("://")) {
                return sLocalHost.replaceAll("/+$", "") + rest;
            }
            String authority = uri.getPort() >= 0 ? sLocalHost + ":" + uri.getPort() : sLocalHost;
            return url.substring(0, start) + authority + rest;
        } catch (Exception e) {
            // a URL that URI refuses (the "|" of the quotes tables' queries, sent escaped): scheme and authority by pattern
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([a-zA-Z]+://)[^/?#]+?(:\\d+)?(?=[/?#]|$)").matcher(url);
            if (!m.find()) {
                return url;
            }
            String rest = url.substring(m.end()).replace("|", "%7C");
            if (sLocalHost.contains("://")) {
                return sLocalHost.replaceAll("/+$", "") + rest;
            }
            return m.group(1) + sLocalHost + (m.group(2) != null ? m.group(2) : "") + rest;
        }
    }

    public static int getConnectionTimeout() {
        return CONNECTION_TIMEOUT;
    }

    /**
     * A new map of the common headers on each call: the signed-in user's passport id and token, the
     * product, platform, version and device. A JSON request (isNormalPost false) also names its
     * content type.
     */
    public static Map<String, String> getHeaders(boolean isNormalPost) {
        Map<String, String> headers = new HashMap<String, String>();
        UserInfo user = UserInfo.getInstance();
        if (user.isLogin()) {
            putIfSet(headers, "passportId", user.getPassportId());
            putIfSet(headers, "accessToken", user.getAccessToken());
        }
        if (sContext != null) {
            DeviceStatus device = DeviceStatus.getInstance(sContext);
            putIfSet(headers, "productid", device.getProductid());
            putIfSet(headers, "appver", device.getAppver());
            putIfSet(headers, "channelId", device.getChannelId());
            putIfSet(headers, "devid", device.getDevid());
            putIfSet(headers, "mac", device.getMac());
        }
        headers.put("paltid", DeviceStatus.PLATFORM_ID);
        if (!isNormalPost) {
            headers.put("Content-Type", "application/json; charset=utf-8");
        }
        return headers;
    }

    private static void putIfSet(Map<String, String> headers, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            headers.put(key, value);
        }
    }
}
