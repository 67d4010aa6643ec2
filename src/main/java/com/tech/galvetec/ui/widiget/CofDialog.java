package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tech.galvetec.R;
import com.tech.galvetec.ui.dialog.BaseDialog;

public class CofDialog {
    private TextView messageTxt;
    public TextView dialog_message;
    public TextView positive;
    public TextView negative;
    public TextView answerTxt;
    public BaseDialog mDialog;

    /**
     * Any layout can be used, but positive, negative and dialog_message stay null if it lacks the
     * ids yes, no and dialog_message.
     */
    public CofDialog(Context context, int layoutId) {
        View dialogView = LayoutInflater.from(context).inflate(layoutId, null);

        mDialog = new BaseDialog(context);
        mDialog.setContentView(dialogView);

        positive = (TextView) dialogView.findViewById(R.id.yes);
        dialog_message = (TextView) dialogView.findViewById(R.id.dialog_message);
        negative = (TextView) dialogView.findViewById(R.id.no);
    }

    /**
     * Here the message goes only to a local view; the dialog_message field is left null with this
     * constructor.
     */
    public CofDialog(Context context, String message) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_talrinex_txt, null);

        mDialog = new BaseDialog(context);
        mDialog.setContentView(dialogView);

        TextView txtDialogMessage = (TextView) dialogView.findViewById(R.id.dialog_message);
        txtDialogMessage.setText(message);

        positive = (TextView) dialogView.findViewById(R.id.yes);
        negative = (TextView) dialogView.findViewById(R.id.no);
    }

    public boolean isShowing() {
        return (mDialog != null && mDialog.isShowing());
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Neither constructor assigns answerTxt, so callers must set it before this, or it throws
     * NullPointerException.
     */
    public String getAnswer() {
        return answerTxt.getText().toString();
    }

}
