package com.tech.galvetec;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part: starts the stand-in server (stubs/server), then runs the app under Robolectric as a device would.
 * Without arguments it launches the manifest's launcher; with -Dactivity=CLASS (and -Dextras=key=value,...) it opens
 * that screen. -Dtap=STEP,... runs the steps of {@link Driver} (tap by id name or shown text, NAME=text types, back),
 * each on the screen in front; every screen the app opens is followed, printed (activity, texts of its shown views and
 * dialog, toasts) and saved as target/screen-N.png.
 * Run: mvn -q test -Dtest=AppLauncher [-Dtap=tv_dialog_user_agreement_yes,...] [-Dactivity=CLASS] [-Dextras=k=v,k2=v2]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() {
        new java.io.File("target").mkdirs();
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Driver driver = new Driver(true);
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (String pair : System.getProperty("extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        driver.open(intent, -1);
        try {
            driver.steps(System.getProperty("tap", ""));
        } finally {
            System.out.println("== Last screen: " + driver.current().getClass().getName());
            System.out.print(driver.texts());
            driver.shoot();
        }
    }
}
