/*
 * Shows a non-cancelable message dialog whose text is passed to show. The OK button only closes
 * it. The cancel button closes it and, if mHandler is set, sends MSG_CANCEL_ADD to that handler.
 * Nothing appears unless m_canShowDialog is true. Each show inflates a fresh dialog and records it
 * in a list, so dismiss closes every dialog opened since the previous dismiss.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardErroyDialog {
    public static final int MSG_CANCEL_ADD = 101;
    private TextView tv_ok;
    private TextView tv_cancel;
    private TextView dialog_revoke_remind;
    private Context m_context = null;
    /**
     * Holds every dialog built by initView since the last dismiss; dismiss empties it.
     */
    private List<Dialog> m_listDialog = new ArrayList<Dialog>();
    public Handler mHandler = null;
    private Dialog mDialog;
    private String m_info;
    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;
            switch (view.getId()) {
                case R.id.tv_ok:
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    // The message is sent only when a Handler was assigned; without one, cancel
                    // behaves like OK.
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_CANCEL_ADD);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * show does nothing while this is false, so the caller must set it to true first.
     */
    public boolean m_canShowDialog = false;

    public AddBankCardErroyDialog(Context context) {
        m_context = context;
    }

    public void initView(Context content) {
        m_context = content;
        View view = LayoutInflater.from(m_context).inflate(R.layout.dialog_retry_addbankcard, null);

        dialog_revoke_remind = (TextView) view.findViewById(R.id.dialog_revoke_remind);
        tv_ok =  (TextView) view.findViewById(R.id.tv_ok);
        tv_cancel =  (TextView) view.findViewById(R.id.tv_cancel);

        tv_ok.setOnClickListener(m_OnClick);
        tv_cancel.setOnClickListener(m_OnClick);

        mDialog = new Dialog(m_context, R.style.MyDialog);
        mDialog.setContentView(view);
        m_listDialog.add(mDialog);
        mDialog.setCancelable(false);

        // m_info was set by show just before initView, so the text here is the latest message.
        dialog_revoke_remind.setText(m_info);
    }

    public void show(Context content, String info) {
        m_info = info;
        if (m_canShowDialog) {
            initView(content);
            if (mDialog != null) {
                // Any exception from showing is swallowed; the dialog then stays hidden but is
                // still in the list for dismiss.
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
