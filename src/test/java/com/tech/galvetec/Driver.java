package com.tech.galvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, shared by the start (AppLauncher) and the job tests: starts the stand-in server (stubs/server) once
 * per JVM, opens a screen as a device would, and runs steps on the screen in front (a showing dialog first): NAME taps
 * the view with that id name, else the view that shows that text (its clickable parent, or its list item);
 * NAME=text types text into the view with that id name (in a web view: follows the link to that address); "back"
 * presses back; "allow" grants what the screen asked in the system's permission dialog; "wait" lets the time of one
 * step pass. After each step the main looper runs in real time while replies come back; a screen that the step
 * starts opens and takes the next steps, a screen that finishes hands its result back to the one below.
 */
public final class Driver {
    static {
        // A device gives each app the folder /data/data/PACKAGE, where the quotes database is copied.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
        server.StandIn.start();
    }

    /** Real time that each step waits for replies, in ms (-Dsettle). */
    private static final long SETTLE = Long.getLong("settle", 1500);

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean print;
    private Toast lastToast;
    private int shots;

    public Driver(boolean print) {
        this.print = print;
    }

    /** A driver that starts the launcher as the device does; the stand-in runs. */
    public static Driver launch() {
        Driver d = new Driver(false);
        Application app = RuntimeEnvironment.getApplication();
        d.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        return d;
    }

    /** A driver that opens the screen of that class with this intent's extras. */
    public static Driver open(Class<? extends Activity> cls, Intent extras) {
        Driver d = new Driver(false);
        d.open((extras == null ? new Intent() : extras).setClass(RuntimeEnvironment.getApplication(), cls), -1);
        return d;
    }

    /** Opens the screen of the intent on top of the others. */
    public Activity open(Intent intent, int requestCode) {
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (!screens.isEmpty() && current().isFinishing()) {
            // A screen that finished as it started this one is gone on a device (its timers end in onDestroy).
            screens.pop().pause().stop().destroy();
            requestCodes.pop();
        }
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        screens.push(c);
        requestCodes.push(requestCode);
        c.setup();
        settle();
        if (print) {
            System.out.println("== Screen " + screens.size() + ": " + cls.getName());
            System.out.print(texts());
            save(current().getWindow().getDecorView(), "target/screen-" + (++shots) + ".png");
            if (dialog() != null) {
                save(dialog().getWindow().getDecorView(), "target/screen-" + shots + "-dialog.png");
            }
        }
        follow();
        return c.get();
    }

    /** The screen in front. */
    public Activity current() {
        return screens.peek().get();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> cls) {
        return (T) current();
    }

    /** The showing dialog of the screen in front, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Runs the steps, comma-separated. */
    public Driver steps(String steps) {
        for (String step : steps.split(",")) {
            if (!step.trim().isEmpty()) {
                step(step.trim());
            }
        }
        return this;
    }

    /** Runs one step; false when its view is not on the screen. */
    public boolean step(String step) {
        int eq = step.indexOf('=');
        View v;
        if (step.equals("back")) {
            say("-- Back");
            current().onBackPressed();
        } else if (step.equals("wait")) {
            say("-- Wait");
        } else if (step.equals("allow")) {
            ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
            if (asked == null) {
                say("-- Step not found: " + step);
                return false;
            }
            say("-- Allow " + String.join(",", asked.requestedPermissions));
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]);
        } else if (eq > 0) {
            v = byId(step.substring(0, eq));
            if (v instanceof WebView) {
                // a tap on the page's link to that address: the web view asks its client first
                say("-- Follow " + step);
                WebView web = (WebView) v;
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, step.substring(eq + 1))) {
                    web.loadUrl(step.substring(eq + 1));
                }
            } else if (!(v instanceof TextView)) {
                say("-- Step not found: " + step);
                return false;
            } else {
                say("-- Type " + step);
                ((TextView) v).setText(step.substring(eq + 1));
            }
        } else {
            v = byId(step);
            v = v != null ? v : byText(root(), step);
            if (v == null) {
                say("-- Step not found: " + step);
                return false;
            }
            say("-- Tap " + step);
            click(v);
        }
        settle();
        follow();
        return true;
    }

    /** Runs the main looper in real time until the condition holds (at most 10 s). */
    public Driver await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            loop();
        }
        return this;
    }

    /** The main looper in real time while replies come back. */
    public void settle() {
        long end = System.currentTimeMillis() + SETTLE;
        while (System.currentTimeMillis() < end) {
            loop();
        }
        Toast t = ShadowToast.getLatestToast();
        if (t != null && t != lastToast) {
            lastToast = t;
            say("-- Toast: " + ScreenWaits.lastToast());
        }
    }

    private static void loop() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Opens the screens that were started and closes those that finished. */
    private void follow() {
        for (boolean moved = true; moved; ) {
            moved = false;
            ShadowActivity.IntentForResult started = shadowOf(current()).getNextStartedActivityForResult();
            Intent next = started != null ? started.intent : shadowOf(app).getNextStartedActivity();
            if (started != null) {
                shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null && isActivity(next.getComponent().getClassName())) {
                open(next, started != null ? started.requestCode : -1);
                moved = true;
            } else if (current().isFinishing() && screens.size() > 1) {
                Activity done = current();
                int code = requestCodes.pop();
                screens.pop().pause().stop().destroy();
                ActivityController<? extends Activity> below = screens.peek();
                if (code >= 0) {
                    shadowOf(below.get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                }
                below.restart().resume();
                settle();
                say("== Back to: " + below.get().getClass().getName());
                if (print) {
                    System.out.print(texts());
                }
                moved = true;
            }
        }
    }

    private static boolean isActivity(String name) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The shown view with that id name, in a showing dialog first. */
    public View byId(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            return null;
        }
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        return v != null ? v : current().findViewById(id);
    }

    /** The shown view whose text is that text. */
    public static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view as a finger would: itself if it is clickable, else its list item or clickable parent. */
    public static void click(View v) {
        for (View child = v; ; ) {
            if (child.isClickable()) {
                child.performClick();
                return;
            }
            ViewParent p = child.getParent();
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(child);
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
            if (!(p instanceof View)) {
                v.performClick();
                return;
            }
            child = (View) p;
        }
    }

    /** The texts of the shown views of the screen in front (and of its dialog), one a line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        dump(current().getWindow().getDecorView(), "", out);
        Dialog d = dialog();
        if (d != null) {
            out.append("-- Dialog\n");
            dump(d.getWindow().getDecorView(), "", out);
        }
        return out.toString();
    }

    private static void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(v.getClass().getSimpleName()).append(" \"")
                    .append(((TextView) v).getText()).append("\"\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static void save(View decor, String out) {
        if (decor.getWidth() <= 0 || decor.getHeight() <= 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            System.out.println("Screenshot: " + out);
        } catch (IOException e) {
            System.out.println("Screenshot failed: " + e);
        }
    }

    private void say(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
