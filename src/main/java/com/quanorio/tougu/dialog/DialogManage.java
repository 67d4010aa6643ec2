/*
 * Holds static helpers only, and the private constructor keeps the class from being instantiated.
 */
package com.quanorio.tougu.dialog;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows the quotes module's standard dialogs.
 */
public final class DialogManage {

    private DialogManage() {
    }

    /** A message with one button that closes it. */
    public static CustomDialog showSingleButtonDialog(Context context, String message, String buttonText) {
        // The listener dismisses explicitly because a given listener replaces the button's default
        // close. The dialog is already showing when it is returned.
        CustomDialog dialog = new CustomDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
