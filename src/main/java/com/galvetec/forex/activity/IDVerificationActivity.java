/*
 * Lets the user capture or pick a photo for each side of an ID card, crop it, upload both pictures
 * and then report the upload results to the server. A tap on either side sets isPositive and opens
 * a popup. The camera or gallery result comes back through onActivityResult and goes to the crop
 * screen, and setPicToView recompresses the crop and shows it in that side's slot. Submitting
 * first requests an upload token under tag 1106, and its success hands both local paths to
 * OssService, which reports back through mHandler. When the message for the last image arrives,
 * mHandler serialises the collected results into picturePath and posts them under tag 1014, and
 * that success closes the screen.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.tools.CToast;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.custom.SelectPicPopupWindow;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 身份认证:上传身份证照片进行认证(阿里云OSS方式)
 */

public class IDVerificationActivity extends com.tech.galvetec.ui.activity.BaseActivity {
    /**
     * The camera photo and both crop outputs are written into this directory, which is created on
     * demand before each use.
     */
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
    private OssService ossService;
    /**
     * These three codes are the only request codes onActivityResult handles, so they must stay
     * distinct.
     */
    private static final int REQUESTCODE_PICK = 0;        // 相册选图标记
    private static final int REQUESTCODE_TAKE = 1;        // 相机拍照标记
    private static final int REQUESTCODE_CUTTING = 2;    // 图片裁切标记
    private SelectPicPopupWindow menuWindow;            //上传photo控件
    /**
     * Crop output file for the side being edited. startPhotoZoom sets it and setPicToView reads it
     * back, so a crop must be started before its result is handled.
     */
    private File mCacheFile;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_upload_idcard_positive)
    ImageView ivUploadIdcardPositive;
    @Bind(R.id.iv_upload_idcard_negative)
    ImageView ivUploadIdcardNegative;
    @Bind(R.id.tv_submit_examine)
    TextView tvSubmitExamine;
    @Bind(R.id.lin_upload_idcard_positive)
    LinearLayout linUploadIdcardPositive;
    @Bind(R.id.lin_upload_idcard_negative)
    LinearLayout linUploadIdcardNegative;
    /**
     * Holds the local path of the latest crop until the upload begins. mHandler then overwrites it
     * with the JSON list of upload results, which setAliCallBackDate sends as the file parameter.
     */
    private String picturePath = "";
    /**
     * Set by the tapped slot in onClick and read later when the crop file is named and when the
     * result is shown. It must not change between opening the popup and receiving the crop result.
     */
    private boolean isPositive = false;                    //是否为正面身份证照片
    private String mpositivePicPath;                    //正面照片本地路径
    private String mNegativePicPath;                    //反面照片本地路径

    /**
     * Collects one result per successfully uploaded image, in arrival order. It is cleared before
     * each submit so a retry does not resend entries from an earlier attempt.
     */
    private List<OssCallBackResult.InfoBean> afterOssImgMsgList = new ArrayList<OssCallBackResult.InfoBean>();
    private OssCallBackResult ossbean;

    /**
     * mHandler branches on these what values. Success adds an upload result and failure adds
     * nothing; both finish the batch when the message marks the last image.
     */
    private static final int UPDATE_ALIYUN_SUCESS = 0x01;
    private static final int UPDATE_ALIYUN_FAILE = 0x02;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_idverification;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        tvTitle.setText(R.string.txt_IDcard_authentication);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop screen returns here and leaves the current pictures
        // as they were.
        if (resultCode == RESULT_CANCELED)
            return;
        // 处理结果
        switch (requestCode) {
            case REQUESTCODE_PICK:// 直接从相册获取
                // The gallery returns a content Uri. FileUtils.getPath turns it into a file path,
                // which is wrapped again as a file Uri for the crop step.
                Uri uri = data.getData();
                String selectedImagePath = FileUtils.getPath(this, uri);//以下是处理图片Uri
                startPhotoZoom(Uri.fromFile(new File(selectedImagePath)));
                break;

            case REQUESTCODE_TAKE:
                // The result intent is not read for a camera capture. The photo is read back from
                // the fixed name headImage.jpg, the same name given to the camera when it was
                // launched.
                File temp = new File(Const.TempFilePath
                        + "headImage.jpg");
                startPhotoZoom(Uri.fromFile(temp));
                break;
            case REQUESTCODE_CUTTING:
                setPicToView();
                break;
        }
    }

    public void startPhotoZoom(Uri uri) {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        if (isPositive) {
            // The crop output is named after the current side, so cropping a side again overwrites
            // only that side's earlier file.
            mCacheFile = new File(PHOTO_DIR, "idcard_positive.jpg");
        } else {
            mCacheFile = new File(PHOTO_DIR, "idcard_negative.jpg");
        }
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));
        // The source is resolved to a file path because the branches below rebuild the input Uri
        // from that path.
        String url = FileUtils.getPath(this, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From Android 7.0, handing a file Uri to another app throws FileUriExposedException. The
        // source therefore goes out as a FileProvider content Uri with read permission granted,
        // and the authority string must match a provider the app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri imageUri = FileProvider.getUriForFile(IDVerificationActivity.this, "com.tech.galvetec.fileprovider", new File(url));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(imageUri, "image/*");
        } else {
            // Between KitKat and 7.0 the path-based file Uri is used; the incoming Uri is passed
            // unchanged only below KitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
            } else {
                intent.setDataAndType(uri, "image/*");
            }
        }
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 14);
        intent.putExtra("aspectY", 9);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 450);
        intent.putExtra("scale", true);
        // On every API level the crop is written to mCacheFile as a file Uri, and setPicToView
        // reads it back from that path.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 保存裁剪之后的图片
     */
    private void setPicToView() {
        // Reads the crop output, shrinks it with LUtils.getSmallBitmap and writes it back over the
        // same file as JPEG at quality 70, so the later upload uses this smaller copy. If decoding
        // gives null, the slot and the stored paths stay unchanged.
        picturePath = mCacheFile.getAbsolutePath();

        Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
        if (bitmap == null) {
            return;
        }
        // A failed write is only logged. The bitmap is still shown and the path still recorded
        // even if the file on disk was not replaced.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picturePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Swaps the placeholder layout for the image view of that side; the path recorded here is
        // what submit checks later.
        if (isPositive) {
            mpositivePicPath = picturePath;
            linUploadIdcardPositive.setVisibility(View.GONE);
            ivUploadIdcardPositive.setVisibility(View.VISIBLE);
            ivUploadIdcardPositive.setImageBitmap(bitmap);
        } else {
            mNegativePicPath = picturePath;
            linUploadIdcardNegative.setVisibility(View.GONE);
            ivUploadIdcardNegative.setVisibility(View.VISIBLE);
            ivUploadIdcardNegative.setImageBitmap(bitmap);
        }
    }

    private void getAliToken() {
        MyApplication myApp = MyApplication.getApplication();
        // Empty and null user ids are treated alike. The empty-string comparison is written as
        // "".equals(...), so it does not dereference a null value before the null check.
        if ("".equals(myApp.getDigitalid()) || myApp.getDigitalid() == null) {
            alertToast("参数获取异常");
            return;
        }

        // Both side paths must be set, otherwise a toast names the missing side and nothing is
        // sent.
        if (TextUtils.isEmpty(mpositivePicPath)) {
            alertToast(R.string.txt_choose_positivepic_careful);

        } else if (TextUtils.isEmpty(mNegativePicPath)) {
            alertToast(R.string.txt_choose_nagetivepic_careful);
        } else {
            if (afterOssImgMsgList != null) {
                afterOssImgMsgList.clear();
            }
            GalveTecTools.showProgress(this);
            // Submit stays disabled until an error path re-enables it or the screen closes, which
            // blocks a second token request while one is in progress.
            tvSubmitExamine.setClickable(false);
            tvSubmitExamine.setEnabled(false);
            // Tag 1106 routes the reply to the token branch of getTokenDate.
            postRequest(1106, Statics.URL_PHP + "getOssToken",
                    new BasicNameValuePair("type", "7"),
                    new BasicNameValuePair("user_id", myApp.getDigitalid()));
        }
    }

    private void setAliCallBackDate() {
        MyApplication myApp = MyApplication.getApplication();
        if ("".equals(myApp.getDigitalid()) || myApp.getDigitalid() == null) {
            alertToast("参数获取异常");
            return;
        }
        // picturePath now holds the JSON list of upload results built in mHandler. Tag 1014 sends
        // the reply to the closing branch of getTokenDate.
        GalveTecTools.showProgress(this);
        postRequest(1014, ApiUrl.MY_BASE_URL + "idcardphoto",
                new BasicNameValuePair("file", picturePath),
                new BasicNameValuePair("user_id", myApp.getDigitalid()));
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // A network failure under either tag re-enables submit and hides progress, so the user can
        // retry from the token step.
        tvSubmitExamine.setClickable(true);
        tvSubmitExamine.setEnabled(true);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        // Both tags share one parser that branches on the tag itself.
        switch (tag) {
            case 1014:
                getTokenDate(jsonResult, tag);
                break;
            case 1106:
                getTokenDate(jsonResult, tag);
                break;
        }
    }

    private void getTokenDate(String jsonResult, int tag) {
        MyApplication myApp = MyApplication.getApplication();
        try {
            AliTokenBean tokenBean = new Gson().fromJson(jsonResult, AliTokenBean.class);
            // A status of 0 means success; any other status, or a JSON parse error, re-enables
            // submit and shows a message.
            if (tokenBean.status == 0) {
                if (tag == 1106) {
                    if (tokenBean.data != null) {
                        // The two local paths are passed in positive-then-negative order. initOSS
                        // runs first because the callback address and the image list are both set
                        // on the service it returns, and a new service is created on each submit.
                        List<String> mList = new ArrayList<String>();
                        mList.add(mpositivePicPath);
                        mList.add(mNegativePicPath);
                        ossService = myApp.initOSS(tokenBean);
                        ossService.setCallbackAddress(tokenBean.data.callBackUrl, mHandler);
                        ossService.setImageList(tokenBean.data.file_dir, mList);
                    } else {
                        tvSubmitExamine.setEnabled(true);
                        tvSubmitExamine.setClickable(true);
                        alertToast(tokenBean.info);
                    }
                } else {
                    // On the 1014 branch, success posts an event carrying "1", shows the server
                    // message for 6000 ms and closes the screen.
                    EventBus.getDefault().post(new PublicStringEvent("1"));
                    CToast.makeText(this, tokenBean.info, 6000).show();
                    finish();
                }
            } else {
                tvSubmitExamine.setEnabled(true);
                tvSubmitExamine.setClickable(true);
                alertToast(tokenBean.info);
            }
        } catch (Exception e) {
            tvSubmitExamine.setEnabled(true);
            tvSubmitExamine.setClickable(true);
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * Each message carries isLastImage. When it is true, the results gathered so far are sent even
     * if some images failed, so the server may receive fewer than two entries. An exception inside
     * the switch is caught and ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            try {
                // 实名认证上传结果
                switch (msg.what) {
                    case UPDATE_ALIYUN_SUCESS:
                        if (msg.getData() == null && msg.getData().size() <= 0) {

                        } else {
                            boolean isOnload = msg.getData().getBoolean("isLastImage", false);
                            ossbean = (OssCallBackResult) msg.getData().getSerializable("OssCallBackResult");
                            afterOssImgMsgList.add(ossbean.info);

                            // picturePath is rebuilt after every success so it reflects all
                            // results so far; for example, after the first of two images it holds
                            // a one-element JSON array.
                            picturePath = new Gson().toJson(afterOssImgMsgList);//list转换为string
                            if (isOnload) {
                                GalveTecTools.stopProgress();
                                setAliCallBackDate();
                            }
                        }
                        break;

                    case UPDATE_ALIYUN_FAILE:
                        if (msg.getData() == null && msg.getData().size() <= 0) {
                        } else {
                            // A failed image adds no entry, but if it is the last one the batch
                            // still completes with whatever results were collected.
                            boolean isOnload = msg.getData().getBoolean("isLastImage", false);
                            if (isOnload) {
                                picturePath = new Gson().toJson(afterOssImgMsgList);//list转换为string
                                GalveTecTools.stopProgress();
                                setAliCallBackDate();
                            }
                        }
                        break;
                }
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }

    };

    private void showHeadPopupwindow() {
        // The popup is centred over the whole window, and the window is dimmed to 40% opacity
        // until the dismiss listener from initListener restores it.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;
        getWindow().setAttributes(params);
    }

    //上传照片弹窗点击事件
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup closes first for every choice, which also triggers the opacity reset.
            menuWindow.dismiss();
            switch (v.getId()) {
                // 拍照上传身份证照片
                case R.id.takePhotoText:
                    if (!PHOTO_DIR.exists()) {
                        PHOTO_DIR.mkdirs();
                    }
                    // The camera writes to headImage.jpg in PHOTO_DIR; on 7.0 and above it
                    // receives that file through a FileProvider Uri, and below that as a plain
                    // file Uri.
                    File mCurrentPhotoFile = new File(PHOTO_DIR,
                            "headImage.jpg");
                    Intent intentC = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri imageUri = FileProvider.getUriForFile(IDVerificationActivity.this, "com.tech.galvetec.fileprovider", mCurrentPhotoFile);
                        intentC.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intentC.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    } else {
                        intentC.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(mCurrentPhotoFile));
                    }
                    startActivityForResult(intentC, REQUESTCODE_TAKE);
                    break;

                case R.id.pickPhotoText:
                    Intent intentP = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intentP, REQUESTCODE_PICK);
                    break;

                case R.id.cancelText:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initListener() {
        // This relies on menuWindow having been created in initView; otherwise it would fail with
        // a null reference.
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    @OnClick({R.id.img_callback, R.id.tv_submit_examine,R.id.iv_upload_idcard_positive, R.id.iv_upload_idcard_negative,R.id.lin_upload_idcard_positive,R.id.lin_upload_idcard_negative})
    public void onClick(View view) {
        // The placeholder layout and the image view of each side open the same picker, so a side
        // can be chosen again after its picture is shown. isPositive records which side the next
        // result belongs to.
        switch (view.getId()) {
            case R.id.lin_upload_idcard_positive://正面身份证
                isPositive = true;
                showHeadPopupwindow();
                break;
            case R.id.iv_upload_idcard_positive://正面身份证
                isPositive = true;
                showHeadPopupwindow();
                break;
            case R.id.lin_upload_idcard_negative://反面身份证
                isPositive = false;
                showHeadPopupwindow();
                break;
            case R.id.iv_upload_idcard_negative://反面身份证
                isPositive = false;
                showHeadPopupwindow();
                break;
            case R.id.tv_submit_examine:
                getAliToken();//提交两张身份证照片
                break;
            case R.id.img_callback:         //返回上一层
                finish();
                break;
        }
    }
}
