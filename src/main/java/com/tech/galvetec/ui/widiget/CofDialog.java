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
    public TextView checkTxt;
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

    /** A message with one button (type 0) or with both buttons (any other type). */
    public CofDialog(Context context, String message, int type) {
        this(context, message);
        if (type == 0) {
            negative.setVisibility(View.GONE);
        }
    }

    /** A question with an answer field (getAnswer); hint shows in the empty field. */
    public CofDialog(Context context, String message, String hint) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_cof_input, null);

        mDialog = new BaseDialog(context);
        mDialog.setContentView(dialogView);

        dialog_message = (TextView) dialogView.findViewById(R.id.dialog_message);
        dialog_message.setText(message);
        answerTxt = (TextView) dialogView.findViewById(R.id.et_cof_answer);
        answerTxt.setHint(hint);
        checkTxt = (TextView) dialogView.findViewById(R.id.et_cof_check);
        positive = (TextView) dialogView.findViewById(R.id.yes);
        negative = (TextView) dialogView.findViewById(R.id.no);
    }

    /** Type 1 adds a check-code field (getCheckValue) under the answer field. */
    public CofDialog(Context context, String message, String hint, int type) {
        this(context, message, hint);
        if (type == 1) {
            checkTxt.setVisibility(View.VISIBLE);
        }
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
     * Only the constructors with a hint assign answerTxt; with the others callers must set it
     * before this, or it throws NullPointerException.
     */
    public String getAnswer() {
        return answerTxt.getText().toString();
    }

    /** Text of the check-code field, "" when this dialog has none. */
    public String getCheckValue() {
        return checkTxt == null ? "" : checkTxt.getText().toString().trim();
    }

}
