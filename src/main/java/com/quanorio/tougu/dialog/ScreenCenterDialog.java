package com.quanorio.tougu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a frame that shows one layout in the middle of the screen.
 */
public class ScreenCenterDialog extends Dialog {

    private View innerView;

    public ScreenCenterDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Inflates layoutResID as the dialog's content. */
    public void initView(int layoutResID) {
        innerView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        setContentView(innerView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    public View getInnerView() {
        return innerView;
    }
}
