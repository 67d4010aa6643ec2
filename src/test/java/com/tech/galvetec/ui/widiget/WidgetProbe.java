package com.tech.galvetec.ui.widiget;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetProbe {
    static { new java.io.File("/data/data/com.tech.galvetec").mkdirs(); }

    @Test
    public void probe() throws Exception {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] names = new String(Files.readAllBytes(Paths.get("/tmp/widget_layouts.txt"))).split(",");
        for (String n : names) {
            if (n.isEmpty()) continue;
            int id = a.getResources().getIdentifier(n, "layout", a.getPackageName());
            try {
                FrameLayout root = new FrameLayout(a);
                View v = LayoutInflater.from(a).inflate(id, root, false);
                root.addView(v);
                a.setContentView(root);
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 1080, root.getMeasuredHeight());
                root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("OK   " + n);
            } catch (Throwable t) {
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("FAIL " + n + ": " + c);
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.")) { System.out.println("     at " + e); }
            }
        }
    }
}
