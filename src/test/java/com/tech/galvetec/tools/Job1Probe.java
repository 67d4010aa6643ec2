package com.tech.galvetec.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.tech.galvetec.MainActivity;
import com.tech.galvetec.ui.activity.WelcomeActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Job1Probe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }

    static void answer(Activity a, int code, String body) throws Exception {
        Class<?> c = a.getClass();
        Method m = null;
        for (; m == null && c != null; c = c.getSuperclass()) {
            try { m = c.getDeclaredMethod("onHttpSuccess", int.class, String.class); } catch (NoSuchMethodException e) { }
        }
        m.setAccessible(true);
        m.invoke(a, code, body);
    }

    @Test
    public void probe() throws Exception {
        System.out.println("before: " + GalveTecTools.getappCurrentDomainConfig(RuntimeEnvironment.getApplication(), "app_current_domainconfig", "DEFAULT_URL") + " php=" + Statics.URL_PHP + " cur=[" + GalveTecTools.getCurrentDomainConfig(RuntimeEnvironment.getApplication()) + "]");
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        answer(w, 1104, "{\"status\":0,\"data\":{\"APP_WWW_URL\":\"http://127.0.0.1:9000/\",\"APP_M_H5_URL\":\"http://127.0.0.1:9000/m/\",\"LOG_URL\":\"http://127.0.0.1:9001/\",\"HIDE_CAMP\":\"1\",\"APP_ZUAN_URL\":\"http://127.0.0.1:9002\"}}");
        System.out.println("after: " + GalveTecTools.getappCurrentDomainConfig(w, "app_current_domainconfig", "DEFAULT_URL") + " php=" + Statics.URL_PHP + " log=" + Statics.LOG_URL + " hidecamp=" + GalveTecTools.getSwitchConfig(w, "is_hide_camp", false) + " jrj=" + GalveTecTools.getSwitchConfig(w, "is_jrj_hq", false));
        answer(w, 1174, "not json");
        System.out.println("after bad: " + Statics.URL_PHP);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        String v = "{\"status\":0,\"data\":{\"android\":{\"status\":0,\"isforce\":\"no\",\"submit_version\":\"2.0\",\"new_function\":\"x\",\"url\":\"http://127.0.0.1:8080/a.apk\"}}}";
        answer(m, 1001, v);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog1: " + d + " showing=" + (d != null && d.isShowing()));
        d.findViewById(android.R.id.content);
        // tap later
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        buttons.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("after later showing=" + d.isShowing());
        ShadowDialog.reset();
        answer(m, 1001, v);
        Dialog d2 = ShadowDialog.getLatestDialog();
        System.out.println("dialog2: " + d2 + " showing=" + (d2 != null && d2.isShowing()));
    }
}
