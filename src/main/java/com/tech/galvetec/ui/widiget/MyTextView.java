/*
 * Shows text in contentView capped at six lines, with switchView below it. The switch appears only
 * when the text runs past six lines and toggles between the capped and full views. setText fills
 * the text through EmojiUtils and defers updateSwitch to the next pre-draw, when the line count is
 * known. A tap on the switch flips isExpand and reports it, and setIsExpand lets a list restore a
 * row's saved state.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.ui.emoji.EmojiUtils;

/**
 * A post's text folded to a few lines with a "全文" / "收起" switch under it when it is longer;
 * the switch reports each change, so a list can keep the state with its row.
 */
public class MyTextView extends LinearLayout {

    public interface OnStateChangeListener {
        void onStateChange(boolean isExpand);
    }

    private static final int MAX_LINES = 6;

    public TextView contentView;
    private final TextView switchView;
    private boolean isExpand = false;
    private OnStateChangeListener listener;

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setTextSize(15);
        contentView.setMaxLines(MAX_LINES);
        switchView = new TextView(context);
        switchView.setTextColor(Color.parseColor("#5084bf"));
        switchView.setTextSize(14);
        switchView.setVisibility(GONE);
        addView(contentView);
        addView(switchView);
        switchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state changes before the listener runs, so the listener sees the new value.
                setIsExpand(!isExpand);
                if (listener != null) {
                    listener.onStateChange(isExpand);
                }
            }
        });
    }

    /** The text, with its emoji and stock tags shown. */
    public void setText(String text) {
        EmojiUtils.handlerEmojiText(contentView, text, getContext());
        // The line count is only known after layout. The one-shot listener removes itself, so each
        // setText checks the count once.
        contentView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentView.getViewTreeObserver().removeOnPreDrawListener(this);
                updateSwitch();
                return true;
            }
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void setIsExpand(boolean expand) {
        isExpand = expand;
        // Integer.MAX_VALUE serves as "no line limit" when the text is expanded.
        contentView.setMaxLines(expand ? Integer.MAX_VALUE : MAX_LINES);
        updateSwitch();
    }

    private void updateSwitch() {
        // The switch shows only when the laid-out text has more than six lines, and its label
        // follows isExpand.
        boolean longText = contentView.getLineCount() > MAX_LINES;
        switchView.setVisibility(longText ? VISIBLE : GONE);
        switchView.setText(isExpand ? "收起" : "全文");
    }
}
