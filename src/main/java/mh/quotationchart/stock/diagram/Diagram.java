/*
 * Base chart diagram that holds the layout rectangles, zoom scale, visible index window, item list
 * and indicator arrays that subclasses draw from. doLayout records the widget bounds and
 * orientation. draw paints the frame and sets continueDraw from the data-failure flag, which
 * subclasses check before drawing data. setItems and setItems_Inc replace or extend the item list
 * and clear that flag, while dataGetFailure sets it. The MACD, KDJ and RSI setters replace or
 * append float arrays in guidItems by key. Several methods are empty hooks that subclasses
 * override for touch, scrolling, guide changes and real-time data.
 */
package mh.quotationchart.stock.diagram;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;
import java.util.List;

import mh.quotationchart.R;
import mh.quotationchart.stock.ChartData;
import mh.quotationchart.stock.CustomColor;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.footer.IFooter;
import mh.quotationchart.stock.style.IStyle;

public class Diagram {
	protected Paint paint;
	protected Context _context;
	protected Rect widgetRect;// 加上title的大小
	protected Rect drawRect;// 实际上绘制的
	/**
	 * -1 means no item is selected; getSelectedItem then falls back to the first item, and draw
	 * and setShowCross both put it back to -1.
	 */
	protected int currentIndex;

	protected List items;
	/**
	 * Holds arrays for only one indicator at a time, because each indicator setter clears the map
	 * before putting its own keys.
	 */
	protected HashMap<String, float[]> guidItems;

	/**
	 * Starts at -1, meaning no window has been computed yet; clear sets it to 0, and
	 * FundNetValueDiagram skips data drawing while it is 0 or less.
	 */
	protected int endIndex = -1;

	protected int startIndex;

	// 按下点坐标
	CurrentPos currentPos;
	/**
	 * Bar width is (int)(8 * scale) px; doZoom moves scale in 0.1 steps within [minScale,
	 * maxScale], so the default 1.6 gives 12 px bars.
	 */
	protected float scale;
	protected float minScale;
	protected float maxScale;

	protected boolean showCross;

	protected DiagramDrawedListener diagramDrawedListener;// 图表绘制完成之后需调用
	// 数据装载失败标识
	protected boolean dataFailure = false;
	/**
	 * Recomputed by every draw() call as the inverse of dataFailure; subclasses return before
	 * drawing data when it is false.
	 */
	protected boolean continueDraw = true;
	protected CustomListening.IOnEndIndexListener endIndexListener;
	protected CustomListening.IDrawIndexChanged drawIndexChanged;

	protected int textHeight;
	protected int digitNum = 2;
	protected float textSize = 20f;
	protected IStyle style;
	private String dataFailureText = "暂时无法获取数据";
	String mNoData = "暂时无法获取数据";
	protected int chartTopMargin, chartTopPadding;
	protected int chartBottomMargin, chartBottomPadding;
	protected int chartRightMargin, chartRightPadding;
	protected int chartLeftMargin, chartLeftPadding;
	protected int chartLandTopMargin, chartLandLeftMargin;

	protected int chartGuideTitleHeight;// 指标名称/按下数值/模式的高度
	protected int chartFooterHeight;

	protected int chartFontSize;// 5/10/20日字体
	protected int chartGuideFontSize;// 指标名称/按下数值/模式的字体大小
	protected int chartFooterFontSize;
	protected int crossFontSize;// 十字光标字大小

	protected int chartGuideHeight;

	protected boolean drawGuide = true;
	protected boolean drawVerticalLine = true;

	protected boolean drawFrame = true;

	protected boolean drawFooter = true;
	protected IFooter footer;

	protected boolean isLandScape = false;// 是否为横屏

	// 浮窗
	protected int floatWindowWidth;
	protected int floatWindowFontSize;

	protected boolean mHasInit = false;

	public int getChartRightMargin() {
		return chartRightMargin;
	}

	public void setChartRightMargin(int chartRightMargin) {
		this.chartRightMargin = chartRightMargin;
	}

	public int getChartLeftMargin() {
		return chartLeftMargin;
	}

	public void setChartLeftMargin(int chartLeftMargin) {
		this.chartLeftMargin = chartLeftMargin;
	}

	public int getChartLandLeftMargin() {
		return chartLandLeftMargin;
	}

	public void setChartLandLeftMargin(int chartLandLeftMargin) {
		this.chartLandLeftMargin = chartLandLeftMargin;
	}

	public int getChartLandTopMargin() {
		return chartLandTopMargin;
	}

	public void setChartLandTopMargin(int chartLandTopMargin) {
		this.chartLandTopMargin = chartLandTopMargin;
	}

	public boolean isDrawGuide() {
		return drawGuide;
	}

	public boolean isDrawFooter() {
		return drawFooter;
	}

	public void setDrawGuide(boolean drawGuide) {
		this.drawGuide = drawGuide;
	}

	public void setDrawFooter(boolean drawFooter) {
		this.drawFooter = drawFooter;
	}

	public boolean isDrawVerticalLine() {
		return drawVerticalLine;
	}

	public void setDrawVerticalLine(boolean drawVerticalLine) {
		this.drawVerticalLine = drawVerticalLine;
	}

	public boolean isDrawFrame() {
		return drawFrame;
	}

	public void setDrawFrame(boolean drawFrame) {
		this.drawFrame = drawFrame;
	}

	public void setDiagramDrawedListener(DiagramDrawedListener diagramDrawedListener) {
		this.diagramDrawedListener = diagramDrawedListener;
	}

	public void setDigNum(int digNum) {
		this.digitNum = digNum;
	}

	/**
	 * Requires a Context with resources. Derives textHeight as ceil(descent - ascent) + 2 at the
	 * dim_10 size; for example, ascent -18.5 and descent 4.9 give ceil(23.4) = 24, so textHeight
	 * is 26. initParams then loads all layout dimensions.
	 */
	public Diagram(IStyle style, Context context) {
		this.style = style;
		this._context = context;
		currentIndex = -1;
		scale = 1.6f;
		paint = new Paint();
		minScale = 0.6f;// 基准
		maxScale = 5f;// 基准
		widgetRect = new Rect();
		drawRect = new Rect();
		showCross = false;
		currentPos = new CurrentPos();
		// (-1, -1) marks that no touch position has been recorded yet.
		currentPos.setX(-1);
		currentPos.setY(-1);

		textSize = _context.getResources().getDimension(R.dimen.dim_10);
		paint.setTextSize(textSize);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		double ceil = Math.ceil(fontMetrics.descent - fontMetrics.ascent);
		textHeight = (int) (ceil + 2);
		initParams();
	}

	/**
	 * Clamps the touch point to drawRect on each axis independently, so the cross cursor never
	 * leaves the plot; for example, x = -5 with drawRect.left = 10 is stored as 10.
	 */
	public void doMouseMove(float xDown, float yDown) {
		if (xDown < drawRect.left) {
			currentPos.setX(drawRect.left);
		} else if (xDown > drawRect.right) {
			currentPos.setX(drawRect.right);
		} else {
			currentPos.setX(xDown);
		}

		if (yDown < drawRect.top) {
			currentPos.setY(drawRect.top);
		} else if (yDown > drawRect.bottom) {
			currentPos.setY(drawRect.bottom);
		} else {
			currentPos.setY(yDown);
		}
	}

	/**
	 * Each dimension resource is truncated to whole pixels by the int cast.
	 */
	private void initParams() {
		chartTopMargin = (int) _context.getResources().getDimension(R.dimen.chart_margin_top);
		chartLandTopMargin = (int) _context.getResources().getDimension(R.dimen.chart_land_margin_top);
		chartBottomMargin = (int) _context.getResources().getDimension(R.dimen.chart_margin_bottom);
		chartLeftMargin = (int) _context.getResources().getDimension(R.dimen.chart_margin_left);
		chartLandLeftMargin = (int) _context.getResources().getDimension(R.dimen.chart_land_margin_left);
		chartRightMargin = (int) _context.getResources().getDimension(R.dimen.chart_margin_right);

		chartTopPadding = (int) _context.getResources().getDimension(R.dimen.chart_padding_top);
		chartBottomPadding = (int) _context.getResources().getDimension(R.dimen.chart_padding_bottom);
		chartLeftPadding = (int) _context.getResources().getDimension(R.dimen.chart_padding_left);
		chartRightPadding = (int) _context.getResources().getDimension(R.dimen.chart_padding_right);

		chartGuideTitleHeight = (int) _context.getResources().getDimension(R.dimen.chart_guid_title_height);
		chartFooterHeight = (int) _context.getResources().getDimension(R.dimen.chart_footer_height);
		chartFontSize = (int) _context.getResources().getDimension(R.dimen.chart_font_size);
		chartGuideFontSize = (int) _context.getResources().getDimension(R.dimen.chart_guide_font_size);
		chartFooterFontSize = (int) _context.getResources().getDimension(R.dimen.chart_footer_font_size);
		crossFontSize = (int) _context.getResources().getDimension(R.dimen.chart_cross_font_size);
		chartGuideHeight = (int) _context.getResources().getDimension(R.dimen.chart_guide_height);

		floatWindowWidth = (int) _context.getResources().getDimension(R.dimen.float_window_width);
		floatWindowFontSize = (int) _context.getResources().getDimension(R.dimen.five_order_font_size);
	}

	public int getChartFooterFontSize() {
		return chartFooterFontSize;
	}

	/**
	 * Centres mNoData using widgetRect's width and height and draws a light border around it. The
	 * border is sized in dim_1 units: it starts 33 units left of the text and 12 units above it,
	 * and is 147 units wide and 47 units tall.
	 */
	protected void drawNoData(Canvas canvas) {
		float textSize = _context.getResources().getDimension(R.dimen.chart_no_data_fontsize);

		Paint mTextPaint = new Paint();
		mTextPaint.setStrokeWidth(_context.getResources().getDimension(R.dimen.dim_1));
		mTextPaint.setTextSize(textSize);
		mTextPaint.setAntiAlias(true);
		float textWidth = mTextPaint.measureText(mNoData);
		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		// Measured from the font's top rather than its ascent, so the text box is at least as tall
		// as the ascent-based textHeight.
		float textHeight = fontMetrics.descent - fontMetrics.top;
		float dim_1 = _context.getResources().getDimension(R.dimen.dim_1);
		Rect rect = new Rect();
		rect = widgetRect;

		float top = (rect.bottom - rect.top - textHeight) / 2;
		float left = (rect.right - rect.left - textWidth) / 2;

		mTextPaint.setColor(0xffdbdbdb);
		float rectLeft = (left - 33 * dim_1);
		float rectTop = (top - 12 * dim_1);
		float rectRight = (rectLeft + 147 * dim_1);
		float rectBottom = (rectTop + 47 * dim_1);
		mTextPaint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, mTextPaint);

		mTextPaint.setColor(0xff888888);
		mTextPaint.setStyle(Paint.Style.STROKE);
		mTextPaint.setStrokeWidth(0);
		mTextPaint.setFakeBoldText(false);
		mTextPaint.setDither(true);
		mTextPaint.setFilterBitmap(true);
		mTextPaint.setAntiAlias(true);
		// Baseline is top + textHeight, so the text's top edge sits at the centred top position.
		canvas.drawText(mNoData, left + 4 * dim_1, top + textHeight, mTextPaint);
	}

	/**
	 * Subclasses are expected to call this first: it draws the frame when enabled and derives
	 * continueDraw from the failure flag.
	 */
	public void draw(Canvas canvas) {
		if (drawFrame) {
			Paint paint = new Paint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(style.getChartFrameColor());
			canvas.drawRect(widgetRect, paint);
		}
		if (dataFailure) {
			continueDraw = false;// 加载失败
		} else {
			continueDraw = true;
		}
		currentIndex = -1;// 不画值
	}

	/**
	 * Any orientation other than portrait, including undefined, counts as landscape. Only
	 * widgetRect is set here; drawRect is left for subclasses to compute.
	 */
	public void doLayout(int left, int top, int right, int bottom) {
		Configuration configuration = _context.getResources().getConfiguration();// 获取设置的配置信息
		int orientation = configuration.orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
			this.isLandScape = false;
		} else {// 横屏
			this.isLandScape = true;
		}
		widgetRect.set(left, top, right, bottom);
	}

	public int getLineSpace() {
		return 2;
	}

	/**
	 * A positive zoom adds 0.1 and zero or negative subtracts 0.1, clamped to the bounds. For
	 * example, 0.65 zoomed out becomes 0.55 and is clamped to 0.6. Once drawRect is wider than
	 * 1550 px, minScale becomes 0.9 for the rest of this instance's life. Always returns true.
	 */
	public boolean doZoom(int zoom) {
		if (getDrawRect().width() > 1550) {
			minScale = 0.9f;
		}
		if (zoom > 0) {
			scale += 0.1f;
			if (scale > maxScale)
				scale = maxScale;
		} else {
			scale -= 0.1f;
			if (scale < minScale)
				scale = minScale;
		}
		return true;
	}

	public void changeGuide(ChartData.GuideStyle mGuideStype) {
		// DO NOTHING 根据情况决定是否重写该方法
	}

	public void changeMainGuide(ChartData.MainDiagramGuide mainGuideType) {
		// DO NOTHING 根据情况决定是否重写该方法

	}

	/**
	 * Stores the given list object itself, so later calls to setItems_Inc and clear modify the
	 * caller's list.
	 */
	public void setItems(List items) {
		this.items = items;
		this.dataFailure = false;
	}

	/**
	 * An empty increment is ignored, and an empty current list simply takes the increment.
	 * Otherwise the last existing item is dropped before appending; for example, [a, b, c] plus
	 * [c2, d] becomes [a, b, c2, d]. The items list must already be set.
	 */
	public void setItems_Inc(List items_Inc) {
		if (items_Inc.size() == 0)
			return;
		if (this.items.size() == 0) {
			setItems(items_Inc);
			return;
		}
		this.items.remove(this.items.size() - 1);// 所有线组，除最后一个数据点
		this.items.addAll(items_Inc);
		this.dataFailure = false;
	}

	public void dataGetFailure() {
		this.dataFailure = true;
	}

	/**
	 * Restores the default scale of 1.6, collapses the index window to 0..0, and hides the cross;
	 * setShowCross also clears currentIndex.
	 */
	public void clear() {
		items.clear();
		scale = 1.6f;
		startIndex = 0;
		endIndex = 0;
		setShowCross(false);
	}

	/**
	 * In the base class this only resets the window start; subclasses compute the window from
	 * drawRect.
	 */
	protected void caculateByDrawRect() {

		startIndex = 0;
	}

	public boolean doScroll(float distanceX, float distanceY) {
		return true;
	}

	public boolean doSingleTapUp(int lastIndex, int scrollIndex) {

		return true;
	}

	public void doTouch() {

	}

	/**
	 * Returns null for an empty list and the first item when the cross is hidden or no index is
	 * selected; otherwise currentIndex must be a valid index into items.
	 */
	public Object getSelectedItem() {
		if (items.size() == 0)
			return null;
		if (currentIndex == -1 || !showCross)
			return items.get(0);
		return items.get(currentIndex);
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setDrawIndexChanged(CustomListening.IDrawIndexChanged changed) {
		this.drawIndexChanged = changed;
	}

	public void setEndIndexListener(CustomListening.IOnEndIndexListener listener) {
		endIndexListener = listener;
	}

	public Rect getDrawRect() {
		return drawRect;
	}

	public Rect getWidgetRect() {
		return widgetRect;
	}

	/**
	 * In the base class there is no separate title area, so the plot rectangle is returned.
	 */
	public Rect getRectWithTitle() {
		return drawRect;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int endIndex) {
		this.endIndex = endIndex;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public boolean getShowCross() {
		return showCross;
	}

	/**
	 * Clearing currentIndex here keeps a selection from an earlier cross session from being
	 * reused.
	 */
	public void setShowCross(boolean showCross) {
		this.showCross = showCross;
		currentIndex = -1;
	}

	public IStyle getStyle() {
		return style;
	}

	public List getItems() {
		return items;
	}

	public void setParamMap(HashMap<String, Object> paramMap) {

	}

	public float getScale() {
		return scale;
	}

	// 宽度可容纳的K线根数（线宽 8*scale，间距 2）
	protected int getContainsLineCount(float width) {
		// Each bar takes its truncated width plus a 2 px gap; at scale 1.6 that is 12 + 2 = 14, so
		// a width of 700 holds 50 bars.
		return (int) ((width) / ((int) (scale * 8) + 2));
	}

	public int getLineWidth() {
		// Uses the same truncation as getContainsLineCount, so layout and drawing agree on bar
		// width.
		return (int) (8 * scale);
	}

	/**
	 * Close above open gives the up colour, below gives the down colour, and equal gives the
	 * neutral colour.
	 */
	protected int getColor(float close, float open) {
		if (close > open) {
			return CustomColor.UPTEXTCOLOR;
		} else if (close < open) {
			return CustomColor.DOWNTEXTCOLOR;
		} else {
			return CustomColor.EQUALCOLOR;
		}
	}

	public void setRealTimeData(Object time) {

	}

	/**
	 * When increase is true, new values are appended after the stored arrays under each key; all
	 * three new arrays are sized from macd.length, so dif and dea must have that same length. For
	 * example, 100 stored values plus 5 new ones give 105. When increase is false, the arrays are
	 * stored as given.
	 */
	public void setMacdData(float[] dif, float[] dea, float[] macd, boolean increase) {
		if (increase) {
			int start = guidItems.get("macd").length;
			float[] new_macd = new float[start + macd.length];
			float[] new_dea = new float[start + macd.length];
			float[] new_dif = new float[start + macd.length];
			System.arraycopy(guidItems.get("macd"), 0, new_macd, 0, start);
			System.arraycopy(macd, 0, new_macd, start, macd.length);
			System.arraycopy(guidItems.get("dea"), 0, new_dea, 0, start);
			System.arraycopy(dea, 0, new_dea, start, dea.length);
			System.arraycopy(guidItems.get("dif"), 0, new_dif, 0, start);
			System.arraycopy(dif, 0, new_dif, start, dif.length);
			// Clearing before putting drops any other indicator's keys, so the map holds only the
			// MACD arrays afterward.
			guidItems.clear();
			guidItems.put("macd", new_macd);
			guidItems.put("dea", new_dea);
			guidItems.put("dif", new_dif);
		} else {
			guidItems.clear();
			guidItems.put("macd", macd);
			guidItems.put("dif", dif);
			guidItems.put("dea", dea);
		}
	}

	/**
	 * Ignored if any array is null. Otherwise it appends or replaces in the same way as
	 * setMacdData, with sizes taken from k.length.
	 */
	public void setKDJData(float[] k, float[] d, float[] j, boolean increase) {
		if (k == null || d == null || j == null)
			return;
		if (increase) {
			int start = guidItems.get("k").length;
			float[] new_k = new float[start + k.length];
			float[] new_d = new float[start + k.length];
			float[] new_j = new float[start + k.length];
			System.arraycopy(k, 0, new_k, start, k.length);
			System.arraycopy(guidItems.get("k"), 0, new_k, 0, start);
			System.arraycopy(d, 0, new_d, start, d.length);
			System.arraycopy(guidItems.get("d"), 0, new_d, 0, start);
			System.arraycopy(j, 0, new_j, start, j.length);
			System.arraycopy(guidItems.get("j"), 0, new_j, 0, start);

			guidItems.clear();
			guidItems.put("k", new_k);
			guidItems.put("d", new_d);
			guidItems.put("j", new_j);
		} else {
			guidItems.clear();
			guidItems.put("k", k);
			guidItems.put("d", d);
			guidItems.put("j", j);
		}
	}

	/**
	 * Appends or replaces in the same way as setMacdData, with sizes taken from rsi1.length; rsi2
	 * and rsi3 must be at least that long.
	 */
	public void setRSIData(float[] rsi1, float[] rsi2, float[] rsi3, boolean increase) {
		if (increase) {
			int start = guidItems.get("rsi1").length;
			float[] new_rsi1 = new float[start + rsi1.length];
			float[] new_rsi2 = new float[start + rsi1.length];
			float[] new_rsi3 = new float[start + rsi1.length];
			System.arraycopy(rsi1, 0, new_rsi1, start, rsi1.length);
			System.arraycopy(guidItems.get("rsi1"), 0, new_rsi1, 0, start);
			System.arraycopy(rsi2, 0, new_rsi2, start, rsi2.length);
			System.arraycopy(guidItems.get("rsi2"), 0, new_rsi2, 0, start);
			System.arraycopy(rsi3, 0, new_rsi3, start, rsi3.length);
			System.arraycopy(guidItems.get("rsi3"), 0, new_rsi3, 0, start);

			guidItems.clear();
			guidItems.put("rsi1", new_rsi1);
			guidItems.put("rsi2", new_rsi2);
			guidItems.put("rsi3", new_rsi3);
		} else {
			guidItems.clear();
			guidItems.put("rsi1", rsi1);
			guidItems.put("rsi2", rsi2);
			guidItems.put("rsi3", rsi3);
		}
	}

	/**
	 * Sets mHasInit to the given value.
	 */
	public void setInit(boolean init) {
		mHasInit = init;
	}

	public void reset() {

	}

	public void removeLocalResource() {

	}

	public void localPaint() {

	}

	/**
	 * Callback that receives this diagram once it has finished drawing.
	 */
	public interface DiagramDrawedListener {
		public abstract void onDrawed(Diagram diagram);

	}

	/**
	 * Holds the last touch coordinates after doMouseMove has clamped them to drawRect.
	 */
	class CurrentPos {
		private float x;
		private float y;

		public float getX() {
			return x;
		}

		public void setX(float x) {
			this.x = x;
		}

		public float getY() {
			return y;
		}

		public void setY(float y) {
			this.y = y;
		}

	}

}
