// Stand-in for xUtils 2's image loader com.lidroid.xutils.BitmapUtils (xUtils 2 is not served by Maven Central). It
// hands the work on to the served Glide 4: display() loads the picture at the URL into the view (memory and disk
// cached), showing the configured loading image meanwhile and the failure image when the load fails. Loads can be
// paused (PauseOnScrollListener) and cancelled, and the caches cleared. As xUtils, it leaves the view's tag to the app
// (view holders live there): each view's load is kept by its target here, not in the tag.
package com.lidroid.xutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {
    private final Context context;
    private int loadingImage;
    private int loadFailedImage;
    private final Map<ImageView, DrawableImageViewTarget> shown = new WeakHashMap<ImageView, DrawableImageViewTarget>();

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
        DrawableImageViewTarget target = shown.get(container);
        if (target == null) {
            target = new DrawableImageViewTarget(container) {
                private Request request;

                @Override
                public void setRequest(Request request) {
                    this.request = request;
                }

                @Override
                public Request getRequest() {
                    return request;
                }
            };
            shown.put(container, target);
        }
        Glide.with(context).load(uri).apply(options).into(target);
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
                for (DrawableImageViewTarget target : new ArrayList<DrawableImageViewTarget>(shown.values())) {
                    Glide.with(context).clear(target);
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
