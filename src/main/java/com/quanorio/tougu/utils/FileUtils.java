/*
 * Reports whether external storage is mounted by comparing the current storage state with
 * MEDIA_MOUNTED.
 */
package com.quanorio.tougu.utils;

import android.os.Environment;

public class FileUtils {
    /**
     * 判断SD卡是否可用
     */
    public static boolean isSdCardMounted(){
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED
        );
    }

}
