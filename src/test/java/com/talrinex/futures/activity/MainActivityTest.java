/*
 * Checks that destroying MainActivity ends the SocketInputThread its setup starts. The helper
 * finds reader threads by scanning every live thread, and the test isolates the new reader by
 * diffing the sets taken before and after setup.
 */
package com.talrinex.futures.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.talrinex.futures.network.tcp.SocketInputThread;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static {
        // Runs once when the class loads, before Robolectric builds any activity.
        new java.io.File("/data/data/com.tech.galvetec").mkdirs();
    }

    private static Set<Thread> quoteReaders() {
        Set<Thread> readers = new HashSet<>();
        // The key set of getAllStackTraces holds every live thread in the JVM.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof SocketInputThread && t.isAlive()) {
                readers.add(t);
            }
        }
        return readers;
    }

    @Test
    public void closingTheModuleEndsTheQuoteReaderWhileTheServerIsUnreachable() throws Exception {
        Set<Thread> before = quoteReaders();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Set<Thread> started = quoteReaders();
        // Removing threads seen before setup keeps readers left by earlier tests in the same JVM
        // out of the count.
        started.removeAll(before);
        assertEquals(1, started.size());

        controller.pause().stop().destroy();
        Thread reader = started.iterator().next();
        // join waits up to five seconds; a reader still alive after that was not stopped by
        // destroy.
        reader.join(5000);
        assertFalse(reader.isAlive());
    }
}
