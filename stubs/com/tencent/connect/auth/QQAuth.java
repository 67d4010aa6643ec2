// Stand-in for the Tencent QQ open SDK (com.tencent.connect / com.tencent.open, not served by Maven Central), an outside
// service: QQ is not installed here, so nothing is opened and the calls report an error.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final QQToken token;

    private QQAuth(String appId) {
        token = new QQToken(appId);
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    public QQToken getQQToken() {
        return token;
    }
}
