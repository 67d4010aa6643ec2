/*
 * Runs the first registration step: the user enters a mobile number, asks for a verification code,
 * then submits the number and the code. getMobNum starts a countdown on the code button and posts
 * request 1117, and submitBindMob posts request 1182 with the push client id and the channel
 * value. Replies come back through onHttpSuccess and onHttpFailure, which switch on those request
 * codes. A 1117 reply only shows a message and may stop the countdown. A successful 1182 reply
 * saves the login data, closes the activities tracked by AppManager and opens
 * RegisterSecondActivity. Two text watchers keep the submit button's colour in step with whether
 * both inputs are filled.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.tech.galvetec.R;
import com.tech.galvetec.model.BaseResultBean;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.CValueConvert;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

public class RegisterBindMobActivity extends BaseActivity{
    /**
     * These view fields are package-private so that RegisterBindMobActivity$$ViewBinder.bind can
     * assign them; its unbind sets them back to null.
     */
    ImageView imgCallback;
    TextView tvTitle;
    TextView tvWelcome;
    LinearLayout tvBottomRule;
    EditText etRegistMobnum;
    EditText etRegistIdecode;
    Button tvRegistGetidecode;
    Button tvRegistBindmob;
    TextView tvRegistCareful;
    TextView tvRegistPrivacy;

    /**手机号码**/
    private String mobile ="";
    /**验证码**/
    private String checkcode="";
    /**
     * Sent as the type parameter of the sendMessage request; initView sets it to "1" again.
     */
    private String codeType="1";
    /**
     * Created in initView. onDestroy, onHttpFailure and setData all call stopTime on it without a
     * null check.
     */
    private LUtils.TimeCount timeCount;//倒计时

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register_bind_mob;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // Registers this screen with AppManager, which the successful 1182 reply later asks to
        // finish all tracked activities.
        AppManager.getAppManager().addActivity(this);
        tvBottomRule.setVisibility(View.VISIBLE);
        codeType = "1";
        tvTitle.setText("立即注册");
        tvWelcome.setText("欢迎注册示例应用");
        tvRegistBindmob.setText("下一步");
        // The countdown is tied to the get-code button and built with 60000L and 1000L. getMobNum
        // starts it, and a failed or rejected 1117 request stops it.
        timeCount=new LUtils.TimeCount(60000L,1000L,tvRegistGetidecode);
    }

    @Override
    protected void initListener() {
        etRegistMobnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit of either field, so the button colour always matches the
                // current text.
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etRegistIdecode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }


    /**
     * Called by the bound listeners, so the ids in these cases must match the ones the binder
     * wires.
     */
    public void onClick(View view) {
        Intent intent;
        Bundle bundle;
        switch (view.getId()){
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_regist_getidecode:
                getMobNum();//获取验证码
                break;
            case R.id.tv_regist_bindmob:
                submitBindMob();
                break;
            case R.id.tv_regist_careful:
                // The agreement and privacy cases both open PushWebActivity with "url" and "title"
                // extras. Each url is Statics.H5_DEFAULT_URL plus a page name plus "?is_head=1".
                intent= new Intent(RegisterBindMobActivity.this, PushWebActivity.class);
                bundle = new Bundle();
                bundle.putString("url",Statics.H5_DEFAULT_URL +"regProtocol"+"?is_head=1");
                bundle.putString("title","用户协议");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.text_register_privacy:
                intent= new Intent(RegisterBindMobActivity.this, PushWebActivity.class);
                bundle = new Bundle();
                bundle.putString("url",Statics.H5_DEFAULT_URL +"kf-agreement.html"+"?is_head=1");
                bundle.putString("title","隐私权政策");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**判断颜色是否变化**/
    private void setButtonColor() {
        // Uses trimmed lengths, so a field holding only spaces counts as empty and leaves the
        // button inactive. This only sets the colour; submitBindMob checks the inputs again
        // itself.
        if (etRegistMobnum.getText().toString().trim().length() > 0
                && etRegistIdecode.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, tvRegistBindmob);
        } else {
            GalveTecTools.changeButtonColor(false, tvRegistBindmob);
        }

    }


    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        // A failed code request stops the countdown so the user can ask again. A failed 1182 only
        // hides the progress and shows the no-network toast.
        if(requestCode == 1117){
            timeCount.stopTime();
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        Intent intent ;
        switch (requestCode){
            case  1117:
                setData(result, requestCode);
                break;
            case 1182:
                LoginBean loginBean;
                try {
                    // If the reply cannot be parsed, the method returns without a toast and the
                    // screen stays as it was.
                    loginBean = JSONObject.parseObject(result, LoginBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Only status 0 with non-null data counts as success. Any other reply shows the
                // server's info text.
                if (loginBean.status == 0 && null != loginBean.data){
                    // 保存登录信息
                    GalveTecTools.loginSuccessSetting(RegisterBindMobActivity.this, loginBean.data, 2);
                    // finishAllActivity runs before RegisterSecondActivity is started, so the new
                    // screen is not among those it closes.
                    AppManager.getAppManager().finishAllActivity();
                    intent = new Intent(RegisterBindMobActivity.this, RegisterSecondActivity.class);
                    startActivity(intent);
                }else {
                    alertToast(loginBean.info);
                }
                break;
        }
    }

    /**
     * Handles the code-request reply. A non-zero status stops the countdown, and the server's info
     * message is shown in either case. JSON that Gson cannot parse shows the JSON error toast
     * instead.
     */
    private void setData(String result,int requestCode) {
        BaseResultBean resultBean;
        try {
            Gson gson = new Gson();
            resultBean = gson.fromJson(result, BaseResultBean.class);
            if(resultBean.status!=0){
                timeCount.stopTime();
            }
            alertToast(resultBean.info);

        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
    }

    private void getMobNum() {
        // Only the trimmed length is checked. For example, " 13800138000 " trims to 11 characters
        // and passes, while "1380013800" has 10 and is rejected.
        if(TextUtils.isEmpty(etRegistMobnum.getText().toString().trim())){
            alertToast("请输入手机号");
        }else if (etRegistMobnum.getText().toString().trim().length() != 11) {
            alertToast("请输入正确的手机号");
        } else {
            // The countdown starts before the request is posted, so it is already running if the
            // request fails; onHttpFailure then stops it.
            timeCount.StartTime();//开始倒计时
            postRequest(1117, Statics.URL_PHP + "sendMessage",
                    new BasicNameValuePair("type", codeType),
                    new BasicNameValuePair("mobile", etRegistMobnum.getText().toString().trim()));
        }
    }

    private void submitBindMob() {
        // mobile and checkcode store the trimmed values that are sent below. The checks that
        // follow read the fields again rather than using these copies.
        mobile = etRegistMobnum.getText().toString().trim();
        checkcode = etRegistIdecode.getText().toString().trim();
        if(TextUtils.isEmpty(etRegistMobnum.getText().toString().trim())){
            alertToast("请输入手机号");
        }else if (etRegistMobnum.getText().toString().trim().length() != 11) {
            alertToast("请输入正确的手机号");
        }else if(TextUtils.isEmpty(etRegistIdecode.getText().toString().trim())){
            alertToast("请输入验证码");
        }else {
            GalveTecTools.showProgress(this);
            // The push client id goes through CValueConvert.CString.valueOf before it is sent. The
            // market value is read with LUtils.getAppKeyValue under the key "UMENG_CHANNEL".
            String clientid = CValueConvert.CString.valueOf(PushManager.getInstance().getClientid(getApplicationContext()));
            postRequest(1182, Statics.URL_PHP + "telLoginReg",
                    new BasicNameValuePair("type", "1"),
                    new BasicNameValuePair("step", "1"),
                    new BasicNameValuePair("mobile", mobile),
                    new BasicNameValuePair("clientID",clientid),
                    new BasicNameValuePair("checkCode", checkcode),
                    new BasicNameValuePair("market", LUtils.getAppKeyValue(RegisterBindMobActivity.this, "UMENG_CHANNEL"))
            );
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown when the screen is destroyed; this relies on initView having created
        // timeCount.
        timeCount.stopTime();
    }

}
