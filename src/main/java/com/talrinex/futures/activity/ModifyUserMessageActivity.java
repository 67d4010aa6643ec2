/*
 * Edits one profile field, the nickname or the personal signature, chosen by the
 * "modify_message_type" intent extra. initUtils reads that extra, and initView sets the title and
 * hint to match. A text watcher keeps the clear icon and the submit button state in step with the
 * input length. On submit, a non-blank trimmed value is posted as request 2021 with the user id.
 * When the reply has status 0, the value is stored in the shared FuturesUserInfo and announced on
 * the EventBus, and the screen finishes with result 1005.
 */
package com.talrinex.futures.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.talrinex.futures.api.ApiUrl;
import com.talrinex.futures.common.GalveTecTools;
import com.talrinex.futures.common.ViewUtils;
import com.talrinex.futures.event.FuturesStatusEvent;
import com.talrinex.futures.model.BaseResultBean;
import com.talrinex.futures.model.FuturesUserInfo;
import com.talrinex.futures.network.http.Param;
import com.google.gson.Gson;
import com.tendcloud.dot.DotOnclickListener;
import com.ypy.eventbus.EventBus;

/**
 * 修改用户信息  昵称 个性签名
 */
public class ModifyUserMessageActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgCallback;
    private TextView tvTitle;
    private EditText edModifyUserMessage;
    private ImageView imageModifyUserMessageClear;
    private Button btnModifyUserMessageCommit;
    /**
     * Untrimmed length of the current input, written by onTextChanged and read by afterTextChanged
     * and setButtonColor.
     */
    private int inputContentLength;

    /**
     * Compared against "nick_name" and "personal_signature" in every branch; any other value
     * leaves the title and hint unset.
     */
    private String typeString;
    @Override
    protected int getContentViewResourceId() {
        return R.layout.qh_activity_modify_user_message;
    }

    @Override
    protected void initUtils() {
        // May be null if the extra is missing; the equals calls are made on the string literals,
        // so null simply matches neither branch.
        typeString = getIntent().getStringExtra("modify_message_type");
    }

    @Override
    protected void initView() {
        imgCallback = (ImageView) findViewById(R.id.img_callback);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edModifyUserMessage = (EditText) findViewById(R.id.ed_modify_user_message);
        imageModifyUserMessageClear = (ImageView) findViewById(R.id.image_modify_user_message_clear);
        btnModifyUserMessageCommit = (Button) findViewById(R.id.btn_modify_user_message_commit);

        if ("nick_name".equals(typeString)) {
            tvTitle.setText("修改昵称");
            edModifyUserMessage.setHint("请输入昵称");
        }else if ("personal_signature".equals(typeString)){
            tvTitle.setText("修改个性签名");
            edModifyUserMessage.setHint("请输入个性签名");
        }
    }

    @Override
    protected void initListener() {
        imgCallback.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        imageModifyUserMessageClear.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        btnModifyUserMessageCommit.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        edModifyUserMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts spaces, so an input of two spaces gives 2 and enables the button, while
                // the commit check trims it and shows the prompt instead.
                inputContentLength = s.length();
                setButtonColor();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after onTextChanged, so it sees the length just stored.
                if (inputContentLength > 0) {
                    imageModifyUserMessageClear.setVisibility(View.VISIBLE);
                }else {
                    imageModifyUserMessageClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_modify_user_message_clear:
                // Clearing fires the text watcher, which sets the length to 0, hides this icon and
                // passes false to changeButtonColor.
                edModifyUserMessage.setText("");
                break;
            case R.id.btn_modify_user_message_commit:
                // Input that is blank after trimming is not sent; the prompt shown matches the
                // field type.
                if (!TextUtils.isEmpty(edModifyUserMessage.getText().toString().trim())) {
                    modifyUserMessage();
                }else {
                    if ("nick_name".equals(typeString)) {
                        alertToast("请输入昵称");
                    }else if ("personal_signature".equals(typeString)){
                        alertToast("请输入个性签名");
                    }
                }
                break;
        }
    }
    /**
     * 修改昵称 签名
     */
    private void modifyUserMessage() {
        // The progress dialog is closed in onHttpSuccess or onHttpFailure.
        GalveTecTools.showProgress(this);
        if ("nick_name".equals(typeString)) {
            // Both branches use request code 2021 and the same endpoint, and only the parameter
            // name differs: nick_name versus personal_sign. The value is trimmed again here,
            // matching the check in onClick.
            postRequest(2021, ApiUrl.MY_BASE_URL + "update_info", new Param("nick_name", edModifyUserMessage.getText().toString().trim()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
        }else if ("personal_signature".equals(typeString)){
            postRequest(2021, ApiUrl.MY_BASE_URL + "update_info", new Param("personal_sign", edModifyUserMessage.getText().toString().trim()),
                    new Param("user_id", FuturesUserInfo.getInstance().getUserId()));
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.qh_error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String result) {
        super.onHttpSuccess(requestCode, result);
        GalveTecTools.stopProgress();
        switch (requestCode){
            case 2021:
                try {
                    BaseResultBean baseResultBean = new Gson().fromJson(result, BaseResultBean.class);
                    if (baseResultBean.status == 0) {
                        if ("nick_name".equals(typeString)) {
                            // The shared user info changes only after the server returns status 0,
                            // and the event string tells listeners which field changed.
                            FuturesUserInfo.getInstance().setUserNickName(edModifyUserMessage.getText().toString().trim());
                            FuturesUserInfo.getInstance().updateUserInfoParam(this);
                            EventBus.getDefault().post(new FuturesStatusEvent("modify_user_nick_name"));
                        }else if ("personal_signature".equals(typeString)){
                            FuturesUserInfo.getInstance().setPersonalSign(edModifyUserMessage.getText().toString().trim());
                            FuturesUserInfo.getInstance().updateUserInfoParam(this);
                            EventBus.getDefault().post(new FuturesStatusEvent("modify_personal_sign"));
                        }
                        // 1005 is the result code the calling screen receives.
                        setResult(1005);
                        finish();
                    }
                    // Reached for any reply that parses, so the server's info text is toasted both
                    // on success and on a rejected change.
                    alertToast(baseResultBean.info);
                } catch (Exception e) {
                    // Covers a body Gson cannot parse; the screen stays open so the user can
                    // submit again.
                    alertToast(R.string.qh_error_json);
                }
                break;
        }
    }

    /**
     * 设置提交按钮的颜色
     */
    private void setButtonColor() {
        // Called on every text change, so the button state tracks whether the field is empty.
        if (inputContentLength > 0) {
            ViewUtils.changeButtonColor(true, btnModifyUserMessageCommit);
        } else {
            ViewUtils.changeButtonColor(false, btnModifyUserMessageCommit);
        }
    }
}
