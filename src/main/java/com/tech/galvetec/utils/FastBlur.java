/*
 * Makes a frosted copy of a view. doBlur draws the source at one-eighth size into a bitmap, blurs
 * that bitmap with a box filter of radius 4 (a horizontal pass, then a vertical pass), and sets
 * the result as the target's background. Shrinking first keeps the blur cheap and widens its
 * apparent reach once the bitmap is stretched back.
 */
package com.tech.galvetec.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurs what a view shows and puts it behind another view (the veil over hidden positions).
 */
public class FastBlur {

    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /** Draws source at 1/8 size, blurs it and sets it as target's background. */
    public static void doBlur(Context context, View source, View target) {
        // A 1080x1920 source gives a 135x240 bitmap. A side under 8 px gives 0, and the target is
        // then left unchanged.
        int w = source.getWidth() / SCALE;
        int h = source.getHeight() / SCALE;
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        // Scaling the canvas lets the source draw itself at full layout into the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        source.draw(canvas);
        target.setBackground(new BitmapDrawable(context.getResources(), blur(small, RADIUS)));
    }

    /** A box blur of the bitmap, done in place (horizontal then vertical pass). */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // The first pass writes into tmp, and the second reads tmp back into pix, so neither pass
        // reads pixels it has already blurred.
        boxPass(pix, tmp, w, h, radius, true);
        boxPass(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n varies. With r 4, the first pixel
                // averages 5 pixels and an inner pixel averages 9.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // The unsigned shift keeps alpha values of 128 and above from turning
                    // negative.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int idx = horizontal ? line * w + i : i * w + line;
                // Each channel is averaged on its own and packed back as ARGB. The sums are taken
                // anew for every pixel, so the cost grows with width x height x radius.
                out[idx] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
