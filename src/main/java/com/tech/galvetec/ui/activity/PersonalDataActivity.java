/*
 * Shows the signed-in user's profile and lets the user replace the avatar by camera or gallery,
 * crop it and upload it. On start it sends request 1069 and fills the name, nickname, introduction
 * and avatar views, and nickname or introduction changes made elsewhere come back as
 * PublicStringEvent posts. The avatar chain runs popup, permission request, capture or pick, crop
 * to tempImage.jpg, preview, upload token request 1106, an OSS put whose result reaches mHandler,
 * and a final report as request 1107. picturePath is the state these steps share: it first holds
 * the cropped file's path and is later overwritten with the JSON of the upload callback info.
 */
package com.tech.galvetec.ui.activity;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.aliyun.OssService;
import com.tech.galvetec.bean.MyInfoBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.bean.UploadHeadResultBean;
import com.tech.galvetec.model.AliTokenBean;
import com.tech.galvetec.model.OssCallBackResult;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.view.custom.SelectPicPopupWindow;
import com.tech.galvetec.utils.Const;
import com.tech.galvetec.utils.FileUtils;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import java.io.File;

import org.apache.http.message.BasicNameValuePair;

public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are package-private because PersonalDataActivity$$ViewBinder, in the same
     * package, assigns them in bind and nulls them in unbind; they are null until the binder has
     * run.
     */
    ImageView imgCallback; //返回图标
    TextView tvTitle;//个人资料标题

    ImageView ivMyphoto;// 我的头像
    RelativeLayout linPhoto;// 个人资料头像


    RelativeLayout rlNickName;

    TextView tvUserName; // 用户名
    TextView tvNickName; // 用户昵称
    TextView tvMyintroduction; // 用户自我描述
    LinearLayout linIntroduction; // 用户自我描述

    /**
     * Holds the result last delivered to mHandler on upload success; only its info part is used.
     */
    private OssCallBackResult ossbean;
    private OssService ossService;
    /**
     * Set to the cropped file's absolute path by setPicToView, read as the local upload source by
     * getTokenDate, then replaced with the JSON of ossbean.info before setAliCallBackDate sends
     * it, so these uses must stay in that order.
     */
    private String picturePath = "";

    /* 相册选图请求码 */
    private static final int REQUESTCODE_PICK = 0;
    /* 拍照请求码 */
    private static final int REQUESTCODE_TAKE = 1;
    /* 裁剪请求码 */
    private static final int REQUESTCODE_CUTTING = 2;

    /**
     * Shared directory for the camera output headImage.jpg and the crop output tempImage.jpg; both
     * names are fixed, so each capture or crop reuses the same file, and each writer creates the
     * directory first if it is missing.
     */
    private static final File PHOTO_DIR = new File(Const.TempFilePathWithoutSlash);
    /**
     * Set only by startPhotoZoom and read by setPicToView, so a crop result relies on
     * startPhotoZoom having run in this activity instance.
     */
    private File mCacheFile;
    private SelectPicPopupWindow menuWindow; // 自定义的头像编辑弹出框
    /**
     * Becomes true only when the loaded profile has a non-empty introduction; an introduction set
     * later through the update_introduce event does not change it.
     */
    private boolean isIntroFlag; //是否已有个人自我描述

    @Override
    protected void initView() {
        // Registers for PublicStringEvent delivery to onEventMainThread; the unregister in
        // onDestroy balances it.
        EventBus.getDefault().register(this);
        tvTitle.setText("个人资料");
        // itemsOnClick is a field initialiser, so it is already set when the popup is built here,
        // and initListener later reads menuWindow, so it depends on this having run first.
        menuWindow = new SelectPicPopupWindow(this, itemsOnClick);
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after showHeadPopupwindow dimmed the window to 0.4,
                // whichever way the popup closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    protected void initUtils() {

    }

    /**
     * 获取网络数据
     */
    private void load() {
        MyApplication mapp = MyApplication.getApplication();
        // Request 1069 is sent only for a non-empty id; the literal comes first in equals, so a
        // null id does not throw and instead fails the second test.
        if (!"".equals(mapp.getDigitalid()) && mapp.getDigitalid() != null) {
            postRequest(1069, Statics.URL_PHP + "myUserInfo", new BasicNameValuePair("user_id", mapp.getDigitalid()));
        } else {
            alertToast("参数获取异常");
        }
    }

    /**
     * 获取阿里云上传凭证
     */
    private void getAliToken() {
        MyApplication mapp = MyApplication.getApplication();
        if (!"".equals(mapp.getDigitalid()) && mapp.getDigitalid() != null) {
            // Request 1106 asks for an upload token with type 8 for this user, and its reply is
            // parsed by getTokenDate.
            postRequest(1106, Statics.URL_PHP + "getOssToken", new BasicNameValuePair("type", "8"), new BasicNameValuePair("user_id", mapp.getDigitalid()));
        } else {
            alertToast("参数获取异常");
        }
    }

    /**
     * Sends the user id and picturePath to "upload_avatar", and the reply comes back under 1107.
     * This runs only after upload success, when picturePath holds the JSON of the callback
     * info.
     */
    private void setAliCallBackDate() {
        MyApplication mapp = MyApplication.getApplication();
        postRequest(1107, Statics.URL_PHP + "upload_avatar", new BasicNameValuePair("user_id", mapp.getDigitalid()), new BasicNameValuePair("picture", picturePath));
    }

    /**
     * 处理阿里云上传回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case UPDATE_ALIYUN_SUCESS://阿里云上传成功
                        if (msg.getData() != null || msg.getData().size() > 0) {
                            // The bundle's OssCallBackResult is stored, and its info is serialised
                            // back to JSON with Gson into picturePath, replacing the local file
                            // path, before request 1107 reports it.
                            ossbean = (OssCallBackResult) msg.getData().getSerializable("OssCallBackResult");
                            picturePath = new Gson().toJson(ossbean.info);
                            setAliCallBackDate();
                        }
                        break;
                    case UPDATE_ALIYUN_FAILE://阿里云上传失败
                        alertToast("上传失败");
                        break;
                }
            } catch (Exception e) {
            }
            super.handleMessage(msg);
        }
    };

    /**
     * These are the what values mHandler switches on; mHandler is handed to the OSS service
     * together with the callback URL in getTokenDate.
     */
    private static final int UPDATE_ALIYUN_SUCESS = 0x1;
    private static final int UPDATE_ALIYUN_FAILE = 0x2;


    /**
     * 为弹出窗口实现监听类
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // Dismissing first makes the dismiss listener restore window opacity for every choice,
            // before any permission dialog or picker opens.
            menuWindow.dismiss();
            switch (v.getId()) {
                case R.id.takePhotoText:
                    checkPerTakePhone(R.id.takePhotoText);
                    break;
                case R.id.pickPhotoText:
                    checkPerTakePhone(R.id.pickPhotoText);
                    break;
                case R.id.cancelText:
                    menuWindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 处理自我描述和昵称的更新
     */
    public void onEventMainThread(PublicStringEvent event) {
        // Events with no key are ignored, and keys other than the two below fall through,
        // including the return_usericon_symbol post this activity itself sends after an upload.
        if (TextUtils.isEmpty(event.getKey())) {
            return;
        }
        if ("update_introduce".equals(event.getKey())) {
            tvMyintroduction.setText(event.getStatus());
        } else if ("update_nick".equals(event.getKey())) {
            tvNickName.setText(event.getStatus());
        }
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_personaldata;
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int requestCode) {
        // Every request shows the shared progress indicator on start; onHttpSuccess and
        // onHttpFailure both stop it.
        super.onHttpStart(requestCode);
        GalveTecTools.showProgress(PersonalDataActivity.this);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {
        super.onHttpSuccess(requestCode, content);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1069:
                setData(content);
                break;
            case 1106:
                getTokenDate(content);
                break;
            case 1107:
                try {

                    // fastjson parses the upload report; status 0 means the new avatar was
                    // accepted, and a parse error or missing data falls to the catch and shows the
                    // JSON error toast.
                    UploadHeadResultBean resultBean = JSONObject.parseObject(content, UploadHeadResultBean.class);
                    if (resultBean.status == 0) {
                        // The old avatar URL is purged from the memory, generic and disk caches
                        // before it is replaced, so a new picture stored under the same URL is not
                        // served from cache.
                        if (!TextUtils.isEmpty(MyApplication.getApplication().avatar)) {
                            LUtils.getHeadBitmapUtils(PersonalDataActivity.this).clearMemoryCache(MyApplication.getApplication().avatar);
                            LUtils.getHeadBitmapUtils(PersonalDataActivity.this).clearCache(MyApplication.getApplication().avatar);
                            LUtils.getHeadBitmapUtils(PersonalDataActivity.this).clearDiskCache(MyApplication.getApplication().avatar);
                        }
                        MyApplication.getApplication().avatar = resultBean.data.avatar;
                        // Saved only after avatar has been assigned, so the stored parameters see
                        // the new value before other screens are notified.
                        GalveTecTools.saveCurrentApplicationParams(PersonalDataActivity.this);

                        alertToast("上传成功");
                        //刷新数据
                        EventBus.getDefault().post(new PublicStringEvent("return_usericon_symbol"));
                    } else {
                        alertToast("上传失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }
                break;
        }
    }

    private void setData(String content) {
        MyApplication.getApplication();
        try {
            // On status 0 each view is filled only when its value is non-empty, so an empty field
            // leaves the layout's existing text in place.
            MyInfoBean myInfoBean = new Gson().fromJson(content, MyInfoBean.class);

            if (myInfoBean.status == 0) {// 获取用户信息 头像
                if (!TextUtils.isEmpty(myInfoBean.data.avatar)) { //头像
                    // Clearing the URL from the cache before display makes a re-uploaded avatar
                    // under the same URL load again; default_head shows while loading and on
                    // failure.
                    LUtils.getHeadBitmapUtils(this).clearCache(myInfoBean.data.avatar);
                    LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.drawable.default_head).//设置图片加载中默认显示的图片
                            configDefaultLoadFailedImage(R.drawable.default_head).//设置图片加载失败默认显示的图片
                            display(ivMyphoto, myInfoBean.data.avatar);//加载网络图片
                }
                if (!TextUtils.isEmpty(myInfoBean.data.introduction)) {
                    isIntroFlag = true;
                    tvMyintroduction.setText(myInfoBean.data.introduction);
                }
                if (!TextUtils.isEmpty(myInfoBean.data.nick)) {
                    tvNickName.setText(myInfoBean.data.nick); // 用户昵称
                }
                if (!TextUtils.isEmpty(myInfoBean.data.userName)) {
                    tvUserName.setText(myInfoBean.data.userName); // 用户姓名
                }
            } else {
                // A non-zero status shows the server's info message and leaves all views
                // unchanged.
                alertToast(myInfoBean.info);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }

    }

    private void getTokenDate(String content) {
        MyApplication mapp = MyApplication.getApplication();
        try {
            AliTokenBean aliTokenBean = new Gson().fromJson(content, AliTokenBean.class);
            if (aliTokenBean.status == 0) {
                // The token configures an OSS client, then the callback URL and mHandler are
                // registered, and the file at picturePath is uploaded asynchronously under
                // file_dir/file_name.jpg; for example dir avatars and name u42 give the key
                // avatars/u42.jpg.
                ossService = mapp.initOSS(aliTokenBean);
                ossService.setCallbackAddress(aliTokenBean.data.callBackUrl, mHandler);
                ossService.asyncPutImage(aliTokenBean.data.file_dir + "/" + aliTokenBean.data.file_name + ".jpg", picturePath);
            } else {
                alertToast(aliTokenBean.info);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.lin_introduction://自我描述
                Intent intentIntro = new Intent(this, MyInfoActivity.class);
                // With no loaded introduction no extra is sent, so MyInfoActivity gets no info
                // value instead of whatever the view currently shows.
                if (isIntroFlag) {
                    intentIntro.putExtra("info", tvMyintroduction.getText().toString().trim());
                }
                startActivity(intentIntro);
                break;
            case R.id.lin_photo://头像编辑
                showHeadPopupwindow();
                break;
            case R.id.lin_nickname://修改呢称
                startActivity(new Intent(this, ChangeNickNameActivity.class));
                break;
        }
    }

    private void showHeadPopupwindow() {
        // The popup is centred over the decor view, and the window is dimmed to 40% opacity until
        // the popup's dismiss listener restores it.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
    }

    @Override
    public void permissionSuccess(int permissionRequestCode) {
        super.permissionSuccess(permissionRequestCode);
        switch (permissionRequestCode) {
            // Code 4 is the gallery request (storage permissions) and 3 the camera request issued
            // by checkPerTakePhone, so the numbers must match there.
            case 4:
                takePhoto(R.id.pickPhotoText);
                break;
            case 3:
                takePhoto(R.id.takePhotoText);
                break;
        }
    }

    private void checkPerTakePhone(int viewId) {
        // Runtime permissions exist from Android 6.0, so older versions call takePhoto at once,
        // while newer ones reach it only through permissionSuccess.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {           //android 6.0以上
            if (viewId == R.id.takePhotoText) {
                requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
            } else {
                requestPermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
            }
        } else {
            takePhoto(viewId);
        }
    }

    /**
     * 拍照或从相册选取
     *
     * @param viewId 被点击的菜单项
     */
    private void takePhoto(int viewId) {

        switch (viewId) {
            case R.id.takePhotoText:
                if (!PHOTO_DIR.exists()) {
                    PHOTO_DIR.mkdirs();
                }
                File fileImage = new File(PHOTO_DIR, "headImage.jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.tech.galvetec.fileprovider", fileImage);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//在intent中添加读取权限标识, 读取目标uri文件
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);

                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileImage));
                }
                startActivityForResult(intent, REQUESTCODE_TAKE);
                break;
            case R.id.pickPhotoText:
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent1, REQUESTCODE_PICK);
                break;
            case R.id.cancelText:
                menuWindow.dismiss();
                break;
        }


    }

    /**
     * 响应onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0 is Activity.RESULT_CANCELED, so a cancelled capture, pick or crop
        // stops the chain here, before data, which can then be null, is read.
        if (resultCode == 0) return;
        switch (requestCode) {
            case REQUESTCODE_PICK:
                startPhotoZoom(data.getData());//相册
                break;
            case REQUESTCODE_TAKE:
                // The camera wrote to the fixed headImage.jpg, so the result is read from that
                // path rather than from data.
                startPhotoZoom(Uri.fromFile(new File(PHOTO_DIR, "headImage.jpg")));//相机
                break;
            case REQUESTCODE_CUTTING:
                setPicToView();//裁剪
                break;
        }
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        if (!PHOTO_DIR.exists()) {
            PHOTO_DIR.mkdirs();
        }
        // Crop output always goes to tempImage.jpg, and mCacheFile keeps that path for
        // setPicToView.
        mCacheFile = new File(PHOTO_DIR, "tempImage.jpg");
        Uri outputUri = Uri.fromFile(new File(mCacheFile.getPath()));//缓存路径
        // FileUtils.getPath turns the chosen Uri into a file path, which the file-based branches
        // below need.
        String filePath = FileUtils.getPath(this, uri);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判断版本是否在7.0以上
            Uri contentUri = uri;
            if (uri.getScheme() != null && uri.getScheme().startsWith("file")) {
                File file = new File(filePath);
                contentUri = FileProvider.getUriForFile(this, "com.tech.galvetec.fileprovider", file);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("noFaceDetection", true);
            intent.setDataAndType(contentUri, "image/*");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            File file = new File(filePath);
            intent.setDataAndType(Uri.fromFile(file), "image/*");
        } else {
            intent.setDataAndType(uri, "image/*");
        }
        intent.putExtra("crop", "true");
        // Aspect 1:1 with output 600 by 600 asks the crop activity for a square 600x600 JPEG
        // written to outputUri.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 600);
        intent.putExtra("outputY", 600);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());//输出JPEG格式
        startActivityForResult(intent, REQUESTCODE_CUTTING);
    }

    /**
     * 设置头像
     */
    private void setPicToView() {
        // picturePath must be set before getAliToken because getTokenDate uploads from it once the
        // token arrives; the reduced bitmap gives an immediate preview while the upload is still
        // pending.
        picturePath = mCacheFile.getAbsolutePath();
        Bitmap bitmap = LUtils.getSmallBitmap(picturePath);
        ivMyphoto.setImageBitmap(bitmap);
        getAliToken();//上传服务器
    }

}
