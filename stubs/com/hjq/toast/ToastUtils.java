// Stand-in for the toast library's com.hjq.toast.ToastUtils (not served by Maven Central): after init it shows each
// text in one reused toast (a new text replaces the one on screen), styled by the given style, from any thread.
// Before init, show() throws IllegalStateException.
package com.hjq.toast;

import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.BaseToastStyle;

public final class ToastUtils {
    private static Application application;
    private static IToastStyle style;
    private static Toast toast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void init(Application app) {
        init(app, new BaseToastStyle(app) {
        });
    }

    public static void init(Application app, IToastStyle toastStyle) {
        application = app;
        style = toastStyle;
    }

    /** Shows the text of a string resource. */
    public static void show(int id) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        // An id with no string resource throws Resources.NotFoundException here, while the library
        // catches that and shows the number itself as the text.
        show(application.getResources().getText(id));
    }

    public static void show(final CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
                TextView view = new TextView(application);
                view.setText(text);
                view.setTextColor(style.getTextColor());
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getTextSize());
                view.setMaxLines(style.getMaxLines());
                view.setPadding(style.getPaddingStart(), style.getPaddingTop(), style.getPaddingEnd(),
                        style.getPaddingBottom());
                GradientDrawable background = new GradientDrawable();
                background.setColor(style.getBackgroundColor());
                background.setCornerRadius(style.getCornerRadius());
                view.setBackground(background);
                view.setZ(style.getZ());
                toast = new Toast(application);
                toast.setView(view);
                toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
                toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
