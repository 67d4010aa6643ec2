package com.quanorio.tougu.utils.next;

import android.content.Context;

import com.quanorio.tougu.SetupData;

import java.io.File;

/**
 * The folders of the quotes module, under the app's files folder; init also names the settings
 * file of SetupData.
 */
public class Directories {

    private static File sRoot;

    public static void init(Context context) {
        sRoot = new File(context.getFilesDir(), "quotes");
        if (!sRoot.exists()) {
            sRoot.mkdirs();
        }
        SetupData.SetupFilePath = new File(sRoot, "setup.dat").getAbsolutePath();
    }

    public static File getRoot() {
        return sRoot;
    }
}
