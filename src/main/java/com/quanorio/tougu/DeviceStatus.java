/*
 * Collects, once per process, the identity fields the quotes requests send: device maker and model
 * from Build, app version and the UMENG_CHANNEL meta-data value from the package manager, and a
 * device id. getInstance builds the single instance with double-checked locking on LOCK; the
 * Context passed on the first call is the one kept, and later ones are ignored. Every field starts
 * as an empty string and init fills in what it can read.
 */
package com.quanorio.tougu;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * What the quotes servers are told about this install: product, platform, version, channel and
 * device.
 */
public class DeviceStatus {

    /** Platform id of Android in the request headers. */
    public static final String PLATFORM_ID = "6";
    /** Product id of the app at the quotes servers. */
    public static final String PRODUCT_ID = "6000001";

    private String devid = "";
    private String devName = "";
    private String devModel = "";
    private String appver = "";
    private String channelId = "";
    private String mac = "";

    private Context context;

    private static final Object LOCK = new Object();
    /**
     * volatile so the unlocked check in getInstance sees a fully built instance.
     */
    private static volatile DeviceStatus INSTANCE;

    private DeviceStatus(Context c) {
        context = c;
        init();
    }

    public static DeviceStatus getInstance(Context c) {
        if (INSTANCE != null) return INSTANCE;
        synchronized (LOCK) {
            if (INSTANCE == null) {
                INSTANCE = new DeviceStatus(c);
            }
        }
        return INSTANCE;
    }

    private void init() {
        devModel = Build.MODEL;
        devName = Build.MANUFACTURER;
        // Without a context only the Build fields are filled; version, channel and id stay empty.
        if (context == null) {
            return;
        }
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appver = pi.versionName == null ? "" : pi.versionName;
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            channelId = channel == null ? "" : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The telephony id is read only with READ_PHONE_STATE granted; any failure there leaves it
        // empty.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                devid = tm.getDeviceId();
            } catch (Exception e) {
                devid = "";
            }
        }
        // Falls back to ANDROID_ID when the telephony id is null or empty, so devid ends as one of
        // the two ids or an empty string.
        if (devid == null || devid.length() == 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            devid = androidId == null ? "" : androidId;
        }
    }

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    /**
     * Maker, model and id joined by commas, e.g. maker X, model Y and id Z give "X,Y,Z".
     */
    public String getDevMessage() {
        return devName + "," + devModel + "," + devid;
    }

    public String getProductid() {
        return PRODUCT_ID;
    }

    public String getAppver() {
        return appver;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getMac() {
        return mac;
    }
}
