/*
 * Shows a full-width sheet at the bottom of the screen whose title switches between a
 * competition-trading and a simulated-trading label. The close image dismisses it; the buy and
 * sell text views are public fields so that their holder can reach them.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

public class TradeSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeImageView;
    /**
     * Both are registered with this dialog's onClick in initView.
     */
    public TextView buyTextView, sellTextView;
    private TextView titleTextView;

    public TradeSelectDialog(Context context) {
        super(context, R.style.JrjMyDialog);
        this.context = context;
        setContentView(R.layout.jrj_trade_select_dialog);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display d = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = d.getWidth(); // 宽度设置为屏幕
        window.setAttributes(p);
        initView();
    }

    private void initView() {
        closeImageView = findViewById(R.id.text_trade_select_close);
        titleTextView = findViewById(R.id.text_trade_select_title);
        buyTextView = findViewById(R.id.text_trade_select_buy);
        sellTextView = findViewById(R.id.text_trade_select_sell);
        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        buyTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
        sellTextView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close is the only id that changes any state in this class.
        if (id == R.id.text_trade_select_close) {
            this.dismiss();
        } else if (id == R.id.text_trade_select_buy) {

        } else if (id == R.id.text_trade_select_sell) {

        }
    }

    /**
     * 显示当前的对话框
     * type 1 为大赛， 2 为模拟
     */
    public void showDialog(int type) {
        // Type 1 gives '大赛交易'; 2 and any other value give '模拟交易'.
        if (type == 1) {
            titleTextView.setText("大赛交易");
        } else {
            titleTextView.setText("模拟交易");
        }
        // show() runs with no isShowing check; calling it while the dialog is visible keeps it on
        // screen with the new title.
        this.show();
    }
}
