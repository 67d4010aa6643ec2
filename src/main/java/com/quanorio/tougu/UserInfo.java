package com.quanorio.tougu;

import android.content.Context;

import com.quanorio.jrjcommonlib.userinfo.BaseUserInfo;

/**
 * The signed-in user of the quotes module: one instance for the process, read from the saved login
 * by the application at start (init, then readUserInfo).
 */
public class UserInfo extends BaseUserInfo {

    private static UserInfo sInstance;
    private static Context sContext;

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null) {
            sInstance = new UserInfo();
        }
    }

    public static synchronized UserInfo getInstance() {
        if (sInstance == null) {
            sInstance = new UserInfo();
        }
        return sInstance;
    }

    public static Context getContext() {
        return sContext;
    }
}
