/*
 * Shows the phone number or email already bound to the account and offers to change it or to call
 * support. initUtils reads the title, type and number from the Intent. initView fills the views
 * from those fields, so it needs initUtils to have run first. onViewClicked closes the screen,
 * opens UpdateBindMobMailActivity with the same data, or calls the service number, asking for
 * CALL_PHONE first on API 23 and later.
 */
package com.tech.galvetec.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.AppManager;
import com.tech.galvetec.utils.LUtils;

public class ShowBindPhoneOrEmailActivity extends BaseActivity {
    TextView tvTitle;
    ImageView imgCallback;
    ImageView imageShowBindIcon;
    TextView tvShowBindHint;
    TextView tvShowBindPhoneEmail;
    Button btnShowBindUpdate;
    TextView tvShowBindContractHint;
    TextView tvShowBindContractPhone;

    private String titleString;
    /**
     * 0 means phone and any other value is treated as email. getIntExtra defaults to 0, so a
     * missing extra shows the phone layout.
     */
    private int type;
    private String numOrEmailString;

    protected void initUtils() {

        Intent intent = getIntent();
        titleString = intent.getStringExtra("title");
        type = intent.getIntExtra("type", 0);
        numOrEmailString = intent.getStringExtra("num");
    }

    protected void initView() {
        // Registers this activity with AppManager before the views are filled.
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText(titleString);
        tvShowBindPhoneEmail.setText(numOrEmailString);
        if (type == 0) {
            //0表示手机号
            imageShowBindIcon.setImageResource(R.drawable.bind_phone);

            tvShowBindHint.setText("已绑定手机号");
            tvShowBindContractHint.setText("如您有与绑定手机号有关的疑问，请联系客服");
            btnShowBindUpdate.setText("修改手机号");
        } else {
            //1表示邮箱
            imageShowBindIcon.setImageResource(R.drawable.bind_email);

            tvShowBindHint.setText("已绑定邮箱");
            tvShowBindContractHint.setText("如您有与绑定邮箱有关的疑问，请联系客服");
            btnShowBindUpdate.setText("修改绑定邮箱");
        }
    }

    protected void initListener() {

    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_show_bind_phone_or_email;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.btn_show_bind_update:
                // The new screen receives the same type and number this one was started with.
                Intent intent = new Intent(ShowBindPhoneOrEmailActivity.this, UpdateBindMobMailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("num", numOrEmailString);

                // The title passed on matches the button text initView set for the same type.
                if (type == 0) {
                    //0表示手机号
                    intent.putExtra("title", "修改手机号");
                } else {
                    //1表示邮箱
                    intent.putExtra("title", "修改绑定邮箱");
                }

                startActivity(intent);
                break;
            case R.id.tv_show_bind_contact_phone:
                // From API 23 on, the call waits for the permission result, and permissionSuccess
                // handles request code 1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    LUtils.contactPhone(this, GalveTecTools.getAppLanguage(ShowBindPhoneOrEmailActivity.this).data.service_phone);
                }
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);

        // Request code 1 is the one onViewClicked uses for CALL_PHONE. The service number comes
        // from the language data returned by GalveTecTools.getAppLanguage.
        if (requestCode == 1) {
            LUtils.contactPhone(ShowBindPhoneOrEmailActivity.this, GalveTecTools.getAppLanguage(ShowBindPhoneOrEmailActivity.this).data.service_phone);
        }
    }
}
