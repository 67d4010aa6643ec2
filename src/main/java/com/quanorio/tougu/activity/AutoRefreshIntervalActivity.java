/*
 * Screen for choosing how often quotes auto-refresh, with one setting for the normal network and
 * one for Wi-Fi. Both are read from and written to SettingUtil in milliseconds. onCreate inflates
 * the layout, and init collects the check-mark images into two groups and registers this activity
 * as click listener on every row. resetCheckMarkPosition then shows the check mark matching the
 * stored values. Each row click writes its value and redraws the marks, so they follow the saved
 * setting after every click.
 */
package com.quanorio.tougu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.quanorio.tougu.utils.SettingUtil;
import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class AutoRefreshIntervalActivity extends BaseActivity{

    @Bind(R.id.iv_manual_refresh)
    ImageView ivManualRefresh;
    @Bind(R.id.vg_manual_refresh)
    LinearLayout vgManualRefresh;
    @Bind(R.id.iv_second_5)
    ImageView ivSecond5;
    @Bind(R.id.vg_second_5)
    LinearLayout vgSecond5;
    @Bind(R.id.iv_second_15)
    ImageView ivSecond15;
    @Bind(R.id.vg_second_15)
    LinearLayout vgSecond15;
    @Bind(R.id.iv_second_30)
    ImageView ivSecond30;
    @Bind(R.id.vg_second_30)
    LinearLayout vgSecond30;
    @Bind(R.id.iv_second_60)
    ImageView ivSecond60;
    @Bind(R.id.vg_second_60)
    LinearLayout vgSecond60;
    @Bind(R.id.iv_wifi_second_5)
    ImageView ivWifiSecond5;
    @Bind(R.id.vg_wifi_second_5)
    LinearLayout vgWifiSecond5;

    /**
     * Check marks are grouped so resetCheckMarkPosition can hide a whole group before showing one.
     * init puts five images in normalNetOption and one in wifiOption.
     */
    List<ImageView> normalNetOption = new ArrayList<>();
    List<ImageView> wifiOption = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jrj_activity_auto_refresh_interval);
        setTitle("行情刷新频率");
        // init dereferences the bound views, so it must run after setContentView. It must also run
        // before resetCheckMarkPosition, which iterates the lists init fills.
        init();
        resetCheckMarkPosition();
    }

    private void init() {
        normalNetOption.add(ivManualRefresh);
        normalNetOption.add(ivSecond5);
        normalNetOption.add(ivSecond15);
        normalNetOption.add(ivSecond30);
        normalNetOption.add(ivSecond60);

        wifiOption.add(ivWifiSecond5);

        vgManualRefresh.setOnClickListener(this);
        vgSecond5.setOnClickListener(this);
        vgSecond15.setOnClickListener(this);
        vgSecond30.setOnClickListener(this);
        vgSecond60.setOnClickListener(this);
        vgWifiSecond5.setOnClickListener(this);
    }

    private void resetCheckMarkPosition(){

        for (ImageView iv:normalNetOption){
            iv.setVisibility(View.GONE);
        }
        // Any value not matched by a case selects the manual mark. For example, the
        // Integer.MAX_VALUE stored by the manual row lands in default, while 15000 shows
        // ivSecond15.
        switch (SettingUtil.getInstance().getAutoRefreshInterval()){
            case 5000:
                ivSecond5.setVisibility(View.VISIBLE);
                break;
            case 15000:
                ivSecond15.setVisibility(View.VISIBLE);
                break;
            case 30000:
                ivSecond30.setVisibility(View.VISIBLE);
                break;
            case 60000:
                ivSecond60.setVisibility(View.VISIBLE);
                break;
            default:
                ivManualRefresh.setVisibility(View.VISIBLE);
                break;

        }

        for (ImageView iv:wifiOption){
            iv.setVisibility(View.GONE);
        }
        // Only 5000 has a mark here; any other Wi-Fi value leaves every Wi-Fi check mark hidden.
        switch (SettingUtil.getInstance().getAutoRefreshIntervalInWifi()){
            case 5000:
                ivWifiSecond5.setVisibility(View.VISIBLE);
                break;
            default:

                break;
        }


    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. An id that matches none of these cases changes
        // no setting.
        super.onClick(v);
        switch (v.getId()){
            case R.id.vg_manual_refresh:
                // Manual refresh is stored as Integer.MAX_VALUE, which resetCheckMarkPosition maps
                // to the manual mark through its default case.
                SettingUtil.getInstance().setAutoRefreshInterval(Integer.MAX_VALUE);
                resetCheckMarkPosition();
                break;
            case R.id.vg_second_5:
                SettingUtil.getInstance().setAutoRefreshInterval(5000);
                resetCheckMarkPosition();
                break;
            case R.id.vg_second_15:
                SettingUtil.getInstance().setAutoRefreshInterval(15000);
                resetCheckMarkPosition();
                break;
            case R.id.vg_second_30:
                SettingUtil.getInstance().setAutoRefreshInterval(30000);
                resetCheckMarkPosition();
                break;
            case R.id.vg_second_60:
                SettingUtil.getInstance().setAutoRefreshInterval(60000);
                resetCheckMarkPosition();
                break;
            case R.id.vg_wifi_second_5:
                SettingUtil.getInstance().setAutoRefreshIntervalInWifi(5000);
                resetCheckMarkPosition();
                break;

        }
    }

    /**
     * Launches the screen with no extras, since the screen reads its state from SettingUtil.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AutoRefreshIntervalActivity.class);
        context.startActivity(intent);
    }
}
