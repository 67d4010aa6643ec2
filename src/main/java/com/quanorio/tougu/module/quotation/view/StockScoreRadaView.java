/*
 * Draws a radar chart of scores on a set of labelled axes. setLabels measures the widest label,
 * and onLayout then sizes the outer radius from the view size and that width and places the center
 * in the middle. Labels therefore need to be set before layout for the radius to allow for them.
 * setScores stores the values and redraws. draw paints translucent concentric discs, one spoke per
 * label, and a gradient-filled polygon whose vertices sit at score/maxScore of the radius; each
 * vertex gets a dot, a pill-shaped bubble with the rounded score, and a label placed by the
 * spoke's quadrant.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.renroren.jrjsdkdemo.R;

public class StockScoreRadaView extends View {

	protected Context context;

	/** 评分值 */
	private float[] scores;

	/** 维度 */
	protected String[] labels;

	/** 最大评分值 */
	private float maxScore = 100;

	/** 是否绘制分值 */
	protected boolean drawNum = true;

	protected Paint labelPaint;

	protected Paint numPaint;

	private int numWidth;

	private int numHeight;

	/** 中心X轴坐标 */
	protected int centerX;

	/** 中心Y轴坐标 */
	protected int centerY;

	/** 外圈半径 */
	protected int radiusOutCircle;

	/** 相邻同心圆之间的半径差 */
	protected int radiusGap;

	/** 最大的标签宽度 */
	protected int maxLabelWidth;

	/** 标签高度 */
	protected int labelHeight;

	/** 内容画布的区域 */
	protected Rect drawRect;

	/** 布局左边或者右边的显示区域离画面的空隙 */
	protected int labelGap;

	protected int circleLineColor;

	protected int polyLineColor;

	public StockScoreRadaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		labelPaint = new Paint();
		labelPaint.setTextSize(context.getResources().getDimension(R.dimen.jrj_stock_analyse_radar_view_label_font_size));
		labelPaint.setColor(0xe6ffffff);
		labelPaint.setAntiAlias(true);

		numPaint = new Paint();
		numPaint.setTextSize(context.getResources().getDimension(R.dimen.jrj_stock_analyse_radar_view_num_font_size));
		numPaint.setColor(0xe6ffffff);
		numPaint.setAntiAlias(true);
		// Width of three digits, so the score bubble is sized to fit values up to 999 whatever the
		// actual score.
		numWidth = (int) Math.ceil(numPaint.measureText("999"));
		Paint.FontMetrics fmm = numPaint.getFontMetrics();
		// Height spans from the font's top to its descent, plus 2 px of padding.
		numHeight = (int) Math.ceil(fmm.descent - fmm.top) + 2;
		radiusGap = (int) context.getResources().getDimension(
				R.dimen.jrj_radius_gap);
		labelGap = (int) context.getResources().getDimension(
				R.dimen.jrj_label_gap);
		drawRect = new Rect();

		circleLineColor = 0xffffffff;
		polyLineColor = 0xff0468cc;

		// Label height depends only on the paint, so it is computed once here; label width waits
		// for setLabels.
		caculateLabelHeight();
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
		// Only the width is recomputed here; radiusOutCircle picks it up on the next layout
		// change.
		caculateLabelMaxWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			// 只在布局改变之后重新赋值坐标位置
			drawRect.set(0, 0, right - left, bottom - top);
			// The radius must be computed after drawRect is set, because it reads drawRect's size.
			caculateRadiusOutCircle();
			caculateCenterAxis();
		}
	}

	/***
	 * 计算最长的标签宽度
	 */
	private void caculateLabelMaxWidth() {
		if (labels == null || labels.length == 0) {
			return;
		}
		maxLabelWidth = 0;
		for (String label : labels) {
			maxLabelWidth = (int) Math.max(maxLabelWidth,
					labelPaint.measureText(label));
		}
		maxLabelWidth += 5;
	}

	private void caculateLabelHeight() {
		Paint.FontMetrics fmm = labelPaint.getFontMetrics();
		labelHeight = (int) Math.ceil(fmm.descent - fmm.top) + 2;
	}

	/***
	 * 计算外圈的半径，并且半径减去上下左右标签重叠的部分
	 */
	protected void caculateRadiusOutCircle() {
		// Example: a 600x400 view with maxLabelWidth 105 gives (400-105)/2 = 147 in integer math,
		// then 147-40 = 107.
		radiusOutCircle = (Math.min(drawRect.width(), drawRect.height())
				- maxLabelWidth) / 2;
		radiusOutCircle -= 40;

	}

	private void caculateCenterAxis() {
		centerX = (drawRect.right - drawRect.left) / 2;
		centerY = (drawRect.bottom - drawRect.top) / 2;
	}

	/**
	 * 获取圆心角对应的横坐标值
	 * 
	 * @param radius
	 * @param cx
	 * @param arc
	 * @return 绝对坐标值
	 */
	protected int getXByAngle(int radius, int cx, float arc) {
		// Angles are in degrees. Screen y grows downward, so 270 points straight up: sin(270°) =
		// -1 puts the point radius pixels above cy.
		return (int) (cx + radius * Math.cos(arc * Math.PI / 180));
	}

	/**
	 * 获取圆心角对应的纵坐标值
	 * 
	 * @param radius
	 * @param cy
	 * @param arc
	 * @return 绝对坐标值
	 */
	protected int getYByAngle(int radius, int cy, float arc) {
		return (int) (cy + radius * Math.sin(arc * Math.PI / 180));
	}

	public void setScores(float[] scores) {
		this.scores = scores;
		invalidate();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (scores == null)
			return;

		if (labels == null || labels.length == 0) {
			return;
		}

		int labelCount = labels.length;

		// 绘制同心圆背景
		drawCircleOutline(canvas);

		// 绘制多边形

		Paint polyPaint = new Paint();
		polyPaint.setAntiAlias(true);

		Path polyPath = new Path();

		// Example: 5 labels give step 72, so the spokes sit at 270, 198, 126, 54 and -18 degrees,
		// starting at the top and running counterclockwise on screen.
		float step = 360f / labelCount;

		for (int i = 0; i < labelCount; i++) {
			polyPaint.setStyle(Paint.Style.STROKE);
			polyPaint.setStrokeWidth(1);
			polyPaint.setColor(circleLineColor);

			float baseAngle = 270 - step * i;
			float endX = getXByAngle(radiusOutCircle, centerX, baseAngle);
			float endY = getYByAngle(radiusOutCircle, centerY, baseAngle);
			canvas.drawLine(centerX, centerY, endX, endY, polyPaint);

			// scores must have at least labels.length entries. Example: radius 107 and a score of
			// 80 out of 100 give (int) 85.6 = 85.
			int radiusScore = (int) (radiusOutCircle * scores[i] / maxScore);
			float xScore = getXByAngle(radiusScore, centerX, baseAngle);
			float yScore = getYByAngle(radiusScore, centerY, baseAngle);

			if (i == 0) {
				polyPath.moveTo(xScore, yScore);
			} else {
				polyPath.lineTo(xScore, yScore);
			}
		}
		polyPath.close();

		polyPaint.setColor(0xcc017af4);
		polyPaint.setStyle(Paint.Style.FILL);

		// The fill uses a gradient; the shader is removed before the outline stroke so the border
		// is a single solid color.
		setShader(polyPaint);
		canvas.drawPath(polyPath, polyPaint);

		polyPaint.setColor(polyLineColor);
		polyPaint.setStyle(Paint.Style.STROKE);
		polyPaint.setShader(null);
		polyPaint.setStrokeWidth(2);
		canvas.drawPath(polyPath, polyPaint);

		for (int i = 0; i < labelCount; i++) {
			float baseAngle = 270 - step * i;
			polyPaint.setColor(0x55ff4040);
			polyPaint.setStyle(Paint.Style.FILL);
			int radiusScore = (int) (radiusOutCircle * scores[i] / maxScore);
			float xScore = getXByAngle(radiusScore, centerX, baseAngle);
			float yScore = getYByAngle(radiusScore, centerY, baseAngle);
			if (drawNum) {
				canvas.drawCircle(xScore, yScore, 6, polyPaint);
				polyPaint.setColor(0xffff4040);
				canvas.drawCircle(xScore, yScore, 4, polyPaint);
			}
			// The bubble rectangle is computed even when drawNum is false, because drawLables uses
			// it to avoid overlapping the score bubble.
			RectF labelRect = new RectF();
			// The bubble is centered on the vertex, numWidth/2+10 wide on each side, with its
			// bottom 8 px above the point and its height numHeight+6.
			labelRect.set(xScore - numWidth / 2
					- 10, yScore - 6 - numHeight - 4
							- 4, xScore + numWidth / 2 + 10, yScore - 6 - 2);
			polyPaint.setColor(0xff000000);
			numPaint.setTextAlign(Paint.Align.CENTER);
			if (drawNum) {
				// A corner radius of half the height rounds the ends into a pill.
				canvas.drawRoundRect(labelRect, labelRect.height() / 2,
						labelRect.height() / 2, polyPaint);
				canvas.drawText(String.format("%.0f", scores[i]), xScore,
						(labelRect.top + labelRect.bottom) / 2 + numHeight / 4,
						numPaint);
				// A small triangle with its tip 6 px above the point and its base overlapping the
				// bubble's bottom, forming a pointer to the vertex.
				Path arrow = new Path();
				arrow.reset();
				arrow.moveTo(xScore, yScore - 6);
				arrow.lineTo(xScore - 8, yScore - 6 - 4);
				arrow.lineTo(xScore + 8, yScore - 6 - 4);
				arrow.close();
				canvas.drawPath(arrow, polyPaint);
			}

			drawLables(canvas, i, labelRect);
		}

	}

	/**
	 * 绘制文本
	 * 
	 * @param canvas
	 */
	protected void drawLables(Canvas canvas, int loc, RectF labelRect) {
		float step;
		step = 360f / labels.length;
		// Same angle formula as draw, so label loc sits on spoke loc.
		float baseAngle = 270 - step * loc;

		int x = getXByAngle(radiusOutCircle, centerX, baseAngle);
		int y = getYByAngle(radiusOutCircle, centerY, baseAngle);
		// The top label is centered above whichever is higher, the spoke end or the score bubble.
		if (loc == 0) {
			labelPaint.setTextAlign(Paint.Align.CENTER);
			if (y < labelRect.top) {
				canvas.drawText(labels[loc], x, y - labelGap, labelPaint);
			} else {
				canvas.drawText(labels[loc], x, labelRect.top - labelGap,
						labelPaint);
			}
		} else if (baseAngle > 0 && baseAngle < 90) {
			labelPaint.setTextAlign(Paint.Align.LEFT);

			if (x + labelGap < labelRect.right && y <= labelRect.bottom) {
				canvas.drawText(labels[loc], labelRect.right + labelGap, y
						+ labelHeight, labelPaint);
			} else {
				canvas.drawText(labels[loc], x + labelGap, y + labelHeight,
						labelPaint);
			}
		} else if (baseAngle < 0) {
			labelPaint.setTextAlign(Paint.Align.LEFT);

			if (x + labelGap < labelRect.right) {
				canvas.drawText(labels[loc], labelRect.right + labelGap, y
						- labelGap, labelPaint);
			} else {
				canvas.drawText(labels[loc], x + labelGap, y - labelGap,
						labelPaint);
			}
		} else if (baseAngle > 90 && baseAngle < 180) {
			labelPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(labels[loc], x - labelGap, y + labelHeight,
					labelPaint);
		} else {
			// Every other angle, such as those between 180 and 270 (upper left), gets
			// right-aligned text above the spoke end.
			labelPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(labels[loc], x - labelGap, y - labelGap, labelPaint);
		}
	}

	/**
	 * 绘制同心圆背景
	 */
	protected void drawCircleOutline(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);

		// Four filled circles, each radiusGap smaller and more opaque. The overlapping fills
		// stack, so the rings darken toward the center. This is drawn first so the polygon sits on
		// top.
		paint.setColor(0x14017af4);
		canvas.drawCircle(centerX, centerY, radiusOutCircle, paint);

		paint.setColor(0x1e017af4);
		canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap, paint);

		paint.setColor(0x28017af4);
		canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap * 2,
				paint);

		paint.setColor(0x4d017af4);
		canvas.drawCircle(centerX, centerY, radiusOutCircle - radiusGap * 3,
				paint);
	}

	protected void setShader(Paint paint) {
		// A vertical gradient from the view's top to its full height, mirrored beyond that range.
		Shader shader = new LinearGradient(0, 0, 0, getHeight(), new int[] {
				0xcc00d8fd, 0xcc017af4 }, null, Shader.TileMode.MIRROR);
		paint.setShader(shader);
	}

}
