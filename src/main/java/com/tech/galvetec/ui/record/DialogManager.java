/*
 * Builds the voice recording dialog in code: an icon, a seven-step level bar and a hint text
 * stacked on a translucent dark panel. Callers open it with showRecordingDialog, switch its look
 * with recording, wantToCancel and tooShort, feed loudness through updateVoiceLevel and close it
 * with dimissDialog. Each of these checks that the dialog exists and is showing, so calls before
 * opening or after dismissal do nothing.
 */
package com.tech.galvetec.ui.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The dialog shown while a voice message is recorded: an icon for the state, the loudness and a
 * hint (slide up to cancel, release to cancel, too short, seconds left).
 */
public class DialogManager {

    public Dialog dialog;
    public TextView mLable;
    private ImageView mIcon;
    private ProgressBar mVoice;
    private final Context mContext;

    public DialogManager(Context context) {
        mContext = context;
    }

    public void showRecordingDialog() {
        // A new Dialog and new child views are built on every call, so each recording starts from
        // a fresh layout.
        dialog = new Dialog(mContext);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(Color.argb(0xcc, 0x33, 0x33, 0x33));
        // 16 dp in pixels; at density 2 that is 32 px, and the level bar below gets six times
        // that, 96 dp wide.
        int pad = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        mIcon = new ImageView(mContext);
        mVoice = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Seven steps, matching the 1 to 7 levels updateVoiceLevel expects.
        mVoice.setMax(7);
        mLable = new TextView(mContext);
        mLable.setTextColor(Color.WHITE);
        layout.addView(mIcon);
        layout.addView(mVoice, new LinearLayout.LayoutParams(pad * 6, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(mLable);
        // Window features must be requested before setContentView, so this order is required.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        // Runs after show, so the isShowing check in recording passes and the first state appears
        // at once.
        recording();
    }

    public void recording() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setImageResource(android.R.drawable.ic_btn_speak_now);
            mVoice.setVisibility(ProgressBar.VISIBLE);
            mLable.setText("手指上滑，取消发送");
        }
    }

    public void wantToCancel() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            mVoice.setVisibility(ProgressBar.GONE);
            mLable.setText("松开手指，取消发送");
        }
    }

    public void tooShort() {
        if (dialog != null && dialog.isShowing()) {
            mIcon.setImageResource(android.R.drawable.ic_dialog_alert);
            mVoice.setVisibility(ProgressBar.GONE);
            mLable.setText("录音时间过短");
        }
    }

    public void dimissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later state calls do nothing until the
        // next show.
        dialog = null;
    }

    /** level from 1 to 7. */
    public void updateVoiceLevel(int level) {
        if (dialog != null && dialog.isShowing()) {
            mVoice.setProgress(level);
        }
    }
}
