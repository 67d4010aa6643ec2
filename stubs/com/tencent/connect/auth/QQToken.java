// Stand-in for the Tencent QQ open SDK (com.tencent.connect / com.tencent.open, not served by Maven Central), an outside
// service: QQ is not installed here, so nothing is opened and the calls report an error.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
