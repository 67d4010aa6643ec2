/*
 * Draws a candlestick price chart over a window of KLineData bars, with optional moving-average
 * lines, a dashed chip average cost line, and marker overlays chosen by the server-side main
 * guide. Bars are stored newest first: items[0] is the latest bar, startIndex is the newest
 * visible bar at the right edge, and endIndex is the oldest visible bar at the left edge.
 * setItems, setItems_Inc and setRealTimeData load data, caculateByDrawRect picks the window, and
 * caculateGuide fills guidItems with the series that drawing and range calculation read. draw
 * first computes maxValue and minValue for the window, then paints grid, footer, candles,
 * overlays, axis text and cross in that order, mapping every price to pixels through those two
 * values. doScroll, doZoom and doLayout move or resize the window and report it through
 * drawIndexChanged.
 */
package mh.quotationchart.stock.diagram;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.PathEffect;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mh.quotationchart.R;
import mh.quotationchart.stock.ChartData.DiagramStyle;
import mh.quotationchart.stock.ChartData.MainDiagramGuide;
import mh.quotationchart.stock.ChartData.RightStyle;
import mh.quotationchart.stock.Coordinate;
import mh.quotationchart.stock.CustomColor;
import mh.quotationchart.stock.CustomListening;
import mh.quotationchart.stock.Formula;
import mh.quotationchart.stock.Formula.ConditionCompare;
import mh.quotationchart.stock.data.KLineData;
import mh.quotationchart.stock.footer.KFooter;
import mh.quotationchart.stock.footer.KMinuteLineFooter;
import mh.quotationchart.stock.footer.KMonthFooter;
import mh.quotationchart.stock.footer.KWeekFooter;
import mh.quotationchart.stock.style.IStyle;
import mh.quotationchart.stock.utils.CommonUtils;

public class KLineDiagram extends Diagram {

	/**
	 * Bodies of rising bars are queued here by drawKLine and filled with upPaint in one drawPath
	 * call after the bar loop; downPath does the same for falling bars with downPaint.
	 */
	Path upPath = new Path();
	Path downPath = new Path();
	/**
	 * Fill paints for bar bodies and for the lines of unchanged bars; the *_Line paints below use
	 * the same colors in stroke style for the wicks of rising and falling bars.
	 */
	Paint upPaint = new Paint();
	Paint downPaint = new Paint();
	Path upPath_Line = new Path();
	Path downPath_Line = new Path();
	Paint upPaint_Line = new Paint();
	Paint downPaint_Line = new Paint();
	Path equalPath = new Path();
	Paint equalPaint = new Paint();
	/**
	 * JYCZ paints: the Z pair uses getcjyczZAreaColor and the S pair getcjyczSAreaColor.
	 * drawJYCZKLine outlines rising bodies with the stroke paint and fills falling bodies with the
	 * fill paint, and both pairs also serve drawJYCZ markers through the style colors.
	 */
	Paint jycz_Z_areaSTROKEPaint = new Paint();//交易策略
	Paint jycz_Z_areaFillPaint = new Paint();
	Paint jycz_S_areaSTROKEPaint = new Paint();
	Paint jycz_S_areaFillPaint = new Paint();
	Path ma_5_Path = new Path();
	Path ma_10_Path = new Path();
	Path ma_20_Path = new Path();
	Paint ma_5_Paint = new Paint();
	Paint ma_10_Paint = new Paint();
	Paint ma_20_Paint = new Paint();
	Paint ma_60_Paint = new Paint();
	Paint ma_Chip_Paint = new Paint();//筹码平均成本线
	/**
	 * Background of the box painted by drawFloatWindow.
	 */
	Paint floatPaint = new Paint();
	/**
	 * dashPaint is used by drawQSYP_11 for its level lines; dashPath is shared by
	 * drawHorizontalLine and drawQSYP_11, and each resets it before use.
	 */
	Paint dashPaint = new Paint();
	Path dashPath = new Path();

	/** 一个框内所画的数据 */
	private int drawCount = 0;

	/** 需要画但画不下的数据 */
	private int diffCount = 0;

	/**
	 * Key under which calculateChipAvgCostData stores the chip cost series in guidItems.
	 */
	private static final String CHIPAVGCOSTKEY = "CHIPAVGCOSTKEY";

	private boolean loading = false;

	/**
	 * Horizontal drag accumulated by doScroll since the last whole-bar shift; doTouch and every
	 * completed shift set it back to 0.
	 */
	private float distance = 0;

	/** 当前显示区间的最大值 */
	float maxValue = 0;

	/** 当前显示区间的最小值 */
	float minValue = 0;

	/** K线最大最小值 */
	float kMaxValue = 0;

	/** K线最大最小值 */
	float kMinValue = 0;

	/**
	 * Last live bar passed to setRealTimeData; when a new period starts, this same object is
	 * inserted as items[0].
	 */
	private KLineData currentData = null;
	/**
	 * Dash pattern of 10 px on and 10 px off with phase 1, shared by dashPaint and the pressure
	 * lines.
	 */
	protected PathEffect dashEffects = new DashPathEffect(new float[] { 10,
			10 }, 1);

	/**
	 * When true, drawMALines leaves out segments for the oldest bars that lack a full period of
	 * history; when false, every value present in the MA arrays is drawn.
	 */
	private boolean manualCaculateMA = true;
	/**
	 * 主图指标
	 */
	private MainDiagramGuide guide = MainDiagramGuide.MA;

	/**
	 * 服务器返回的主图指标，None 表示无特殊指标，使用本地计算的指标
	 */
	private MainDiagramGuide mainGuideFromServer = MainDiagramGuide.None;

	/**
	 * Draws MA lines whatever guide is selected and makes the price range include the MA values;
	 * in day style the lines are still suppressed under the pressure guide.
	 */
	private boolean maAlwaysDraw = false;

	/**
	 * Read only in portrait, where it turns on the max and min price labels at the top and bottom
	 * of the draw rect.
	 */
	private boolean drawLimitValue = true;

	/**
	 * When set, day style shows the chip average cost line instead of MA lines, and
	 * getMaxValue/getMinValue take the chip series into account instead of the MA series.
	 */
	private boolean onlyDrawChipAvgLine = false;

	public void setDrawLimitValue(boolean drawLimitValue) {
		this.drawLimitValue = drawLimitValue;
	}

	public boolean isOnlyDrawChipAvgLine() {
		return onlyDrawChipAvgLine;
	}

	public void setOnlyDrawChipAvgLine(boolean onlyDrawChipAvgLine) {
		this.onlyDrawChipAvgLine = onlyDrawChipAvgLine;
	}

	public boolean isManualCaculateMA() {
		return manualCaculateMA;
	}

	public void setManualCaculateMA(boolean manualCaculateMA) {
		this.manualCaculateMA = manualCaculateMA;
	}

	/**
	 * Named series indexed like items (index 0 is the newest bar): "5", "10", "20" and "60" from
	 * caculateMAData, CHIPAVGCOSTKEY from calculateChipAvgCostData, and "xybuy"/"xysell" from
	 * XYZB.
	 */
	private HashMap<String, float[]> guidItems;

	private DiagramStyle diagramStyle;

	private RightStyle rightStyle;

	/**
	 * Receives the four MA values of the current bar from drawGuidTitle on every draw.
	 */
	private CustomListening.IMAChangedListener imaChangedListener;

	boolean mIsLocalEnd = true;

	/**
	 * Title strip above the chart, laid out by doLayout; in landscape its top is the upper end of
	 * the vertical cross line.
	 */
	private Rect guidTitleRect;
	/**
	 * Region below the footer whose bottom ends the vertical cross line; doLayout replaces it and
	 * setGuidRect can override it.
	 */
	private Rect guidRect;
	/**
	 * Item index of the QSYP start date inside the current window, found by getQSYPIndex; 0 also
	 * stands for not found.
	 */
	int qsypStartIndex = 0;
	/**
	 * Start date for the type-11 QSYP drawing, taken from the first entry passed to setQSYPData.
	 */
	int qsypDate = 0;
	/**
	 * 11 selects the start-date drawing in drawQSYP_11; any other value selects the date polyline
	 * in drawQSYP.
	 */
	int qsypType = 0;
	/**
	 * Dates whose bars calcQSYPPoint turns into polyline points.
	 */
	private List<Integer> dates = new ArrayList<Integer>();
	/**
	 * Last list given to setJYCZGuideData, kept so caculateGuide can reapply trend types after new
	 * data arrives.
	 */
	private List<int[]> zdcpguides;
	/**
	 * Date whose bar gets the profit badge in drawJYCZ; 0 means no badge.
	 */
	int lastStopProfitDate = 0;

	/**
	 * Footer area set by doLayout; setDiagramStyle hands it to each new footer it builds.
	 */
	protected Rect footerRect;
	/**
	 * Pixel points for drawQSYP, rebuilt by calcQSYPPoint from the current window and range and
	 * ordered from the oldest visible bar to the newest.
	 */
	private List<Point> serverGuidePoints;

	/**
	 * 压力位 Item 0 ： 压力位 1 ： 当前价 2 ： 支撑位
	 */
	private float[] pressureLines = null;

	/**
	 * Sets up every paint from the style once, so drawing only switches colors where needed; all
	 * strokes use the dim_1 dimension. Starts with a day footer, which setDiagramStyle later
	 * swaps, and with empty guide and point containers, so MA arrays exist only after the first
	 * data load.
	 */
	public KLineDiagram(Context context, IStyle style) {
		super(style, context);
		items = new ArrayList<>();
		float strokeWidth = context.getResources().getDimension(
				R.dimen.dim_1);
		// Holds three zeros until setPressureLines runs; the range code folds these values in only
		// under the pressure guide.
		pressureLines = new float[3];

		footer = new KFooter(context, this);

		guidItems = new HashMap<String, float[]>();
		serverGuidePoints = new ArrayList<Point>();
		upPaint.setColor(this.style.getUpColor());
		upPaint.setStyle(Style.FILL);
		upPaint.setAntiAlias(true);
		upPaint.setStrokeWidth(strokeWidth);

		downPaint.setColor(this.style.getDownColor());
		downPaint.setStyle(Style.FILL);
		downPaint.setAntiAlias(true);
		downPaint.setStrokeWidth(strokeWidth);

		upPaint_Line.setColor(this.style.getUpColor());
		upPaint_Line.setStyle(Style.STROKE);
		upPaint_Line.setAntiAlias(true);
		upPaint_Line.setStrokeWidth(strokeWidth);

		downPaint_Line.setColor(this.style.getDownColor());
		downPaint_Line.setStyle(Style.STROKE);
		downPaint_Line.setAntiAlias(true);
		downPaint_Line.setStrokeWidth(strokeWidth);

		equalPaint.setAntiAlias(true);
		equalPaint.setStyle(Style.STROKE);
		equalPaint.setColor(this.style.getChartEqualColor());
		equalPaint.setStrokeWidth(strokeWidth);
		// 区分做多做空
		jycz_Z_areaSTROKEPaint.setAntiAlias(true);
		jycz_Z_areaSTROKEPaint.setStyle(Style.STROKE);
		jycz_Z_areaSTROKEPaint.setColor(this.style.getcjyczZAreaColor());
		jycz_Z_areaSTROKEPaint.setStrokeWidth(strokeWidth);

		jycz_Z_areaFillPaint.setAntiAlias(true);
		jycz_Z_areaFillPaint.setStyle(Style.FILL);
		jycz_Z_areaFillPaint.setColor(this.style.getcjyczZAreaColor());
		jycz_Z_areaFillPaint.setStrokeWidth(strokeWidth);

		jycz_S_areaSTROKEPaint.setAntiAlias(true);
		jycz_S_areaSTROKEPaint.setStyle(Style.STROKE);
		jycz_S_areaSTROKEPaint.setColor(this.style.getcjyczSAreaColor());
		jycz_S_areaSTROKEPaint.setStrokeWidth(strokeWidth);

		jycz_S_areaFillPaint.setAntiAlias(true);
		jycz_S_areaFillPaint.setStyle(Style.FILL);
		jycz_S_areaFillPaint.setColor(this.style.getcjyczSAreaColor());
		jycz_S_areaFillPaint.setStrokeWidth(strokeWidth);

		ma_5_Paint.setAntiAlias(true);
		ma_5_Paint.setColor(this.style.getMaGuideColor()[0]);
		ma_5_Paint.setStyle(Style.STROKE);
		ma_5_Paint.setStrokeWidth(strokeWidth);

		ma_10_Paint.setAntiAlias(true);
		ma_10_Paint.setColor(this.style.getMaGuideColor()[1]);
		ma_10_Paint.setStyle(Style.STROKE);
		ma_10_Paint.setStrokeWidth(strokeWidth);

		ma_20_Paint.setAntiAlias(true);
		ma_20_Paint.setColor(this.style.getMaGuideColor()[2]);
		ma_20_Paint.setStyle(Style.STROKE);
		ma_20_Paint.setStrokeWidth(strokeWidth);

		ma_60_Paint.setAntiAlias(true);
		ma_60_Paint.setColor(this.style.getMaGuideColor()[3]);
		ma_60_Paint.setStyle(Style.STROKE);
		ma_60_Paint.setStrokeWidth(strokeWidth);

		// 筹码平均成本线：虚线，10像素画10像素空
		ma_Chip_Paint.setAntiAlias(true);
		ma_Chip_Paint.setColor(this.style.getMaGuideColor()[1]);
		ma_Chip_Paint.setPathEffect(new DashPathEffect(new float[] { 10, 10,
				10, 10 }, 1));
		ma_Chip_Paint.setStyle(Style.STROKE);
		ma_Chip_Paint.setStrokeWidth(strokeWidth);

		floatPaint.setColor(CustomColor.FLOATWINDOWCOLOR);

		dashPaint.setPathEffect(dashEffects);
		dashPaint.setStyle(Style.STROKE);
		// Unlike the other paints, this stroke width is cut to a whole number of pixels.
		dashPaint
				.setStrokeWidth((int) (_context.getResources().getDimension(
						R.dimen.dim_1)));
		dashPaint.setAntiAlias(true);

		// Created here so getRectWithTitle and doLayout always have a rect to read or set.
		guidTitleRect = new Rect();

	}

	public DiagramStyle getDiagramStyle() {
		return this.diagramStyle;
	}

	public void setGuidRect(Rect guidRect) {
		this.guidRect = guidRect;
	}

	/**
	 * Only a real change of style resets scale to 1.6 and builds a new footer, so setting the same
	 * style again keeps the current zoom. With scale 1.6, caculateDrawCount makes bars
	 * (int)(8*1.6) = 12 px wide on a 14 px pitch.
	 */
	public void setDiagramStyle(DiagramStyle diagramStyle) {
		if (this.diagramStyle == diagramStyle) {
			return;
		} else {
			this.scale = 1.6f;
		}
		this.diagramStyle = diagramStyle;
		newFooterByDiagramStyle(diagramStyle);
	}

	@Override
	public void localPaint() {
		mIsLocalEnd = false;
		mIsLocalEnd = true;
	}

	public int getDrawCount() {
		return drawCount;
	}

	@Override
	public Rect getRectWithTitle() {
		Rect rect = new Rect();
		rect.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right,
				getDrawRect().bottom);
		return rect;
	}

	public RightStyle getRightStyle() {
		return rightStyle;
	}

	public void setRightStyle(RightStyle rightStyle) {
		this.rightStyle = rightStyle;
	}

	/**
	 * All minute-based styles share KMinuteLineFooter; day style and any style not listed, year
	 * included, fall back to KFooter. The new footer gets the footerRect from the last doLayout.
	 */
	private void newFooterByDiagramStyle(DiagramStyle diagramStyle) {
		switch (diagramStyle) {
		case KLine_Day:
			this.footer = new KFooter(this._context, this);
			break;
		case KLine_Week:
			this.footer = new KWeekFooter(this._context, this);
			break;
		case KLine_Month:
			this.footer = new KMonthFooter(this._context, this);
			break;
		case KLine_Five_Minute:
		case KLine_Fifteen_Minute:
		case KLine_Half_Hour:
		case KLine_Hour:
		case KLine_One_Minute:
			this.footer = new KMinuteLineFooter(this._context, this);
			break;
		default:
			this.footer = new KFooter(this._context, this);
			break;
		}
		this.footer.setDrawRect(footerRect);
	}

	/**
	 * Clears the per-frame paths so bodies queued in the previous frame are not filled again; each
	 * candle pass calls it first.
	 */
	protected void resetPath() {
		upPath.reset();
		upPath_Line.reset();
		downPath.reset();
		downPath_Line.reset();
		equalPath.reset();
		ma_5_Path.reset();
		ma_10_Path.reset();
		ma_20_Path.reset();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// With no data, the placeholder is shown only after initialization, and nothing else runs
		// because every step below indexes items.
		if (items.size() == 0) {
			if (mHasInit) {
				drawNoData(canvas);
			}
			return;
		}
		// endIndex is -1 when the window is empty, as after reset.
		if (endIndex < 0) {
			return;
		}
		// Clamps in case items shrank after the window was last computed.
		if (endIndex >= items.size()) {
			endIndex = items.size() - 1;
		}
		// The range must be set before any price is mapped below; these calls also refresh
		// kMaxValue and kMinValue for the max/min labels.
		maxValue = getMaxValue(startIndex, endIndex);
		minValue = getMinValue(startIndex, endIndex);
		if (mainGuideFromServer == MainDiagramGuide.JYCZ) {
			// 为上下的标记区域预留空间
			float zstaghei = getZSTagRuleValue(maxValue, minValue);
			maxValue += zstaghei;
			minValue -= zstaghei;
		}

		// drawGuidTitle paints nothing itself; it updates currentIndex from the touch point and
		// sends the MA values at that bar to the listener.
		drawGuidTitle(canvas);
		drawHorizontalLine(canvas);

		if (isDrawFooter())
			footer.draw(canvas);

		// JYCZ bars are colored by their area tag instead of by rise and fall.
		if (mainGuideFromServer == MainDiagramGuide.JYCZ) {
			this.drawJYCZKLine(canvas);
		} else {
			this.drawKLine(canvas);
		}

		// Server overlays appear only in day style; QSYP also needs a rights style other than
		// rsNone.
		if (this.diagramStyle == DiagramStyle.KLine_Day) {
			if (mainGuideFromServer == MainDiagramGuide.QSYP
					&& rightStyle != RightStyle.rsNone) {

				if (qsypType != 11) {
					drawQSYP(canvas);
				} else {
					drawQSYP_11(canvas);
				}

			} else if (mainGuideFromServer == MainDiagramGuide.JYCZ) {
				this.drawJYCZ(canvas);
			} else if (mainGuideFromServer == MainDiagramGuide.GDTY) {
				drawGDTY(canvas);
			} else if (mainGuideFromServer == MainDiagramGuide.PRESSUSRE) {
				drawPressureLines(canvas);
			}
			// The chip cost line takes priority over MA lines; with maAlwaysDraw the MA lines are
			// still hidden under the pressure guide, and without it they need the MA guide and no
			// server guide.
			if (isOnlyDrawChipAvgLine()) {
				this.drawChipAvgCostLines(canvas);
			} else if (isMaAlwaysDraw()) {
				if (mainGuideFromServer != MainDiagramGuide.PRESSUSRE) {
					this.drawMALines(canvas);
				}
			} else if (mainGuideFromServer == MainDiagramGuide.None
					&& guide == MainDiagramGuide.MA) {
				this.drawMALines(canvas);
			}
		}

		// Other periods never show server overlays, only MA lines under the same two conditions.
		if (this.diagramStyle != DiagramStyle.KLine_Day) {
			if (isMaAlwaysDraw()) {
				this.drawMALines(canvas);
			} else if (mainGuideFromServer == MainDiagramGuide.None
					&& guide == MainDiagramGuide.MA) {
				this.drawMALines(canvas);
			}
		}

		// Axis text is painted after bars and overlays so it lies on top of them.
		this.drawHorizontalText(canvas);

		if (this.getShowCross()) {
			drawCross(canvas);
		}

		// Runs last, after drawCross has given currentIndex its final value for this frame.
		if (this.diagramDrawedListener != null)
			this.diagramDrawedListener.onDrawed(this);
	}

	/**
	 * 按数据类型着色画K线
	 * 
	 * @param canvas
	 */
	protected void drawKLineGDTY(Canvas canvas) {
		this.resetPath();
		Paint kUpcloseColor = new Paint();
		kUpcloseColor.setColor(0xFFF24439);
		kUpcloseColor.setAntiAlias(true);
		Paint kUpopenColor = new Paint();
		kUpopenColor.setColor(0xFF4DA1F0);
		kUpopenColor.setAntiAlias(true);
		Paint kEqualColor = new Paint();
		kEqualColor.setColor(0xFF999999);
		kEqualColor.setAntiAlias(true);
		Paint kDownPaint_UP = new Paint();
		kDownPaint_UP.setColor(0xFFF24439);
		kDownPaint_UP.setStyle(Style.STROKE);
		kDownPaint_UP.setAntiAlias(true);
		Paint kDownPaint_Down = new Paint();
		kDownPaint_Down.setStyle(Style.STROKE);
		kDownPaint_Down.setColor(0xFF4DA1F0);
		kDownPaint_Down.setAntiAlias(true);

		Paint kDownPaint_Horizon = new Paint();
		kDownPaint_Horizon.setStyle(Style.STROKE);
		kDownPaint_Horizon.setColor(0xFF999999);
		kDownPaint_Horizon.setAntiAlias(true);

		int width = this.getLineWidth();

		float maxValueIndex = -1, minValueIndex = -1, pointMax = -1, pointMin = -1;

		// Recomputes the range here rather than relying on draw, which also resets kMaxValue and
		// kMinValue.
		maxValue = getMaxValue(startIndex, endIndex);
		minValue = getMinValue(startIndex, endIndex);

		for (int i = endIndex; i >= startIndex; i--) {

			float k_open = ((KLineData) items.get(i)).getOpen();
			float k_close = ((KLineData) items.get(i)).getClose();
			float k_preClose = ((KLineData) items.get(i)).getPreClose();
			float openY = Coordinate.getYCoordinate(getDrawRect(), k_open,
					maxValue, minValue);
			float closeY = Coordinate.getYCoordinate(getDrawRect(), k_close,
					maxValue, minValue);

			float highY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getHigh(), maxValue, minValue);
			float lowY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getLow(), maxValue, minValue);

			// The pitch is bar width plus 2 px, and endIndex, the oldest visible bar, lands on the
			// left edge. Example: width 8, left 10, endIndex 41, i 40 and diffCount 0 give x =
			// 1*10 + 10 = 20.
			int x = (endIndex - i + diffCount) * (width + 2) + getDrawRect().left;

			if ((((KLineData) items.get(i)).getType()) == 1) {
				if (k_open < k_close) {
					canvas.drawRect(x, closeY, x + width, openY,
							kDownPaint_UP);
				} else if (closeY == openY) {
					canvas.drawLine(x, openY, x + width, openY, kUpcloseColor);
				} else {
					canvas.drawRect(x, openY, x + width, closeY, kUpcloseColor);
				}

				if (((KLineData) items.get(i)).getHigh() > k_close) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, highY, x1, openY, kUpcloseColor);
					} else {
						canvas.drawLine(x1, highY, x1, closeY, kUpcloseColor);
					}
				}
				if (((KLineData) items.get(i)).getLow() < k_open) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, lowY, x1, closeY, kUpcloseColor);
					} else {
						canvas.drawLine(x1, lowY, x1, openY, kUpcloseColor);
					}
				}
			} else if ((((KLineData) items.get(i)).getType()) == 2) {
				if (k_open < k_close) {
					canvas.drawRect(x, closeY, x + width, openY,
							kDownPaint_Down);
				} else if (closeY == openY) {
					canvas.drawLine(x, openY, x + width, openY, kUpopenColor);
				} else {
					canvas.drawRect(x, openY, x + width, closeY, kUpopenColor);
				}

				if (((KLineData) items.get(i)).getHigh() > k_open) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, highY, x1, openY, kUpopenColor);
					} else {
						canvas.drawLine(x1, highY, x1, closeY, kUpopenColor);
					}
				}
				if (((KLineData) items.get(i)).getLow() < k_close) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, lowY, x1, closeY, kUpopenColor);
					} else {
						canvas.drawLine(x1, lowY, x1, openY, kUpopenColor);
					}
				}
			} else {
				if (k_open < k_close) {
					canvas.drawRect(x, closeY, x + width, openY,
							kDownPaint_Horizon);
				} else if (closeY == openY) {
					canvas.drawLine(x, openY, x + width, openY, kEqualColor);
				} else {
					canvas.drawRect(x, openY, x + width, closeY, kEqualColor);
				}

				if (((KLineData) items.get(i)).getHigh() > k_open) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, highY, x1, openY, kEqualColor);
					} else {
						canvas.drawLine(x1, highY, x1, closeY, kEqualColor);
					}
				}
				if (((KLineData) items.get(i)).getLow() < k_close) {
					float x1 = (float) (x + width * 0.5);
					if (k_open > k_close) {
						canvas.drawLine(x1, lowY, x1, closeY, kEqualColor);
					} else {
						canvas.drawLine(x1, lowY, x1, openY, kEqualColor);
					}
				}
			}

			float high = ((KLineData) items.get(i)).getHigh();
			float low = ((KLineData) items.get(i)).getLow();
			// The loop runs from old to new, so the newest bar holding the window's high or low
			// wins; a bar holding both only records the high.
			if (high == kMaxValue) {
				maxValueIndex = x;
				pointMax = highY;
			} else if (low == kMinValue) {
				pointMin = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				minValueIndex = x;
			}
		}

		// Max and min labels are drawn only in landscape.
		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			drawMaxMinValue(canvas, (int) maxValueIndex, (int) minValueIndex,
					pointMax, pointMin);
		}
	}

	/**
	 * 画K线
	 * 
	 * @param canvas
	 */
	protected void drawKLine(Canvas canvas) {
		// Empties the body paths before new bodies are queued below.
		this.resetPath();
		int width = this.getLineWidth();

		int maxValueIndex = -1, minValueIndex = -1;
		float pointMax = -1, pointMin = -1;

		float kOpen = 0, kClose = 0, kPreClose = 0;
		for (int i = endIndex; i >= startIndex; i--) {
			kOpen = ((KLineData) items.get(i)).getOpen();
			kClose = ((KLineData) items.get(i)).getClose();
			kPreClose = ((KLineData) items.get(i)).getPreClose();
			float openY = Coordinate.getYCoordinate(getDrawRect(), kOpen,
					maxValue, minValue);
			float closeY = Coordinate.getYCoordinate(getDrawRect(), kClose,
					maxValue, minValue);
			float highY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getHigh(), maxValue, minValue);
			float lowY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getLow(), maxValue, minValue);

			// Same slot formula as every candle pass: endIndex at the left edge, one width+2 pitch
			// per bar toward newer data.
			int x = (endIndex - i + diffCount) * (width + 2) + getDrawRect().left;

			// Rising bar: the body runs from close at the top to open, and each wick is drawn only
			// when high or low lies beyond the body.
			if (kClose > kOpen) {
				if (Math.abs(openY - closeY) < 1) { // 高度为0时强制画等高线
					// Pixel y grows downward, so for a rising bar closeY is above openY; moving
					// openY one pixel lower keeps a visible 1 px body.
					openY = closeY + 1;
				}
				// Bodies are only queued here; the single fill after the loop paints all rising
				// bodies at once.
				this.upPath.addRect(x, closeY, x + width, openY, Direction.CCW);

				// 画高
				if (((KLineData) items.get(i)).getHigh() > kClose) {
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, highY, x1, closeY, upPaint_Line);
				}

				// 画低
				if (((KLineData) items.get(i)).getLow() < kOpen) {
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, lowY, x1, openY, upPaint_Line);
				}

			} else if (kOpen > kClose) {
				if (Math.abs(openY - closeY) < 1) { // 高度为0时强制画等高线
					closeY = openY + 1;
				}
				this.downPath.addRect(x, openY, x + width, closeY,
						Direction.CCW);

				// 画高
				if (((KLineData) items.get(i)).getHigh() > kOpen) {
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, highY, x1, openY, downPaint_Line);
				}
				// 画低
				if (((KLineData) items.get(i)).getLow() < kClose) {
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, lowY, x1, closeY, downPaint_Line);
				}

			} else {
				float closeY_Step = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue,
						minValue);
				float openY_Step = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				if (kClose < kPreClose) {
					canvas.drawLine(x, closeY, x + width, closeY, downPaint);
					// 画上下影
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, closeY_Step, x1, openY_Step, downPaint);
				} else {
					canvas.drawLine(x, closeY, x + width, closeY, upPaint);
					float x1 = (float) (x + width * 0.5);
					canvas.drawLine(x1, closeY_Step, x1, openY_Step, upPaint);
				}
			}

			float high = ((KLineData) items.get(i)).getHigh();
			float low = ((KLineData) items.get(i)).getLow();
			if (high == kMaxValue) {
				maxValueIndex = x;
				pointMax = highY;
			} else if (low == kMinValue) {
				pointMin = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				minValueIndex = x;
			}

		}

		// Bodies are filled after the loop, so they are painted over the wick ends that touch
		// them.
		canvas.drawPath(upPath, upPaint);
		canvas.drawPath(downPath, downPaint);
		canvas.drawPath(equalPath, equalPaint);

		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			drawMaxMinValue(canvas, maxValueIndex, minValueIndex, pointMax,
					pointMin);
		}
	}

	/**
	 * 按区间标记着色画K线
	 * 
	 * @param canvas
	 */
	protected void drawJYCZKLine(Canvas canvas) {
		this.resetPath();
		int width = this.getLineWidth();

		int maxValueIndex = -1, minValueIndex = -1;
		float pointMax = -1, pointMin = -1;

		float kOpen = 0, kClose = 0, kPreClose = 0;
		// Carried across iterations, so bars with a tag other than 0 or 1 take the color of the
		// nearest older tagged bar; before any tag is seen the S color is used.
		boolean isZ = false;
		for (int i = endIndex; i >= startIndex; i--) {
			kOpen = ((KLineData) items.get(i)).getOpen();
			kClose = ((KLineData) items.get(i)).getClose();
			kPreClose = ((KLineData) items.get(i)).getPreClose();
			// 标记为1时使用Z区颜色，为0时使用S区颜色，其他值沿用上一根
			if (((KLineData) items.get(i)).getZsAreaTag() == 1) {
				isZ = true;
			} else if (((KLineData) items.get(i)).getZsAreaTag() == 0) {
				isZ = false;
			}
			float openY = Coordinate.getYCoordinate(getDrawRect(), kOpen,
					maxValue, minValue);
			float closeY = Coordinate.getYCoordinate(getDrawRect(), kClose,
					maxValue, minValue);
			float highY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getHigh(), maxValue, minValue);
			float lowY = Coordinate.getYCoordinate(getDrawRect(),
					((KLineData) items.get(i)).getLow(), maxValue, minValue);

			int x = (endIndex - i + diffCount) * (width + 2) + getDrawRect().left;

			if (kClose > kOpen) {
				if (Math.abs(openY - closeY) < 1) { // 高度为0时强制画等高线
					openY = closeY + 1;
				}
				// Rising bodies are outlined and inset 2 px on each side; falling bodies below are
				// filled at full width.
				if (isZ) {
					canvas.drawRect(x + 2, closeY, x + width - 2, openY, jycz_Z_areaSTROKEPaint);
				} else {
					canvas.drawRect(x + 2, closeY, x + width - 2, openY, jycz_S_areaSTROKEPaint);
				}

				// 画高
				if (((KLineData) items.get(i)).getHigh() > kClose) {
					if (isZ) {
						canvas.drawLine(x + width * 0.5f,
								highY, x + width * 0.5f, closeY, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x + width * 0.5f,
								highY, x + width * 0.5f, closeY, jycz_S_areaSTROKEPaint);
					}
				}

				// 画低
				if (((KLineData) items.get(i)).getLow() < kOpen) {
					if (isZ) {
						canvas.drawLine(x + width * 0.5f,
								lowY, x + width * 0.5f, openY, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x + width * 0.5f,
								lowY, x + width * 0.5f, openY, jycz_S_areaSTROKEPaint);
					}

				}

			} else if (kOpen > kClose) {
				if (Math.abs(openY - closeY) < 1) { // 高度为0时强制画等高线
					closeY = openY + 1;
				}
				if (isZ) {
					canvas.drawRect(x, openY, x + width, closeY,
							jycz_Z_areaFillPaint);
				} else {
					canvas.drawRect(x, openY, x + width, closeY,
							jycz_S_areaFillPaint);
				}

				// 画高
				if (((KLineData) items.get(i)).getHigh() > kOpen) {
					if (isZ) {
						canvas.drawLine(x + width * 0.5f,
								highY, x + width * 0.5f, openY, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x + width * 0.5f,
								highY, x + width * 0.5f, openY, jycz_S_areaSTROKEPaint);
					}
				}
				// 画低
				if (((KLineData) items.get(i)).getLow() < kClose) {
					if (isZ) {
						canvas.drawLine(x + width * 0.5f,
								lowY, x + width * 0.5f, closeY, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x + width * 0.5f,
								lowY, x + width * 0.5f, closeY, jycz_S_areaSTROKEPaint);
					}
				}

			} else {
				float closeY_Step = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue,
						minValue);
				float openY_Step = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				if (kClose < kPreClose) {
					if (isZ) {
						canvas.drawLine(x, closeY, x + width, closeY, jycz_Z_areaSTROKEPaint);
						// 画上下影
						canvas.drawLine((float) (x + width * 0.5), closeY_Step, (float) (x + width * 0.5), openY_Step, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x, closeY, x + width, closeY, jycz_S_areaSTROKEPaint);
						// 画上下影
						canvas.drawLine((float) (x + width * 0.5), closeY_Step, (float) (x + width * 0.5), openY_Step, jycz_S_areaSTROKEPaint);
					}
				} else {
					if (isZ) {
						canvas.drawLine(x, closeY, x + width, closeY, jycz_Z_areaSTROKEPaint);
						canvas.drawLine((float) (x + width * 0.5), closeY_Step, (float) (x + width * 0.5), openY_Step, jycz_Z_areaSTROKEPaint);
					} else {
						canvas.drawLine(x, closeY, x + width, closeY,
								jycz_S_areaSTROKEPaint);
						float x1 = (float) (x + width * 0.5);
						canvas.drawLine(x1, closeY_Step, x1, openY_Step,
								jycz_S_areaSTROKEPaint);
					}
				}
			}

			float high = ((KLineData) items.get(i)).getHigh();
			float low = ((KLineData) items.get(i)).getLow();
			if (high == kMaxValue) {
				maxValueIndex = x;
				pointMax = highY;
			} else if (low == kMinValue) {
				pointMin = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				minValueIndex = x;
			}

		}

		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			drawMaxMinValue(canvas, maxValueIndex, minValueIndex, pointMax,
					pointMin);
		}
	}

	/**
	 * 标注当前区间K线的最高价和最低价
	 * 
	 * @param canvas
	 * @param maxValueIndex
	 * @param minValueIndex
	 * @param pointMax
	 * @param pointMin
	 */
	private void drawMaxMinValue(Canvas canvas, int maxValueIndex,
			int minValueIndex, float pointMax, float pointMin) {

		int width = getLineWidth();
		// The values passed are x pixels rather than item indices; -1, meaning no bar was found,
		// skips the label.
		if (maxValueIndex > 0) {
			// draw max value
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			String text = CommonUtils.FormatFloat(kMaxValue, digitNum);
			float textWidth = paint.measureText(text);
			// The label box starts 12 px right of the wick center and reaches 15 px below the
			// high's y. Example: x 100, width 8 and a 30 px text give left 116 and right 146.
			RectF rf = new RectF((float) (maxValueIndex + 10 + width * 0.5) + 2,
					pointMax, (float) (maxValueIndex + 10 + width * 0.5)
							+ textWidth + 2, pointMax + 15);

			// 超出右边界时改画在左侧
			if (rf.right > getDrawRect().right) {
				// A box past the right edge is flipped to end 8 px left of the wick center; with
				// the numbers above its right becomes 100 + 4 + 2 - 10 = 96.
				rf.set(maxValueIndex + width * 0.5f + 2 - 10 - textWidth,
						pointMax, maxValueIndex + width * 0.5f + 2 - 10,
						pointMax + 15);
			}

			// A box right of the wick gets a 10 px connector on its left side, a flipped box gets
			// one on its right side.
			if (rf.left >= maxValueIndex + width * 0.5f) {
				canvas.drawLine(rf.left - 10, rf.top + 2, rf.left, rf.top + 2,
						paint);
			} else {
				canvas.drawLine(rf.right, rf.top + 2, rf.right + 10,
						rf.top + 2, paint);
			}
			// Color, fill style and antialiasing are set after the connector is drawn, so they
			// apply only to the text.
			paint.setColor(this.style.getChartRuleTextColor());
			paint.setStyle(Style.FILL);
			paint.setAntiAlias(true);
			canvas.drawText(text, rf.left, rf.bottom, paint);
		}

		// The low label mirrors the high one: the box ends at the low's y, a flipped box ends 10
		// px left of the wick center, and the text baseline sits 10 px below the low.
		if (minValueIndex > 0) { // min value
			Paint paint = new Paint();
			paint.setTextSize(textSize);
			String text = CommonUtils.FormatFloat(kMinValue, digitNum);
			float textWidth = paint.measureText(text);
			RectF rf = new RectF(
					(float) (minValueIndex + 10 + width * 0.5) + 2, pointMin
							- 15, (float) (minValueIndex + 10 + width * 0.5)
							+ textWidth + 2, pointMin);

			// 超出右边界时改画在左侧
			if (rf.right > getDrawRect().right) {
				rf.set(minValueIndex + width * 0.5f - 10 - textWidth,
						pointMin - 15, minValueIndex + width * 0.5f - 10,
						pointMin);
			}

			if (rf.left >= minValueIndex + width * 0.5f) {
				canvas.drawLine(rf.left - 10, rf.bottom - 3, rf.left,
						rf.bottom - 3, paint);
			} else {
				canvas.drawLine(rf.right, rf.bottom - 3, rf.right + 10,
						rf.bottom - 3, paint);
			}

			paint.setColor(this.style.getChartRuleTextColor());
			paint.setStyle(Style.FILL);
			paint.setAntiAlias(true);
			canvas.drawText(text, rf.left, rf.bottom + 10, paint);
		}

	}

	/**
	 * 画水平分隔线
	 * 
	 * @param canvas
	 */
	protected void drawHorizontalLine(Canvas canvas) {
		dashPath.reset();
		Rect rect = getDrawRect();
		float height = rect.height() / 4;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(0.5f);
		paint.setColor(this.style.getChartFrameColor());
		paint.setPathEffect(style.getPriceLineEffect());
		// Five lines at 0 to 4 quarters; when drawFrame is set the top and bottom lines are
		// skipped and only the three inner ones are drawn.
		for (int i = 0; i < 5; i++) {
			if (!drawFrame
					|| i != 0
					&& i != 4) {
				// A path effect in the style selects a patterned path; without one a plain line is
				// drawn.
				if (style.getPriceLineEffect() != null) { // 画虚线
					dashPath.moveTo(rect.left, rect.top + i * height);
					dashPath.lineTo(rect.right, rect.top + i * height);
					canvas.drawPath(dashPath, paint);
				} else { // 画实线
					canvas.drawLine(rect.left, rect.top + i * height,
							rect.right, rect.top + i * height, paint);
				}
			}
		}
	}

	/**
	 * 画纵轴刻度文字
	 * 
	 * @param canvas
	 */
	protected void drawHorizontalText(Canvas canvas) {
		Rect rect = getDrawRect();
		float height = rect.height() / 4;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			paint.setTextAlign(Paint.Align.RIGHT);
		} else {
			paint.setTextAlign(Paint.Align.LEFT);
		}
		paint.setTextSize(_context.getResources().getDimension(R.dimen.dim_10));

		// Example for landscape labels: max 12 and min 10 give a step of 0.5 and labels 12, 11.5,
		// 11, 10.5 and 10.
		float valuescale = (maxValue - minValue) / 4;

		// Portrait shows only the two extremes, inside the chart at its left edge; the top label
		// is hidden while the cross is visible.
		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			if (drawLimitValue) {
				String text = CommonUtils.FormatFloat(maxValue, digitNum);
				float textWidth = paint.measureText(text);
				Rect r = new Rect(rect.left, rect.top - 9, (int) (rect.left
						+ textWidth + 2), rect.top + 9);
				paint.setStyle(Style.FILL);
				paint.setColor(this.style.getChartRuleTextColor());
				if (!showCross) {
					canvas.drawText(text, rect.left + 4, rect.top + textHeight,
							paint);
				}
				text = CommonUtils.FormatFloat(minValue, digitNum);
				textWidth = paint.measureText(text);
				Rect r1 = new Rect(rect.left, (int) (rect.top + height * 5 - 9),
						(int) (rect.left + textWidth + 2), (int) (rect.top
								+ height * 5 + 9));
				canvas.drawText(text, rect.left + 4, rect.bottom - 2, paint);
			}
		} else {
			// draw max value to min value total 4 value
			int digitNum = this.digitNum;
			if (minValue > 999) {
				digitNum = 0;
			}
			for (int i = 0; i < 5; i++) {
				String text = "";
				// The bottom label uses minValue directly instead of max - 4*step, so float
				// rounding cannot shift it.
				if (i == 4) {
					text = CommonUtils.FormatFloat(minValue, digitNum);
				} else {
					text = CommonUtils.FormatFloat((maxValue - i
							* valuescale), digitNum);
				}
				float textWidth = paint.measureText(text);
				Rect r = new Rect(rect.left, (int) (rect.top + height * i - 9),
						(int) (rect.left + textWidth + 2), (int) (rect.top
								+ height * i + 9));
				paint.setStyle(Style.FILL);
				paint.setColor(this.style.getChartRuleTextColor());
				// Landscape labels are right-aligned just left of the draw rect; the top label is
				// pushed down by its font height to stay inside the rect, and the others sit near
				// their line with a 6 px baseline nudge.
				if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (i == 0) {
						FontMetrics fontMetrics = paint.getFontMetrics();
						int FontHeight = (int) Math.ceil(fontMetrics.descent
								- fontMetrics.top);
						canvas.drawText(text, rect.left - 4, r.top + FontHeight,
								paint);
					} else {
						canvas.drawText(text, rect.left - 4, r.top
								+ r.height() / 2 + 6, paint);
					}
				} else {
					canvas.drawText(text, rect.left + 4, r.top + r.height() / 2
							+ 6, paint);
				}
			}
		}
	}

	/**
	 * 画压力位、当前价、支撑位三条虚线
	 * 
	 * @param canvas
	 */
	protected void drawPressureLines(Canvas canvas) {
		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Style.STROKE);
		mPaint.setPathEffect(this.dashEffects);
		mPaint.setStrokeWidth(_context.getResources().getDimension(
				R.dimen.dim_1));

		Path path = new Path();

		textPaint.setTextSize(_context.getResources().getDimension(
				R.dimen.dim_10));

		mPaint.setColor(0xffffa400);
		textPaint.setColor(0xffffa400);
		float height_high = Coordinate.getYCoordinate(this.getDrawRect(),
				pressureLines[0], maxValue, minValue);
		// Always two decimals in the default locale here, rather than digitNum as in the axis
		// labels.
		String text_high = String.format("%.2f", pressureLines[0]);
		float widthHigh = textPaint.measureText(text_high);

		path.moveTo((float) getDrawRect().left, height_high);
		path.lineTo((float) getDrawRect().right, height_high);
		canvas.drawPath(path, mPaint);
		this.drawVerCenterText(canvas, "压力位", textPaint, widgetRect.right,
				(int) height_high);
		this.drawVerCenterText(canvas, text_high, textPaint,
				(int) (getDrawRect().left - widthHigh), (int) height_high);

		path.reset();
		mPaint.setColor(0xff333333);
		textPaint.setColor(0xff333333);
		String text_current = String.format("%.2f", pressureLines[1]);
		float widthCurrent = textPaint.measureText(text_current);
		float height_current = Coordinate.getYCoordinate(this.getDrawRect(),
				pressureLines[1], maxValue, minValue);

		path.moveTo((float) getDrawRect().left, height_current);
		path.lineTo((float) getDrawRect().right, height_current);
		canvas.drawPath(path, mPaint);

		this.drawVerCenterText(canvas, "当前价", textPaint, widgetRect.right,
				(int) height_current);
		this.drawVerCenterText(canvas, text_current, textPaint,
				(int) (getDrawRect().left - widthCurrent),
				(int) height_current);

		path.reset();
		mPaint.setColor(0xff439bf2);
		textPaint.setColor(0xff439bf2);
		String text_low = String.format("%.2f", pressureLines[2]);
		float widthLow = textPaint.measureText(text_low);
		float height_Low = Coordinate.getYCoordinate(this.getDrawRect(),
				pressureLines[2], maxValue, minValue);

		path.moveTo((float) getDrawRect().left, height_Low);
		path.lineTo((float) getDrawRect().right, height_Low);
		canvas.drawPath(path, mPaint);

		this.drawVerCenterText(canvas, "支撑位", textPaint, widgetRect.right,
				(int) height_Low);
		this.drawVerCenterText(canvas, text_low, textPaint,
				(int) (getDrawRect().left - widthLow), (int) height_Low);

	}

	/**
	 * Centers text vertically on y: the font's top is negative and its bottom positive, so
	 * subtracting their mean moves the baseline down. Example: top -20 and bottom 5 give y + 7,
	 * since -15/2 is -7 in integer division. It also forces left alignment on the caller's paint.
	 */
	protected void drawVerCenterText(Canvas canvas, String text, Paint paint,
			int x, int y) {
		FontMetricsInt fontMetrics = paint.getFontMetricsInt();

		paint.setTextAlign(Paint.Align.LEFT);
		canvas.drawText(text, x, y - (fontMetrics.bottom + fontMetrics.top) / 2,
				paint);
	}

	public boolean isMaAlwaysDraw() {
		return maAlwaysDraw;
	}

	public void setMaAlwaysDraw(boolean maAlwaysDraw) {
		this.maAlwaysDraw = maAlwaysDraw;
	}

	/**
	 * 画均线（5, 10, 20, 60）
	 * 
	 * @param canvas
	 */
	protected void drawMALines(Canvas canvas) {
		int width = getLineWidth();
		float[] item_5 = this.guidItems.get("5");
		float[] item_10 = this.guidItems.get("10");
		float[] item_20 = this.guidItems.get("20");
		float[] item_60 = this.guidItems.get("60");

		// Each step joins bar i+1 (older, left) to bar i, so the loop starts one below endIndex to
		// keep both ends inside the window; x1 and x2 are the slots of those two bars.
		for (int i = endIndex - 1; i >= startIndex; i--) {
			int x1 = (endIndex - i - 1) * (width + 2) + getDrawRect().left;
			int x2 = (endIndex - i) * (width + 2) + getDrawRect().left;

			// Without local calculation, every segment whose older end lies inside the array is
			// drawn.
			if (!manualCaculateMA) {
				if (item_5 != null && item_5.length > 0) {
					if (i + 1 <= item_5.length - 1) {
						float y_4 = Coordinate.getYCoordinate(getDrawRect(),
								item_5[i + 1], maxValue, minValue);
						float y_5 = Coordinate.getYCoordinate(getDrawRect(),
								item_5[i], maxValue, minValue);
						// Pixel y grows downward, so taking the max with top pins values above the
						// range to the top edge; values below the range are not clamped.
						y_4 = Math.max(y_4, getDrawRect().top);
						y_5 = Math.max(y_5, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_4, x2
								+ (float) (width * 0.5), y_5, ma_5_Paint);
					}
				}
				if (item_10 != null && item_10.length > 0) {
					if (i + 1 <= item_10.length - 1) {
						float y_9 = Coordinate.getYCoordinate(getDrawRect(),
								item_10[i + 1], maxValue, minValue);
						float y_10 = Coordinate.getYCoordinate(getDrawRect(),
								item_10[i], maxValue, minValue);
						y_9 = Math.max(y_9, getDrawRect().top);
						y_10 = Math.max(y_10, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_9, x2
								+ (float) (width * 0.5), y_10, ma_10_Paint);
					}
				}
				if (item_20 != null && item_20.length > 0) {
					if (i + 1 <= item_20.length - 1) {
						float y_19 = Coordinate.getYCoordinate(getDrawRect(),
								item_20[i + 1], maxValue, minValue);
						float y_20 = Coordinate.getYCoordinate(getDrawRect(),
								item_20[i], maxValue, minValue);
						y_19 = Math.max(y_19, getDrawRect().top);
						y_20 = Math.max(y_20, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_19, x2
								+ (float) (width * 0.5), y_20, ma_20_Paint);
					}
				}
				if (item_60 != null && item_60.length > 0) {
					if (i + 1 <= item_60.length - 1) {
						float y_59 = Coordinate.getYCoordinate(getDrawRect(),
								item_60[i + 1], maxValue, minValue);
						float y_60 = Coordinate.getYCoordinate(getDrawRect(),
								item_60[i], maxValue, minValue);
						y_59 = Math.max(y_59, getDrawRect().top);
						y_60 = Math.max(y_60, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_59, x2
								+ (float) (width * 0.5), y_60, ma_60_Paint);
					}
				}
			} else {
				// 本地计算的均线不画数据不足周期的部分
				if (item_5 != null && item_5.length > 0) {
					// Example: with 100 items, the 5-bar line is drawn only while i < 95, so no
					// segment reaches bars 96 to 99.
					if (i + 1 <= item_5.length - 1 && i < items.size() - 5) {
						float y_4 = Coordinate.getYCoordinate(getDrawRect(),
								item_5[i + 1], maxValue, minValue);
						float y_5 = Coordinate.getYCoordinate(getDrawRect(),
								item_5[i], maxValue, minValue);
						y_4 = Math.max(y_4, getDrawRect().top);
						y_5 = Math.max(y_5, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_4, x2
								+ (float) (width * 0.5), y_5, ma_5_Paint);
					}
				}
				if (item_10 != null && item_10.length > 0) {
					if (i + 1 <= item_10.length - 1 && i < items.size() - 10) {
						float y_9 = Coordinate.getYCoordinate(getDrawRect(),
								item_10[i + 1], maxValue, minValue);
						float y_10 = Coordinate.getYCoordinate(getDrawRect(),
								item_10[i], maxValue, minValue);
						y_9 = Math.max(y_9, getDrawRect().top);
						y_10 = Math.max(y_10, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_9, x2
								+ (float) (width * 0.5), y_10, ma_10_Paint);
					}
				}
				if (item_20 != null && item_20.length > 0) {
					if (i + 1 <= item_20.length - 1 && i < items.size() - 20) {
						float y_19 = Coordinate.getYCoordinate(getDrawRect(),
								item_20[i + 1], maxValue, minValue);
						float y_20 = Coordinate.getYCoordinate(getDrawRect(),
								item_20[i], maxValue, minValue);
						y_19 = Math.max(y_19, getDrawRect().top);
						y_20 = Math.max(y_20, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_19, x2
								+ (float) (width * 0.5), y_20, ma_20_Paint);
					}
				}
				if (item_60 != null && item_60.length > 0) {
					if (i + 1 <= item_60.length - 1 && i < items.size() - 60) {
						float y_59 = Coordinate.getYCoordinate(getDrawRect(),
								item_60[i + 1], maxValue, minValue);
						float y_60 = Coordinate.getYCoordinate(getDrawRect(),
								item_60[i], maxValue, minValue);
						y_59 = Math.max(y_59, getDrawRect().top);
						y_60 = Math.max(y_60, getDrawRect().top);
						canvas.drawLine(x1 + (float) (width * 0.5), y_59, x2
								+ (float) (width * 0.5), y_60, ma_60_Paint);
					}
				}
			}

		}
	}

	/**
	 * 画筹码平均成本线
	 * 
	 * @param canvas
	 */
	protected void drawChipAvgCostLines(Canvas canvas) {
		int width = getLineWidth();
		float[] item_5 = this.guidItems.get(CHIPAVGCOSTKEY);
		Path ma_Chip_Path = new Path();
		for (int i = endIndex - 1; i >= startIndex; i--) {
			int x1 = (endIndex - i - 1) * (width + 2) + getDrawRect().left;
			int x2 = (endIndex - i) * (width + 2) + getDrawRect().left;

			if (item_5 != null && item_5.length > 0) {
				if (i + 1 <= item_5.length - 1) {
					float y_4 = Coordinate.getYCoordinate(getDrawRect(),
							item_5[i + 1], maxValue, minValue);
					float y_5 = Coordinate.getYCoordinate(getDrawRect(),
							item_5[i], maxValue, minValue);
					y_4 = Math.max(y_4, getDrawRect().top);
					y_5 = Math.max(y_5, getDrawRect().top);
					ma_Chip_Path.moveTo(x1 + (float) (width * 0.5), y_4);
					ma_Chip_Path.lineTo(x2 + (float) (width * 0.5), y_5);
				}
			}

		}
		canvas.drawPath(ma_Chip_Path, ma_Chip_Paint);
	}

	/**
	 * 画买卖点标记
	 * 
	 * @param canvas
	 */
	private void drawXYZB(Canvas canvas) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(_context.getResources().getDimension(
				R.dimen.dim_10));
		mPaint.setStyle(Paint.Style.STROKE);

		Path path = new Path();
		int width = getLineWidth();

		float[] Buy = this.guidItems.get("xybuy");
		float[] Sell = this.guidItems.get("xysell");

		if (Buy == null || Buy.length == 0)
			return;

		// The width of one letter, used to center the letter on the bar.
		int textWidth = (int) mPaint.measureText("Z");

		float buyY, sellY;
		int x1 = 0;
		for (int i = endIndex; i >= startIndex; i--) {
			if (Buy[i] == 1) {
				buyY = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				x1 = ((endIndex - i) * (width + 2) + getDrawRect().left + width / 2);
				RectF rf = new RectF(x1 - 4, buyY + 2, x1 + 4, buyY + 2 + 8);
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rf.left, rf.bottom);
				path.lineTo(rf.left + rf.width() / 2, rf.top);
				path.lineTo(rf.right, rf.bottom);
				path.close();
				canvas.drawPath(path, mPaint);

				mPaint.setColor(0xFFFD6B02);
				mPaint.setStyle(Paint.Style.STROKE);

				FontMetrics fontMetrics = mPaint.getFontMetrics();
				int fontHeight = (int) Math.ceil(fontMetrics.descent
						- fontMetrics.top);
				canvas.drawText("Z", x1 - textWidth / 2, buyY + fontHeight,
						mPaint);
			}

			if (Sell[i] == 1) {
				sellY = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue,
						minValue);
				x1 = (endIndex - i) * (width + 2) + getDrawRect().left + width / 2;
				RectF rf = new RectF(x1 - 4, sellY - 8 - 2, x1 + 4, sellY - 2);
				mPaint.setColor(Color.BLACK);
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rf.left, rf.top);
				path.lineTo(rf.left + rf.width() / 2, rf.bottom);
				path.lineTo(rf.right, rf.top);
				path.close();
				canvas.drawPath(path, mPaint);
				mPaint.setColor(0xFF0071FE);
				canvas.drawText("S", x1 - textWidth / 2, sellY - rf.height()
						- 5, mPaint);
			}
		}
	}

	/**
	 * 画买卖三角标记
	 * 
	 * @param canvas
	 */
	private void drawGDTY(Canvas canvas) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(_context.getResources().getDimension(
				R.dimen.dim_10));
		mPaint.setStyle(Paint.Style.STROKE);

		Path path = new Path();
		int width = getLineWidth();

		int rectLen = (int) (_context.getResources().getDimension(R.dimen.dim_4));

		float Y;
		int x;

		KLineData data;
		for (int i = endIndex; i >= startIndex; i--) {
			data = (KLineData) items.get(i);
			if (data.getFlag() == 0) {
				continue;
			}
			if (data.getOrderType() == 1) {
				Y = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);
				x = ((endIndex - i) * (width + 2) + getDrawRect().left
						+ width / 2);
				RectF rf = new RectF(x - rectLen, Y + 2, x + rectLen, Y + 2
						+ width);
				mPaint.setColor(0xFFFFA500);
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rf.left, rf.bottom);
				path.lineTo(rf.left + rf.width() / 2, rf.top);
				path.lineTo(rf.right, rf.bottom);
				path.close();
				canvas.drawPath(path, mPaint);

			} else if (data.getOrderType() == 2) {
				Y = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue, minValue);
				x = (endIndex - i) * (width + 2) + getDrawRect().left + width / 2;
				RectF rf = new RectF(x - rectLen, Y - 8 - 2, x + rectLen, Y - 2);
				mPaint.setColor(0xFF3C9DFD);
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rf.left, rf.top);
				path.lineTo(rf.left + rf.width() / 2, rf.bottom);
				path.lineTo(rf.right, rf.top);
				path.close();
				canvas.drawPath(path, mPaint);
			}
		}
	}

	/**
	 * 画Z、S、盈标记
	 * 
	 * @param canvas
	 */
	private void drawJYCZ(Canvas canvas) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(_context.getResources().getDimension(
				R.dimen.chart_bs_font_size));
		mPaint.setStyle(Paint.Style.STROKE);

		Path path = new Path();
		int pading_horizontal = (int) _context.getResources().getDimension(
				R.dimen.chart_bs_font_pading_horizontal);
		int pading_vertical = (int) _context.getResources().getDimension(
				R.dimen.chart_bs_font_pading_vertical);
		int width = getLineWidth();
		KLineData data;

		int textWidth = (int) mPaint.measureText("Z");
		int textWidth_ZY = (int) mPaint.measureText("盈");
		FontMetrics fontMetrics = mPaint.getFontMetrics();
		int fontHeight = (int) Math.ceil(fontMetrics.descent
				- fontMetrics.top);

		float Y;
		int x1, x2;
		RectF rectF;
		for (int i = endIndex; i >= startIndex; i--) {
			data = (KLineData) items.get(i);
			if (data.getBuyPoint() == 1) { // Z

				Y = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getLow(), maxValue, minValue);

				x1 = (endIndex - i) * (width + 2) + getDrawRect().left;
				mPaint.setColor(style.getcjyczZAreaColor());
				mPaint.setStyle(Paint.Style.FILL);
				// The badge is one letter wide plus horizontal padding on each side, centered on
				// the bar and starting 8 px below the low.
				rectF = new RectF(x1 + width / 2 - textWidth / 2 - pading_horizontal, Y + 8, x1
						+ width / 2 + textWidth / 2 + pading_horizontal, Y + fontHeight + 8);
				canvas.drawRoundRect(rectF, 2, 2, mPaint);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setColor(Color.WHITE);
				// The baseline puts the letter's vertical center at the badge center: Y + height/2
				// - (descent + top)/2 + 8.
				canvas.drawText("Z", x1 + width / 2 - textWidth / 2, Y
						+ rectF.height() / 2 - (fontMetrics.descent + fontMetrics.top) / 2 + 8,
						mPaint);

				// The triangle spans Y+2 to Y+10, so its base overlaps the badge, which starts at
				// Y+8.
				x2 = x1 + width / 2;
				// 向上的三角
				rectF = new RectF(x2 - 4, Y + 2, x2 + 4, Y + 2 + 8);
				mPaint.setColor(style.getcjyczZAreaColor());
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rectF.left, rectF.bottom);
				path.lineTo(rectF.left + rectF.width() / 2, rectF.top);
				path.lineTo(rectF.right, rectF.bottom);
				path.close();
				canvas.drawPath(path, mPaint);

			} else if (data.getBuyPoint() == 0) { // S
				Y = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue, minValue);
				x1 = (endIndex - i) * (width + 2) + getDrawRect().left;

				mPaint.setColor(style.getcjyczSAreaColor());
				mPaint.setStyle(Paint.Style.FILL);
				rectF = new RectF(x1 + width / 2 - textWidth / 2 - pading_horizontal, Y - fontHeight - 8, x1
						+ width / 2 + textWidth / 2 + pading_horizontal, Y - 8);
				canvas.drawRoundRect(rectF, 2, 2, mPaint);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setColor(Color.WHITE);
				canvas.drawText("S", x1 + width / 2 - textWidth / 2, Y
						- rectF.height() / 2 - (fontMetrics.descent + fontMetrics.top) / 2 - 8,
						mPaint);

				x2 = x1 + width / 2;
				// 向下的三角
				rectF = new RectF(x2 - 4, Y - 8 - 2, x2 + 4, Y - 2);
				mPaint.setColor(style.getcjyczSAreaColor());
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rectF.left, rectF.top);
				path.lineTo(rectF.left + rectF.width() / 2, rectF.bottom);
				path.lineTo(rectF.right, rectF.top);
				path.close();
				canvas.drawPath(path, mPaint);

			}

			if (lastStopProfitDate != 0
					&& data.getDate() == lastStopProfitDate) {
				Y = Coordinate.getYCoordinate(getDrawRect(),
						((KLineData) items.get(i)).getHigh(), maxValue, minValue);
				x1 = (endIndex - i) * (width + 2) + getDrawRect().left;

				mPaint.setColor(style.getcjyzzSStopProfitColor());
				mPaint.setStyle(Paint.Style.FILL);
				rectF = new RectF(x1 + width / 2 - textWidth_ZY / 2
						- pading_horizontal, Y - fontHeight - 8, x1 + width
						/ 2 + textWidth_ZY / 2 + pading_horizontal, Y - 8);
				canvas.drawRoundRect(rectF, 2, 2, mPaint);
				mPaint.setStyle(Paint.Style.STROKE);
				mPaint.setColor(Color.WHITE);
				canvas.drawText("盈", x1 + width / 2 - textWidth_ZY / 2, Y
						- rectF.height() / 2 - (fontMetrics.descent + fontMetrics.top) / 2 - 8,
						mPaint);

				x2 = x1 + width / 2;
				// 向下的三角
				rectF = new RectF(x2 - 4, Y - 8 - 2, x2 + 4, Y - 2);
				mPaint.setColor(style.getcjyzzSStopProfitColor());
				mPaint.setStyle(Style.FILL);
				path.reset();
				path.moveTo(rectF.left, rectF.top);
				path.lineTo(rectF.left + rectF.width() / 2, rectF.bottom);
				path.lineTo(rectF.right, rectF.top);
				path.close();
				canvas.drawPath(path, mPaint);
			}

		}
	}

	/**
	 * Returns the index of the highest high from start to qsypStartIndex inclusive, scanning from
	 * newer to older; the strict comparison keeps the newest bar on ties, and start is returned
	 * when nothing is higher.
	 */
	private int getQSYPHighIndex(int start) {
		int re = start;
		float high = ((KLineData) items.get(start)).getHigh();
		for (int i = start; i <= qsypStartIndex; i++) {
			KLineData data = (KLineData) items.get(i);
			if (data.getHigh() > high) {
				high = data.getHigh();
				re = i;
			}
		}
		return re;
	}

	/**
	 * Lowest-low counterpart of getQSYPHighIndex, with the same scan order and tie rule.
	 */
	private int getQSYPLowIndex(int start) {
		int re = start;
		float low = ((KLineData) items.get(start)).getLow();
		for (int i = start; i <= qsypStartIndex; i++) {
			KLineData data = (KLineData) items.get(i);
			if (data.getLow() < low) {
				low = data.getLow();
				re = i;
			}
		}
		return re;
	}

	/**
	 * 从起点日期画到最高价、最低价的虚线，并在起点画圆点
	 * 
	 * @param canvas
	 */
	private void drawQSYP_11(Canvas canvas) {
		getQSYPIndex();
		// 0 means the date is not in the window; a start date on the newest bar also yields 0 and
		// draws nothing.
		if (qsypStartIndex == 0) {
			return;
		}
		int startX = (this.endIndex - qsypStartIndex)
				* (getLineWidth() + getLineSpace()) + getDrawRect().left
				+ getLineWidth() / 2;

		// The search begins at item 0, the newest bar, even when it is scrolled out of view.
		int qsypHighIndex = getQSYPHighIndex(0);
		int qsypLowIndex = getQSYPLowIndex(0);

		int qsypHigh = (int) Coordinate.getYCoordinate(drawRect,
				((KLineData) items.get(qsypHighIndex)).getHigh(), maxValue,
				minValue);
		int qsypLow = (int) Coordinate.getYCoordinate(drawRect,
				((KLineData) items.get(qsypLowIndex)).getLow(), maxValue,
				minValue);

		int highX = (this.endIndex - 0) * (getLineWidth() + getLineSpace())
				+ getDrawRect().left + getLineWidth() / 2;
		int lowX = (this.endIndex - 0) * (getLineWidth() + getLineSpace())
				+ getDrawRect().left + getLineWidth() / 2;

		int dashX = (this.endIndex - startIndex)
				* (getLineWidth() + getLineSpace()) + getDrawRect().left
				+ getLineWidth() / 2;
		int dashX_low = (this.endIndex - startIndex)
				* (getLineWidth() + getLineSpace()) + getDrawRect().left
				+ getLineWidth() / 2;

		dashPaint.setColor(0xff3298f3);
		dashPath.reset();

		// A level line is drawn only when the bar holding it is visible; such a bar is never older
		// than the start bar, which getQSYPIndex found inside the window.
		if (qsypHighIndex >= startIndex) {
			dashPath.moveTo(startX, qsypHigh);
			dashPath.lineTo(dashX, qsypHigh);
		}

		if (qsypLowIndex >= startIndex) {
			dashPath.moveTo(startX, qsypLow);
			dashPath.lineTo(dashX_low, qsypLow);
		}

		if (!dashPath.isEmpty()) {
			canvas.drawPath(dashPath, dashPaint);
		}

		int strokeWidth = (int) (_context.getResources().getDimension(R.dimen.dim_1));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(0xff3298f3);
		paint.setStrokeWidth(strokeWidth);

		Path path = new Path();
		// Each marker is a white disk and a ring of half the bar width, then a solid dot of a
		// quarter width; the three layers are repeated at the high and at the low.
		if (qsypStartIndex >= startIndex) {
			paint.setStyle(Style.FILL);
			paint.setColor(Color.WHITE);

			path.addCircle(startX, qsypHigh, getLineWidth() / 2,
					Path.Direction.CW);
			canvas.drawPath(path, paint);

			path.reset();
			paint.setColor(0xff3298f3);
			paint.setStyle(Style.STROKE);
			path.addCircle(startX, qsypHigh, getLineWidth() / 2,
					Path.Direction.CW);
			canvas.drawPath(path, paint);

			path.reset();
			paint.setStyle(Style.FILL);
			path.addCircle(startX, qsypHigh, getLineWidth() / 4,
					Path.Direction.CW);
			canvas.drawPath(path, paint);

			path.reset();
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.WHITE);

			path.addCircle(startX, qsypLow, getLineWidth() / 2, Path.Direction.CW);
			canvas.drawPath(path, paint);

			path.reset();
			paint.setColor(0xff3298f3);
			paint.setStyle(Style.STROKE);
			path.addCircle(startX, qsypLow, getLineWidth() / 2, Path.Direction.CW);
			canvas.drawPath(path, paint);

			path.reset();
			paint.setStyle(Style.FILL);
			path.addCircle(startX, qsypLow, getLineWidth() / 4, Path.Direction.CW);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 连接指定日期的点并画圆点
	 * 
	 * @param canvas
	 */
	private void drawQSYP(Canvas canvas) {
		calcQSYPPoint();
		if (serverGuidePoints.size() < 2)
			return;
		int strokeWidth = (int) (_context.getResources().getDimension(
				R.dimen.dim_1_5));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Style.STROKE);
		paint.setColor(0xff3298f3);
		paint.setStrokeWidth(strokeWidth);

		int width = getLineWidth();
		int space = getLineSpace();

		Path path = new Path();

		for (int i = 1; i < serverGuidePoints.size(); i++) {
			canvas.drawLine((float) serverGuidePoints.get(i - 1).x,
					(float) serverGuidePoints.get(i - 1).y,
					(float) serverGuidePoints.get(i).x,
					(float) serverGuidePoints.get(i).y, paint);
		}
		path.reset();

		paint.setStyle(Style.FILL);
		paint.setColor(Color.WHITE);

		for (int i = 0; i < serverGuidePoints.size(); i++) {
			path.addCircle((float) serverGuidePoints.get(i).x,
					(float) serverGuidePoints.get(i).y, width / 2,
					Path.Direction.CW);
		}
		canvas.drawPath(path, paint);
		path.reset();

		paint.setColor(0xff3298f3);
		paint.setStyle(Style.STROKE);
		for (int i = 0; i < serverGuidePoints.size(); i++) {
			path.addCircle((float) serverGuidePoints.get(i).x,
					(float) serverGuidePoints.get(i).y, width / 2,
					Path.Direction.CW);
		}
		canvas.drawPath(path, paint);
		path.reset();

		paint.setStyle(Style.FILL);
		for (int i = 0; i < serverGuidePoints.size(); i++) {
			path.addCircle((float) serverGuidePoints.get(i).x,
					(float) serverGuidePoints.get(i).y, width / 4,
					Path.Direction.CW);
		}
		canvas.drawPath(path, paint);
	}

	/**
	 * 计算当前索引并通知均线数值
	 * 
	 * @param canvas
	 */
	protected void drawGuidTitle(Canvas canvas) {

		// Must run before the MA values are read, since it sets currentIndex for this frame.
		caculateCurrentIndex(currentPos.getX());

		// currentIndex is -1 when no cross is shown; clamping to 0 makes the listener report the
		// newest bar in that case.
		int index = currentIndex;
		if (index < 0)
			index = 0;

		Paint guidTextPaint = new Paint();
		guidTextPaint.setStyle(Style.FILL);
		guidTextPaint.setColor(this.style.getMaGuideColor()[0]);
		guidTextPaint.setAntiAlias(true);
		guidTextPaint.setTextSize(_context.getResources().getDimension(
				R.dimen.ma_fontsize));
		FontMetricsInt fontMetrics = guidTextPaint.getFontMetricsInt();
		int height = guidTitleRect.top;
		int y = (guidTitleRect.bottom
				- guidTitleRect.top - fontMetrics.bottom + fontMetrics.top) / 2;

		int topY = fontMetrics.top;
		// 十字光标位于左半区
		if (!(currentPos.getX() <= 0) && getShowCross()
				&& !(currentPos.getX() > (getDrawRect().left + getDrawRect().right) / 2)) {
			guidTextPaint.setTextAlign(Paint.Align.RIGHT);
			// Only the "60" array's length gates the call; the "5", "10" and "20" arrays are read
			// at the same index.
			if (guidItems.get("60") != null && guidItems.get("60").length > index
					&& this.getImaChangedListener() != null) {
				this.getImaChangedListener().onMADataChangedListener(
						getShowCross(), guidItems.get("5")[index],
						guidItems.get("10")[index],
						guidItems.get("20")[index],
						guidItems.get("60")[index]);
			}
		} else if (guidItems.get("60") != null && guidItems.get("60").length > index) {
			if (this.getImaChangedListener() != null) {
				this.getImaChangedListener().onMADataChangedListener(
						getShowCross(), guidItems.get("5")[index],
						guidItems.get("10")[index],
						guidItems.get("20")[index],
						guidItems.get("60")[index]);
			}
		}
	}

	/**
	 * 画十字光标
	 * 
	 * @param canvas
	 */
	protected void drawCross(Canvas canvas) {
		if (items == null)
			return;

		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(style.getChartCrossColor());

		// Returns a slot count from the left edge. The item under the cursor is endIndex - slot,
		// and a slot outside the visible range falls back to the newest visible bar.
		int crossPointIndex = getContainsLineCount(currentPos.getX()
				- getDrawRect().left);
		// Example: endIndex 41 and startIndex 0 allow slots 0 to 41, so a slot of 50 falls back to
		// 41 and points at item 0.
		if (crossPointIndex < 0 || crossPointIndex > endIndex - startIndex) {
			crossPointIndex = endIndex - startIndex;
		}

		// Slot 0 is the left edge (endIndex). Example: width 8, left 10 and slot 3 give pointX =
		// 10 + 10*3 + 4 = 44.
		float pointX = (float) (getDrawRect().left + (getLineWidth() + 2)
				* (crossPointIndex) + getLineWidth() * 0.5);

		float closeY = Coordinate.getYCoordinate(getDrawRect(),
				((KLineData) items.get(endIndex - crossPointIndex)).getClose(),
				maxValue, minValue);
		float crossClose = ((KLineData) items.get(endIndex - crossPointIndex))
				.getClose();
		// The horizontal line and the price box appear only while the touch y lies inside the draw
		// rect.
		boolean isYShowCross = currentPos.getY() >= drawRect.top
				&& currentPos.getY() <= drawRect.bottom;
		int top = _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? guidTitleRect.top
				: getDrawRect().top;
		if (isYShowCross) {
			canvas.drawLine(getDrawRect().left, currentPos.getY(),
					getDrawRect().right, currentPos.getY(), mPaint);
		}

		// With a guide area, the vertical line runs on through the footer to the bottom of
		// guidRect.
		if (guidRect != null) {
			canvas.drawLine(pointX, top, pointX, guidRect.bottom, mPaint);
		} else {
			canvas.drawLine(pointX, getDrawRect().top, pointX,
					getDrawRect().bottom, mPaint);
		}

		int radius = (int) (_context.getResources().getDimension(R.dimen.dim_4));
		RectF rf = new RectF(pointX - radius, closeY - radius, pointX + radius,
				closeY + radius);

		mPaint.setColor(style.getChartFloatCursorBackColor());
		mPaint.setStyle(Style.FILL);
		mPaint.setTextSize(16);

		String pdate = "";

		// Only these four styles get a date-time label; for the others pdate stays empty and the
		// label draws nothing.
		if (this.diagramStyle == DiagramStyle.KLine_One_Minute
				|| this.diagramStyle == DiagramStyle.KLine_Five_Minute
				|| this.diagramStyle == DiagramStyle.KLine_Half_Hour
				|| this.diagramStyle == DiagramStyle.KLine_Hour) {
			pdate = String.format("%s %s", CommonUtils
					.convertDateExceptYear(((KLineData) items
							.get(endIndex - crossPointIndex)).getDate()),
					CommonUtils
							.convertTime(((KLineData) items
									.get(endIndex - crossPointIndex)).getTime()));
		}

		float dateWidth = mPaint.measureText(pdate);
		// The label box is clamped to the draw rect and pointX is moved to its center, so the
		// label text stays within the chart width.
		RectF rect = new RectF(pointX - dateWidth / 2.0f - 5, top, pointX
				+ dateWidth / 2.0f + 5, getDrawRect().top + 18);
		if (rect.right > getDrawRect().right) {
			rect.set(getDrawRect().right - rect.width(), rect.top,
					getDrawRect().right, rect.bottom);
			pointX = rect.left + rect.width() / 2.0f;
		} else if (rect.left < getDrawRect().left) {
			rect.set(getDrawRect().left, rect.top,
					getDrawRect().left + rect.width(), rect.bottom);
			pointX = rect.left + rect.width() / 2.0f;
		}

		mPaint.setStyle(Style.STROKE);
		mPaint.setColor(style.getChartFloatCursorTextColor());
		mPaint.setTextAlign(Align.CENTER);
		canvas.drawText(pdate, pointX, getDrawRect().top + 15, mPaint);

		// 光标所在位置对应的数值
		String valueStr = CommonUtils.FormatFloat(crossClose, digitNum);
		if (isYShowCross) {
			mPaint.setStyle(Style.FILL);
			mPaint.setColor(0xFF666666);

			mPaint.setTextSize(18.0f);
			float fValueStrWidth = mPaint.measureText(valueStr);
			float height = mPaint.getFontMetrics().descent
					- mPaint.getFontMetrics().ascent;
			// In landscape the price box sits left of the chart, in the margin where the axis
			// labels are; in portrait it sits inside the left edge.
			if (this.isLandScape) {
				canvas.drawRect(getDrawRect().left - fValueStrWidth - 12,
						currentPos.getY() - height / 2.0f, getDrawRect().left,
						currentPos.getY() + height / 2.0f, mPaint);
			} else {
				canvas.drawRect(getDrawRect().left,
						currentPos.getY() - height / 2.0f, getDrawRect().left
								+ fValueStrWidth + 12, currentPos.getY()
								+ height / 2.0f, mPaint);
			}
			mPaint.setStyle(Style.STROKE);
			mPaint.setColor(style.getChartFloatCursorTextColor());
			mPaint.setTextAlign(Paint.Align.LEFT);

			float maxYValue = maxValue;
			float minYValue = minValue;

			// Maps the touch y back to a price linearly. Example: range 10..12, height 200, bottom
			// 300 and y 250 give 2/200*50 + 10 = 10.5.
			float maxMinDiff = (maxYValue - minYValue) / getDrawRect().height()
					* (getDrawRect().bottom - currentPos.getY()) + minYValue;
			valueStr = CommonUtils.FormatFloat(maxMinDiff, digitNum);
			mPaint.setColor(style.getChartFloatCursorTextColor());
			if (this.isLandScape) {
				canvas.drawText(valueStr, getDrawRect().left - fValueStrWidth
						- 10, currentPos.getY() + height / 4, mPaint);
			} else {
				canvas.drawText(valueStr, getDrawRect().left + 2, currentPos
						.getY() + height / 4, mPaint);
			}
		}

		// Keeps currentIndex on the bar under the cross for the listener call at the end of draw.
		currentIndex = endIndex - crossPointIndex;
	}

	/**
	 * Paints a 120 px box with the date, an optional time, high, low, open, close, change and
	 * change rate of the bar under the touch point, on 22 px rows. The box goes to the right edge
	 * when the touch is within 125 px of the left edge, else to the left edge. Prices are colored
	 * by getColor against the previous bar's close.
	 */
	private void drawFloatWindow(Canvas canvas) {
		Rect rect = new Rect();
		int i = 0;
		if (this.diagramStyle == DiagramStyle.KLine_One_Minute
				|| this.diagramStyle == DiagramStyle.KLine_Five_Minute
				|| this.diagramStyle == DiagramStyle.KLine_Half_Hour
				|| this.diagramStyle == DiagramStyle.KLine_Hour) {
			// Minute styles get an extra time row, so the box is 8 rows tall instead of 7.
			i = 8;
		} else {
			i = 7;
		}

		int index = endIndex
				- getContainsLineCount(currentPos.getX() - getDrawRect().left);

		if (index < 0)
			return;

		if (currentPos.getX() - getDrawRect().left < 125) {
			rect.set(getDrawRect().right - 120, getDrawRect().top,
					getDrawRect().right, getDrawRect().top + i * 22 + 5);
		} else {
			rect.set(getDrawRect().left, getDrawRect().top, getDrawRect().left
					+ 120, getDrawRect().top + i * 22 + 5);
		}

		canvas.drawRect(rect, floatPaint);

		float open = ((KLineData) items.get(index)).getOpen();
		float close = ((KLineData) items.get(index)).getClose();
		float high = ((KLineData) items.get(index)).getHigh();
		float low = ((KLineData) items.get(index)).getLow();
		// The previous bar is index+1, the older one; the oldest visible bar gets 0 as its
		// reference.
		float preClose = index < endIndex ? ((KLineData) items.get(index + 1))
				.getClose() : 0;

		Paint dataPaint = new Paint();
		dataPaint.setAntiAlias(true);
		dataPaint.setTextSize(20);

		dataPaint.setTextAlign(Align.CENTER);
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		canvas.drawText(CommonUtils.convertDate(((KLineData) items.get(index))
				.getDate()), rect.left + rect.width() / 2, rect.top + 22,
				dataPaint);

		// Row 1 holds the date; minute styles put the time on row 2, so the price rows start one
		// row lower.
		int row = 2;
		if (i == 8) {
			dataPaint.setTextAlign(Align.LEFT);
			canvas.drawText("时间", rect.left, rect.top + row * 22, dataPaint);
			dataPaint.setTextAlign(Align.RIGHT);
			canvas.drawText(CommonUtils
					.convertTime(((KLineData) items.get(index)).getTime()),
					rect.right, rect.top + row * 22, dataPaint);
		} else {
			row = 1;
		}

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("最高", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(high, preClose));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(String.valueOf(high), rect.right, rect.top + row * 22,
				dataPaint);

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("最低", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(low, preClose));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(String.valueOf(low), rect.right, rect.top + row * 22,
				dataPaint);

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("开盘", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(open, preClose));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(String.valueOf(open), rect.right, rect.top + row * 22,
				dataPaint);

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("收盘", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(close, preClose));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(String.valueOf(close), rect.right, rect.top + row * 22,
				dataPaint);

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("涨跌", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(((KLineData) items.get(index)).getDiff(), 0));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(String.valueOf(((KLineData) items.get(index)).getDiff()),
				rect.right, rect.top + row * 22, dataPaint);

		row++;
		dataPaint.setColor(CustomColor.NORMALTEXTCOLOR);
		dataPaint.setTextAlign(Align.LEFT);
		canvas.drawText("涨幅", rect.left, rect.top + row * 22, dataPaint);
		dataPaint.setColor(getColor(((KLineData) items.get(index)).getDiff(), 0));
		dataPaint.setTextAlign(Align.RIGHT);
		canvas.drawText(
				String.valueOf(((KLineData) items.get(index)).getDiffrate())
						+ "%", rect.right, rect.top + row * 22, dataPaint);
	}

	/**
	 * Turns a touch x into currentIndex; slots outside the window are clamped so the index always
	 * names a visible bar. Example: endIndex 41, startIndex 0 and slot 50 give slot 41 and
	 * currentIndex 0.
	 */
	private void caculateCurrentIndex(float x) {
		int pointindex = getContainsLineCount(x - (float) getDrawRect().left);
		if (!getShowCross()) {
			currentIndex = -1;
		} else {
			// The slot is clamped to 0..endIndex - startIndex. With no cross shown, currentIndex is -1.
			if (pointindex < 0 || pointindex > endIndex - startIndex) {
				if (pointindex < 0) {
					pointindex = 0;
				}
				if (pointindex > endIndex - startIndex) {
					pointindex = endIndex - startIndex;
				}
				currentIndex = endIndex - pointindex;
			} else {
				currentIndex = endIndex - pointindex;
			}
		}
	}

	/**
	 * Bars per window from the draw width: bar width (int)(8*scale) plus a 2 px gap. Example:
	 * width 420 and scale 1 give 420/10 = 42; scale 1.6 gives 420/14 = 30. The result never
	 * exceeds items.size().
	 */
	private int caculateDrawCount() {
		int lw = (int) (8 * scale);// +2
		int dw = getDrawRect().width() / (lw + 2);
		if (dw >= items.size())
			return items.size();
		else
			return dw;
	}

	/**
	 * 根据显示数量计算缩放比例
	 * 
	 * @param count
	 */
	public void caculateScaleByCount(int count) {
		if (count == 0) {
			scale = 1;
			return;
		} else {
			scale = (getDrawRect().width() / (count)) - 2;
			scale = scale / 8;
			if (scale <= 0)
				scale = 1;
		}
	}

	@Override
	public void doLayout(int left, int top, int right, int bottom) {
		// Without a footer its height is zeroed, so the chart takes that space.
		if (!isDrawFooter())
			chartFooterHeight = 0;

		if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			guidTitleRect.set(chartLeftMargin + left, 0, right
					- chartRightMargin, chartGuideTitleHeight + top);
			if (drawGuide)
				super.doLayout(left + chartLeftMargin, top + chartTopMargin,
						right - chartRightMargin, bottom - chartFooterHeight
								- chartGuideHeight - chartBottomMargin);
			else
				super.doLayout(left + chartLeftMargin, top + chartTopMargin,
						right - chartRightMargin, bottom - chartFooterHeight
								- 0 - chartBottomMargin);
		} else {
			guidTitleRect.set(chartLandLeftMargin + left, chartLandTopMargin
					+ top, right - chartRightMargin, top + chartLandTopMargin);
			if (drawGuide)
				super.doLayout(left + chartLandLeftMargin, guidTitleRect.bottom,
						right - chartRightMargin, bottom - chartFooterHeight
								- chartGuideHeight - chartBottomMargin);
			else
				super.doLayout(left + chartLandLeftMargin, guidTitleRect.bottom,
						right - chartRightMargin, bottom - chartFooterHeight
								- 0 - chartBottomMargin);
		}

		// drawRect is widgetRect minus the paddings; all bar and price mapping uses it.
		drawRect.set(widgetRect.left + chartLeftPadding, widgetRect.top
				+ chartTopPadding, widgetRect.right - chartRightPadding,
				widgetRect.bottom - chartBottomPadding);

		footerRect = new Rect(drawRect.left, widgetRect.bottom, drawRect.right,
				widgetRect.bottom + chartGuideTitleHeight);
		footer.setDrawRect(footerRect);
		this.guidRect = new Rect(drawRect.left, footerRect.bottom,
				drawRect.right, bottom - chartBottomMargin);

		// Recomputes the window for the new width, which already notifies drawIndexChanged; the
		// next call notifies once more.
		this.caculateByDrawRect();
		this.doDrawIndexChanged();
	}

	@Override
	public void reset() {
		items.clear();
		this.caculateByDrawRect();
		this.mHasInit = false;
	}

	@Override
	protected void caculateByDrawRect() {
		drawCount = caculateDrawCount();
		// When everything fits, the whole list is shown. Otherwise the newest visible bar
		// (startIndex) stays put, unless the window would pass the oldest item, and endIndex is
		// extended toward older data. Example: drawCount 42 and startIndex 0 give endIndex 41.
		if (items.size() <= drawCount) {
			endIndex = items.size() - 1;
			startIndex = 0;
		} else {
			endIndex = startIndex + drawCount - 1;
			if (endIndex > items.size() - 1) {
				endIndex = items.size() - 1;
				startIndex = endIndex - drawCount + 1;
			}
		}
		this.doDrawIndexChanged();
	}

	@Override
	public boolean doZoom(int zoom) {
		int drawCount_new = 0;

		if (zoom > 0) {
			if (this.scale <= maxScale) {
				super.doZoom(zoom);
			}

			drawCount_new = caculateDrawCount();
			if (drawCount_new >= items.size()) {
				this.startIndex = 0;
				this.endIndex = items.size() - 1;
			} else {
				this.endIndex = this.startIndex + drawCount_new - 1;
			}
		} else {
			if (this.scale >= minScale) {
				super.doZoom(zoom);
			}

			drawCount_new = caculateDrawCount();
			if (drawCount_new >= items.size()) {
				this.endIndex = items.size() - 1;
				this.startIndex = 0;

				if (this.endIndexListener != null) {
					endIndexListener.OnEndIndex();
				}
			} else {
				this.endIndex = this.startIndex + drawCount_new - 1;

				// Growing the window past the oldest item slides it toward newer bars, keeping the
				// new count.
				if (this.endIndex > items.size() - 1) {
					this.endIndex = items.size() - 1;
					this.startIndex = this.endIndex - drawCount_new + 1;
				}
			}
		}
		drawCount = drawCount_new;
		this.doDrawIndexChanged();
		return true;
	}

	/**
	 * Pixel height reserved for the JYCZ tag strips at the top and bottom of the chart.
	 */
	protected float getZSTagHeight() {
		return _context.getResources().getDimension(
				R.dimen.chart_bs_area_height);
	}

	/**
	 * 计算标记区域高度对应的数值
	 * 
	 * @param max
	 * @param min
	 * @return
	 */
	protected float getZSTagRuleValue(float max, float min) {
		float realHeight = getZSTagHeight();
		float barHeight = getDrawRect().height() - getZSTagHeight() * 2;
		// Converts the tag height in pixels to a price span at the scale the bars get once the
		// range is padded by that span at both ends; a flat range gives no padding.
		return (max == min) ? 0 : (realHeight * (max - min) / barHeight);

	}

	/**
	 * 计算startIndex到endIndex的最大值
	 * 
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	protected float getMaxValue(int startIndex, int endIndex) {
		// Starting at 0 means the result is never below 0; kMaxValue tracks highs only, without
		// guide series.
		float mValue = 0;
		kMaxValue = 0;
		for (int i = startIndex; i <= endIndex; i++) {
			kMaxValue = Math.max(kMaxValue, ((KLineData) items.get(i))
					.getHigh());

			if (this.isOnlyDrawChipAvgLine()) {
				if (guidItems.get(CHIPAVGCOSTKEY) != null
						&& i < guidItems.get(CHIPAVGCOSTKEY).length) {
					// Chip mode compares the chip cost and never reads the MA arrays.
					mValue = Math.max(mValue, Math.max(kMaxValue,
							guidItems.get(CHIPAVGCOSTKEY)[i]));
				}

			} else {
				// && binds tighter than ||: MA values count when the MA guide is active with no
				// server guide, or when maAlwaysDraw is set. The four arrays are read without null
				// checks, so caculateGuide must have filled them.
				if (guide == MainDiagramGuide.MA
						&& mainGuideFromServer == MainDiagramGuide.None
						|| this.isMaAlwaysDraw()) {
					if (i < guidItems.get("5").length)
						mValue = Math
								.max(mValue, guidItems.get("5")[i]);
					if (i < guidItems.get("10").length)
						mValue = Math
								.max(mValue, guidItems.get("10")[i]);
					if (i < guidItems.get("20").length)
						mValue = Math
								.max(mValue, guidItems.get("20")[i]);
					if (i < guidItems.get("60").length)
						mValue = Math
								.max(mValue, guidItems.get("60")[i]);
				}
			}

			// Highs always count, even in chip mode when the chip series is missing or shorter
			// than the window.
			mValue = Math.max(mValue, kMaxValue);
		}

		// Pressure levels are folded in so all three lines fall inside the range.
		if (mainGuideFromServer == MainDiagramGuide.PRESSUSRE) {
			mValue = Math.max(mValue, pressureLines[0]);
			mValue = Math.max(mValue, pressureLines[1]);
			mValue = Math.max(mValue, pressureLines[2]);
		}

		return mValue;
	}

	/**
	 * 计算startIndex到endIndex的最小值
	 * 
	 * @param startIndex
	 * @param endIndex
	 * @return
	 */
	protected float getMinValue(int startIndex, int endIndex) {
		float mValue = Float.MAX_VALUE;
		kMinValue = Float.MAX_VALUE;
		for (int i = startIndex; i <= endIndex; i++) {
			kMinValue = Math.min(kMinValue, ((KLineData) items.get(i)).getLow());

			if (this.isOnlyDrawChipAvgLine()) {
				if (guidItems.get(CHIPAVGCOSTKEY) != null
						&& i < guidItems.get(CHIPAVGCOSTKEY).length) {
					mValue = Math.min(mValue, Math.min(kMinValue,
							guidItems.get(CHIPAVGCOSTKEY)[i]));
				}

			} else {
				if (guide == MainDiagramGuide.MA
						&& mainGuideFromServer == MainDiagramGuide.None
						|| this.isMaAlwaysDraw()) {
					// Zero MA entries are skipped so they cannot pull the minimum down to 0.
					if (i < guidItems.get("5").length && guidItems.get("5")[i]!=0)
						mValue = Math
								.min(mValue, guidItems.get("5")[i]);
					if (i < guidItems.get("10").length && guidItems.get("10")[i]!=0)
						mValue = Math
								.min(mValue, guidItems.get("10")[i]);
					if (i < guidItems.get("20").length && guidItems.get("20")[i]!=0)
						mValue = Math
								.min(mValue, guidItems.get("20")[i]);
					if (i < guidItems.get("60").length && guidItems.get("60")[i]!=0)
						mValue = Math
								.min(mValue, guidItems.get("60")[i]);
				}
			}

			mValue = Math.min(mValue, kMinValue);
		}

		if (mainGuideFromServer == MainDiagramGuide.PRESSUSRE) {
			mValue = Math.min(mValue, pressureLines[0]);
			mValue = Math.min(mValue, pressureLines[1]);
			mValue = Math.min(mValue, pressureLines[2]);
		}

		return mValue;
	}

	@Override
	public void setRealTimeData(Object data) {
		// Without history there is no bar to compare with, so live data is ignored.
		if (this.items.isEmpty()) {
			return;
		}

		this.currentData = (KLineData) data;

		// 用实时数据更新最新一根K线，或追加新的K线
		KLineData lastData = (KLineData) items.get(0);

		int type = -1;

		if (this.diagramStyle == DiagramStyle.KLine_Day
				|| this.diagramStyle == DiagramStyle.KLine_Week
				|| this.diagramStyle == DiagramStyle.KLine_Month
				|| this.diagramStyle == DiagramStyle.KLine_Year) {
			if (lastData.getDate() == currentData.getDate()) {
				type = 0;
			}
		} else {
			// t is the plain difference of the stored time values. Example: t = 5 gives 5/5 = 1
			// and inserts a five-minute bar; t = 4 gives 0 and leaves items unchanged.
			int t = currentData.getTime() - lastData.getTime();
			if (this.diagramStyle == DiagramStyle.KLine_Five_Minute) {
				if (lastData.getDate() != currentData.getDate()) {
					type = 1;
				} else if (t / 5 > 0) {
					type = 1;
				}
			} else if (this.diagramStyle == DiagramStyle.KLine_Half_Hour) {
				if (lastData.getDate() != currentData.getDate() || t / 30 > 0) {
					type = 1;
				}
			} else if (this.diagramStyle == DiagramStyle.KLine_Hour) {
				// Hour bars compare time/100. Example: 1030 and 1059 both give 10 and stay one
				// bar, while 1100 gives 11 and starts a new one.
				if (lastData.getDate() != currentData.getDate() || currentData
								.getTime() / 100 != lastData.getTime() / 100) {
					type = 1;
				}
			}
		}

		// High and low only widen; close, previous close, buy, sale, diff and diffrate are copied
		// from the live bar.
		if (type == 0) {
			lastData.setClose(currentData.getClose());
			lastData.setPreClose(currentData.getPreClose());

			lastData.setHigh(Math.max(lastData.getHigh(), currentData.getHigh()));
			lastData.setLow(Math.min(lastData.getLow(), currentData.getLow()));

			lastData.setBuy(currentData.getBuy());
			lastData.setSale(currentData.getSale());

			lastData.setDiff(currentData.getDiff());
			lastData.setDiffrate(currentData.getDiffrate());
		} else if (type == 1) {
			// The passed object itself becomes items[0], and every existing index shifts by one.
			// Footer data, indices and guides are refreshed as in setItems. QSYP data and JYCZ
			// tags are not recalculated here.
			items.add(0, currentData);
			footer.setDatas(items);
			this.caculateByDrawRect();
			this.caculateGuide();
		}
	}

	@Override
	public void changeMainGuide(MainDiagramGuide mainGuideIndex) {
		super.changeMainGuide(mainGuideIndex);
		if (guide == mainGuideIndex
				&& mainGuideFromServer == MainDiagramGuide.None) {
			return;
		}
		if (mainGuideIndex == MainDiagramGuide.CJDX
				|| mainGuideIndex == MainDiagramGuide.QSYP
				|| mainGuideIndex == MainDiagramGuide.JYCZ
				|| mainGuideIndex == MainDiagramGuide.GDTY
				|| mainGuideIndex == MainDiagramGuide.PRESSUSRE) {
			mainGuideFromServer = mainGuideIndex;
			return;
		} else {
			this.guide = mainGuideIndex;
			this.mainGuideFromServer = MainDiagramGuide.None;
		}
		this.caculateGuide();
	}

	public MainDiagramGuide getGuide() {
		return guide;
	}

	public MainDiagramGuide getMainGuideFromServer() {
		return this.mainGuideFromServer;
	}

	/**
	 * XYZB clears guidItems before storing its buy and sell series, so the MA arrays are rebuilt
	 * afterwards only when maAlwaysDraw is set, and any chip cost series is dropped too.
	 */
	private void caculateGuide() {
		if (guide == MainDiagramGuide.XYZB)
			XYZB();
		if (mainGuideFromServer == MainDiagramGuide.JYCZ) {
			calJYCZGuideData(zdcpguides);
		}
		// getMaxValue and getMinValue read the "5", "10", "20" and "60" arrays without null
		// checks. These arrays only exist after this call.
		if (this.isMaAlwaysDraw() || guide == MainDiagramGuide.MA) {
			caculateMAData();
		}
	}

	/**
	 * Builds close prices in item order, newest first, and stores the Formula.MA results for
	 * periods 5, 10, 20 and 60 under matching keys, replacing earlier arrays.
	 */
	private void caculateMAData() {
		float[] closeArray = new float[items.size()];

		for (int i = 0; i < items.size(); i++) {
			closeArray[i] = ((KLineData) items.get(i)).getClose();
		}

		float[] ma5 = Formula.MA(5, closeArray);
		float[] ma10 = Formula.MA(10, closeArray);
		float[] ma20 = Formula.MA(20, closeArray);
		float[] ma60 = Formula.MA(60, closeArray);

		guidItems.put("5", ma5);
		guidItems.put("10", ma10);
		guidItems.put("20", ma20);
		guidItems.put("60", ma60);
	}
	/**
	 * 保存筹码平均成本数据
	 * */
	public void calculateChipAvgCostData(float[] enableAvgCost){
		guidItems.put(CHIPAVGCOSTKEY, enableAvgCost);
	}

	/**
	 * Type 11 keeps only the first date as the start date; other types copy all dates. Points
	 * computed here are rebuilt in drawQSYP, so the range at this moment does not affect the
	 * picture.
	 */
	public void setQSYPData(List<Integer> dates, int type) {
		this.qsypType = type;
		if (type != 11) {
			this.dates.clear();
			this.dates.addAll(dates);
			calcQSYPPoint();
		} else {
			qsypDate = dates.get(0).intValue();
			getQSYPIndex();
		}
	}

	/**
	 * Each visible bar whose date is in dates yields a point at the midpoint of open and close,
	 * with x at the bar center using getLineSpace as the gap. Points are added from endIndex
	 * toward startIndex.
	 */
	private void calcQSYPPoint() {
		serverGuidePoints.clear();
		if (items.size() == 0)
			return;
		int locationY = 0;
		int locationX = 0;
		KLineData data;
		for (int i = this.endIndex; i >= startIndex; i--) {
			data = (KLineData) items.get(i);
			if (dates.contains(data.getDate())) {
				locationY = (int) Coordinate.getYCoordinate(getDrawRect(),
						(((KLineData) items.get(i)).getOpen() + ((KLineData) items
								.get(i)).getClose()) / 2, maxValue, minValue);
				locationX = (int) ((endIndex - i)
						* (getLineWidth() + getLineSpace()) + getDrawRect().left + (float) (getLineWidth() * 0.5));

				Point point = new Point(locationX, locationY);
				serverGuidePoints.add(point);
			}
		}
	}

	/**
	 * Searches only the visible window from oldest to newest, so the oldest bar with that date
	 * wins; the result goes stale when the window scrolls until the next call.
	 */
	private void getQSYPIndex() {
		qsypStartIndex = 0;
		if (items.size() == 0)
			return;
		for (int i = this.endIndex; i >= startIndex; i--) {
			if (((KLineData) items.get(i)).getDate() == qsypDate) {
				qsypStartIndex = i;
				break;
			}
		}
	}

	/**
	 * Each remote entry is {date, buy point}; every bar is reset to -1 first, then takes the value
	 * of the first entry with its date. The cost is items times entries.
	 */
	public void setJYCZData(List<int[]> remoteTagDatas) {
		if (items.size() == 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			KLineData item = (KLineData) items.get(i);
			item.setBuyPoint(-1);
			for (int j = 0; j < remoteTagDatas.size(); j++) {
				if (remoteTagDatas.get(j)[0] == item.getDate()) {
					item.setBuyPoint(remoteTagDatas.get(j)[1]);
					break;
				}
			}
		}

	}

	/**
	 * 按日期区间为K线设置区间标记
	 * 
	 * @param remoteTagZSAreaDatas 每项为 {开始时间, 结束时间, 标记}
	 */
	public void setJYCZZSAreaData(List<long[]> remoteTagZSAreaDatas) {
		if (items.size() == 0) {
			return;
		}
		if (remoteTagZSAreaDatas == null || remoteTagZSAreaDatas.size() <= 0) {
			return;
		}
		// tempH walks the areas while i walks bars from the oldest; a single pass like this needs
		// the areas sorted by start time.
		int tempH = 0;
		int maxSizeHZS = items.size() - 1;

		long itemTime = 0;
		long tagZSStart = 0;
		long tagZSEnd = 0;
		long tagZSArea = 0;

		SimpleDateFormat simpleDate = new SimpleDateFormat("yyyyMMdd");
		// Stops at i > 0, so the newest bar is handled after the loop, and also once all areas are
		// used, leaving newer bars with whatever tag they had before.
		for (int i = maxSizeHZS; i > 0 && tempH < remoteTagZSAreaDatas.size(); i--) {
			KLineData item = (KLineData) items.get(i);
			item.setZsAreaTag(0);
			itemTime = 0;
			try {
				// Dates are read as yyyyMMdd in the default time zone and compared as epoch
				// milliseconds; a parse failure leaves 0, which is before any start, so the bar
				// keeps tag 0.
				itemTime = simpleDate.parse(item.getDate() + "").getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
			tagZSStart = remoteTagZSAreaDatas.get(tempH)[0];
			tagZSEnd = remoteTagZSAreaDatas.get(tempH)[1];
			tagZSArea = remoteTagZSAreaDatas.get(tempH)[2];

			// Bars before the current area keep tag 0.
			if (itemTime < tagZSStart) {
				continue;
			}
			if (itemTime == tagZSStart) {
				item.setZsAreaTag(tagZSArea);
			} else if (itemTime < tagZSEnd) {
				item.setZsAreaTag(tagZSArea);
			} else {
				// 超出当前区间，换下一个区间并重新处理这根K线
				tempH++;
				i++;
				continue;
			}
		}

		// The newest bar always takes the last area's tag, whatever its date.
		KLineData topItem = (KLineData) items.get(0);
		topItem.setZsAreaTag(0);
		topItem.setZsAreaTag(remoteTagZSAreaDatas.get(remoteTagZSAreaDatas
				.size() - 1)[2]);
	}

	/**
	 * 设置止盈日期
	 * 
	 * @param lastStopProfitDate
	 */
	public void setJYCZZSStopProfitData(int lastStopProfitDate) {
		this.lastStopProfitDate = lastStopProfitDate;
	}

	/**
	 * Ignored with no items; otherwise the list is kept in zdcpguides and applied at once.
	 */
	public void setJYCZGuideData(List<int[]> dates) {
		if (items.size() == 0)
			return;
		zdcpguides = dates;
		calJYCZGuideData(zdcpguides);
	}

	/**
	 * Sets each bar's trend type from the first {date, type} entry with its date, or 0 when none
	 * matches.
	 */
	private void calJYCZGuideData(List<int[]> dates) {
		if (dates == null) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			KLineData item = (KLineData) items.get(i);
			item.setTrendType(0);
			for (int j = 0; j < dates.size(); j++) {
				if (dates.get(j)[0] == item.getDate()) {
					item.setTrendType(dates.get(j)[1]);
					break;
				}
			}
		}

	}

	// 计算买卖点指标
	private void XYZB() {
		// Clears every series, the MA arrays and chip cost included, before anything else.
		guidItems.clear();
		if (items == null || items.isEmpty()) {
			return;
		}

		int len = items.size();

		float[] close = new float[len];
		float[] data1 = new float[items.size()];
		float[] data1_abs = new float[items.size()];

		KLineData upItem = null, downItem = null;

		// Starts at len-2 because each step needs the older bar i+1; the oldest entry stays 0.
		for (int i = len - 2; i >= 0; i--) {
			upItem = (KLineData) items.get(i);
			downItem = (KLineData) items.get(i + 1);

			close[i] = upItem.getClose();
			data1[i] = close[i] - downItem.getClose();
			data1_abs[i] = Math.abs(data1[i]);
		}

		final float[] SMA = Formula.EMA(6, Formula.EMA(6, data1));
		final float[] SMA_abs = Formula.EMA(6, Formula.EMA(6, data1_abs));

		float[] RSI = new float[SMA.length];

		for (int i = 0; i < RSI.length; i++) {
			// A zero denominator leaves RSI[i] at 0.
			if (SMA_abs[i] == 0)
				continue;
			RSI[i] = 100 * SMA[i] / SMA_abs[i];
		}
		float[] RSI_MA = Formula.MA(2, RSI);
		final float[] result_buy = new float[RSI.length];
		final float[] result_sell = new float[RSI.length];
		for (int i = RSI.length - 2; i >= 0; i--) {
			// Buy candidate: the 2-bar LLV equals the 7-bar LLV, RSI at i or i+1 is negative, and
			// Formula.CROSS(i, RSI, RSI_MA) holds; Formula.FILTER with 5 then thins the flags.
			if (Formula.LLV(2, i, RSI) == Formula.LLV(7, i, RSI)) {
				if (RSI[i] < 0 || RSI[i + 1] < 0) {
					boolean cross = Formula.CROSS(i, RSI, RSI_MA);
					if (cross) {
						result_buy[i] = 1;
					}
				}
			}
		}
		final float[] result_buy_new = Formula.FILTER(5, result_buy,
				new ConditionCompare<Float>() {
					@Override
					public boolean express(Float value) {
						return value == 1;
					}
				});

		for (int i = RSI.length - 2; i >= 0; i--) {
			// Sell candidate mirrors the buy test: the 2-bar HHV equals the 7-bar HHV, RSI at i or
			// i+1 is positive, and Formula.CROSS(i, RSI_MA, RSI) holds.
			if (Formula.HHV(2, i, RSI) == Formula.HHV(7, i, RSI)) {
				if (RSI[i] > 0 || RSI[i + 1] > 0) {
					boolean cross = Formula.CROSS(i, RSI_MA, RSI);
					if (cross) {
						result_sell[i] = 1;
					}
				}
			}
		}

		final float[] result_sell_new = Formula.FILTER(5, result_sell,
				new ConditionCompare<Float>() {
					@Override
					public boolean express(Float value) {
						return value == 1;
					}
				});

		int[] RM1 = new int[result_buy_new.length];
		int[] XM2 = new int[result_buy_new.length];

		// A buy survives only where Formula.COUNT of positive buy flags over the span
		// Formula.BARSLAST gives for the sell flags equals 1.
		int[] indexes1 = Formula.BARSLAST(result_sell_new);
		for (int i = 0; i < indexes1.length; i++) {
			RM1[i] = Formula.COUNT(indexes1[i], i, result_buy_new,
					new ConditionCompare<Float>() {
						@Override
						public boolean express(Float value) {
							return value > 0;
						}
					});
		}

		float[] result_final_buy = new float[RSI.length];

		for (int i = 0; i < RSI.length; i++) {
			if (result_buy_new[i] > 0 && RM1[i] == 1) {
				result_final_buy[i] = 1;
			}
		}

		int[] RN1 = new int[result_sell_new.length];
		int[] XN2 = new int[result_sell_new.length];

		// Sell flags are kept by the same rule, with the roles of buy and sell swapped.
		int[] indexes2 = Formula.BARSLAST(result_buy_new);
		for (int i = 0; i < indexes2.length; i++) {
			RN1[i] = Formula.COUNT(indexes2[i], i, result_sell_new,
					new ConditionCompare<Float>() {
						@Override
						public boolean express(Float value) {
							return value > 0;
						}
					});
		}

		float[] result_final_sell = new float[RSI.length];

		for (int i = 0; i < RSI.length; i++) {
			if (result_sell_new[i] > 0 && RN1[i] == 1) {
				result_final_sell[i] = 1;
			}
		}

		guidItems.put("xybuy", result_final_buy);
		guidItems.put("xysell", result_final_sell);
	}

	@Override
	public void doTouch() {
		super.doTouch();
		distance = 0;
		diffCount = 0;
	}

	@Override
	public void doMouseMove(float xPos, float YPos) {
		super.doMouseMove(xPos, YPos);
		// Keeps currentIndex on the bar under the pointer while it moves.
		this.caculateCurrentIndex(xPos);
	}

	@Override
	public boolean doScroll(float deltaX, float deltaY) {
		this.distance += deltaX;
		int lineCount = (int) distance * -1 / (8 + 2);
		if (lineCount != 0) {
			// Scrolls only when not all bars fit.
			if (this.drawCount < items.size()) {
				this.startIndex += lineCount;
				if (this.startIndex >= 0) {
					this.endIndex += lineCount;
				} else {
					this.startIndex = 0;
					this.endIndex = this.drawCount - 1;
				}

				// Reaching the oldest bar clamps the window, fires endIndexListener and returns
				// false to the caller.
				if (this.endIndex > items.size() - 1) {
					this.endIndex = items.size() - 1;
					this.startIndex = this.endIndex - this.drawCount + 1;
					distance = 0;
					if (this.endIndexListener != null) {
						endIndexListener.OnEndIndex();
					}
					return false;
				}
				distance = 0;
				this.doDrawIndexChanged();
			}
		}

		return true;
	}

	@Override
	public void setItems(List newArray) {
		super.setItems(newArray);
		footer.setDatas(items);
		this.caculateByDrawRect();
		this.caculateGuide();
	}

	public void setChipAvgCostData(float[] enableAvgCostArray) {
		calculateChipAvgCostData(enableAvgCostArray);
	}

	@Override
	public void setItems_Inc(List newArray) {
		super.setItems_Inc(newArray);
		footer.setDatas(items);
		caculateByDrawRect();
		this.caculateGuide();
	}

	/**
	 * Reports the window to the listener, if one is set, after every change made in this class.
	 */
	private void doDrawIndexChanged() {
		if (this.drawIndexChanged != null)
			this.drawIndexChanged.OnDrawIndexChanged(this.startIndex,
					this.endIndex);
	}

	/**
	 * Stored in the order high, current, low, the order drawPressureLines labels them; nothing is
	 * redrawn and the range is not updated until the next draw.
	 */
	public void setPressureLines(float pressureLine_High,
			float pressureLine_current, float pressureLine_Low) {
		pressureLines[0] = pressureLine_High;
		pressureLines[1] = pressureLine_current;
		pressureLines[2] = pressureLine_Low;
	}

	public CustomListening.IMAChangedListener getImaChangedListener() {
		return imaChangedListener;
	}

	public void setImaChangedListener(CustomListening.IMAChangedListener imaChangedListener) {
		this.imaChangedListener = imaChangedListener;
	}

	/**
	 * Sets the server guide directly, unlike changeMainGuide, without touching guide or
	 * recomputing series.
	 */
	public void setMainGuideFromServer(MainDiagramGuide mainGuideFromServer) {
		this.mainGuideFromServer = mainGuideFromServer;
	}

	/**
	 * Sets guide without recomputing series; caculateGuide picks it up on the next data load.
	 */
	public void setGuide(MainDiagramGuide guide) {
		this.guide = guide;

	}

	/**
	 * Range from the last draw, including JYCZ padding; 0 before the first draw.
	 */
	public float getKAreaMaxPx() {
		return maxValue;
	}

	public float getKAreaMinPx() {
		return minValue;
	}
}
