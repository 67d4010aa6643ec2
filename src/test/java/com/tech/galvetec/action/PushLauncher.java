package com.tech.galvetec.action;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tech.galvetec.Driver;
import com.tech.galvetec.MainActivity;
import com.tech.galvetec.services.CGalvetecService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * The host's part for a push (job 16; the push library's stand-in delivers nothing by itself): starts the app from
 * the launcher and runs -Dtap (default: accept the agreement, put off the update), then does what a device does: runs the push service the
 * app starts, reports the app's task as running, and hands the service the push library's intent with the -Dpush
 * payload (NotificationDataBean JSON). The notification it shows is printed and tapped; the screen the message names
 * opens and is printed. Run: mvn -q test -Dtest=PushLauncher -Dpush='{"msgType":"system","msgId":7,...}' [-Dtap=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PushLauncher {

    @Test
    public void run() throws PendingIntent.CanceledException {
        Application app = RuntimeEnvironment.getApplication();
        Driver driver = new Driver(true);
        driver.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        driver.steps(System.getProperty("tap", "tv_dialog_user_agreement_yes,以后再说"));

        Robolectric.buildService(CGalvetecService.class).create();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = task.topActivity = new ComponentName(app, driver.current().getClass());
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").putExtra("action", 10001)
                .putExtra("payload", System.getProperty("push", "").getBytes(StandardCharsets.UTF_8)));
        driver.settle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(notifications).getAllNotifications()) {
            System.out.println("== Notification: " + shadowOf(n).getContentTitle() + " / " + shadowOf(n).getContentText());
            n.contentIntent.send();
            driver.settle();
        }
        // the app starts the message's screen over the main screen, which is open already
        Intent top = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (top == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
                top = next;
            }
        }
        while (shadowOf(driver.current()).getNextStartedActivityForResult() != null) {
            // the same starts, as the screen in front records them
        }
        if (top != null) {
            driver.open(top, -1);
        }
        System.out.println("== Last screen: " + driver.current().getClass().getName());
        System.out.print(driver.texts());
    }
}
