/*
 * Links the account values passed in the launching intent to a mobile number, which the user
 * confirms with a code sent by the server. Clicks arrive through onViewClicked. The get-code
 * button validates the number, starts a 60-second countdown on itself and posts request 1117. The
 * confirm button validates both fields and the intent values, then posts request 1109. Replies
 * reach onHttpSuccess or onHttpFailure by request code, and 1109 replies go on to setData. Two
 * text watchers keep the confirm button's color in step with whether both fields hold text.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.dialog.RegisterPhoneShowDialog;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class BindPhoneRigisterActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    EditText etBindPhoneNum;
    EditText etBindPhoneCode;
    Button tvBindPhoneGetidecode;
    Button tvBindPhoneSure;

    /**
     * flag, openid, unionid and nickName are read from the intent in initUtils.
     * goBindPhoneRegister refuses to post while any of the first three is empty, but it sends
     * nickName as it is.
     */
    private String flag;

    private String openid;

    private String unionid;

    private String nickName;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind_register_phone;
    }

    @Override
    protected void initUtils() {
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
        openid = intent.getStringExtra("openid");
        unionid = intent.getStringExtra("unionid");
        nickName = intent.getStringExtra("nick");

        // The countdown runs 60000 ms in 1000 ms ticks on the get-code button, so that button must
        // already be bound when initUtils runs.
        timeCount = new LUtils.TimeCount(60000, 1000, tvBindPhoneGetidecode);
    }

    @Override
    protected void initView() {
        // Registering with AppManager lets setData close this screen, along with the others,
        // through finishAllActivity after a successful bind.
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText("绑定手机号");
    }

    @Override
    protected void initListener() {
        // Only onTextChanged does anything here: every edit to either field reruns setButtonColor.
        etBindPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etBindPhoneCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    private void getMobNum() {
        if (TextUtils.isEmpty(etBindPhoneNum.getText().toString().trim())) {
            alertToast("请输入手机号");
            return;
        }
        // Only the trimmed length is checked, so any 11 characters pass, for example
        // "13800000000". Letters or inner spaces are not rejected here.
        if (etBindPhoneNum.getText().toString().trim().length() != 11) {
            alertToast("请输入正确的手机号");
            return;
        }

        // The countdown starts before the request is sent. A 1117 failure, or a nonzero status in
        // the reply, stops it so the user can ask for a new code.
        timeCount.StartTime();

        postRequest(1117, Statics.URL_PHP + "sendMessage", new BasicNameValuePair("type", "2"),
                new BasicNameValuePair("mobile", etBindPhoneNum.getText().toString().trim()));

    }

    /**
     * Created only when the bind reply has status 3, and dismissed in onStop if it is still
     * showing.
     */
    private RegisterPhoneShowDialog showDialog;

    private void goBindPhoneRegister() {
        String phone = etBindPhoneNum.getText().toString().trim();
        String auth = etBindPhoneCode.getText().toString().trim();
        // Checks run in this order: number present, number length, code present, intent values
        // present. The first check that fails toasts and returns before any progress indicator or
        // request.
        if (TextUtils.isEmpty(phone)) {
            alertToast("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            alertToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(auth)) {

            alertToast("请输入验证码");
            return;
        }

        if (TextUtils.isEmpty(flag)||TextUtils.isEmpty(openid)||TextUtils.isEmpty(unionid)){
            alertToast(R.string.error_param);
            return;
        }
        // The progress indicator shown here is hidden in both onHttpSuccess and onHttpFailure.
        GalveTecTools.showProgress(BindPhoneRigisterActivity.this);
        // Request code 1109 routes the reply to setData. market is the value LUtils.getAppKeyValue
        // returns for the key passed here.
        postRequest(1109, Statics.URL_PHP + "bindNewAccount", new BasicNameValuePair("flag",flag),
                new BasicNameValuePair("nick", nickName), new BasicNameValuePair("mobile", phone),
                new BasicNameValuePair("checkCode", auth), new BasicNameValuePair("openid", openid),
                new BasicNameValuePair("unionid", unionid), new BasicNameValuePair("market", LUtils.getAppKeyValue(this, "UMENG_CHANNEL")));
    }


    @Override
    protected void onHttpFailure(int requestCode) {
        alertToast(R.string.error_nonet);
        GalveTecTools.stopProgress();
        // Only the code request owns the countdown, so only a 1117 failure stops it. A 1109
        // failure just toasts and hides the progress indicator.
        if (requestCode == 1117) {
            timeCount.stopTime();
        }
        super.onHttpFailure(requestCode);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1117:
                try {
                    Gson gson = new Gson();
                    // This reply is parsed with Gson into model.BaseResultBean, whereas the 1109
                    // reply in setData is parsed with fastjson into bean.BaseReasultBean.
                    BaseResultBean resultBean = gson.fromJson(result, BaseResultBean.class);
                    // Status 0 leaves the countdown running, and any other status stops it; in
                    // both cases the server's info text is toasted. A reply that fails to parse
                    // toasts a JSON error and leaves the countdown running.
                    if (resultBean.status != 0) {
                        timeCount.stopTime();
                    }
                    alertToast(resultBean.info);
                } catch (Exception e) {
                    alertToast(R.string.error_json);
                }
                break;
            case 1109:
                setData(result, requestCode);
                break;
        }
    }


    /**
     * Status 0 posts the go_login event and finishes every activity in AppManager. Status 3 means
     * the phone is already registered and shows a dialog. Other statuses toast info. If parsing
     * fails, a data error message is shown to the user.
     */
    private void setData(String reponse, int requestCode) {
        BaseReasultBean baseReasultBean = null;
        try {
            baseReasultBean = JSONObject.parseObject(reponse, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (baseReasultBean.status==0){
            EventBus.getDefault().post(new PublicStringEvent("go_login","success"));
            AppManager.getAppManager().finishAllActivity();
        }else if (baseReasultBean.status==3){
            //已注册用户
            showDialog=new RegisterPhoneShowDialog(this);
            showDialog.show();
        }else {
            alertToast(baseReasultBean.info);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The status 3 dialog is closed whenever the activity stops, so it is not still up when
        // the user comes back to this screen.
        if (showDialog!=null&&showDialog.isShowing()){
            showDialog.dismiss();
        }
    }

    /**
     * Receives the three click listeners set in the view binder. Any other ID is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_bind_phone_getidecode:
                getMobNum();
                break;
            case R.id.tv_bind_phone_sure:
                goBindPhoneRegister();
                break;
        }
    }

    /**
     * Both trimmed fields must hold at least one character for the true color, and clearing either
     * one reverts it. Only the color changes here, so goBindPhoneRegister still runs its own
     * validation.
     */
    private void setButtonColor() {
        if (etBindPhoneNum.getText().toString().trim().length() > 0 &&
                etBindPhoneCode.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, tvBindPhoneSure);

        } else {
            GalveTecTools.changeButtonColor(false, tvBindPhoneSure);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown when the activity is destroyed.
        timeCount.stopTime();
    }


    /**
     * Countdown shared by getMobNum, which starts it, and by the failure, success and destroy
     * handlers, which stop it.
     */
    private LUtils.TimeCount timeCount;
}
