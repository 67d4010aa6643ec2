/*
 * Presenter for the preview screen. On init it reads a KhDataBean from the bundle, takes the video
 * path and record time from its PreviewVideoDataBean, and registers a DealH5Request as the
 * completion callback. Each resume checks the file and the duration, then either starts the
 * preview or returns to the recording screen. Confirm reports the path to the callback as
 * accepted.
 */
package cn.com.solrinix.kaihu.fragment.previewvideo;

import android.app.Activity;
import android.os.Bundle;

import cn.com.solrinix.kaihu.camera.IMultimediaFinsh;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentIntent;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.fragment.recordvideo.RecordVideoFragmentIntent;
import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.log.AppLog;
import cn.com.solrinix.sdk.kaihu.R;

import java.io.File;

public class PreviewVideoFragmentPresenter<T extends IPreviewVideo> extends BaseFragmentPresenter<T> {
    private String videoAbsolutePath = null;
    private long recordTime = 0;
    /**
     * Compared with recordTime in setVideoView, where a recording passes only if it is strictly
     * longer than this value.
     */
    private long minRecordTime = 3000;//影像最低录制时间
    private KhDataBean mKhDataBean;

    private PreviewVideoDataBean mPreviewVideoDataBean;
    private IMultimediaFinsh onMultimediaFinsh;
    private DealH5Request mDealH5Request;

    /**
     * Worked cases: an existing file with recordTime 4000 plays the preview, and an existing file
     * with 2500 shows a too-short toast and goes back to recording. A missing file, recordTime 0,
     * or exactly 3000 goes back without a toast.
     */
    private void setVideoView() {
        File f = new File(videoAbsolutePath);
        //检测文件是否存在，检测是否大于3s
        if (f.exists() && recordTime > minRecordTime) {
            mFragment.startVideoView(videoAbsolutePath);
        } else {
            //如果存在，并且时间比较短,不满足条件
            if (f.exists() && recordTime < minRecordTime && recordTime != 0) {
                mFragment.showToasst("录制时间过短");
                onPreviewVideoFinish(videoAbsolutePath, false);
            } else {
                onPreviewVideoFinish(videoAbsolutePath, false);
            }
        }
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
        AppLog.i("ogj", "recordTime==" + this.recordTime);

    }

    public void setVideoAbsolutePath(String videoAbsolutePath) {
        this.videoAbsolutePath = videoAbsolutePath;
    }

    public void onConfirmClick() {
        mFragment.videoViewPause();
        onPreviewVideoFinish(videoAbsolutePath, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setVideoView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters, because each step reads the field set by the step before it, and the
        // bundle must hold a KhDataBean under "PREVIEWVIDEO".
        initKhDataBean(savedInstanceState);
        initPreviewVideoDataBean();
        initVideoPathAndRecordTime();
        initDealH5Request();
    }

    private void initDealH5Request() {
        if (mKhDataBean != null) {
            // mContext is cast to Activity, so the presenter must be initialised with an Activity
            // context.
            mDealH5Request = mKhDataBean.getDealH5Request((Activity) mContext);
            setOnMultimediaFinsh(mDealH5Request);
        }
    }

    private void initVideoPathAndRecordTime() {
        this.setVideoAbsolutePath(mPreviewVideoDataBean.getVideoPath());
        this.setRecordTime(mPreviewVideoDataBean.getRecordTime());
    }

    private void initKhDataBean(Bundle savedInstanceState) {
        mKhDataBean = savedInstanceState.getParcelable("PREVIEWVIDEO");
    }

    private void initPreviewVideoDataBean() {
        mPreviewVideoDataBean = mKhDataBean.getPreviewVideoDataBean();
    }

    private void setOnMultimediaFinsh(IMultimediaFinsh onMultimediaFinsh) {
        this.onMultimediaFinsh = onMultimediaFinsh;
    }

    private void onPreviewVideoFinish(String videoAbsolutePath, boolean isOK) {
        // Success is reported only when isOK is true and a callback is set. Any other call,
        // including a confirm with no callback, returns to recording.
        if (isOK && this.onMultimediaFinsh != null) {
            this.videoAbsolutePath = videoAbsolutePath;
            this.onMultimediaFinsh.onMultimediaFinsh(videoAbsolutePath, isOK);
        } else {
            //回到录制界面
            if (mKhDataBean == null) {
                // Without the data bean there is nothing to hand back to the recording screen, so
                // nothing happens.
                return;
            }
            BaseFragmentIntent baseFragmentIntent = initRecordVideoFragmentIntent();
            ChangeFragment(R.id.fl_camera, baseFragmentIntent);
        }
    }

    public BaseFragmentIntent initRecordVideoFragmentIntent() {
        Bundle mBundle = new Bundle();
        // The same KhDataBean is passed back under "RECORDVIDEO", so the recording screen receives
        // the data it started with.
        mBundle.putParcelable("RECORDVIDEO", mKhDataBean);
        return new RecordVideoFragmentIntent(mBundle);
    }
}
