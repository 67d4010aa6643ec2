/*
 * Looks up a child view by id and returns it as the type the caller expects.
 */
package com.quanorio.jrjcommonlib.utils;

import android.util.Log;
import android.view.View;

/**
 * view 相关工作类
 */

public class JRJViewUtils {
    public static final String TAG = "JRJViewUtils";

    /**
     * 辅助方法<br>
     * 获取布局对象
     */
    public static <T extends View> T getView(View root, int id) {
        if (root == null) {
            return null;
        } else {
            try {
                // Erasure leaves the cast to T unchecked, so a wrong type fails at the caller's
                // assignment.
                return (T) root.findViewById(id);
            } catch (Exception e) {
                Log.e(TAG, "getView root->" + root);
                return null;
            }
        }
    }
}
