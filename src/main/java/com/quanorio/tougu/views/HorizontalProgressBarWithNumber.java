/*
 * Replaces the ProgressBar's own drawing: onDraw never calls super and instead draws a thin
 * reached line, the percent text, then the unreached line. onMeasure takes the full offered width
 * and enough height for the taller of the text and the bar. The constructor fixes max at 100, but
 * onDraw still works for any max.
 */
package com.quanorio.tougu.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal bar with its percentage written where the reached part ends: reached part, the
 * number, then the part not reached.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        // Passes the platform horizontal progress bar style as the default style attribute.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        float density = context.getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        // Scaled density, so the text follows the user's font size setting.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setMax(100);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec's size whatever its mode, so the bar spans all the width offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        int height = resolveSize(getPaddingTop() + getPaddingBottom() + Math.max(textHeight, (int) barHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Guards the divisions below against a max of zero or less.
        int max = getMax() > 0 ? getMax() : 100;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer percent, rounded down: progress 37 of max 200 gives 3700 / 200 = 18, so "18%".
        String text = getProgress() * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float reached = width * getProgress() / max;
        // Example: width 300, text width 30 and progress 95 of 100 give reached 285. 285 + 30
        // exceeds 300, so reached becomes 270 and the text ends at the right edge.
        boolean textFits = reached + textWidth <= width;
        if (!textFits) {
            reached = width - textWidth;
        }
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        paint.setStrokeWidth(barHeight);
        // Stops half the offset before the text to leave a gap, and is skipped when nothing is
        // left, e.g. at progress 0.
        float reachedEnd = left + reached - textOffset / 2;
        if (reachedEnd > left) {
            paint.setColor(0xffe03c3c);
            canvas.drawLine(left, centerY, reachedEnd, centerY, paint);
        }
        paint.setColor(0xffe03c3c);
        float textY = centerY - (paint.descent() + paint.ascent()) / 2;
        // The paint keeps its default left alignment, so the text starts where the reached part
        // ends.
        canvas.drawText(text, left + reached, textY, paint);
        float unreachedStart = left + reached + textWidth + textOffset / 2;
        // When the text was pushed left it ends at the right edge, so no unreached part is drawn.
        if (textFits && unreachedStart < left + width) {
            paint.setColor(0xff2fc341);
            canvas.drawLine(unreachedStart, centerY, left + width, centerY, paint);
        }
    }
}
