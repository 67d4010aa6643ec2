/*
 * Holds one lazily created OkHttp client with 30-second connect, read and write timeouts, and
 * sends form posts through it. getInstance creates it; postAsyn builds each request with
 * buildPostRequest and queues it. The body gets the caller's non-null fields, then dev_id and
 * page_id, then a key computed from those same pairs, then the app version and the token. The
 * request id becomes the request's tag.
 */
package com.tech.galvetec.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tech.galvetec.MyApplication;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's OkHttp client (one per process). Each post carries the caller's fields plus dev_id and
 * page_id, the key signing those, the app version and the session token.
 */
public class OkHttpClientManger {

    private static OkHttpClientManger mOkHttpClientManger;
    private final Context context;
    private final OkHttpClient mOkHttpClient;

    private OkHttpClientManger(Context context) {
        this.context = context;
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized OkHttpClientManger getInstance(Context context) {
        if (mOkHttpClientManger == null) {
            // Keeps the application context, not the caller's, because the instance lives for the
            // whole process; later calls ignore their argument.
            mOkHttpClientManger = new OkHttpClientManger(context.getApplicationContext());
        }
        return mOkHttpClientManger;
    }

    /** Posts asynchronously; the callback runs on OkHttp's thread. The Call can cancel it. */
    public Call postAsyn(int requestId, String url, Callback callback, String pageId, NameValuePair... params) {
        Call call = mOkHttpClient.newCall(buildPostRequest(requestId, url, params, pageId));
        call.enqueue(callback);
        return call;
    }

    private Request buildPostRequest(int requestId, String url, NameValuePair[] params, String pageId) {
        if (params == null) {
            // A null varargs array, as from passing (NameValuePair[]) null, is treated as no
            // fields.
            params = new NameValuePair[0];
        }
        FormBody.Builder body = new FormBody.Builder();
        List<NameValuePair> signed = new ArrayList<NameValuePair>();
        for (NameValuePair param : params) {
            if (param == null) {
                continue;
            }
            // Null or empty values are sent as the empty string and names are trimmed in the body,
            // but signed keeps the original pair, so the key is computed from the unmodified name
            // and value.
            String value = TextUtils.isEmpty(param.getValue()) ? "" : param.getValue();
            body.add(param.getName().trim(), value);
            signed.add(param);
        }
        // Concatenating with "" turns a null device message or page id into the text "null" rather
        // than failing.
        String devId = "" + DeviceStatus.getInstance(context).getDevMessage();
        signed.add(new BasicNameValuePair("dev_id", devId));
        signed.add(new BasicNameValuePair("page_id", "" + pageId));
        body.add("dev_id", devId);
        body.add("page_id", "" + pageId);
        // The key covers only the caller's pairs, dev_id and page_id; version and token, added
        // after it, are not part of it.
        body.add("key", LUtils.getMd5KeyString(signed));
        body.add("version", LUtils.getVersionName(context));
        body.add("token", TextUtils.isEmpty(MyApplication.token) ? "" : MyApplication.token);
        return new Request.Builder().url(url).tag(requestId).post(body.build()).build();
    }
}
