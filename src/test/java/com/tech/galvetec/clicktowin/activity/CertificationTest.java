package com.tech.galvetec.clicktowin.activity;

import static com.tech.galvetec.ScreenWaits.await;
import static com.tech.galvetec.ScreenWaits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.koufu.clicktowin.activity.PwdCertificaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Click to win (job 19), real-name certification: the name step checks its input, sends name and ID card and then
 * leads to the password step, which leads on to the screen of the action the user started (here: recharge).
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private LocalHttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        oldBase = ClickToWinApiUrl.BASEDDZURL;
        ClickToWinApiUrl.BASEDDZURL = server.url + "Home/App/";
        MyApplication.isLogin = true;
        MyApplication.digitalid = "8";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        ClickToWinApiUrl.BASEDDZURL = oldBase;
        MyApplication.isLogin = false;
        MyApplication.digitalid = "";
    }

    private static <T extends Activity> T open(Class<T> cls, MemberCheckBean.DataBean check) {
        Intent intent = new Intent().putExtra("MemberCheck", check);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static MemberCheckBean.DataBean recharge() {
        MemberCheckBean.DataBean check = new MemberCheckBean.DataBean();
        check.m_action = "Recharge";
        check.withdraw_password = "";
        return check;
    }

    @Test
    public void nameStepChecksInputSendsNameAndCardThenAsksForPassword() throws Exception {
        NameCertificaMainActivity activity = open(NameCertificaMainActivity.class, recharge());
        activity.findViewById(R.id.tv_comfit).performClick();
        assertEquals(activity.getString(R.string.toast_msg), lastToast());
        assertTrue(server.forms.isEmpty());

        server.replies.put("memberDo", "{\"status\":0,\"info\":\"认证成功\"}");
        ((EditText) activity.findViewById(R.id.et_hostname)).setText("张三");
        ((EditText) activity.findViewById(R.id.et_IDcard)).setText(" 110101199001011234 ");
        activity.findViewById(R.id.tv_comfit).performClick();
        await(activity::isFinishing);

        Map<String, String> form = server.forms.get("memberDo");
        assertEquals("张三", form.get("real_name"));
        assertEquals("110101199001011234", form.get("card"));
        assertEquals("8", form.get("user_id"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PwdCertificaActivity.class.getName(), next.getComponent().getClassName());
        MemberCheckBean.DataBean check = (MemberCheckBean.DataBean) next.getSerializableExtra("MemberCheck");
        assertEquals("张三", check.real_name);
        assertEquals("110101199001011234", check.card);
    }

    @Test
    public void passwordStepReportsFailuresAndLeadsToRecharge() throws Exception {
        PwdCertificaActivity activity = open(PwdCertificaActivity.class, recharge());
        activity.findViewById(R.id.tv_comfit).performClick();
        assertEquals(activity.getString(R.string.toast_setpwd), lastToast());
        assertTrue(server.forms.isEmpty());

        ((EditText) activity.findViewById(R.id.et_dramoneypwd)).setText("123456");
        // no reply set: the server answers 404, the request fails
        activity.findViewById(R.id.tv_comfit).performClick();
        awaitToasts(2);
        assertEquals(activity.getString(R.string.error_nonet), lastToast());

        server.replies.put("memberDo", "{\"status\":1,\"info\":\"密码过于简单\"}");
        activity.findViewById(R.id.tv_comfit).performClick();
        awaitToasts(4);
        assertEquals("密码过于简单", lastToast());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        server.replies.put("memberDo", "{\"status\":0,\"info\":\"设置成功\"}");
        activity.findViewById(R.id.tv_comfit).performClick();
        await(activity::isFinishing);
        assertEquals("123456", server.forms.get("memberDo").get("withdraw_password"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseReChargeWayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Recharge", ((MemberCheckBean.DataBean) next.getSerializableExtra("MemberCheck")).m_action);
    }

    private static void awaitToasts(int count) throws InterruptedException {
        await(() -> ShadowToast.shownToastCount() >= count);
    }
}
