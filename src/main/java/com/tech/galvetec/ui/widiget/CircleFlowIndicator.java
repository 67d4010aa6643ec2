/*
 * Draws one dot per view of the attached ViewFlow, spread evenly across the width, with the
 * current page's dot in opaque white and the others translucent. setViewFlow attaches the flow,
 * onSwitched records the position, and onScrolled only redraws. Nothing is drawn without a
 * ViewFlow or when it has no views.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per page, the current one filled.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {

    private ViewFlow mViewFlow;
    private int mCurrent = 0;
    private final Paint mActivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mInactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivePaint.setColor(Color.WHITE);
        mActivePaint.setStyle(Paint.Style.FILL);
        mInactivePaint.setColor(Color.argb(0x88, 0xff, 0xff, 0xff));
        mInactivePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setViewFlow(ViewFlow view) {
        mViewFlow = view;
        invalidate();
    }

    @Override
    public void onScrolled(int h, int v, int oldh, int oldv) {
        invalidate();
    }

    @Override
    public void onSwitched(View view, int position) {
        int count = mViewFlow != null ? mViewFlow.getViewsCount() : 1;
        // The modulo keeps the position within the dot count, and max(1, …) avoids dividing by
        // zero. With 4 views, position 6 becomes dot 2.
        mCurrent = position % Math.max(1, count);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mViewFlow != null ? mViewFlow.getViewsCount() : 0;
        if (count <= 0) {
            return;
        }
        // With width 200, height 20 and 4 views, each slot is 50 wide, the radius is min(50, 20) /
        // 2 × 0.6 = 6, and the centres fall at 25, 75, 125 and 175.
        float slot = (float) getWidth() / count;
        float radius = Math.min(slot, getHeight()) / 2f * 0.6f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float cx = slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, radius, i == mCurrent ? mActivePaint : mInactivePaint);
        }
    }
}
