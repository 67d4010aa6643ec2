package com.tech.galvetec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.ui.activity.setting.AdviceReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 20 (share screen) and 21 (advice report). */
@RunWith(RobolectricTestRunner.class)
public class ShareAndAdviceJobsTest {

    @After
    public void logOut() {
        MyApplication.isLogin = false;
    }

    /** The latest toast, read before the main looper runs the failure of the screen's own request (no server). */
    private static String toastNow() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        T activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void sharingToWeChatWithoutItsAppSaysSoAndCloses() {
        ShotShareActivity activity = open(ShotShareActivity.class);

        activity.findViewById(R.id.ll_shot_share_wechat).performClick();
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未安装微信客户端", toast);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aBlankQuestionIsNotSent() {
        MyApplication.isLogin = true;
        AdviceReportActivity activity = open(AdviceReportActivity.class);
        ((EditText) activity.findViewById(R.id.et_question)).setText("   ");

        activity.findViewById(R.id.btn_submit).performClick();
        String toast = toastNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入您需要咨询的问题", toast);
    }
}
