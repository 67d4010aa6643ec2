package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Job 2: code log-in, third-party log-in through the sign-in stand-in, and the saved log-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private final List<ActivityController<LoginActivity>> opened = new ArrayList<>();

    @After
    public void closeAndLogOut() {
        for (ActivityController<LoginActivity> controller : opened) {
            // Requests still out (there is no server) must not answer into the next test.
            controller.get().cancelRequest();
            controller.pause().stop().destroy();
        }
        GalveTecTools.exitUserData();
    }

    /** The latest toast, read before the main looper runs again (a failed request would toast meanwhile). */
    private static String toastNow() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private LoginActivity open() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void codeLogInNeedsTheSmsCode() {
        LoginActivity activity = open();
        activity.findViewById(R.id.tv_login_account_register).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_regist_mobnum)).setText("13800000000");

        activity.findViewById(R.id.tv_regist_bindmob).performClick();
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入验证码", toast);
    }

    @Test
    public void weChatLogInWithoutItsAppIsRefused() {
        LoginActivity activity = open();

        activity.findViewById(R.id.iv_WX_login).performClick();
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装微信客户端", toast);
    }

    @Test
    public void anAccountLogInIsSavedForTheNextStart() {
        LoginActivity activity = open();
        ((EditText) activity.findViewById(R.id.ed_login_username)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.ed_login_password)).setText("abc123");
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onHttpSuccess(1111, "{\"status\":0,\"info\":\"ok\",\"data\":{\"digitalid\":\"12\",\"userName\":\"13800000000\","
                + "\"token\":\"t1\",\"nickName\":\"n\",\"groups\":[{\"group_id\":\"5\",\"name\":\"g\",\"web_id\":\"3\"}]}}");
        assertTrue(activity.isFinishing());

        // A new start: the session lives only in the saved preferences.
        MyApplication.isLogin = false;
        MyApplication.userid = "";
        MyApplication.getApplication().checkLoginSaved();

        assertTrue(MyApplication.isLogin);
        assertEquals("5X12", MyApplication.userid);
        assertEquals("13800000000",
                ((EditText) open().findViewById(R.id.ed_login_username)).getText().toString());
    }
}
