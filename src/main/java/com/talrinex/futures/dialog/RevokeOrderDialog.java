/*
 * Builds a dialog anchored to the bottom of the screen and stretched to the full display width,
 * closable with back or an outside touch. The confirm button is public and has no listener here,
 * so the caller attaches the revoke action to sureButton and then shows the dialog.
 */
package com.talrinex.futures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.talrinex.futures.R;

public class RevokeOrderDialog extends Dialog {
    private Context mContext;

    public Button sureButton;

    public RevokeOrderDialog(Context context) {
        super(context, R.style.Qh_Dialog);
        mContext = context;
        setContentView(R.layout.qh_revoke_order_dialog);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width is overridden, and the height stays as the theme and layout give it.
        lp.width = display.getWidth();
        window.setAttributes(lp);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        initView();
        initListener();
    }

    private void initListener() {

    }

    private void initView() {
        sureButton = (Button) findViewById(R.id.btn_revoke_order_dialog_sure);
    }

}
