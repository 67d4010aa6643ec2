/*
 * Shows a cancelable confirmation dialog with a content text, a cancel button and a public confirm
 * button. The dialog is its own click listener and is registered only on the cancel button,
 * through the DotOnclickListener wrapper. Callers attach the confirm action to sureButton and open
 * the dialog with showDialog.
 */
package com.talrinex.futures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talrinex.futures.R;
import com.tendcloud.dot.DotOnclickListener;

public class TradeOrderSureDialog extends Dialog implements View.OnClickListener {
    private Context mContext;

    private TextView contentTextView;

    private Button cancelButton;

    public Button sureButton;

    public TradeOrderSureDialog(Context context) {
        super(context, R.style.Qh_Dialog);
        mContext = context;
        setContentView(R.layout.qh_trade_order_sure_dialog);

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);

        initView();
        initListener();
    }

    private void initListener() {
        cancelButton.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    private void initView() {
        contentTextView = (TextView) findViewById(R.id.tv_trade_order_sure_content);
        cancelButton = (Button) findViewById(R.id.btn_trade_order_sure_cancel);
        sureButton = (Button) findViewById(R.id.btn_trade_order_sure_ok);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is registered with this listener, so this id check is the only
        // path through here, and it closes the dialog.
        if (v.getId() == R.id.btn_trade_order_sure_cancel) {
            dismiss();
        }
    }

    /**
     * Sets the text without any check, so null or empty content clears it.
     */
    public void showDialog(String content) {
        contentTextView.setText(content);
        show();
    }

}
