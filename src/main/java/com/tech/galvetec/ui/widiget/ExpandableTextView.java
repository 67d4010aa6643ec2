/*
 * Holds a text view limited to three lines and a toggle button. A click on either one switches
 * between the three-line limit and no limit, swaps the arrow when the button is an ImageButton,
 * and tells the listener the new state. findViews binds the children by id or creates any that are
 * missing, and does its work only once, whether it is reached from onFinishInflate or from the
 * first setText.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.galvetec.R;

/**
 * A text shown in a few lines with a button that expands it to full length and collapses it
 * again. Its children are the TextView R.id.expandable_text and the button R.id.expand_collapse
 * when the layout gives them; otherwise it makes its own.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTv;
    private View mButton;
    private boolean mCollapsed = true;
    private OnExpandStateChangeListener mListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        // The guard stops a second call from looking the views up again or adding more views.
        if (mTv != null) {
            return;
        }
        mTv = (TextView) findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        if (mTv == null) {
            mTv = new TextView(getContext());
            // Inserted at index 0 so the text sits above the button in the vertical layout.
            addView(mTv, 0);
        }
        if (mButton == null) {
            ImageButton button = new ImageButton(getContext());
            button.setImageResource(android.R.drawable.arrow_down_float);
            button.setBackgroundColor(Color.TRANSPARENT);
            mButton = button;
            addView(mButton);
        }
        mTv.setMaxLines(MAX_COLLAPSED_LINES);
        mTv.setOnClickListener(this);
        mButton.setOnClickListener(this);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        mListener = listener;
    }

    public void setText(CharSequence text) {
        findViews();
        mTv.setText(text);
    }

    public CharSequence getText() {
        // Returns "" when no text view exists yet, which happens before inflation or setText.
        return mTv == null ? "" : mTv.getText();
    }

    @Override
    public void onClick(View v) {
        // The view starts collapsed. The listener receives true when the text has just been
        // expanded.
        mCollapsed = !mCollapsed;
        mTv.setMaxLines(mCollapsed ? MAX_COLLAPSED_LINES : Integer.MAX_VALUE);
        // A button supplied by the layout that is not an ImageButton keeps its own look.
        if (mButton instanceof ImageButton) {
            ((ImageButton) mButton).setImageResource(mCollapsed ? android.R.drawable.arrow_down_float
                    : android.R.drawable.arrow_up_float);
        }
        if (mListener != null) {
            mListener.onExpandStateChanged(mTv, !mCollapsed);
        }
    }
}
