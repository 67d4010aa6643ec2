/*
 * Presents recharge options as rows and opens the matching screen. The phone-pay row starts
 * RechargeActivity with the member check object passed on as "MemberCheck". The bank row starts
 * BankTransferAccountsActivity without extras, and the back icon closes the screen. Both launches
 * go through LoginActivity.CToLogin.toStartActivity rather than startActivity.
 */
package com.tech.galvetec.clicktowin.activity;

import com.tech.koufu.clicktowin.activity.RechargeActivity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.model.MemberCheckBean;
import com.tech.galvetec.ui.activity.BaseActivity;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tech.galvetec.utils.AppManager;

public class ChooseReChargeWayActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout lin_phonepay;
    private LinearLayout lin_bankpay;
    private LinearLayout lin_alipay;
    private com.tech.galvetec.clicktowin.model.MemberCheckBean.DataBean check;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_choose_re_charge_way;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {
        // Registers this screen in the shared AppManager activity list.
        AppManager.getAppManager().addActivity(this);
        // Read from the "MemberCheck" extra and forwarded unchanged, only to the phone recharge
        // screen.
        check = (MemberCheckBean.DataBean) getIntent().getSerializableExtra("MemberCheck");
        lin_phonepay = (LinearLayout) findViewById(R.id.lin_phonepay);
        lin_bankpay = (LinearLayout) findViewById(R.id.lin_bankpay);
        lin_alipay = (LinearLayout) findViewById(R.id.lin_alipay);
        ImageView img_call = (ImageView) findViewById(R.id.img_callback);
        TextView title = (TextView) findViewById(R.id.tv_title);
        Button btn_rechargerecord = (Button) findViewById(R.id.btn_trust);
        // The title-bar button is relabelled for recharge records but made invisible, so it keeps
        // its space in the layout while still carrying this class as its listener.
        btn_rechargerecord.setVisibility(View.INVISIBLE);
        btn_rechargerecord.setText("充值记录");
        title.setText("选择充值方式");
        img_call.setVisibility(View.VISIBLE);
        img_call.setOnClickListener(this);
        btn_rechargerecord.setOnClickListener(this);
        lin_phonepay.setOnClickListener(this);
        lin_bankpay.setOnClickListener(this);
        lin_alipay.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_phonepay:  //手机支付
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("MemberCheck", check);
                LoginActivity.CToLogin.toStartActivity(this, intent, null);
                break;
            case R.id.lin_bankpay:   //银行转账
                Intent bankrecharge = new Intent(this, BankTransferAccountsActivity.class);
                LoginActivity.CToLogin.toStartActivity(this, bankrecharge, null);
                break;
            case R.id.img_callback:
                finish();
                break;
        }
    }
}
