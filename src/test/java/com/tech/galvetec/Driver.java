package com.tech.galvetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part, shared by the start (AppLauncher) and the job tests: starts the stand-in server (stubs/server) once
 * per JVM, opens a screen as a device would, and runs steps on the screen in front (a showing dialog or pop-up first).
 * A step reaches only what a user sees: a view that is shown, has a width and a height and lies on the screen once its
 * scrolling parents (and, for a text, the lists) have been scrolled to it; else it prints "-- Not on screen" and fails.
 * A tap is a finger's: a press and a lift handed through the touch handling of the window that takes a touch there; a
 * window that takes none (a screen holding its touches) fails the step.
 * NAME taps the view with that id name, else the clickable view that holds that shown text (or its list item, or the
 * picture button that the word lies over);
 * TEXT/NAME taps the view NAME inside the list row that shows TEXT; NAME=text types text into the field with that id
 * name (in a web view: follows the link to that address); pick=FILE answers the system's picker, camera or crop that
 * the screen asked for a result with that file; "back" presses back; "allow" grants what the screen asked in the
 * system's permission dialog; "wait" lets the time of one step pass; "screenshot" takes one as the phone does (the
 * picture saved in Pictures/Screenshots and recorded in the media store); "pull=NAME" pulls the list with that id name
 * down from its top as a finger does. A tap on a pager lands on the page it shows.
 * After each step the main looper runs in real
 * time while replies come back and every toast is printed; a screen that the step starts opens and takes the next
 * steps (or, as its launch mode and the intent's flags say, reaches the one in the stack through onNewIntent), a
 * screen that finishes is gone at once and hands its result back to the one below.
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
    /** What the screen in front asked the system for a result (a picker, the camera, a crop), until pick= answers. */
    private ShadowActivity.IntentForResult asked;
    private int toasts;
    /** The toast printed last, with its text and when: shown again unchanged while it shows, it is the same toast. */
    private Toast lastToast;
    private String lastToastText;
    private long lastToastAt;
    private int shots;

    public Driver(boolean print) {
        this.print = print;
        // a phone has a camera app that answers the camera's intent (pick= hands back its picture)
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (app.getPackageManager().resolveActivity(capture, 0) == null) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera";
            camera.activityInfo.name = "com.android.camera.Camera";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(capture, camera);
        }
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
            drop(true);
        }
        ActivityController<? extends Activity> reached = reached(intent, cls);
        if (reached != null) {
            return reached.get();
        }
        if (!screens.isEmpty()) {
            screens.peek().pause().stop();
        }
        turn(intent.getComponent());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        screens.push(c);
        requestCodes.push(requestCode);
        c.setup();
        settle();
        if (print) {
            System.out.println("== Screen " + screens.size() + ": " + cls.getName());
            System.out.print(texts());
            shoot();
        }
        follow();
        return c.get();
    }

    /**
     * The screen in the stack that the intent reaches as Android delivers it: a singleTask screen, or one under
     * FLAG_ACTIVITY_CLEAR_TOP, anywhere in the stack (the screens above it finish; under CLEAR_TOP alone a standard
     * screen finishes too and is started anew); a singleTop screen, or FLAG_ACTIVITY_SINGLE_TOP, when it is in front.
     * The screen reached gets the intent in onNewIntent and comes to the front; null when the intent starts a new one.
     */
    private ActivityController<? extends Activity> reached(Intent intent, Class<? extends Activity> cls) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            mode = ActivityInfo.LAUNCH_MULTIPLE;
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ActivityController<? extends Activity> found = null;
        for (ActivityController<? extends Activity> c : screens) {
            if (c.get().getClass() == cls && (clearTop || singleTop && c == screens.peek())) {
                found = c;
                break;
            }
        }
        if (found == null) {
            return null;
        }
        boolean inFront = found == screens.peek();
        for (boolean front = true; screens.peek() != found; front = false) {
            drop(front);
        }
        if (!singleTop && mode == ActivityInfo.LAUNCH_MULTIPLE) {
            drop(inFront);
            return null;
        }
        turn(intent.getComponent());
        if (inFront) {
            found.pause().newIntent(intent).resume();
        } else {
            found.newIntent(intent).restart().resume();
        }
        settle();
        say("== New intent to: " + cls.getName());
        if (print) {
            System.out.print(texts());
            shoot();
        }
        follow();
        return found;
    }

    /** Turns the phone as the screen's manifest entry asks: one held in landscape shows at 640x360 dp. */
    private void turn(ComponentName screen) {
        boolean land;
        try {
            land = app.getPackageManager().getActivityInfo(screen, 0).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } catch (PackageManager.NameNotFoundException e) {
            land = false;
        }
        if (land != (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            // the display's change idles the looper: frames wait for the clock meanwhile, so an endless animation (an
            // index's 异动 pulse) does not ask frame after frame; loop() runs them as their moments come
            ShadowChoreographer.setPaused(true);
            try {
                RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
            } finally {
                ShadowChoreographer.setPaused(false);
            }
            // the screens kept in the stack take the display's new size: one that comes back shows as the phone now stands
            for (ActivityController<? extends Activity> c : screens) {
                if (c.get().getWindow().getDecorView().getViewRootImpl() != null) {
                    Shadow.<ShadowViewRootImpl>extract(c.get().getWindow().getDecorView().getViewRootImpl()).callDispatchResized();
                }
            }
        }
    }

    /** Saves the screen in front as target/screen-N.png (and each of its dialogs and pop-ups beside it). */
    public void shoot() {
        save(current().getWindow().getDecorView(), "target/screen-" + (++shots) + ".png");
        List<View> windows = windows();
        for (int i = 0; i < windows.size() - 1; i++) {
            save(windows.get(i), "target/screen-" + shots + "-dialog" + (i == 0 ? "" : "-" + i) + ".png");
        }
    }

    /** Ends the screen on top of the stack: the one in front pauses and stops first, one below it is stopped already. */
    private void drop(boolean inFront) {
        ActivityController<? extends Activity> c = screens.pop();
        requestCodes.pop();
        if (inFront) {
            close(c);
        } else if (!c.get().isDestroyed()) {
            c.destroy();
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        if (!c.get().isDestroyed()) {
            c.pause().stop().destroy();
        }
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

    /** Runs one step; a step whose view does not show fails. */
    public boolean step(String step) {
        int eq = step.indexOf('=');
        int slash = step.lastIndexOf('/');
        if (step.equals("back")) {
            say("-- Back");
            current().onBackPressed();
        } else if (step.equals("wait")) {
            say("-- Wait");
        } else if (step.equals("screenshot")) {
            say("-- Screenshot");
            screenshot();
        } else if (step.equals("allow")) {
            ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
            if (request == null) {
                return missing(step, null);
            }
            say("-- Allow " + String.join(",", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        } else if (step.startsWith("pick=")) {
            if (asked == null) {
                return missing(step, null);
            }
            say("-- Pick " + step.substring(5) + " for " + asked.intent.getAction());
            pick(new File(step.substring(5)));
        } else if (step.startsWith("pull=")) {
            View v = reach(step, () -> withId(step.substring(5)));
            if (v == null) {
                return missing(step, null);
            }
            say("-- Pull " + step.substring(5));
            pull(v);
        } else if (eq > 0) {
            String name = step.substring(0, eq);
            View v = reach(step, () -> withId(name));
            if (!(v instanceof TextView) && !(v instanceof WebView)) {
                return missing(step, v);
            }
            if (v instanceof WebView) {
                // a tap on the page's link to that address: the web view asks its client first
                say("-- Follow " + step);
                WebView web = (WebView) v;
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, step.substring(eq + 1))) {
                    web.loadUrl(step.substring(eq + 1));
                }
            } else {
                say("-- Type " + step);
                ((TextView) v).setText(step.substring(eq + 1));
            }
        } else if (slash > 0 && id(step.substring(slash + 1)) != 0) {
            View v = reach(step, () -> inRow(step.substring(0, slash), id(step.substring(slash + 1))));
            if (v == null) {
                return missing(step, null);
            }
            say("-- Tap " + step);
            tap(step, v);
        } else {
            View v = reach(step, () -> {
                List<View> found = withId(step);
                return found.isEmpty() ? withText(step) : found;
            });
            if (v == null) {
                return missing(step, null);
            }
            say("-- Tap " + step);
            tap(step, v);
        }
        settle();
        follow();
        return true;
    }

    /** Taps as a finger does; a tap that the window holds fails as a step that can't be done. */
    private void tap(String step, View v) {
        try {
            click(v);
        } catch (AssertionError held) {
            String line = "-- Not on screen: " + step + " (" + held.getMessage() + ")";
            say(line);
            throw new AssertionError(line.substring(3) + "\n" + texts());
        }
    }

    /** A step with no view to reach fails. */
    private boolean missing(String step, View v) {
        String line = "-- Not on screen: " + step + (v == null ? " (no such view)" : "");
        say(line);
        throw new AssertionError(line.substring(3) + "\n" + texts());
    }

    /**
     * The first of the views that shows, once its scrolling parents are scrolled to it; if none shows, the lists of the
     * screen are scrolled a page at a time (down, then up) and the views are looked up again, as a user looks for them.
     * Prints "-- Not on screen" (with the size and place of the one that comes nearest) and fails when none shows.
     */
    private View reach(String step, Supplier<List<View>> query) {
        List<View> found = query.get();
        View first = found.isEmpty() ? null : found.get(0);
        for (int page = 0, direction = 1; page < 60; page++) {
            for (View v : found) {
                v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
                loop();
                if (shows(v) && shows(tapped(v)) && atRest(v)) {
                    return v;
                }
            }
            if (!scrollLists(direction)) {
                if (direction < 0) {
                    break;
                }
                direction = -1;
            }
            found = query.get();
            first = first != null || found.isEmpty() ? first : found.get(0);
        }
        for (View v : found) {
            if (v.isShown()) {
                first = v;
                break;
            }
        }
        if (first == null) {
            return null;
        }
        // a view on a turning page (a carousel) shows again within its turn, as a user waits for it
        for (long end = System.currentTimeMillis() + 9000; System.currentTimeMillis() < end; loop()) {
            for (View v : query.get()) {
                if (shows(v) && shows(tapped(v)) && atRest(v)) {
                    return v;
                }
            }
        }
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        String line = "-- Not on screen: " + step + " (" + first.getWidth() + " x " + first.getHeight() + " at "
                + at[0] + "," + at[1] + ")";
        say(line);
        throw new AssertionError(line.substring(3) + "\n" + texts());
    }

    /** True when the view stays where it is while the looper runs: a page still turning takes the finger's tap. */
    private boolean atRest(View v) {
        int[] before = new int[2];
        int[] after = new int[2];
        v.getLocationOnScreen(before);
        loop();
        v.getLocationOnScreen(after);
        return Arrays.equals(before, after);
    }

    /** True when the view shows: shown, with a width and a height, and some of it on the screen. */
    private boolean shows(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(r)
                && r.intersect(0, 0, app.getResources().getDisplayMetrics().widthPixels,
                app.getResources().getDisplayMetrics().heightPixels);
    }

    /** Scrolls each shown list that can go on by most of a page; false when none moved. */
    private boolean scrollLists(int direction) {
        boolean moved = false;
        for (View root : windows()) {
            for (View v : all(root, x -> x instanceof AbsListView || x instanceof RecyclerView)) {
                if (shows(v) && v.canScrollVertically(direction)) {
                    int by = direction * v.getHeight() * 4 / 5;
                    if (v instanceof AbsListView) {
                        ((AbsListView) v).scrollListBy(by);
                    } else {
                        v.scrollBy(0, by);
                    }
                    moved = true;
                }
            }
        }
        loop();
        return moved;
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private List<View> withId(String name) {
        int id = id(name);
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            found.addAll(all(root, v -> id != 0 && v.getId() == id));
        }
        return found;
    }

    private List<View> withText(String text) {
        List<View> found = new ArrayList<>();
        for (View root : windows()) {
            found.addAll(all(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())));
        }
        return found;
    }

    /** The views with that id in the list rows that show that text. */
    private List<View> inRow(String text, int id) {
        List<View> found = new ArrayList<>();
        for (View t : withText(text)) {
            for (View row = t; row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView) {
                    // a row below the fold: its scrolling parents are scrolled to it, as for a text
                    t.requestRectangleOnScreen(new Rect(0, 0, t.getWidth(), t.getHeight()), true);
                    loop();
                    if (shows(t) && row.findViewById(id) != null) {
                        found.add(row.findViewById(id));
                    }
                    break;
                }
            }
        }
        return found;
    }

    /** The views under v (v too) that match, in the order of the tree, shown or not. */
    private static List<View> all(View v, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        if (match.test(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                found.addAll(all(g.getChildAt(i), match));
            }
        }
        return found;
    }

    /** The windows of the screen in front, the frontmost first: its dialogs and pop-ups, then the screen itself. */
    private List<View> windows() {
        return windows(current());
    }

    private static List<View> windows(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w != decor && activity(w) == screen && w.isShown()) {
                out.add(0, w);
            }
        }
        out.add(decor);
        return out;
    }

    private static Object activity(View v) {
        Object c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c;
    }

    /**
     * Answers what the screen asked the system for a result with that file, as the camera or a crop would (written to
     * the address the request names) or a gallery (a picture in the device's Pictures folder).
     */
    private void pick(File file) {
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File gallery = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES),
                file.getName());
        Intent result = new Intent().setData(output != null ? output : Uri.fromFile(gallery));
        gallery.getParentFile().mkdirs();
        try (OutputStream out = output != null ? app.getContentResolver().openOutputStream(output)
                : new FileOutputStream(gallery)) {
            Files.copy(file.toPath(), out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, result);
        asked = null;
    }

    /**
     * Pulls the view down from its top as a finger does: pressed there, moved down half the screen a step at a time
     * and let go, each event handed to its window as a touch is (so a pull-to-refresh list, or the layout around it,
     * refreshes as it does on a phone).
     */
    private void pull(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + 1;
        float distance = app.getResources().getDisplayMetrics().heightPixels / 2f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + distance * Math.min(i, 10) / 10, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
            loop();
        }
    }

    /**
     * What the phone does when its user takes a screenshot: the picture of the screen is saved in
     * Pictures/Screenshots and the media store records it (and tells who watches its pictures).
     */
    private void screenshot() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "Screenshot_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Screenshots/");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
        Uri shot = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(shot)) {
            picture(current().getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        app.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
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
    }

    /**
     * Runs the main looper for a moment, its tasks one at a time as a phone's main thread takes them: a frame moves
     * the clock on by itself, so an animation that a screen's refresh starts again and again (the market movements'
     * pulsing dot) ends the moment when its time is up, as it does on a phone. A screen in front that finished is
     * gone at once, as on a device (its timers end in onDestroy), smooth scrolls move on as frames would move them,
     * and each toast shown is printed (a toast shown again unchanged while it still shows, as a long toast is, stays the
     * one on screen: printed once; shown again with other words, or after it is gone, it is printed again).
     */
    private void loop() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + 50;
        while (SystemClock.uptimeMillis() <= end) {
            long next = main.getNextScheduledTaskTime().toMillis();
            if (main.isIdle() && (next == 0 || next > end)) {
                break;
            }
            main.runOneTask();
        }
        if (SystemClock.uptimeMillis() < end) {
            SystemClock.setCurrentTimeMillis(end);
        }
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!screens.isEmpty() && current().isFinishing()) {
            close(screens.peek());
        }
        if (!screens.isEmpty()) {
            for (View w : windows()) {
                // what a drawn frame does: a pager or list that scrolls smoothly moves on
                all(w, v -> {
                    v.computeScroll();
                    return false;
                });
            }
        }
        List<Toast> shown = shadowOf(app).getShownToasts();
        while (toasts < shown.size()) {
            Toast t = shown.get(toasts++);
            String text = String.valueOf(t.getView() instanceof TextView ? ((TextView) t.getView()).getText()
                    : ReflectionHelpers.getField(Shadow.extract(t), "text"));
            long now = SystemClock.uptimeMillis();
            if (t != lastToast || !text.equals(lastToastText) || now - lastToastAt > (t.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000)) {
                say("-- Toast: " + text);
            }
            lastToast = t;
            lastToastText = text;
            lastToastAt = now;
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
            boolean screen = next != null && next.getComponent() != null && isActivity(next.getComponent().getClassName());
            if (started != null && !screen && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                asked = started;
                say("-- Asks the system: " + next.getAction());
            }
            if (screen) {
                open(next, started != null ? started.requestCode : -1);
                moved = true;
            } else if (current().isFinishing() && screens.size() > 1) {
                Activity done = current();
                int code = requestCodes.pop();
                close(screens.pop());
                ActivityController<? extends Activity> below = screens.peek();
                turn(below.get().getComponentName());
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

    /** The view with that id name, in a showing dialog or pop-up first; one that shows before one that does not. */
    public View byId(String name) {
        List<View> found = withId(name);
        for (View v : found) {
            if (shows(v)) {
                return v;
            }
        }
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The view that a finger on v taps: v if it is clickable; a word laid over a picture button passes the touch on to
     * the button beneath it; else its list item or clickable parent; on a pager, the page it shows.
     */
    private static View tapped(View v) {
        if (v instanceof TextView && !v.isClickable()) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            View under = touched(v.getRootView(), at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2);
            ViewParent p = v.getParent();
            while (under != null && p instanceof View && p != under) {
                p = p.getParent();
            }
            if (under != null && p != under) {
                return under;
            }
        }
        if (v instanceof ViewPager && !v.isClickable()) {
            ViewGroup pager = (ViewGroup) v;
            int x = pager.getScrollX() + pager.getWidth() / 2;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getVisibility() == View.VISIBLE && page.getLeft() <= x && x < page.getRight()) {
                    return tapped(page);
                }
            }
        }
        for (View child = v; ; ) {
            if (child.isClickable()) {
                return child;
            }
            ViewParent p = child.getParent();
            if (p instanceof AdapterView) {
                return child;
            }
            if (!(p instanceof View)) {
                return v;
            }
            child = (View) p;
        }
    }

    /**
     * The view that takes a touch at (x, y) on the screen, as a window hands it on: the topmost child that holds the
     * point and takes it, else the view itself when it is clickable.
     */
    private static View touched(View w, int x, int y) {
        int[] at = new int[2];
        w.getLocationOnScreen(at);
        if (w.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + w.getWidth() || y >= at[1] + w.getHeight()) {
            return null;
        }
        if (w instanceof ViewGroup) {
            for (int i = ((ViewGroup) w).getChildCount() - 1; i >= 0; i--) {
                View t = touched(((ViewGroup) w).getChildAt(i), x, y);
                if (t != null) {
                    return t;
                }
            }
        }
        return w.isClickable() ? w : null;
    }

    /**
     * Taps the view as a finger does: pressed and lifted at the middle of what shows of it, each event handed through
     * the touch handling of the window that takes a touch there (a screen's dispatchTouchEvent, a dialog's, a
     * pop-up's): the frontmost window of the screen that holds the point, or a touch-modal one above it. Fails, as a tap
     * that can't be done, when that window takes no touch there (a screen that holds its touches).
     */
    public static void click(View v) {
        Rect shown = new Rect();
        if (!v.isShown() || !v.getGlobalVisibleRect(shown)) {
            throw new AssertionError("Not on screen: " + v);
        }
        int[] at = new int[2];
        v.getRootView().getLocationOnScreen(at);
        int x = at[0] + shown.centerX();
        int y = at[1] + shown.centerY();
        View window = v.getRootView();
        if (activity(window) instanceof Activity) {
            for (View w : windows((Activity) activity(window))) {
                w.getLocationOnScreen(at);
                int flags = ((WindowManager.LayoutParams) w.getLayoutParams()).flags;
                boolean modal = (flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
                if (modal || x >= at[0] && y >= at[1] && x < at[0] + w.getWidth() && y < at[1] + w.getHeight()) {
                    window = w;
                    break;
                }
            }
        }
        window.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        boolean taken = true;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x - at[0], y - at[1], 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            taken &= window.dispatchTouchEvent(e);
            e.recycle();
        }
        if (!taken) {
            throw new AssertionError("Held: the window took no touch at " + x + "," + y);
        }
    }

    /** The texts of the views that show on the screen in front (and on its dialogs and pop-ups), one a line. */
    public String texts() {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows();
        dump(windows.get(windows.size() - 1), "", out);
        for (int i = windows.size() - 2; i >= 0; i--) {
            StringBuilder window = new StringBuilder();
            dump(windows.get(i), "", window);
            out.append(window.length() > 0 ? "-- Dialog\n" + window : "");
        }
        return out.toString();
    }

    private void dump(View v, String indent, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0 && shows(v)) {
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
        try (FileOutputStream fos = new FileOutputStream(out)) {
            picture(decor).compress(Bitmap.CompressFormat.PNG, 100, fos);
            System.out.println("Screenshot: " + out);
        } catch (IOException e) {
            System.out.println("Screenshot failed: " + e);
        }
    }

    /** The screen as drawn. */
    private static Bitmap picture(View decor) {
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        endAnimations(decor);
        decor.draw(new Canvas(bmp));
        return bmp;
    }

    /**
     * A view's finite animation ends before the screen is drawn: the host draws no frames between steps, so the
     * picture would show its first frame (a line sliding in from below), where a phone has played it by then.
     */
    private static void endAnimations(View v) {
        android.view.animation.Animation a = v.getAnimation();
        if (a != null && a.getRepeatCount() != android.view.animation.Animation.INFINITE) {
            v.clearAnimation();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                endAnimations(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private void say(String line) {
        if (print) {
            System.out.println(line);
        }
    }
}
