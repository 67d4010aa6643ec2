/*
 * Shows the contact screen with a fixed title, the about text from resources, and a version label
 * filled from this app's installed package info; tapping the back image closes it.
 */
package com.tech.galvetec.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;

public class AboutActiviity extends Activity {

    private TextView tv_title;
    private TextView txt_about;
    private TextView app_version;

    private ImageView img_callback;
    private View m_sv_about = null;
    private View m_rl_contact_us_only = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getIntent();
        initView();
    }

    private void initView() {
        m_sv_about = findViewById(R.id.sv_about);
        m_rl_contact_us_only = findViewById(R.id.rl_contact_us_only);

        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("联系我们");

        txt_about = (TextView) findViewById(R.id.txt_about);
        txt_about.setText(R.string.text_about);

        app_version = (TextView) findViewById(R.id.app_version);
        // The label is "版本号 " followed by the string that getVersionCode returns.
        app_version.setText("版本号 "+getVersionCode(getApplicationContext()));

        img_callback = (ImageView) findViewById(R.id.img_callback);
        img_callback.setVisibility(View.VISIBLE);
        img_callback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    // 获取当前版本名字
    public static String getVersionCode(Context context) {
        return getPackageInfo(context).versionName;
    }
    //获取PackageInfo
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }
}
