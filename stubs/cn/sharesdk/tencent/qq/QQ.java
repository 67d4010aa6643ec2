// Stand-in for ShareSDK (cn.sharesdk, not served by Maven Central), a third-party sign-in and share service: nothing is
// sent anywhere; no platform is authorised here, and asking for the user of a platform reports an error (its app is
// not installed).
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
