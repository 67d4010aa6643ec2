/*
 * Lets the user write and post an answer to one question, whose id and text arrive in the intent.
 * Tapping release runs checkParamToRelease, which trims and checks the input, then releaseAnswer,
 * which checks the ids and sends request 1136. The reply comes back in onHttpSuccess or
 * onHttpFailure. The release button is disabled while the request is pending and enabled again on
 * either outcome, and a successful post broadcasts a PublicMessageEvent and closes the screen.
 */
package com.tech.galvetec.answer.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.answer.event.PublicMessageEvent;
import com.tech.galvetec.bean.BaseReasultBean;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.utils.AppManager;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

/**
 * 我来回答页面(发布我来回答内容)
 */
public class MyReleaseAnswerActivity extends BaseActivity {

    ImageView imgAnswerHeaderBack;
    ImageView ivAnswerHeaderTitle;
    ImageView imgAnswerHeaderClose;
    Button btRelease;
    TextView tvQuestionTitle;
    EditText etReleaseAnswer;
    //发布人回答内容
    private String releaseAnswer = "";
    //我来回答的问题id
    private String questionId;
    //提问的标题
    private String questionTitle;



    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_release_answer;
    }

    @Override
    protected void initUtils() {
        AppManager.getAppManager().addActivity(this);
        questionId = getIntent().getStringExtra("question_id");
        questionTitle = getIntent().getStringExtra("question_content");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        imgAnswerHeaderBack.setVisibility(View.VISIBLE);

        // A null or empty title leaves whatever text the layout gives tvQuestionTitle.
        if (!TextUtils.isEmpty(questionTitle)) {
            tvQuestionTitle.setText(questionTitle);
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_answer_header_back:
                finish();
                break;
            case R.id.img_answer_header_close:
                AppManager.getAppManager().finishAllActivity();
                break;
            case R.id.bt_release:
                checkParamToRelease();
                break;
        }
    }

    /**
     * 发布我来回答的内容
     */
    private void releaseAnswer() {
        // The spinner is shown before the check below, so that early return has to stop it again.
        GalveTecTools.showProgress(MyReleaseAnswerActivity.this);
        MyApplication application = MyApplication.getApplication();
        if (TextUtils.isEmpty(questionId) || TextUtils.isEmpty(application.getDigitalid())) {
            GalveTecTools.stopProgress();
            alertToast(R.string.error_param);
            return;
        }

        // Stays unclickable until onHttpFailure, or onHttpSuccess for 1136, enables it again, so a
        // second tap cannot post the same answer while the first is in flight.
        btRelease.setClickable(false);

        //1136: 发布回答的请求码
        postRequest(1136, Statics.URL_PHP + "answerPost",
                new BasicNameValuePair("question_id", questionId),
                new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("content", releaseAnswer)
                );
    }

    /**
     * 检验要发布的参数
     */
    private void checkParamToRelease() {
        // The trimmed text is kept in the releaseAnswer field, which the releaseAnswer method
        // sends as content. For example, "  abc  " becomes "abc", while input made only of spaces
        // becomes empty and is rejected below.
        releaseAnswer = etReleaseAnswer.getText().toString().trim();

        if (TextUtils.isEmpty(releaseAnswer)) {
            alertToast("请输入答案");
            return;
        }

        releaseAnswer();
    }


    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        btRelease.setClickable(true);
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        // Responses for other request codes only stop the progress indicator here.
        if (requestCode == 1136) {
            btRelease.setClickable(true);
            try {
                BaseReasultBean baseReasultBean = JSONObject.parseObject(result, BaseReasultBean.class);
                // Status 0 counts as success. Any other status shows the server's info text and
                // keeps the screen open, with the button enabled, so the user can edit and retry.
                if (baseReasultBean.status == 0) {
                    alertToast(baseReasultBean.info);
                    //回答问题成功发送EventBus广播通知刷新数据
                    EventBus.getDefault().post(new PublicMessageEvent("release_answer_success"));
                    finish();
                } else {
                    alertToast(baseReasultBean.info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reached when the result cannot be parsed into BaseReasultBean; by this point the
                // button is already enabled again.
                alertToast(R.string.error_json);
            }
        }
    }

}
