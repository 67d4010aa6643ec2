/*
 * Intercepts web URLs and turns the ones it recognises into native screen launches. h5ToNative
 * opens a URL only when its path is a key of functionMap. isToNativeFunction first checks a fixed
 * list of special pages, then reads a functionName query parameter. It either launches the concept
 * screen directly or rewrites the URL into an app-scheme link for an implicit intent. A true
 * result marks the URL as intercepted.
 */
package com.quanorio.tougu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quanorio.tougu.module.quotation.activity.QuotationActivity;

import java.util.HashMap;
import java.util.Map;

public class H5ToNativeUtils {
    /**
     * 功能页配置
     */
    private static final Map<String, String> functionMap = new HashMap<>();

    static {
        // Keys are URI paths matched exactly by h5ToNative; the values are activity class names,
        // used there only to test that a key is present.
        functionMap.put("/toapp/yaoyiyao", "com.quanorio.tougu.activity.ShakeStockActivity");

        functionMap.put("/toapp/zhengu", "com.quanorio.tougu.activity.DiagnoseStockActivity");
    }

    public static void h5ToNative(Context context, String url) {
        if (StringUtils.isEmpty(url)) return;

        Uri uri = Uri.parse(url);
        if (uri == null) return;

        String path = uri.getPath();
        // Only the path is matched, so scheme, host and query are ignored for the check; an
        // unmatched path does nothing.
        if (StringUtils.isEmpty(functionMap.get(path))) {
            return;
        }
        // The intent carries the original URI, so the screen that opens depends on intent filters
        // matching it, not on the mapped class name.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);

        context.startActivity(intent);
    }

    /**
     * @param context
     * @param url
     * @return
     */
    public static boolean isToNativeFunction(Context context, String url) {
        return isToNativeFunction(context, url, true);
    }

    /**
     * @param context
     * @param url
     * @param openNativeFunction
     * @return
     */
    public static boolean isToNativeFunction(Context context, String url, boolean openNativeFunction) {
        /**
         * 预处理
         */
        if (StringUtils.isEmpty(url)) return false;

        // Special pages are reported as intercepted before any parsing, without starting anything
        // here.
        if (specialProcess(context, url)) {
            return true;
        }

        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }

        // Without a functionName parameter the URL is left for normal web handling.
        String functionName = uri.getQueryParameter("functionName");
        if (StringUtils.isEmpty(functionName)) {
            return false;
        }

        // The gainianxiangqing function skips the intent route and opens QuotationActivity
        // directly with the gname and gcode parameters.
        if ("gainianxiangqing".equals(functionName)) {
            String gcode = uri.getQueryParameter("gcode");
            String gname = uri.getQueryParameter("gname");
            QuotationActivity.launchPlat(context, gname, gcode, 21);
            return true;
        }

        String nativeUrl = "jrjapp://com.quanorio.stock/toapp/";
        // The function name is lowercased into the path and the whole original query is appended,
        // functionName included. A query of functionName=ZhenGu&x=1 becomes path zhengu with the
        // same query.
        nativeUrl += functionName.toLowerCase();
        nativeUrl += "?" + uri.getQuery();
        uri = Uri.parse(nativeUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(uri);

        // resolveActivity guards startActivity, so an unmatched function name starts nothing
        // instead of throwing ActivityNotFoundException.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        if (null != resolveInfo) {
            context.startActivity(intent);
        }
        // Returns true once a functionName is present, whether or not an activity was found.
        return true;
    }

    /**
     * 特殊网页拦截
     * @param context
     * @param url
     * @return 是否为特殊网页
     */
    public static boolean specialProcess(Context context, String url) {
        if (StringUtils.isEmpty(url)) return false;

        // Exact string equality against twelve fixed addresses, an http and an https form of six
        // pages, so a missing trailing slash or an added query string prevents a match.
        return "http://portal.example/list/cpbdlist.shtml".equals(url)
                ||"https://portal.example/list/cpbdlist.shtml".equals(url)
                ||"http://portal.example/company/".equals(url)
                ||"https://portal.example/company/".equals(url)
                ||"http://portal.example/jhqb/jhqb.shtml".equals(url)
                ||"https://portal.example/jhqb/jhqb.shtml".equals(url)
                ||"http://portal.example/concept/".equals(url)
                ||"https://portal.example/concept/".equals(url)
                ||"http://portal.example/ztbjm/ztbjm.shtml".equals(url)
                ||"https://portal.example/ztbjm/ztbjm.shtml".equals(url)
                ||"http://portal.example/ipo/cxzql.shtml".equals(url)
                ||"https://portal.example/ipo/cxzql.shtml".equals(url);
    }
}
