package com.tech.galvetec.answer.activity;

import static com.tech.galvetec.ScreenWaits.await;
import static com.tech.galvetec.ScreenWaits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.Statics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Q&A (job 15), asking a question: the counter shows the length out of 140, an empty question is not sent, one
 * without the user's city is refused, and an accepted question shows the success dialog whose button closes the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyReleaseQuestionsActivityTest {
    static {
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private LocalHttpServer server;
    private String oldBase;

    @Before
    public void setUp() throws Exception {
        server = new LocalHttpServer();
        oldBase = Statics.URL_PHP;
        Statics.URL_PHP = server.url + "Home/APP/";
        MyApplication.digitalid = "8";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        Statics.URL_PHP = oldBase;
        MyApplication.digitalid = "";
    }

    private static MyReleaseQuestionsActivity open(String areaId) {
        return Robolectric.buildActivity(MyReleaseQuestionsActivity.class, new Intent().putExtra("area_id", areaId))
                .setup().get();
    }

    @Test
    public void questionNeedsContentAndCityAndEndsInTheSuccessDialog() throws Exception {
        MyReleaseQuestionsActivity noCity = open(null);
        ((EditText) noCity.findViewById(R.id.et_release_question)).setText("新手怎么选股？");
        noCity.findViewById(R.id.bt_release).performClick();
        assertEquals(noCity.getString(R.string.error_param), lastToast());

        MyReleaseQuestionsActivity activity = open("310100");
        EditText question = (EditText) activity.findViewById(R.id.et_release_question);
        question.setText("   ");
        activity.findViewById(R.id.bt_release).performClick();
        assertEquals("请输入问题内容", lastToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.forms.isEmpty());

        server.replies.put("questionPost", "{\"status\":0,\"info\":\"ok\"}");
        question.setText(" 新手怎么选股？ ");
        assertEquals("9/140", ((TextView) activity.findViewById(R.id.tv_text_num)).getText().toString());
        activity.findViewById(R.id.bt_release).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof com.tech.galvetec.answer.dialog.SuccessDialog);
        Map<String, String> form = server.forms.get("questionPost");
        assertEquals("310100", form.get("area_id"));
        assertEquals("8", form.get("user_id"));
        assertEquals("新手怎么选股？", form.get("content"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.release_question_success),
                ((TextView) dialog.findViewById(R.id.tv_top_content)).getText().toString());
        assertFalse(activity.isFinishing());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
