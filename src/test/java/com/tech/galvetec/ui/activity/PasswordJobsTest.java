/*
 * Runs a password reset and then a password change on the login screens, checking after each step
 * which passwords still log in. logIn() clears the session first, so its isLogin result reflects
 * only that attempt. The server lives for the whole JVM, so the test ends by setting u3's password
 * back to pw3 for later tests.
 */
package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.setting.ChangePwdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4 against the stand-in: a forgotten password reset with the code sent, then changed; only the newest logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * Logs out after each test so the next one starts without a session.
     */
    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    private static boolean logIn(Driver d, String name, String password) {
        // Without this, a session left by an earlier step would make the isLogin read below true
        // whatever the typed password.
        GalveTecTools.exitUserData();
        d.steps("ed_login_username=" + name + ",ed_login_password=" + password + ",btn_login");
        return MyApplication.isLogin;
    }

    @Test
    public void theResetThenTheChangedPasswordLogsInTheOldOnesFail() {
        Driver d = Driver.open(LoginActivity.class, null);
        // The code 9999 is sent first so the refusal toast is checked before the accepted code.
        d.steps("text_login_forget_pwd,edt_forget_pwd_phone=13800000003,text_forget_pwd_get_code,"
                + "edt_forget_pwd_code=9999,edt_forget_setting_pwd=new333,btn_forget_pwd_sure");
        assertEquals("验证码错误", ScreenWaits.lastToast());
        d.steps("edt_forget_pwd_code=0003,btn_forget_pwd_sure");
        d.await(() -> d.current() instanceof LoginActivity);

        // Once the reset has gone through, the seed password pw3 is refused and only new333 works.
        assertFalse(logIn(d, "u3", "pw3"));
        assertEquals("用户名或密码错误", ScreenWaits.lastToast());
        assertTrue(logIn(d, "u3", "new333"));

        Driver safety = Driver.open(AccountSafeActivity.class, null);
        // The wrong old password comes first, so the original-password-wrong toast is checked
        // before the real change to abc444.
        safety.steps("rl_account_safe_pwd,ed_oldpwd=wrong1,ed_new_userpwd=abc444,tv_confimchange");
        assertEquals("原密码错误", ScreenWaits.lastToast());
        safety.steps("ed_oldpwd=new333,tv_confimchange");

        // A fresh login screen is opened because the change above was made from the account-safety
        // screen.
        Driver login = Driver.open(LoginActivity.class, null);
        assertFalse(logIn(login, "u3", "new333"));
        assertTrue(logIn(login, "u3", "abc444"));

        // The stand-in lives as long as the JVM: u3 gets its seed password back for the tests that follow.
        Driver.open(ChangePwdActivity.class, null).steps("ed_oldpwd=abc444,ed_new_userpwd=pw3,tv_confimchange");
        // Confirms the restore took effect, so the later tests that log in as u3 with pw3 are not
        // left broken.
        assertTrue(logIn(Driver.open(LoginActivity.class, null), "u3", "pw3"));
    }
}
