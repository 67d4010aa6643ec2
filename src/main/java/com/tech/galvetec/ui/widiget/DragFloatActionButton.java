/*
 * Makes a button that can be dragged within its parent and still be clicked. onTouchEvent records
 * the raw start point on down and marks the gesture as a drag once the finger moves past the touch
 * slop on either axis. From then on it moves the view by each event's raw delta, clamped to the
 * parent's bounds. An up that never became a drag calls performClick, which reaches the listener
 * set through the nested OnClickListener. onDraw writes the content description centred over the
 * image.
 */
package com.tech.galvetec.ui.widiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A floating button the user can drag anywhere inside its parent; a touch that does not move is a
 * click. Its word (the content description) is drawn on it, so that it moves with the button.
 */
public class DragFloatActionButton extends ImageView {

    public interface OnClickListener {
        void onClick();
    }

    /**
     * Raw screen coordinates are used because the view itself moves, and view-relative coordinates
     * would shift under the finger.
     */
    private float mDownRawX, mDownRawY, mLastRawX, mLastRawY;
    private boolean mDragged;
    private final int mTouchSlop;
    private final Paint mWord = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mWord.setTextAlign(Paint.Align.CENTER);
        // 10 sp, so the text follows the user's font scale.
        mWord.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        mWord.setColor(0xFF222222);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() != null) {
            // The baseline (height − ascent − descent) / 2 centres the text vertically, since
            // ascent is negative. With height 100, ascent −20 and descent 5, the baseline is at
            // 57.5.
            canvas.drawText(getContentDescription().toString(), getWidth() / 2f,
                    (getHeight() - mWord.ascent() - mWord.descent()) / 2f, mWord);
        }
    }

    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = mLastRawX = event.getRawX();
                mDownRawY = mLastRawY = event.getRawY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point rather than the last point, so small
                // jitter never starts a drag. Once set, mDragged stays true until the next down.
                if (Math.abs(event.getRawX() - mDownRawX) > mTouchSlop || Math.abs(event.getRawY() - mDownRawY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged && getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) getParent();
                    // Adds the finger's movement since the last event. With getX at 100 and a 30
                    // px move, x becomes 130, which is then clamped to the range from 0 to the
                    // parent's width minus this view's width.
                    float x = getX() + event.getRawX() - mLastRawX;
                    float y = getY() + event.getRawY() - mLastRawY;
                    setX(Math.max(0, Math.min(x, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(y, parent.getHeight() - getHeight())));
                }
                // The last point updates even before a drag starts, so the first drag step moves
                // the view only by the latest movement, not by the whole distance from the down
                // point.
                mLastRawX = event.getRawX();
                mLastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragged) {
                    performClick();
                }
                break;
        }
        // Every event is consumed so the view keeps receiving the gesture. Actions other than
        // down, move and up are ignored.
        return true;
    }
}
