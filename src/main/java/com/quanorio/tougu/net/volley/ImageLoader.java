package com.quanorio.tougu.net.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.quanorio.tougu.JrjMyApplication;
import com.quanorio.tougu.net.NetConfig;

/**
 * Loads pictures from the net into image views through Volley. Decoded pictures stay in the
 * application's image cache (JrjMyApplication.getImageCache), or in one of this class's own when
 * the quotes application is not running.
 */
public class ImageLoader {

    private static RequestQueue sQueue;
    private static LruCache<String, Bitmap> sOwnCache;

    private final com.android.volley.toolbox.ImageLoader loader;

    public ImageLoader(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        NetConfig.init(app);
        loader = new com.android.volley.toolbox.ImageLoader(queue(app), new com.android.volley.toolbox.ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache().get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache().put(url, bitmap);
            }
        });
    }

    private static synchronized RequestQueue queue(Context context) {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(context);
        }
        return sQueue;
    }

    private static synchronized LruCache<String, Bitmap> cache() {
        JrjMyApplication app = JrjMyApplication.getInstance();
        if (app != null && app.getImageCache() != null) {
            return app.getImageCache();
        }
        if (sOwnCache == null) {
            sOwnCache = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getRowBytes() * value.getHeight();
                }
            };
        }
        return sOwnCache;
    }

    /**
     * Shows loadingRes in view at once, then the picture at url when it arrives, or errorRes when
     * it cannot be had (an empty url shows errorRes).
     */
    public void downLoadImage(String url, ImageView view, int loadingRes, int errorRes) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(errorRes);
            return;
        }
        loader.get(NetConfig.localize(url),
                com.android.volley.toolbox.ImageLoader.getImageListener(view, loadingRes, errorRes));
    }
}
