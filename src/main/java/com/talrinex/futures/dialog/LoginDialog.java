/*
 * Shows a modal prompt with a title text and a confirm button, and hands the confirm click to a
 * listener the caller supplies. The caller registers the listener with setYesOnclickListener, then
 * calls initDialog, which fills in the texts and shows the dialog. The confirm click does not
 * dismiss the dialog, so the listener must close it if it should close.
 */
package com.talrinex.futures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.tendcloud.dot.DotOnclickListener;

public class LoginDialog extends Dialog {

    private Context mContext;

    private TextView mTopTv;
    private TextView mSureTv;

    /**
     * Null until set, and a confirm click is ignored while it is null.
     */
    private YesOnclickListener yesOnclickListener;

    public interface YesOnclickListener {
        void onYesClick();
    }

    public LoginDialog(final Context context) {
        super(context, R.style.Qh_Dialog);
        this.mContext = context;
        setContentView(R.layout.qh_login_dialog);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        initView();
        initListener();
    }

    private void initListener() {
        mSureTv.setOnClickListener(DotOnclickListener.getDotOnclickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        }));
    }

    private void initView() {
        mTopTv = (TextView) findViewById(R.id.tv_top);
        mSureTv = (TextView) findViewById(R.id.tv_sure);
    }

    /**
     * A null or empty string keeps the text from the layout or from the last call, so the dialog
     * can be shown again with only one text changed.
     */
    public void initDialog(String topStr, String sureStr) {
        if (!TextUtils.isEmpty(topStr)) {
            mTopTv.setText(topStr);
        }

        if (!TextUtils.isEmpty(sureStr)) {
            mSureTv.setText(sureStr);
        }

        // If the dialog is already showing, a call only updates the texts.
        if (!isShowing()) {
            show();
        }
    }

    public void setYesOnclickListener(YesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
    }

}
