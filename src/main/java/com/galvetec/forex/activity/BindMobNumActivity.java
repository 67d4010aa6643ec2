/*
 * Screen where the user binds a mobile number. One request sends a verification code to the typed
 * number, and a second submits the number plus the code. Each request carries its own tag so the
 * shared onHttpSuccess and onHttpFailure callbacks can tell them apart. Responses are parsed as a
 * BaseResultBean whose info is toasted. A status of 0 on the bind request closes the screen,
 * either moving on to BindRealNameActivity or returning result 1 to the caller, depending on the
 * isH5Open extra read in initUtils.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.network.http.Param;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;

public class BindMobNumActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_forex_mobnum)
    EditText etForexMobnum;
    @Bind(R.id.et_forex_idecode)
    EditText etForexIdecode;
    @Bind(R.id.tv_forex_getidecode)
    Button tvForexGetidecode;
    @Bind(R.id.tv_forex_submit)
    TextView tvForexSubmit;


    /**
     * Raw isH5Open extra: null or "1" means return a result, and any other non-empty value means
     * continue to real-name binding after a successful bind.
     */
    private String openType;
    private CClickToWinTool.TimeCount timeCount;//倒计时类

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind_mob_num;
    }

    @Override
    protected void initUtils() {

        //是否是h5页面打開
        openType = getIntent().getStringExtra("isH5Open");
    }

    @Override
    protected void initView() {
        // Countdown built with 60000 ms, a 1000 ms step and the get-code button; it is started in
        // getMobNum and stopped in onDestroy.
        timeCount = new CClickToWinTool.TimeCount(60000L, 1000L, tvForexGetidecode);

        tvTitle.setText(R.string.txt_bind_mobnum);
    }

    @Override
    protected void initListener() {

    }

    private void getMobNum() {
        MyApplication myApp = MyApplication.getApplication();
        if (TextUtils.isEmpty(etForexMobnum.getText().toString().trim())) {
            alertToast("请输入手机号");
        } else {
            timeCount.StartTime();
            // Tag 1008 marks the code request; unlike the bind request, no progress dialog is
            // shown for it.
            postRequest(1008, ApiUrl.MY_BASE_URL + "sendMessage",
                    new Param("type", "11"),
                    new Param("user_id", myApp.getDigitalid()),
                    new Param("mobile", etForexMobnum.getText().toString().trim()));
        }
    }


    private void submitBindMob() {

        if (TextUtils.isEmpty(etForexMobnum.getText().toString().trim())) {
            alertToast("请输入手机号");
        } else if (TextUtils.isEmpty(etForexIdecode.getText().toString().trim())) {
            alertToast("请输入验证码");
        } else {
            GalveTecTools.showProgress(this);
            MyApplication myApplication = MyApplication.getApplication();
            postRequest(1009, ApiUrl.MY_BASE_URL + "bindphone",
                    new Param("type", "11"),
                    new Param("user_id", myApplication.getDigitalid()),
                    new Param("mobile", etForexMobnum.getText().toString().trim()),
                    new Param("checkCode", etForexIdecode.getText().toString()));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        // stopProgress runs for both tags, even 1008, which never showed a dialog.
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }


    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1008:
                setData(jsonResult, tag);
                break;
            case 1009:
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult, int tag) {
        try {
            Gson gson = new Gson();
            BaseResultBean infobean = gson.fromJson(jsonResult, BaseResultBean.class);
            alertToast(infobean.info);
            // Status 0 counts as success; for tag 1008 nothing happens beyond the toast above.
            if (infobean.status == 0) {
                if (tag == 1009) {
                    // Example: isH5Open "0" opens BindRealNameActivity, while a missing extra or
                    // "1" sets result 1 instead. Either way the screen finishes.
                    if (!TextUtils.isEmpty(openType) && !"1".equals(openType)) {
                        Intent intent = new Intent(this, BindRealNameActivity.class);
                        startActivity(intent);
                    } else {
                        setResult(1);
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @OnClick({R.id.tv_forex_getidecode, R.id.tv_forex_submit, R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forex_getidecode:

                getMobNum();
                break;
            case R.id.tv_forex_submit:

                submitBindMob();
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown created in initView is stopped before the activity is torn down.
        timeCount.StopTime();
        super.onDestroy();
    }
}
