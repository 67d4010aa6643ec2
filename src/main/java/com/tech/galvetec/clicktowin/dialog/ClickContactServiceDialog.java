/*
 * Offers two ways to reach customer service, plus a cancel button, in a non-cancelable dialog. One
 * option hands off to CClickToWinTool.ContactService and the other places a phone call. show
 * builds a fresh dialog each time, and only when m_canShowDialog is true. Each built dialog is
 * kept in a list that dismiss closes and empties.
 */
package com.tech.galvetec.clicktowin.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.clicktowin.utils.CClickToWinTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 联系客服
 */
public class ClickContactServiceDialog {
    private TextView dialog_serviceQQ;
    private TextView dialog_servicephone;
    private TextView dialog_cancel;

    private Context m_context = null;
    private List<Dialog> m_listDialog = new ArrayList<Dialog>();
    private Dialog mDialog;

    private View.OnClickListener m_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == null)
                return;

            switch (view.getId()) {
                case R.id.dialog_serviceQQ://客服QQ
                    // The dialog closes right after the hand-off to
                    // CClickToWinTool.ContactService, using the context from the latest show.
                    CClickToWinTool.ContactService(m_context);
                    dismiss();
                    break;
                case R.id.dialog_servicephone://客服电话
                    // ACTION_CALL starts the call directly instead of opening the dialer, and it
                    // needs the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:0000-55500100"));
                    // Without the permission nothing happens: no call is made, the permission is
                    // not requested and the dialog stays open.
                    if (ActivityCompat.checkSelfPermission(m_context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        m_context.startActivity(intent);
                        dismiss();
                    }

                    break;
                case R.id.dialog_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

    };

    public boolean m_canShowDialog = false;

    public ClickContactServiceDialog(Context context) {
        m_context = context;
    }

    public void initView(Context context) {
        // The context passed to show replaces the constructor's, and later clicks use it.
        m_context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_contact_service, null);

        dialog_serviceQQ = (TextView) view.findViewById(R.id.dialog_serviceQQ);
        dialog_servicephone = (TextView) view.findViewById(R.id.dialog_servicephone);
        dialog_cancel = (TextView) view.findViewById(R.id.dialog_cancel);

        dialog_serviceQQ.setOnClickListener(m_OnClick);
        dialog_servicephone.setOnClickListener(m_OnClick);
        dialog_cancel.setOnClickListener(m_OnClick);

        mDialog = new Dialog(context, R.style.MyDialog);
        mDialog.setContentView(view);
        // Tracked so that dismiss can close this dialog along with any earlier ones not yet
        // dismissed.
        m_listDialog.add(mDialog);
        mDialog.setCancelable(false);

    }

    public void show(Context content) {
        if (m_canShowDialog) {
            initView(content);
            if (mDialog != null) {
                // Any exception from showing is swallowed, so the dialog simply does not appear.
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
