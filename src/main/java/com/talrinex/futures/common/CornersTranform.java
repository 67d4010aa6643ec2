/*
 * Glide transformation that gives a bitmap rounded corners. It draws the source through a shader
 * into a new ARGB_8888 bitmap of the same size and fills a rounded rectangle with the configured
 * radius. The requested output width and height are ignored.
 */
package com.talrinex.futures.common;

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

public class CornersTranform extends BitmapTransformation {
    /**
     * Corner radius in bitmap pixels; it is passed straight to drawRoundRect, and 10 is used when
     * the single-argument constructor is called.
     */
    private float radius = 10f;

    public CornersTranform(Context context) {
        super(context);
    }

    public CornersTranform(Context context,float radius){
        super(context);
        this.radius = radius;
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cornersCrop(pool,toTransform);
    }

    private Bitmap cornersCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        Bitmap result = pool.get(source.getWidth(), source.getHeight(),Bitmap.Config.ARGB_8888);

        if(result != null){
            if(result.isRecycled() == false){
                result.recycle();
                result = null;
            }
        }

        if (result == null) {
            // A newly created bitmap starts fully transparent, so the area outside the rounded
            // corners stays see-through.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // Because the rectangle covers exactly the source bounds, CLAMP never needs to extend edge
        // pixels. Anti-aliasing smooths the corner arcs.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f,0f,source.getWidth(),source.getHeight());
        // For example, a 200x100 source with radius 10 keeps its full size, and each corner is cut
        // by a 10-pixel arc.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
