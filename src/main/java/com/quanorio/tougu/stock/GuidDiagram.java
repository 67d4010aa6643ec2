/*
 * Draws the indicator panel that sits below the K-line chart. The item list is turned into named
 * float series in guidItems, and on each draw those series are scaled into the panel as bars or
 * polylines. It also draws a title row and, in landscape, max/min labels. changeGuide computes the
 * series for the chosen style (volume, MACD, BIAS, KDJ or RSI), and draw resets the four shared
 * paths before drawGuide sets maxValue/minValue for the visible startIndex..endIndex window and
 * hands off to the style's drawer. doLayout reads kLineDiagram's rect, so setkLineDiagram must
 * come first, and every drawer recolours the same four Paint objects.
 */
package com.quanorio.tougu.stock;

import mh.quotationchart.stock.CustomColor;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.Rect;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.utils.Function;
import com.tech.galvetec.R;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

/**
 * 副图
 */
public class GuidDiagram extends Diagram {
	private Stock.GuideStyle guideStyle;
	private CustomListening.IGuideChangedListening guideChangedListening;
	private KLineDiagram kLineDiagram;
	/**
	 * Vertical range used by every Coordinate.getYCoordinate call. getMaxMinValue recomputes it
	 * from the visible window, except while the crosshair is shown, when the last range is kept.
	 */
	float maxValue = Float.MIN_VALUE;
	float minValue = Float.MAX_VALUE;
	/**
	 * Shared paths for up to four series or bar groups. They are reset at the start of each draw,
	 * so each drawer appends to empty paths.
	 */
	Path pathA;
	Path pathB;
	Path pathC;
	Path pathD;
	/**
	 * Drawers reuse these paints and change their colour and style. The volume and MACD drawers
	 * switch to FILL and set STROKE again afterwards, so the line drawers still get outlines.
	 */
	Paint paintA;
	Paint paintB;
	Paint paintC;
	Paint paintD;
	private int guideIndex;

	/**
	 * Title row above the plot area: textHeight + 10 tall, ending at the widget's top edge. The
	 * title, the landscape max label and the landscape crosshair all use it.
	 */
	private Rect guidTitleRect=new Rect();

	public GuidDiagram(Context context, IStyle iStyle) {
		super(iStyle, context);

		guidItems = new HashMap<String, float[]>();
		guideStyle = Stock.GuideStyle.VOLUMN;

		pathA = new Path();
		pathB = new Path();
		pathC = new Path();
		pathD = new Path();

		paintA = new Paint();
		paintA.setAntiAlias(true);
		paintA.setStyle(Style.STROKE);
		paintA.setColor(Color.WHITE);

		paintB = new Paint();
		paintB.setAntiAlias(true);
		paintB.setStyle(Style.STROKE);
		paintB.setColor(Color.YELLOW);

		paintC = new Paint();
		paintC.setAntiAlias(true);
		paintC.setStyle(Style.STROKE);
		paintC.setColor(CustomColor.UPCOLOR);

		paintD = new Paint();
		paintD.setAntiAlias(true);
		paintD.setStyle(Style.STROKE);
		paintD.setColor(CustomColor.DOWNCOLOR);

	}


	public void setkLineDiagram(KLineDiagram kLineDiagram) {
		this.kLineDiagram = kLineDiagram;
	}

	public void setGuideChangedListening(
			CustomListening.IGuideChangedListening guideChangedListening) {
		this.guideChangedListening = guideChangedListening;
	}

	@Override
	public void doLayout(int left, int top, int right, int bottom) {
		// The left margin of 30dp applies only in landscape. drawMaxMinValue writes its labels
		// right-aligned at drawRect.left - 2, so they land inside this margin; in portrait no
		// labels are drawn and the margin is 0.
		int x = Function.dip2px(this._context, 30);
		if(this._context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			x=0;
		}
		int xx = Function.dip2px(this._context, 45);//下边的剩下的空位置

		if(this._context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT){
			xx = Function.dip2px(this._context, 90);//下边的剩下的空位置
			// The panel starts below the K-line widget's bottom, leaving textHeight plus a gap (10
			// in portrait, 5 in landscape) that guidTitleRect then fills.
			super.doLayout(left + 10+x, kLineDiagram.getWidgetRect().bottom + textHeight + 10, right - 10, bottom -10 );
			guidTitleRect.set(left + 10+x, getWidgetRect().top - textHeight - 10, right - 10, getWidgetRect().top);
		}else {
			super.doLayout(left + 10+x, kLineDiagram.getWidgetRect().bottom + textHeight + 5, right - 10, bottom -10 );
			guidTitleRect.set(left + 10+x, getWidgetRect().top - textHeight - 10, right - 10, getWidgetRect().top);
		}
	}

	@Override
	public void clear() {
		// Resets zoom to 1.6 and drops all series. draw then returns early until the series are
		// computed again.
		this.scale = 1.6f;
		this.guidItems.clear();
	}

	private void clearPath() {
		pathA.reset();
		pathB.reset();
		pathC.reset();
		pathD.reset();
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		// Nothing is drawn with no visible index or no series. This also covers empty items,
		// because every compute method clears guidItems first.
		if (this.endIndex < 0 || this.guidItems.size() == 0)
			return;

		clearPath();

		// Landscape always shows the title row. Portrait shows it only for the indicator styles,
		// not for volume.
		if(this._context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			Rect clearRect=new Rect();
			clearRect.set(guidTitleRect.left , guidTitleRect.top, guidTitleRect.right ,getDrawRect().bottom);
			Paint mPaint = new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setStyle(Style.FILL);
			mPaint.setColor(Color.WHITE);
			mPaint.setStyle(Style.STROKE);
			mPaint.setColor(style.getChartFrameColor());
			drawGuidTitle(canvas);
		} else if (this.guideStyle != Stock.GuideStyle.VOLUMN) {
			drawGuidTitle(canvas);
		}
		drawGuide(canvas);
		if(this._context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
			drawMaxMinValue(canvas);
		}

		if (this.getShowCross())
			drawCross(canvas);
	}

	private void drawGuide(Canvas canvas) {
		// For volume, only entry 0 is refreshed from items.get(0) before every draw, so a change
		// to that item shows up without a full rebuild.
		if (Stock.GuideStyle.VOLUMN == this.guideStyle) {// 成交量也要在界面上画
			Volumn(true);
		}
	    // The range must be set before the drawers below convert values to y.
	    getMaxMinValue() ;
	    switch (this.guideStyle) {
		case VOLUMN:
			drawVolumn(canvas);
			break;
		case MACD:
			drawMACD(canvas) ;
			break;
		case BIAS:
			drawBIAS(canvas);
			break;
		case KDJ:
			drawKDJ(canvas);
			break;
		case RSI:
			drawRSI(canvas);
			break;
		default:
			break;
		}

	}


	@Override
	public Rect getRectWithTitle(){
		Rect r=new Rect();
		// Spans the title row down to the bottom of the plot area, so the caller gets the whole
		// panel including its header.
		r.set(guidTitleRect.left, guidTitleRect.top, guidTitleRect.right, getDrawRect().bottom);
		return r;
	}

	private void drawMaxMinValue(Canvas canvas){
		Rect rect = getDrawRect();
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		// Label baseline centred in guidTitleRect: top + (rect height − font height)/2 −
		// fontMetrics.top, which cancels the negative ascent.
		float every = rect.height() / 5;
		Paint mPaint = new Paint();
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(this._context.getResources().getColor(R.color.app_lable_text_color));
		mPaint.setAntiAlias(true);
		mPaint.setTextAlign(Align.RIGHT);
		mPaint.setTextSize(Function.dip2px(_context, style.getGuideFontSize()));
		int dignum = 2;
		// Volume labels use no decimals; indicator values use two.
		if (this.guideStyle == Stock.GuideStyle.VOLUMN)
			dignum = 0;
		String sprice = AppInfo.doubleToStringVol(maxValue, dignum);
		float w = mPaint.measureText(sprice);
		Rect f = new Rect(rect.left, rect.top - 9, (int) (rect.left
				+ w + 2), rect.top + 9);

		int y = guidTitleRect.top
				+ (guidTitleRect.bottom - guidTitleRect.top
				- fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

		// Volume max is shown in units of 10,000 lots, or of 100,000,000 lots with two decimals
		// once it reaches that size. For example, 2,345,678 prints as 235 with 万手, and 150,000,000
		// prints as 1.50 with 亿手. The unit goes at the bottom instead of a min, because the volume
		// min is always 0.
		if (this.guideStyle == Stock.GuideStyle.VOLUMN) {
			DecimalFormat df = new DecimalFormat("0");
			String dw = "万手";
			sprice = df.format(maxValue / 10000f);
			if (this.maxValue >= (100000000f)) {
				df = new DecimalFormat("0.00");
				dw = "亿手";
				sprice = df.format(maxValue / 100000000f);
			}
			canvas.drawText(sprice, rect.left - 2, y, mPaint);
			w = mPaint.measureText(sprice);
			canvas.drawText(dw, rect.left - 2, getDrawRect().bottom - 4, mPaint);
		} else {
			// Indicator styles show the max in the title row and the min just above the bottom of
			// the plot area.
			canvas.drawText(sprice, rect.left - 2, y, mPaint);
			sprice = AppInfo.doubleToStringVol(minValue, dignum);
			w = mPaint.measureText(sprice);
			f = new Rect(rect.left, rect.bottom + 9, (int) (rect.left
					+ w + 2), rect.bottom - 9);
			canvas.drawText(sprice, rect.left - 2, getDrawRect().bottom - 4, mPaint);
		}

	}


	private void drawVolumn(Canvas canvas) {
		paintA.setColor(style.getChartUpColor());// 红色代表
		paintA.setColor(0xFFF24638);
		paintA.setStyle(Style.FILL);

		paintB.setColor(style.getChartDownColor());// 绿色代表
		paintB.setColor(0xFF1FC16B);
		paintB.setStyle(Style.FILL);
		float[] volunm = this.guidItems.get("volflag");
		int width = getLineWidth();
		int space = 2;
		float v;

		int x;
		// Column layout: index endIndex is drawn at the left edge and each lower index moves one
		// column (lineWidth + 2px) to the right. For example, with width 6, i = endIndex − 3
		// starts at left + 24.
		for (int i = endIndex; i >= startIndex; i--) {
			v = Coordinate.getYCoordinate(getDrawRect(), this.guidItems.get("volumn")[i], maxValue,
					minValue);
			// With a flat range, such as a window where every volume is 0, the bar top is pinned
			// to the top of the plot area.
			if (maxValue == minValue) {
				v = (float) getDrawRect().top;
			}

			x = (endIndex - i) * (width + space) + getDrawRect().left;
			// A volflag of 1 (rising bar) goes to pathA and anything else to pathB, so each colour
			// takes one drawPath call.
			if (volunm[i] == 1) {
				pathA.addRect(x, v, x + width, getDrawRect().bottom,
						Direction.CCW);
			} else {
				pathB.addRect(x, v, x + width, getDrawRect().bottom,
						Direction.CCW);
			}
		}
		canvas.drawPath(pathA, paintA);
		canvas.drawPath(pathB, paintB);
		paintA.setStyle(Style.STROKE);
		paintB.setStyle(Style.STROKE);
	}

	private void drawCross(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setStyle(Style.STROKE);
		p.setColor(style.getChartCrossColor());
		// getContainsLineCount turns the touch offset into a column count. Anything outside
		// 0..endIndex falls back to endIndex.
		int index = getContainsLineCount((currentPos.getX() - getDrawRect().left));

		if (index < 0 || index > endIndex) {
			index = endIndex;
		}

		// Centre of that column, using the same lineWidth + 2px pitch as the drawers.
		float x = getDrawRect().left + (getLineWidth() + 2) * index + 0.5f
				* getLineWidth();
		float yy=0.0f;
		// In landscape the line also runs through the title row; in portrait it starts at the plot
		// top.
		if(this._context.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
			yy=getDrawRect().top;
			canvas.drawLine(x, yy, x, getDrawRect().bottom, p);
		}else {
			yy=guidTitleRect.top;
			canvas.drawLine(x, yy, x, getDrawRect().bottom, p);
		}

	}

	private void drawMACD(Canvas canvas) {
		drawZeroLine(canvas);
		int width = getLineWidth();
		float x, y, y0;
		int space = 2;

		paintA.setColor(style.getGuideColor()[0]);
		drawArray(canvas, pathA, paintA, this.guidItems.get("dif"));// 画线DIF

		paintB.setColor(style.getGuideColor()[1]);
		drawArray(canvas, pathB, paintB, this.guidItems.get("dea"));// 画线DEA

		float[] datas = this.guidItems.get("macd");// 这里需要专门处理下
		// y of the zero value. Histogram bars grow up or down from this line, so positive and
		// negative bars go to separate paths and paints.
		y0 = Coordinate.getYCoordinate(getDrawRect(), 0f, maxValue, minValue);
		paintC.setColor(style.getChartUpColor());
		paintC.setStyle(Style.FILL);

		paintD.setColor(style.getChartDownColor());
		paintD.setStyle(Style.FILL);

		// Also bounded by the array length, because endIndex can be larger than the series.
		for (int i = endIndex; i >= startIndex && i < datas.length; i--) {
			y = Coordinate.getYCoordinate(getDrawRect(), datas[i], maxValue, minValue);
			x = (endIndex - i) * (width + space) + getDrawRect().left;
			if (datas[i] >= 0f) {
				pathC.addRect(x, y, x + width, y0, Direction.CCW);
			} else {
				pathD.addRect(x, y0, x + width, y, Direction.CCW);
			}
		}

		canvas.drawPath(pathC, paintC);
		canvas.drawPath(pathD, paintD);
		paintC.setStyle(Style.STROKE);
		paintD.setStyle(Style.STROKE);

	}

	private void drawBIAS(Canvas canvas) {
		paintA.setColor(style.getGuideColor()[0]);
		drawArray(canvas, pathA, paintA, this.guidItems.get("bias1"));// 画线
		paintB.setColor(style.getGuideColor()[1]);
		drawArray(canvas, pathB, paintB, this.guidItems.get("bias2"));// 画线
		paintC.setColor(style.getGuideColor()[2]);
		drawArray(canvas, pathC, paintC, this.guidItems.get("bias3"));// 画线
	}

	private void drawKDJ(Canvas canvas) {
		paintA.setColor(style.getGuideColor()[0]);
		drawArray(canvas, pathA, paintA, this.guidItems.get("k"));// 画线
		paintB.setColor(style.getGuideColor()[1]);
		drawArray(canvas, pathB, paintB, this.guidItems.get("d"));// 画线
		paintC.setColor(style.getGuideColor()[2]);
		drawArray(canvas, pathC, paintC, this.guidItems.get("j"));// 画线
	}

	private void drawRSI(Canvas canvas) {
		paintA.setColor(style.getGuideColor()[0]);
		drawArray(canvas, pathA, paintA, this.guidItems.get("rsi1"));// 画线
		paintB.setColor(style.getGuideColor()[1]);
		drawArray(canvas, pathB, paintB, this.guidItems.get("rsi2"));// 画线
		paintC.setColor(style.getGuideColor()[2]);
		drawArray(canvas, pathC, paintC, this.guidItems.get("rsi3"));// 画线
	}

	private void drawArray(Canvas canvas, Path path, Paint paint, float[] datas) {
		int width = getLineWidth();
		float x0, y0, x1, y;
		int space = 2;
		// Each segment joins point i+1 to point i. Starting at endIndex − 1 and stopping before
		// datas.length − 1 keeps i + 1 in bounds. For example, with endIndex 10, the first segment
		// goes from index 10 at column 0 to index 9 at column 1, and both ends sit in their column
		// centres.
		int account = endIndex - 1;
		for (int i = account; i >= startIndex && i < datas.length - 1; i--) {
			y0 = Coordinate.getYCoordinate(getDrawRect(), datas[i + 1], maxValue, minValue);
			y = Coordinate.getYCoordinate(getDrawRect(), datas[i], maxValue, minValue);
			x0 = (endIndex - i - 1) * (width + space) + getDrawRect().left;
			x1 = (endIndex - i) * (width + space) + getDrawRect().left;
			path.moveTo(x0 + 0.5f * width, y0);
			path.lineTo(x1 + 0.5f * width, y);

		}
		canvas.drawPath(path, paint);
	}

	private void drawGuidTitle(Canvas canvas) {
		int index = 0;
		if (this.currentPos.getX() > 0 && this.getShowCross()) {
			// Column c shows index endIndex − c, so this maps the crosshair column back to a data
			// index. Without the crosshair, index 0 is shown.
			index = endIndex - this.getContainsLineCount(currentPos.getX() - getDrawRect().left);
		}
		// Only the low end is clamped, so an index above the series length is not guarded here.
		if (index < 0) {
			index = 0;
		}
		Paint paint = new Paint();
		paint.setStyle(Style.FILL);
		paint.setAntiAlias(true);
		paint.setTextSize(Function.dip2px(_context, style.getGuideFontSize()));
		// 获取字体度量
		Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
		int y = guidTitleRect.top
				+ (guidTitleRect.bottom - guidTitleRect.top
				- fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		paint.setColor(style.getGuideTitleColor());
		String content;
		float w;
		switch (this.guideStyle) {
		case VOLUMN:
			content = AppInfo.doubleToStringVolInteger(
					this.guidItems.get("volumn")[index], 2) + "手";
			canvas.drawText(content, guidTitleRect.left + 5, y, paint);

			break;
		case MACD:
			canvas.drawText("MACD(12,26,9)", guidTitleRect.left + 5, y, paint);
			// Labels are placed left to right: each value's x is the previous offset plus its
			// measured width plus 10px, and each takes its colour from the matching guide colour.
			w = paint.measureText("MACD(12,26,9)") + 10f;
			paint.setColor(style.getGuideColor()[0]);
			content = String.format("DIF:%.2f",
					this.guidItems.get("dif")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[1]);
			w += paint.measureText(content) + 10f;
			content = String.format("DEA:%.2f",
					this.guidItems.get("dea")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[2]);
			w += paint.measureText(content) + 10f;
			content = String.format("MACD:%.2f",
					this.guidItems.get("macd")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			break;
		case BIAS:
			canvas.drawText("BIAS(6,12,24)", guidTitleRect.left + 5, y, paint);
			w = paint.measureText("BIAS(6,12,24)") + 10f;
			paint.setColor(style.getGuideColor()[0]);
			content = String.format("BIAS1:%.2f",
					this.guidItems.get("bias1")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[1]);
			w += paint.measureText(content) + 10f;
			content = String.format("BIAS2:%.2f",
					this.guidItems.get("bias2")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[2]);
			w += paint.measureText(content) + 10f;
			content = String.format("BIAS3:%.2f",
					this.guidItems.get("bias3")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			break;
		case KDJ:
			canvas.drawText("KDJ(9,3,3)", guidTitleRect.left + 5, y, paint);
			w = paint.measureText("KDJ(9,3,3)") + 10f;
			paint.setColor(style.getGuideColor()[0]);
			content = String.format("K:%.2f", this.guidItems.get("k")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[1]);
			w += paint.measureText(content) + 10f;
			content = String.format("D:%.2f", this.guidItems.get("d")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[2]);
			w += paint.measureText(content) + 10f;
			content = String.format("J:%.2f", this.guidItems.get("j")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			break;
		case RSI:
			canvas.drawText("RSI(6,12,24)", guidTitleRect.left + 5, y, paint);
			w = paint.measureText("RSI(6,12,24)") + 10f;
			paint.setColor(style.getGuideColor()[0]);
			content = String.format("RSI1:%.2f",
					this.guidItems.get("rsi1")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[1]);
			w += paint.measureText(content) + 10f;
			content = String.format("RSI2:%.2f",
					this.guidItems.get("rsi2")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			paint.setColor(style.getGuideColor()[2]);
			w += paint.measureText(content) + 10f;
			content = String.format("RSI3:%.2f",
					this.guidItems.get("rsi3")[index]);
			canvas.drawText(content, guidTitleRect.left + w, y, paint);
			break;
		default:
			break;
		}
	}

	private void drawZeroLine(Canvas canvas) {
		Paint p = new Paint();
		p.setStyle(Style.STROKE);
		p.setColor(style.getChartAxisLineColor());
		// Same zero-to-y mapping as the MACD histogram base, so bars start exactly on this line.
		float y = Coordinate.getYCoordinate(getDrawRect(), 0f, maxValue, minValue);
		canvas.drawLine(getDrawRect().left, y, getDrawRect().right, y, p);
	}

	public Stock.GuideStyle getGuideStyle() {
		return guideStyle;
	}

	@Override
	@SuppressWarnings("rawtypes")
    public void setItems(List value){
	    // Replaces the list, then passes the current style to changeGuide. By the rule there, only
	    // volume is rebuilt by this call.
	    this.items = value;
	    changeGuide(this.guideStyle) ;
	}

	@Override
	public void setItems_Inc(List datas) {
		super.setItems_Inc(datas);
		changeGuide(this.guideStyle);
	}

	@Override
	public boolean doSingleTapUp(int x, int y) {
		// A tap counts as handled only inside the plot area, not the title row.
		return this.getDrawRect().contains(x, y);
	}

	/**
	 * 切换指标
	 */
	@Override
	public void changeGuide(Stock.GuideStyle _guideStyle) {
		// Volume is always rebuilt, even when it is already selected. Any other style only acts
		// when it differs from the current one, and then its series are computed.
		if (_guideStyle == Stock.GuideStyle.VOLUMN || this.guideStyle != _guideStyle) {
			// The style is stored before computing, so drawGuide and getMaxMinValue read the
			// series for the same style.
			this.guideStyle = _guideStyle;
			switch (this.guideStyle) {
			case VOLUMN:
				Volumn(false);
				break;
			case MACD:
				MACD();
				break;
			case BIAS:
				BIAS();
				break;
			case KDJ:
				KDJ();
				break;
			case RSI:
				RSI();
				break;
			default:
				// An unknown style leaves the panel empty; draw then returns early.
				this.guidItems.clear();
				break;
			}
			// The listener is told after the new series are in guidItems.
			if (guideChangedListening != null)
				guideChangedListening.OnGuideChangedListening(_guideStyle);
		}
	}

	private void Volumn(boolean isUpdate) {
		if (this.items != null && !this.items.isEmpty()) {
			// Update mode overwrites only index 0's volume and leaves its volflag at the last
			// rebuild's value. Full mode rebuilds both arrays from every item.
			if (isUpdate) {
				float[] volunms = guidItems.get("volumn");
				if (volunms != null && volunms.length > 0) {
					volunms[0] = (float) ((KLineData) items.get(0)).getVolumn();
				}
			} else {
				guidItems.clear();
				float[] volunms = new float[items.size()];
				float[] flag = new float[items.size()];
				for (int i = 0; i < items.size(); i++) {
					volunms[i] = (float) ((KLineData) items.get(i)).getVolumn();
					// Flag 1 means a rising bar: close above open, or close equal to open with a
					// positive diffrate. All other bars get 0.
					if (((KLineData) items.get(i)).getClose() > ((KLineData) items
							.get(i)).getOpen()) {
						flag[i] = 1f;
					} else {
						if (((KLineData) items.get(i)).getClose() == ((KLineData) items
								.get(i)).getOpen()
								&& ((KLineData) items.get(i)).getDiffrate() > 0)
							flag[i] = 1f;
						else
							flag[i] = 0f;
					}
				}
				this.guidItems.put("volumn", volunms);
				this.guidItems.put("volflag", flag);
			}
		}
	}

	/**
	 * 计算macd
	 */
	private void MACD() {
		guidItems.clear();
		if (this.items == null || this.items.isEmpty())
			return;

		float[] close = new float[items.size()];

		for (int i = 0; i < items.size(); i++) {
			close[i] = ((KLineData) items.get(i)).getClose();
		}
		// DIF = EMA12 − EMA26 of closes, DEA = EMA9 of DIF, and the histogram is 2 × (DIF − DEA).
		// For example, DIF 0.30 and DEA 0.20 give a bar of 0.20. Entries beyond the EMA array
		// lengths stay 0.
		float[] ema1 = Formula.EMA(12, close);
		float[] ema2 = Formula.EMA(26, close);
		float[] diff = new float[close.length];
		for (int i = 0; i < ema1.length; i++) {
			diff[i] = ema1[i] - ema2[i];
		}
		float[] dea = Formula.EMA(9, diff);
		float[] macd = new float[close.length];
		for (int i = 0; i < dea.length; i++) {
			macd[i] = 2f * (diff[i] - dea[i]);
		}
		this.guidItems.put("macd", macd);
		this.guidItems.put("dif", diff);
		this.guidItems.put("dea", dea);
	}

	private void BIAS() {
		guidItems.clear();
		if (this.items == null || this.items.isEmpty())
			return;
		float[] close = new float[items.size()];
		for (int i = 0; i < items.size(); i++) {
			close[i] = ((KLineData) items.get(i)).getClose();
		}
		float[] ma1 = Formula.MA(6, close);
		float[] ma2 = Formula.MA(12, close);
		float[] ma3 = Formula.MA(24, close);
		float[] bias1 = new float[close.length];
		for (int i = 0; i < ma1.length; i++) {
			if (ma1[i] == 0) {
				bias1[i] = 0;
			} else {
				// Percent distance of the close from its average; for example, close 10.5 with MA
				// 10 gives 5. A zero MA yields 0 instead of dividing by zero.
				bias1[i] = (close[i] - ma1[i]) * 100f / ma1[i];
			}
		}

		float[] bias2 = new float[close.length];
		for (int i = 0; i < ma2.length; i++) {
			if (ma2[i] == 0) {
				bias2[i] = 0;
			} else {
				bias2[i] = (close[i] - ma2[i]) * 100f / ma2[i];
			}
		}
		float[] bias3 = new float[close.length];
		for (int i = 0; i < ma3.length; i++) {
			if (ma3[i] == 0) {
				bias3[i] = 0;
			} else {
				bias3[i] = (close[i] - ma3[i]) * 100f / ma3[i];
			}
		}

		this.guidItems.put("bias1", bias1);
		this.guidItems.put("bias2", bias2);
		this.guidItems.put("bias3", bias3);
	}

	private void KDJ() {
		guidItems.clear();
		if (this.items == null || this.items.isEmpty())
			return;
		float[] high = new float[items.size()];
		float[] low = new float[items.size()];
		float[] close = new float[items.size()];
		for (int i = 0; i < items.size(); i++) {
			high[i] = ((KLineData) items.get(i)).getHigh();
			low[i] = ((KLineData) items.get(i)).getLow();
			close[i] = ((KLineData) items.get(i)).getClose();
		}
		float hhv, llv, rsv;
		float[] k = new float[high.length];
		float cha = 0.0f;
		for (int i = 0; i < k.length; i++) {
			// RSV = (close − 9-period low) / (9-period high − 9-period low) × 100. For example,
			// high 12, low 10 and close 11 give 50. A flat window uses a span of 1, which avoids a
			// float division by zero (Infinity or NaN).
			hhv = Formula.HHV(9, i, high);
			llv = Formula.LLV(9, i, low);
			cha = hhv - llv;
			if (cha == 0.0f)
				cha = 1.0f;
			rsv = (close[i] - llv) / cha * 100;
			k[i] = rsv;
		}
		// K smooths RSV with SMA(3,1) and D smooths K the same way. J = 3K − 2D is filled only up
		// to the shorter of the two arrays.
		k = Formula.SMA(3, 1, k);
		float[] d = Formula.SMA(3, 1, k);
		float[] j = new float[d.length];
		int range  = 0;
		if (k.length > d.length)
			range = d.length;
		else
			range = k.length;
		for (int i = 0; i < range; i++) {
			j[i] = 3f * k[i] - 2f * d[i];
		}
		this.guidItems.put("k", k);
		this.guidItems.put("d", d);
		this.guidItems.put("j", j);
	}

	private void RSI() {
		guidItems.clear();
		if (this.items == null || this.items.isEmpty())
			return;
		float[] close = new float[items.size()];
		for (int i = 0; i < items.size(); i++) {
			close[i] = ((KLineData) items.get(i)).getClose();
		}
		// Three RSI series over 7, 14 and 24 closes, stored under rsi1..rsi3.
		float[] rsi1 = Formula.RSI(7, close);
		float[] rsi2 = Formula.RSI(14, close);
		float[] rsi3 = Formula.RSI(24, close);
		this.guidItems.put("rsi1", rsi1);
		this.guidItems.put("rsi2", rsi2);
		this.guidItems.put("rsi3", rsi3);
	}

	private void getMaxMinValue() {
		// While the crosshair is shown the range is frozen, so lines do not rescale as the user
		// drags.
		if (this.getShowCross())
			return;
		// Each style's range is the min and max taken over its series in the visible window. These
		// two values are the only scaling the drawers use.
		if (guideStyle == Stock.GuideStyle.MACD) {
			minValue = getMinValue(this.guidItems.get("dif"), startIndex,
					endIndex);
			minValue = Math.min(minValue,
					getMinValue(this.guidItems.get("dea"), startIndex, endIndex));
			minValue = Math.min(minValue,
					getMinValue(this.guidItems.get("macd"), startIndex, endIndex));
			maxValue = getMaxValue(this.guidItems.get("dif"), startIndex,
					endIndex);
			maxValue = Math.max(maxValue,
					getMaxValue(this.guidItems.get("dea"), startIndex, endIndex));
			maxValue = Math.max(maxValue,
					getMaxValue(this.guidItems.get("macd"), startIndex, endIndex));
		} else if (guideStyle == Stock.GuideStyle.BIAS) {
			minValue = getMinValue(this.guidItems.get("bias1"), startIndex,
					endIndex);
			minValue = Math.min(
					minValue,
					getMinValue(this.guidItems.get("bias2"), startIndex,
							endIndex));
			minValue = Math.min(
					minValue,
					getMinValue(this.guidItems.get("bias3"), startIndex,
							endIndex));
			maxValue = getMaxValue(this.guidItems.get("bias1"), startIndex,
					endIndex);
			maxValue = Math.max(
					maxValue,
					getMaxValue(this.guidItems.get("bias2"), startIndex,
							endIndex));
			maxValue = Math.max(
					maxValue,
					getMaxValue(this.guidItems.get("bias3"), startIndex,
							endIndex));
		} else if (guideStyle == Stock.GuideStyle.KDJ) {
			minValue = getMinValue(this.guidItems.get("k"), startIndex, endIndex);
			minValue = Math.min(minValue,
					getMinValue(this.guidItems.get("d"), startIndex, endIndex));
			minValue = Math.min(minValue,
					getMinValue(this.guidItems.get("j"), startIndex, endIndex));
			maxValue = getMaxValue(this.guidItems.get("k"), startIndex, endIndex);
			maxValue = Math.max(maxValue,
					getMaxValue(this.guidItems.get("d"), startIndex, endIndex));
			maxValue = Math.max(maxValue,
					getMaxValue(this.guidItems.get("j"), startIndex, endIndex));
		} else if (guideStyle == Stock.GuideStyle.RSI) {
			minValue = getMinValue(this.guidItems.get("rsi1"), startIndex,
					endIndex);
			minValue = Math.min(
					minValue,
					getMinValue(this.guidItems.get("rsi2"), startIndex,
							endIndex));
			maxValue = getMaxValue(this.guidItems.get("rsi1"), startIndex,
					endIndex);
			maxValue = Math.max(
					maxValue,
					getMaxValue(this.guidItems.get("rsi2"), startIndex,
							endIndex));
		} else if (guideStyle == Stock.GuideStyle.VOLUMN) {
			// Volume bars always start from 0, so only the max is searched.
			minValue = 0;
			maxValue = getMaxValue(this.guidItems.get("volumn"), startIndex,
					endIndex);
		}

	}

	private float getMaxValue(float[] array, int head, int tail) {
		// Starting at 0 means the result is never below 0. For example, an all-negative window of
		// [-3, -1] returns 0, so the top of the range includes zero.
		float value = 0f;
		for (int i = head; i <= tail && i < array.length; i++) {
			value = Math.max(value, array[i]);
		}
		return value;
	}

	private float getMinValue(float[] array, int head, int tail) {
		// An empty window, where head > tail or head is past the end, returns Float.MAX_VALUE.
		float value = Float.MAX_VALUE;
		for (int i = head; i <= tail && i < array.length; i++) {
			value = Math.min(value, array[i]);
		}
		return value;
	}
}
