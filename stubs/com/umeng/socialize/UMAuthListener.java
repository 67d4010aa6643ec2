// Stand-in for the Umeng share and sign-in SDK (com.umeng.socialize, not served by Maven Central). Share and
// third-party sign-in are outside services: nothing is sent anywhere, and no share or sign-in app is installed here,
// so shares and sign-ins report an error (as the SDK does when the app is missing).
// Told how a sign-in (or a request for the user's profile) went.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
