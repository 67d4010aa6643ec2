/*
 * Opens WelcomeActivity under Robolectric and passes it two bad domain-config replies through its
 * onHttpSuccess callback: one with status 1 and one that is not JSON. It then checks that the
 * stored domain and Statics.URL_PHP did not change. The Statics URLs are static fields, so each
 * instance saves them when it is constructed and restore puts them back after every test.
 */
package com.tech.galvetec.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.tech.galvetec.ui.activity.WelcomeActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start (job 1): a domain config reply that fails or does not parse changes nothing (StartTest stores a good one
 * from the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class DomainConfigTest {
    static {
        // Runs once when the class loads, before any activity is built, and creates the app's data
        // directory.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private final String urlPhp = Statics.URL_PHP;
    private final String logUrl = Statics.LOG_URL;
    private final String mH5Url = Statics.M_H5_URL;

    @After
    public void restore() {
        Statics.URL_PHP = urlPhp;
        Statics.LOG_URL = logUrl;
        Statics.M_H5_URL = mH5Url;
    }

    /** Hands a reply to the screen as its request callback does. */
    private static void reply(Activity activity, int requestCode, String body) throws Exception {
        // getDeclaredMethod finds the callback by name and parameter types, and setAccessible lets
        // the test call it even if it is not public.
        Method onHttpSuccess = activity.getClass().getDeclaredMethod("onHttpSuccess", int.class, String.class);
        onHttpSuccess.setAccessible(true);
        onHttpSuccess.invoke(activity, requestCode, body);
    }

    private static String www(WelcomeActivity activity) {
        // Reads the domain stored under app_current_domainconfig.
        return GalveTecTools.getappCurrentDomainConfig(activity, "app_current_domainconfig", "DEFAULT_URL");
    }

    @Test
    public void aReplyThatFailsOrDoesNotParseChangesNothing() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        String before = www(welcome);

        // Both replies go to request code 1174; neither may change the stored domain.
        reply(welcome, 1174, "{\"status\":1,\"data\":{\"APP_WWW_URL\":\"http://127.0.0.1:8083/\"}}");
        reply(welcome, 1174, "<html>502</html>");

        assertEquals(before, www(welcome));
        // URL_PHP stays equal to the stored domain followed by Home/APP/.
        assertEquals(before + "Home/APP/", Statics.URL_PHP);
    }
}
