/*
 * Runs a verification step before the user changes the bound mobile number or email. The intent
 * supplies type (0 means mobile, any other value email), the title and the current number or
 * address. Tapping send starts a 60-second countdown on the send button and posts request 1058 to
 * sendMessage; entering the code and submitting posts request 1059 to checkCode. Both replies go
 * through setData, and a status of 0 on 1059 opens BindMobMailActivity to bind the new value. The
 * countdown is stopped on a failed send, on an unparsable reply and in onDestroy.
 */
package com.tech.galvetec.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

/**
 *  绑定手机邮箱
 */
public class UpdateBindMobMailActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    TextView tvUpdatebindphone;
    EditText etUpdatebindauthcode;
    Button tvUpdatebindgetauthcode;
    Button tvUpdatebind;

    private Context mContext;
    /**
     * Mode switch read by isBindMob: 0 selects mobile and every other value selects email.
     */
    private int type = 0;
    /**
     * Created in initView; onHttpFailure, setData and onDestroy call stopTime on it, so initView
     * must run before any of them.
     */
    private LUtils.TimeCount timeCount;
    private String m_key = "";

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);
        // With no "type" extra this defaults to 0, so the screen falls back to mobile mode.
        type = getIntent().getIntExtra("type", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // 60000 ms in total with a tick every 1000 ms, so the countdown shown on the send button
        // runs 60 one-second steps.
        timeCount = new LUtils.TimeCount(60000, 1000,tvUpdatebindgetauthcode);
        if(isBindMob()){
            m_key = "mobile";
        } else {
            m_key = "email";
        }
        tvUpdatebindphone.setText(getIntent().getStringExtra("num"));
    }

    @Override
    protected void initListener() {
        etUpdatebindauthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field, not s, and trims it, so input made only of spaces counts as
                // empty and the submit button's look stays in the false state.
                String yzm = etUpdatebindauthcode.getText().toString().trim();
                if(yzm.length()>0){
                    GalveTecTools.changeButtonColor(true, tvUpdatebind);
                } else
                    GalveTecTools.changeButtonColor(false, tvUpdatebind);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void onResume() {
        // Runs on every return to the foreground, including coming back from BindMobMailActivity,
        // so the entered code is cleared and the send button's text and background are reset each
        // time.
        etUpdatebindauthcode.setText("");
        tvUpdatebindgetauthcode.setBackgroundResource(R.drawable.btn_red_mob);
        tvUpdatebindgetauthcode.setText("发送验证码");
        super.onResume();
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_update_mob_mail;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.tv_updatebindgetauthcode://发送验证码
                sendMsg();
                break;
            case R.id.tv_updatebind://提交绑定
                // submitBindRequest runs only when isCheckValue returns true; otherwise
                // isCheckValue has already shown a toast.
                if(isCheckValue()){
                    submitBindRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendMsg(){
        MyApplication application = MyApplication.getApplication();
        // A null id also lands in the else branch: "".equals(null) is false, so the second test
        // (id != null) decides and fails.
        if (!"".equals(application.getDigitalid())
                &&application.getDigitalid()!=null) {
            if(TextUtils.isEmpty(tvUpdatebindphone.getText().toString().trim())){
                if(isBindMob()){
                    alertToast("手机号为空，请重试");
                }else{
                    alertToast("邮箱为空，请重试");
                }
            } else {
                // The countdown starts before the request is posted; onHttpFailure or setData stop
                // it again if the send fails or the reply cannot be parsed.
                timeCount.StartTime();
                String sendType ="";
                if(isBindMob()){
                    // The server receives "4" in mobile mode and "5" in email mode, together with
                    // the user id.
                    sendType = "4";
                } else {
                    sendType = "5";
                }
                postRequest(1058, Statics.URL_PHP+ "sendMessage", new BasicNameValuePair("type",sendType),
                            new BasicNameValuePair("user_id", application.getDigitalid()));
            }
        } else {
            alertToast("参数获取异常");
        }

    }

    /**
     * Returns true only when type is 0, so every other type value means email mode.
     */
    public boolean isBindMob(){
        if(type == 0){
            return true;
        } else {
            return false;
        }
    }


    /**检查参数*/
    private boolean isCheckValue(){
        // Both strings come from the code field, so the check only fails when the trimmed code is
        // empty; in that case the R.string.toast_msg text is shown.
        String mob = etUpdatebindauthcode.getText().toString().trim() ;
        String phone = etUpdatebindauthcode.getText().toString().trim()  ;
        try {
            if("".equals(mob) || "".equals(phone)){
                // The exception only carries the message to the catch block, which shows it and
                // returns false.
                throw new Exception(getResources().getString(R.string.toast_msg));
            }else{
                return true;
            }
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }

    /**提交绑定 */
    private void submitBindRequest() {
        // The progress indicator is shown only here; onHttpSuccess and onHttpFailure stop it after
        // either request.
        GalveTecTools.showProgress(this);
        MyApplication application = MyApplication.getApplication();
        // Sends the user id and the trimmed code; the mobile or email mode is not part of this
        // request.
        postRequest(1059, Statics.URL_PHP +"checkCode",
                new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("checkCode", etUpdatebindauthcode.getText().toString().trim()));
    }

    @Override
    protected void onHttpSuccess(int reqType, String result) {
        GalveTecTools.stopProgress();
        if(reqType == 1058){ //验证码
            setData(result,reqType);
        } else if (reqType ==1059){ //绑定手机邮箱
            setData(result,reqType);
        }
        super.onHttpSuccess(reqType, result);
    }
    @Override
    protected void onHttpFailure(int reqType) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        if(reqType == 1058){
            // On a network failure only the send request resets the countdown; a failed submit
            // leaves it running.
            timeCount.stopTime();
        }
        super.onHttpFailure(reqType);
    }
    /**
     * 获取服务器返回的数据
     * @param request
     * @param reqType
     */
    public void setData(String request,int reqType)	{
        // data stays null if Gson throws, and the null branch then shows the JSON error toast
        // instead of a result.
        BaseReasultBean data = null;
        try {
            Gson gson = new Gson();
            data = gson.fromJson(request, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(data == null){
            if(reqType == 1058){
                timeCount.stopTime();
            }
            alertToast(R.string.error_json);
            return;
        }
        // A status of 0 means success; the server's info text is shown for success and failure
        // alike.
        if(data.status == 0){
            alertToast(data.info);
            if(reqType == 1059){
                Intent intent = new Intent(this, BindMobMailActivity.class);
                if(isBindMob()){
                    // Mobile mode forwards type 2 with the new-mobile title, email mode type 3
                    // with the new-email title.
                    intent.putExtra("title", "新绑定手机号");
                    intent.putExtra("type", 2);
                } else {
                    intent.putExtra("title", "新绑定邮箱");
                    intent.putExtra("type", 3);
                }
                startActivity(intent);
            }
        } else {
            alertToast(data.info);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is stopped after super.onDestroy, so no further ticks reach the button
        // once the screen is gone.
        timeCount.stopTime();
    }
}
