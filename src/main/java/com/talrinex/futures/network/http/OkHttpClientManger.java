/*
 * Wraps one shared OkHttpClient, with 30-second connect, read and write timeouts, behind a lazily
 * created singleton. Its async methods post form or multipart requests and pass the outcome to the
 * caller's callback. Form posts gain device id, page id, a signature over the params, the app
 * version and the user token. Each request is tagged with its requestId, so cancleCall can later
 * find running calls by that id.
 */
package com.talrinex.futures.network.http;

import android.content.Context;
import android.text.TextUtils;

import com.talrinex.futures.common.DeviceStatus;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.model.FuturesUserInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * OkHttpClient的网络请求访问封装类。单例对象。
 */
public class OkHttpClientManger {

    /**
     * Holds the application context from getInstance. It is used to read the device id and the app
     * version when building requests.
     */
    private Context context;
    private static OkHttpClientManger mOkHttpClientManger;
    /**
     * Created in the constructor. If getApplicationContext returns null, the constructor returns
     * early and this client stays null.
     */
    private static OkHttpClient mOkHttpClient;

    private OkHttpClientManger(Context context) {
        if (context == null) {
            return;
        }

        this.context = context;
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Only the first caller's context is used; later arguments are ignored. A null context throws
     * NullPointerException on the first call.
     */
    public static OkHttpClientManger getInstance(Context context) {
        if (mOkHttpClientManger == null) {
            synchronized (OkHttpClientManger.class) {
                if (mOkHttpClientManger == null) {
                    mOkHttpClientManger = new OkHttpClientManger(context.getApplicationContext());
                }
            }
        }
        return mOkHttpClientManger;
    }

    /**
     * 异步的post请求
     */
    public Call postAsyn(int requestId, final String url, final Callback callback, final String pageId,
                         Param... params) {
        Request request = buildPostRequest(requestId, url, params, pageId);
        Call call = mOkHttpClient.newCall(request);
        // The wrapper only forwards results. OkHttp runs these callbacks on its dispatcher
        // threads, not on the Android main thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
        // The returned Call lets the caller cancel this one request directly.
        return call;
    }

    /**
     * 文件多的post请求
     */
    public Call specialFilePostAsyn(int requestId, final String url, final Callback callback, final String pageId,
                                    File[] files, Param... params) {
        Request request = specialFileBuildPostRequest(requestId, url, files, params, pageId);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
        return call;
    }


    public Call postAsyn(int requestId, final String url, final Callback callback, final String pageId) {
        Request request = buildPostRequest(requestId, url, new Param[0], pageId);
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        });
        return call;
    }


    /**
     * 将请求内容封装
     */
    private Request buildPostRequest(int requestId, String url, Param[] params, String pageId) {
        // A null varargs array becomes an empty one, so the loop below is safe.
        params = validateParam(params);
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i++) {
            // The key is trimmed in the body, but the signature below is built from the untrimmed
            // Param objects.
            String key = params[i].getKey().trim();
            String value = "";
            // Null or empty values are sent as an empty string.
            if (!TextUtils.isEmpty(params[i].getValue()))
                value = params[i].getValue();
            body.add(key, value);
        }


        FuturesUserInfo userInfo = FuturesUserInfo.getInstance();
        // The list is copied because Arrays.asList is fixed-size, and adding to it directly would
        // throw UnsupportedOperationException.
        List<Param> paramsList = new ArrayList<>(Arrays.asList(params));
        paramsList.add(new Param("dev_id", "" + DeviceStatus.getInstance(context).getDevMessage()));
        // Concatenating with "" turns a null pageId into the text "null", in both the signature
        // and the body.
        paramsList.add(new Param("page_id", "" + pageId));
        body.add("dev_id", "" + DeviceStatus.getInstance(context).getDevMessage());
        body.add("page_id", "" + pageId);
        // The signature covers the caller's params plus dev_id and page_id, not version or token.
        // Any param added to the body that must be signed has to be added to paramsList too.
        body.add("key", Utils.getMd5KeyString(paramsList));
        body.add("version", Utils.getVersionName(context));
        body.add("token", userInfo.getToken());

        FormBody formBody = body.build();

        // The int requestId is boxed to an Integer tag; cancleCall matches it with equals.
        return new Request.Builder().url(url).post(formBody).tag(requestId).build();

    }

    /**
     * 将请求内容封装（多图的POST请求）
     */
    private Request specialFileBuildPostRequest(int requestId, String url, File[] files, Param[] params, String pageId) {
        // A null files array is allowed; the file loop's own check skips it.
        params = validateParam(params);

        // Multipart form with one text part per param and one part per file (file0, file1, ...).
        // Unlike buildPostRequest, no dev_id, page_id, key, version or token are added.
        MultipartBody.Builder multipartbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < params.length; i++) {
            multipartbody.addFormDataPart(params[i].getKey(), TextUtils.isEmpty(params[i].getValue()) ? "" : params[i].getValue());
        }
        for (int i = 0; files != null && i < files.length; i++) {
            // RequestBody.create with a File streams the file when the request is written, so the
            // file must still exist when the call runs.
            multipartbody.addFormDataPart("file" + i, files[i].getName(), RequestBody.create(MediaType.parse("application/octet-stream"), files[i]));
        }
        MultipartBody body = multipartbody.build();
        return new Request.Builder().url(url).post(body).tag(requestId).build();

    }

    /**
     * Cancels running calls whose request tag equals any given object; a request is tagged with
     * its requestId. Queued calls are not checked. A null element throws.
     */
    public void cancleCall(Object... obj) {
        // Locking the dispatcher keeps the set of running calls from changing while it is scanned.
        Dispatcher dispatcher = mOkHttpClient.dispatcher();
        synchronized (dispatcher) {
            //正在运行的任务
            for (int i = 0; i < obj.length; i++) {
                for (Call call : dispatcher.runningCalls()) {
                    // Pass Integer values: cancleCall(5) autoboxes to Integer 5 and matches a
                    // request built with requestId 5, while a Long 5 would not.
                    if (obj[i].equals(call.request().tag())) {
                        call.cancel();
                    }
                }
            }
        }
    }

    public void cancleCallAll() {
        // Dispatcher.cancelAll cancels both queued and running calls, unlike cancleCall.
        mOkHttpClient.dispatcher().cancelAll();
    }

    private Param[] validateParam(Param[] params) {
        if (params == null)
            return new Param[0];
        else return params;
    }
}
