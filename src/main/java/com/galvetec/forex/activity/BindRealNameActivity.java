/*
 * Screen that collects a real name and an ID card number and posts them, with the stored user id,
 * to the certification endpoint. The response comes back through onHttpSuccess under tag 1010 and
 * is parsed into a BaseResultBean. Status 0 opens OpenForexConfirmActivity and closes this screen;
 * any other status leaves the user here to correct the input.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;

public class BindRealNameActivity extends BaseActivity {
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_forex_realname)
    EditText etForexRealname;
    @Bind(R.id.et_forex_idcard)
    EditText etForexIdcard;
    @Bind(R.id.tv_forex_realname_submit)
    TextView tvForexRealnameSubmit;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind_real_name;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText(R.string.txt_realname);
    }

    @Override
    protected void initListener() {

    }


    private void submitRealName() {
        MyApplication myApp = MyApplication.getApplication();

        // Both fields are checked after trimming, name first, so only the first empty one is
        // reported; the request itself sends the trimmed values.
        if (TextUtils.isEmpty(etForexRealname.getText().toString().trim())) {
            alertToast("请输入姓名");
        } else if (TextUtils.isEmpty(etForexIdcard.getText().toString().trim())) {
            alertToast("请输入身份证号");
        } else {
            // The progress dialog shown here is dismissed in both onHttpSuccess and onHttpFailure.
            GalveTecTools.showProgress(this);
            postRequest(1010, ApiUrl.MY_BASE_URL + "certification",
                    new Param("user_id", myApp.getDigitalid()),
                    new Param("real_name", etForexRealname.getText().toString().trim()),
                    new Param("card", etForexIdcard.getText().toString().trim()));
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }


    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        // Only tag 1010 is handled; other tags still dismiss the progress dialog but are otherwise
        // ignored.
        switch (tag) {
            case 1010:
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
            // Status 0 counts as success: the confirmation screen is started and this one is
            // finished.
            if (infobean.status == 0) {
                Intent intent = new Intent(this, OpenForexConfirmActivity.class);
                startActivity(intent);
                finish();
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }


    @OnClick({R.id.tv_forex_realname_submit, R.id.img_callback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forex_realname_submit:

                submitRealName();
                break;
            // The back image finishes the screen without setting a result.
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
