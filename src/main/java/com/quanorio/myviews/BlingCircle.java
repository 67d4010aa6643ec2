/*
 * Draws a pulsing marker on a TgMinChart: a small dot with a larger circle that grows, fades and
 * resets. goStart(true) starts a Handler chain that fires MSG_DRAW every 100 ms. Each tick grows
 * mBigRadius, sets its alpha, invalidates a region around the center on the root view, and
 * reschedules itself. The root view is expected to call paint, which draws only while the
 * animation is on. Sizes are converted from dp in the constructor. The center stays off-screen at
 * (-100, -100) until setCenterPoint receives positive coordinates.
 */
package com.quanorio.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.utils.CommonUtils;

/**
 * 提醒
 * 
 */
public class BlingCircle {

    private final int TIME = 100;
    private final int RADIUS = 2;
    private int MAX_RADIUS = 4;
    private float ALPHA = 10;
    private final int MSG_DRAW = 1;
    private float STEP = (float) 0.25;

    private float mSmallRadius = RADIUS;
    private float mBigRadius = RADIUS;

    private float[] mCenter = new float[2];

    private int mSmallColor = AppInfo.MYCOLOR_GRAY;
    private int mBigColor = AppInfo.MYCOLOR_RED;

    private Paint mSmallPaint = new Paint();
    private Paint mBigPaint = new Paint();

    private boolean mIsNeedAni = false;

    private TgMinChart mRootView;

    public BlingCircle(Context context, TgMinChart rootView) {
        mSmallPaint.setStyle(Paint.Style.STROKE);
        mSmallPaint.setColor(Color.BLACK);
        mSmallPaint.setAntiAlias(true);
        mSmallPaint.setStyle(Paint.Style.FILL);

        mBigPaint.setStyle(Paint.Style.STROKE);
        mBigPaint.setColor(mBigColor);
        mBigPaint.setAntiAlias(true);
        mBigPaint.setStyle(Paint.Style.FILL);

        mRootView = rootView;

        // scale is pixels per dp. At 3.0: STEP becomes 0.75, the radii 6 and ALPHA 30. MAX_RADIUS
        // is an int, so 4 * 2.75 truncates to 11.
        float scale = CommonUtils.dipToPixels(context, 1);
        STEP *= scale;
        mSmallRadius *= scale;
        mBigRadius *= scale;
        MAX_RADIUS *= scale;
        ALPHA *= scale;

        mCenter[0] = -100;
        mCenter[1] = -100;
    }

    public void setCenterPoint(float x, float y) {
        // Coordinates below 1 are ignored and the previous center is kept.
        if (x < 1 || y < 1) {
            return;
        } else {
            mCenter[0] = x;
            mCenter[1] = y;
        }
    }

    /**
     * Takes effect on the next draw, since both draw methods reapply their color each time.
     */
    public void setColor(int color1, int color2) {
        mSmallColor = color1;
        mBigColor = color2;
    }

    public void goStart(boolean isNeedAni) {
        // A repeated call with the same value does nothing, which prevents a second chain of
        // delayed messages from starting.
        if (mIsNeedAni == isNeedAni) {
            return;
        }
        mIsNeedAni = isNeedAni;

        if (!mIsNeedAni) {
            if (mAniHandler.hasMessages(MSG_DRAW)) {
                mAniHandler.removeMessages(MSG_DRAW);
            }
            // Stopping removes the pending tick and shrinks the outer circle back to the dot's
            // size.
            mBigRadius = mSmallRadius;
        } else {
            mAniHandler.sendEmptyMessageDelayed(MSG_DRAW, TIME);
        }
    }

    public void paint(Canvas canvas) {
        if (!mIsNeedAni)
            return;

        // 重绘大的圆圈
        drawBigCircle(canvas);
        // 重绘小圆点
        drawSmallCircle(canvas);
    }

    private void drawSmallCircle(Canvas canvas) {
        mSmallPaint.setColor(mSmallColor);
        canvas.drawCircle(mCenter[0], mCenter[1], mSmallRadius, mSmallPaint);
    }

    private void drawBigCircle(Canvas canvas) {
        mBigPaint.setColor(mBigColor);

        canvas.drawCircle(mCenter[0], mCenter[1], mBigRadius, mBigPaint);
    }

    private Rect mInvaRect = new Rect();
    private Handler mAniHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DRAW) {
                mBigRadius += STEP;
                // At scale 1 the radius climbs from 2 by 0.25 steps and resets on reaching 4: 8
                // ticks, about 0.8 s per pulse.
                if (mBigRadius >= MAX_RADIUS) {
                    mBigRadius = mSmallRadius;
                }

                // At scale 1, r = 2 gives (10 - 2) / 80 * 255 = 25.5, which becomes alpha 25, and
                // r = 3.75 gives 19. The circle fades as it grows.
                int alpha = (int) ((ALPHA - mBigRadius) / 80 * 255);
                mBigPaint.setAlpha(alpha);

                // These offsets are raw pixels and not dp-scaled, so the invalidated box is 40 px
                // wide and 200 px tall around the center.
                int xFix = 20;
                int yFix = 100;
                mInvaRect.left = (int) (mCenter[0] - xFix);
                mInvaRect.right = (int) (mCenter[0] + xFix);
                mInvaRect.top = (int) (mCenter[1] - yFix);
                mInvaRect.bottom = (int) (mCenter[1] + yFix);
                mRootView.postInvalidate(mInvaRect.left, mInvaRect.top,
                        mInvaRect.right, mInvaRect.bottom);
                // The chain ends only when goStart(false) removes this pending message.
                sendEmptyMessageDelayed(MSG_DRAW, TIME);
            }
            super.handleMessage(msg);
        }
    };

}
