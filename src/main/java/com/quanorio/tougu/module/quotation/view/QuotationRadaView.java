/*
 * Customises an inherited radar chart. The constructor sets colours, the background becomes four
 * filled concentric discs, a dashed polygon of industry scores is drawn over the base chart, and
 * each axis label gets a title line placed by the axis angle. Scores are scaled against maxScore
 * (100), so a score of 100 reaches the outer radius. Titles and industry scores are set
 * separately, and only setIndustryCores triggers a redraw.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.renroren.jrjsdkdemo.R;

public class QuotationRadaView extends StockScoreRadaView {
    /**
     * One score per axis. Index i sits at angle 270 - i * 360 / n, and a value above maxScore
     * plots beyond the outer circle.
     */
    private float[] industyScores;
    private float maxScore = 100;
    /**
     * Dashes 5 px long with 5 px gaps, starting at phase 1.
     */
    protected PathEffect dashEffects = new DashPathEffect(new float[]{5, 5}, 1);

    private String[] titles;

    public QuotationRadaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circleLineColor = 0xffd3d7db;
        polyLineColor = 0xffed7e2f;
        labelPaint.setColor(0xff666666);
        drawNum = false;
    }

    public void setTitles(String[] titles1) {
        titles = titles1;
    }

    /**
     * The new array is held by reference and a redraw is requested. setTitles requests none, so
     * new titles appear only on the next redraw.
     */
    public void setIndustryCores(float[] scores) {
        industyScores = scores;
        invalidate();

    }

    @Override
    protected void caculateRadiusOutCircle() {
        // Picks the radius by the narrower side. A narrow view leaves one label width on each
        // side; otherwise four label heights are taken from the height. Example: width 600 and
        // maxLabelWidth 100 give a radius of (600 - 200) / 2 = 200.
        if (drawRect.width() < drawRect.height()) {
            radiusOutCircle = (drawRect.width() - maxLabelWidth * 2) / 2;
        } else {
            radiusOutCircle = (drawRect.height() - labelHeight * 4) / 2;
        }
    }

    @Override
    protected void drawCircleOutline(Canvas canvas) {
        // Fills four discs from the largest to the smallest, each radiusGap smaller. Each smaller
        // disc is drawn over the larger ones, so this order keeps every ring visible.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFFAFAFA);
        canvas.drawCircle(centerX, centerY, radiusOutCircle, paint);

        paint.setColor(0xFFF5F5F5);
        canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap, paint);

        paint.setColor(0xFFF0F0F0);
        canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap * 2, paint);

        paint.setColor(0xFFE6E6E6);
        canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap * 3, paint);


    }

    @Override
    public void draw(Canvas canvas) {
        // The base chart is drawn first so the dashed industry polygon lies on top. Without
        // scores, only the base chart is drawn.
        super.draw(canvas);
        if (industyScores == null || industyScores.length == 0) {
            return;
        }

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(context.getResources().getDimension(R.dimen.space_1_5));
        paint.setColor(0xFF439bf2);
        paint.setPathEffect(dashEffects);
        int labelCount = industyScores.length;
        // Example: 5 scores give axes 72 degrees apart.
        float offsetAngle = 360f / labelCount;

        Path path = new Path();
        for (int i = 0; i < labelCount; i++) {
            // The first point is at 270 degrees, and each following point is 72 degrees less with
            // 5 axes, so i = 1 lands at 198 degrees.
            float angle = 270 - i * offsetAngle;
            // The distance is truncated to an int. Example: a score of 50 with radius 200 gives
            // 200 * 50 / 100 = 100.
            int distance = (int) (radiusOutCircle * industyScores[i] / maxScore);
            float x = getXByAngle(distance, centerX, angle);
            float y = getYByAngle(distance, centerY, angle);

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closing the path joins the last point back to the first, so the outline is complete.
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    protected void drawLables(Canvas canvas, final int index, RectF labelRect) {
        // Axes without a matching non-null title get no label at all, not even the inherited
        // label.
        if (titles == null || titles.length <= 0 || index >= titles.length || titles[index] == null)
            return;
        // The angle spacing here comes from the inherited labels array count, not from the number
        // of scores.
        float offsetAngle = 360f / labels.length;


        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        // The line height is rounded up so stacked title and label lines do not overlap.
        final int labelTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        float angle = 270 - index * offsetAngle;
        int x = getXByAngle(radiusOutCircle, centerX, angle);
        int y = getYByAngle(radiusOutCircle, centerY, angle);
        // The first axis points straight up. Its label is centred 10 px above the point, and its
        // title sits one line higher still.
        if (index == 0) {
            labelPaint.setTextAlign(Paint.Align.CENTER);
            labelPaint.setColor(0xff333333);
            canvas.drawText(labels[index], x, y - 10, labelPaint);
            labelPaint.setColor(0xff888888);
            canvas.drawText(titles[index], x, y - 10 - labelTextHeight, labelPaint);
        } else if (angle > 0 && angle < 90f) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            labelPaint.setColor(0xff888888);

            canvas.drawText(titles[index], x + labelGap * 3, y, labelPaint);
            labelPaint.setColor(0xff333333);
            canvas.drawText(labels[index], x + labelGap * 3, y + labelTextHeight, labelPaint);

        } else if (angle <= 0) {
            labelPaint.setTextAlign(Paint.Align.LEFT);
            labelPaint.setColor(0xff888888);
            canvas.drawText(titles[index], x + labelGap, y, labelPaint);
            labelPaint.setColor(0xff333333);
            canvas.drawText(labels[index], x + labelGap, y + labelTextHeight, labelPaint);
        } else if (angle > 90f && angle < 180f) {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setColor(0xff888888);
            canvas.drawText(titles[index], x - labelGap * 2, y + labelGap, labelPaint);
            labelPaint.setColor(0xff333333);
            canvas.drawText(labels[index], x - labelGap * 2, y + labelGap + labelTextHeight, labelPaint);
        } else {
            labelPaint.setTextAlign(Paint.Align.RIGHT);
            labelPaint.setColor(0xff888888);
            canvas.drawText(titles[index], x - labelGap, y + labelGap, labelPaint);
            labelPaint.setColor(0xff333333);
            canvas.drawText(labels[index], x - labelGap, y + labelGap + labelTextHeight, labelPaint);
        }
    }

    @Override
    protected void setShader(final Paint paint) {
        // A vertical gradient between two semi-transparent colours, from the top of the view down
        // to the bottom of the outer circle. It is mirrored beyond that.
        Shader shader = new LinearGradient(0, 0, 0, centerY + radiusOutCircle,
                new int[]{0xccf5a85b, 0xccf54949}, null, Shader.TileMode.MIRROR);
        paint.setShader(shader);
    }
}
