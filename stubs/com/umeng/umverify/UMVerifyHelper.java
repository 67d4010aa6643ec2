// Stand-in for the Umeng one-click (carrier number) sign-in SDK com.umeng.umverify (not served by Maven Central). It
// is an outside sign-in service: nothing is sent anywhere, and asking for a login token always fails, as it does
// when the carrier cannot be reached.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    /** Code of a token request that cannot be served (no carrier sign-in here). */
    public static final String CODE_UNAVAILABLE = "600008";
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
    }

    /** Asks for a login token: it fails, as one-click sign-in is not available. */
    public void getLoginToken(Context context, int timeout) {
        if (listener != null) {
            listener.onTokenFailed("{\"code\":\"" + CODE_UNAVAILABLE + "\",\"msg\":\"一键登录不可用\"}");
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
