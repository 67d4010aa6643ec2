/*
 * Shows the click-to-win screen: a fragment container under a title bar with message and back
 * buttons, plus a contact-service dialog. initView finds the views, sets their visibility and
 * title, creates the dialog and makes sure the container holds one ClickToWinFragment.
 * initListener binds the buttons to onClick, which opens the notification screen, shows the dialog
 * or closes the activity.
 */
package com.tech.galvetec.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.AgreementNotifyActivity;
import com.tech.galvetec.clicktowin.activity.ClickToWinFragment;
import com.tech.galvetec.clicktowin.dialog.ClickContactServiceDialog;

public class ClickToWinActivity extends BaseActivity implements View.OnClickListener
{
    private ClickToWinFragment fragment;
    private ImageView btn_contactservice;
    private ImageView btn_message;
    private ImageView img_callback;
    private TextView titleTextView;
    private ClickContactServiceDialog m_servicedialog;

    @Override
    protected int getContentViewResourceId() {return R.layout.activity_click_to_win;}

    @Override
    protected void initUtils() {}

    @Override
    protected void initView() {
        // Picks up a fragment already attached to the container, as happens when the activity is
        // recreated; it is null on a first start.
        fragment = (ClickToWinFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container_clik_to_win);
        btn_contactservice = (ImageView) findViewById(R.id.btn_contactservice);
        btn_message = (ImageView) findViewById(R.id.btn_message);
        img_callback = (ImageView) findViewById(R.id.img_callback);

        // 不显示联系客服按钮
        btn_contactservice.setVisibility(View.GONE);
        btn_message.setVisibility(View.VISIBLE);
        img_callback.setVisibility(View.VISIBLE);

        titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText("点点赚");
        titleTextView.setVisibility(View.VISIBLE);

        m_servicedialog = new ClickContactServiceDialog(this);
        // The dialog is created once per activity and reused by every showWTDialog call.
        m_servicedialog.m_canShowDialog = true;

        // A new fragment is added only when none was found, so recreation does not stack a second
        // fragment in the container.
        if (fragment == null) {
            fragment = new ClickToWinFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container_clik_to_win, fragment).commit();
        }
    }

    @Override
    protected void initListener()
    {
        // Uses the views found in initView, so initView must run first or these calls throw
        // NullPointerException; the hidden contact button gets a listener but cannot be tapped
        // while GONE.
        btn_contactservice.setOnClickListener(this);
        btn_message.setOnClickListener(this);
        img_callback.setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            //联系客服
            case R.id.btn_contactservice:
                // 弹出客服选择
                showWTDialog();
                break;
            //消息
            case R.id.btn_message:
                Intent m_intent = new Intent(this, AgreementNotifyActivity.class);
                LoginActivity.CToLogin.toStartActivity(this, m_intent, null);
                break;
            //返回
            case R.id.img_callback:
                finish();
                break;
        }
    }

    /**
     * 打开联系客服弹窗
     */
    private void showWTDialog() {
        // The flag is set again on every call, so each show starts with it true whatever happened
        // to it since creation.
        m_servicedialog.m_canShowDialog = true;
        m_servicedialog.show(this);
    }
}
