/*
 * Base class for screens that post HTTP requests and handle the replies on the UI thread. onCreate
 * sets the subclass layout, which binds the ButterKnife fields, then calls initUtils, initView and
 * initListener in that order. postRequest sends an async OkHttp POST and turns its outcome into a
 * baseHandler message, which calls onHttpSuccess or onHttpFailure with the caller's tag. After
 * onDestroy the handler drops queued messages and ignores later ones.
 */
package com.galvetec.forex.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tech.galvetec.utils.OkHttpClientManger;
import com.galvetec.forex.network.http.Param;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * Name    :BaseActivity
 * Function:网络请求的基类---请求后是在UI线程里面的
 */

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Only FAILURE and SUCCESS reach a callback. START and STOP are handled as no-ops.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_FAILURE = 2;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;
    /**
     * One toast is reused, so a new message replaces the shown text instead of stacking a second
     * toast.
     */
    private Toast toast = null;

    /**
     * True between onStart and onStop.
     */
    public boolean isResume = false;

    protected abstract void initUtils();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract int getContentViewResourceId();

    /**
     * Created with the default looper of the constructing thread, which is the main thread for an
     * activity, so the HTTP callbacks run there.
     */
    protected final Handler baseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            // removeCallbacksAndMessages only clears messages already queued. A request that
            // finishes after onDestroy still sends one, and this flag drops it.
            if (destroyed) return;
            switch (msg.what) {
                case MSG_CODE_STOP:
                    break;
                case MSG_CODE_START:
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_SUCCESS:
                    // Only postRequest's success branch sends this code, and it always sets obj to
                    // the body string.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }

    };

    private boolean destroyed = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before the queue is cleared. Any message arriving later is then dropped
        // by dispatchMessage.
        destroyed = true;
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which runs ButterKnife.bind. That is why @Bind
        // fields are ready when initView runs.
        setContentView(getContentViewResourceId());
        initUtils();
        initView();
        initListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        isResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        isResume =true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }

    public void alertToast(String message) {
        // Null or empty text shows nothing. "".equals(null) is false, so null is caught by the
        // second test.
        if("".equals(message) || message == null){
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
        }
        toast.show();
    }

    /**
     * There is no empty check here. A string resource is always shown.
     */
    public void alertToast(int resId) {
        if (toast == null) {
            toast = Toast.makeText(this, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(getResources().getString(resId));
        }
        toast.show();
    }

    protected void onHttpFailure(int tag) {
    }

   protected void onHttpSuccess(int tag, String jsonResult) {
    }

    /**
     * tag is final so the callback can copy it into msg.arg1. Subclasses tell replies apart only
     * by this tag, so each kind of request needs its own.
     */
    protected final void postRequest(final int tag, String url, Param...params){
        OkHttpClientManger.getInstance(this).postAsyn(tag,url, new okhttp3.Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = baseHandler.obtainMessage();
                msg.what = MSG_CODE_FAILURE;
                msg.arg1 = tag;
                baseHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String jsonResult = response.body().string();
                // A non-2xx status is reported like a network failure. The body text is read but
                // not passed on.
                if(response.isSuccessful()){
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_SUCCESS;
                    msg.obj = jsonResult;
                    msg.arg1 = tag;
                    baseHandler.sendMessage(msg);
                }else {
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_FAILURE;
                    msg.arg1 = tag;
                    baseHandler.sendMessage(msg);
                }
            }
        },getClass().getSimpleName(),params);
    }
    //下面是基础的控制软键盘的打开和隐藏功能
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause must be called in pairs in every screen for its
        // session tracking.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void closeImg() {
        try {
            // Only a window whose soft input mode is unspecified is switched to hidden. An
            // explicit mode set elsewhere is left alone.
            if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            }
        } catch (Exception e) {

        }
    }

    protected void closeImg1() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view, getCurrentFocus returns null. The resulting exception is
            // swallowed, so nothing happens.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    protected void openImg() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    protected final void dismissAllDialog(Dialog...dialogs){
        for(int i=0;i<dialogs.length;i++){
            Dialog dialog = dialogs[i];
            // Only dialogs that are showing are dismissed. A null element would throw
            // NullPointerException.
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }
}
