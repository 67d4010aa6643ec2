/*
 * Shows one line of a text list at a time in a TextSwitcher. A main-thread Handler reposts
 * flipRunnable every mStillTime ms to move to the next text, which slides up over the last.
 * setTextList resets the position, startAutoScroll shows the first text at once, and a tap reports
 * currentId to the listener.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One line that shows a list of texts in turn, each sliding up over the one before; a tap reports
 * the position of the text shown.
 */
public class VerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ArrayList<String> textList = new ArrayList<String>();
    /**
     * The index of the text shown, or -1 when nothing from the current list has been shown yet.
     */
    private int currentId = -1;
    private float mTextSize = 14;
    private int mPadding = 0;
    private int mTextColor = 0xff333333;
    private long mStillTime = 3000;
    private boolean mScrolling = false;
    private OnItemClickListener itemClickListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Steps the index with wrap-around: with three texts it goes -1, 0, 1, 2, 0. The call uses the
     * switcher's setText(CharSequence), which plays the slide animations.
     */
    private final Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // The runnable reposts itself only while scrolling is on and more than one text
            // exists. A single text is shown once and then stays.
            if (mScrolling && textList.size() > 1) {
                handler.postDelayed(this, mStillTime);
            }
        }
    };

    public VerticalScrollTextView(Context context) {
        this(context, null);
    }

    public VerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text size in sp, padding in px and colour of the lines. */
    public void setText(float textSize, int padding, int textColor) {
        mTextSize = textSize;
        mPadding = padding;
        mTextColor = textColor;
        // A TextSwitcher needs its factory before it can show text. setFactory builds the child
        // views through makeView, so it runs only when no children exist, to avoid adding a second
        // pair.
        if (getChildCount() == 0) {
            setFactory(this);
        }
        // Restyles children that already exist, because makeView styles only the views it creates.
        for (int i = 0; i < getChildCount(); i++) {
            styleText((TextView) getChildAt(i));
        }
    }

    public void setAnimTime(long animDuration) {
        // The incoming line starts one own height below and rises into place, while the outgoing
        // line rises one height out of view.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setTextStillTime(long time) {
        mStillTime = time;
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        if (titles != null) {
            textList.addAll(titles);
        }
        // The new list is shown from its first text on the next startAutoScroll. Until a text is
        // shown, taps are ignored.
        currentId = -1;
    }

    public void startAutoScroll() {
        if (getChildCount() == 0) {
            setFactory(this);
        }
        mScrolling = true;
        // Removing any pending flip first keeps a repeated start from running two chains at once.
        handler.removeCallbacks(flipRunnable);
        // A fresh list shows its first text immediately. A resumed list waits a full still time
        // before moving on.
        if (currentId < 0) {
            flipRunnable.run();
        } else if (textList.size() > 1) {
            handler.postDelayed(flipRunnable, mStillTime);
        }
    }

    public void stopAutoScroll() {
        mScrolling = false;
        handler.removeCallbacks(flipRunnable);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        styleText(t);
        t.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first text is shown (currentId -1) or on an empty list report
                // nothing.
                if (itemClickListener != null && textList.size() > 0 && currentId >= 0) {
                    itemClickListener.onItemClick(currentId % textList.size());
                }
            }
        });
        return t;
    }

    private void styleText(TextView t) {
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setPadding(mPadding, mPadding, mPadding, mPadding);
        t.setTextColor(mTextColor);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }
}
