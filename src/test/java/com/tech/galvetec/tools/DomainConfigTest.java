package com.tech.galvetec.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tech.galvetec.ui.activity.WelcomeActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Start (job 1): the domain config the splash screen receives is stored and used for the next requests; until
 * one arrives the manifest's addresses hold, and a reply that fails or does not parse changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DomainConfigTest {
    static {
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
        Method onHttpSuccess = activity.getClass().getDeclaredMethod("onHttpSuccess", int.class, String.class);
        onHttpSuccess.setAccessible(true);
        onHttpSuccess.invoke(activity, requestCode, body);
    }

    private static String www(WelcomeActivity activity) {
        return GalveTecTools.getappCurrentDomainConfig(activity, "app_current_domainconfig", "DEFAULT_URL");
    }

    @Test
    public void receivedDomainsAreStoredAndUsed() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals("http://127.0.0.1:8080/", www(welcome));

        reply(welcome, 1104, "{\"status\":0,\"data\":{\"APP_WWW_URL\":\"http://127.0.0.1:8081/\","
                + "\"APP_M_H5_URL\":\"http://127.0.0.1:8081/m/\",\"LOG_URL\":\"http://127.0.0.1:8082/\",\"HIDE_CAMP\":\"true\"}}");
        assertEquals("http://127.0.0.1:8081/", www(welcome));
        assertEquals("http://127.0.0.1:8081/Home/APP/", Statics.URL_PHP);
        assertEquals("http://127.0.0.1:8082/Home/APP/", Statics.LOG_URL);
        assertEquals("http://127.0.0.1:8081/m/", GalveTecTools.getappCurrentDomainConfig(welcome, "APP_M_H5_URL", "M_H5_DEFAULT_URL"));
        assertTrue(GalveTecTools.getSwitchConfig(welcome, "is_hide_camp", false));

        reply(welcome, 1174, "{\"status\":1,\"data\":{\"APP_WWW_URL\":\"http://127.0.0.1:8083/\"}}");
        reply(welcome, 1174, "<html>502</html>");
        assertEquals("http://127.0.0.1:8081/", www(welcome));
        assertEquals("http://127.0.0.1:8081/Home/APP/", Statics.URL_PHP);
    }
}
