/*
 * Lets the user set a withdrawal password, then continues to either the recharge or the withdrawal
 * screen. initView reads the MemberCheck extra that decides the next screen and hides the title
 * bar's back control. A click on the confirm view checks that the trimmed input is not empty, then
 * posts tag 1016 with the password and the user's digital id. setData parses the reply, shows its
 * info text, and on status 0 builds the next intent from check.m_action. It passes that intent to
 * LoginActivity.CToLogin.toStartActivity and finishes. onResume and onPause report the screen to
 * the Umeng analytics agent.
 */
package com.tech.koufu.clicktowin.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.clicktowin.activity.DrawMoneyActivity;
import com.tech.galvetec.clicktowin.activity.ChooseReChargeWayActivity;
import com.tech.galvetec.MyApplication;
import com.tech.koufu.R;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.clicktowin.utils.ClickToWinApiUrl;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

public class PwdCertificaActivity extends BaseActivity implements
        View.OnClickListener {

    private EditText et_dramoneypwd;
    private TextView tv_comfit;
    private Context mContext;
    /**
     * Member data passed in by the launching screen; it may be null, and it is forwarded unchanged
     * to whichever screen comes next.
     */
    private MemberCheckBean.DataBean check;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_pwd_certifica;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        mContext = this;
        et_dramoneypwd = (EditText) findViewById(R.id.et_dramoneypwd);
        tv_comfit = (TextView) findViewById(R.id.tv_comfit);
        ImageView img_call = (ImageView) findViewById(R.id.img_callback);
        ((View) img_call.getParent()).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_title)).setText("设置密码");
        tv_comfit.setOnClickListener(this);
        // getSerializableExtra returns null when no "MemberCheck" extra was supplied; setData
        // checks for that case.
        check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra(
                "MemberCheck");
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comfit:
                String m_dramoneypwd = et_dramoneypwd.getText().toString()
                        .trim();
                // Because the text is trimmed first, input made only of spaces counts as empty and
                // shows the prompt instead of sending.
                if ("".equals(m_dramoneypwd)) {
                    alertToast(getResources().getString(R.string.toast_setpwd));
                } else {
                    // The return value is not used; the user id below is read from the static
                    // field MyApplication.digitalid.
                    MyApplication.getApplication();
                    // Tag 1016 routes the reply to setData through onHttpSuccess.
                    postRequest(1016,
                            ClickToWinApiUrl.BASEDDZURL + "memberDo",
                            new BasicNameValuePair("withdraw_password",
                                    m_dramoneypwd), new BasicNameValuePair(
                                    "user_id", MyApplication.digitalid));
                }
                break;
        }
    }

    @Override
    protected void onHttpFailure(int tag) {
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        super.onHttpFailure(tag);
    }

    @Override
    protected void onHttpStart(int tag) {
        GalveTecTools.showProgress(this);
        super.onHttpStart(tag);
    }

    @Override
    protected void onHttpSuccess(int tag, String jsonResult) {
        GalveTecTools.stopProgress();
        switch (tag) {
            case 1016:
                setData(jsonResult);
                break;

            default:
                break;
        }
        super.onHttpSuccess(tag, jsonResult);
    }

    /**
     * Three outcomes: unparsable or null JSON shows error_json; status 0 shows info and moves on;
     * any other status shows info and keeps the user here to retry.
     */
    private void setData(String jsonResult) {
        BaseReasultBean dataBean = null;
        Intent intent = null;
        try {
            dataBean = JSONObject.parseObject(jsonResult,
                    BaseReasultBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
            return;
        }
        if (dataBean != null) {
            if (dataBean.status == 0) {
                alertToast(dataBean.info);
                // If check is null or has an empty m_action, intent stays null and is passed on as
                // null.
                if (check != null && !TextUtils.isEmpty(check.m_action)) {
                    // An action of exactly "Recharge" goes to ChooseReChargeWayActivity; any other
                    // non-empty action, for example "Withdraw", goes to DrawMoneyActivity. Either
                    // way the same MemberCheck data is forwarded.
                    if (check!=null&&"Recharge".equals(check.m_action)) {
                        intent = new Intent(this, ChooseReChargeWayActivity.class);
                        intent.putExtra("MemberCheck",check);
                    }else{
                        intent = new Intent(this, DrawMoneyActivity.class);
                        intent.putExtra("MemberCheck", check);
                    }
                }
                LoginActivity.CToLogin.toStartActivity(this, intent, null);
                // Finishing removes the password screen from the back stack once the password has
                // been set.
                finish();
            } else {
                alertToast(dataBean.info);
            }
        } else {
            alertToast(R.string.error_json);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // mContext is assigned in initView, which runs before onResume, so the analytics call
        // receives this activity.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }
}
