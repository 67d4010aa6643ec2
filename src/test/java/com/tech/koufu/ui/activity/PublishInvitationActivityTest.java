package com.tech.koufu.ui.activity;

import static com.tech.galvetec.ScreenWaits.await;
import static com.tech.galvetec.ScreenWaits.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.tech.galvetec.LocalHttpServer;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.ChooseStockActivity;
import com.tech.galvetec.ui.activity.TopicTypeSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/**
 * Community (job 14), publishing a post: title (1 to 20 characters) and content are checked, a stock picked for the
 * content is shown as "name(code)" and sent as a stock tag, and a post from a topic's page goes to that topic,
 * while one started from the top of the forum first has its topic chosen.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishInvitationActivityTest {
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
        MyApplication.userName = "阿牛";
    }

    @After
    public void tearDown() {
        server.http.stop(0);
        Statics.URL_PHP = oldBase;
        MyApplication.digitalid = "";
        MyApplication.userName = "";
    }

    private static PublishInvitationActivity open(Intent intent) {
        return Robolectric.buildActivity(PublishInvitationActivity.class, intent).setup().get();
    }

    private static void publish(PublishInvitationActivity activity) {
        activity.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void checksTitleAndContentAndSendsPickedStocksAsTags() throws Exception {
        PublishInvitationActivity activity = open(new Intent().putExtra("topicTypeId", "12"));
        EditText title = (EditText) activity.findViewById(R.id.ed_invitation_title);
        EditText message = (EditText) activity.findViewById(R.id.ed_invitation_msg);
        publish(activity);
        assertEquals("标题不能为空", lastToast());
        title.setText("一二三四五六七八九十一二三四五六七八九十一");
        publish(activity);
        assertEquals("标题字数已经超过了限制", lastToast());
        title.setText("后市展望");
        publish(activity);
        assertEquals("内容不能为空", lastToast());
        assertTrue(server.forms.isEmpty());

        activity.findViewById(R.id.tv_add_market).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseStockActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(pick.intent, 3002, new Intent().putExtra("stockCode", "600000")
                .putExtra("stockName", "浦发银行").putExtra("stockType", "sh"));
        assertTrue(message.getText().toString().contains("浦发银行(600000)"));

        server.replies.put("addThread", "{\"status\":0,\"info\":\"发表成功\"}");
        publish(activity);
        await(activity::isFinishing);
        Map<String, String> form = server.forms.get("addThread");
        assertEquals("后市展望", form.get("title"));
        assertTrue(form.get("message").contains("<stock code=\"sh600000\" name=\"浦发银行\"/>"));
        assertFalse(form.get("message").contains("浦发银行(600000)"));
        assertEquals("12", form.get("fid"));
        assertEquals("8", form.get("user_id"));
        assertEquals("阿牛", form.get("uname"));
        assertEquals("发表成功", lastToast());
    }

    @Test
    public void postFromTheForumTopHasItsTopicChosenFirst() {
        PublishInvitationActivity activity = open(new Intent().putExtra("home_community_enter_pub", 4009));
        ((EditText) activity.findViewById(R.id.ed_invitation_title)).setText("后市展望");
        ((EditText) activity.findViewById(R.id.ed_invitation_msg)).setText("看好");
        publish(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicTypeSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("后市展望", next.getStringExtra("title"));
        assertEquals("看好", next.getStringExtra("message"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.forms.isEmpty());
    }
}
