package cn.com.solrinix.kaihu.fragment.recordvideo;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoDataBean;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoFragment;
import cn.com.solrinix.kaihu.fragment.previewvideo.PreviewVideoFragmentPresenter;
import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.kaihu.view.CameraView;
import cn.com.solrinix.sdk.kaihu.R;

import java.io.File;

/**
 * Presenter of the video recording. On resume it counts down three seconds, then records with the
 * camera the KhDataBean names while the texts to read are shown; the action button (or the
 * bean's maximum time) stops the recording and the preview screen takes over with the file and
 * the recorded time.
 */
public class RecordVideoFagmentPresenter<T extends IRecordVideoView> extends BaseFragmentPresenter<T> {
    private String TAG = RecordVideoFagmentPresenter.class.getSimpleName();
    private static final long COUNT_DOWN_MILLIS = 3000;
    private KhDataBean mKhDataBean;
    private DealH5Request mDealH5Request;
    private boolean isBackCamera;
    private int screenWidth;
    /**
     * 0 means no limit.
     */
    private long maxRecordTime;
    private String videoPath;
    private long startTime;
    private boolean isRecording;
    private CameraView mCameraView;
    private CountDownTimer mCountDownTimer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void init(Bundle savedInstanceState) {
        mKhDataBean = savedInstanceState.getParcelable("RECORDVIDEO");
        if (mKhDataBean != null) {
            mDealH5Request = mKhDataBean.getDealH5Request((Activity) mContext);
            isBackCamera = mKhDataBean.getIsBehindCameraDirection();
            setRecordTime((long) mKhDataBean.getMaxLongTime() * 1000);
        }
    }

    public KhDataBean getKhDataBean() {
        return mKhDataBean;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setRecordTime(long millis) {
        this.maxRecordTime = millis;
    }

    public void setBackCamera(boolean isBackCamera) {
        this.isBackCamera = isBackCamera;
    }

    @Override
    public void onCreateView() {
        SurfaceView surfaceView = mFragment.getSurfaceView();
        if (surfaceView != null) {
            surfaceView.getHolder().addCallback(mFragment);
        }
        mFragment.getNetActionBtView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopRecordAndPreview();
            }
        });
    }

    @Override
    public void onResume() {
        startCountDown();
    }

    @Override
    public void onPause() {
        cancelTimers();
        // A recording cut short by leaving the screen is dropped; the next resume starts again.
        stopRecorder();
    }

    private void startCountDown() {
        cancelTimers();
        mCountDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mFragment.onTick(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                startRecord();
            }
        };
        mCountDownTimer.start();
    }

    private void startRecord() {
        if (!startRecorder()) {
            return;
        }
        String[] texts = splitVideoText(mKhDataBean == null ? null : mKhDataBean.getVideoText());
        mFragment.Countfinish(texts[0], texts[1]);
        mFragment.setSecondeText("0s");
        mHandler.postDelayed(mRecordTick, 1000);
    }

    /**
     * Shows the seconds recorded each second and stops at the maximum time, if there is one.
     */
    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - startTime;
            mFragment.setSecondeText(elapsed / 1000 + "s");
            if (maxRecordTime > 0) {
                mFragment.setProgressLayoutParams((int) (screenWidth * Math.min(elapsed, maxRecordTime) / maxRecordTime));
                if (elapsed >= maxRecordTime) {
                    stopRecordAndPreview();
                    return;
                }
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * "请用普通话朗读|本人自愿开户" gives the instruction and the sentence to read; without a "|" the whole
     * text is the instruction.
     */
    static String[] splitVideoText(String videoText) {
        if (TextUtils.isEmpty(videoText)) {
            return new String[]{"", ""};
        }
        int index = videoText.indexOf('|');
        if (index < 0) {
            return new String[]{videoText, ""};
        }
        return new String[]{videoText.substring(0, index), videoText.substring(index + 1)};
    }

    private boolean startRecorder() {
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        // The camera the bean names records the clip.
        CameraView.isBackCamera = isBackCamera;
        mCameraView = new CameraView(mContext);
        mCameraView.startRecord(videoPath);
        startTime = System.currentTimeMillis();
        isRecording = true;
        return true;
    }

    /**
     * Returns the recorded time in milliseconds, 0 when nothing was recording.
     */
    private long stopRecorder() {
        long recordTime = isRecording ? System.currentTimeMillis() - startTime : 0;
        if (isRecording && !mCameraView.stopRecord()) {
            // Nothing was written; the preview then finds no usable file.
            AppLog.e(TAG, "stopRecorder: no clip at " + videoPath);
        }
        isRecording = false;
        mCameraView = null;
        return recordTime;
    }

    private void stopRecordAndPreview() {
        if (!isRecording) {
            return;
        }
        cancelTimers();
        long recordTime = stopRecorder();
        mKhDataBean.setPreviewVideoDataBean(new PreviewVideoDataBean(videoPath, recordTime));
        Bundle bundle = new Bundle();
        bundle.putParcelable("PREVIEWVIDEO", mKhDataBean);
        ChangeFragment(R.id.fl_camera, new BaseFragmentIntent(PreviewVideoFragment.class, PreviewVideoFragmentPresenter.class, bundle));
    }

    private void cancelTimers() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        mHandler.removeCallbacks(mRecordTick);
    }
}
