/*
 * Full-screen popup that shows an image from the pic_url extra, sized from the screen width.
 * Tapping the image copies copy_content to the clipboard when it is present; only when it is
 * absent does the tap open h5_url in PushWebActivity, and with neither set nothing happens. The
 * close image finishes the activity. MessageDialogActivity$$ViewBinder fills the two image fields
 * and routes their clicks to onViewClicked.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;

/**
 * activity_message_dialog
 * 弹框类Activity
 */
public class MessageDialogActivity extends BaseActivity {


    ImageView imageHomeMessageContent;
    ImageView imageHomeMessageClose;
    /**
     * initUtils overwrites these empty defaults with getStringExtra, which returns null for a
     * missing extra.
     */
    private String picUrlString = "", h5UrlString = "", copyContentString = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //去掉StatusBar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initUtils() {
        picUrlString = getIntent().getStringExtra("pic_url");
        h5UrlString = getIntent().getStringExtra("h5_url");
        copyContentString = getIntent().getStringExtra("copy_content");
    }

    @Override
    protected void initView() {
        if (LUtils.getWidthPixels(this) > 0) {
            // The image spans the screen width minus 80dp, and its height keeps a 531:546
            // width-to-height ratio. For example, 1080px at density 3 gives a width of 1080 - 240
            // = 840 and a height of 840 * 546 / 531 = 863 with integer division.
            imageHomeMessageContent.getLayoutParams().width = LUtils.getWidthPixels(this) - LUtils.dip2px(this, 80.0F);
            imageHomeMessageContent.getLayoutParams().height = (LUtils.getWidthPixels(this) - LUtils.dip2px(this, 80.0F)) * 546 / 531;
        }
        // The default background is shown while loading and again if loading fails.
        LUtils.getBitmapUtils(this).configDefaultLoadingImage(R.drawable.invitation_image_default_bg)
                .configDefaultLoadFailedImage(R.drawable.invitation_image_default_bg)
                .display(imageHomeMessageContent, picUrlString);
    }

    @Override
    protected void initListener() {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_home_message_content:
                // TextUtils.isEmpty treats null and "" alike, so a missing extra skips this
                // branch. Copying takes priority and returns before the URL is checked.
                if (!TextUtils.isEmpty(copyContentString)) {
                    GalveTecTools.copyText(this, copyContentString);
                    alertToast("复制成功");
                    return;
                }
                if (!TextUtils.isEmpty(h5UrlString)) {
                    Intent it = new Intent(this, PushWebActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", h5UrlString);
                    it.putExtras(bundle);
                    startActivity(it);
                    return;
                }
                // With neither extra set, the tap does nothing and the dialog stays open.
                break;

            case R.id.image_home_message_close:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_message_dialog;
    }
}
