/*
 * Checks that the shared activity list closes screens by class and then all at once: two
 * activities are added, finishing by class must close only the matching one, and finishing all
 * must close the rest.
 */
package com.tech.galvetec.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A flow's last screen closes the screens the flow kept (click-to-win buy and recharge, job 19). */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    /**
     * Two distinct subclasses give finishing by class something to tell apart; both activities are
     * plain and empty.
     */
    public static class PickerActivity extends Activity {
    }

    public static class FormActivity extends Activity {
    }

    @Test
    public void finishesByClassThenAll() {
        Activity picker = Robolectric.buildActivity(PickerActivity.class).create().get();
        Activity form = Robolectric.buildActivity(FormActivity.class).create().get();
        AppManager.getAppManager().addActivity(picker);
        AppManager.getAppManager().addActivity(form);

        AppManager.getAppManager().finishActivity(PickerActivity.class);
        assertTrue(picker.isFinishing());
        assertFalse(form.isFinishing());

        AppManager.getAppManager().finishAllActivity();
        assertTrue(form.isFinishing());
    }
}
