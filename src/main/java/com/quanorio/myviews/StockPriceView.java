/*
 * Custom chart control that draws one of two tables, an order-book ladder of sell levels above buy
 * levels, or a list of recent trades. CalcScales (called by setData) turns a StockPriceInfo into
 * label, price and volume strings with colours, and records the previous close in prePrice.
 * setTradeDetail and setTradeMxData fill the trade rows, which are coloured against that prePrice,
 * so quote data should arrive first. setShowFive picks the table, and paint resizes the rows by
 * calling initAreaRect before drawing.
 */
package com.quanorio.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.layout.self.Function;
import com.quanorio.tougu.minchart.BaseControl;
import com.quanorio.tougu.net.result.tougu.HqInterface.TradeDetail;
import com.quanorio.tougu.net.result.tougu.HqInterface.TradeDetailList;
import com.quanorio.tougu.net.result.tougu.HqInterface.TradeType;
import com.quanorio.tougu.utils.DateUtils;
import com.renroren.jrjsdkdemo.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockPriceView extends BaseControl {
	DecimalFormat dfPrecent = new DecimalFormat("0.00");
	private Rect m_rectScales = new Rect();
	/**
	 * Rows 0..level-1 are sell levels from the deepest down to sell 1, then buy 1 to the deepest;
	 * columns are label, price, volume.
	 */
	private String[][] dataStrs = null;

	/**
	 * Columns are time, price, quantity and a B/S flag.
	 */
	private String[][] dataTradeStrs = null;
	private int[] dataFivePriceColors = null;
	/**
	 * Per row, [0] colours the price column and [1] the quantity column.
	 */
	private int[][] dataTradeMxColors = null;
	private int m_nLeft = 5;
	private int textHei;
	private float offsetScaleY = 0;
	private int offsetScaleX = 0;
	private int offsetScaleMxX = 0;
	private int offsetScalePrice = 0;

	private int screewidth = 0;
	float textSize = 16;

	/** 是否显示五档 否则是交易明细 **/
	private boolean isDrawFive = true;

	// 两档之间的空隙
	private int lineDivider = Function.dip2px(getContext(), 2);

	public StockPriceView(Context context, AttributeSet attr) {
		super(context, attr);
		if (isInEditMode())
			return;
		// Screens 320px wide or narrower switch to the smaller text size.
		textSize = getResources().getDimension(R.dimen.text_size_10);
		screewidth = getResources().getDisplayMetrics().widthPixels;
		if (screewidth <= 320) {
			textSize = getResources().getDimension(R.dimen.text_size_8);
		}
		g.setAntiAlias(true);
		g.setTextSize(textSize);
		lineColor = getResources().getColor(R.color.jrj_list_divider_color);
		fivePriceVolColor = getResources().getColor(R.color.jrj_font_333333);
		fivePriceTitleColor = getResources().getColor(R.color.jrj_font_333333);
		// The widest label sets where the price column starts.
		offsetScaleX = (int) g.measureText("买10");
		offsetScaleMxX = (int) g.measureText("15:00");
		offsetScalePrice = (int) g.measureText("999.99");
	}

	/**
	 * 根据档数计算绘制区域和行高
	 * */
	private void initAreaRect() {
		// Twenty rows means ten levels a side, so the gap is widened from 2dp to 4dp.
		if (dataStrs.length == 20)
			lineDivider = Function.dip2px(getContext(), 4);
		else
			lineDivider = Function.dip2px(getContext(), 2);
		// Two gaps are reserved around the divider; e.g. height 220px, 10 rows, 4px gap gives nHei
		// 212 and textHei 21.
		int nHei = getHeight() - lineDivider * 2;
		int nWid = getWidth();
		m_rectScales.set(0, 0, nWid, nHei);
		textHei = nHei / dataStrs.length;
		// Centres the text vertically inside each row.
		offsetScaleY = (textHei -g.getTextSize())/2f;
	}

	@Override
	public void paint(Canvas canvas) {
		// Trade mode is also blank until quote data has set dataStrs.
		if (dataStrs == null)
			return;
		// 重新计算控件高度后再画
		initAreaRect();
		try {
			g.setColor(Color.WHITE);
			g.setStyle(Style.FILL);
			canvas.drawRect(m_rectScales, g);
			if (isDrawFive) {
				g.setColor(lineColor);
				drawFive(canvas);
			} else {
				drawTradeMx(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 画买卖五档 */
	private void drawFive(Canvas canvas) {
		if (dataStrs == null)
			return;
		g.setAntiAlias(true);
		for (int i = 0; i < dataStrs.length; i++) {
			g.setTextSize(textSize - 1);
			g.setTextAlign(Align.LEFT);
			g.setColor(fivePriceTitleColor);
			// Baseline is the centring offset plus text size plus the row's top; e.g. row 2 with
			// textHei 21 starts at 42.
			float y = offsetScaleY + g.getTextSize() + (textHei * i);
			// Buy rows sit two gaps lower to leave room for the divider line.
			if (i > (dataStrs.length / 2 - 1)) {
				y += (lineDivider * 2);
			}

			canvas.drawText(dataStrs[i][0], m_nLeft, y, g);
			g.setTextSize(textSize);
			g.setColor(dataFivePriceColors[i]);
			int offsetV = 0;
			if (screewidth < 550)
				offsetV = 0;
			g.setTextAlign(Align.LEFT);
			canvas.drawText(dataStrs[i][1], m_nLeft + offsetScaleX + 6, y,
					g);
			g.setTextAlign(Align.RIGHT);
			g.setColor(fivePriceVolColor);
			canvas.drawText(dataStrs[i][2], m_rectScales.right - 2, y,
					g);
			// 如果是中间，要画一条分割线
			if (i == (dataStrs.length / 2 - 1)) {
				float divideY = textHei * (i + 1) + lineDivider
						+ Function.dip2px(getContext(), 1);
				g.setColor(0xffe6e6e6);
				canvas.drawLine(m_nLeft, divideY, m_rectScales.right - 2,
						divideY, g);
			}
		}
		g.setAntiAlias(false);
	}

	/** 画交易明细 */
	private void drawTradeMx(Canvas canvas) {
		if (dataTradeStrs == null)
			return;
		g.setTextSize(textSize - 2);
		g.setAntiAlias(true);
		System.out.println("debugTradeDetail dataTradeStrs.length "
				+ dataTradeStrs.length);
		for (int i = 0; i < dataTradeStrs.length; i++) {
			g.setTextAlign(Align.LEFT);
			g.setColor(Color.BLACK);

			float y = offsetScaleY + g.getTextSize() + textHei * i;
			canvas.drawText(dataTradeStrs[i][0], m_nLeft, y, g);
			g.setColor(dataTradeMxColors[i][0]);
			canvas.drawText(dataTradeStrs[i][1], m_nLeft + offsetScaleMxX + 10,
					y, g);
			g.setTextAlign(Align.RIGHT);
			g.setColor(dataTradeMxColors[i][1]);
			// The quantity column stops short of the right edge so the B/S flag, drawn at right -
			// 3, has space.
			int nOffsetR = 20;
			if (screewidth < 550)
				nOffsetR = 15;
			canvas.drawText(dataTradeStrs[i][2], m_rectScales.right - nOffsetR,
					y, g);

			g.setTextSize(textSize - 5);
			// "S" gets the down colour; anything else, including the empty flag from
			// setTradeMxData, gets the up colour.
			if (dataTradeStrs[i][3].equals("S"))
				g.setColor(AppInfo.getUpDownColor(-1));
			else
				g.setColor(AppInfo.getUpDownColor(1));
			canvas.drawText(dataTradeStrs[i][3], m_rectScales.right - 3, y,
					g);
			// Restores the row text size after the smaller flag.
			g.setTextSize(textSize - 2);
		}
		g.setTextSize(textSize);
		g.setAntiAlias(false);
	}

	int lastWid = 0;
	/**
	 * Previous close from the last CalcScales; stays 0 until then.
	 */
	double prePrice = 0;

	private int lineColor;
	private int fivePriceVolColor;
	private int fivePriceTitleColor;

	public void CalcScales(StockPriceInfo data) {
		// Null data or zero levels leaves the previous arrays untouched.
		if (data == null || data.realQuotesLevel == 0)
			return;
		try {
			prePrice = data.m_dPreClosePrice;
			dataStrs = new String[data.realQuotesLevel * 2][3];

			double[] vPrices = new double[data.realQuotesLevel * 2];
			dataFivePriceColors = new int[data.realQuotesLevel * 2];
			for (int i = 0; i < data.realQuotesLevel; i++) {
				// With five levels, rows 0..4 read 卖5..卖1 and rows 5..9 read 买1..买5.
				dataStrs[i][0] = "卖" + returnUpperNumber(data.realQuotesLevel - i);
				dataStrs[i + data.realQuotesLevel][0] = "买"
						+ returnUpperNumber(i + 1);
			}
			int nDecimalNum = data.DecimalNum;

			for (int i = 0; i < data.realQuotesLevel; i++) {
				// Sell quotes are reversed so the best sell (index 0) lands next to buy 1.
				vPrices[i] = data.sellQuotersInfo[data.realQuotesLevel - i - 1].m_price;
				vPrices[i + data.realQuotesLevel] = data.buyQuotersInfo[i].m_price;
			}

			for (int i = 0; i < vPrices.length; i++) {
				dataStrs[i][1] = AppInfo.PriceDoubleToString(vPrices[i], nDecimalNum);
				// A zero price counts as no change, so empty levels get the flat colour.
				dataFivePriceColors[i] = AppInfo.getUpDownColor(vPrices[i] != 0 ? vPrices[i]
						- prePrice
						: 0);
			}

			for (int i = 0; i < data.realQuotesLevel; i++) {
				// Volumes are divided by 100 before formatting.
				dataStrs[i][2] = AppInfo.doubleToStringVol2(data.sellQuotersInfo[data.realQuotesLevel
						- i - 1].m_vol / 100);
				dataStrs[i + data.realQuotesLevel][2] = AppInfo
						.doubleToStringVol2(data.buyQuotersInfo[i].m_vol / 100);
			}

		} catch (Exception e) {
		}
	}

	public void setData(StockPriceInfo data) {
		CalcScales(data);
		repaint();
	}

	@SuppressWarnings("static-access")
	public void setTradeDetail(TradeDetailList data) {
		if (data == null)
			return;
		int iSize = data.getTradeDetailCount();

		dataTradeMxColors = new int[iSize][2];
		dataTradeStrs = new String[iSize][4];

		for (int i = 0; i < iSize; i++) {
			TradeDetail tradeData = data.getTradeDetail(i);
			// Uses a fixed two decimals, not the DecimalNum used by CalcScales.
			dataTradeStrs[i][1] = AppInfo.PriceDoubleToString(
					tradeData.getTradePx(), 2);
			// Sign-only colour versus the previous close; with prePrice 0 any positive price shows
			// as up.
			if (tradeData.getTradePx() < prePrice)
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(-1);
			else if (tradeData.getTradePx() > prePrice)
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(1);
			else
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(0);
			// Coloured by the difference, or black when no previous close is known.
			if (prePrice > 0)
				dataTradeMxColors[i][0] = AppInfo.getUpDownColor(tradeData
						.getTradePx() - prePrice);
			else
				dataTradeMxColors[i][0] = Color.BLACK;
			dataTradeStrs[i][2] = tradeData.getTradeNum() / 1 + "";

			dataTradeStrs[i][0] = DateUtils.getTime(tradeData.getTradeTime());
			// Longer strings keep their first five characters, e.g. "09:31:05" becomes "09:31".
			if (dataTradeStrs[i][0].length() > 4)
				dataTradeStrs[i][0] = dataTradeStrs[i][0].substring(0, 5);
			if (tradeData.getTradeType() == TradeType.Buy)
				dataTradeStrs[i][3] = "B";
			else
				dataTradeStrs[i][3] = "S";
		}
		repaint();
	}

	public void setShowFive(boolean isDrawFive) {
		this.isDrawFive = isDrawFive;
		repaint();
	}

	/**
	 * Parses text whose JSON object follows the first "={", reading at most 10 entries of
	 * DetailData.
	 */
	public void setTradeMxData(String str) {
		if (str == null || str.length() == 0)
			return;
		try {
			int nStart = str.indexOf("={");
			if (nStart != -1) {
				// Skips past "=" so the string starts at "{".
				str = str.substring(nStart + 1);
				JSONObject jsonObject = new JSONObject(str);
				JSONArray jarray = jsonObject.optJSONArray("DetailData");
				if (jarray != null) {
					int iSize = Math.min(10, jarray.length());
					dataTradeMxColors = new int[iSize][2];
					dataTradeStrs = new String[iSize][4];
					for (int i = 0; i < iSize; i++) {
						JSONObject jobj = (JSONObject) jarray.opt(i);
						dataTradeStrs[i][1] = jobj.optString("A1");
						// A6 chooses the quantity colour: "-1" down, "1" up, anything else flat.
						String A6 = jobj.optString("A6");// 1上涨，－1下跌
						if (A6.equals("-1"))
							dataTradeMxColors[i][1] = AppInfo.getUpDownColor(-1);
						else if (A6.equals("1"))
							dataTradeMxColors[i][1] = AppInfo.getUpDownColor(1);
						else
							dataTradeMxColors[i][1] = AppInfo.getUpDownColor(0);
						if (prePrice > 0)
							dataTradeMxColors[i][0] = AppInfo.getUpDownColor(jobj
									.optDouble("A1") - prePrice);
						else
							dataTradeMxColors[i][0] = Color.BLACK;
						// Integer division truncates; e.g. A2 12345 shows as 123.
						dataTradeStrs[i][2] = jobj.optInt("A2") / 100 + "";

						dataTradeStrs[i][0] = jobj.optString("A5");
						// No flag text is drawn for this source.
						dataTradeStrs[i][3] = "";
						if (dataTradeStrs[i][0].length() > 4)
							dataTradeStrs[i][0] = dataTradeStrs[i][0].substring(0, 5);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Repaints even when the marker is missing or parsing fails, showing whatever rows were
		// kept.
		repaint();
	}

	/**
	 * Returns 1..10 as digit strings and "UN" for any other number.
	 */
	private String returnUpperNumber(int number) {
		switch (number) {
		case 1:
			return "1";
		case 2:
			return "2";
		case 3:
			return "3";
		case 4:
			return "4";
		case 5:
			return "5";
		case 6:
			return "6";
		case 7:
			return "7";
		case 8:
			return "8";
		case 9:
			return "9";
		case 10:
			return "10";
		}
		return "UN";
	}
}
