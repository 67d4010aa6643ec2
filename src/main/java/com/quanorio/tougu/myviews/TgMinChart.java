/*
 * Draws an intraday price chart on Android for one day or five days: a price line, an
 * average-price line and per-minute volume bars, with price, percent and volume scales. Callers
 * load days through addTimeLines, addTimeLines_Inc or setTimeLines, which fill minDatas and call
 * CalcScales to derive the axis ranges. repaint posts a message to a private looper thread that
 * runs updateOnBackGround: it lays out the areas, maps data to pixel points, draws everything into
 * an off-screen bitmap and then swaps in a new displayed frame under bitmapLock. paint only blits
 * that frame and overlays the crosshair, which landscape touches move while the chosen minute's
 * values go to the listener as string arrays. The worker thread lives from attach to detach, and
 * onLayout recreates the off-screen bitmap on size changes.
 */
package com.quanorio.tougu.myviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.minchart.BaseControl;
import com.quanorio.tougu.minchart.TgMinData;
import com.quanorio.tougu.minchart.Utility;
import com.quanorio.tougu.module.quotation.jsonbean.QuotationDayTimeLine;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.DateUtils;
import com.tech.galvetec.R;
import com.tech.galvetec.utils.LUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 走势图
 */
public class TgMinChart extends BaseControl {
	private static final String TAG = TgMinChart.class.getName();
	private int textHei;
	private AppOper listener;
	/**
	 * Chooses the grid, time labels and horizontal spacing; the default draws a single day.
	 */
	private MinChartType minChartType = MinChartType.mtDay;

	public enum MinChartType {
		mtDay, // 0
		mtFiveDay
		// 1
	}

	/**
	 * Off-screen buffer drawn only by the worker thread through backgroundCanvas; drawableBitmap
	 * is the finished frame that paint shows, and bitmapLock guards swapping it.
	 */
	private Bitmap backgroupdBitmap;
	private Canvas backgroundCanvas;
	private Bitmap drawableBitmap;
	private final Object bitmapLock = new Object();

	/**
	 * Shared cursor over minDatas: CalcScales, creatPointXY and drawMinChart leave it at the last
	 * day they visit, and onPenDown points it at the touched day before setItemPricePoint reads
	 * it.
	 */
	private TgMinData tgMinData = new TgMinData();

	/**
	 * Last list passed in; addTimeLines compares by reference to skip the same object twice.
	 */
	private HqInterface.DayTimeLine _timelineList;
	private List<TgMinData> minDatas = new ArrayList<>();

	private boolean isIndex = false;

	/**
	 * Replaced in CalcScales by AppInfo.df3 or AppInfo.df2 according to each day's digit count.
	 */
	DecimalFormat df = new DecimalFormat();
	DecimalFormat dfPrecent = new DecimalFormat("0.00");
	/** 价格线颜色 */
	final int LINE_COLOR_Price = 0xFF6EC3FD;
	/** 均线颜色 */
	final int LINE_COLOR_Avg = 0xFFEEC600;

	/**
	 * Volume bar colours: the first is used when the minute's price is at or above the previous
	 * minute's (or the previous close for the first minute), the second otherwise.
	 */
	final int LINE_COLOR_Vol = Color.rgb(250, 1, 5);
	final int LINE_COLOR_Vol2 = Color.rgb(50, 167, 61);
	/** 画线画笔 */
	Paint drawLinePaint = new Paint();
	/** 初始化标示 */
	boolean initFlag = false;

	/** 左边文字宽度 */
	int scalesWid = 0;
	/** 右边文字宽度 */
	int scalesRight = 0;

	/**
	 * All five areas are recomputed by initAreaRect from the view size before each frame is drawn.
	 */
	private Rect m_rectPriceScales = new Rect(); // 价格坐标
	private Rect m_rectPrice = new Rect(); // 价格
	private Rect m_rectVolumeScales = new Rect(); // 成交量坐标
	private Rect m_rectVolume = new Rect(); // 成交量
	private Rect m_rectTime = new Rect(); // 时间坐标
	/** 价格线条数 */
	private int m_nPriceLineNum = 3;
	/** 成交量线条数 */
	private int m_nVolumeLineNum = 3;
	/** 价格坐标 */
	private float[] ScalesOfPrice = new float[m_nPriceLineNum];
	/** 价格百分比坐标 */
	private float[] ScalesOfPricePrecent = new float[m_nPriceLineNum];
	/** 成交量坐标 ****/
	private double[] tgScalesOfVolume = new double[m_nVolumeLineNum];
	/** 最大交易分钟数,每天 */
	public int MAX_NUM = 241;

	boolean isShowPlumb = false;
	/**
	 * 偏移值
	 */
	private final int JJoffsetCount = 10;
	/**
	 * Crosshair slot in the point arrays; day m occupies slots m * MAX_NUM up to the end of that
	 * day.
	 */
	private int m_nPosPlumb = MAX_NUM - 2;
	private float lineWid = 2;
	private boolean isLandFlag = false;
	/**
	 * Per-slot [x, y] pixel points for the average line, price line and volume-bar tops, filled by
	 * creatPointXY and sized to minDatas.size() * 241 slots.
	 */
	private float[][] tgApxy;
	private float[][] tgPxy;
	private float[][] tgVxy;
	private int[] volColors;
	private int top = 0;
	/**
	 * Set when the width changes or scales are recomputed; creatPointXY clears it after a full
	 * mapping pass.
	 */
	private boolean isCalcPointXY = false;
	/**
	 * A third of the text size; pushes the top price label down and the bottom one up so they stay
	 * inside the area.
	 */
	private int offsetScaleY = 0;

	/**
	 * 初始化区域信息
	 */
	private void initAreaRect() {
		// Splits the height into price area, time strip and volume area. Example: height 310,
		// textHei 10, top 10 gives (310 - 10 - 10) / 3 * 2 = 192 pixels of price area ending at
		// 202, then a strip of label height, then volume down to 202 + 96 = 298. In landscape the
		// plot is inset by the scale widths so labels sit outside it.
		int curHei = getHeight();
		int curWid = getWidth();
		// Point coordinates depend on width, so a new width forces creatPointXY to run again.
		if (curWid != lastWid) {
			isCalcPointXY = true;
		}
		lastWid = curWid;
		top = 10;

		int scaleOffsetL = 0;
		int scaleOffsetR = 0;
		if (isLandFlag) {
			scaleOffsetL = scalesWid;
			scaleOffsetR = scalesRight;
		}
		// Measures one size larger than the label text to give the time strip a margin, then
		// restores the normal size.
		g.setTextSize(textHei + 5);
		Paint.FontMetrics fm = g.getFontMetrics();
		g.setTextSize(textHei);
		int texth = (int) (Math.ceil(fm.descent - fm.ascent) + 2);
		m_rectPriceScales.set(scaleOffsetL + 1, top + 1, scalesWid, top + 1 + (curHei - textHei - top) / 3 * 2);
		m_rectPrice.set(m_rectPriceScales.left, m_rectPriceScales.top, curWid - scaleOffsetR, top + m_rectPriceScales.height());
		m_rectVolumeScales.set(0, m_rectPrice.bottom + texth, scalesWid, m_rectPrice.bottom + m_rectPriceScales.height() / 2);
		m_rectVolume.set(m_rectPrice.left, m_rectVolumeScales.top, m_rectPrice.right, m_rectVolumeScales.bottom);
		m_rectTime.set(m_rectPrice.left, m_rectPrice.bottom, m_rectPrice.right, m_rectVolume.top);
	}

	/**
	 * Measures sample label strings to reserve room for the left price scale and right percent
	 * scale; updateOnBackGround later narrows scalesWid to suit the data's price magnitude.
	 */
	public TgMinChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = getResources().getDimension(R.dimen.text_size_10);
		final float tempF = context.getResources().getDisplayMetrics().density;
		// Line width scales with screen density, 1.34 pixels per density unit.
		lineWid = 1.34f * tempF;
		g.setTextSize(textSize);
		offsetScaleY = (int) (textSize / 3);
		initFlag = false;

		// 计算左右 文字宽度，方便设置Rect
		scalesWid = (int) g.measureText("99999.00");
		scalesRight = (int) g.measureText("-10.00%");
		textHei = (int) textSize;

		top = 0;

		isShowPlumb = false;
	}

	public MinChartType getMinChartType() {
		return minChartType;
	}

	public void setMinChartType(MinChartType minChartType) {
		this.minChartType = minChartType;
	}

	/**
	 * Blits under bitmapLock so the worker cannot recycle the frame mid-draw; the crosshair is
	 * drawn directly on top, so moving it needs only an invalidate, not a full re-render.
	 */
	@Override
	public void paint(Canvas canvas) {
		synchronized (bitmapLock) {
			if (drawableBitmap != null) {
				canvas.drawBitmap(drawableBitmap, 0, 0, drawLinePaint);
			}
		}
		if (isShowPlumb) {
			drawTitle(canvas);
		}
	}

	/** 十字指示 */
	float tempX;
	float tempY;

	/**
	 * 画十字标题
	 * 
	 * @param canvas
	 */
	private void drawTitle(Canvas canvas) {
		// Nothing is drawn without data; otherwise a vertical line spans price and volume areas, a
		// horizontal line spans the price area, and a radius-10 white circle with black outline
		// marks the point.
		if (minDatas.size() == 0)
			return;
		int tempx = (int) tempX;
		drawLinePaint.setStyle(Paint.Style.STROKE);
		drawLinePaint.setColor(Color.BLACK);
		drawLinePaint.setAntiAlias(false);
		canvas.drawLine(tempx, m_rectPrice.top, tempx, m_rectVolume.bottom, drawLinePaint);
		canvas.drawLine(m_rectPrice.left, (int) tempY, m_rectPrice.right, (int) tempY, drawLinePaint);
		drawLinePaint.setStyle(Paint.Style.FILL);
		drawLinePaint.setColor(Color.WHITE);
		canvas.drawCircle(tempX, tempY, 10, drawLinePaint);
		drawLinePaint.setStyle(Paint.Style.STROKE);
		drawLinePaint.setColor(Color.BLACK);
		canvas.drawCircle(tempX, tempY, 10, drawLinePaint);
	}

	/**
	 * 画矩形
	 * 
	 * @param canvas
	 */
	private void drawFrame(Canvas canvas) {
		// Outlines both areas and draws the dotted price midline, then adds mode-specific grid
		// lines and time axis labels.
		drawLinePaint.setAntiAlias(false);
		drawLinePaint.setStyle(Paint.Style.STROKE);
		drawLinePaint.setColor(0xFFDDDDDD);
		canvas.drawRect(new Rect(m_rectPrice.left, m_rectPrice.top, m_rectPrice.right - 1, m_rectPrice.bottom), drawLinePaint);
		canvas.drawRect(new Rect(m_rectVolume.left, m_rectVolume.top, m_rectVolume.right - 1, m_rectVolume.bottom), drawLinePaint);

		drawLinePaint.setColor(0xFFB5B5B5);
		drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 2, m_rectPrice.width());

		// Day mode divides the width into quarters and places the five time labels at 0, 1/4, 1/2,
		// 3/4 and the full width of the time strip.
		if (minChartType == MinChartType.mtDay) {
			drawLinePaint.setColor(0xFFDDDDDD);
			canvas.drawLine(m_rectPrice.left + m_rectPrice.width() / 2, m_rectPrice.top, m_rectPrice.left + m_rectPrice.width() / 2, m_rectPrice.bottom, drawLinePaint);
			drawLinePaint.setColor(0xFFB5B5B5);
			drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4, m_rectPrice.width());
			drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4 * 3, m_rectPrice.width());
			drawPointColLine(canvas, drawLinePaint, m_rectPrice.left + m_rectPrice.width() / 4, m_rectPrice.top, m_rectPrice.height());
			drawPointColLine(canvas, drawLinePaint, m_rectPrice.left + m_rectPrice.width() * 3 / 4, m_rectPrice.top, m_rectPrice.height());

			drawPointRowLine(canvas, drawLinePaint, m_rectVolume.left, m_rectVolume.top + m_rectVolume.height() / 2, m_rectVolume.width());
			drawPointColLine(canvas, drawLinePaint, m_rectVolume.left + m_rectVolume.width() / 4, m_rectVolume.top, m_rectVolume.height());
			canvas.drawLine(m_rectVolume.left + m_rectVolume.width() / 2, m_rectVolume.top, m_rectVolume.left + m_rectVolume.width() / 2, m_rectVolume.bottom, drawLinePaint);
			drawPointColLine(canvas, drawLinePaint, m_rectVolume.left + m_rectPrice.width() * 3 / 4, m_rectVolume.top, m_rectVolume.height());

			g.setAntiAlias(true);
			g.setColor(getResources().getColor(R.color.app_lable_text_color));
			g.setTextAlign(Align.LEFT);

			g.setTextSize(textHei + 2);
			canvas.drawText("9:30", m_rectTime.left + 1, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
			g.setTextAlign(Align.CENTER);
			canvas.drawText("10:30", m_rectTime.left + m_rectTime.width() / 4, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
			g.setTextAlign(Align.CENTER);
			canvas.drawText("11:30/13:00", m_rectTime.left + m_rectTime.width() / 2, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
			g.setTextAlign(Align.CENTER);
			canvas.drawText("14:00", m_rectTime.left + m_rectTime.width() * 3 / 4, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
			g.setTextAlign(Align.RIGHT);
			canvas.drawText("15:00", m_rectTime.right - 1, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
		} else {
			// draw5Day
			drawLinePaint.setColor(0xFFB5B5B5);
			// Five-day mode always draws five equal columns, independent of how many days are
			// loaded.
			int count = 5;
			int w = m_rectPrice.width() / count;
			drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4, m_rectPrice.width());
			drawPointRowLine(canvas, drawLinePaint, m_rectPrice.left, m_rectPrice.top + m_rectPrice.height() / 4 * 3, m_rectPrice.width());
			for (int i = 1; i < count; i++) {
				// 柱状线 分割
				drawPointColLine(canvas, drawLinePaint, m_rectPrice.left + i * w, m_rectPrice.top, m_rectPrice.height());
				drawPointColLine(canvas, drawLinePaint, m_rectVolume.left + i * w, m_rectVolume.top, m_rectVolume.height());
			}
			drawPointRowLine(canvas, drawLinePaint, m_rectVolume.left, m_rectVolume.top + m_rectVolume.height() / 2, m_rectVolume.width());
			g.setAntiAlias(true);
			g.setColor(getResources().getColor(R.color.app_lable_text_color));
			g.setTextAlign(Align.CENTER);
			// Only loaded days get a date label, each centred in its own column, so with two days
			// only the first two columns are labelled.
			if (minDatas != null && minDatas.size() != 0) {
				count = minDatas.size();
			} else {
				count = 5;
			}
			for (int i = 0; i < count; i++) {
				if (minDatas != null && minDatas.size() > 0) {
					canvas.drawText(DateUtils.getDate_M_D(String.valueOf(minDatas.get(i).getDate())), m_rectTime.left + i * w + w / 2, m_rectTime.top - g.getFontMetricsInt().ascent + 1, g);
				}
			}
		}
		// 默认字体大小
		g.setTextSize(textHei);
		drawLinePaint.setColor(0xFFDDDDDD);
	}

	private int linesCount = MAX_NUM;
	int lastWid = 0;
	private int drawCount = 0;

	/**
	 * Maps every minute of every day to pixels. y = top + (MAX - price) * high / (top scale -
	 * bottom scale); e.g. scales 10.5 and 9.5 over 200 pixels put price 10.0 at top + 100. Arrays
	 * are reallocated only when the day count changes.
	 */
	private synchronized void creatPointXY() {
		linesCount = minDatas.size() * 241;
		if (tgApxy == null || tgApxy.length != linesCount) {
			tgApxy = new float[linesCount][2];
			tgPxy = new float[linesCount][2];
			tgVxy = new float[linesCount][2];
			volColors = new int[linesCount];
		}
		float MM = ScalesOfPrice[0] - ScalesOfPrice[2];
		float MAX = ScalesOfPrice[0];
		int iPos = 0;
		int high = m_rectPrice.height() - 2, width = m_rectPrice.width() - 2, left = m_rectPrice.left + 2, top = m_rectPrice.top + 1;
		float tempD = high * 1f / MM;
		for (int m = 0; m < minDatas.size(); m++) {
			tgMinData = minDatas.get(m);
			int nLen = tgMinData.getCount();
			// Returning here leaves isCalcPointXY set, so the next frame retries the mapping.
			if (nLen < 0)
				return;

			int start = m * MAX_NUM;
			float tempDVol = (float) ((m_rectVolume.height() - 2) / tgScalesOfVolume[0]);
			// Spreads MAX_NUM * days - 1 intervals over the width; e.g. 998 pixels for one day
			// gives about 4.16 pixels per minute. Five-day mode always divides by five days so
			// partial loads keep a fixed spacing from the left.
			float tempD_x = (float) (width) / (float) (MAX_NUM * minDatas.size() - 1);
			if (minChartType == MinChartType.mtFiveDay) {
				tempD_x = (float) (width) / (float) (MAX_NUM * 5 - 1);
			}

			for (int i = iPos; i < nLen; i++) {
				QuotationDayTimeLine.QuotationTimeLine timLine = tgMinData.getTimeLineAt(i);
				// The timeline id is used as the minute slot within its day, offset by the day's
				// start slot.
				int index = timLine.getId() + start;
				float x0 = left + (index - iPos) * tempD_x;

				// A zero average price leaves the slot unset, which drawMinChart treats as a gap.
				if (timLine.getAvgPx() != 0) {
					float y0 = top + (MAX - timLine.getAvgPx()) * tempD;
					tgApxy[index][0] = x0;
					tgApxy[index][1] = y0;
				}

				float y0 = top + (MAX - timLine.getLastPx()) * tempD;
				tgPxy[index][0] = x0;
				tgPxy[index][1] = y0;
				// A non-positive price stores y = 0, the marker drawMinChart uses to skip segments
				// touching that minute.
				if (timLine.getLastPx() <= 0) {
					tgPxy[index][1] = 0;
				}
				if (i == iPos) {
					volColors[index] = timLine.getLastPx() >= tgMinData.getPreClose() ? LINE_COLOR_Vol : LINE_COLOR_Vol2;
				} else {
					volColors[index] = timLine.getLastPx() >= tgMinData.getTimeLineAt(i - 1).getLastPx() ? LINE_COLOR_Vol : LINE_COLOR_Vol2;
				}
				// 成交量
				y0 = m_rectVolume.bottom - 1 - (int) (tempDVol * timLine.getTradeVolume());
				tgVxy[index][0] = x0;
				tgVxy[index][1] = y0;
			}
		}
		isCalcPointXY = false;
	}

	/**
	 * 画分时走势图
	 * 
	 * @param canvas
	 */
	private void drawMinChart(Canvas canvas) {

		// Connects each minute to the next within the same day only, so no segment joins two days;
		// for each pair it draws the average segment, the price segment and the minute's volume
		// bar down to the area bottom.
		for (int m = 0; m < minDatas.size(); m++) {
			int start = m * MAX_NUM;
			tgMinData = minDatas.get(m);
			int nLen = tgMinData.getCount();

			int iPos = 0;
			int volBottom = m_rectVolume.bottom;

			for (int i = iPos; i < nLen - 1; i++) {
				QuotationDayTimeLine.QuotationTimeLine timeLine = tgMinData.getTimeLineAt(i);
				int index = timeLine.getId() + start;
				int indexNext = tgMinData.getTimeLineAt(i + 1).getId() + start;
				// Segments are drawn only when ids do not decrease.
				if (indexNext >= index) {
					drawLinePaint.setStrokeWidth(lineWid);
					drawLinePaint.setColor(LINE_COLOR_Avg);
					if (timeLine.getAvgPx() != 0) {
						// This continue also skips the minute's price segment and volume bar, not
						// just the average segment.
						if (tgApxy[index][1] <= 0 || tgApxy[indexNext][1] <= 0) {
							continue;
						}
						canvas.drawLine(tgApxy[index][0], tgApxy[index][1], tgApxy[indexNext][0], tgApxy[indexNext][1], drawLinePaint);
					}
					drawLinePaint.setColor(LINE_COLOR_Price);
					try {
						if (tgPxy[index][1] <= 0 || tgPxy[indexNext][1] <= 0) {
							continue;
						}
						canvas.drawLine(tgPxy[index][0], tgPxy[index][1], tgPxy[indexNext][0], tgPxy[indexNext][1], drawLinePaint);
					} catch (Exception e) {
					}
					if (isLandFlag) {
						drawLinePaint.setStrokeWidth(CommonUtils.dipToPixels(getContext(), 1));
					} else {
						drawLinePaint.setStrokeWidth(CommonUtils.dipToPixels(getContext(), 1));
					}
					drawLinePaint.setColor(volColors[index]);
					try {
						canvas.drawLine(tgVxy[index][0], tgVxy[index][1], tgVxy[index][0], volBottom, drawLinePaint);
					} catch (Exception e) {
						e.printStackTrace();

					}
				}
			}
		}
		// Restores the default stroke for later frame and grid drawing.
		drawLinePaint.setStrokeWidth(1);
	}

	/**
	 * 计算坐标的大小
	 */
	public void CalcScales() {
		// Needs at least one day with data in the first entry; otherwise the previous scales stay.
		if (minDatas.size() == 0) {
			return;
		}
		if (minDatas.get(0).getCount() == 0)
			return;
		// Float.MIN_VALUE is the smallest positive float, so maxima start just above zero.
		double MaxVolume = Float.MIN_VALUE;
		ScalesOfPrice[0] = Float.MIN_VALUE;
		// The middle scale is the first day's previous close and is the reference for all
		// percentages.
		ScalesOfPrice[1] = minDatas.get(0).getPreClose();
		ScalesOfPrice[2] = Float.MAX_VALUE;
		for (int i = 0; i < minDatas.size(); i++) {
			tgMinData = minDatas.get(i);
			try {
				if (tgMinData == null)
					return;

				isCalcPointXY = true;
				MaxVolume = Math.max(tgMinData.getMaxVol(), MaxVolume);
				if (tgMinData.getDigitalNum() == 3) {
					df = AppInfo.df3;
				} else {
					df = AppInfo.df2;
				}
				ScalesOfPrice[0] = Math.max(tgMinData.getMaxPrice(), ScalesOfPrice[0]);
				ScalesOfPrice[2] = Math.min(tgMinData.getMinPrice(), ScalesOfPrice[2]);
				// 最高价与最低价相同时上下扩展范围
				if (ScalesOfPrice[0] == ScalesOfPrice[2]) {
					ScalesOfPrice[0] += (ScalesOfPrice[0] * 0.02);
					ScalesOfPrice[2] -= (ScalesOfPrice[2] * 0.02);
				}
				// Interim values; the final percentages are set after the loop from the symmetric
				// range.
				ScalesOfPricePrecent[0] = ScalesOfPrice[1] == 0 ? 0 : (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
				ScalesOfPricePrecent[1] = 0;
				ScalesOfPricePrecent[2] = ScalesOfPrice[1] == 0 ? 0 : (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
				// In landscape without a crosshair, the listener's readout is cleared.
				if (isLandFlag && !(isShowPlumb)) {
					setItemPricePoint(-1);
				}
			} catch (Exception e) {

			}
		}
		// Makes the price axis symmetric around the previous close using the larger distance.
		// Example: close 10, max 10.3, min 9.8 gives 0.3, so scales 10.3, 10, 9.7 and percents +3%
		// and -3%. When the close lies outside the range, the distance to the far end is used.
		float tmpd = Math.max(ScalesOfPrice[1] - ScalesOfPrice[2], ScalesOfPrice[0] - ScalesOfPrice[1]);
		if (ScalesOfPrice[1] > ScalesOfPrice[0]) {
			tmpd = ScalesOfPrice[1] - ScalesOfPrice[2];
		} else if (ScalesOfPrice[1] < ScalesOfPrice[2]) {
			tmpd = ScalesOfPrice[0] - ScalesOfPrice[1];
		}
		ScalesOfPrice[0] = ScalesOfPrice[1] + tmpd;
		ScalesOfPrice[2] = ScalesOfPrice[1] - tmpd;
		ScalesOfPricePrecent[0] = ScalesOfPrice[1] == 0 ? 0 : (ScalesOfPrice[0] - ScalesOfPrice[1]) / ScalesOfPrice[1];
		ScalesOfPricePrecent[2] = ScalesOfPrice[1] == 0 ? 0 : (ScalesOfPrice[2] - ScalesOfPrice[1]) / ScalesOfPrice[1];
		// Volume scale is max, half of max truncated to a whole number, and zero.
		double dVol = (MaxVolume / 2.0);
		tgScalesOfVolume[0] = MaxVolume;
		tgScalesOfVolume[1] = (long) dVol;
		tgScalesOfVolume[2] = (long) 0;

	}

	/**
	 * 设置十字指指数据
	 * 
	 * @param a_index
	 */
	private void setItemPricePoint(int a_index) {
		// An index of -1 clears the readout by sending action 102 with false and 100 with null.
		// Otherwise the listener gets 102 with the crosshair state, then 100 with formatted price,
		// change, percent, average, volume, previous close and time.
		TgMinData data = tgMinData;
		int areaIndex = 0;
		if (minChartType == MinChartType.mtFiveDay) {
			// Five-day slots split into day and minute: slot 500 gives day 500 / 241 = 2 and
			// minute 500 - 482 = 18. Java truncation makes -1 / 241 equal 0, so the clearing call
			// still finds a day.
			areaIndex = a_index / MAX_NUM;
			data = minDatas.get(areaIndex);
		}
		if (data == null)
			return;
		try {
			if (listener != null) {
				if (a_index == -1) {
					listener.OnAction(102, false);
					listener.OnAction(100, null);
				} else {

					int lastIndex = a_index - ((MAX_NUM) * areaIndex);

					// Changes are relative to the first day's previous close held in the middle
					// scale, also in five-day mode.
					float prePrice = ScalesOfPrice[1];// 昨收
					float curPrice = data.getTimeLineAt(lastIndex).getLastPx();
					String[] s = new String[10];
					s[0] = df.format(curPrice);
					s[1] = df.format(curPrice - prePrice);
					float diff = curPrice - prePrice;
					float diffP = diff / prePrice;
					s[2] = AppInfo.getPercentage(diffP * 100);
					s[3] = df.format(data.getTimeLineAt(lastIndex).getAvgPx());
					s[4] = AppInfo.doubleToStringAmo_Ex(data.getTimeLineAt(lastIndex).getTradeVolume()) + "手";// 单位均为手
					s[5] = df.format(prePrice);
					s[6] = Utility.indexToText(lastIndex);
					listener.OnAction(102, isShowPlumb);
					listener.OnAction(100, s);

				}
			}
		} catch (Exception e) {

		}
	}

	/** 画价格刻度 */
	private void drawScalesOfPrice(Canvas canvas) {
		// All-zero scales mean CalcScales never produced a range, so no labels are drawn.
		if (0 == ScalesOfPrice[0] && 0 == ScalesOfPrice[1] && 0 == ScalesOfPrice[2]) {
			return;
		}
		tgMinData = minDatas.get(0);
		if (tgMinData == null)
			return;
		// x0 is where price labels anchor and x1 where percent labels anchor; portrait anchors
		// price labels at the scale area's left edge, inside the plot.
		int x0 = m_rectPriceScales.right, x1 = m_rectPrice.right + 1;
		if (!isLandFlag) {
			x0 = m_rectPriceScales.left;
		}
		int margin = 6;
		int nh = (int) g.getTextSize();
		int y0 = m_rectPriceScales.top - nh / 2 - 1;
		// Three labels sit at the top, middle and bottom of the area, linehD apart; the colour
		// comes from each value's difference from the middle (previous close).
		double linehD = (double) m_rectPriceScales.height() / (double) (m_nPriceLineNum - 1);
		for (int i = 0; i < m_nPriceLineNum; i++) {
			int offset = 0;
			if (i == 0) {
				offset = (offsetScaleY);
			} else if (i == m_nPriceLineNum - 1) {
				offset = (-1 * offsetScaleY);
			}

			int nColor = AppInfo.getUpDownColor(ScalesOfPrice[i] - ScalesOfPrice[m_nPriceLineNum / 2]);
			g.setColor(nColor);
			float py;
			if (i == ScalesOfPrice.length - 1) {
				py = y0 + g.getTextSize() + (int) (i * linehD) + offset - 10;
			} else {
				py = y0 + g.getTextSize() + (int) (i * linehD) + offset + margin;
			}
			if (isLandFlag) {
				g.setTextAlign(Align.RIGHT);
				canvas.drawText(df.format(ScalesOfPrice[i]), x0 - margin, py, g);
				if (i == 0) {
					float npy = (float) (py + (linehD - textHei) / 2.0);
					canvas.drawText(df.format((ScalesOfPrice[i] + ScalesOfPrice[i + 1]) / 2.0f), x0 - margin, npy, g);
					g.setColor(AppInfo.getUpDownColor(-1.0));
					npy = (float) (py + (linehD * 3.0 - textHei) / 2.0);
					canvas.drawText(df.format((ScalesOfPrice[i + 1] + ScalesOfPrice[i + 2]) / 2.0f), x0 - margin, npy, g);
					g.setColor(nColor);
				}
			} else {
				g.setTextAlign(Align.LEFT);
				// Portrait skips the middle row of both price and percent labels.
				if (i != 1)
					canvas.drawText(df.format(ScalesOfPrice[i]), x0 + margin, py, g);
			}
			if (isLandFlag) { // 百分比
				g.setTextAlign(Align.LEFT);
				canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i] * 100) + "%", x1 + margin, py, g);
				if (i == 0) {
					float npy = (float) (py + (linehD - textHei) / 2.0);
					// With a symmetric axis the midpoint between top and close is exactly half the
					// top percentage, so halving gives the in-between label without recomputing.
					canvas.drawText(dfPrecent.format((ScalesOfPricePrecent[i] * 100 / 2)) + "%", x1 + margin, npy, g);
					g.setColor(AppInfo.getUpDownColor(-1.0));
					npy = (float) (py + (linehD * 3.0 - textHei) / 2.0);
					canvas.drawText(dfPrecent.format((ScalesOfPricePrecent[i + 2] * 100 / 2)) + "%", x1 + margin, npy, g);
					g.setColor(nColor);
				}
			} else {
				g.setTextAlign(Align.RIGHT);
				if (i != 1)
					canvas.drawText(dfPrecent.format(ScalesOfPricePrecent[i] * 100) + "%", x1 - margin, py, g);
			}
		}
		g.setTextAlign(Align.RIGHT);
		g.setColor(Color.BLACK);
		String unit;
		// The volume unit steps at 100000000 and 10000, and the maximum volume is printed without
		// a unit at the top of the volume scale.
		if (tgScalesOfVolume[0] >= 100000000) {
			unit = "亿手";
		} else if (tgScalesOfVolume[0] >= 10000) {
			unit = "万手";
		} else {
			unit = "手";
		}
		float unitX = x0 - 2;
		canvas.drawText(unit, unitX, m_rectVolumeScales.bottom - 4, g);
		canvas.drawText("" + AppInfo.doubleToStringAmo_un_Unit(tgScalesOfVolume[0], 0), x0 - 2, m_rectVolumeScales.top + g.getTextSize(), g);
	}

	/**
	 * With nothing loaded this falls back to a full load; otherwise the increment is merged into
	 * the first day only, then scales are recomputed and a frame is requested.
	 */
	public void addTimeLines_Inc(HqInterface.DayTimeLine timelineList) {
		if (timelineList == null) {
			return;
		}
		if (minDatas.size() == 0) {
			addTimeLines(timelineList);
		} else {
			minDatas.get(0).setTimeLineList_Inc(new QuotationDayTimeLine(timelineList));
			CalcScales();
			repaint();
		}
	}

	/**
	 * 添加分时数据
	 */
	public synchronized void addTimeLines(HqInterface.DayTimeLine timelineList) {
		// Each accepted call appends another day; existing days are kept. No repaint is requested
		// here, unlike the other two loaders.
		if (timelineList == null || _timelineList == timelineList) {
			return;
		}
		_timelineList = timelineList;
		if (tgMinData != null) {
			tgMinData = null;
		}
		tgMinData = new TgMinData();
		tgMinData.setTimeLineList(new QuotationDayTimeLine(timelineList));
		tgMinData.convertTimeLineToBody();
		minDatas.add(tgMinData);
		CalcScales();
	}

	/**
	 * 设置指定位置的分时数据
	 */
	public void setTimeLines(HqInterface.DayTimeLine timelineList, int index) {
		// Replaces an already loaded day; index 0 and out-of-range indexes are ignored, though
		// _timelineList is still updated.
		if (timelineList == null) {
			return;
		}
		_timelineList = timelineList;
		if (index <= 0 || index > minDatas.size() - 1) {
			return;
		}
		minDatas.get(index).setTimeLineList(new QuotationDayTimeLine(timelineList));
		minDatas.get(index).convertTimeLineToBody();
		CalcScales();
		repaint();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only landscape reacts to touch. Down and move place the crosshair; up hides it and
		// clears the readout. Each case only invalidates, because the crosshair is an overlay
		// drawn in paint.
		float x = event.getX();
		float y = event.getY();
		boolean result = false;
		if (!isLandFlag)
			return false;
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			try {
				if (onPenDown(event.getAction(), x, y)) {
					invalidate();
					result = true;
				} else {
					result = super.onTouchEvent(event);
				}
			} catch (Exception ex) {
				result = super.onTouchEvent(event);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			isShowPlumb = false;
			setItemPricePoint(-1);
			invalidate();
			result = true;
		} else {
			result = super.onTouchEvent(event);
		}
		return result;

	}

	/**
	 * 响应按下
	 * 
	 * @param nFlags
	 * @param x
	 * @param y
	 */
	private boolean onPenDown(int nFlags, float x, float y) {
		// Converts a touch x into a slot clamped to loaded data, then snaps the crosshair to that
		// slot's stored price point rather than to the finger position.
		boolean ret;
		if (tgMinData != null && tgMinData.getCount() != 0) {
			if (tgPxy != null) {
				if (minChartType == MinChartType.mtDay) { // 日线
					int nLen = minDatas.get(0).getLastIndex();
					int left = m_rectPrice.left;
					// Example: width 964 gives 4 pixels per slot, so x = left + 200 selects slot
					// 50, clamped to the day's last index.
					float tempW = (float) m_rectPrice.width() / (float) MAX_NUM;
					m_nPosPlumb = (int) ((x - left) / tempW);
					if (m_nPosPlumb > nLen)
						m_nPosPlumb = nLen;
					if (m_nPosPlumb < 0) {
						m_nPosPlumb = 0;
					}
					tempX = tgPxy[m_nPosPlumb][0];
					tempY = tgPxy[m_nPosPlumb][1];
					isShowPlumb = true;
					setItemPricePoint(m_nPosPlumb);
				} else { // 5日
					int left = m_rectPrice.left;
					// 坐标时间点
					float tempW = (float) m_rectPrice.width() / (float) MAX_NUM
							/ (minChartType == MinChartType.mtFiveDay ? 5 : minDatas.size());
					m_nPosPlumb = (int) ((x - left) / tempW);
					int i;
					// A slot past the last loaded day is attributed to the last day, then clamped
					// to that day's last index.
					if ((m_nPosPlumb / MAX_NUM) >= minDatas.size()) {
						i = minDatas.size() - 1;
					} else {
						i = (m_nPosPlumb / MAX_NUM);
					}
					int nLen = minDatas.get(i).getLastIndex();
					if (m_nPosPlumb - MAX_NUM * i > nLen) {
						m_nPosPlumb = MAX_NUM * i + nLen;
					}
					if (m_nPosPlumb < 0) {
						m_nPosPlumb = 0;
					}
					tempX = tgPxy[m_nPosPlumb][0];
					tempY = tgPxy[m_nPosPlumb][1];
					isShowPlumb = true;

					tgMinData = minDatas.get(i);
					setItemPricePoint(m_nPosPlumb);
				}
				ret = true;
			} else {
				ret = false;
			}
		} else {
			ret = false;
		}
		return ret;
	}

	/**
	 * 清空数据
	 */
	public synchronized void clearData() {
		// Drops all days and the duplicate-check reference, then requests a redraw.
		tgMinData = null;
		_timelineList = null;
		minDatas.clear();
		repaint();
	}

	public void setIsIndexFlag(boolean flag) {
		this.isIndex = flag;
	}

	public void setViewLand(boolean landFlag) {
		// Resetting initFlag makes the next frame recompute the layout for the new orientation.
		this.isLandFlag = landFlag;
		initFlag = false;
	}

	@Override
	public void setListener(AppOper a_appOper) {
		this.listener = a_appOper;
	}

	/**
	 * Each message renders one full frame on the worker's looper.
	 */
	final class MyHandler extends Handler {
		public MyHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			updateOnBackGround();
		}
	}

	private WorkerThread workerThread = null;

	/**
	 * Starts itself in its constructor; quitRequested covers an exit() that arrives before run has
	 * created the looper.
	 */
	private class WorkerThread extends Thread {
		private MyHandler myHandler;
		private volatile Looper myLooper;
		private volatile boolean quitRequested = false;

		public WorkerThread() {
			start();
		}

		@Override
		public void run() {
			Looper.prepare();
			myLooper = Looper.myLooper();
			myHandler = new MyHandler(myLooper);
			if (quitRequested)
				myLooper.quit();
			Looper.loop();
		}

		/**
		 * Requests made before run has created the handler are dropped.
		 */
		public void doWork() {
			if (myHandler != null)
				myHandler.sendEmptyMessage(0);
		}

		public void exit() {
			quitRequested = true;
			if (myLooper != null)
				myLooper.quit();
		}
	}

	@Override
	public void repaint() {
		if (workerThread != null)
			workerThread.doWork();
	}

	/**
	 * Synchronized on the view, like onLayout, so the background bitmap cannot be replaced
	 * mid-render.
	 */
	private synchronized void updateOnBackGround() {
		if (backgroundCanvas != null) {
			Paint paint = new Paint();
			// CLEAR mode wipes the buffer to transparent before each frame.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			backgroundCanvas.drawPaint(paint);
			// initFlag is only ever set false in this class, so this block re-measures and re-lays
			// out on every frame.
			if (!initFlag) {
				// 计算左右 文字宽度，方便设置Rect
				if (minDatas != null && minDatas.size() > 0) {
					try {
						// Narrows the left scale to the first day's price magnitude: above 1000,
						// above 100, or smaller.
						if (minDatas.get(0).getMaxPrice() > 1000) {
							scalesWid = (int) g.measureText("99999.00");
						} else if (minDatas.get(0).getMaxPrice() > 100) {
							scalesWid = (int) g.measureText("9999.00");
						} else {
							scalesWid = (int) g.measureText("999.00");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				initAreaRect();
			}
			try {
				g.setColor(Color.WHITE);
				g.setStyle(Paint.Style.FILL);

				drawFrame(backgroundCanvas);
				// Only frames that have data are published; the frame and scales are drawn first.
				if (minDatas.size() != 0) {
					if (isCalcPointXY)
						creatPointXY();
					drawMinChart(backgroundCanvas);
					drawScalesOfPrice(backgroundCanvas);
					// The finished frame is handed over and the old one recycled under bitmapLock,
					// so paint() always finds a bitmap that has not been recycled; postInvalidate
					// is used because this runs on the worker thread.
					synchronized (bitmapLock) {
						final Bitmap tmp = drawableBitmap;
						drawableBitmap = LUtils.readBitMap(backgroupdBitmap);
						if (tmp != null && !tmp.isRecycled()) {
							tmp.recycle();
						}
					}
					postInvalidate();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The background bitmap is recreated only when the layout size changes (to a size that holds
		// a bitmap); its canvas is replaced with it.
		if (changed && right > left && bottom > top) {
			synchronized (this) {
				if (backgroupdBitmap != null && !backgroupdBitmap.isRecycled()) {
					backgroupdBitmap.recycle();
					backgroupdBitmap = null;
				}
				int width = right - left, height = bottom - top;
				try {
					// ARGB_4444 keeps the buffer at two bytes per pixel.
					backgroupdBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
				} catch (Exception e) {
					backgroupdBitmap = Bitmap.createBitmap(right - left, bottom - top, Bitmap.Config.ARGB_4444);
				}
				if (backgroupdBitmap != null)
					backgroundCanvas = new Canvas(backgroupdBitmap);
			}
		}
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A new looper thread starts on every attach.
		workerThread = new WorkerThread();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the looper and drops the thread, so later repaint calls do nothing.
		workerThread.exit();
		workerThread = null;
	}

}
