/*
 * A Glide bitmap transformation that rounds an image's corners with a configurable radius, keeping
 * the source's own size rather than the requested width and height. transform delegates to
 * cornersCrop, which paints the source through a shader into a rounded rectangle.
 */
package com.tech.galvetec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角 Tranform
 */
public class CornersTranform extends BitmapTransformation {


    /**
     * Corner radius in pixels, 10 unless the two-argument constructor sets it; the Context
     * arguments are not stored.
     */
    private float radius =10f;

    public CornersTranform(Context context) {
        super();
    }

    public CornersTranform(Context context, float r) {
        super();
        radius = r;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int width, int height) {
        return cornersCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }


    /**
     * 返回圆角图
     */
    private Bitmap cornersCrop(BitmapPool pool, Bitmap source) {
        if (source == null)
            return null;
        Bitmap mBitmap = null;
        Bitmap pooled = pool.get(source.getWidth(), source.getHeight(),
                Bitmap.Config.ARGB_8888);
        if (pooled != null && !pooled.isRecycled()) {
            pooled.recycle();
        } else {
            mBitmap = pooled;
        }
        if (mBitmap == null) {
            // ARGB_8888 keeps an alpha channel, so the areas outside the rounded corners stay
            // transparent.
            mBitmap = Bitmap.createBitmap(source.getWidth(), (source
                    .getHeight()), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(mBitmap);
        Paint paint = new Paint();
        // CLAMP repeats edge pixels, but the rectangle below matches the source exactly, so only
        // the source itself is painted.
        paint.setShader(new BitmapShader(source,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return mBitmap;
    }
}
