/*
 * Lets the user edit their nickname. The field is prefilled from the nick stored in the
 * application, and a text watcher keeps the confirm button's color and the clear icon's container
 * in step with the text. Confirming posts the trimmed nick to bindInfo under request code 1070. A
 * reply with status 0 posts an update_nick event, stores and saves the new nick, and closes the
 * screen. Any other reply, a parse error or a network failure only shows a toast.
 */
package com.tech.galvetec.ui.activity;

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
import com.tech.galvetec.bean.MyInfoBean;
import com.tech.galvetec.bean.PublicStringEvent;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.tools.Statics;
import com.ypy.eventbus.EventBus;

import org.apache.http.message.BasicNameValuePair;

public class ChangeNickNameActivity extends BaseActivity {

    /**
     * These fields are package-private so ChangeNickNameActivity$$ViewBinder, in the same package,
     * can assign and null them.
     */
    ImageView imgCallback;
    TextView tvTitle;
    EditText edtChangeNick;
    ImageView imageChangeNickDelete;
    Button tvChangeNickSure;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_change_nick_name;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("昵称修改");

        String nick = MyApplication.getApplication().getNick_name();
        // With no stored nick, the field stays empty and the clear container and button color keep
        // their layout defaults.
        if (!TextUtils.isEmpty(nick)) {
            ((View) imageChangeNickDelete.getParent()).setVisibility(View.VISIBLE);
            edtChangeNick.setText(nick);
            //点击按钮变色
            GalveTecTools.changeButtonColor(true, tvChangeNickSure);
            // Puts the cursor after the last character. For the nick "abc" the selection is 3.
            edtChangeNick.setSelection(nick.length());
        }
    }

    @Override
    protected void initListener() {
        edtChangeNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses trimmed text, so input of only spaces, such as "  ", switches the button to
                // its inactive color.
                if (edtChangeNick.getText().toString().trim().length() > 0) {
                    //按钮背景颜色变换
                    GalveTecTools.changeButtonColor(true, tvChangeNickSure);
                } else {
                    GalveTecTools.changeButtonColor(false, tvChangeNickSure);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so the same "  " input still shows the clear
                // container.
                if (s.toString().length() > 0) {
                    ((View) imageChangeNickDelete.getParent()).setVisibility(View.VISIBLE);
                } else {
                    ((View) imageChangeNickDelete.getParent()).setVisibility(View.GONE);
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_change_nick_delete:
                // Setting an empty string fires the watcher, which hides the clear container and
                // makes the button inactive.
                edtChangeNick.setText("");
                break;
            case R.id.tv_change_nick_sure:
                checkInfo();
                break;
        }
    }

    /**
     * 修改昵称
     */
    private void checkInfo() {
        final String nick = edtChangeNick.getText().toString().trim();
        // This check uses the trimmed text, the same text that the request below sends.
        if (TextUtils.isEmpty(nick)) {
            // Empty input shows a toast and returns before any progress or request.
            alertToast("请输入昵称");
            return;
        }
        MyApplication application = MyApplication.getApplication();
        // The progress shown here is stopped in both onHttpFailure and onHttpSuccess.
        GalveTecTools.showProgress(ChangeNickNameActivity.this);
        // Code 1070 must match the check in onHttpSuccess, otherwise the reply is ignored.
        postRequest(1070, Statics.URL_PHP + "bindInfo", new BasicNameValuePair("user_id", application.getDigitalid()),
                new BasicNameValuePair("nick", edtChangeNick.getText().toString().trim()));
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String json) {
        super.onHttpSuccess(requestCode, json);
        GalveTecTools.stopProgress();
        // Replies with any other request code only stop the progress.
        if (requestCode == 1070) {
            try {
                Gson gson = new Gson();
                // Malformed JSON, or a null bean from an empty reply, throws here or at
                // bean.status, and both cases end in the error_json toast.
                MyInfoBean bean = gson.fromJson(json, MyInfoBean.class);
                if (bean.status == 0) {
                    alertToast(bean.info);
                    EventBus.getDefault().post(new PublicStringEvent("update_nick", edtChangeNick.getText().toString().trim()));
                    MyApplication.getApplication().setNick_name(edtChangeNick.getText().toString().trim());
                    // Runs after setNick_name so that the saved parameters include the new nick.
                    GalveTecTools.saveCurrentApplicationParams(ChangeNickNameActivity.this);
                    finish();
                } else {
                    alertToast(bean.info);
                }
            } catch (Exception e) {
                alertToast(R.string.error_json);
            }
        }
    }

}
