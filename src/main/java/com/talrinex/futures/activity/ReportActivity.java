/*
 * Feedback form. It checks the content and QQ fields, then posts them with the phone text and the
 * current user id as a request tagged 2009. On status 0 it closes; otherwise it shows the server
 * message inline. The QQ and phone contact links use values read once through Utils.getBaseInfo
 * when the screen starts.
 */
package com.talrinex.futures.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.Utils;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edtReportContent;// 内容
    private EditText edtReportPhone;// 手机号
    private EditText edtReportQq;// qq
    private Button buttonReportCommit;// 提交
    /**
     * Validation messages and server errors are written here instead of toasted. The text stays
     * until a later message replaces it.
     */
    private TextView tvReportError;// 错误提示
    private TextView tvReportQqContract;// qq 客服
    private TextView tvReportPhoneContract;// 电话 客服
    private String contactPhone;
    private String contactQQ;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_report;
    }

    @Override
    protected void initUtils() {
        // Key 1 fills contactPhone and key 2 fills contactQQ. Both are read once here and reused
        // on every contact click.
        contactPhone = Utils.getBaseInfo(this, 1);
        contactQQ = Utils.getBaseInfo(this, 2);
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edtReportContent = (EditText) findViewById(R.id.edt_report_content);
        edtReportPhone = (EditText) findViewById(R.id.edt_report_phone);
        edtReportQq = (EditText) findViewById(R.id.edt_report_qq);
        buttonReportCommit = (Button) findViewById(R.id.button_report_commit);
        tvReportError = (TextView) findViewById(R.id.tv_report_error);
        tvReportQqContract = (TextView) findViewById(R.id.tv_report_qq_contract);
        tvReportPhoneContract = (TextView) findViewById(R.id.tv_report_phone_contract);
        tvTitle.setText("问题反馈");
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buttonReportCommit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvReportQqContract.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        tvReportPhoneContract.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_callback) {
            finish();
        } else if (id == R.id.button_report_commit) {
            commitReport();
        } else if (id == R.id.tv_report_qq_contract) {
            Utils.contactQQ(this, contactQQ);
        } else if (id == R.id.tv_report_phone_contract) {
            Utils.contactPhone(this, contactPhone);
        }
    }


    /**
     * 问题反馈提交
     */
    private void commitReport() {
        String contentString = edtReportContent.getText().toString().trim();
        if (TextUtils.isEmpty(contentString)) {
            tvReportError.setText("*您还没有输入要反馈的问题");
            return;
        }
        // The QQ field is required as the contact. The phone field is optional and is sent as an
        // empty string when left blank.
        String qqString = edtReportQq.getText().toString().trim();
        if (TextUtils.isEmpty(qqString)) {
            tvReportError.setText("*请留下您的联系方式");
            return;
        }
        GalveTecTools.showProgress(this);
        // The user id is taken from the shared FuturesUserInfo instance at the moment of
        // submitting.
        postRequest(2009, ApiUrl.MY_BASE_URL + "feedBack", new Param("user_id", FuturesUserInfo.getInstance()
                .getUserId()), new Param("mobile", "" + edtReportPhone.getText().toString().trim()), new Param("qq",
                qqString), new Param("content", contentString));
    }

    @Override
    protected void onHttpFailure(int tag) {
        super.onHttpFailure(tag);
        alertToast(R.string.qh_error_nonet);
        GalveTecTools.stopProgress();
    }

    @Override
    protected void onHttpSuccess(int tag, String json) {
        super.onHttpSuccess(tag, json);
        GalveTecTools.stopProgress();
        // Only the feedback tag is handled. On success the server message is toasted and the
        // screen finishes; otherwise the message goes into tvReportError and the form stays open.
        if (tag == 2009) {
            try {
                BaseResultBean result = new Gson().fromJson(json, BaseResultBean.class);
                if (0 == result.status) {
                    alertToast(result.info);
                    finish();
                } else {
                    tvReportError.setText(result.info);
                }
            } catch (Exception e) {
                // A parse error shows a generic JSON error toast and leaves the form open for
                // another try.
                alertToast(R.string.qh_error_json);
            }
        }
    }
}
