/*
 * Shows the about screen. initUtils loads the contact phone before initView writes the title,
 * version and hotline text. Clicks either close the screen or pass that phone to
 * Utils.contactPhone.
 */
package com.talrinex.futures.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.common.Utils;
import com.tendcloud.dot.DotOnclickListener;

public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;

    private TextView aboutUsVersionName;
    private TextView aboutUsContract;
    private String contactPhone;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_about;
    }

    @Override
    protected void initUtils() {
        // Read here because BaseActivity runs initUtils before initView, which formats this value
        // into the hotline label.
        contactPhone = Utils.getBaseInfo(this,1);
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        aboutUsVersionName = (TextView) findViewById(R.id.about_us_version_name);
        aboutUsContract = (TextView) findViewById(R.id.about_us_contract);

        tvTitle.setText("关于我们");
        // Drops the version name's first character before adding the v prefix, so a name like V2.3
        // is shown as v2.3 after the label.
        aboutUsVersionName.setText("版本v"+Utils.getVersionName(this).substring(1));
        aboutUsContract.setText(String.format("客服热线：%s",contactPhone));
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        aboutUsContract.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.img_callback) {
            finish();

        } else if (i == R.id.about_us_contract) {
            Utils.contactPhone(this, contactPhone);

        }
    }
}
