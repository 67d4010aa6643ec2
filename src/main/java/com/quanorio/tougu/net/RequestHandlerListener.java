package com.quanorio.tougu.net;

import android.content.Context;
import android.util.Log;

/**
 * The listener a caller hands to a request; every callback does nothing by default, so a caller
 * overrides only those it needs. A failure is logged.
 */
public class RequestHandlerListener<T> implements RequestListener<T> {

    private static final String TAG = "RequestHandler";

    protected Context context;

    public RequestHandlerListener(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onStart(Request<?> request) {
    }

    @Override
    public void onEnd(Request<?> request) {
    }

    @Override
    public void onSuccess(String url, T data) {
    }

    @Override
    public void onProgress(String url, int current, int total) {
    }

    @Override
    public void onFailure(String url, int code, String errorMsg, Object extend) {
        Log.w(TAG, "request failed " + code + " " + errorMsg + " " + url);
    }
}
