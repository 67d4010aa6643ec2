/*
 * Asks the user to confirm, with a message made of a string resource followed by the balance
 * passed to show and a currency suffix. OK posts MSG_CALL_MARGIN to mHandler when one is set and
 * then closes; cancel only closes. show needs m_canShowDialog to be true and builds a new
 * non-cancelable dialog on each call. These dialogs are tracked in a list, so dismiss closes every
 * one of them.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class TriggerRevokeDialog {
    public static final int MSG_CALL_MARGIN = 101;
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView dialog_revoke_remind;
    private Context m_context = null;
    private List<Dialog> m_listDialog = new ArrayList<Dialog>();
    public Handler mHandler = null;
    private Dialog mDialog;
    private String m_balance;
    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;
            switch (view.getId()) {
                case R.id.tv_ok:
                    // The message is queued before the dialog closes, and the handler runs it
                    // later from its queue. Without a handler, OK only closes the dialog.
                    if (mHandler != null) {
                        Message msg = mHandler.obtainMessage(MSG_CALL_MARGIN);
                        msg.sendToTarget();
                    }
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    public boolean m_canShowDialog = false;

    public TriggerRevokeDialog(Context context) {
        m_context = context;
    }

    public void initView(Context content) {
        m_context = content;
        View view = LayoutInflater.from(m_context).inflate(R.layout.dialog_trigger_revoke, null);

        dialog_revoke_remind = (TextView) view.findViewById(R.id.dialog_revoke_remind);
        tv_ok =  (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel =  (TextView) view.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(m_OnClick);
        tv_cancel.setOnClickListener(m_OnClick);

        mDialog = new Dialog(m_context, R.style.MyDialog);
        mDialog.setContentView(view);
        m_listDialog.add(mDialog);
        mDialog.setCancelable(false);

        // Example: balance "50" gives the resource text followed by "50元。"; a null balance shows
        // as "null".
        dialog_revoke_remind.setText(m_context.getResources().getString(R.string.text_revokeremind)+m_balance+"元。");
    }

    public void show(Context content,String balance) {
        // Stored before initView because initView builds the message from it.
        m_balance=balance;
        if (m_canShowDialog) {
            initView(content);
            if (mDialog != null) {
                // Any exception from showing is swallowed; the dialog stays hidden but remains in
                // the list.
                try {
                    mDialog.show();
                } catch (Exception e) {

                }
            }
        }
    }

    public void dismiss() {
        for (Dialog dlg : m_listDialog) {
            if (dlg != null) {
                try {
                    dlg.dismiss();
                } catch (Exception e) {

                }
            }
        }

        m_listDialog.clear();
    }
}
