// Stand-in for the Tencent QQ open SDK (com.tencent.connect / com.tencent.open, not served by Maven Central), an outside
// service: QQ is not installed here, so nothing is opened and the calls report an error.
// Starting a chat with a QQ service account fails with ERROR_QQ_NOT_INSTALLED.
package com.tencent.open.wpa;

import android.app.Activity;

import com.tencent.connect.auth.QQToken;

public class WPA {
    public static final int ERROR_QQ_NOT_INSTALLED = -1;

    public WPA(QQToken token) {
    }

    public int startWPAConversation(Activity activity, String uin, String sigt) {
        return ERROR_QQ_NOT_INSTALLED;
    }
}
