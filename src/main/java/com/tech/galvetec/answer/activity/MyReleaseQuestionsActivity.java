/*
 * Lets the user type a question and post it to the questionPost endpoint for the area id taken
 * from the launching intent. A TextWatcher keeps a character counter in step with the input. The
 * release button calls checkParamToRelease, which stores the trimmed text in releaseQuestion and
 * then sends it with request code 1137. The button cannot be clicked while that request is out,
 * and onHttpFailure or onHttpSuccess makes it clickable again. A zero status in the reply opens a
 * SuccessDialog whose confirm button closes the activity.
 */
package com.tech.galvetec.answer.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.dialog.SuccessDialog;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.Log;

import org.apache.http.message.BasicNameValuePair;

public class MyReleaseQuestionsActivity extends BaseActivity {
    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    EditText etReleaseQuestion;
    TextView tvTextNum;
    Button btRelease;

    /**
     * Holds the trimmed input. checkParamToRelease writes it and releaseQuestion reads it, so the
     * check has to run first.
     */
    private String releaseQuestion = "";
    /**
     * Comes from the "area_id" intent extra and can be null if the caller left it out.
     * releaseQuestion refuses to post when it is null or empty.
     */
    private String area_id;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_release_question;
    }

    @Override
    protected void initUtils() {
        // Registering with AppManager lets the close button's finishAllActivity call reach this
        // screen too.
        AppManager.getAppManager().addActivity(this);
        area_id = getIntent().getStringExtra("area_id");
        Log.i("kk", area_id);
    }

    @Override
    protected void initView() {
        imgAnswerHeaderBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {
        etReleaseQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter changes only while the text has at most 140 characters. For example,
                // 25 characters show "25/140", and above 140 the label keeps the last value it
                // showed.
                if (etReleaseQuestion.getText().toString().length() <= 140) {
                    tvTextNum.setText(etReleaseQuestion.getText().toString().length() + "/140");
                }
            }
        });
    }

    /**
     * 发表问题
     */
    private void releaseQuestion() {
        // The progress indicator starts before the area check, so the early-return path below has
        // to stop it itself.
        GalveTecTools.showProgress(this);
        MyApplication application = MyApplication.getApplication();
        if (TextUtils.isEmpty(area_id)) {
            GalveTecTools.stopProgress();
            alertToast(R.string.error_param);
            return;
        }
        // Clicks are blocked until the 1137 reply arrives, so a second tap cannot post the same
        // question twice.
        btRelease.setClickable(false);
        // Posts area_id, the application's digital id as user_id, and the stored text as content.
        // The request code 1137 is what onHttpSuccess matches on.
        postRequest(1137, Statics.URL_PHP + "questionPost", new BasicNameValuePair(
                "area_id", area_id
        ), new BasicNameValuePair(
                "user_id", application.getDigitalid()
        ), new BasicNameValuePair(
                "content", releaseQuestion
        ));
    }

    /**
     * 发表问题前的参数检测
     */
    private void checkParamToRelease() {
        // Trimming first means input made only of spaces counts as empty and is refused with a
        // toast.
        releaseQuestion = etReleaseQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(releaseQuestion)) {
            alertToast("请输入问题内容");
        } else {
            releaseQuestion();
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        // Any failure stops the progress indicator and re-enables the button, because this screen
        // only sends request 1137.
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        btRelease.setClickable(true);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1137:
                // The button is re-enabled before parsing, so a bad reply still leaves it usable.
                btRelease.setClickable(true);
                try {
                    BaseReasultBean data = JSONObject.parseObject(json, BaseReasultBean.class);
                    // Only status 0 counts as success. Any other status shows the server's info
                    // text, and a parse error shows the JSON error string.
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                finish();
                break;
            case R.id.img_answer_header_close:
                // Back closes only this activity, while close asks AppManager to finish all
                // activities.
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.bt_release:
                checkParamToRelease();
                break;
        }
    }

    /**
     * 显示提交成功的dialog
     */
    private void setDialog() {
        final SuccessDialog dialog = new SuccessDialog(this);

        dialog.setContent(getResources().getString(R.string.release_question_success),
                getResources().getString(R.string.release_question_middle_message),
                getResources().getString(R.string.release_question_bottom_message));

        // Cancel only dismisses the dialog, so the user stays here with the text still in the
        // field.
        dialog.setNoOnclickListener(new SuccessDialog.NoOnclickListener() {
            @Override
            public void onNoClick() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setYesOnclickListener(new SuccessDialog.YesOnclickListener() {
            @Override
            public void onYesClick() {
                // The isShowing check means finish runs only for a dialog that is still visible.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    finish();
                }
            }
        });
        dialog.show();
    }
}
