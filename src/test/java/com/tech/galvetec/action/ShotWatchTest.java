package com.tech.galvetec.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Screenshots (job 20): a picture the system has just saved as a screenshot is handed to the callback
 * (MainActivity then opens the share screen with it); other pictures and older screenshots are not. (The class
 * name holds no screenshot keyword: Robolectric names its storage folder after the test.)
 */
@RunWith(RobolectricTestRunner.class)
public class ShotWatchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> shots = new ArrayList<String>();
    private Uri last;

    /**
     * The system saves a picture taken the given time ago and the media store reports the change. (Only that
     * picture is kept: the store's date_added has whole seconds, so pictures saved at once would tie.)
     */
    private void save(String folder, String name, long takenMillisAgo) {
        if (last != null) {
            app.getContentResolver().delete(last, null, null);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis() - takenMillisAgo);
        last = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshShotIsReportedOthersAreNot() {
        ScreenShotManager manager = new ScreenShotManager(app);
        manager.setShotCallBack(new ScreenShotManager.ScreenShotCallBack() {
            @Override
            public void screenShotPath(String path) {
                shots.add(path);
            }
        });
        manager.startListener();

        save("DCIM/Camera/", "IMG_1.png", 0);
        save("Pictures/Screenshots/", "Screenshot_2.png", 6000);
        assertTrue(shots.isEmpty());

        save("Pictures/Screenshots/", "Screenshot_3.png", 0);
        assertEquals(1, shots.size());
        assertTrue(shots.get(0), shots.get(0).contains("/Pictures/Screenshots/Screenshot_3"));

        manager.stopListener();
        save("Pictures/Screenshots/", "Screenshot_4.png", 0);
        assertEquals(1, shots.size());
    }
}
