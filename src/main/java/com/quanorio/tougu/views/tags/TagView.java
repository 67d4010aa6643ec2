/*
 * Lays out tags as a wrapping row of styled TextViews. addTag stores each Tag and appends its
 * TextView in the same order, so a child's index is the tag's position. onMeasure and onLayout
 * walk the children with the same wrap rule: one measures the lines to get the height, the other
 * places each tag. removeAllTags empties the list and the children together, so the two stay
 * matched.
 */
package com.quanorio.tougu.views.tags;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out left to right, wrapping to a new line when a line is full. A tap on a tag goes
 * to the OnTagClickListener with the tag's position.
 */
public class TagView extends ViewGroup {

    private final List<Tag> tags = new ArrayList<Tag>();
    /**
     * Set once from the display density: an 8 dp gap between tags and between lines, and 10 dp by
     * 4 dp of text padding.
     */
    private final int spacing;
    private final int padH;
    private final int padV;
    private OnTagClickListener onTagClickListener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        spacing = (int) (8 * density);
        padH = (int) (10 * density);
        padV = (int) (4 * density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void addTag(final Tag tag) {
        // Taken before the add, so it equals the tag's index. It stays right because tags are only
        // ever removed all at once.
        final int position = tags.size();
        tags.add(tag);
        float density = getResources().getDisplayMetrics().density;
        TextView tv = new TextView(getContext());
        tv.setText(tag.text);
        tv.setTextColor(tag.tagTextColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        tv.setPadding(padH, padV, padH, padV);
        // The pressed state must come first: StateListDrawable uses the first entry that matches,
        // and the empty state set added next matches every state.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(tag, tag.layoutColorPress, density));
        bg.addState(new int[]{}, shape(tag, tag.layoutColor, density));
        tv.setBackgroundDrawable(bg);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position, tag);
                }
            }
        });
        addView(tv);
    }

    public void removeAllTags() {
        tags.clear();
        removeAllViews();
    }

    private static GradientDrawable shape(Tag tag, int color, float density) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(tag.radius * density);
        if (tag.layoutBorderSize > 0) {
            // A border set in dp is at least 1 px: 0.3 dp at density 1.5 truncates to 0 and is
            // raised to 1.
            d.setStroke(Math.max(1, (int) (tag.layoutBorderSize * density)), tag.layoutBorderColor);
        }
        return d;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The room for tags inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is measured with no limit, so it keeps its single-line natural size. A tag
            // wider than the line still goes on a line of its own.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int cw = child.getMeasuredWidth();
            // A line breaks only when it already holds a tag and this one would pass the edge.
            // With maxWidth 300, spacing 16 and tags 120 wide: x is 136 after the first, the
            // second fits (256) and moves x to 272, and the third (392) wraps.
            if (!unbounded && x > 0 && x + cw > maxWidth) {
                height += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            x += cw + spacing;
            // The trailing spacing added just above is taken off, so widest is the real width of
            // the line.
            widest = Math.max(widest, x - spacing);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // With no width limit the view hugs its widest line; otherwise it takes the offered width
        // in any spec mode.
        int width = unbounded ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Mirrors the wrap test in onMeasure, offset by the left padding. The two must stay in
            // step, or the lines placed here will not match the height measured there.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            x += cw + spacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
