/*
 * Shows a centered confirmation dialog with a message, a cancel text that dismisses it and an OK
 * text that is left to the caller. The views are public fields, so callers set the OK click
 * handler on tvOk before calling initDialog, which applies the message and shows the dialog if it
 * is not already showing.
 */
package com.talrinex.futures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.tendcloud.dot.DotOnclickListener;

public class SureOrderMessageDialog extends Dialog {
    private Context mContext;
    public TextView tvMeaage, tvCancel, tvOk;

    public SureOrderMessageDialog(final Context context) {
        super(context, R.style.Qh_Dialog);
        mContext = context;
        setContentView(R.layout.qh_dialog_sure_order_message);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The height is two thirds of the display height in integer math: a 1920 px display gives
        // 1920 * 2 / 3 = 1280 px. The width is left to the theme.
        lp.height = display.getHeight() * 2 / 3;
        window.setAttributes(lp);

        initView();
        initListener();
    }

    private void initListener() {
        tvCancel.setOnClickListener(DotOnclickListener.getDotOnclickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
    }

    private void initView() {
        tvMeaage = (TextView) findViewById(R.id.tv_dialog_sure_order_message);
        tvCancel = (TextView) findViewById(R.id.tv_dialog_sure_order_cancel);
        tvOk = (TextView) findViewById(R.id.tv_dialog_sure_order_ok);
    }

    /**
     * A null or empty message keeps the previous text, and a call while the dialog is already
     * showing only updates the text.
     */
    public void initDialog(String topStr) {
        if (!TextUtils.isEmpty(topStr)) {
            tvMeaage.setText(topStr);
        }

        if (!isShowing()) {
            show();
        }
    }

}
