package com.talrinex.futures.common;

import android.widget.Button;

import com.talrinex.futures.R;

/**
 * Form button looks.
 */
public class ViewUtils {

    /**
     * A form's submit button looks red when its fields are filled and grey when not; it stays
     * clickable, the screen checks the fields itself.
     */
    public static void changeButtonColor(boolean filled, Button button) {
        button.setBackgroundResource(filled ? R.drawable.btn_red_bg : R.drawable.btn_gray_bg);
    }
}
