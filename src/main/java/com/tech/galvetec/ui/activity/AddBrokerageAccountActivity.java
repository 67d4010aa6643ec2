/*
 * Offers ways to add a securities account: a call button in the title bar and two rows that open
 * PushWebActivity with a web address. On Android 6.0 and later the call goes through
 * requestPermission, and permissionSuccess places it once the permission with request code 1 is
 * granted. Older versions place the call at once.
 */
package com.tech.galvetec.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.utils.LUtils;

public class AddBrokerageAccountActivity extends BaseActivity {


    ImageView imgCallback;
    TextView tvTitle;
    ImageView image_right;
    RelativeLayout rlAddDgTrade;
    RelativeLayout rlAddNewTimeTrade;
    TextView textAddOpenAccountGo;
    private String dgzqTradeString;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_add_brokerage_account;
    }


    @Override
    protected void initUtils() {
        // Read once at start; if the caller did not pass this extra, the first trading row opens
        // PushWebActivity with a null url.
        dgzqTradeString = getIntent().getStringExtra("dgzq_trade");
    }

    @Override
    protected void initView() {
        ((View) image_right.getParent()).setVisibility(View.VISIBLE);
        image_right.setImageResource(R.drawable.title_phone_photo);
        tvTitle.setText("添加证券账户");

    }

    @Override
    protected void initListener() {

    }


    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.img_callback:
                finish();
                break;
            case R.id.image_right:
                // Runtime permissions exist from API 23. Below that, CALL_PHONE is granted at
                // install, so the call is made at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    LUtils.contactPhone(this, GalveTecTools.getAppLanguage(this).data.kh_mobile);
                }
                break;
            case R.id.rl_add_dg_trade:
                Intent intent = new Intent(this, PushWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", dgzqTradeString);
                // Both rows pass flag 1014 to PushWebActivity and differ only in the url; the
                // second row's url is fixed in code.
                bundle.putInt("flag", 1014);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.rl_add_new_time_trade:
                Intent intent1 = new Intent(this, PushWebActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "https://h5sj.xsdzq.cn/xsd_webapp/login");
                bundle1.putInt("flag", 1014);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                break;
            case R.id.text_add_open_account_go:
                finish();
                break;
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        //这里的requestCode根据需要进行判断
        if (requestCode==1) {
            // Code 1 matches the request made for the title-bar call button.
            LUtils.contactPhone(this, GalveTecTools.getAppLanguage(this).data.kh_mobile);
        }
    }

}
