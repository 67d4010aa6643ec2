package com.quanorio.tougu.utils.next;

import android.content.Context;

import com.quanorio.tougu.utils.Function;

import java.io.File;

/**
 * Saves an object to a file of a folder and reads it back.
 */
public class FileUtil {

    public static boolean saveDataToSDCard(Context context, Object data, String dir, String name) {
        if (dir == null || name == null) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        return Function.serialize(data, new File(folder, name).getAbsolutePath());
    }

    /** null when there is no such file or it cannot be read. */
    public static Object loadDataFromSDCard(Context context, String dir, String name) {
        if (dir == null || name == null) {
            return null;
        }
        return Function.deserialize(new File(dir, name).getAbsolutePath());
    }
}
