/*
 * Checks the settings and password-change screens under Robolectric. Each test builds a screen and
 * drains the main looper so its posted work has run, then reads a view's visibility, the last
 * toast, the static login flag or the next started activity. MyApplication.isLogin is static and
 * shared by every test, so tests that need a signed-in user set it before building the screen, and
 * the @After puts it back to false.
 */
package com.tech.galvetec.ui.activity.setting;

import static com.tech.galvetec.IdledScreens.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingRulesTest {

    /**
     * Without this reset, a test that signed in would leave the next test signed in too, whatever
     * order JUnit picks.
     */
    @After
    public void logOut() {
        MyApplication.isLogin = false;
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup() runs create, start and resume; idling the looper then runs what those steps
        // posted, so the returned screen is settled.
        T activity = Robolectric.buildActivity(cls).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Builds a fresh change screen for each attempt, so no text or click state carries over
     * between calls.
     */
    private static ChangePwdActivity tryChange(String oldPwd, String newPwd) {
        ChangePwdActivity activity = open(ChangePwdActivity.class);
        ((EditText) activity.findViewById(R.id.ed_oldpwd)).setText(oldPwd);
        ((EditText) activity.findViewById(R.id.ed_new_userpwd)).setText(newPwd);
        activity.findViewById(R.id.tv_confimchange).performClick();
        // Lets the debounced click listener enable clicks again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void logoutIsOfferedOnlyToALoggedInUser() {
        assertEquals(View.GONE, open(SettingActivity.class).findViewById(R.id.btn_toregister).getVisibility());

        MyApplication.isLogin = true;
        assertEquals(View.VISIBLE, open(SettingActivity.class).findViewById(R.id.btn_toregister).getVisibility());
    }

    @Test
    public void aRefusedLogoutKeepsTheUserSignedIn() {
        MyApplication.isLogin = true;
        SettingActivity activity = open(SettingActivity.class);

        // Calls the response handler directly, with no network, passing a reply whose status is 1;
        // the screen must treat this as a refused logout.
        activity.onHttpSuccess(1052, "{\"status\":1,\"info\":\"busy\"}");

        assertEquals("退出登录失败", lastToast());
        assertTrue(MyApplication.isLogin);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theNewPasswordMustDifferFromTheOldOne() {
        MyApplication.isLogin = true;

        tryChange("abc123", "abc123");

        assertEquals("新密码不能与旧密码一致哦", lastToast());
    }

    @Test
    public void changingThePasswordLoggedOutLeadsToLogIn() {
        // Here the login flag stays false, and the click with two different passwords is expected
        // to start LoginActivity.
        ChangePwdActivity activity = tryChange("abc123", "abc456");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
