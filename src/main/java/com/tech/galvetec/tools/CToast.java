package com.tech.galvetec.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast that stays for a given number of milliseconds (a system toast lasts at most 3.5 s, so
 * it is shown again until the time is up).
 */
public class CToast {

    private final Toast mToast;
    private final long mDuration;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private CToast(Context context, CharSequence text, long durationMs) {
        mToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_LONG);
        mDuration = durationMs;
    }

    public static CToast makeText(Context context, CharSequence text, long durationMs) {
        return new CToast(context, text, durationMs);
    }

    public void show() {
        final long end = System.currentTimeMillis() + mDuration;
        mToast.show();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (System.currentTimeMillis() < end) {
                    mToast.show();
                    mHandler.postDelayed(this, 3000);
                } else {
                    mToast.cancel();
                }
            }
        }, 3000);
    }

    public void cancel() {
        mHandler.removeCallbacksAndMessages(null);
        mToast.cancel();
    }
}
