/*
 * Tells the user the phone number is already registered and offers two exits. The close image only
 * dismisses; the login button dismisses and then starts LoginActivity from the context that was
 * passed in. The message includes a service phone number, which is read from
 * GalveTecTools.getAppLanguage when the dialog is built.
 */
package com.tech.galvetec.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.LoginActivity;
import com.tendcloud.dot.DotOnclickListener;

public class RegisterPhoneShowDialog extends BaseDialog implements View.OnClickListener{
    private Context mContext;
    private TextView messageTextView;
    private Button goLoginBtn;
    private ImageView closeImageView;
    public RegisterPhoneShowDialog(Context context) {
        super(context);
        mContext = context;
        // setContentView must come before initView, because the Dialog's findViewById only finds
        // views once a layout is set.
        setContentView(R.layout.dialog_register_phone_show);
        initView();
        initListener();
    }

    private void initView() {
        closeImageView = (ImageView)findViewById(R.id.image_dialog_close);
        messageTextView = (TextView)findViewById(R.id.dialog_message);
        goLoginBtn = (Button)findViewById(R.id.btn_go_login);
        // The message reads: already registered, log in directly, contact customer service to
        // cancel the number. The number is taken from the app language data only once, so an open
        // dialog does not pick up later changes.
        messageTextView.setText(String.format("手机号已经注册，\n请直接登录,如您想注销该手机号，\n请联系客服：%s",GalveTecTools.getAppLanguage(mContext).data.service_phone));
    }

    private void initListener() {
        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        goLoginBtn.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_dialog_close:
                dismiss();
                break;
            case R.id.btn_go_login:
                dismiss();
                Intent intent = new Intent(mContext,LoginActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
}
