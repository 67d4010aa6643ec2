/*
 * One shared instance loads sampled-down local images into ImageViews. display tags the view with
 * a key of path and size, uses the memory cache on a hit, and otherwise clears the view and
 * decodes on one of three pool threads. The result is cached, then set on the main thread only
 * while the view's tag still holds that key.
 */
package com.tech.galvetec.ui.view.morephoto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.tech.galvetec.ui.emoji.EmojiUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of local image files off the main thread, sampled down to the asked size and
 * kept in a memory cache. A recycled ImageView shows only the last path asked for it.
 */
public class ImageLoader {

    private static ImageLoader s_instance;

    private final LruCache<String, Bitmap> m_cache;
    private final ExecutorService m_pool = Executors.newFixedThreadPool(3);
    private final Handler m_handler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
        // An eighth of the maximum heap, in kilobytes: 256 MB gives 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        m_cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Kilobytes to match maxKb; a 200 by 200 ARGB_8888 bitmap has 800-byte rows, so
                // its 160000 bytes count as 156.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (s_instance == null) {
            s_instance = new ImageLoader();
        }
        return s_instance;
    }

    public void display(final String path, final ImageView imageView, final int width, final int height) {
        // The size is part of the key, so the same file at another size is decoded and cached
        // separately.
        final String key = path + "@" + width + "x" + height;
        imageView.setTag(com.tech.galvetec.R.id.photo_picker_path, key);
        Bitmap cached = m_cache.get(key);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        // Cleared so a reused view does not show its previous image while loading.
        imageView.setImageDrawable(null);
        m_pool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                if (bitmap == null) {
                    // A failed decode caches nothing, so the next display of the path tries again.
                    return;
                }
                m_cache.put(key, bitmap);
                m_handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (key.equals(imageView.getTag(com.tech.galvetec.R.id.photo_picker_path))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /** The file sampled down so it is not much larger than width x height; null if unreadable. */
    static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // First pass reads only the dimensions into options; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        // Math.max keeps zero or negative target sizes at 1 before the sample factor is computed.
        options.inSampleSize = EmojiUtils.calculateInSampleSize(options, Math.max(width, 1), Math.max(height, 1));
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
