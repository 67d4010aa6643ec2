// Stand-in for the Getui push SDK com.igexin.sdk (not served by Maven Central), an outside push service: nothing
// connects anywhere, so no client id is assigned and no message arrives.
// The push connection service; it connects to nothing.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
