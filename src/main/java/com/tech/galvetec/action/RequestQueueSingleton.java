package com.tech.galvetec.action;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app. Screens tag their requests and cancel them by tag when they stop.
 */
public class RequestQueueSingleton {

    private static RequestQueueSingleton s_instance;
    private final RequestQueue mRequestQueue;

    private RequestQueueSingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized RequestQueueSingleton getInstance(Context context) {
        if (s_instance == null) {
            s_instance = new RequestQueueSingleton(context);
        }
        return s_instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }

    public void cancleAllReq(Object tag) {
        mRequestQueue.cancelAll(tag);
    }
}
