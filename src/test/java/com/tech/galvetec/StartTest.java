package com.tech.galvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tech.galvetec.ui.activity.WelcomeActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1, start: the launcher shows the splash, accepting the agreement opens MainActivity with its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static {
        // A device gives each app this folder; the quotes database is copied into it.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    @Test
    public void launcherReachesMainActivityWithFiveTabs() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_user_agreement_yes).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MainActivity.TABTAG_TRADE, main.tabHost.getCurrentTabTag());
        // The bottom radio buttons switch the tab host's five tabs: each shows its own fragment.
        Set<String> shown = new HashSet<>();
        assertEquals(5, main.tabRadioGroup.getChildCount());
        for (int i = 0; i < 5; i++) {
            main.tabRadioGroup.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            String tag = main.tabHost.getCurrentTabTag();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull(tag, tab.getView());
            assertTrue(tag, tab.isVisible());
            shown.add(tag);
        }
        assertEquals(5, shown.size());
    }
}
