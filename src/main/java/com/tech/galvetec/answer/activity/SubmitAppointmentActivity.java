/*
 * Shows a person passed in the "user_data" extra and lets the user book an appointment with them.
 * initView fills the avatar and name from that object and sends request 1138 to reserveView, and
 * setData puts the returned introduction, QQ and phone into the page. The submit button runs
 * requestSubmit, which checks the inputs and posts them with code 1139 to reservePost.
 * onHttpSuccess and onHttpFailure tell the two replies apart by request code. A zero status on
 * 1139 opens a SuccessDialog whose confirm button closes the activity.
 */
package com.tech.galvetec.answer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.bean.AnswerDetailsBean;
import com.tech.galvetec.answer.bean.ManagerDataBean;
import com.tech.galvetec.answer.dialog.SuccessDialog;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.widiget.CircleImageView;
import com.tech.galvetec.ui.widiget.ExpandableTextView;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;

import org.apache.http.message.BasicNameValuePair;

public class SubmitAppointmentActivity extends BaseActivity {
    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    CircleImageView ivHeader;
    TextView tvName;
    TextView tvExpand;
    ExpandableTextView expandTextView;
    TextView expandableText;
    ImageButton expandCollapse;
    TextView tvContactPhone;
    TextView tvContactQq;
    EditText etName;
    EditText etPhone;
    EditText etRemarks;
    Button btnSubmit;

    /**
     * Read from the intent in initUtils and may be null. initData skips filling the views in that
     * case, and both requests refuse to send without its user_id.
     */
    private AnswerDetailsBean.DataBean.ListBean userData;
    private String name;
    private String phone;
    private String remarks;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_submit_appointment;
    }

    @Override
    protected void initUtils() {
        AppManager.getAppManager().addActivity(this);
        closeImg();
        // userData must be set here before initView, because initData and requestUserData both
        // read it.
        userData = getIntent().getParcelableExtra("user_data");
    }

    @Override
    protected void initView() {
        imgAnswerHeaderBack.setVisibility(View.VISIBLE);
        initData();
        // The page shows the local name and avatar first. The introduction and contact details
        // only appear once reply 1138 reaches setData.
        requestUserData();
    }

    private void initData() {
        if (userData != null) {
            if (!TextUtils.isEmpty(userData.avatar)) {
                // The avatar is loaded only when the URL is non-empty. The gray head drawable is
                // used while it loads and if it fails.
                LUtils.getHeadBitmapUtils(this).configDefaultLoadingImage(R.drawable.ic_gray_head).configDefaultLoadFailedImage(R.drawable.ic_gray_head)
                        .display(ivHeader, userData.avatar);
            }

            tvName.setText(userData.user_name);
        }
    }

    @Override
    protected void initListener() {
        expandTextView.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {

                // The label follows the widget's state: it shows the collapse text while expanded
                // and the expand text while collapsed.
                if (isExpanded) {
                    tvExpand.setText("关闭");
                } else {
                    tvExpand.setText("展开");
                }

            }
        });
    }

    /**
     * 请求user_id的数据
     */
    private void requestUserData() {
        if (userData == null || TextUtils.isEmpty(userData.user_id)) {
            alertToast(R.string.error_param);
            return;
        }

        // Sends only the person's user_id. No progress indicator is started for this request, and
        // a failure only shows the network toast.
        postRequest(1138, Statics.URL_PHP + "reserveView", new BasicNameValuePair(
                "user_id", userData.user_id
        ));
    }

    /**
     * 请求提交数据
     */
    private void requestSubmit() {
        MyApplication.getApplication();

        name = etName.getText().toString().trim();
        phone = etPhone.getText().toString().trim();
        remarks = etRemarks.getText().toString().trim();

        // The checks run in order: name, then phone, then the ids. Only the first problem found is
        // reported, and remarks may be empty.
        if (TextUtils.isEmpty(name)) {
            alertToast("请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            alertToast("请输入电话号码");
            return;
        }

        // area_id comes from the static MyApplication.area_id rather than the intent, so it has to
        // be set before this screen submits.
        if (userData == null || TextUtils.isEmpty(userData.user_id) || TextUtils.isEmpty(MyApplication.area_id)) {
            alertToast(R.string.error_param);
            return;
        }
        // The button is disabled only once every check has passed, so a failed check leaves it
        // clickable.
        btnSubmit.setClickable(false);
        postRequest(1139, Statics.URL_PHP + "reservePost", new BasicNameValuePair(
                "user_id", userData.user_id
        ), new BasicNameValuePair(
                "area_id", MyApplication.area_id
        ), new BasicNameValuePair(
                "name", name
        ), new BasicNameValuePair(
                "mobile", phone
        ), new BasicNameValuePair(
                "content", remarks
        ));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
        // Only a failed 1139 re-enables the submit button. A failed 1138 just leaves the contact
        // fields as the layout set them.
        switch (requestCode) {
            case 1139:
                btnSubmit.setClickable(true);
                break;
        }
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1138:
                setData(json);
                break;
            case 1139:
                // The button is re-enabled before parsing, so a bad reply or a nonzero status
                // still lets the user retry.
                btnSubmit.setClickable(true);
                try {
                    BaseReasultBean data = JSONObject.parseObject(json, BaseReasultBean.class);
                    // Status 0 means the booking was accepted. Otherwise the server's info text is
                    // shown, and a parse error shows the JSON error string.
                    if (data.status == 0) {
                        setDialog();
                    } else {
                        alertToast(data.info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    alertToast(R.string.error_json);
                }

                break;
        }
    }

    /**
     * 填充网络数据
     *
     * @param json
     */
    private void setData(String json) {
        try {
            ManagerDataBean data = JSONObject.parseObject(json, ManagerDataBean.class);
            if (data.status == 0) {
                // A zero status with null data changes nothing and shows no message.
                if (data.data != null) {
                    // Each of the three values is written only when it is non-empty, so an empty
                    // QQ or phone keeps the layout's text. For example, qq "12345" makes the label
                    // read "QQ：12345".
                    if (!TextUtils.isEmpty(data.data.introduction)) {
                        expandTextView.setText(data.data.introduction);
                    }

                    if (!TextUtils.isEmpty(data.data.qq)) {
                        tvContactQq.setText("QQ：" + data.data.qq);
                    }

                    if (!TextUtils.isEmpty(data.data.mobile)) {
                        tvContactPhone.setText("联系电话：" + data.data.mobile);
                    }
                }
            } else {
                alertToast(data.info);
            }
        } catch (Exception e) {
            e.printStackTrace();
            alertToast(R.string.error_json);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                finish();
                break;
            // Close asks AppManager to finish all activities. initUtils registers this one with
            // it.
            case R.id.img_answer_header_close:
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.btn_submit:
                requestSubmit();
                break;
        }
    }
    /**
     * 显示提交成功的dialog
     */
    private void setDialog() {
        final SuccessDialog dialog = new SuccessDialog(this);

        dialog.setContent(getResources().getString(R.string.appointment_success ),
                getResources().getString( R.string.appointment_middle_message),
                getResources().getString(R.string.appointment_bottom_message));

        dialog.setNoOnclickListener(new SuccessDialog.NoOnclickListener() {
            @Override
            public void onNoClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // Confirm dismisses the dialog and finishes the activity, but only if the dialog is still
        // showing. Cancel only dismisses it and keeps the entered data on screen.
        dialog.setYesOnclickListener(new SuccessDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }
}
