// Stand-in for the UnionPay payment plugin com.unionpay.UPPayAssistEx (not served by Maven Central), an outside payment
// service. The plugin is not installed here, so startPay pays nothing and says so (PLUGIN_NOT_FOUND).
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
