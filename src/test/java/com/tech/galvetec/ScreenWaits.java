package com.tech.galvetec;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Test helper: waiting for replies, reading toasts. */
public final class ScreenWaits {
    private ScreenWaits() {
    }

    /** Runs the main looper until the condition holds (at most 5 s): replies come back on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Text of the last toast (the app's toasts carry it in their own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
