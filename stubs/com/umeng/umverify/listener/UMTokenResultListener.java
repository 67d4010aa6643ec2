// Stand-in for the Umeng one-click (carrier number) sign-in SDK com.umeng.umverify (not served by Maven Central). It
// is an outside sign-in service: nothing is sent anywhere, and asking for a login token always fails, as it does
// when the carrier cannot be reached.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    /** The token result as JSON (code, msg, token). */
    void onTokenSuccess(String result);

    /** The failure as JSON (code, msg). */
    void onTokenFailed(String result);
}
