/*
 * Takes the size set on the view as a ceiling and refits whenever the text, the size or the width
 * changes. Refitting steps a copied paint down one pixel at a time until the measured text fits
 * inside the padding.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line text view that makes its text smaller, down to a third of the size set, until the
 * text fits its width.
 */
public class AutoAjustSizeTextView extends TextView {

    private final Paint testPaint = new Paint();
    private float maxTextSize;

    public AutoAjustSizeTextView(Context context) {
        this(context, null);
    }

    public AutoAjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // The size from XML or the theme becomes the ceiling, in pixels.
        maxTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        fitText(getText(), getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Before layout the width is 0, so fitText returns at once and the text stays at full size
        // until onSizeChanged.
        fitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change of width refits; a change of height alone keeps the current size.
        if (w != oldw) {
            fitText(getText(), w);
        }
    }

    private void fitText(CharSequence text, int viewWidth) {
        if (text == null || viewWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        float available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            return;
        }
        // A 48px ceiling lets the size fall to 16px, and text still too wide at 16px is left at
        // that size.
        float minSize = maxTextSize / 3;
        float size = maxTextSize;
        // Trial sizes are measured on a copy, so the paint that draws is not touched while
        // searching.
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        while (size > minSize && testPaint.measureText(text.toString()) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // Going through super keeps maxTextSize, because the overridden setTextSize would turn the
        // shrunk size into the new ceiling.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
