/*
 * Lays out and paints a chart of series on two y scales that share one x range. Each draw
 * recomputes everything from the current series. First come the y ranges of both scales. Then
 * comes the plot rectangle, which is what is left after room for labels, legend and padding. Last
 * come the x range and bar slot width, which depend on the plot width. Painting then fills the
 * background and draws either the state text, or the grid and labels, the series of the first
 * scale then the second, and the legend. Series draw through toPixelX, the scale's toPixelY and
 * getSlotWidth, so these hold only once onDraw has done its layout steps. Animator frames only
 * request redraws, and the series read the phases while drawing.
 */
package com.quanorio.tougu.views.chartview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A chart of line and bar series over a common x axis: the series added with addSeries use the
 * left y axis, those of getSecondScale() the right one. Labels, grid and legend are set through
 * getGridLabelRenderer() and getLegendRenderer().
 */
public class GraphView extends View {

	/**
	 * Rows of the horizontal grid and y labels, top and bottom included; also the number of x
	 * columns when no static labels are set.
	 */
	private static final int GRID_LINES = 5;

	/** A y axis: its series and range (computed from them unless set). */
	public class Scale {
		private final List<Series> mSeries = new ArrayList<Series>();
		/**
		 * A set bound; null means that end of the range comes from the series.
		 */
		private Double mMinY;
		private Double mMaxY;
		/**
		 * The range last fixed by computeRange, read by toPixelY and the labels.
		 */
		private double mLowY;
		private double mHighY;

		public void addSeries(Series series) {
			mSeries.add(series);
			// Only redraws; the range is recomputed on the next draw.
			onDataChanged(false, false);
		}

		public List<Series> getSeries() {
			return mSeries;
		}

		public void setMinY(double minY) {
			mMinY = minY;
			invalidate();
		}

		public void setMaxY(double maxY) {
			mMaxY = maxY;
			invalidate();
		}

		void clear() {
			mSeries.clear();
			mMinY = null;
			mMaxY = null;
		}

		/** Fixes the range of this axis from the set bounds or the series. */
		void computeRange() {
			// Start inverted, so the first non-empty series sets both ends; with none, low stays
			// above high.
			double low = Double.MAX_VALUE;
			double high = -Double.MAX_VALUE;
			for (Series s : mSeries) {
				if (!s.isEmpty()) {
					low = Math.min(low, s.getLowestValueY());
					high = Math.max(high, s.getHighestValueY());
				}
			}
			// No data at all: fall back to 0 to 1.
			if (low > high) {
				low = 0;
				high = 1;
			}
			if (mMinY != null) {
				low = mMinY;
			}
			if (mMaxY != null) {
				high = mMaxY;
			}
			// An empty range, such as every value being 3, becomes 3 to 4 so toPixelY does not
			// divide by zero.
			if (high == low) {
				high = low + 1;
			}
			mLowY = low;
			mHighY = high;
		}

		public double getLowY() {
			return mLowY;
		}

		public double getHighY() {
			return mHighY;
		}

		/** The value bars and grow-in start from: zero when in range, else the bottom. */
		double getBaseY() {
			// For a range of -2 to 5 the base is 0; for 10 to 20 it is 10, so bars and grow-in
			// start from the bottom edge.
			return mLowY <= 0 && mHighY >= 0 ? 0 : mLowY;
		}

		float toPixelY(double y) {
			// Maps the low end to the plot bottom and the high end to its top: on a range of 0 to
			// 100 with the plot from 20 to 220, the value 25 maps to 170.
			return (float) (mPlot.bottom - (y - mLowY) / (mHighY - mLowY) * mPlot.height());
		}
	}

	private final Scale mScale = new Scale();
	private final Scale mSecondScale = new Scale();
	private final GridLabelRenderer mGridLabelRenderer;
	private final LegendRenderer mLegendRenderer;
	private final ChartAnimator mAnimator;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mPlot = new RectF();
	private double mMinX;
	private double mMaxX;
	/**
	 * Pixel width of the room one x step gets; set in computeRangeX and read by bar series for
	 * their width.
	 */
	private float mSlotWidth;

	public GraphView(Context context) {
		this(context, null);
	}

	public GraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
				getResources().getDisplayMetrics());
		mGridLabelRenderer = new GridLabelRenderer(this, textSize);
		mLegendRenderer = new LegendRenderer(this, textSize);
		mAnimator = new ChartAnimator(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				postInvalidate();
			}
		});
	}

	public void addSeries(Series series) {
		mScale.addSeries(series);
	}

	/**
	 * Also drops the set y bounds of the first scale.
	 */
	public void removeAllSeries() {
		mScale.clear();
		onDataChanged(false, false);
	}

	public Scale getSecondScale() {
		return mSecondScale;
	}

	/**
	 * Also drops the set y bounds of the second scale.
	 */
	public void clearSecondScale() {
		mSecondScale.clear();
		onDataChanged(false, false);
	}

	public GridLabelRenderer getGridLabelRenderer() {
		return mGridLabelRenderer;
	}

	public LegendRenderer getLegendRenderer() {
		return mLegendRenderer;
	}

	ChartAnimator getAnimator() {
		return mAnimator;
	}

	/** Grows the series in along x over the given time. */
	public void animateX(int durationMillis) {
		mAnimator.animateX(durationMillis);
	}

	/** Grows the series in along y over the given time. */
	public void animateY(int durationMillis) {
		mAnimator.animateY(durationMillis);
	}

	/** Draws again after the series or the settings changed. */
	public void onDataChanged(boolean keepLabelsSize, boolean keepViewport) {
		invalidate();
	}

	/** The x range of all series; bars get half a slot of room on each side. */
	private void computeRangeX() {
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		boolean bars = false;
		int points = 0;
		// Both scales share the x axis, so their series are merged for its range.
		List<Series> all = new ArrayList<Series>(mScale.getSeries());
		all.addAll(mSecondScale.getSeries());
		for (Series s : all) {
			if (s.isEmpty()) {
				continue;
			}
			min = Math.min(min, s.getLowestValueX());
			max = Math.max(max, s.getHighestValueX());
			// The longest series sets the step, taking its points as evenly spaced.
			points = Math.max(points, s.getValues().size());
			bars |= s instanceof BarGraphSeries;
		}
		if (min > max) {
			min = 0;
			max = 1;
		}
		if (max == min) {
			max = min + 1;
		}
		// One step between neighbouring points: 12 points over x from 0 to 11 give a step of 1; a
		// single point gets 1.
		double step = points > 1 ? (max - min) / (points - 1) : 1;
		// Bars centred on the end points would hang half outside, so the range widens by half a
		// step on each side: 0 to 11 becomes -0.5 to 11.5.
		if (bars) {
			min -= step / 2;
			max += step / 2;
		}
		mMinX = min;
		mMaxX = max;
		// Needs the plot width, so it must follow the plot layout: a step of 1 over a range of 12
		// on a 600 px plot gives 50 px.
		mSlotWidth = (float) (step / (max - min)) * mPlot.width();
	}

	float toPixelX(double x) {
		// Linear, from the plot's left edge at mMinX to its right edge at mMaxX.
		return (float) (mPlot.left + (x - mMinX) / (mMaxX - mMinX) * mPlot.width());
	}

	float getSlotWidth() {
		return mSlotWidth;
	}

	String formatValue(double value) {
		// Whole values below a billion in size print without decimals, so 12.0 becomes 12; others
		// get two decimals with a dot, so 3.14159 becomes 3.14.
		if (value == Math.rint(value) && Math.abs(value) < 1e9) {
			return String.valueOf((long) value);
		}
		return String.format(Locale.US, "%.2f", value);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200,
				getResources().getDisplayMetrics());
		// Takes the width the parent offers and asks for 200 dp of height.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		GridLabelRenderer grid = mGridLabelRenderer;
		float textSize = grid.getTextSize();
		mPaint.setTextSize(textSize);
		float legendHeight = mLegendRenderer.isVisible() ? mLegendRenderer.getTextSize() * 2 : 0;
		boolean second = !mSecondScale.getSeries().isEmpty();

		// Ranges come first, since the left margin is measured from the widths of the top and
		// bottom labels.
		mScale.computeRange();
		mSecondScale.computeRange();
		// Half a text size of margin on each side of the plot.
		float left = getPaddingLeft() + textSize / 2;
		if (grid.isVerticalLabelsVisible()) {
			left += Math.max(mPaint.measureText(label(mScale.getHighY())),
					mPaint.measureText(label(mScale.getLowY()))) + textSize / 2;
		}
		float right = getWidth() - getPaddingRight() - textSize / 2;
		// Room for the second scale's labels is kept only when that scale has series.
		if (second && grid.isVerticalLabelsVisible()) {
			right -= mPaint.measureText(formatValue(mSecondScale.getHighY())) + textSize / 2;
		}
		float top = getPaddingTop() + textSize / 2;
		float bottom = getHeight() - getPaddingBottom() - textSize / 2;
		if (grid.isHorizontalLabelsVisible()) {
			// Rotated x labels get twice the room of level ones.
			bottom -= textSize * (grid.getHorizontalLabelsAngle() == 0 ? 1.5f : 3f);
		}
		// The legend band is kept at the bottom for BOTTOM and at the top otherwise, MIDDLE
		// included.
		if (mLegendRenderer.getAlign() == LegendRenderer.LegendAlign.BOTTOM) {
			bottom -= legendHeight;
		} else {
			top += legendHeight;
		}
		// Keeps the plot at least 1 px each way, so mappings that divide by its size stay finite
		// on a tiny view.
		mPlot.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
		// Must follow the plot layout, because the slot width is taken from the plot width.
		computeRangeX();

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(grid.getGridRectColor());
		canvas.drawRect(mPlot, mPaint);

		if (!grid.isNormalState()) {
			// The state (e.g. a suspension) is shown instead of the data.
			mPaint.setColor(grid.getGridColor());
			mPaint.setTextSize(grid.getStateTextSize());
			mPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(grid.getNoDataState(), mPlot.centerX(),
					mPlot.centerY() + grid.getStateTextSize() / 3, mPaint);
			mPaint.setTextAlign(Paint.Align.LEFT);
			// Nothing else is drawn in this state: no grid, series or legend.
			return;
		}

		drawGridAndLabels(canvas, second);
		// The first scale's series are painted first, so the second scale's lie on top.
		for (Series s : mScale.getSeries()) {
			s.draw(this, canvas, mScale);
		}
		for (Series s : mSecondScale.getSeries()) {
			s.draw(this, canvas, mSecondScale);
		}
		if (mLegendRenderer.isVisible()) {
			drawLegend(canvas, legendHeight);
		}
	}

	private String label(double value) {
		return formatValue(value) + mGridLabelRenderer.getVerUnit();
	}

	private void drawGridAndLabels(Canvas canvas, boolean second) {
		GridLabelRenderer grid = mGridLabelRenderer;
		float textSize = grid.getTextSize();
		mPaint.setColor(grid.getGridColor());
		mPaint.setStrokeWidth(1);
		GridLabelRenderer.GridStyle style = grid.getGridStyle();
		for (int i = 0; i < GRID_LINES; i++) {
			// Rows are evenly spaced from the top edge to the bottom edge.
			float y = mPlot.top + mPlot.height() * i / (GRID_LINES - 1);
			if (style == GridLabelRenderer.GridStyle.HORIZONTAL || style == GridLabelRenderer.GridStyle.BOTH) {
				canvas.drawLine(mPlot.left, y, mPlot.right, y, mPaint);
			}
			if (grid.isVerticalLabelsVisible()) {
				// Labels run from the high end at the top to the low end at the bottom: a range of
				// 0 to 100 gives 100, 75, 50, 25 and 0.
				double value = mScale.getHighY() - (mScale.getHighY() - mScale.getLowY()) * i / (GRID_LINES - 1);
				mPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(label(value), mPlot.left - textSize / 2, y + textSize / 3, mPaint);
				if (second) {
					double secondValue = mSecondScale.getHighY()
							- (mSecondScale.getHighY() - mSecondScale.getLowY()) * i / (GRID_LINES - 1);
					mPaint.setTextAlign(Paint.Align.LEFT);
					// The second scale's labels stand right of the plot, without the unit.
					canvas.drawText(formatValue(secondValue), mPlot.right + textSize / 2, y + textSize / 3, mPaint);
				}
			}
		}
		String[] labels = grid.getLabelFormatter() != null ? grid.getLabelFormatter().getHorizontalLabels() : null;
		// With two or more static labels there is one column per label; otherwise there are five.
		int columns = labels != null && labels.length > 1 ? labels.length : GRID_LINES;
		double first = labels != null ? firstLabelX() : mMinX;
		double last = labels != null ? lastLabelX() : mMaxX;
		for (int i = 0; i < columns; i++) {
			// Evenly spaced from first to last: three columns over 0 to 10 stand at 0, 5 and 10.
			double xValue = first + (last - first) * i / Math.max(1, columns - 1);
			float x = toPixelX(xValue);
			if (style == GridLabelRenderer.GridStyle.VERTICAL || style == GridLabelRenderer.GridStyle.BOTH) {
				canvas.drawLine(x, mPlot.top, x, mPlot.bottom, mPaint);
			}
			if (grid.isHorizontalLabelsVisible()) {
				// Static labels are used in order, and columns past their end stay blank; without
				// them the x value itself is printed.
				String text = labels != null ? (i < labels.length ? labels[i] : "") : formatValue(xValue);
				float y = mPlot.bottom + textSize * 1.2f;
				int angle = grid.getHorizontalLabelsAngle();
				mPaint.setTextAlign(angle == 0 ? Paint.Align.CENTER : Paint.Align.RIGHT);
				if (angle == 0) {
					canvas.drawText(text, x, y, mPaint);
				} else {
					canvas.save();
					// Rotates around the label's anchor, and right alignment puts the text's end
					// at the column: an angle of 135 turns by -45 degrees.
					canvas.rotate(angle - 180, x, y);
					canvas.drawText(text, x, y, mPaint);
					canvas.restore();
				}
			}
		}
		// Resets the shared paint's alignment for later drawing.
		mPaint.setTextAlign(Paint.Align.LEFT);
	}

	/** Static labels stand at the data points, inside the room given to bars. */
	private double firstLabelX() {
		// Half a slot in from the widened edge, which is back on the first point: on -0.5 to 11.5
		// with 50 px slots on a 600 px plot, 0.5 in gives 0.
		return mMinX + (mSlotWidth > 0 && hasBars() ? (mMaxX - mMinX) * mSlotWidth / mPlot.width() / 2 : 0);
	}

	private double lastLabelX() {
		return mMaxX - (mSlotWidth > 0 && hasBars() ? (mMaxX - mMinX) * mSlotWidth / mPlot.width() / 2 : 0);
	}

	private boolean hasBars() {
		for (Series s : mScale.getSeries()) {
			if (s instanceof BarGraphSeries) {
				return true;
			}
		}
		for (Series s : mSecondScale.getSeries()) {
			if (s instanceof BarGraphSeries) {
				return true;
			}
		}
		return false;
	}

	private void drawLegend(Canvas canvas, float legendHeight) {
		float textSize = mLegendRenderer.getTextSize();
		mPaint.setTextSize(textSize);
		mPaint.setTextAlign(Paint.Align.LEFT);
		float y;
		if (mLegendRenderer.getAlign() == LegendRenderer.LegendAlign.BOTTOM) {
			// BOTTOM centres the legend in the band kept below the labels, TOP in the band above
			// the plot, and MIDDLE across the plot's middle.
			y = getHeight() - getPaddingBottom() - legendHeight / 2;
		} else if (mLegendRenderer.getAlign() == LegendRenderer.LegendAlign.MIDDLE) {
			y = mPlot.centerY();
		} else {
			y = getPaddingTop() + legendHeight / 2;
		}
		float x = mPlot.left;
		List<Series> all = new ArrayList<Series>(mScale.getSeries());
		all.addAll(mSecondScale.getSeries());
		for (Series s : all) {
			// Series without a title get no entry.
			if (s.getTitle() == null) {
				continue;
			}
			mPaint.setColor(s.getColor());
			// Each entry is a square in the series colour followed by the title in the grid
			// colour; entries run left to right without wrapping.
			canvas.drawRect(x, y - textSize / 2, x + textSize, y + textSize / 2, mPaint);
			x += textSize * 1.5f;
			mPaint.setColor(mGridLabelRenderer.getGridColor());
			canvas.drawText(s.getTitle(), x, y + textSize / 3, mPaint);
			x += mPaint.measureText(s.getTitle()) + textSize;
		}
	}
}
