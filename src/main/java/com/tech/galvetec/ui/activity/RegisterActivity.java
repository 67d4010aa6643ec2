/*
 * Lets a user set a nickname, or skip doing so. Typing recolours the confirm button by whether the
 * trimmed text is empty. Confirming sends request 1182, step 3, with the trimmed nickname and the
 * user's id and name. A reply with status 0 posts REFRESH_BOTTOM_MESSAGE and closes the screen.
 * Back arrow, skip and the back key also post that event and close.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.model.LoginBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.utils.Const;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * Describe:昵称注册
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Assigned directly by the ViewBinder, so these fields must stay non-private.
     */
    ImageView imgCallback;
    TextView tvTitle;
    EditText edUsername;
    TextView tvSkipTitle;
    Button tvRegister;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initUtils() {
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置昵称");
    }

    @Override
    protected void initListener() {
        edUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so the button colour always matches the current text.
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Skip and back share one path: post the refresh event, then finish.
            case R.id.tv_register_second_skip:
            case R.id.img_callback:
                EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
                this.finish();
                break;
            case R.id.btn_register_name_sure:
                toRegister();
                break;
        }
    }

    /**
     * @Description：创建昵称
     */
    private void toRegister() {
        // A nickname of only spaces counts as empty, so no request is sent.
        if (TextUtils.isEmpty(edUsername.getText().toString().trim())) {
            alertToast("请输您的昵称");
            return;
        }
        // The progress shown here is stopped in both onHttpFailure and onHttpSuccess.
        GalveTecTools.showProgress(this);
        // Request code 1182 is the value onHttpSuccess checks before parsing the reply.
        postRequest(1182, Statics.URL_PHP + "telLoginReg",
                new BasicNameValuePair("type", "1"),
                new BasicNameValuePair("step", "3"),
                new BasicNameValuePair("nick", edUsername.getText().toString().trim()),
                new BasicNameValuePair("user_id", MyApplication.getApplication().getDigitalid()),
                new BasicNameValuePair("user_name", MyApplication.getApplication().getUserName()));
    }


     /*==================================================Http Start=================================================
    *==============================================================================================================
    */

    @Override
    protected void onHttpFailure(int i) {
        super.onHttpFailure(i);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int i, String t) {
        super.onHttpSuccess(i, t);
        GalveTecTools.stopProgress();
        // Progress stops for any code, but only a 1182 reply is parsed.
        if (i == 1182) {
            setData(t);
        }
    }

    private void setData(String t) {
        try {
            LoginBean bean = new Gson().fromJson(t, LoginBean.class);
            // Status 0 means success. The info toast is shown in both cases, after finish() on
            // success.
            if (bean.status == 0) {
                EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
                this.finish();
            }
            alertToast(bean.info);
        }catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    /**
     * 改变按钮颜色
     */
    private void setButtonColor() {
        // The same trimmed test as toRegister, so the button looks enabled only when a request
        // would be sent.
        if (edUsername.getText().toString().trim().length() > 0) {
            GalveTecTools.changeButtonColor(true, tvRegister);
        } else {
            GalveTecTools.changeButtonColor(false, tvRegister);
        }
    }

    /**
     * 重写返回键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same refresh event as skip, then finishes. super.onKeyDown still
        // runs and its result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new PublicStringEvent(Const.REFRESH_BOTTOM_MESSAGE));
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
