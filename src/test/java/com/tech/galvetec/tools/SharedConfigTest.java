/*
 * Saves a log-in through SharedConfig and checks that the raw islogin preference does not contain
 * the password. It then reads back five fields, logs out, and checks what stays readable.
 */
package com.tech.galvetec.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved log-in (job 2): the password kept by SharedConfig comes back as typed, never stored plain. */
@RunWith(RobolectricTestRunner.class)
public class SharedConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void savedLoginGivesBackNameAndPasswordUntilLoggedOut() {
        SharedConfig.setLoginStatus(context, "alice", "s3cret", 1000L, "sn");

        String stored = context.getSharedPreferences("cofoo_u_login", Context.MODE_PRIVATE).getString("islogin", "");
        assertFalse(stored.contains("s3cret"));
        String[] status = SharedConfig.getLoginStatus(context);
        // The fields come back in order: name, password, "1", the time as text, and the last
        // argument.
        assertArrayEquals(new String[]{"alice", "s3cret", "1", "1000", "sn"}, status);

        SharedConfig.clearLoginStatus(context);
        assertNull(SharedConfig.getLoginStatus(context));
        // After logout, getLoginStatus returns null, but getLoginShares still returns the password
        // as its second item.
        assertEquals("s3cret", SharedConfig.getLoginShares(context)[1]);
    }
}
