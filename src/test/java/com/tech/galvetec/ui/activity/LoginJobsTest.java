package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ScreenWaits;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2 against the stand-in: log in from the mine screen, wrong password, log out, saved log-in, third-party. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @After
    public void logOut() {
        GalveTecTools.exitUserData();
    }

    @Test
    public void aSeedUserLogsInFromMineIsKeptForTheNextStartAndLogsOut() {
        Driver d = Driver.open(MineActivity.class, null);
        d.steps("rl_mine_top,ed_login_username=u1,ed_login_password=wrong,btn_login");
        assertEquals("用户名或密码错误", ScreenWaits.lastToast());
        assertFalse(MyApplication.isLogin);

        d.steps("ed_login_password=pw1,btn_login,back");
        d.await(() -> d.current() instanceof MineActivity);
        assertEquals("投资者一号", ((TextView) d.byId("tv_mine_user_nick")).getText().toString());
        assertEquals("1X1001", MyApplication.userid);

        // A new start: the session comes back from what was saved.
        MyApplication.isLogin = false;
        MyApplication.userid = "";
        MyApplication.getApplication().checkLoginSaved();
        assertTrue(MyApplication.isLogin);
        assertEquals("1001", MyApplication.digitalid);

        // A row 0 px high is no row to a finger: the step fails and the settings stay closed.
        android.view.View setting = d.byId("rl_mine_setting");
        int height = setting.getLayoutParams().height;
        setting.getLayoutParams().height = 0;
        setting.requestLayout();
        d.settle();
        String refused = null;
        try {
            d.step("rl_mine_setting");
        } catch (AssertionError e) {
            refused = e.getMessage();
        }
        assertTrue(refused, refused != null && refused.contains("Not on screen: rl_mine_setting (360 x 0 at "));
        assertTrue(d.current() instanceof MineActivity);
        setting.getLayoutParams().height = height;
        setting.requestLayout();

        d.steps("rl_mine_setting,btn_toregister");
        assertFalse(MyApplication.isLogin);
        assertEquals("", MyApplication.userid);
        assertTrue(d.current() instanceof MainActivity);
    }

    @Test
    public void weChatLogInReportsTheSignInStandInsError() {
        Driver d = Driver.open(LoginActivity.class, null);

        d.step("iv_WX_login");

        assertEquals("未安装微信客户端", ScreenWaits.lastToast());
        assertFalse(MyApplication.isLogin);
    }

    @Test
    public void codeLogInNeedsTheSmsCode() {
        Driver d = Driver.open(LoginActivity.class, null);
        // at first open (no saved log-in type) the account panel shows under its tab, marked
        int marked = d.current().getResources().getColor(R.color.text_color_ff2326);
        assertEquals(marked, ((TextView) d.byId("tv_login_account_pwd")).getCurrentTextColor());
        assertFalse(marked == ((TextView) d.byId("tv_login_account_register")).getCurrentTextColor());

        d.steps("tv_login_account_register,et_regist_mobnum=13800000000");

        // without the code the log-in button is off: a finger's tap does nothing
        assertFalse(d.byId("tv_regist_bindmob").isEnabled());
        d.step("et_regist_idecode=1234");
        assertTrue(d.byId("tv_regist_bindmob").isEnabled());
    }
}
