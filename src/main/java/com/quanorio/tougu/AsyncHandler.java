package com.quanorio.tougu;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs small jobs of the quotes module off the main thread, on one background looper.
 */
public class AsyncHandler {

    private static Handler sHandler;

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("quotes-async");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void post(Runnable r) {
        handler().post(r);
    }

    public static void postDelayed(Runnable r, long delayMillis) {
        handler().postDelayed(r, delayMillis);
    }
}
