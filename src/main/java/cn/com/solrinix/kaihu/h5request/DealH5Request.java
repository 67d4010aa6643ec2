/*
 * Receives capture results and turns them into JavaScript calls for the page. On success it asks
 * the KhDataBean for a picture or video bean, stores its Base64 data and file size, formats the
 * callback script and posts it to the main thread through the shared static IInvokeJs. Failures
 * show a Toast instead. setLoadUrl must run before any result arrives, since every instance reads
 * the same static field.
 */
package cn.com.solrinix.kaihu.h5request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.com.solrinix.kaihu.camera.IMultimediaFinsh;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.kaihu.utils.JavascriptUtils;

public class DealH5Request implements IMultimediaFinsh {
    private String TAG = DealH5Request.class.getSimpleName();
    protected Activity mActivity;
    protected KhDataBean mKhDataBean;
    final Handler mhandler = new Handler(Looper.getMainLooper());
    /**
     * Static, so one setLoadUrl call serves all instances, and the last value set wins.
     */
    protected static IInvokeJs mLoadUrl;
    private String mMultimediaBase64;
    private long mMultimediaSize;

    public DealH5Request(KhDataBean khDataBean, Activity activity) {
        mKhDataBean = khDataBean;
        this.mActivity = activity;
    }

    public static void setLoadUrl(IInvokeJs loadUrl) {
        mLoadUrl = loadUrl;
    }

    /**
     * Posts to the main looper so loadUrl runs on the UI thread, whatever thread the callback came
     * from.
     */
    protected void sendMessage(final String url) {
        mhandler.post(new Runnable() {
            @Override
            public void run() {
                mLoadUrl.loadUrl(url);
            }
        });
    }

    @Override
    public void onMultimediaFinsh(String path, boolean isSucess) {

        if (!TextUtils.isEmpty(path) && isSucess) {
            takeMultimediaSucess(path);
        } else if ((TextUtils.isEmpty(path)) && !isSucess) {
            takeMultimediaFail();
        } else if (TextUtils.isEmpty(path)) {

        }

        // Runs on every path, so the capture activity closes whether or not a script was sent.
        mActivity.finish();

    }

    @Override
    public void onVoidFinsh(String msg, boolean isSuccuss) {
        if (isSuccuss) {
            String formatJscipt = JavascriptUtils.getFormatJscipt(mKhDataBean.getCallback(), msg);
            sendMessage(formatJscipt);
        } else {
            takeVidoFail(msg);
        }

    }

    @Override
    public void onFinish(String msg, String videoOutPutPath) {
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(videoOutPutPath)) {
            takeMultimediaFail();
        } else {
            sendSuccuss(msg, videoOutPutPath);
        }
    }

    private void takeMultimediaSucess(String path) {
        initJsData(path);
        invokeJs();
    }

    private void initJsData(String path) {
        BaseMultimediaBean multimediaBean = mKhDataBean.multimediaBeanFactoryCreate(path);
        // Both values are kept in fields because invokeJs and invokeJsNew read them after this
        // returns. The size is the length of the file at path, not of the encoded data.
        mMultimediaBase64 = multimediaBean.getmMultimediaBase64();
        mMultimediaSize = multimediaBean.getmMultimediaSize();
    }

    private void invokeJs() {
        if (mLoadUrl != null && mKhDataBean != null) {
            // The script gets the callback name, "1", the size as text, then the Base64 data.
            String formatJscipt = JavascriptUtils.getFormatJscipt(mKhDataBean.getCallback(), "1", String.valueOf(mMultimediaSize), mMultimediaBase64);
            sendMessage(formatJscipt);

        }
    }


    private void takeMultimediaFail() {
        Toast.makeText(mActivity, "请检查是否有开启拍照权限", Toast.LENGTH_LONG).show();
    }

    private void takeVidoFail(String msg) {
        Toast.makeText(mActivity, "视频问题:" + msg, Toast.LENGTH_LONG).show();
    }

    private void sendSuccuss(String msg, String videoOutPutPath) {
        initJsData(videoOutPutPath);
        invokeJsNew(msg);
    }

    private void invokeJsNew(String msg) {
        if (mLoadUrl != null) {
            String formatJsciptNew = JavascriptUtils.getFormatJsciptNew(mKhDataBean.getCallback(), "1", String.valueOf(mMultimediaSize), mMultimediaBase64, msg);
            AppLog.i(TAG, "formatJscipt==" + formatJsciptNew);
            sendMessage(formatJsciptNew);
        }
    }
}
