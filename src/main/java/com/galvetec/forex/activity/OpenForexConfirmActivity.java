/*
 * Confirms a user's request to open a forex account. On start it fetches the user's name, mobile
 * and id card (tag 1012) for display, and the submit text posts a signup_v2 request (tag 1011).
 * Both replies go through setData, which branches on the tag. Success on 1011 saves the returned
 * mt4_id, posts event 1005 and closes every activity registered with AppManager, this one
 * included. Status 2 opens a ForexDialog instead, and the agreement line opens the agreement page
 * in a web view.
 */
package com.galvetec.forex.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galvetec.forex.api.ApiUrl;
import com.galvetec.forex.common.Utils;
import com.galvetec.forex.model.OpenForexBean;
import com.galvetec.forex.network.http.Param;
import com.galvetec.forex.view.ForexDialog;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;
import com.ypy.eventbus.EventBus;

public class OpenForexConfirmActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_callback)
    ImageView imgCallback;
    @Bind(R.id.tv_forex_realname)
    TextView tvForexRealname;
    @Bind(R.id.tv_forex_idcard)
    TextView tvForexIdcard;
    @Bind(R.id.tv_forex_mobnum)
    TextView tvForexMobnum;
    @Bind(R.id.tv_forex_realname_submit)
    TextView tvForexRealnameSubmit;
    @Bind(R.id.tv_openforex_careful)
    TextView tvOpenforexCareful;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.forex_activity_open;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // This registration is what lets finishAllActivity close this screen after a successful
        // submission.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText(R.string.txt_open_forex);
        // The agreement title inside the prompt is shown in red. Tapping this text opens the
        // agreement in CommonWebViewActivity.
        tvOpenforexCareful.setText(Html.fromHtml("提交代表您已阅读并同意<font color='red'>《外汇账户协议》</font>"));
        getUserInfo();
    }

    @Override
    protected void initListener() {

    }

    private void getUserInfo() {
        MyApplication myApp = MyApplication.getApplication();
        postRequest(1012, ApiUrl.MY_BASE_URL + "getuserinfo",
                new Param("user_id", myApp.getDigitalid()),
                new Param("account_status", "2"));
    }

    private void submitOpenForex() {
        MyApplication myApp = MyApplication.getApplication();
        // Without a digital id no request is sent and no progress dialog appears. The user only
        // sees the parameter error.
        if (TextUtils.isEmpty(myApp.getDigitalid())) {
            alertToast(R.string.error_param);
        } else {
            GalveTecTools.showProgress(this);
            postRequest(1011, ApiUrl.MY_BASE_URL + "pubinterface",
                    new Param("user_id", myApp.getDigitalid()),
                    new Param("action", "signup_v2"));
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
        // Both tags go to setData, which uses the tag to decide between closing the flow and
        // filling the user fields.
        super.onHttpSuccess(tag, jsonResult);
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1011:
                setData(jsonResult, tag);
                break;
            case 1012:
                setData(jsonResult, tag);
                break;
            default:
                break;
        }
    }

    private void setData(String jsonResult, int tag) {
        try {
            Gson gson = new Gson();
            OpenForexBean infobean = gson.fromJson(jsonResult, OpenForexBean.class);
            // Status 0 with a null data object only shows info. Status 2 shows info in a
            // ForexDialog instead of a toast.
            if (infobean.status == 0) {
                if (infobean.data != null) {
                    if (tag == 1011) {//提交成功
                        // An empty mt4_id is not saved, but the event is still posted and all
                        // registered activities are still closed.
                        if (!TextUtils.isEmpty(infobean.data.mt4_id)) {
                            Utils.saveForexMT4ID(this, infobean.data.mt4_id);
                        }
                        EventBus.getDefault().post(new PublicStringEvent(1005));
                        AppManager.getAppManager().finishAllActivity();
                    } else {
                        // Only tag 1012 reaches here, and the fetched profile fills the three
                        // read-only fields.
                        tvForexRealname.setText(infobean.data.real_name);
                        tvForexMobnum.setText(infobean.data.mobile);
                        tvForexIdcard.setText(infobean.data.idcard);
                    }
                } else {
                    alertToast(infobean.info);
                }
            } else if (infobean.status == 2) {
                cofDialog = new ForexDialog(this, infobean.info, 0);
                cofDialog.show();
            } else {
                alertToast(infobean.info);
            }
        } catch (Exception e) {
            // A parse failure ends up here as a JSON error toast. So does a null bean from empty
            // input, which throws a NullPointerException on infobean.status.
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * Holds the most recent status-2 dialog. A new one is created for each such reply.
     */
    ForexDialog cofDialog;

    @OnClick({R.id.tv_forex_realname_submit, R.id.img_callback, R.id.tv_openforex_careful})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forex_realname_submit:
                submitOpenForex();
                break;
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_openforex_careful://外汇账户协议
                // Passes the agreement page address and its title under the keys commonwebview_url
                // and commonwebview_title.
                Intent intent = new Intent(this,CommonWebViewActivity.class);
                intent.putExtra("commonwebview_url", ApiUrl.MYH5_BASE_URL + "/Home/Help/foreign_agreement");
                intent.putExtra("commonwebview_title","外汇账户协议");
                startActivity(intent);
                break;
        }
    }
}
