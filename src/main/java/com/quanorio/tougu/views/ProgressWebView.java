package com.quanorio.tougu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's web view with a loading bar along its top (com.tech.galvetec.ui.widiget.ProgressWebView),
 * under the name the quotes layouts use.
 */
public class ProgressWebView extends com.tech.galvetec.ui.widiget.ProgressWebView {

    public ProgressWebView(Context context) {
        super(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
