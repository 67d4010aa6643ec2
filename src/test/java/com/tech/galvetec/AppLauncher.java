package com.tech.galvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: runs the app under Robolectric as a device would. Without arguments it launches the manifest's
 * launcher and follows each screen that the app starts; with -Dactivity=CLASS (and -Dextras=key=value,...) it opens that
 * screen. For each screen it prints the activity and the texts of its visible views (and of a dialog it shows) and saves
 * target/screen-N.png; -Dtap=ID_NAME,... taps those views, as a person would, before the app goes on.
 * Run: mvn -q test -Dtest=AppLauncher [-Dtap=tv_dialog_user_agreement_yes] [-Dactivity=CLASS] [-Dextras=k=v,k2=v2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    static {
        // The host's part: a device gives each app the folder /data/data/PACKAGE, where the quotes database is copied.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
        new java.io.File("target").mkdirs();
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        for (int screen = 1; intent != null && screen <= 5; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            System.out.println("== Screen " + screen + ": " + cls.getName());
            View decor = activity.getWindow().getDecorView();
            dump(decor, "");
            save(decor, "target/screen-" + screen + ".png");
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("-- Dialog");
                dump(dialog.getWindow().getDecorView(), "");
                save(dialog.getWindow().getDecorView(), "target/screen-" + screen + "-dialog.png");
            }
            for (String tap : System.getProperty("tap", "").split(",")) {
                int id = activity.getResources().getIdentifier(tap, "id", app.getPackageName());
                View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
                v = v != null ? v : activity.findViewById(id);
                if (id != 0 && v != null) {
                    System.out.println("-- Tap " + tap);
                    v.performClick();
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
                }
            }
            do { // the system's screens (the permission request) are the device's, not the app's: skip them
                intent = name.isEmpty() ? shadowOf(activity).getNextStartedActivity() : null;
            } while (intent != null && intent.getComponent() == null);
        }
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View decor, String out) throws Exception {
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("Screenshot: " + out);
    }
}
