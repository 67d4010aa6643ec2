// Stand-in for the PayEase payment SDK com.payeasenet.up.lib (not served by Maven Central), an outside payment service:
// nothing is sent anywhere and nothing is ever paid.
// The SDK's progress dialog and toast.
package com.payeasenet.up.lib.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class ViewUtils {
    private ViewUtils() {
    }

    public static ProgressDialog showProgress(Context context, CharSequence title, String message,
            boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(context, title, message, indeterminate, cancelable);
    }

    public static void getMyToast(Context context, String message, boolean isLong) {
        Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
