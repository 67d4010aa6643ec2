// Stand-in for xUtils 2's image loader com.lidroid.xutils.BitmapUtils (xUtils 2 is not served by Maven Central). It
// hands the work on to the served Glide 4: display() loads the picture at the URL into the view (memory and disk
// cached), showing the configured loading image meanwhile and the failure image when the load fails. Loads can be
// paused (PauseOnScrollListener) and cancelled, and the caches cleared.
package com.lidroid.xutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
    private final Context context;
    private int loadingImage;
    private int loadFailedImage;
    private final Map<ImageView, Boolean> shown = new WeakHashMap<ImageView, Boolean>();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        return this;
    }

    public void display(ImageView container, String uri) {
        if (container == null) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (loadingImage != 0) {
            options = options.placeholder(loadingImage);
        }
        if (loadFailedImage != 0) {
            options = options.error(loadFailedImage).fallback(loadFailedImage);
        }
        shown.put(container, Boolean.TRUE);
        Glide.with(context).load(uri).apply(options).into(container);
    }

    public void pause() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).pauseRequests();
            }
        });
    }

    public void resume() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).resumeRequests();
            }
        });
    }

    /** Stops the loads this loader started. */
    public void cancel() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (ImageView view : new ArrayList<ImageView>(shown.keySet())) {
                    if (view != null) {
                        Glide.with(context).clear(view);
                    }
                }
                shown.clear();
            }
        });
    }

    public void clearMemoryCache(String uri) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearMemory();
            }
        });
    }

    public void clearDiskCache(String uri) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }, "BitmapUtils-clearDiskCache").start();
    }

    public void clearCache(String uri) {
        clearMemoryCache(uri);
        clearDiskCache(uri);
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
