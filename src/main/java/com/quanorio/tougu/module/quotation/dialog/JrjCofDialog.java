/*
 * Wraps an Android Dialog built from one of two layouts. The first shows a message with positive
 * and negative buttons, which it exposes as public fields for the caller to wire up. The second is
 * a full-width sheet at the bottom that lists strings through ClickBuyMessageAdater and closes
 * itself with its close text. show, dismiss and isShowing all tolerate a null dialog.
 */
package com.quanorio.tougu.module.quotation.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quanorio.tougu.module.quotation.adapter.ClickBuyMessageAdater;
import com.renroren.jrjsdkdemo.R;

import java.util.List;

/**
 * function:仿网络提示确认（加载）框
 */
public class JrjCofDialog {


    public Dialog mDialog;
    public TextView dialog_message,positive,negative;
    public LinearLayout lin_ok_cancle;

    public JrjCofDialog(Context context,String mtext) {
        View view = LayoutInflater.from(context).inflate(R.layout.jrj_dialog_talrinex_txt, null);
        mDialog = new Dialog(context,R.style.JrjMyDialog);
        mDialog.setContentView(view);
        // Only the message dialog blocks closing on an outside touch; the list dialog keeps the
        // Dialog default.
        mDialog.setCanceledOnTouchOutside(false);

        ((TextView)view.findViewById(R.id.dialog_message)).setText(mtext);

        // No click listeners are attached to these views here; the caller sets them. The list
        // constructor leaves these fields and dialog_message null.
        lin_ok_cancle=(LinearLayout)view.findViewById(R.id.lin_ok_cancle);
        positive=(TextView)view.findViewById(R.id.yes);
        negative=(TextView)view.findViewById(R.id.no);


    }

    public JrjCofDialog(Context context,List<String> mtext) {
        View view = LayoutInflater.from(context).inflate(R.layout.jrj_click_buy_message_dialog, null);
        mDialog = new Dialog(context,R.style.JrjMyDialog);
        mDialog.setContentView(view);

        Window window=mDialog.getWindow();
        // Anchors the window to the bottom and stretches it to the full display width.
        window.setGravity(Gravity.BOTTOM);
        Display display=window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params=window.getAttributes();
        params.width=display.getWidth();
        window.setAttributes(params);

        ListView listView_text=(ListView) view.findViewById(R.id.listview_click_buy_message);

        TextView text_close=(TextView) view.findViewById(R.id.text_click_message_close);

        text_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ClickBuyMessageAdater adater=new ClickBuyMessageAdater(context,mtext);
        listView_text.setAdapter(adater);

    }

    /**
     * 是否正在显示
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }


    }

    public void dismiss() {
        // Going through isShowing also covers a null mDialog, so dismiss never calls into a
        // missing dialog.
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

}
