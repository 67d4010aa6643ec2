/*
 * A logged-in user submits a question to the server here, and the contact rows open a service
 * dialog built from wx_service or dial the service phone. submitPost sends request 1128, and a
 * successful reply closes the hosting activity. On Android 6.0 and later, dialing first goes
 * through requestPermission with code 1, and the call itself happens in permissionSuccess.
 */
package com.tech.galvetec.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.ui.dialog.WxContractServiceDialog;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment {

    EditText etQuestion;
    Button btnSubmit;
    LinearLayout llQq;
    LinearLayout llPhone;


    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    private void submitPost(){
        // The text is trimmed, so a question of only spaces counts as empty and is rejected with a
        // toast before any request.
        String content = etQuestion.getText().toString().trim();

        if(TextUtils.isEmpty(content)){
            alertToast("请输入您需要咨询的问题");
            return;
        }

        GalveTecTools.showProgress(parentContext);
        MyApplication myApplication = MyApplication.getApplication();
        // The user id and name come from the application's session; submitPost is reached only
        // after the isLogin check in onViewClicked.
        postRequest(1128,  Statics.URL_PHP + "feedBack",
                new BasicNameValuePair("user_id",myApplication.getDigitalid()),
                new BasicNameValuePair("user_name",myApplication.getUserName()),
                new BasicNameValuePair("content",content));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:

                // A logged-out user is sent to the login screen, the typed question is left in
                // place, and nothing is posted.
                if (MyApplication.getApplication().isLogin()) {
                    submitPost();
                } else {
                    startActivity(new Intent(parentContext, LoginActivity.class));
                }

                break;

            case R.id.ll_contract_qq:
                String wx = GalveTecTools.getAppLanguage(parentContext).data.wx_service;
                WxContractServiceDialog wxContractServiceDialog = new WxContractServiceDialog(parentContext);
                wxContractServiceDialog.showDialog(wx + "");
                break;

            case R.id.ll_contract_phone:

                //6.0动态申请拨打打电话权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 1 must match the check in permissionSuccess, which does the
                    // dialing once the permission is granted.
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    String phoNum = GalveTecTools.getAppLanguage(parentContext).data.service_phone;
                    // parentContext is cast to Activity here and in permissionSuccess, so the
                    // fragment needs an activity context.
                    LUtils.contactPhone((Activity) parentContext, phoNum);
                }

                break;
        }
    }


    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        if (code == 1) { // 拨打打电话权限动态申请成功
            String phoNum = GalveTecTools.getAppLanguage(parentContext).data.service_phone;
            LUtils.contactPhone((Activity) parentContext, phoNum);
        }
    }

    @Override
    protected void onHttpFailure(int taskId) {
        super.onHttpFailure(taskId);
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int taskId, String content) {
        super.onHttpSuccess(taskId, content);
        GalveTecTools.stopProgress();
        if (taskId == 1128) {
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(content, BaseResultBean.class);
                    // Status 0 closes the hosting activity; the server's info text is shown as a
                    // toast whatever the status.
                    if(baseResultBean.status == 0 ){
                        ((Activity)parentContext).finish();
                    }
                    alertToast(baseResultBean.info);

                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }
}
