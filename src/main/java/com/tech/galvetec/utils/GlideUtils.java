package com.tech.galvetec.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Glide helpers of the app: the loaders and cache clearing are the futures module's; this adds
 * loading a drawable as a view's background.
 */
public class GlideUtils extends com.talrinex.futures.common.GlideUtils {

    public static void loadBackground(Context context, int resId, final View view) {
        Glide.with(context)
                .load(resId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }
}
