/*
 * Bottom-anchored, full-width dialog that shows a result message; callers set the text through
 * showDialog, and the close and look views are public fields with no listeners attached in this
 * class.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renroren.jrjsdkdemo.R;

public class TradeRobotOrderResultDialog extends  Dialog  {
    private Context context;
    public ImageView closeImageView;
    public TextView tvMessage;
    public TextView tvTradeLook;

    public TradeRobotOrderResultDialog(Context context) {
        super(context, R.style.JrjMyDialog );
        this.context = context;
        setContentView(R.layout.jrj_trade_robot_order_result);

        // Anchors the window to the bottom with its width equal to the display width; the content
        // view is set first so that initView's lookups find the views.
        Window window = getWindow(); window.setGravity(Gravity.BOTTOM);
        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth();
        window.setAttributes(params);
        initView();

    }

    private void initView() {
        closeImageView = (ImageView) findViewById(R.id.image_trade_robot_result_close);
        tvMessage = (TextView) findViewById(R.id.tv_trade_robot_result_message);
        tvTradeLook =(TextView)findViewById(R.id.tv_trade_robot_result_look);

    }



    /**
     * Updates the message even while the dialog is visible; show is called only when it is hidden,
     * so repeated calls just change the text.
     */
    public void showDialog(String message) {

        tvMessage.setText(message);
        if (!this.isShowing()) {
            this.show();
        }

    }

}
