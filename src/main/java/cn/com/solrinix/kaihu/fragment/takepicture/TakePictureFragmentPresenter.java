/*
 * Holds the state of one photo capture and mediates between the fragment, the camera view and the
 * finish callback. init reads a KhDataBean from the bundle, takes the callback from it and copies
 * the camera side and tips text out of it, so init must run before the getters. takePicture builds
 * a timestamped path and asks the fragment to shoot; the camera view reports back through
 * dispalyPicture, and takeUploadClick or toBack tell the callback the outcome. isTakePicture
 * records whether the screen is at the capture stage or is showing a taken picture, which decides
 * what back does.
 */
package cn.com.solrinix.kaihu.fragment.takepicture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import cn.com.solrinix.kaihu.camera.IMultimediaFinsh;
import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragmentPresenter;
import cn.com.solrinix.kaihu.h5request.DealH5Request;
import cn.com.solrinix.kaihu.h5request.KhDataBean;
import cn.com.solrinix.kaihu.view.CameraView;

import java.io.File;

public class TakePictureFragmentPresenter<T extends ITakePicture> extends BaseFragmentPresenter<T> implements CameraView.DisplayPicture {
    private boolean isTakePicture = true;
    private boolean isBackCamera = true;
    private String mCameraFilePath;
    private IMultimediaFinsh finish;
    private KhDataBean mKhDataBean;
    private Bitmap chooseBitmap;
    private DealH5Request mDealH5Request;
    private int maxSize = 1024;
    private String tipsMsg;

    @Override
    protected void init(Bundle bundle) {
        // The bundle must carry the bean under "PICTRUEBEAN", since initCameraDirection and
        // getTipsText dereference it.
        this.mKhDataBean = bundle.getParcelable("PICTRUEBEAN");
        initDealH5Request();
        initCameraDirection();
        tipsMsg = mKhDataBean.getTipsText();
    }

    private void initDealH5Request() {
        if (mKhDataBean != null) {
            mDealH5Request = mKhDataBean.getDealH5Request((Activity) mContext);
            setOnMultimediaFinish(mDealH5Request);
        }
    }

    private void initCameraDirection() {
        boolean behindCameraDirection = mKhDataBean.getIsBehindCameraDirection();
        setIsBackCamera(behindCameraDirection);
    }

    /**
     * 压缩图片结果返回
     */
    @Override
    public void dispalyPicture(Bitmap bitmap, boolean hasSucess, final byte[] data) {
        // Only two combinations act: a bitmap with success is kept for getImageSize and then
        // shown, and no bitmap with failure reports a null path to the callback and then tells the
        // fragment; any other combination is ignored.
        if (bitmap != null && hasSucess) {
            this.chooseBitmap = bitmap;
            mFragment.onTakePictureSucess(bitmap);
        } else if (bitmap == null && !hasSucess) {
            finish.onMultimediaFinsh(null, false);
            mFragment.onTakePictureFail();
        }
    }

    /**
     * 照相功能
     */
    public void takePicture() {
        // Clearing the flag marks that a shot is pending or shown, so the next toBack restores the
        // capture layout instead of leaving.
        isTakePicture = false;
        // The file goes under DCIM/browser-photos and is named after the current milliseconds with
        // .jpg, and the path is kept so takeUploadClick and getPicturePath return it.
        File f = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // 保存照片的文件夹
        File file = new File(f.getAbsolutePath() + File.separator + "browser-photos");
        file.mkdirs();
        // 文件名
        mCameraFilePath = file.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        this.mFragment.takePicture(mCameraFilePath);
    }


    /**
     * 取消照片功能点击
     */
    public void cancelClick() {
        toBack();
    }

    public void takeUploadClick() {
        // Reports the path from the last takePicture as a success; after clear it is an empty
        // string.
        finish.onMultimediaFinsh(mCameraFilePath, true);
        Toast.makeText(mContext, "已选择照片", Toast.LENGTH_SHORT).show();
    }


    public boolean toBack() {

        // At the capture stage it clears the path and bitmap, reports a null path with success and
        // returns true so the caller can close; otherwise it restores the capture layout, returns
        // to the capture stage and returns false.
        if (isTakePicture) {
            clear();
            if (finish != null) {
                finish.onMultimediaFinsh(null, true);
            }
            return true;
        } else {
            mFragment.setImagveBackgroundResource();
            isTakePicture = true;
            return false;
        }
    }

    private void setOnMultimediaFinish(IMultimediaFinsh finish) {
        this.finish = finish;
    }

    public void setIsBackCamera(boolean isBackCamera) {
        this.isBackCamera = isBackCamera;
    }

    public boolean getIsBackCamera() {
        return isBackCamera;
    }

    public String getPicType() {
        return mKhDataBean.getPictype();
    }

    public String getTipsMsg() {
        return tipsMsg;
    }

    private void clear() {
        mCameraFilePath = "";
        chooseBitmap = null;
    }


    public String getPicturePath() {
        return mCameraFilePath;
    }


    public long getImageSize() {
        // Gives the bitmap's in-memory byte count, not the file size; for example, 1000x1000
        // ARGB_8888 gives 4,000,000, and with no picture held the result is -1.
        if (chooseBitmap != null) {
            return chooseBitmap.getByteCount();
        }
        return -1;
    }


}
