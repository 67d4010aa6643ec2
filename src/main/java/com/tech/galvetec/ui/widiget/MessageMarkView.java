package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The red count badge of unread messages: show(n) shows n (99+ above 99), hide() hides it.
 */
public class MessageMarkView extends TextView {

    public MessageMarkView(Context context) {
        this(context, null);
    }

    public MessageMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#f2403c"));
        bg.setCornerRadius(100);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    /** Shows the count; a count of 0 or less hides the badge. */
    public void show(int count) {
        if (count <= 0) {
            hide();
            return;
        }
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
