// Stand-in for ShareSDK (cn.sharesdk, not served by Maven Central), a third-party sign-in and share service: nothing is
// sent anywhere; no platform is authorised here, and asking for the user of a platform reports an error (its app is
// not installed).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;

public class ShareSDK {
    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static Platform getPlatform(String name) {
        return QQ.NAME.equals(name) ? new QQ() : new Platform(name);
    }
}
