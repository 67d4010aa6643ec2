/*
 * Base for fragments that inflate a layout, send POST requests and react to the results on the
 * handler's thread. postRequest posts a start message, then passes the call to OkHttpClientManger,
 * whose callbacks post success or failure messages tagged with the request code. FragmentHandler
 * routes each message to the onHttpStart, onHttpSuccess or onHttpFailure hook unless the fragment
 * is gone or destroyed. Subclasses supply the layout id and the initUtils, initView and
 * initListener steps, and visibility changes go to DotFragmentManager from both lifecycle and
 * pager hints.
 */
package com.talrinex.futures.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.network.http.OkHttpClientManger;
import com.talrinex.futures.network.http.Param;
import com.tendcloud.dot.DotFragmentManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFragment extends Fragment {

    /**
     * Message codes for FragmentHandler; the request tag travels separately in arg1.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;

    private View rootView;

    public Context parentContext;
    /**
     * True between onStart and onStop.
     */
    public boolean isResume = false;

    /**
     * One toast is reused, so a new message replaces the text on screen instead of queuing another
     * toast.
     */
    private Toast toast = null;

    /**
     * Set in onDestroy and cleared in onCreate, and FragmentHandler checks it before running each
     * hook.
     */
    private boolean destroyed = false;

    /**
     * The no-argument Handler constructor binds this to the looper of the thread that constructs
     * the fragment, and every hook runs on that thread.
     */
    protected FragmentHandler baseHandler = new FragmentHandler(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops results that are already queued when the fragment is destroyed. A response that
        // arrives after this point is dropped by the handler.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.parentContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        initUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(getContentViewResourceId(), container, false);

        // initView runs before initListener, so the listeners can use the views that initView
        // found.
        initView(rootView);
        initListener();

        isPrepared = true;

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();

        isResume = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported here only when the pager hint says visible, while setUserVisibleHint covers
        // changes that happen while resumed.
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            DotFragmentManager.onVisibilityChangedToUser(this, false, false);
        }
    }

    public void alertToast(String msg) {
        // A null or empty message shows nothing.
        if (!("").equals(msg) && msg != null) {
            if (toast == null) {
                toast = Toast.makeText(TalrinexFuturesInitializer.getContext(), msg, Toast.LENGTH_SHORT);
            } else {
                toast.setText(msg);
            }

            toast.show();
        }
    }

    public void alertToast(int resId) {
        // The string is resolved through parentContext, which onAttach sets. Any exception, such
        // as a null context before attach or an unknown id, is swallowed and no toast appears.
        try {
            if (toast == null) {
                toast = Toast.makeText(TalrinexFuturesInitializer.getContext(), parentContext.getResources().getString(resId), Toast.LENGTH_SHORT);
            } else {
                toast.setText(parentContext.getResources().getString(resId));
            }

            toast.show();
        } catch (Exception ignored) {

        }
    }

    protected final void postRequest(final int tag, String url, Param... params) {

        // Queued before the call is issued, so on the same queue onHttpStart runs before that
        // request's success or failure hook.
        Message message2 = baseHandler.obtainMessage();
        message2.what = MSG_CODE_START;
        message2.arg1 = tag;
        baseHandler.sendMessage(message2);

        OkHttpClientManger.getInstance(TalrinexFuturesInitializer.getContext()).postAsyn(tag, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                Message message = baseHandler.obtainMessage();
                message.what = MSG_CODE_FAILURE;
                message.arg1 = tag;
                baseHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status is checked, and only a successful result
                // carries it, as obj.
                String result = response.body().string();

                if (response.isSuccessful()) {

                    checkTokenOverTime(result);

                    Message message = baseHandler.obtainMessage();
                    message.what = MSG_CODE_SUCCESS;
                    message.obj = result;
                    message.arg1 = tag;
                    baseHandler.sendMessage(message);
                } else {
                    Message message = baseHandler.obtainMessage();
                    message.what = MSG_CODE_FAILURE;
                    message.arg1 = tag;
                    baseHandler.sendMessage(message);
                }
            }
        }, getClass().getSimpleName(), params);
    }

    private void checkTokenOverTime(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int status = jsonObject.getInt("status");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * No-op defaults: subclasses override the hooks they need and compare requestCode with the tag
     * they passed to postRequest.
     */
    protected void onHttpStart(int requestCode) {

    }

    protected void onHttpFailure(int requestCode) {

    }

    protected void onHttpSuccess(int requestCode, String response) {

    }

    protected abstract int getContentViewResourceId();

    /**
     * Runs in onCreate, before any view exists.
     */
    protected abstract void initUtils();

    protected abstract void initView(View rootView);

    protected abstract void initListener();

    /**
     * Holds the fragment weakly, so queued messages do not keep a finished fragment in memory.
     */
    protected static class FragmentHandler extends Handler {

        private WeakReference<BaseFragment> weakReference;

        public FragmentHandler(BaseFragment fragment) {
            super();
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so a message callback or a handleMessage override
            // still runs.
            super.dispatchMessage(msg);

            BaseFragment fragment = weakReference.get();
            // Stops here once the fragment has been collected or destroyed, so no hook touches a
            // torn-down view.
            if (fragment == null || fragment.destroyed) {
                return;
            }

            switch (msg.what) {

                case MSG_CODE_SUCCESS:
                    fragment.onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;

                case MSG_CODE_FAILURE:
                    fragment.onHttpFailure(msg.arg1);
                    break;

                case MSG_CODE_START:
                    fragment.onHttpStart(msg.arg1);
                    break;
            }
        }
    }

    /* *************************************************************************
     *
     * 集成CodeLess
     *
     * *************************************************************************
     */
    private boolean isPrepared;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DotFragmentManager.onViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reported only while resumed; before that, onResume reports the hint instead.
        if (isResumed()) {
            DotFragmentManager.onVisibilityChangedToUser(this, isVisibleToUser, true);
        }
    }
}
