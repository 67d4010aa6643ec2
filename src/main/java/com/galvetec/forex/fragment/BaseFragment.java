/*
 * Provides a base fragment that drives subclass setup through lifecycle hooks and hands
 * asynchronous HTTP POST results back to the handler's thread. onCreate calls initUtils;
 * onCreateView then inflates the layout from getContentViewResourceId, binds annotated views with
 * ButterKnife, and calls initView and initListener in that order. postRequest tags each call with
 * an int, and the OkHttp callback posts a message to baseHandler, which calls onHttpSuccess or
 * onHttpFailure with that tag. After onDestroy, queued messages are dropped and later ones are
 * ignored, so the subclass hooks are not called on a destroyed fragment.
 */
package com.galvetec.forex.fragment;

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

import com.tech.galvetec.utils.OkHttpClientManger;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 基类Fragment，子类只需要实现父类需要实现的方法即可
 */
public abstract class BaseFragment extends Fragment {


    /**
     * Despite the name, this is set true in onStart and false in onStop, so it tracks the started
     * state.
     */
    public boolean isResume = false;
    private static final int MSG_CODE_FAILURE = 2;
    /**
     * Values for msg.what; dispatchMessage acts only on SUCCESS and FAILURE and lets every other
     * code fall to default.
     */
    private static final int MSG_CODE_SUCCESS = 1;
    private static final int MSG_CODE_START = 3;
    private static final int MSG_CODE_STOP = 4;

    public Context parentContext;
    /**
     * Created without a Looper, so it is bound to the thread that constructs the fragment; results
     * from the OkHttp callback thread are delivered there.
     */
    protected final Handler baseHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, so any posted Runnable or handleMessage override
            // still runs before the destroyed check.
            super.dispatchMessage(msg);
            if (destroyed) return;
            switch (msg.what) {
                case MSG_CODE_SUCCESS:
                    // arg1 carries the request tag and obj the response body string set in
                    // postRequest.
                    onHttpSuccess(msg.arg1, msg.obj.toString());
                    break;
                case MSG_CODE_FAILURE:
                    onHttpFailure(msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Checked in dispatchMessage and reset in onCreate, so results are delivered again if this
     * instance goes through onCreate after an earlier onDestroy.
     */
    private boolean destroyed = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // A null token matches every queued message and callback of this handler.
        baseHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        parentContext = context;
    }

    /**
     * return content layout resource id, e.g. R.layout.[name]
     *
     * @return content layout resouce id
     */
    protected abstract int getContentViewResourceId();

    /**
     * init the utils that are useful to the content, e.g. dataflow, cpmmon utils
     */
    protected abstract void initUtils();

    /**
     * initize the components of the fragment
     *
     * @param viewContent the root view
     */
    protected abstract void initView(View viewContent);

    /**
     * init the listener that are used in the content, e.g, OnClickListener, OnTouchListener
     */
    protected abstract void initListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Runs before onCreateView, so subclasses can read arguments here and use them in
        // initView.
        initUtils();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(getContentViewResourceId(),
                container, false);
        // Binding comes before initView so @Bind fields are already set when initView runs.
        ButterKnife.bind(this, rootView);
        initView(rootView);
        initListener();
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

    public void alertToast(String str) {
        // Null text, empty text or a detached fragment shows nothing; the application context is
        // used for the toast itself.
        if (str != null && !("").equals(str) && getActivity() != null) {
            Toast.makeText(MyApplication.getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    public void alertToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    protected void onHttpSuccess(int tag, String jsonResult) {
    }

    protected void onHttpFailure(int tag) {
    }

    /**
     * Each response or failure reaches onHttpSuccess or onHttpFailure with the same tag, which
     * subclasses use to tell their requests apart.
     */
    protected final void postRequest(final int tag, String url, Param... params) {
        OkHttpClientManger.getInstance(MyApplication.mContext).postAsyn(tag,
                url, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network-level failures are reported with the tag only and no body.
                        Message _msg = baseHandler.obtainMessage();
                        _msg.what = MSG_CODE_FAILURE;
                        _msg.arg1 = tag;
                        baseHandler.sendMessage(_msg);
                    }


                    @Override
                    public void onResponse(Call call, Response resp) throws IOException {
                        // The body is read before the status check; string() consumes it, so it
                        // can be read only once.
                        String jsonResult = resp.body().string();
                        // isSuccessful covers codes 200 to 299; any other code is reported as a
                        // failure and the body is discarded.
                        if (resp.isSuccessful()) {
                            Message _msg = baseHandler.obtainMessage();
                            _msg.what = MSG_CODE_SUCCESS;
                            _msg.obj = jsonResult;
                            _msg.arg1 = tag;
                            baseHandler.sendMessage(_msg);
                        } else {
                            Message _msg = baseHandler.obtainMessage();
                            _msg.what = MSG_CODE_FAILURE;
                            _msg.arg1 = tag;
                            baseHandler.sendMessage(_msg);
                        }


                    }
                }, getClass().getSimpleName(), params);
    }

    /**
     * Hides the soft keyboard for the focused view; if there is no activity or no focused view,
     * the exception is swallowed and nothing happens.
     */
    protected void closeImg() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    protected final void dismissAllDialog(Dialog... dialogs) {
        // Elements must be non-null; each dialog that is showing is dismissed, and the others are
        // left alone.
        for (int i = 0; i < dialogs.length; i++) {
            Dialog d = dialogs[i];
            if (d.isShowing()) {
                d.dismiss();
            }
        }
    }

}
