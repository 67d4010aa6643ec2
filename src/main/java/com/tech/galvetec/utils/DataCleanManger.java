package com.tech.galvetec.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches: the internal and external cache folders and the given folders.
 */
public class DataCleanManger {

    public static void cleanApplicationData(Context context, String... filepaths) {
        deleteFilesByDirectory(context.getCacheDir());
        deleteFilesByDirectory(context.getExternalCacheDir());
        if (filepaths != null) {
            for (String path : filepaths) {
                if (path != null) {
                    deleteFilesByDirectory(new File(path));
                }
            }
        }
    }

    /** Deletes everything inside the folder, the folder itself stays. */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            if (item.isDirectory()) {
                deleteFilesByDirectory(item);
            }
            item.delete();
        }
    }
}
