/*
 * Lets the user edit a personal signature of 5 or more characters and save it to the server.
 * initView fills the field from the info extra and sets the counter, and the text watcher keeps
 * the counter at the trimmed length out of 35. The 完成 view sends the trimmed text to bindInfo
 * under request code 1070. A successful reply broadcasts the new text on EventBus and closes the
 * screen. The views must be bound before initView runs, since it writes to them straight away.
 */
package com.tech.galvetec.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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

/**
 * 个性签名
 */

public class MyInfoActivity extends BaseActivity {

    ImageView imgCallback;
    TextView tvTitle;
    TextView tvRight;
    EditText etIntromsg;
    TextView tvInfotextsize;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        tvTitle.setText("个性签名");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            etIntromsg.setText(info);
            // The counter counts trimmed characters, so an extra of "  hello " shows 5/35 while
            // the field keeps the spaces.
            tvInfotextsize.setText(String.format("%s/35", info.trim().length()));
        } else {
            tvInfotextsize.setText("0/35");
        }
    }

    @Override
    protected void initListener() {
        etIntromsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of the changed range, so each keystroke recomputes
                // the count from scratch.
                String trim = etIntromsg.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    tvInfotextsize.setText(trim.length() + "/35");
                } else {
                    tvInfotextsize.setText("0/35");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_callback://返回
                finish();
                break;
            case R.id.tv_right://完成
                checkInfo(etIntromsg.getText().toString().trim());
                break;
        }
    }

    private void checkInfo(String trim) {

        // The checks run in order: empty text first, then fewer than 5 characters. For example,
        // abcd is rejected and abcde is sent.
        if (TextUtils.isEmpty(trim)) {
            alertToast("请输入内容");
        } else if (trim.length() < 5) {
            alertToast("请最少输入5个字");
        } else {
            MyApplication app = MyApplication.getApplication();
            // The empty-string test cannot throw on a null id because equals is called on the
            // literal; the null test then catches that case.
            if ("".equals(app.getDigitalid()) || app.getDigitalid() == null ) {
                alertToast("参数获取异常");
            } else {
                postRequest(1070, Statics.URL_PHP + "bindInfo",
                        new BasicNameValuePair("user_id", app.getDigitalid()),
                        new BasicNameValuePair("introduction", trim)
                );
            }
        }
    }

    @Override
    protected void onHttpFailure(int requestCode) {
        super.onHttpFailure(requestCode);
        GalveTecTools.stopProgress();
        alertToast(R.string.error_nonet);
    }

    @Override
    protected void onHttpStart(int requestCode) {
        super.onHttpStart(requestCode);
        // The progress shown here is closed by both onHttpSuccess and onHttpFailure.
        GalveTecTools.showProgress(this);
    }

    @Override
    protected void onHttpSuccess(int requestCode, String content) {
        super.onHttpSuccess(requestCode, content);
        GalveTecTools.stopProgress();
        switch (requestCode) {
            case 1070://修改个性签名
                Gson gson = null;
                try {
                    gson = new Gson();
                    MyInfoBean mBean = gson.fromJson(content, MyInfoBean.class);
                    if (mBean.status == 0) {
                        alertToast(mBean.info);
                        // 通知更新个性签名
                        EventBus.getDefault().post(new PublicStringEvent("update_introduce",etIntromsg.getText().toString().trim()));
                        finish();
                    } else {
                        alertToast(mBean.info);
                    }
                } catch (Exception e) {
                    // Any exception while parsing or handling the reply shows the JSON error toast
                    // and leaves the screen open.
                    alertToast(R.string.error_json);
                }
                break;
        }
    }
}
