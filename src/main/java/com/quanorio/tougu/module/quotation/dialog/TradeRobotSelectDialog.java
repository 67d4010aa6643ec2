/*
 * Bottom-anchored, full-width dialog that offers a robot-trade option and a common-trade option.
 * Only the close image gets a listener in this class; the two option TextViews are public fields
 * with no listener attached here.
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

public class TradeRobotSelectDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeImageView;
    public TextView tvRobotTrade;
    public TextView tvCommonTrade;

    public TradeRobotSelectDialog(Context context) {
        super(context, R.style.JrjMyDialog );
        this.context = context;
        setContentView(R.layout.jrj_trade_robot_select);

        Window window = getWindow(); window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        initView();

    }

    private void initView() {
        closeImageView = (ImageView) findViewById(R.id.image_robot_trade_close);
        tvRobotTrade = (TextView) findViewById(R.id.tv_robot_trade_select);
        tvCommonTrade = (TextView) findViewById(R.id.tv_common_trade_select);

        closeImageView.setOnClickListener(DotOnclickListener.getDotOnclickListener(this));

    }

    @Override
    public void onClick(View v) {
        // Handles only the close id, since the close image is the only view registered with this
        // listener.
        switch (v.getId()){
            case R.id.image_robot_trade_close:
                dismiss();
                break ;

        }
    }

    /**
     * Shows the dialog only when it is hidden, so calling this again while it is open does
     * nothing.
     */
    public void showDialog() {
        if (!this.isShowing()) {
            this.show();
        }

    }

}
