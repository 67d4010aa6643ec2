package com.tech.galvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tech.galvetec.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start (job 1): the version check of MainActivity shows the update dialog; "later" keeps an optional update
 * away for the rest of the day, a forced one has no "later" and closing it closes the app.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    private final MainActivity main = controller.get();

    @After
    public void close() {
        controller.destroy();
    }

    private UpdateDialog check(String isforce, int status) {
        ShadowDialog.reset();
        main.onHttpSuccess(1001, "{\"status\":0,\"data\":{\"android\":{\"status\":" + status + ",\"isforce\":\"" + isforce
                + "\",\"submit_version\":\"9.9.9\",\"new_function\":\"新功能\",\"url\":\"http://127.0.0.1:8080/app.apk\"}}}");
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    private static Button laterButton(UpdateDialog dialog) {
        ViewGroup buttons = (ViewGroup) dialog.btnYes.getParent();
        return (Button) buttons.getChildAt(0);
    }

    @Test
    public void laterKeepsTheOptionalUpdateAwayForTheDay() {
        UpdateDialog dialog = check("no", 0);
        assertTrue(dialog.isShowing());
        laterButton(dialog).performClick();
        assertFalse(dialog.isShowing());
        assertNull(check("no", 0));
    }

    @Test
    public void forcedUpdateHasNoLaterAndClosingItEndsTheApp() {
        assertNull(check("yes", 1));
        UpdateDialog dialog = check("yes", 0);
        assertEquals(View.GONE, laterButton(dialog).getVisibility());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
