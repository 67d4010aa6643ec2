/*
 * Shows a screenshot whose file path arrives in the "snapshot_path" extra and lets the user share
 * it to QZONE, WEIXIN_CIRCLE, QQ or WEIXIN through the Umeng ShareAction API, or cancel. initView
 * sizes the preview and loads the file with Glide, retrying on failure. A share click first
 * renders the preview image plus the bottom bar into one bitmap inside an off-screen layout, then
 * hands that bitmap to goShare. The activity closes when a share reports a result, is cancelled or
 * fails, and activity results are also passed on to UMShareAPI. The view fields are set by
 * ShotShareActivity$$ViewBinder.bind.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShotShareActivity extends BaseActivity {

    /**
     * Package-private so ShotShareActivity$$ViewBinder can assign them; they are null until its
     * bind has run.
     */
    RelativeLayout rlShotShare;
    ImageView imageShotShare;
    LinearLayout llShotShareQzone;
    LinearLayout llShotShareWxcircle;
    LinearLayout llShotShareQq;
    LinearLayout llShotShareWechat;
    TextView tvShotShareCancel;
    RelativeLayout rlShotShareBottom;


    /**
     * Number of Glide retries made so far. It is never reset, so the retry limit covers the whole
     * life of the activity.
     */
    private int count;
    /**
     * Resource entry name that isNavigationBarExist looks for among the decor view's children.
     */
    private static final String NAVIGATION="navigationBarBackground";
    private int rootViewHeight;
    private int navHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_shot_share;
    }

    @Override
    protected void initView() {
        // Path of the image to show; the value is passed unchanged to Glide.
        String imgPath = getIntent().getStringExtra("snapshot_path");
        initIvContent(imgPath);

    }
    @Override
    protected void initListener() {

    }

    /**
     * Receives every click listener set by the ViewBinder, and ids not listed here are ignored.
     * Each share case builds a fresh bitmap before sharing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_shot_share_qzone:
                goShare(SHARE_MEDIA.QZONE, getShareBitmap());
                break;
            case R.id.ll_shot_share_wxcircle:
                goShare(SHARE_MEDIA.WEIXIN_CIRCLE, getShareBitmap());
                break;
            case R.id.ll_shot_share_qq:
                goShare(SHARE_MEDIA.QQ, getShareBitmap());
                break;
            case R.id.ll_shot_share_wechat:
                goShare(SHARE_MEDIA.WEIXIN, getShareBitmap());
                break;
            case R.id.tv_shot_share_cancel:
                // Cancel only closes the screen; no share is started.
                finish();
                break;
        }
    }

    private void initIvContent(String path){
        navHeight= LUtils.getNavigationBarHeight(this);

        // Forces the root layout to the full screen width in pixels as reported by LUtils.
        rlShotShare.getLayoutParams().width=LUtils.getWidthPixels(this);
        // 图片原始长宽比 div
        float proportion = 1f * (LUtils.getWidthPixels(this) - LUtils.dip2px(this, 120)) / (float) LUtils.div(LUtils.getWidthPixels(this), LUtils.getHeightPixels(this), 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the height from proportion is used, with the fraction truncated by the cast; the
        // width stays MATCH_PARENT.
        params.height = (int) proportion;
        imageShotShare.setLayoutParams(params);
        loadImage(path);
    }
    /**
     * Returns true when one of the decor view's direct children has an id other than View.NO_ID
     * whose resource entry name equals NAVIGATION. Grandchildren are not searched.
     */
    private boolean isNavigationBarExist(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                if (vp.getChildAt(i).getId() != View.NO_ID && NAVIGATION.equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * From API 17 on, the bar counts as shown when the display's real height differs from its
     * usable height. Below that, it is treated as shown only when the device reports neither a
     * permanent menu key nor a back key.
     */
    public boolean isNavigationBarShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            return realSize.y != size.y;
        } else {
            boolean menu = ViewConfiguration.get(this).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                return false;
            }else {
                return true;
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    /**
     * Loads path as a bitmap without blocking and sets it on the preview once ready.
     */
    private void loadImage(final String path){
        Glide.with(this).asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The try stops a failure while setting the bitmap from leaving the Glide
                        // callback; the exception is only printed.
                        try {
                            imageShotShare.setImageBitmap(resource);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Retries while count is 0 through 5. After the first failure up to six
                        // more attempts are made, seven loads in all, and after that the preview
                        // stays empty.
                        if(count <= 5){
                            count++;
                            loadImage(path);
                        }
                    }
                });
    }

    /**
     * Builds the shared image off screen: both views are taken out of the screen layout and
     * stacked vertically in a new LinearLayout w pixels wide, which is then measured, laid out and
     * drawn into its drawing cache.
     */
    private Bitmap getShareBitmap() {
        int w = LUtils.getWidthPixels(this) - LUtils.dip2px(this, 120);
        LinearLayout content = new LinearLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // A view may have only one parent, so each view is removed before addView, which would
        // throw otherwise. After the first call the parent is the previous off-screen layout, so
        // later calls move the views again, and they no longer appear on screen.
        content.setLayoutParams(params);
        content.setOrientation(LinearLayout.VERTICAL);
        ((ViewGroup) imageShotShare.getParent()).removeView(imageShotShare);
        // Same height formula as initIvContent, so the captured image matches the preview size.
        float proportion = 1f * (LUtils.getWidthPixels(this) - LUtils.dip2px(this, 120)) / (float) LUtils.div(LUtils.getWidthPixels(this), LUtils.getHeightPixels(this), 2);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params1.height = (int) proportion;
        imageShotShare.setLayoutParams(params1);
        ((ViewGroup) rlShotShareBottom.getParent()).removeView(rlShotShareBottom);
        // Made visible so the bar appears in the capture whatever visibility the screen layout
        // gave it.
        rlShotShareBottom.setVisibility(View.VISIBLE);
        content.addView(imageShotShare);
        content.addView(rlShotShareBottom);
        // 开启 drawingCache
        content.setDrawingCacheEnabled(true);
        // 开始测量
        content.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // 布局它
        content.layout(0, 0, content.getMeasuredWidth(),
                content.getMeasuredHeight());
        // The layout was measured at exactly w wide with an UNSPECIFIED height, so it is as tall
        // as the image plus the bar. The returned bitmap is created from that drawing cache.
        return Bitmap.createBitmap(content.getDrawingCache());
    }
    /**
     * Shares bitmap to the chosen platform with empty text, using the same bitmap as both the
     * image and its thumbnail. The outcome arrives through shareListener.
     */
    private void goShare(SHARE_MEDIA type, Bitmap bitmap) {
        UMImage image=new UMImage(this,bitmap);
        image.setThumb(new UMImage(this,bitmap));
        new ShareAction(this).setPlatform(type)
                .withText("").withMedia(image)
                .setCallback(shareListener)
                .share();
    }
    /**
     * Every outcome except onStart closes the activity.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            finish();
        }
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // When the client for the platform is not installed, the toast says which client is
            // missing: one message for WEIXIN and WEIXIN_CIRCLE, another for QQ and QZONE. Any
            // other case, an installed client included, shows a generic failure message.
            if (!UMShareAPI.get(ShotShareActivity.this).isInstall(ShotShareActivity.this, share_media)) {
                if (SHARE_MEDIA.WEIXIN.equals(share_media) || SHARE_MEDIA.WEIXIN_CIRCLE.equals(share_media)) {
                    GalveTecTools.showToast(ShotShareActivity.this, "未安装微信客户端");
                } else if (SHARE_MEDIA.QQ.equals(share_media) || SHARE_MEDIA.QZONE.equals(share_media)) {
                    GalveTecTools.showToast(ShotShareActivity.this, "未安装QQ客户端");
                } else {
                    GalveTecTools.showToast(ShotShareActivity.this, "分享失败啦");
                }
            } else {
                GalveTecTools.showToast(ShotShareActivity.this, "分享失败啦");
            }
            finish();
        }
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            finish();
        }
    };
    /**
     * Passes every activity result on to UMShareAPI after the base handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
