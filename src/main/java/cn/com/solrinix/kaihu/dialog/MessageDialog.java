/*
 * Inflates the kaihu_message_dialog layout in a window without a title bar and keeps its four text
 * views. Callers set the texts, the title's visibility and the button listeners after
 * construction, then show the dialog.
 */
package cn.com.solrinix.kaihu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.com.solrinix.sdk.kaihu.R;

/**
 * A message with an optional title and two buttons.
 */
public class MessageDialog extends Dialog {
    private TextView mTitle;
    private TextView mMessage;
    private TextView mBtn1;
    private TextView mBtn2;

    public MessageDialog(Context context) {
        super(context);
        // This must run before setContentView, because the platform rejects window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kaihu_message_dialog);
        mTitle = (TextView) findViewById(R.id.kaihu_dialog_title);
        mMessage = (TextView) findViewById(R.id.kaihu_dialog_message);
        mBtn1 = (TextView) findViewById(R.id.kaihu_dialog_btn1);
        mBtn2 = (TextView) findViewById(R.id.kaihu_dialog_btn2);
    }

    /**
     * GONE also removes the title's space, so the message moves up; VISIBLE restores it.
     */
    public void setTitleEnable(boolean enable) {
        mTitle.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setBtn1Text(String text) {
        mBtn1.setText(text);
    }

    public void setBtn2Text(String text) {
        mBtn2.setText(text);
    }

    /**
     * A click only reaches the listener, so the dialog stays open unless the listener dismisses
     * it.
     */
    public void setBtn1ClickListener(View.OnClickListener listener) {
        mBtn1.setOnClickListener(listener);
    }

    public void setBtn2ClickListener(View.OnClickListener listener) {
        mBtn2.setOnClickListener(listener);
    }
}
