/*
 * Checks the cache row of the settings screen: a picture and a voice file are written, the screen
 * must show their combined size, and a tap must delete both, leave the picture folder and empty
 * the label.
 */
package com.tech.galvetec.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.setting.SettingActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings (job 21): the settings screen shows the size of the saved pictures and voice messages, and a tap on
 * the cache row deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataCleanMangerTest {
    static {
        // Runs once when the class loads, before any test.
        new File("/data/data/com.tech.galvetec").mkdirs();
    }

    /**
     * Makes the folder first, then writes the given number of zero bytes; try-with-resources
     * closes the stream even if the write fails.
     */
    private static File write(String folder, String name, int bytes) throws Exception {
        new File(folder).mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        // 1024 bytes here plus 512 for the voice file make 1536 bytes, which is 1.5 KB and is
        // shown with two decimals as "1.50KB".
        File photo = write(Const.PhotoPath + "cache/", "a.jpg", 1024);
        File voice = write(Const.RecordPath, "b.amr", 512);
        // Granted before the activity is built, so the screen finds storage access already allowed
        // when it reads the cache size.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView size = (TextView) settings.findViewById(R.id.text_setting_cache_size);
        assertEquals("1.50KB", size.getText().toString());

        settings.findViewById(R.id.rl_setting_cache).performClick();
        // Runs the work the tap posted to the main thread, so the deletion and the label change
        // are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertFalse(voice.exists());
        // Only the files go; the picture folder itself must remain.
        assertTrue(new File(Const.PhotoPath).isDirectory());
        assertEquals("", size.getText().toString());
    }
}
