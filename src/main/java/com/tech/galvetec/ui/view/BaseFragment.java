/*
 * Base for the app's fragments. onCreate calls initUtils, and onCreateView inflates the layout the
 * subclass names, binds its views with ButterKnife, then calls initView and initListener.
 * postRequest sends a request through OkHttpClientManger.postAsyn and turns each outcome into a
 * message on baseHandler, so a subclass gets onHttpStart, onHttpSuccess or onHttpFailure on the
 * handler's thread, tagged with its own request code. The destroyed flag, set in onDestroy, keeps
 * late replies away from those hooks. It also offers toast and dialog helpers and reports page
 * start and end to two analytics SDKs.
 */
package com.tech.galvetec.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.tech.galvetec.utils.OkHttpClientManger;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础Fragment
 */

public abstract class BaseFragment extends MPermissionFragment {
    /**
     * Message "what" codes, each mapped to one hook in dispatchMessage; arg1 always carries the
     * caller's request code, and obj carries the body string only for MSG_CODE_SUCCESS.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;
    private static Toast toast;
    public Context parentContext;

    protected HttpUtils httpUtils;

    private String simpleNameString = "";

    private boolean destroyed = false;

    /**
     * Built when the fragment is constructed; Handler's no-looper constructor binds it to the
     * constructing thread's looper, so the hooks run there and not on the OkHttp callback thread.
     */
    protected final FragmentHandler baseHandler = new FragmentHandler(this) {
        @Override
        public void dispatchMessage(Message msg) {
            // The base Handler dispatch runs first, then the switch routes the message to the
            // matching onHttp hook.
            super.dispatchMessage(msg);
            // A reply that comes after onDestroy reaches no onHttp callback.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // obj is the response body string that onResponse stored.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_START:
                    onHttpStart(msg.arg1);
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_STOP:
                    onHttpStop(msg.arg1);
                    break;
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses, which use it to build Intents, show progress and create adapters,
        // and for TCAgent page reporting.
        parentContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset here so the flag reflects the current lifecycle whenever onCreate runs.
        destroyed = false;
        simpleNameString = this.getClass().getSimpleName();
        // The fragment is attached by now, so getActivity() is non-null; initUtils runs after this
        // so subclasses can already use httpUtils.
        httpUtils = LUtils.getHttpUtils(getActivity().getApplicationContext());
        initUtils();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Drops messages already queued; replies whose messages are sent later are still stopped
        // by the destroyed check.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view itself.
        View view = inflater.inflate(getContentViewResourceId(), container,false);
        // Binding must come before initView, because subclasses read their bound fields there and
        // would get nulls otherwise.
        ButterKnife.bind(this, view);
        initView(view);
        initListener();
        return view;
    }

    /**
     * 全局弹框
     */
    public void alertToast(String string) {
        // Null or empty text shows nothing.
        if ("".equals(string) || null == string) {
            return;
        }

        if (getActivity() == null) {
            return;
        }
        try {
            // If ToastUtils throws, the platform Toast is shown instead with the application
            // context.
            ToastUtils.show(string);
        } catch (Exception e) {
            Toast.makeText(MyApplication.getContext(), string, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 全局弹框
     */
    public void alertToast(int resId) {
        if (getActivity() == null) {
            return;
        }
        try {
            ToastUtils.show(resId);
        } catch (Exception e) {
            Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取布局
     */
    abstract protected int getContentViewResourceId();

    /**
     * 初始化工具类
     */
    abstract protected void initUtils();

    /**
     * 初始化控件
     */
    abstract protected void initView(View view);

    /**
     * 初始化监听器
     */
    abstract protected void initListener();

    /**
     * 通用异步请求，分发方法
     *
     * @param requestCode 分发码
     * @param p           请求参数
     * @param url         请求链接
     */
    protected final void postRequest(final int requestCode, String url, final NameValuePair... p) {
        Message msg = baseHandler.obtainMessage();
        msg.what = MSG_CODE_START;
        msg.arg1 = requestCode;
        // START is queued before the request goes out, so onHttpStart is dispatched ahead of the
        // success or failure message.
        baseHandler.sendMessage(msg);

        OkHttpClientManger.getInstance(MyApplication.getContext()).postAsyn(requestCode, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = baseHandler.obtainMessage();
                msg.what = MSG_CODE_FAILURE;
                msg.arg1 = requestCode;
                baseHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, before the status check, since OkHttp's string() consumes
                // it.
                String s = response.body().string();
                if (response.isSuccessful()) {
                    // Runs on the callback thread, before the success message is posted.
                    checkTokenOverTime(s);
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_SUCCESS;
                    msg.obj = s;
                    msg.arg1 = requestCode;
                    baseHandler.sendMessage(msg);
                } else {
                    // A non-2xx reply becomes a failure and its body is dropped.
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_FAILURE;
                    msg.arg1 = requestCode;
                    baseHandler.sendMessage(msg);
                }
            }
        }, getClass().getSimpleName(), p);
    }

    /**
     * token过期后判断返回码，状态为99的时候，退出登录
     *
     * @param response 返回的结果
     */
    private void checkTokenOverTime(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // Example: a body of {"status":99} calls exitUserData; a body that is not JSON or has
            // no status throws JSONException, which is caught, and the success message is still
            // sent.
            if (99 == json.getInt("status")) {
                GalveTecTools.exitUserData();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭输入法
     */
    protected void closeImg() {
        try {
            // If no view has focus, getCurrentFocus() returns null and the exception is swallowed,
            // so the call does nothing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 异步请求开始时
     *
     * @param requestCode 分发码
     */
    protected void onHttpStart(int requestCode) {
    }

    /**
     * 异步请求成功后
     *
     * @param requestCode 分发码
     */
    protected void onHttpSuccess(int requestCode, String response) {
    }

    /**
     * 异步请求失败后
     *
     * @param requestCode 分发码
     */
    protected void onHttpFailure(int requestCode) {
    }

    /**
     * 异步请求结束后
     *
     * @param requestCode 分发码
     */
    protected void onHttpStop(int requestCode) {
    }


    protected final void dismissAllDialog(Dialog... dialog) {
        // Null entries and dialogs not showing are skipped.
        for (int i = 0; i < dialog.length; i++) {
            if (dialog[i] != null && dialog[i].isShowing()) {
                dialog[i].dismiss();
            }
        }
    }


    protected static class FragmentHandler extends Handler {
        private final WeakReference<Fragment> weakReference;

        public FragmentHandler(Fragment fragment) {
            weakReference = new WeakReference<Fragment>(fragment);
        }
    }

    @Override
    public void onResume() {
        // Page start here is paired with page end in onPause; MobclickAgent gets the full class
        // name, TCAgent the simple name.
        super.onResume();
        //umeng消息统计
        MobclickAgent.onPageStart("" + getClass().getName()); //统计页面
        TCAgent.onPageStart(parentContext, "" + getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        //umeng消息统计
        MobclickAgent.onPageEnd("" + getClass().getName());
        TCAgent.onPageEnd(parentContext, "" + getClass().getSimpleName());
    }

}
