package com.tech.galvetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.tech.galvetec.tools.SharePreferenceUtils;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.WelcomeActivity;
import com.tech.galvetec.ui.dialog.UpdateDialog;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 1 against the stand-in: the splash stores the domain config and the ad, accepting the agreement opens
 * MainActivity with its five tabs (once the trade guide, which holds the screen's touches, is ended), the stand-in's
 * newer version brings the update dialog, and "later" keeps it away at the next start of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theStartStoresConfigAndAdOffersTheUpdateAndRemembersLater() {
        Driver d = Driver.launch();
        assertTrue(d.current() instanceof WelcomeActivity);
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SharePreferenceUtils.sp, 0);
        d.await(() -> prefs.contains("add_time"));
        assertEquals("http://127.0.0.1:8080/m/", prefs.getString("APP_M_H5_URL", ""));
        assertEquals("http://127.0.0.1:8080/Home/APP/", Statics.URL_PHP);
        assertEquals("2026-12-01 09:00:00", prefs.getString("add_time", ""));

        d.step("tv_dialog_user_agreement_yes");
        MainActivity main = d.current(MainActivity.class);
        d.await(() -> Driver.dialog() instanceof UpdateDialog);
        assertTrue(d.texts(), d.texts().contains("发现新版本 1.1.0"));
        d.step("以后再说");
        assertNull(Driver.dialog());
        // The first start's trade guide holds every touch of the screen: it goes through its three pages with 下一步,
        // the last one saying 完成, then closes.
        android.widget.PopupWindow guide = org.robolectric.util.ReflectionHelpers.getField(main, "tradeGuidePopupWindow");
        assertTrue(guide.isShowing());
        assertThrows(AssertionError.class, () -> Driver.click(main.tabRadioGroup.getChildAt(0)));
        d.steps("image_home_trade_guide_next,image_home_trade_guide_next");
        assertTrue(d.texts(), d.texts().contains("高校区：高校学生的模拟炒股大赛") && d.texts().contains("\"完成\""));
        d.step("image_home_trade_guide_next");
        assertFalse(guide.isShowing());

        // The bottom radio buttons switch the tab host's five tabs: each shows its own fragment.
        Set<String> shown = new HashSet<>();
        assertEquals(5, main.tabRadioGroup.getChildCount());
        for (int i = 0; i < 5; i++) {
            Driver.click(main.tabRadioGroup.getChildAt(i));
            d.settle();
            String tag = main.tabHost.getCurrentTabTag();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
            assertNotNull(tag, tab.getView());
            assertTrue(tag, tab.isVisible());
            shown.add(tag);
        }
        assertEquals(5, shown.size());

        Driver.open(MainActivity.class, null);
        assertFalse(Driver.dialog() instanceof UpdateDialog);
    }
}
