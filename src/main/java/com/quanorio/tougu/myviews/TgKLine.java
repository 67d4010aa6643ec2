/*
 * Draws a candlestick chart of daily bars with 5, 10 and 20 period moving-average lines, price
 * labels and a framed volume area, and lets the user scroll, pinch-zoom and place a vertical
 * crosshair on a bar. Bars live in klineList, and the visible window starts at m_nPosStart with as
 * many bars as fit at the current scale. The crosshair is stored as m_nPosPlumb, an offset from
 * that start. Each paint recomputes the area layout, runs CalcScales to clamp the window and fill
 * ScalesOfPrice, then draws bars, labels and the crosshair from those values. When the crosshair
 * moves, the chosen bar's values are sent to the AppOper listener as action 101; prices are
 * integers scaled by 1000.
 */
package com.quanorio.tougu.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.quanorio.klineindex.BOLL;
import com.quanorio.klineindex.KDJ;
import com.quanorio.klineindex.MACD;
import com.quanorio.klineindex.RSI;
import com.quanorio.klineindex.VOLUME;
import com.quanorio.klineindex.VR;
import com.quanorio.klineindex.WR;
import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.minchart.BaseControl;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.tech.galvetec.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom chart view that is its own touch listener and gesture listener, so raw touches drive
 * pinch zoom and the gesture detector drives taps and scrolls.
 */
public class TgKLine extends BaseControl implements View.OnTouchListener, GestureDetector.OnGestureListener {
	private AppOper listener;
	private int mCycle;
	private BOLL m_BOLL;
	private KDJ m_KDJ;
	private MACD m_MACD;
	private RSI m_RSI;
	private WR m_WR;
	private VR m_VR;
	private VOLUME volume;
	int tempX;
	/**
	 * True while a second finger is down; onScroll ignores drags during that time.
	 */
	boolean zoom;
	final int HIGH_LINE_COLOR = 0xfffa2f3b;
	final int LOW_LINE_COLOR = 0xff1bc07e;
	final int M5_LINE_COLOR = 0xffeec600;
	final int M10_LINE_COLOR = 0xffa470d8;
	final int M20_LINE_COLOR = 0xff19ced4;
	final int SCALE_FONT_COLOR = 0xff777777;
	/**
	 * Pixel padding kept above and below the bars inside the price area, so the extreme high and
	 * low do not sit on the frame.
	 */
	private int PriceGap = 2;
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Divisor that turns stored integer prices into display prices, e.g. 10500 becomes 10.50.
	 */
	private final int m_nStockDecimalNum = 1000;
	/**
	 * Height of one text row: the font size plus 10 px. It is used for the title, index and time
	 * rows.
	 */
	private int textHei = 0;
	private Paint drawLinePaint = new Paint();
	private int rectH = 0;
	/**
	 * Width of the widest MA label plus 2 px; drawMaText uses it as the gap before each coloured
	 * square.
	 */
	private int maOffset = 0;
	/**
	 * Landscape mode; it changes where the MA text starts and lets CalcScales report the newest
	 * bar after the window moves.
	 */
	private boolean isLandFlag = false;
	public boolean initFlag = false;
	/**
	 * Width reserved for the price labels on the left, measured from an eight-character sample
	 * number in the constructor.
	 */
	int scalesWid = 0;

	public int getM_nKLineWidth() {
		return m_nKLineWidth;
	}

	/**
	 * Half the font size; the top price label is pushed down by this so it is not clipped by the
	 * view's top edge.
	 */
	private int offsetScaleY = 0;
	private Rect m_rectPriceTitle = new Rect();
	private Rect m_rectPriceScales = new Rect();
	private Rect m_rectPrice = new Rect();
	private Rect m_rectVolumeScales = new Rect();
	private Rect m_rectVolume = new Rect();
	private Rect m_rectTime = new Rect();
	private Rect m_rectIndex = new Rect();
	public boolean isShowPlumb = false;
	/**
	 * Inclusive or exclusive end index depending on the writer; drawing never reads it, because
	 * drawing uses m_nPosStart plus getLineNum.
	 */
	private int m_nPosEnd;
	/**
	 * Index in klineList of the leftmost visible bar.
	 */
	private int m_nPosStart;
	/**
	 * Crosshair position as an offset from m_nPosStart, not as an absolute list index.
	 */
	private int m_nPosPlumb;
	private int m_nPriceLineNum = 5;
	/**
	 * Price levels from highest at index 0 to lowest at index 4, filled by CalcScales and used
	 * both for the labels and for the y mapping in drawKChart.
	 */
	private float[] ScalesOfPrice = new float[m_nPriceLineNum];
	public int m_nHigh;
	/**
	 * Horizontal scroll pixels gathered by doScroll until they add up to at least one bar slot.
	 */
	private float distance;
	public int m_nLow;
	/**
	 * Base bar width in pixels before zoom; the drawn width is this times scale.
	 */
	private int m_nKLineWidth = 7;
	int width = -1;
	int height = -1;
	/**
	 * Window start saved at the top of CalcScales, so it can tell whether the clamp moved the
	 * window.
	 */
	int tempPos = 0;
	private int zIndex = 0;
	float maxScale = 6;
	/**
	 * Zoom factor on the bar width, changed in steps of SCALESTEP between SCALESTEP and maxScale.
	 */
	float scale = 2;
	/**
	 * Finger spacing at the previous pinch event; each move compares against it and then replaces
	 * it.
	 */
	private float oldDistance;
	final float SCALESTEP = 0.5f;
	final int KLINEITEMSPACE = 1;

	/**
	 * Lays out the areas top to bottom from the current view size. The price area gets two thirds
	 * of the height left after three text rows, and the volume area gets half of the price area's
	 * height minus 3. Example: height 900 and textHei 40 give a price area of (900-120)*2/3 = 520
	 * px. That puts the title at 0-40, price at 40-560, index at 560-600, volume at 600-857 and
	 * time at 857-897.
	 */
	private void initAreaRect() {
		int curHei = getHeight();
		int curWid = getWidth();
		int scaleOffsetL = scalesWid;

		// K线Title区域
		m_rectPriceTitle.set(scaleOffsetL, 0, curWid, textHei);
		// Y轴区域
		m_rectPriceScales.set(0, m_rectPriceTitle.bottom, scalesWid, (int) (m_rectPriceTitle.bottom + (curHei - textHei * 3) * (2.0f / 3.0f)));

		// K线区域
		m_rectPrice.set(scaleOffsetL + 1, m_rectPriceScales.top, curWid - 2, m_rectPriceScales.top + m_rectPriceScales.height());
		// 指标区域
		m_rectIndex.set(scaleOffsetL + 1, m_rectPrice.bottom, m_rectPrice.right, m_rectPrice.bottom + textHei);

		// Y轴区域
		m_rectVolumeScales.set(0, m_rectIndex.bottom, scaleOffsetL, m_rectIndex.bottom + m_rectPriceScales.height() / 2 - 3);

		// 成交量区域
		m_rectVolume.set(m_rectPrice.left, m_rectVolumeScales.top, curWid - 2, m_rectVolumeScales.bottom);
		// 时间区域
		m_rectTime.set(m_rectPrice.left, m_rectVolume.bottom, curWid - 2, m_rectVolume.bottom + textHei);
	}

	/**
	 * Chooses the bar width from screen density and sizes the text rows and label columns from the
	 * chart font, so later layout depends on g's text size set here.
	 */
	public TgKLine(Context context, AttributeSet attr) {

		super(context, attr);
		setOnTouchListener(this);

		mGestureDetector = new GestureDetector(context, this);
		// With long press off, a held finger is not consumed as a long press, so it still reaches
		// onScroll and onSingleTapUp.
		mGestureDetector.setIsLongpressEnabled(false);
		klineList = new ArrayList<HqInterface.Kline>();

		float textSize = getResources().getDimension(R.dimen.stock_chart_scale_font);

		// 高密度屏幕下加宽K线
		float d = context.getResources().getDisplayMetrics().density;
		// Screens denser than 1.5 get a wider base bar, widened again for screen types 4 and 5.
		if (d > 1.5) {
			m_nKLineWidth = 11;
			if (AppInfo.mScreenType == 4) {
				m_nKLineWidth = 15;
			} else if (AppInfo.mScreenType == 5) {
				m_nKLineWidth = 19;
			}

		}
		offsetScaleY = (int) (textSize / 2);

		g.setTextSize(textSize);
		g.setAntiAlias(true);

		// 计算相关信息
		initFlag = false;
		scalesWid = (int) g.measureText("10000.00");
		textHei = (int) textSize + 10;
		rectH = (int) textSize;
		maOffset = (int) g.measureText("MA20") + 2;

	}

	/**
	 * Writes the MA5, MA10 and MA20 values of the bar under the crosshair into the title row. Each
	 * group is a label, a coloured square at maOffset and the value after the square. Groups are
	 * spaced rectH + maOffset + scalesWid apart. Any exception, such as an index past the list
	 * end, is swallowed, so the title row is simply left partly drawn.
	 */
	private void drawMaText(Canvas canvas) {
		try {
			g.setColor(SCALE_FONT_COLOR);
			g.setTextAlign(Paint.Align.LEFT);

			int x0 = m_rectPriceTitle.left;
			if (isLandFlag == false) {
				x0 = m_rectPriceScales.left + 5;
			}

			int y0 = m_rectPriceTitle.bottom - 5;
			int wholeW = rectH + maOffset + scalesWid;

			String ma = "";
			// The bar is m_nPosStart + m_nPosPlumb. With the crosshair hidden, m_nPosPlumb keeps
			// whatever bar it last pointed at.
			ma = df.format(klineList.get(m_nPosStart + m_nPosPlumb).getAvg5Px() / 1000f);
			canvas.drawText("MA5", x0, y0, g);
			canvas.drawText(ma, x0 + rectH + maOffset - 5, y0, g);
			g.setColor(M5_LINE_COLOR);
			canvas.drawText("\u25a0", x0 + maOffset - 5, y0, g);

			x0 = x0 + wholeW;
			g.setColor(SCALE_FONT_COLOR);
			ma = df.format(klineList.get(m_nPosStart + m_nPosPlumb).getAvg10Px() / 1000f);
			canvas.drawText("MA10", x0, y0, g);
			canvas.drawText(ma, x0 + rectH + maOffset, y0, g);
			g.setColor(M10_LINE_COLOR);
			canvas.drawText("\u25a0", x0 + maOffset, y0, g);

			x0 = x0 + wholeW;
			g.setColor(SCALE_FONT_COLOR);
			ma = df.format(klineList.get(m_nPosStart + m_nPosPlumb).getAvg20Px() / 1000f);
			canvas.drawText("MA20", x0, y0, g);
			canvas.drawText(ma, x0 + rectH + maOffset, y0, g);
			g.setColor(M20_LINE_COLOR);
			canvas.drawText("\u25a0", x0 + maOffset, y0, g);
		} catch (Exception e) {
		}

	}

	/**
	 * Splits an integer in year-month-day digit form into yyyy-MM-dd: year is date / 10000, month
	 * the middle two digits, day the last two. A month or day below 10 gets a leading zero, so 3
	 * becomes "03".
	 */
	private String getKLineDate(int date) {
		String ss = date + "";
		try {
			int year = date / 10000;
			int mount = date % 10000 / 100;
			int day = date % 100;
			ss = year + "-" + (mount < 10 ? "0" + mount : "" + mount) + "-" + (day < 10 ? ("0" + day) : day + "");
		} catch (Exception e) {

		}
		return ss;
	}

	/**
	 * Draws the static grid. The price frame gets three horizontal lines at its quarters, measured
	 * from m_rectPriceTitle.bottom, which equals m_rectPrice.top. The volume frame is cut into
	 * thirds.
	 */
	private void drawFrame(Canvas canvas) {
		drawLinePaint.setAntiAlias(false);
		drawLinePaint.setStyle(Paint.Style.STROKE);
		drawLinePaint.setColor(0xff959595);
		canvas.drawRect(m_rectPrice, drawLinePaint);

		canvas.drawLine(m_rectPrice.left, m_rectPriceTitle.bottom + m_rectPrice.height() / 4, m_rectPrice.right, m_rectPriceTitle.bottom + m_rectPrice.height() / 4, drawLinePaint);
		canvas.drawLine(m_rectPrice.left, m_rectPriceTitle.bottom + m_rectPrice.height() / 2, m_rectPrice.right, m_rectPriceTitle.bottom + m_rectPrice.height() / 2, drawLinePaint);
		canvas.drawLine(m_rectPrice.left, m_rectPriceTitle.bottom + m_rectPrice.height() / 4 * 3, m_rectPrice.right, m_rectPriceTitle.bottom + m_rectPrice.height() / 4 * 3, drawLinePaint);

		canvas.drawRect(m_rectVolume, drawLinePaint);
		canvas.drawLine(m_rectVolume.left, m_rectVolume.top + m_rectVolume.height() / 3, m_rectVolume.right, m_rectVolume.top + m_rectVolume.height() / 3, drawLinePaint);
		canvas.drawLine(m_rectVolume.left, m_rectVolume.top + m_rectVolume.height() / 3 * 2, m_rectVolume.right, m_rectVolume.top + m_rectVolume.height() / 3 * 2, drawLinePaint);

	}

	@Override
	public void paint(Canvas canvas) {
		// Locked on the view, the same lock CalcScales and getDataCount take, so a frame is not
		// drawn while another synchronized caller runs.
		synchronized (this) {
			// Layout is recomputed on every frame, so a size change takes effect on the next
			// repaint without a separate hook.
			initAreaRect();

			try {

				g.setColor(Color.WHITE);
				g.setStyle(Paint.Style.FILL);

				width = getWidth();
				height = getHeight();

				// The grid is drawn before any data check, so an empty chart still shows its
				// frame.
				drawFrame(canvas);

				if (klineList == null)
					return;

				// Must run before drawKChart, which reads the clamped m_nPosStart and the
				// ScalesOfPrice range this call writes.
				CalcScales();

				int i = 0;
				i = ((m_nPosStart + getLineNum() - 1) > getDataCount()) ? (getDataCount()) : i;

				g.setColor(SCALE_FONT_COLOR);
				g.setTextAlign(Paint.Align.LEFT);

				g.setColor(SCALE_FONT_COLOR);
				g.setTextAlign(Paint.Align.RIGHT);

				if (klineList.size() > 0) {
					try {
						drawKChart(canvas);
						drawScalesOfPrice(canvas);
						// The crosshair line is drawn only while it is toggled on; the MA title
						// still follows m_nPosPlumb either way.
						if (isShowPlumb) {
							drawTitle(canvas);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void caculateBaseData() {
	}

	/**
	 * Bars that fit across the price area, capped at the list size. Example: width 600, base width
	 * 7, scale 2 give a 15 px slot and 40 bars. Before the first layout the width is 0, so this
	 * returns 0.
	 */
	public int getLineNum() {
		return klineList == null ? 0 : Math.min(m_rectPrice.width() / ((int) (m_nKLineWidth * scale) + 1), klineList.size());
	}

	/**
	 * Replaces all bars and anchors the window on the newest ones. If this runs before the first
	 * paint, getLineNum is 0 and the start equals the size; the min in CalcScales then pulls it
	 * back on the next paint.
	 */
	public void setKLineList(HqInterface.KlineList klinelist) {
		klineList.clear();
		klineList.addAll(klinelist.getKlineList());
		m_nPosStart = klineList.size() - this.getLineNum();
		m_nPosEnd = klineList.size();
	}

	List<HqInterface.Kline> klineList;

	/**
	 * Prepends older bars at index 0; the window indices are left as they are.
	 */
	public void setKLineList_Inc(HqInterface.KlineList klinelist) {
		if (klinelist.getKlineCount() == 0)
			return;

		klineList.addAll(0, klinelist.getKlineList());
	}

	/**
	 * Replaces the last bar only when the incoming bar has the same id, treating it as a live
	 * update of the current period. Bars with any other id are ignored.
	 */
	public void setKLine_Cur(HqInterface.Kline kLine) {
		if(kLine == null) return;
		HqInterface.Kline curKLine = klineList.get(klineList.size() - 1);
		if(kLine.getId().equals(curKLine.getId())){
			klineList.remove(klineList.size() - 1);
			klineList.add(kLine);
			repaint();
		}
	}

	public synchronized int getDataCount() {
		return klineList == null ? 0 : klineList.size();
	}

	public void clearKlineData() {
		m_nPosStart = 0;
		klineList.clear();
		isShowPlumb = false;
		repaint();
	}

	public void setLandFalg(boolean isLand) {
		isLandFlag = isLand;
	}

	public void setZBIndex(int zindex) {
		this.zIndex = zindex;
		repaint();
	}

	public void setViewLand(boolean landFlag) {
		isLandFlag = landFlag;
		repaint();
	}

	@Override
	public void setListener(AppOper a_appOper) {
		listener = a_appOper;
	}

	/**
	 * Reports one bar to the listener as action 101. a_index is an offset from m_nPosStart, and a
	 * negative index means lenD - 1. The array holds, in order: close, change, percent change,
	 * open, high, low, volume, previous close and the formatted id date, with slot 9 left null.
	 * Example: close 10500 against a previous 10000 gives "10.50", "0.50" and a percentage of 5.
	 * Any exception, such as an id that is not numeric, drops the report without notice.
	 */
	private void setItemPricePoint(int a_index) {
		if (klineList == null)
			return;
		if (listener == null)
			return;
		int lastIndex =  a_index;

		try {
			if (klineList.size() > 0) {
				int lenD = klineList.size();
				if (a_index < lenD) {
					if (lastIndex < 0) {
						lastIndex = lenD - 1;
					}

					float prePrice = klineList.get(m_nPosStart + lastIndex).getPreClosePx();
					float curPrice = klineList.get(m_nPosStart + lastIndex).getLastPx();
					// The bar's own previous-close field is used only for the first bar in the
					// list; otherwise the close of the bar before it wins.
					if(m_nPosStart + lastIndex > 0) prePrice = klineList.get(m_nPosStart + lastIndex - 1).getLastPx();
					String[] ss = new String[10];
					ss[0] = df.format(curPrice / 1000);
					ss[1] = df.format((curPrice - prePrice) / 1000);
					float diff = curPrice - prePrice;
					float diffP = diff / prePrice;
					ss[2] = AppInfo.getPercentage(diffP * 100);
					ss[3] = df.format(klineList.get(m_nPosStart + lastIndex).getOpenPx() / 1000f);
					ss[4] = df.format(klineList.get(m_nPosStart + lastIndex).getHighPx() / 1000f);
					ss[5] = df.format(klineList.get(m_nPosStart + lastIndex).getLowPx() / 1000f);
					ss[6] = AppInfo.doubleToStringVol(klineList.get(m_nPosStart + lastIndex).getTradeVolume());
					ss[7] = df.format(prePrice / 1000);
					ss[8] = getKLineDate(Integer.parseInt(klineList.get(m_nPosStart + lastIndex).getId()));
					listener.OnAction(101, ss);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Maps a touch to a bar. Outside the price area it hides the crosshair, reports the newest bar
	 * and returns false, so the callers skip their repaint. Inside, it picks the slot under x,
	 * clamped to the newest bar, shows the crosshair and returns true. Example: x 100 px past the
	 * left edge with a 15 px slot gives slot 6.
	 */
	private boolean onPenDown(float x, float y) {
		if (!m_rectPrice.contains((int) x, (int) y)) {

			isShowPlumb = false;

			if (klineList == null)
				return true;

			if (klineList.size() > 0) {

				m_nPosPlumb = klineList.size() - 1 - m_nPosStart;
				setItemPricePoint(klineList.size() - 1 - m_nPosStart);

			}
			return false;

		} else {
			if (klineList == null)
				return false;

			int ww = (int) (m_nKLineWidth * scale) + KLINEITEMSPACE;
			m_nPosPlumb = (int) ((x - m_rectPrice.left) / ww);
			int nCount = klineList.size();
			if (m_nPosPlumb + m_nPosStart >= nCount - 1) {
				m_nPosPlumb = nCount - 1 - m_nPosStart;
			}

			isShowPlumb = true;

			setItemPricePoint(m_nPosPlumb);

		}
		return true;
	}

	/**
	 * Draws the crosshair through the centre of slot m_nPosPlumb, left + 1 + slot * width + width
	 * / 2. That matches the wick x in drawKChart, and the line spans both the price and the volume
	 * frames.
	 */
	private void drawTitle(Canvas canvas) {
		if (klineList == null) {
			return;
		}

		int tempx = m_rectPrice.left + 1 + m_nPosPlumb * (getLineWidth() + KLINEITEMSPACE) + (getLineWidth() + KLINEITEMSPACE) / 2;
		drawLinePaint.setStyle(Paint.Style.STROKE);
		drawLinePaint.setColor(Color.BLACK);
		drawLinePaint.setAntiAlias(false);
		canvas.drawLine(tempx, m_rectPrice.top, tempx, m_rectPrice.bottom, drawLinePaint);
		canvas.drawLine(tempx, m_rectVolume.top, tempx, m_rectVolume.bottom, drawLinePaint);
	}

	/**
	 * Draws the visible bars and MA segments. A price maps to y = top + (MaxPrice - price) *
	 * nPriceHeight / (MaxPrice - MinPrice). Example: range 10000-12000 over 400 px gives 0.2 px
	 * per unit, so 11000 lands 200 px below top.
	 */
	private void drawKChart(Canvas canvas) {
		if (klineList == null) {
			return;
		}
		int nCount = klineList.size();
		if (nCount <= 0) {
			drawMaText(canvas);
			return;
		}

		float MaxPrice = ScalesOfPrice[0];
		float MinPrice = ScalesOfPrice[m_nPriceLineNum - 1];

		float MM = MaxPrice - MinPrice;

		int x, x1, y, yy;

		int nPriceHeight = m_rectPrice.height() - PriceGap * 2;

		int left = m_rectPrice.left + 1;
		int top = m_rectPrice.top + PriceGap;

		int w = (this.getLineWidth() + KLINEITEMSPACE) / 2;
		int ww = this.getLineWidth() + KLINEITEMSPACE;

		// Stops at the window end, or at the list end if that comes first.
		nCount = (m_nPosStart + this.getLineNum() < getDataCount()) ? m_nPosStart + this.getLineNum() : nCount;

		float nPreColse;
		double tempD = (double) nPriceHeight / MM;

		for (int i = m_nPosStart; i < nCount; i++) {
			x = (i - m_nPosStart) * ww + left + w;

			float tempHight = MaxPrice - klineList.get(i).getHighPx();
			y = top + (int) (tempHight * tempD);

			float tempLow = MaxPrice - klineList.get(i).getLowPx();
			yy = top + (int) (tempLow * tempD);
			if (i > 0)
				nPreColse = klineList.get(i - 1).getLastPx();
			else
				nPreColse = klineList.get(i).getLastPx();

			// A bar counts as falling when it closes below its open, or when it closes at its open
			// but below the previous close. Falling bars are drawn in LOW_LINE_COLOR, all others
			// in HIGH_LINE_COLOR.
			if (klineList.get(i).getLastPx() < klineList.get(i).getOpenPx() || (klineList.get(i).getLastPx() < nPreColse && klineList.get(i).getLastPx() == klineList.get(i).getOpenPx())) {
				drawLinePaint.setColor(LOW_LINE_COLOR);
				canvas.drawLine(x, y, x, yy, drawLinePaint);

				y = top + (int) ((MaxPrice - klineList.get(i).getOpenPx()) * tempD);
				yy = top + (int) ((MaxPrice - klineList.get(i).getLastPx()) * tempD);

				yy = yy - y;

				x1 = (i - m_nPosStart) * ww + left + KLINEITEMSPACE;
				// 画阴线图形
				if (yy == 0) {
					canvas.drawLine(x1, y, x1 + getLineWidth(), y, drawLinePaint);
				} else {
					drawLinePaint.setStyle(Paint.Style.FILL);
					canvas.drawRect(x1, y, x1 + getLineWidth(), y + yy, drawLinePaint);
					drawLinePaint.setStyle(Paint.Style.STROKE);
				}
			} else {

				drawLinePaint.setAntiAlias(false);
				drawLinePaint.setStyle(Paint.Style.STROKE);
				// 画阳线图形
				drawLinePaint.setColor(HIGH_LINE_COLOR);
				canvas.drawLine(x, y, x, yy, drawLinePaint);

				y = top + (int) ((MaxPrice - klineList.get(i).getLastPx()) * tempD);
				yy = top + (int) ((MaxPrice - klineList.get(i).getOpenPx()) * tempD);

				yy = yy - y;

				x1 = (i - m_nPosStart) * ww + left + KLINEITEMSPACE;
				drawLinePaint.setColor(HIGH_LINE_COLOR);
				if (yy == 0) {
					canvas.drawLine(x1, y, x1 + getLineWidth(), y, drawLinePaint);
				} else {
					drawLinePaint.setStyle(Paint.Style.FILL);
					// Rising bodies are filled and then outlined one pixel narrower than falling
					// bodies.
					canvas.drawRect(x1, y, x1 + getLineWidth() - 1, y + yy, drawLinePaint);
					drawLinePaint.setStyle(Paint.Style.STROKE);
					drawLinePaint.setColor(HIGH_LINE_COLOR);
					canvas.drawRect(x1, y, x1 + getLineWidth() - 1, y + yy, drawLinePaint);
				}
			}

			drawLinePaint.setAntiAlias(true);

			// 均线

			int toX = x + getLineWidth() + KLINEITEMSPACE;
			// An MA value of 0 or less means no average yet, so no segment starts there. The last
			// visible bar starts none, since it has no right neighbour in the window.
			if (klineList.get(i).getAvg5Px() > 0 && i < nCount - 1) {
				y = top + (int) ((MaxPrice - klineList.get(i).getAvg5Px()) * tempD);
				yy = top + (int) ((MaxPrice - klineList.get(i + 1).getAvg5Px()) * tempD);
				drawLinePaint.setColor(M5_LINE_COLOR);
				canvas.drawLine(x, y, toX, yy, drawLinePaint);

			}

			if (klineList.get(i).getAvg10Px() > 0 && i < nCount - 1) {
				y = top + (int) ((MaxPrice - klineList.get(i).getAvg10Px()) * tempD);
				yy = top + (int) ((MaxPrice - klineList.get(i + 1).getAvg10Px()) * tempD);
				drawLinePaint.setColor(M10_LINE_COLOR);
				canvas.drawLine(x, y, toX, yy, drawLinePaint);

			}

			if (klineList.get(i).getAvg20Px() > 0 && i < nCount - 1) {
				y = top + (int) ((MaxPrice - klineList.get(i).getAvg20Px()) * tempD);
				yy = top + (int) ((MaxPrice - klineList.get(i + 1).getAvg20Px()) * tempD);
				drawLinePaint.setColor(M20_LINE_COLOR);
				canvas.drawLine(x, y, toX, yy, drawLinePaint);

			}
			drawLinePaint.setAntiAlias(false);

		}

		drawMaText(canvas);

	}

	/**
	 * Draws the five price labels right-aligned at equal steps down the scale column. The step
	 * uses integer division of the column height, e.g. 520 / 4 = 130. The top label drops by half
	 * the font size plus the gap so it stays inside the view; the others drop a quarter of the
	 * font size to sit on their grid lines.
	 */
	private void drawScalesOfPrice(Canvas canvas) {
		if (klineList == null) {
			return;
		}
		g.setColor(Color.RED);
		int textX = m_rectPriceScales.right;
		g.setTextAlign(Paint.Align.RIGHT);

		int offsetY = 0;
		float tempH = m_rectPriceScales.height() / (m_nPriceLineNum - 1);

		for (int i = 0; i < m_nPriceLineNum; i++) {

			if (i != 0) {
				offsetY = (int) (g.getTextSize()) / 4;
			} else {
				offsetY = offsetScaleY + PriceGap + 2;
			}
			canvas.drawText(df.format(ScalesOfPrice[i] / m_nStockDecimalNum), textX, m_rectPriceScales.top + i * tempH + offsetY, g);
		}
		g.setColor(SCALE_FONT_COLOR);

	}

	/**
	 * Clamps the window, then scans the visible bars for the price range. The maximum takes each
	 * high and each MA, and the minimum starts from the first bar's high and takes only positive
	 * lows and MAs, because 0 marks a missing value. The range is split into four equal steps,
	 * highest first. Example: 10000-12000 gives 12000, 11500, 11000, 10500, 10000.
	 */
	public synchronized void CalcScales() {
		if (klineList == null) {
			return;
		}
		tempPos = m_nPosStart;
		// Keeps the start the scroll left, and re-anchors the window at the newest bar only when it
		// would run past it. tempPos keeps the old start so the landscape branch below can tell
		// whether the window moved.
		m_nPosStart = Math.min(m_nPosStart, klineList.size() - this.getLineNum());

		double MaxVolume = 0;

		float MaxPrice = 0;
		float MinPrice = 0;
		int nCount = m_nPosStart + this.getLineNum();

		MaxPrice = klineList.get(m_nPosStart).getHighPx();
		MinPrice = MaxPrice;

		for (int i = m_nPosStart; i < nCount; i++) {
			MaxPrice = (MaxPrice >= klineList.get(i).getHighPx()) ? MaxPrice : klineList.get(i).getHighPx();
			MaxPrice = (MaxPrice >= klineList.get(i).getAvg5Px()) ? MaxPrice : klineList.get(i).getAvg5Px();
			MaxPrice = (MaxPrice >= klineList.get(i).getAvg10Px()) ? MaxPrice : klineList.get(i).getAvg10Px();
			MaxPrice = (MaxPrice >= klineList.get(i).getAvg20Px()) ? MaxPrice : klineList.get(i).getAvg20Px();
			if (klineList.get(i).getLowPx() > 0) {
				MinPrice = (MinPrice < klineList.get(i).getLowPx()) ? MinPrice : klineList.get(i).getLowPx();
			}

			if (klineList.get(i).getAvg5Px() > 0) {
				MinPrice = (MinPrice < klineList.get(i).getAvg5Px()) ? MinPrice : klineList.get(i).getAvg5Px();
			}
			if (klineList.get(i).getAvg10Px() > 0) {
				MinPrice = (MinPrice < klineList.get(i).getAvg10Px()) ? MinPrice : klineList.get(i).getAvg10Px();
			}
			if (klineList.get(i).getAvg20Px() > 0) {
				MinPrice = (MinPrice < klineList.get(i).getAvg20Px()) ? MinPrice : klineList.get(i).getAvg20Px();
			}

			MaxVolume = (MaxVolume <= klineList.get(i).getTradeVolume()) ? klineList.get(i).getTradeVolume() : MaxVolume;
		}

		// 区间分为四等份
		float mm = MaxPrice - MinPrice;
		for (int i = m_nPriceLineNum - 1; i >= 0; i--) {
			ScalesOfPrice[m_nPriceLineNum - 1 - i] = mm * i / (m_nPriceLineNum - 1) + MinPrice;
		}

		// In landscape, when the clamp moved the window and no crosshair is shown, the newest bar
		// is reported again so the listener's display follows it.
		if (this.isLandFlag && tempPos != m_nPosStart && !isShowPlumb) {
			m_nPosPlumb = klineList.size() - 1 - m_nPosStart;
			this.setItemPricePoint(m_nPosPlumb);
		}

	}

	/**
	 * Drawn bar width in pixels; e.g. base 7 at scale 1.5 gives 10 after truncation.
	 */
	public int getLineWidth() {
		return (int) (m_nKLineWidth * scale);
	}

	public void setIndexNull() {

		volume = null;
		m_MACD = null;
		m_KDJ = null;
		m_RSI = null;
		m_BOLL = null;

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		Logger.info("kline", "scroll");
		boolean isUpdate = false;
		if (zoom)
			return true;
		if (isShowPlumb) {
			float x = e2.getX();
			float y = e2.getY();
			isUpdate = this.onPenDown(x, y);
			if (isUpdate == true) {
				repaint();
			}
		} else {
			isUpdate = doScroll(distanceX, distanceY);
			repaint();
		}

		return isUpdate;
	}

	/**
	 * Moves the window by whole bar slots and keeps the leftover pixels in distance until a full
	 * slot builds up, then clears it. A move below 0 is pinned to the list start, and one past the
	 * newest bar is pinned so the window ends on it. Scrolling happens only when more bars exist
	 * than fit; the result is true in every case.
	 */
	public boolean doScroll(float distanceX, float distanceY) {
		boolean isUpdate = false;
		int drawCount = caculateDrawCount();

		distance += distanceX;
		// The cast applies to distance before negating. With a slot of 15 px, an
		// accumulated 30 px gives -2, so a positive distanceX moves the window toward the list
		// start.
		int count = (int) distance * -1 / (getLineWidth() + KLINEITEMSPACE);

		if (count != 0 && drawCount < klineList.size()) {
			m_nPosStart += count;

			if (m_nPosStart >= 0) {
				m_nPosEnd += count;
			} else {
				m_nPosStart = 0;
				m_nPosEnd = (drawCount - 1);
			}

			if (m_nPosEnd > klineList.size() - 1) {
				m_nPosEnd = klineList.size() - 1;
				m_nPosStart = m_nPosEnd - drawCount + 1;
			}

			distance = 0;
		}
		isUpdate = true;

		return isUpdate;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		isShowPlumb = !isShowPlumb;
		boolean isUpdate = true;
		if (!isShowPlumb) {
			repaint();
		} else {
			if (onPenDown(e.getX(), e.getY())) {
				repaint();
			}
			isUpdate = false;
		}
		return isUpdate;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking the action strips the pointer index, so second-finger down and up events are
		// recognised.
		int e = event.getAction() & MotionEvent.ACTION_MASK;
		if (e == MotionEvent.ACTION_UP) {
			zoom = false;
		} else if (e == MotionEvent.ACTION_POINTER_DOWN) {
			zoom = true;
			oldDistance = getDistance(event);
		} else if (e == MotionEvent.ACTION_POINTER_UP) {
			zoom = false;
		} else if (e == MotionEvent.ACTION_MOVE) {
			if (zoom) {
				float newDistance = getDistance(event);

				// A 2 px dead band filters jitter. Spreading the fingers zooms in to wider bars
				// and pinching zooms out, at most one step per move event because oldDistance is
				// reset after each.
				if (newDistance > oldDistance + 2) {
					doZoom(1);
				} else if (newDistance < oldDistance - 2) {
					doZoom(0);
				}
				oldDistance = newDistance;
			}
			repaint();
		}

		// Every event, including pinch moves, still goes to the gesture detector, and its result
		// decides whether this view keeps the gesture.
		return mGestureDetector.onTouchEvent(event);

	}

	/**
	 * Spacing between the first two pointers while zooming; otherwise the last stored spacing is
	 * returned. ACTION_POINTER_DOWN sets zoom first so the spacing is measured.
	 */
	private float getDistance(MotionEvent event) {
		float oldDistance = 0;
		if (!zoom) {
			oldDistance = this.oldDistance;
		} else {
			float x = event.getX(0) - event.getX(1);
			float y = event.getY(0) - event.getY(1);

			oldDistance = (float) Math.sqrt(x * x + y * y);
		}
		return oldDistance;
	}

	private GestureDetector mGestureDetector;

	/**
	 * Same slot count as getLineNum but without the cap at the list size, so it can exceed the
	 * number of bars.
	 */
	private int caculateDrawCount() {
		return m_rectPrice.width() / ((int) (m_nKLineWidth * scale) + KLINEITEMSPACE);
	}

	/**
	 * Changes scale by one SCALESTEP: flag > 0 widens bars up to maxScale, any other flag narrows
	 * them while scale is above SCALESTEP. It then resizes the window from the current start, or
	 * shows everything from index 0 when all bars fit. Example: scale 2 to 1.5 on a 600 px area
	 * gives a 7 * 1.5 = 10 px bar plus 1, so 54 bars.
	 */
	public boolean doZoom(int flag) {

		int count;
		int drawCount = caculateDrawCount();

		// Does nothing when every bar already fits and scale is at its maximum. A zoom-in at
		// maximum scale still returns true without changing scale.
		if (klineList.size() > drawCount || scale != maxScale) {

			// 缩放
			if (flag > 0) {
				if (scale <= maxScale) {
					scale += SCALESTEP;
					if (scale > maxScale) {
						scale = maxScale;
					}

				}

				// 向外缩放
				count = caculateDrawCount();
				if (count >= klineList.size()) {
					m_nPosStart = 0;
					m_nPosEnd = klineList.size() - 1;
				} else {
					m_nPosEnd = m_nPosStart + count - 1;
				}
			} else {
				// Narrowing stops once every bar already fits, since smaller bars would only leave
				// empty space.
				if (klineList.size() <= drawCount) {
					// 以现状为准
					return false;
				}
				// 向内缩放
				if (scale > SCALESTEP) {
					scale -= SCALESTEP;
				}

				count = caculateDrawCount();
				if (count >= klineList.size()) {
					m_nPosEnd = klineList.size() - 1;
					m_nPosStart = 0;
				} else {
					m_nPosEnd = m_nPosStart + count - 1;
					// If the wider window would pass the newest bar, it is pinned to end there and
					// its start is computed back from the count.
					if (m_nPosEnd > klineList.size() - 1) {
						m_nPosEnd = klineList.size() - 1;
						m_nPosStart = m_nPosEnd - count + 1;
					}
				}

			}
			return true;
		} else {
			return false;
		}

	}
}
