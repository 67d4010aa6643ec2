/*
 * Prompts the user to go and recharge. The charge button opens MyAccountActivity through
 * LoginActivity.CToLogin.toStartActivity and then closes the dialog. The close icon and the cancel
 * button only close it. Unlike the other dialogs, this one builds its single dialog once in the
 * constructor, so show and dismiss reuse it and there is no m_canShowDialog check.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.activity.MyAccountActivity;
import com.tech.galvetec.ui.activity.LoginActivity;

/**
 * Description: 前往充值对话框
 */
public class ClickToWinSwitchToRechargeDlg {
    /**
     * Despite its name, this field holds the cancel button (btn_cancel).
     */
    private Button m_btn_verify_code = null;
    private TextView m_tv_notify = null;
    private Button m_btn_confirm = null;
    private ImageView m_img_close = null;
    private Context m_context = null;

    private View.OnClickListener m_OnClick = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            if(v == null)
                return;

            switch (v.getId())
            {
                case R.id.btn_charge:
                {
                    Intent intent=new Intent(m_context, MyAccountActivity.class);
                    // The cast requires the constructor's context to be an Activity; any other
                    // context throws ClassCastException here.
                    LoginActivity.CToLogin.toStartActivity((Activity) m_context, intent, null);
                    dismiss();
                }
                    break;
                case R.id.img_close:
                {
                    dismiss();
                }
                    break;
                case R.id.btn_cancel:
                {
                    dismiss();
                }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Every message falls to default and is ignored. new Handler() binds to the creating thread's
     * Looper, so this object must be built on a thread that has one, such as the main thread.
     */
    protected Handler m_handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                default:
                    break;
            }
        }
    };

    private Dialog mDialog;
    public static final int MSG_ON_BUY_NUM_CALCED = 101;
    public static final int MSG_ON_CLICKBUY_CONFIRM = 102;

    public ClickToWinSwitchToRechargeDlg(Context context)
    {
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_switchto_recharge, null);

        m_tv_notify = (TextView) view.findViewById(R.id.tv_notify);
        m_btn_verify_code = (Button) view.findViewById(R.id.btn_cancel);
        m_btn_confirm = (Button) view.findViewById(R.id.btn_charge);
        m_img_close = (ImageView) view.findViewById(R.id.img_close);

        m_btn_verify_code.setOnClickListener(m_OnClick);
        m_btn_confirm.setOnClickListener(m_OnClick);
        m_img_close.setOnClickListener(m_OnClick);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        // Because the dialog is not cancelable, back and outside taps do nothing; only the three
        // controls close it.
        mDialog.setCancelable(false);
    }

    public void show()
    {
        // Unlike the other dialogs, exceptions from show are not caught here and reach the caller.
        mDialog.show();
    }

    public void dismiss()
    {
        mDialog.dismiss();
    }
}
