package com.tech.galvetec.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.tech.galvetec.action.DemoIntentService;
import com.tech.galvetec.action.DemoPushService;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.bean.NotificationDataBean;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class PushProbe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        System.out.println("started service: " + started);
        CGalvetecService svc = Robolectric.buildService(CGalvetecService.class).create().startCommand(0, 1).get();
        Intent push = new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID");
        push.putExtra("action", 10001);
        push.putExtra("payload", "{\"msgType\":\"system\",\"msgId\":7,\"title\":\"T\",\"content\":\"C\",\"url\":\"http://127.0.0.1/x\"}".getBytes("UTF-8"));
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after push, started activity: " + shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent("com.tech.galvetec.services.action.on_app_start").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        System.out.println("notifications: " + shadowOf(nm).getAllNotifications());
        Notification n = shadowOf(nm).getNotification(7);
        System.out.println("notification 7: " + n);
        // as app alive
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo t = new ActivityManager.RunningTaskInfo();
        t.baseActivity = new ComponentName(app, "com.tech.galvetec.MainActivity");
        t.topActivity = t.baseActivity;
        shadowOf(am).setTasks(Collections.singletonList(t));
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent a;
        while ((a = shadowOf(app).getNextStartedActivity()) != null) System.out.println("started: " + a + " " + a.getExtras());
        // DemoIntentService
        DemoIntentService dis = Robolectric.buildService(DemoIntentService.class).create().get();
        dis.onReceiveMessageData(app, new GTTransmitMessage("t", "m", "{\"msgType\":\"trade\",\"msgId\":8,\"title\":\"T8\"}".getBytes("UTF-8")));
        System.out.println("notification 8: " + shadowOf(nm).getNotification(8));
        Robolectric.buildService(DemoPushService.class).create().startCommand(0, 1).destroy();
        // sendNotificationBroadcast from an activity started with notification_data
        NotificationDataBean bean = new NotificationDataBean();
        bean.msgType = "alertStock"; bean.stock_code = "600000"; bean.stock_name = "浦发银行"; bean.stock_type = "sh"; bean.zqlb = "0";
        Activity act = Robolectric.buildActivity(Activity.class, new Intent().putExtra("notification_data", bean)).create().get();
        GalveTecTools.sendNotificationBroadcast(act);
        shadowOf(Looper.getMainLooper()).idle();
        while ((a = shadowOf(app).getNextStartedActivity()) != null) System.out.println("started2: " + a + " " + a.getExtras());
        svc.onDestroy();
    }
}
