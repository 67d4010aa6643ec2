/*
 * The intent extra type decides whether the entered value is a mobile number or an email. That
 * choice sets the hint, the input kind, the request key and the button label. The get-code tap
 * checks the stored digital id and the entered value, starts the countdown and posts a code
 * request. The bind tap checks both fields, then posts the value with the code and the user id.
 * Both replies go through setData, which reads the status and stops the countdown when a code
 * request fails. After a successful bind it posts an EventBus update, sets RESULT_OK and calls
 * AppManager.finishAllActivity.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：绑定手机号或邮箱
 */

public class BindMobMailActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    EditText etBindphone;
    EditText etBindauthcode;
    Button tvBindgetauthcode;
    Button btnBind;
    TextView tvBindPhoneRule;

    /**
     * Countdown linked to the get-code button. It starts when a code is requested and stops
     * whenever that request fails or the server refuses it.
     */
    private LUtils.TimeCount timeCount;

    /**
     * Values 0 and 2 mean mobile and any other value means email, as decided in isBindMob. Values
     * 2 and 3 also switch the button to the finish label and hide the rule text.
     */
    private int type = 0;
    /**
     * Parameter name under which the entered value is sent. initView sets it to mobile or email,
     * and both requests use it.
     */
    private String m_key = "";


    @Override
    protected void initUtils() {
        // initView reads type through isBindMob, so type must be set here first. If the extra is
        // absent, the default 0 makes the page a mobile binding with the rule text shown.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initView() {
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText(getIntent().getStringExtra("title"));
        // The arguments 60 * 1000L and 1000L give a span of 60 000 ms in steps of 1 000 ms.
        timeCount = new LUtils.TimeCount(60 * 1000L, 1000L, tvBindgetauthcode);
        if (isBindMob()) {
            etBindphone.setHint("请输入手机号码");
            // Only the mobile case limits input to 11 characters; email length has no limit here.
            etBindphone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            m_key = "mobile";
            etBindphone.setRawInputType(InputType.TYPE_CLASS_PHONE);
        } else {
            etBindphone.setHint("请输入邮箱");
            m_key = "email";
            etBindphone.setRawInputType(InputType.TYPE_CLASS_TEXT);
        }

        if (type == 2 || type == 3) {
            tvBindPhoneRule.setVisibility(View.GONE);
            btnBind.setText("完成");
        } else {
            btnBind.setText("绑定");
            // With type 1 the rule text keeps whatever visibility the layout gave it.
            if (type == 0) {
                tvBindPhoneRule.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bind_mob_mail;
    }

    @Override
    protected void initListener() {
        etBindphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields trigger this check on every change, so the button colour always
                // reflects the current contents of both fields.
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etBindauthcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.tv_bindgetauthcode:
                sendMsg();
                break;
            case R.id.tv_bind:
                // Empty fields are caught here with a toast before any request is sent.
                if (isCheckValue()) {
                    bindMob();
                }
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void sendMsg() {
        MyApplication app = MyApplication.getApplication();
        // The empty-string test comes first. Because "".equals(null) is false, a null id falls
        // through to the null check instead of throwing.
        if (!"".equals(app.getDigitalid()) && app.getDigitalid() != null) {
            String phone = etBindphone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                if (isBindMob()) {
                    alertToast("请输入手机号");
                } else {
                    alertToast("请输入邮箱");
                }
            } else {
                // The countdown starts before the request goes out. onHttpFailure and setData stop
                // it again if the request does not succeed.
                timeCount.StartTime();
                // This local type hides the field of the same name and only picks the value sent
                // as the type parameter: 2 for a mobile number, 6 for email.
                String type = "6";
                if (isBindMob()) {
                    type = "2";
                }
                postRequest(1058, Statics.URL_PHP + "sendMessage",
                        new BasicNameValuePair("type", type),
                        new BasicNameValuePair(m_key, etBindphone.getText().toString().trim()));
            }
        } else {
            alertToast("参数获取异常");
        }
    }


    private void bindMob() {
        GalveTecTools.showProgress(this);
        MyApplication app = MyApplication.getApplication();
        // Sends the stored digital id as user_id, together with the code and the value under
        // m_key. The progress shown above is closed in either HTTP callback.
        postRequest(1070, Statics.URL_PHP + "bindInfo",
                new BasicNameValuePair("user_id", app.getDigitalid()),
                new BasicNameValuePair("checkCode", etBindauthcode.getText().toString().trim()),
                new BasicNameValuePair(m_key, etBindphone.getText().toString().trim()));
    }


    @Override
    protected void onHttpSuccess(int flag, String jString) {
        // Progress is stopped on every reply, including code requests, which never show it.
        GalveTecTools.stopProgress();
        switch (flag) {
            case 1058:
            case 1070:
                setData(jString, flag);
                break;
        }
        super.onHttpSuccess(flag, jString);
    }

    @Override
    protected void onHttpFailure(int flag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        switch (flag) {
            case 1058:
                // Stopping here keeps the countdown from running on after a send that failed.
                timeCount.stopTime();
                break;
            case 1070:
                break;
        }
        super.onHttpFailure(flag);
    }

    public void setData(String jString, int arg) {
        BaseReasultBean baseResultBean = null;
        try {
            baseResultBean = new Gson().fromJson(jString, BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the reply could not be parsed. For a code request the countdown is
        // stopped as well.
        if (baseResultBean == null) {
            if (arg == 1058)
                timeCount.stopTime();
            alertToast(R.string.error_json);
            return;
        }
        if (baseResultBean.status == 0) {// 请求成功
            alertToast(baseResultBean.info);
            // Only a successful bind leaves the screen. A successful code request just shows the
            // server message, and the countdown keeps running.
            if (arg == 1070) {
                if (isBindMob()) {
                    // The event carries update_mob or update_email along with the trimmed entered
                    // value.
                    EventBus.getDefault().post(new PublicStringEvent("update_mob", etBindphone.getText().toString().trim()));
                } else {
                    EventBus.getDefault().post(new PublicStringEvent("update_email", etBindphone.getText().toString().trim()));
                }

                setResult(RESULT_OK);
                AppManager.getAppManager().finishAllActivity();
            }
        } else {// 请求失败
            if (arg == 1058)// 如果发送验证码失败，停止倒计时
                timeCount.stopTime();
            alertToast(baseResultBean.info);
        }
    }

    public boolean isBindMob() {
        // For example, type 2 gives true (mobile), while type 1 or 3 gives false (email).
        if (type == 0 || type == 2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据是否填写好了手机号和验证码，来改变按钮颜色
     */
    private void setButtonColor() {
        if (etBindphone.getText().toString().trim().length() > 0
                && etBindauthcode.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, btnBind);
        } else {
            GalveTecTools.changeButtonColor(false, btnBind);
        }
    }

    private boolean isCheckValue() {
        String checkCode = etBindauthcode.getText().toString().trim();
        String phone = etBindphone.getText().toString().trim();
        try {
            if ("".equals(phone) || "".equals(checkCode)) {
                // The exception only carries the toast_msg text into the catch block, which shows
                // it and returns false.
                throw new Exception(getResources().getString(R.string.toast_msg));
            } else {
                return true;
            }
        } catch (Exception e) {
            alertToast(e.getMessage());
            return false;
        }
    }
}
