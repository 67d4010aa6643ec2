package com.tech.galvetec.ui.widiget;

import android.app.Activity;
import android.app.ProgressDialog;

public abstract class BaseActivity extends Activity{
    public ProgressDialog mProgress = null;

    /** Conditional create a progress dialog and show on screen */
    public void showProgress() {
        // No Progress
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setCancelable(true);
            mProgress.show();
        }
        // already on, reverse it.
        else if (mProgress != null && mProgress.isShowing()) {
            // A second call while the dialog is showing dismisses it instead, so repeated calls
            // alternate between showing and hiding.
            stopProgress();
        } else {
            // Reached after the user cancels the dialog; cancelling hides it but leaves the field
            // set, so the same dialog is shown again.
            mProgress.show();
        }
    }

    public void showProgress(String msg) {
        // No Progress
        if (mProgress == null) {
            mProgress = new ProgressDialog(this);
            mProgress.setMessage(msg);
            mProgress.setCancelable(true);
            mProgress.show();
        }
        // already on, reverse it.
        else if (mProgress != null && mProgress.isShowing()) {
            stopProgress();
        }
        else {
            mProgress.setMessage(msg);
            mProgress.show();
        }
    }

    /** To stop the progress dialog and remove the instance */
    public void stopProgress() {
        if (mProgress == null)
            return;
        mProgress.dismiss();
        // Clearing the field makes the next showProgress create a new dialog.
        mProgress = null;
    }
}
