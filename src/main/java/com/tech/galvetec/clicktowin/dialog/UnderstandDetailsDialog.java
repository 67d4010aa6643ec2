/*
 * Shows an informational dialog from a fixed layout with a single close control. show builds a new
 * Dialog through initView only when m_canShowDialog is true and records it in m_listDialog.
 * Tapping dialog_cancel calls dismiss, which closes every recorded dialog and empties the list.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;

import java.util.ArrayList;
import java.util.List;

public class UnderstandDetailsDialog {
    private Context m_context = null;
    private TextView dialog_cancel;

    public void initView(Context context) {
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_understand_details, null);
        dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        dialog_cancel.setOnClickListener(m_OnClick);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        m_listDialog.add(mDialog);
        // The back key may also close it, but a dialog closed that way stays in m_listDialog until
        // dismiss runs.
        mDialog.setCancelable(true);
    }

    public void show(Context context) {
        // m_canShowDialog is false until the caller sets it, so show does nothing before then.
        if (m_canShowDialog) {
            initView(context);
            if (mDialog != null) {
                try {
                    // An exception thrown here is caught and discarded, so the caller sees no
                    // error.
                    mDialog.show();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * 关闭所有已创建的对话框
     */
    public void dismiss() {

        for (Dialog dlg : m_listDialog) {
            if (dlg != null) {
                try {
                    dlg.dismiss();
                } catch (Exception e) {

                }
            }
        }
        // Emptied so the next dismiss does not touch dialogs that are already closed.
        m_listDialog.clear();
    }


    public UnderstandDetailsDialog(Context context) {
        m_context = context;
    }

    private List<Dialog> m_listDialog = new ArrayList();

    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                switch (v.getId()) {
                    case R.id.dialog_cancel:
                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private Dialog mDialog;
    public boolean m_canShowDialog = false;


}
