// Stand-in for the Thinkive account-opening SDK com.thinkive.mobile.account (not served by Maven Central), an outside
// brokerage service: opening its account-opening plug-in does nothing here.
package com.thinkive.mobile.account.base;

import android.content.Context;

import java.util.Map;

public class IfassPluginManager {
    private IfassPluginManager() {
    }

    public static void call(Context context, String url, Map<String, String> params) {
    }
}
