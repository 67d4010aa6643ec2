package com.talrinex.futures.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.talrinex.futures.BuildConfig;
import com.talrinex.futures.model.OtherInfoBean;
import com.talrinex.futures.network.http.Param;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Settings, device and format helpers of the futures module. Its settings (server addresses and
 * the contacts of base_info) are kept in the SharedPreferences file "futures_config".
 */
public class Utils {

    private static final String CONFIG_FILE = "futures_config";
    private static final String KEY_OTHER_INFO = "other_info";

    /**
     * The manifest meta-data value under key, or "" when there is none.
     */
    public static String getAppKeyValue(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle meta = ai.metaData;
            if (meta != null && meta.get(key) != null) {
                return String.valueOf(meta.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static SharedPreferences config(Context context) {
        return context.getSharedPreferences(CONFIG_FILE, Context.MODE_PRIVATE);
    }

    public static void saveCfFuturesVaulue(Context context, String key, String value) {
        config(context).edit().putString(key, value).commit();
    }

    public static void saveCfFuturesVaulue(Context context, String key, int value) {
        config(context).edit().putInt(key, value).commit();
    }

    /**
     * The saved value, or def when none is saved (or there is no context yet).
     */
    public static String getCfFuturesVaulue(Context context, String key, String def) {
        if (context == null) {
            return def;
        }
        return config(context).getString(key, def);
    }

    public static int getCfFuturesIntVaulue(Context context, String key, int def) {
        if (context == null) {
            return def;
        }
        return config(context).getInt(key, def);
    }

    /**
     * Keeps the base_info response (customer service phone and QQ).
     */
    public static void saveOtherInfo(Context context, String json) {
        config(context).edit().putString(KEY_OTHER_INFO, json).commit();
    }

    /**
     * From the saved base_info: 1 the service phone, 2 the QQ number, 3 the account-opening page
     * (promotions.open.url); "" when unknown.
     */
    public static String getBaseInfo(Context context, int type) {
        try {
            OtherInfoBean bean = new Gson().fromJson(config(context).getString(KEY_OTHER_INFO, ""), OtherInfoBean.class);
            if (bean == null || bean.data == null) {
                return "";
            }
            String value = type == 1 ? bean.data.mobile : type == 2 ? bean.data.qq : "";
            if (type == 3 && bean.data.promotions != null && bean.data.promotions.open != null) {
                value = bean.data.promotions.open.url;
            }
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the dialer with the number.
     */
    public static void contactPhone(Activity activity, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, phone, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a chat with the QQ number in the QQ app, if it is installed.
     */
    public static void contactQQ(Activity activity, String qq) {
        if (TextUtils.isEmpty(qq)) {
            Toast.makeText(activity, "暂无联系QQ", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "请先安装QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The futures module's own version (BuildConfig.VERSION_NAME, "A" and the number), which the
     * requests send and the about screen shows without its first letter.
     */
    public static String getVersionName(Context context) {
        return BuildConfig.VERSION_NAME;
    }

    /**
     * Signature of a request: the values of the params in the order of their keys, joined with
     * "&" as key=value, then Constants.SALT, digested with MD5.
     */
    public static String getMd5KeyString(List<Param> params) {
        List<Param> sorted = new ArrayList<>(params);
        Collections.sort(sorted, new Comparator<Param>() {
            @Override
            public int compare(Param a, Param b) {
                return a.getKey().compareTo(b.getKey());
            }
        });
        StringBuilder builder = new StringBuilder();
        for (Param param : sorted) {
            builder.append(param.getKey().trim()).append('=')
                    .append(param.getValue() == null ? "" : param.getValue()).append('&');
        }
        builder.append(Constants.SALT);
        return Md5Util.getMD5(builder.toString());
    }

    /** Today as yyyy年MM月dd日. */
    public static String getCurrentDate() {
        return getTime(new Date(), "yyyy年MM月dd日");
    }

    public static String getTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * [height, width] of the screen in pixels.
     */
    public static int[] getScreenHightAndWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.heightPixels, dm.widthPixels};
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void quitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
