/*
 * Runs the registration and account-safety flows through the app's real screens under Robolectric.
 * Driver steps through views by id, by visible text or with "id=value" input, and each outcome is
 * read from the last toast, from MyApplication.isLogin or from shown fields. The first test
 * registers a new phone number, signs out, signs back in from the mine screen, binds an e-mail and
 * then changes the bound number. The second test sends a wrong code.
 */
package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 3 against the stand-in: register by phone (the stand-in's code is the number's last four digits), then the
 * new user logs in with the password set; a taken number is refused; an e-mail bound in account safety is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest {

    @After
    public void logOut() {
        // Clears the signed-in user after every test, because MyApplication's login state is
        // global and would otherwise carry over to the next test.
        GalveTecTools.exitUserData();
    }

    @Test
    public void aNewUserRegistersLogsInAndBindsAnEmail() {
        Driver d = Driver.open(LoginActivity.class, null);
        d.steps("text_login_to_register,et_regist_mobnum=13800000002,tv_regist_getidecode");
        // 13800000002 is already registered on the server, so asking for a code is refused with
        // this toast.
        assertEquals("该账号已被注册", ScreenWaits.lastToast());

        d.steps("et_regist_mobnum=13900001234,tv_regist_getidecode,et_regist_idecode=1234,tv_regist_bindmob,"
                + "edt_register_second_pwd=abc123,edt_register_second_sure_pwd=abc123,btn_register_second_sure,"
                + "edt_register_user_nick=投资者一号,btn_register_name_sure");
        // 投资者一号 is already taken, so the nickname step fails here and is retried with a free name
        // on the next line.
        assertEquals("该昵称已被使用", ScreenWaits.lastToast());
        d.steps("edt_register_user_nick=新股民,btn_register_name_sure");
        // Signing out here means that the later login can only succeed with the password that was
        // just set.
        GalveTecTools.exitUserData();

        Driver mine = Driver.open(MineActivity.class, null);
        // back leaves the login screen, so the mine screen is in front again when its nickname is
        // read.
        mine.steps("rl_mine_top,ed_login_username=13900001234,ed_login_password=abc123,btn_login,back");
        assertTrue(MyApplication.isLogin);
        assertEquals("新股民", ((TextView) mine.byId("tv_mine_user_nick")).getText().toString());

        mine.steps("rl_mine_setting,ly_setting_account");
        assertEquals("13900001234", ((TextView) mine.byId("tv_account_safe_phone")).getText().toString());
        mine.steps("rl_account_safe_email,et_bindphone=n34@example.com,tv_bindgetauthcode,et_bindauthcode=0034,tv_bind");
        // The bind reply comes back asynchronously, so the test waits until the account-safety
        // screen is in front again before it reads the e-mail.
        mine.await(() -> mine.current() instanceof AccountSafeActivity);
        assertEquals("n34@example.com", ((TextView) mine.byId("tv_account_safe_email")).getText().toString());
        // the bound number changed: a code to the old one, then the new one bound with its code
        mine.steps("rl_account_safe_phone,修改手机号,tv_updatebindgetauthcode,et_updatebindauthcode=1234,tv_updatebind,"
                + "et_bindphone=13900004321,tv_bindgetauthcode,et_bindauthcode=4321,tv_bind");
        // As with the e-mail, waits for the account-safety screen before checking the new number,
        // 13900004321, whose code is 4321.
        mine.await(() -> mine.current() instanceof AccountSafeActivity);
        assertEquals("13900004321", ((TextView) mine.byId("tv_account_safe_phone")).getText().toString());
    }

    @Test
    public void aWrongCodeRegistersNobody() {
        Driver d = Driver.open(RegisterBindMobActivity.class, null);

        d.steps("et_regist_mobnum=13900005678,tv_regist_getidecode,et_regist_idecode=1111,tv_regist_bindmob");

        // 1111 is not 5678, the last four digits, so the code is refused and nobody is signed in.
        assertEquals("验证码错误", ScreenWaits.lastToast());
        assertFalse(MyApplication.isLogin);
    }
}
