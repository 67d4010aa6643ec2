package com.talrinex.futures.common;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar of the futures screens: white, with dark icons where the system allows it.
 */
public class StatusBarUtil {

    public static void setImmersiveStatusBar(Activity activity, boolean darkText) {
        com.tech.galvetec.utils.StatusBarUtil.setImmersiveStatusBar(activity, darkText, Color.WHITE);
    }
}
