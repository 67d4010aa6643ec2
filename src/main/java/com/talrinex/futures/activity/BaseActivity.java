/*
 * Base for the app's activities: onCreate sets the layout from getContentViewResourceId, then runs
 * initUtils, initView and initListener in that order. The create, start, resume, pause, stop and
 * destroy callbacks are also reported to DotActivityLifeCycleManager. postRequest sends a POST
 * through OkHttpClientManger and turns its start, failure and success into messages on
 * baseHandler. The handler then calls the onHttpStart, onHttpFailure and onHttpSuccess hooks on
 * the main thread with the caller's tag. Once onDestroy sets destroyed and clears the queue, late
 * replies are dropped. It also offers a shared toast and a switch for the status-bar icon colour.
 */
package com.talrinex.futures.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.talrinex.futures.TalrinexFuturesInitializer;
import com.talrinex.futures.common.StatusBarUtil;
import com.talrinex.futures.network.http.OkHttpClientManger;
import com.talrinex.futures.network.http.Param;
import com.tendcloud.dot.DotActivityLifeCycleManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends FragmentActivity{

    /**
     * Message codes for the three request stages; ActivityHandler switches on them, so each must
     * stay distinct.
     */
    private static final int MSG_CODE_SUCCESS = 0x0001;
    private static final int MSG_CODE_FAILURE = 0x0002;
    private static final int MSG_CODE_START = 0x0003;

    /**
     * One Toast reused by both alertToast overloads, so a new message replaces the text on screen
     * instead of queuing another toast.
     */
    private Toast toast = null;

    /**
     * Set in onDestroy; ActivityHandler checks it to drop replies that arrive after the activity
     * is gone.
     */
    private boolean destroyed = false;

    /**
     * True from onStart until onStop, so it follows visibility rather than onResume and onPause.
     */
    public boolean isResume = false;

    /**
     * Built during construction on the main thread, so its messages are handled there; postRequest
     * posts to it from OkHttp's callback thread.
     */
    protected ActivityHandler baseHandler = new ActivityHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DotActivityLifeCycleManager.getInstance().dispatchActivityDestroyed(this);
        destroyed = true;
        // Clearing the queue removes replies already posted; the destroyed flag covers any that
        // requests still in flight post afterwards.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DotActivityLifeCycleManager.getInstance().dispatchActivityCreated(this, savedInstanceState);
        // The layout must be set before the init hooks so that initView can find its views.
        setContentView(getContentViewResourceId());

        // Every activity except one whose class is simply named ContractDetailActivity gets the
        // immersive status bar; the test is by simple name, so renaming that class changes the
        // result.
        if (!"ContractDetailActivity".equals(this.getClass().getSimpleName())) {
            StatusBarUtil.setImmersiveStatusBar(this, true);
        }

        // Order matters: subclasses read intent extras or other data here that initView then
        // shows, and initListener attaches to views found in initView.
        initUtils();

        initView();

        initListener();
    }

    protected abstract int getContentViewResourceId();

    protected abstract void initUtils();

    protected abstract void initView();

    protected abstract void initListener();


    /**
     * http请求开始
     * 主线程
     * @param tag
     */
    protected void onHttpStart(int tag){

    }

    /**
     * http请求失败
     * 主线程
     * @param tag
     */
    protected void onHttpFailure(int tag){

    }

    /**
     * http请求成功
     * 主线程
     * @param tag
     */
    protected void onHttpSuccess(int tag, String result){

    }

    @Override
    public void onStop() {
        super.onStop();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStopped(this);
        isResume = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        DotActivityLifeCycleManager.getInstance().dispatchActivityStarted(this);
        isResume = true;
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    public void alertToast(String str){
        // Null and empty strings show nothing; the null test comes second, but "".equals(null) is
        // false, so null still reaches it and is skipped.
        if (!"".equals(str) && str != null) {
            if (toast == null) {
                toast = Toast.makeText(TalrinexFuturesInitializer.getContext(), str, Toast.LENGTH_SHORT);
            }else{
                toast.setText(str);
            }
            toast.show();
        }
    }

    /**
     * Unlike the string overload, this one makes no check; the resource text is always shown.
     */
    public void alertToast(int resourceId){
        if (toast == null) {
            toast = Toast.makeText(TalrinexFuturesInitializer.getContext(), getResources().getString(resourceId), Toast.LENGTH_SHORT);
        }else{
            toast.setText(getResources().getString(resourceId));
        }
        toast.show();
    }

    /**
     * Holds the activity weakly so that pending messages do not keep a finished activity alive.
     */
    protected static class ActivityHandler extends Handler{
        private WeakReference<BaseActivity> weakReference;
        public ActivityHandler(BaseActivity baseActivity){
            weakReference = new WeakReference<BaseActivity>(baseActivity);
        }
        @Override
        public void dispatchMessage(Message msg) {
            // The superclass dispatch (posted callback or handleMessage) runs first; the hooks
            // below are called only for a live activity that is not destroyed.
            super.dispatchMessage(msg);
            BaseActivity baseActivity = weakReference.get();
            if (baseActivity == null || baseActivity.destroyed) return;

            switch (msg.what){
                case MSG_CODE_SUCCESS:
                    // obj is the response body string set in postRequest.
                    baseActivity.onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_FAILURE:
                    baseActivity.onHttpFailure(msg.arg1);
                    break;
                case MSG_CODE_START:
                    baseActivity.onHttpStart(msg.arg1);
                    break;
            }
        }
    }

    /**
     * The start message is queued before the request is sent, so onHttpStart comes before the
     * success or failure hook for the same tag. The class simple name goes to the client manager
     * along with the tag.
     */
    protected final void postRequest(final int tag, String url, Param... params) {
        Message starMsg = baseHandler.obtainMessage();
        starMsg.what = MSG_CODE_START;
        starMsg.arg1 = tag;
        baseHandler.sendMessage(starMsg);

        OkHttpClientManger.getInstance(this).postAsyn(tag, url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = baseHandler.obtainMessage();
                msg.what = MSG_CODE_FAILURE;
                msg.arg1 = tag;
                baseHandler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check; a non-2xx reply is reported as a
                // failure and its body is discarded.
                String result = response.body().string();
                if (response.isSuccessful()) {
                    // Runs on the worker thread before the success message is posted.
                    checkTokenOverTime(result);
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_SUCCESS;
                    msg.obj = result;
                    msg.arg1 = tag;
                    baseHandler.sendMessage(msg);
                } else {
                    Message msg = baseHandler.obtainMessage();
                    msg.what = MSG_CODE_FAILURE;
                    msg.arg1 = tag;
                    baseHandler.sendMessage(msg);
                }
            }
        }, getClass().getSimpleName(), params);
    }


    @Override
    protected void onResume() {
        super.onResume();
        DotActivityLifeCycleManager.getInstance().dispatchActivityResumed(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        DotActivityLifeCycleManager.getInstance().dispatchActivityPaused(this);
    }

    private void checkTokenOverTime(String msg) {
        // Parses the body as a JSON object and reads its status field; a body that is not such an
        // object is logged and ignored, so the success message is still sent.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int status = jsonObject.getInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 改变状态栏字色
     * @param isClean true 深色字体，false 浅色（白色）字体
     */
    public void changStatusIconCollor(boolean isClean){
        // Below Android M this does nothing. With isClean true the light-status-bar flag is set,
        // giving dark icons; false clears only that flag and keeps the other visibility bits.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = this.getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (isClean) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
