// Stand-in for Umeng's analytics agent com.umeng.analytics.MobclickAgent (not served by Maven Central).
// Sessions, pages and events are accepted and sent nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
