/*
 * Static helpers that adjust a Dialog's window size or animation style; each reads
 * dialog.getWindow() directly.
 */
package com.tech.galvetec.utils;

import android.app.Dialog;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.tech.galvetec.R;

public class DialogUtils {


    /**
     * 设置公共dialog的显示
     * @param dialog
     */
    public static void setWindowPublic(Dialog dialog)
    {
        Window localWindow = dialog.getWindow();
        Display dis = localWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = localWindow.getAttributes();
        // Width is 80% of the display width, truncated, e.g. 1080 px gives 864; the height is left
        // unchanged.
        lp.width = (int) (dis.getWidth() * 0.8);
        localWindow.setAttributes(lp);
    }

    public static void setWindowAnimationsTop(Dialog dialog)
    {
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_animation);
    }

    public static void setWindowAnimationsShowClose(Dialog dialog)
    {
        Window window = dialog.getWindow();
        // Same as setWindowAnimationsTop but with the dialogWindowAnim style.
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }
}
