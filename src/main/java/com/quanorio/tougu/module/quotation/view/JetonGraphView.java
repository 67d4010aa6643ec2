/*
 * Draws a chip distribution chart: one horizontal bar per price bucket, its length the bucket's
 * volume relative to the largest bucket. Bars use the profit colour at or below the close price
 * and the loss colour above it. They sit over a band between the 5% and 95% prices, with an
 * average-cost bar and price labels along the right edge. Prices are integers in hundredths:
 * setMaxMinPx multiplies by 100 and the labels divide by 100. setChipData and onSizeChanged both
 * run calCulate, which fixes the range, bucket width, drawMap and band; onDraw only reads them.
 * setMaxMinPx only stores a range, so it takes effect at the next calCulate.
 */
package com.quanorio.tougu.module.quotation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.module.quotation.business.chip.Chip;
import com.quanorio.tougu.module.quotation.business.chip.ChipData;
import com.quanorio.tougu.module.quotation.business.chip.ChipInfo;
import com.quanorio.tougu.utils.next.NumberUtils;
import com.renroren.jrjsdkdemo.R;

import java.util.LinkedHashMap;
import java.util.Map;

import mh.quotationchart.stock.Coordinate;

/**
 * 筹码峰图形
 * 
 *
 */
public class JetonGraphView extends View {
	private RectF jetonFrame = new RectF(); // 筹海分布图区域
	private RectF barFrame = new RectF(); // the bars' area: the frame less the price labels at its right
	/**
	 * Starts at the DEFAULT_LINE_HEIGHT marker; getLineHeight swaps in the dim_1 dimension on
	 * first call, and that becomes the bar stroke width.
	 */
	private float lineH = DEFAULT_LINE_HEIGHT;
	private int ruleTextSize; // 规则区文字大小
	private int closePx;// 收盘价格
	private Paint linePaint; // 绘制筹码分布图线
	private Paint rulePaint; // 绘制规则
	private Paint backgroundPaint; // 绘制外框背景３图框
	private int mainAreaBackgroundColor;// 内容区域背景色
	private int profitJetonColor; // 获利筹码绘制颜色
	private int lossProfitJetonColor; // 压着筹码绘制颜色
	private long avgVol; // 平均成本的量
	/**
	 * chipDataMaxPx and chipDataMinPx start at opposite extremes so the first key replaces them;
	 * only clearMaxMin resets them, so repeated setChipData calls keep the widest range seen.
	 */
	private int avgPx, maxPx, minPx, chipDataMaxPx = Integer.MIN_VALUE, chipDataMinPx = Integer.MAX_VALUE; // 数据中的均价、最大最小值
	/**
	 * Once true it stays true, and calMaxMinPx keeps maxPx and minPx unless either is zero or at
	 * its cleared extreme.
	 */
	private boolean manualMaxMin; // set by setMaxMinPx
	ChipData chipData;
	ChipInfo chipInfo;

	private static final int DEFAULT_LINE_HEIGHT = 1; // 默认1分辨率/一分钱
	private static final int DefaultMainAreaBackgroundColor = 0xffe4e8f0; // 默认内容区域背景色
	private static final int DefaultProfitJetonColor = 0xfff54949; // 默认获利筹码绘制颜色
	private static final int DefaultLossProfitJetonColor = 0xff3996f2; // 默认压着筹码绘制颜色
	private static final int DefaultAVGJetonColor = 0xffffa400; // 默认平均成本的量筹码绘制颜色
	private static final int DrawMAXLINE = 100; // 绘制的最大线条数
	private static final int DECIMAL = 2;

	public JetonGraphView(Context context) {
		this(context, null);
	}

	public JetonGraphView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JetonGraphView);
			// Only the text size comes from XML (10dp if absent); both branches use the default
			// colours.
			ruleTextSize = (int) a.getDimension(R.styleable.JetonGraphView_ruleTextSize, Function.dip2px(this.getContext(), 10.0f));
			mainAreaBackgroundColor = DefaultMainAreaBackgroundColor;
			profitJetonColor = DefaultProfitJetonColor;
			lossProfitJetonColor = DefaultLossProfitJetonColor;
			a.recycle();
		} else {
			ruleTextSize = Function.dip2px(this.getContext(), 10.0f);

			mainAreaBackgroundColor = DefaultMainAreaBackgroundColor;
			profitJetonColor = DefaultProfitJetonColor;
			lossProfitJetonColor = DefaultLossProfitJetonColor;

		}
		// Runs after the fields above, since the paints copy ruleTextSize and
		// mainAreaBackgroundColor.
		init();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		jetonFrame.set(0, 0, w, h);
		// Chips set while the view was hidden (no size yet) are placed again in the new frame.
		calCulate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	private void init() {
		rulePaint = new Paint();
		rulePaint.setAntiAlias(true);
		rulePaint.setStyle(Paint.Style.FILL);
		rulePaint.setTextSize(ruleTextSize);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(getLineHeight());
		linePaint.setStyle(Paint.Style.FILL);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(mainAreaBackgroundColor);

	}

	/**
	 * Null is ignored and the previous data stays drawn.
	 */
	public void setChipData(ChipData chipData) {
		if (chipData != null) {
			this.chipData = chipData;
			calCulate();
			invalidate();
		}
	}

	/**
	 * 手动设置最大值最小
	 * 
	 * @param max
	 * @param min
	 */
	public void setMaxMinPx(float max, float min) {
		// 清空最大最小理解
		clearMaxMin();
		// Stored in hundredths, e.g. 12.34 becomes 1234; nothing is recomputed or redrawn here.
		maxPx = Math.round(max * 100);
		minPx = Math.round(min * 100);
		manualMaxMin = true;

	}

	/**
	 * 清空最大最小
	 */
	private void clearMaxMin() {
		maxPx = Integer.MIN_VALUE;
		minPx = Integer.MAX_VALUE;
		chipDataMaxPx = Integer.MIN_VALUE;
		chipDataMinPx = Integer.MAX_VALUE;

	}

	/**
	 * 计算数据中的最大最小 排除外部设置的方式
	 * 
	 * @param chipData
	 */
	public void calMaxMinPx(ChipData chipData) {
		boolean reset = false;
		// A manual bound is kept unless zero or cleared; otherwise it is rebuilt from the keys.
		// After setMaxMinPx(0, 9.5), maxPx comes from the data while minPx stays 950.
		if (!manualMaxMin || maxPx == 0 || maxPx == Integer.MIN_VALUE) {
			reset = true;
			maxPx = Integer.MIN_VALUE;
		}
		if (!manualMaxMin || minPx == 0 || minPx == Integer.MAX_VALUE) {
			minPx = Integer.MAX_VALUE;
			reset = true;
		}

		for (Map.Entry<Integer, Chip> item : chipData.getChipMap().entrySet()) {
			// 数据中的最大最小值
			if (item.getKey() > chipDataMaxPx) {
				chipDataMaxPx = item.getKey();
			}
			if (item.getKey() < chipDataMinPx) {
				chipDataMinPx = item.getKey();
			}
			if (reset) {
				// 设置的最大最小值
				if (item.getKey() > maxPx) {
					maxPx = item.getKey();
				}
				if (item.getKey() < minPx) {
					minPx = item.getKey();
				}

			}
		}
	}

	/**
	 * 其他计算 计算线条 计算颜色 实例化面板大小 计算平均值
	 */
	private void calCulate() {
		// Without chip info the earlier average, average volume and close stay in place.
		if (chipData != null && chipData.getChipInfo() != null) {
			// 计算平均值
			avgPx = chipData.getChipInfo().getAvgCost();
			avgVol = chipData.getChipInfo().getAvgCostVol();
			closePx = chipData.getChipInfo().getClosePx();

		}

		// Order matters: getZipMod needs the ranges calMaxMinPx sets, and calDrawZipDrawMap needs
		// its width.
		if (chipData != null && chipData.getChipMap() != null) {
			calMaxMinPx(chipData);
			// 计算展示缩放量的模式
			int mod = getZipMod();
			// 计算缩放后的画图点
			calDrawZipDrawMap(chipData, mod);
		}
	}

	private float getLineHeight() {
		if (lineH == DEFAULT_LINE_HEIGHT) {
			lineH = getContext().getResources().getDimension(mh.quotationchart.R.dimen.dim_1);
		}
		return lineH;
	}

	private int getCanDrawMaxLines() {
		if (jetonFrame != null && jetonFrame.height() > 0) {
			// Rows of one stroke width that fit, e.g. 300 px with a 2 px stroke gives 150.
			return (int) (jetonFrame.height() / linePaint.getStrokeWidth());
		} else {
			return DrawMAXLINE;
		}

	}

	/**
	 * 计算缩放模式,获得大概可以画的条数
	 * 缩放模式，1：每笔有一条线，2:每两笔画一条线
	 * 
	 * @return
	 */
	public int getZipMod() {
		int zipMode = 1;
		int zipLines;
		try {
			if (chipData != null && chipData.getChipMap() != null && chipData.getChipMap().size() > 0) {
				// 当前屏幕区域计算的最大线条数
				int canDrawMaxLines = (getCanDrawMaxLines() + 1) / 2;
				// 计算 最大线距 与 当前高度的百分比，再乘以从百分之百计算 目前可以展示的最大线条数
				int canDrawLines = ((chipDataMaxPx - chipDataMinPx) * canDrawMaxLines / (maxPx - minPx));
				// 可以展示的最大价格点

				zipLines = Math.round((float) chipData.getChipMap().size() / (float) canDrawLines);

			} else {
				zipLines = 1;
			}
		} catch (Exception e) {
			System.out.println("zipMode-----------" + e.getMessage());
			zipLines = 1;
		}
		// A result below one, e.g. 10 prices over 25 rows rounding to 0, keeps width 1.
		if (zipLines > 0) {
			zipMode = zipLines;
		}
		System.out.println("zipMode-----------" + zipMode);
		return zipMode;
	}

	// 计算最大范围 缩放画点,缩放后的以最大值作参照
	Map<Integer, Long> drawMap = null;
	/**
	 * Largest bucket volume; that bucket spans the full bar area.
	 */
	private long maxV = 0;
	private int profitAreaStartPx;// 获得区域框 开始的百分位 5
	private int profitAreaEndPx;// 获得区域框 结束的百分位 95
	private float profitAreaStartPxY;
	private float profitAreaEndPxY;
	RectF profitArea = new RectF();

	public void calDrawZipDrawMap(ChipData chipData, int mode) {
		if (drawMap == null) {
			drawMap = new LinkedHashMap<Integer, Long>();
		}
		drawMap.clear();
		for (Map.Entry<Integer, Chip> item : chipData.getChipMap().entrySet()) {
			// Rounds the price down to a multiple of the width, e.g. 1237 with width 4 goes to
			// bucket 1236.
			int key = item.getKey() - (item.getKey() % mode);
			long getV = (long) getOrDefault(drawMap, key, 0l);
			drawMap.put(key, getV + item.getValue().getVol());
		}
		maxV = 0;
		// 计算最大值
		for (Map.Entry<Integer, Long> item : drawMap.entrySet()) {
			if (item.getValue() > maxV) {
				maxV = item.getValue();
			}
		}
		// Without chip info there is no 5% to 95% area to mark.
		if (chipData.getChipInfo() == null) {
			profitArea.setEmpty();
			return;
		}
		profitAreaStartPx = chipData.getChipInfo().getPercent5Price();
		profitAreaEndPx = chipData.getChipInfo().getPercent95Price();

		// Both y values depend on maxPx and minPx, so calMaxMinPx must run first, as calCulate
		// ensures.
		profitAreaStartPxY = Coordinate.getYCoordinate(getDrawRect(), profitAreaStartPx, maxPx, minPx);
		profitAreaEndPxY = Coordinate.getYCoordinate(getDrawRect(), profitAreaEndPx, maxPx, minPx);
		profitArea.set(jetonFrame.left, profitAreaEndPxY, jetonFrame.right, profitAreaStartPxY);
	}

	/**
	 * Like Map.getOrDefault: a key present with a null value returns null; the cast is unchecked.
	 */
	public <V> V getOrDefault(Map map, Object key, V defaultValue) {
		Object v;
		return (((v = map.get(key)) != null) || map.containsKey(key)) ? (V) v : defaultValue;
	}

	/**
	 * 绘制线条
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		drawJeton(canvas);
		// 绘制平均值线
		drawAvgJeton(canvas);
		// 绘制最大最小
		drawRule(canvas);
	}

	/**
	 * 获得移动矩形
	 * 
	 * @return
	 */
	private RectF getDrawRect() {
		return jetonFrame;

	}

	/**
	 * The bars' area: the frame less the width of the price labels that drawRule puts at its right, so that no bar
	 * (the average cost's neither) runs under a label.
	 */
	private RectF getBarRect() {
		barFrame.set(jetonFrame);
		// Measured on every call, which drawJeton makes once per bar.
		barFrame.right -= rulePaint.measureText(NumberUtils.formatDoubleToStr(maxPx / 100f, DECIMAL) + " ");
		return barFrame;
	}

	/**
	 * 绘制规则 画笔
	 * 
	 * @param canvas
	 */
	private void drawRule(Canvas canvas) {
		if (chipData == null || chipData.getChipInfo() == null) {
			return;
		}
		rulePaint.setColor(0xff888888);
		// Labels end at jetonFrame.right; y minus ascent puts a label's top at that y.
		rulePaint.setTextAlign(Paint.Align.RIGHT);
		Paint.FontMetrics m = rulePaint.getFontMetrics();
		float textH = -m.ascent + m.descent;
		// 最大值
		canvas.drawText(NumberUtils.formatDoubleToStr(maxPx / 100f, DECIMAL), jetonFrame.right, jetonFrame.top - m.ascent,
				rulePaint);

		// 最小值
		canvas.drawText(NumberUtils.formatDoubleToStr(minPx / 100f, DECIMAL), jetonFrame.right, jetonFrame.bottom - m.descent,
				rulePaint);

		// 95%
		rulePaint.setColor(0xff333333);
		// Keeps the 95% label below the max label; only the label moves, as profitArea is already
		// set.
		if (profitAreaEndPxY < jetonFrame.top + textH) {
			profitAreaEndPxY = jetonFrame.top + textH;
		}
		canvas.drawText(NumberUtils.formatDoubleToStr(profitAreaEndPx / 100f, DECIMAL), jetonFrame.right,
				profitAreaEndPxY - m.ascent, rulePaint);

		// 均价
		rulePaint.setColor(DefaultAVGJetonColor);
		float avgPxY = Coordinate.getYCoordinate(getDrawRect(), avgPx, maxPx, minPx);
		canvas.drawText(NumberUtils.formatDoubleToStr(avgPx / 100f, DECIMAL), jetonFrame.right, avgPxY - m.ascent, rulePaint);
		// 5%
		rulePaint.setColor(0xff333333);
		// This lifts the 5% label clear of the min label at the bottom (its top at least two lines above the bottom).
		if (profitAreaStartPxY > jetonFrame.bottom - textH * 2) {
			profitAreaStartPxY = jetonFrame.bottom - textH * 2;
		}
		canvas.drawText(NumberUtils.formatDoubleToStr(profitAreaStartPx / 100f, DECIMAL), jetonFrame.right,
				profitAreaStartPxY - m.ascent, rulePaint);
	}

	/**
	 * 画筹码峰
	 * 
	 * @param canvas
	 */
	private void drawJeton(Canvas canvas) {
		if (chipData == null || chipData.getChipMap() == null) {
			return;
		}
		// profitArea is always non-null here; when empty the drawn rectangle covers nothing.
		if (profitArea != null) {
			linePaint.setColor(mainAreaBackgroundColor);
			// 把可见区域画背景
			canvas.drawRect(profitArea, linePaint);
		}
		if (chipData.getChipInfo() != null) {
			System.out.println("Date:" + chipData.getChipInfo().getKlineDate());
		}
		chipData.getPriceRatio();
		for (Map.Entry<Integer, Long> item : drawMap.entrySet()) {

			long vol = (long) item.getValue();
			Integer keyPrice = item.getKey();
			// The bucket at the average price is left to drawAvgJeton, which draws it with avgVol.
			if (keyPrice == avgPx) {
				continue;
			} else {

				float x = Coordinate.getXCoordinate(getBarRect(), vol, maxV, 0);

				float y = Coordinate.getYCoordinate(getDrawRect(), keyPrice, maxPx, minPx);
				// Prices above the close get the loss colour, at or below it the profit colour.
				if (keyPrice > closePx) {
					// 压着筹码
					linePaint.setColor(lossProfitJetonColor);
				} else {
					// 获利的
					linePaint.setColor(profitJetonColor);
				}

				canvas.drawLine(jetonFrame.left, y, x, y, linePaint);
			}
		}
	}

	/**
	 * 画平均价格的柱子
	 * 
	 * @param canvas
	 */
	private void drawAvgJeton(Canvas canvas) {
		linePaint.setColor(DefaultAVGJetonColor);
		float x = Coordinate.getXCoordinate(getBarRect(), avgVol, maxV, 0);
		float y = Coordinate.getYCoordinate(getDrawRect(), avgPx, maxPx, minPx);
		canvas.drawLine(jetonFrame.left, y, x, y, linePaint);

	}

}
