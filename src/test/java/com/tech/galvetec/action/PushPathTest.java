/*
 * Drives the push path under Robolectric with a sending helper that also runs the main looper.
 * Receivers set up by the service created in setup therefore handle each broadcast before the test
 * reads the shadow notification manager or the next started activity. A push intent carries action
 * 10001 and, when given, a JSON payload as bytes, while action 10002 carries a client id. Whether
 * the app counts as running is faked with a single task whose activities are MainActivity. That
 * switches the tested code from launching the welcome screen to posting or routing at once.
 */
package com.tech.galvetec.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.bean.NotificationDataBean;
import com.tech.galvetec.services.CGalvetecService;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.activity.PushMessageListActivity;
import com.tech.galvetec.ui.activity.PushWebActivity;
import com.tech.galvetec.ui.activity.WelcomeActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Push (job 16): a message from the push library goes through CGalvetecService and PushDemoReceiver to a
 * notification, and tapping it (NotificationReceiver) opens the screen the message names; a row of the push list
 * (系统推送) opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class PushPathTest {
    /**
     * Action of every push broadcast these tests send, for messages and for the client id alike.
     */
    private static final String PUSH = "com.igexin.sdk.action.YOUR_GETUI_APP_ID";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Notifications posted by the push path are looked up here by the message's msgId: a message
     * with msgId 7 is fetched as notification 7.
     */
    private NotificationManager notifications;

    @Before
    public void startService() {
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only onCreate is run, before each test, so the service's part of the push path is in
        // place before any broadcast is sent.
        Robolectric.buildService(CGalvetecService.class).create();
    }

    private void send(Intent intent) {
        // Broadcasts are delivered on the main looper, so idling it right after sending lets every
        // receiver finish before the caller asserts.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent push(String json) {
        Intent intent = new Intent(PUSH).putExtra("action", 10001);
        // A null json gives a push with no payload extra, which is used to check that such a
        // message starts nothing and is not kept for later.
        return json == null ? intent : intent.putExtra("payload", json.getBytes());
    }

    private void setAppRunning() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Base and top activity are both MainActivity, so the app looks in front whichever of the
        // two is checked; the one-element list replaces any tasks set before.
        task.baseActivity = task.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void systemMessageWaitsForTheAppThenOpensItsPage() throws Exception {
        send(push("{\"msgType\":\"system\",\"msgId\":7,\"title\":\"公告\",\"content\":\"正文\",\"url\":\"http://127.0.0.1:8080/n/7\"}"));
        // While the app is not running, a system message starts the welcome screen and posts
        // nothing yet.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(notifications).getNotification(7));

        // The app-start broadcast, limited to this package, releases the waiting message as
        // notification 7 with its title.
        send(new Intent("com.tech.galvetec.services.action.on_app_start").setPackage(app.getPackageName()));
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("公告", shadowOf(notification).getContentTitle().toString());

        setAppRunning();
        // With the app marked running, firing the notification's pending intent starts both the
        // push page, with the message's url and title, and MainActivity.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(PushWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/n/7", page.getStringExtra("url"));
        assertEquals("公告", page.getStringExtra("title"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRowOfThePushListOpensItsPage() {
        Driver d = Driver.open(PushMessageListActivity.class, null);
        // newest first
        String rows = d.await(() -> d.texts().contains("系统维护通知")).texts();
        // indexOf compares positions within the joined screen text, so the enrolment notice must
        // come before the maintenance notice.
        assertTrue(rows, rows.contains("新年大赛开启报名") && rows.indexOf("新年大赛开启报名") < rows.indexOf("系统维护通知"));
        d.step("系统维护通知");
        assertEquals(PushWebActivity.class, d.current().getClass());
        assertEquals("系统维护通知", d.current().getIntent().getStringExtra("title"));
    }

    @Test
    public void aPushPagesLinkToAnotherHostIsNotLoadedInIt() {
        Driver d = Driver.open(PushMessageListActivity.class, null);
        d.await(() -> d.texts().contains("系统维护通知"));
        // After the row opens, the push WebView is given a link on another host; its last loaded
        // url is still the notice's own page.
        d.steps("系统维护通知,webview_push_web=http://other.example/page");
        assertEquals("http://127.0.0.1:8080/H5/notice/701", shadowOf((WebView) d.byId("webview_push_web")).getLastLoadedUrl());
    }

    @Test
    public void waitingMessagesAreSentOnceAndOnlyWithAPayload() {
        send(push(null));
        // A push without a payload starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        send(push("{\"msgType\":\"system\",\"msgId\":3,\"title\":\"A\"}"));
        Intent start = new Intent("com.tech.galvetec.services.action.on_app_start").setPackage(app.getPackageName());
        send(start);
        // A message that arrives while the app is not running is posted exactly once, when the
        // app-start broadcast comes.
        assertEquals(1, shadowOf(notifications).size());
        notifications.cancelAll();
        send(start);
        // Once the notifications are cleared, a second app-start posts nothing, so the waiting
        // message was dropped after it was sent.
        assertEquals(0, shadowOf(notifications).size());

        setAppRunning();
        send(push("{\"msgType\":\"system\",\"msgId\":4,\"title\":\"B\"}"));
        // With the app running, a message is posted at once under its id, and no app-start is
        // needed.
        assertNotNull(shadowOf(notifications).getNotification(4));
        send(new Intent(PUSH).putExtra("action", 10002).putExtra("clientid", "cid-1"));
        // Action 10002 stores its clientid extra on the application.
        assertEquals("cid-1", ((MyApplication) app).ClientID);
    }

    @Test
    public void tapGoesThroughTheLauncherOrTheLogInWhenNeeded() {
        NotificationDataBean bean = new NotificationDataBean();
        bean.msgType = "trade";
        Intent tap = new Intent(app, NotificationReceiver.class).putExtra("notification_data", bean);
        send(tap);
        Intent launch = shadowOf(app).getNextStartedActivity();
        // When the app is not running, the tap goes through the welcome screen and hands the bean
        // on with its msgType intact.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("trade", ((NotificationDataBean) launch.getSerializableExtra("notification_data")).msgType);

        setAppRunning();
        // isLogin is a static flag, so it is set here explicitly; running but signed out, the tap
        // opens the log-in screen, which still carries the bean.
        MyApplication.isLogin = false;
        send(tap);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNotNull(login.getSerializableExtra("notification_data"));
    }
}
