/*
 * Shows the camera screen for an identity photo: a CameraView is hosted inside a frame, with tips,
 * a backdrop overlay and buttons to shoot, cancel and upload. Clicks go to the presenter, which
 * calls back through the ITakePicture methods to start a capture and to switch layouts. The
 * presenter is registered as the camera view's picture callback, so captured bitmaps reach the
 * presenter first and come back here through onTakePictureSucess. The camera side held by the
 * presenter chooses between the card-backdrop layout and the face-outline layout.
 */
package cn.com.solrinix.kaihu.fragment.takepicture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.solrinix.kaihu.fragment.fragmentmvp.BaseFragment;
import cn.com.solrinix.kaihu.view.CameraView;
import cn.com.solrinix.sdk.kaihu.R;

import com.tendcloud.dot.DotOnclickListener;

public class TakePictureFragmet<T extends TakePictureFragmentPresenter> extends BaseFragment<T> implements
        View.OnClickListener, ITakePicture<T> {
    int _talking_data_codeless_plugin_modified;
    private Context mContext;
    private CameraView cameraView;
    private ImageView btn_picture;
    private FrameLayout flDispaly;
    private View view;
    private TextView btn_cancel;
    private TextView btn_upload;
    private ImageView uploadPicture;
    // 头像上传的图片
    private ImageView avatarPicture;
    private ImageView ivBackground;
    private TextView tipsMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.ax_fragment_webview_takepicture_new, null);
        mContext = getActivity();
        flDispaly = (FrameLayout) view.findViewById(R.id.flDispaly);
        ivBackground = (ImageView) view.findViewById(R.id.ivBackground);
        tipsMsg = (TextView) view.findViewById(R.id.tips_msg);
        btn_cancel = (TextView) view.findViewById(R.id.btn_cancel);
        btn_upload = (TextView) view.findViewById(R.id.btn_upload);
        btn_picture = (ImageView) view.findViewById(R.id.btn_picture);
        avatarPicture = (ImageView) view.findViewById(R.id.avatar_picture);
        uploadPicture = (ImageView) view.findViewById(R.id.upload_picture);
        btn_picture.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btn_cancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btn_upload.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        setImagveBackgroundResource();
        // The static CameraView.isBackCamera is assigned before the CameraView is constructed
        // below; being static, it is shared by every CameraView instance.
        initCameraViewOrientation();
        // The presenter is registered below as the picture callback; the cast always holds because
        // T extends TakePictureFragmentPresenter, which implements CameraView.DisplayPicture.
        cameraView = new CameraView(getActivity());

        /**
         * 设置压缩照片回调
         */
        cameraView.setDisplayPicture((CameraView.DisplayPicture) mPresenter);
        flDispaly.addView(cameraView);
        tipsMsg.setText(mPresenter.getTipsMsg());
        return view;
    }

    /**
     * 照片类型判断
     */
    @Override
    public void setImagveBackgroundResource() {
        // Without a presenter nothing changes. With the back camera, the card overlay is set only
        // for idcard-front, idcard-behind and bankcard, and other types keep whatever image
        // ivBackground already shows; the front camera gets the face-outline layout. toBack also
        // calls this to reset the screen after a shot.
        if (mPresenter != null) {
            boolean mIsBackCamera = mPresenter.getIsBackCamera();
            String picType = mPresenter.getPicType();
            if (mIsBackCamera) {
                if ("idcard-front".equals(picType) || "idcard-behind".equals(picType) || "bankcard".equals(picType)) {
                    ivBackground.setImageResource(R.drawable.bank_card);
                }
                showTakePictureView();
            } else {
                showAvatarTakePictureView();
                avatarPicture.setImageResource(R.drawable.facebg);
            }
        }
    }

    /**
     * 设置相机方向
     */
    private void initCameraViewOrientation() {
        if (mPresenter != null) {
            boolean mIsBackCamera = mPresenter.getIsBackCamera();
            // Only runs with a presenter; otherwise the static field keeps its previous value.
            CameraView.isBackCamera = mIsBackCamera;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {// 取消
            mPresenter.cancelClick();
        } else if (id == R.id.btn_picture) {// 拍照
            mPresenter.takePicture();
        } else if (id == R.id.btn_upload) {// 上传相片
            mPresenter.takeUploadClick();
        }
    }

    public String getPicturePath() {
        return mPresenter.getPicturePath();
    }

    public long getImageSize() {
        return mPresenter.getImageSize();
    }

    @Override
    public void setImageViewBackground(int resId) {
        ivBackground.setImageResource(resId);
    }

    @Override
    public void setTipsMsgText(String text) {
        tipsMsg.setText(text);
    }

    @Override
    public void takePicture(String path) {
        cameraView.takePicture(path);
    }

    @Override
    public void onTakePictureSucess(Bitmap bitmap) {
        // Switches to the upload layout and shows the bitmap over black, so any area the bitmap
        // does not cover appears black.
        showUploadPictureView();
        uploadPicture.setBackgroundColor(Color.BLACK);
        uploadPicture.setImageBitmap(bitmap);
    }

    @Override
    public void onTakePictureFail() {
    }

    @Override
    public void showUploadPictureView() {
        // Each of the three show methods sets the same six views, so switching from any layout
        // leaves none stale; hiding the shoot button's parent hides its whole container.
        uploadPicture.setVisibility(View.VISIBLE);
        btn_upload.setVisibility(View.VISIBLE);
        avatarPicture.setVisibility(View.GONE);
        ivBackground.setVisibility(View.GONE);
        tipsMsg.setVisibility(View.GONE);
        ((View) btn_picture.getParent()).setVisibility(View.GONE);
    }

    @Override
    public void showTakePictureView() {
        uploadPicture.setVisibility(View.GONE);
        btn_upload.setVisibility(View.GONE);
        avatarPicture.setVisibility(View.GONE);
        ivBackground.setVisibility(View.VISIBLE);
        tipsMsg.setVisibility(View.VISIBLE);
        ((View) btn_picture.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Face layout for the front camera: the face outline replaces the card backdrop and tips,
     * while the shoot controls stay visible.
     */
    public void showAvatarTakePictureView() {
        uploadPicture.setVisibility(View.GONE);
        ((View) btn_picture.getParent()).setVisibility(View.VISIBLE);
        avatarPicture.setVisibility(View.VISIBLE);
        btn_upload.setVisibility(View.GONE);
        ivBackground.setVisibility(View.GONE);
        tipsMsg.setVisibility(View.GONE);
    }

}
