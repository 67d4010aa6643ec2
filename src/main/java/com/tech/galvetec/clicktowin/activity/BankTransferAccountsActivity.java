/*
 * Shows the bank-transfer screen with its title, runs the contact-service action when tv_sendqq is
 * tapped, and closes on the back icon; no network request is made.
 */
package com.tech.galvetec.clicktowin.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;
import com.tech.galvetec.ui.activity.BaseActivity;

/**
 * Description: 银行转账
 */
public class BankTransferAccountsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_bankcode;

    private TextView tv_realname;

    private TextView tv_bankname;

    private TextView tv_sendqq;

    private Context mContext;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_bank_transfer_accounts;
    }

    @Override
    protected void initUtils() {

    }

    @Override
    protected void initView() {

        // Kept so the click handler can pass the activity to CClickToWinTool.ContactService.
        mContext=BankTransferAccountsActivity.this;

        tv_bankcode=(TextView) findViewById(R.id.tv_bankcode);

        tv_realname=(TextView) findViewById(R.id.tv_realname);

        tv_bankname=(TextView) findViewById(R.id.tv_bankname);

        tv_sendqq=(TextView) findViewById(R.id.tv_sendqq);

        ImageView img_call=(ImageView) findViewById(R.id.img_callback);

        ((TextView) findViewById(R.id.tv_title)).setText("银行转账");

        // Both listeners route to onClick below, which tells the views apart by id.
        tv_sendqq.setOnClickListener(this);

        img_call.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_sendqq:

                CClickToWinTool.ContactService(mContext);

                break;

            case R.id.img_callback:

                finish();

                break;

        }

    }
}
