package com.tech.galvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tech.galvetec.ui.dialog.UpdateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start (job 1): a forced update (which the stand-in's seed does not offer) has no "later", and closing it closes the
 * app; an offer whose status is not 0 shows nothing. The optional offer and "later" run in StartTest.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
    private final MainActivity main = controller.get();

    public VersionCheckTest() {
        // The screen's own version request goes to the stand-in (Driver starts it): its offer comes first.
        new Driver(false).await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
    }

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

    @Test
    public void forcedUpdateHasNoLaterAndClosingItEndsTheApp() {
        assertNull(check("yes", 1));
        UpdateDialog dialog = check("yes", 0);
        ViewGroup buttons = (ViewGroup) dialog.btnYes.getParent();
        assertEquals(View.GONE, buttons.getChildAt(0).getVisibility());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
