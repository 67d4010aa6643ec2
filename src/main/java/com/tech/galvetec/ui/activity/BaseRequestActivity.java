/*
 * Sends POST requests for a screen and hands their outcome to the onHttp hooks through a Handler
 * created with the activity. postRequest first posts a START message, then starts a call through
 * OkHttpClientManger and records the returned Call in pendingCalls. The callback removes the call
 * and posts SUCCESS with the body, or FAILURE, always with the caller's tag in arg1. baseHandler
 * routes each message to its hook unless the screen is destroyed. cancelRequest cancels every
 * recorded call, and a cancelled call reports nothing.
 */
package com.tech.galvetec.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.lidroid.xutils.HttpUtils;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.tech.galvetec.utils.OkHttpClientManger;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络请求相关操作。适用于上下文相关的网络请求
 */
@SuppressWarnings("all")
public abstract class BaseRequestActivity extends MPermissionsActivity {
    /**
     * Obtained from LUtils in onCreate with the application context.
     */
    protected HttpUtils httpUtils;
    /**
     * Requests of this screen that have not answered yet; cancelRequest drops them.
     */
    private final List<Call> pendingCalls = Collections.synchronizedList(new ArrayList<Call>());

    /**
     * Set once in onDestroy, after which no hook is called.
     */
    private boolean destroyed = false;

    /**
     * Message codes for what. arg1 always carries the request tag, and obj carries the body string
     * only for SUCCESS.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    /**
     * Keeps only a weak reference to the activity, and its handleMessage adds nothing to
     * Handler's.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<FragmentActivity> weakReference;

        public ActivityHandler(FragmentActivity activity) {
            weakReference = new WeakReference<FragmentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    protected final ActivityHandler baseHandler = new ActivityHandler(this) {
        @Override
        public void dispatchMessage(Message msg) {
            // The normal Handler dispatch runs first, then the message is routed by its what code.
            super.dispatchMessage(msg);
            // A callback can still post a message after onDestroy has cleared the queue, and this
            // flag drops it.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_CODE_STOP:
                    onHttpStop(msg.arg1);
                    break;
                case MSG_CODE_START:
                    onHttpStart(msg.arg1);
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_SUCCESS:
                    // For SUCCESS, obj holds the response body string that onResponse set.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //应该在onDestroy中移除handler的所有消息
        // A request still on its way goes on (a screen may send its changes as it stops); its
        // reply reaches no onHttp callback.
        destroyed = true;
        // Removes everything already queued, including START messages not yet handled.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取一个httpUtils对象
        httpUtils = LUtils.getHttpUtils(getApplicationContext());
    }

    /**
     * 网络请求成功回调
     */
    protected void onHttpSuccess(int requestCode, String result) {
    }

    /**
     * 网络请求失败回调
     */
    protected void onHttpFailure(int requestCode) {
    }

    /**
     * 网络请求开始回调
     */
    protected void onHttpStart(int requestCode) {
    }

    /**
     * 网络请求结束回调
     */
    protected void onHttpStop(int requestCode) {
    }

    /**
     * tag comes back as requestCode in every hook, so one screen can tell its requests apart.
     * onHttpStart is queued before the call is made.
     */
    protected final void postRequest(final int tag, String url, final NameValuePair... params) {
        Message msg = baseHandler.obtainMessage();
        msg.what = MSG_CODE_START;
        msg.arg1 = tag;
        baseHandler.sendMessage(msg);
        pendingCalls.add(OkHttpClientManger.getInstance(this).postAsyn(tag
                , url
                , new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The call is removed before anything else, so cancelRequest never touches
                        // a call that has already answered.
                        pendingCalls.remove(call);
                        // A request dropped by cancelRequest reports nothing.
                        if (call.isCanceled()) {
                            return;
                        }
                        Message msg = baseHandler.obtainMessage();
                        msg.what = MSG_CODE_FAILURE;
                        msg.arg1 = tag;
                        baseHandler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        pendingCalls.remove(call);
                        // The body is read in full even for a non-2xx status, but only a
                        // successful response passes it on.
                        String resString = response.body().string();
                        // isSuccessful means a status from 200 to 299. Any other status becomes a
                        // FAILURE with no body.
                        if (response.isSuccessful()) {
                            // The token check runs on the callback's thread before the success is
                            // posted, and success is posted whatever it finds.
                            checkTokenOverTime(resString);
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_SUCCESS;
                            msg.obj = resString;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        } else {
                            Message msg = baseHandler.obtainMessage();
                            msg.what = MSG_CODE_FAILURE;
                            msg.arg1 = tag;
                            baseHandler.sendMessage(msg);
                        }
                    }
                }, this.getClass().getSimpleName(), params));
    }

    /**
     * Cancels this screen's requests that have not answered yet; none of them reports back.
     */
    protected void cancelRequest() {
        // The list's own lock is held so that no callback can remove a call during the loop. Each
        // cancelled call then reports through onFailure, which drops it there.
        synchronized (pendingCalls) {
            for (Call call : pendingCalls) {
                call.cancel();
            }
            pendingCalls.clear();
        }
    }

    //检查token过期
    private void checkTokenOverTime(String result) {
        // Example: a body of {"status":99} calls exitUserData. A body that is not JSON or has no
        // "status" is logged and ignored.
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");
            if (status == 99) {//token已过期或用户在别处登录了
                GalveTecTools.exitUserData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查httpUtils，为null则申请
     */
    private void checkHttpUtils() {
        // Gets an HttpUtils again only when the field is still null.
        if (httpUtils == null) {
            httpUtils = LUtils.getHttpUtils(getApplicationContext());
        }
    }
}
