/*
 * Draws a two-mode quote panel on a white background: an order-book ladder with sell levels above
 * buy levels and a divider, or a list of recent trades. CalcScales (through setData) fills the
 * ladder strings and colours and stores the previous close. setTradeDetail and setTradeMxData fill
 * the trade rows, which are coloured against that previous close, so the ladder should be loaded
 * first. setShowFive picks which table paint draws. paint draws nothing until ladder data exists,
 * because every row height, trade rows included, comes from the ladder row count.
 */
package com.quanorio.tougu.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.BaseControl;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.utils.DateUtils;
import com.tech.galvetec.R;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockPriceView extends BaseControl {
	
	DecimalFormat dfPrecent = new DecimalFormat("0.00");
	private Rect m_rectScales = new Rect();
	private String[][] dataStrs = null;
	private String[][] dataTradeStrs = null;
	private int[] dataFivePriceColors=null;
	private int[][] dataTradeMxColors=null;
	private int m_nLeft = 5;//开始画的位置
	private int offsetScaleY = 0;
	private int offsetScaleX = 0;
	private int offsetScaleMxX = 0;
	private int offsetScalePrice = 0;
	private int textHei;
	private int screewidth = 0;
	
	float textSize = 16.0f;
	private boolean isDrawFive = true;
	
	int lastWid = 0;
	
	private int lineColor;
	
	private int fivePriceVolColor;
	private int fivePriceTitleColor;
	
	
	public StockPriceView(Context context,AttributeSet attr) {
		super(context,attr);
		if(!this.isInEditMode()){
			textSize = getResources().getDimension(R.dimen.stock_chart_scale_font);
			screewidth = ((BaseActivity)context).getScreenW();
			if(screewidth < 550){
				textSize = getResources().getDimension(R.dimen.text_size_11);
			}
			g.setTextSize(textSize);
			lineColor = getResources().getColor(R.color.list_divider_color);
			
			fivePriceVolColor = getResources().getColor(R.color.app_text_black_color);
			
			fivePriceTitleColor = getResources().getColor(R.color.app_lable_text_color);
			
			// Column offsets come from widths measured on sample strings, so the price column
			// starts after the widest level label and the trade price starts after a time like
			// 15:00.
			offsetScaleX = (int)g.measureText("买⑩");
			offsetScaleMxX = (int)g.measureText("15:00");
			offsetScalePrice = (int)g.measureText("999.99");
		}
	}
	
	private void initAreaRect(){
		int curHei = getHeight();
		int curWid = getWidth();
		m_rectScales.set(0, 0, curWid, curHei);
		// Example: 10 ladder rows in a 220-pixel view give 220/11 = 20 pixels per row; with
		// 16-pixel text the vertical padding is (20-16)/2 = 2.
		textHei = curHei/(dataStrs.length + 1);//多留一行给买卖之间的分隔线
		offsetScaleY = (int)((textHei - g.getTextSize())/2f);
	}
	@Override
	public void paint(Canvas canvas) {
		// initAreaRect divides by dataStrs.length, so the null check must come before it;
		// trade-only data is never drawn.
		if(dataStrs != null)
		{
			initAreaRect();
			try {
				
				g.setColor(Color.WHITE);
				g.setStyle(Paint.Style.FILL);
				canvas.drawRect(m_rectScales, g);
				if(isDrawFive)
				{
					g.setColor(lineColor);
					drawFive(canvas);
				}else
				{
					drawTradeMx(canvas);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void drawFive(Canvas canvas){
		if(dataStrs != null)
		{
			g.setAntiAlias(true);
			int index;
			for (int i = 0; i < dataStrs.length; i++) {
				// Rows in the lower half skip one slot, leaving an empty row between sells and
				// buys; with 10 rows, i 0-4 use slots 0-4 and i 5-9 use slots 6-10.
				if(i<(dataStrs.length/2))
				{
					index = i;
				}else
				{
					index = i+1;
				}
				g.setTextAlign(Align.LEFT);
				g.setColor(fivePriceTitleColor);
				// Baseline is the top padding plus one text height, moved down by whole rows.
				float drawY = offsetScaleY + g.getTextSize() + textHei*index;
				
				canvas.drawText(dataStrs[i][0], m_nLeft, drawY, g);
				
				g.setColor(dataFivePriceColors[i]);
				// A narrower gap is used on screens under 550 pixels wide so columns fit.
				int w = 20;
				if(screewidth < 550){
					w = 10;
				}
				g.setTextAlign(Align.LEFT);
				canvas.drawText(dataStrs[i][1], m_nLeft+offsetScaleX+w, drawY, g);
				
				g.setTextAlign(Align.RIGHT);
				g.setColor(fivePriceVolColor);
				canvas.drawText(dataStrs[i][2], m_rectScales.right - w, drawY, g);
				
				// After the last sell row, a line is drawn just below its text, inside the empty
				// slot.
				if(i == (dataStrs.length/2) - 1){
					drawY = drawY + g.getTextSize() + offsetScaleY;
					g.setColor(0xFFDDDDDD);
					canvas.drawLine(m_nLeft, drawY, m_rectScales.right -w, drawY, g);
				}
			}
			g.setAntiAlias(false);
		}
	}
	
	private void drawTradeMx(Canvas canvas){
		if(dataTradeStrs!=null)
		{
			// Trade rows use smaller text, and the B/S marker is smaller still; size is restored
			// after each marker and again after the loop.
			g.setTextSize(textSize - 2);
			g.setAntiAlias(true);
			
			System.out.println("debugTradeDetail dataTradeStrs.length "+dataTradeStrs.length);
			
			for (int i = 0; i < dataTradeStrs.length; i++) {
				
				g.setTextAlign(Align.LEFT);
				g.setColor(Color.BLACK);
				float drawY = offsetScaleY + g.getTextSize() + textHei*i;
				canvas.drawText(dataTradeStrs[i][0],m_nLeft,drawY,g);
				
				// The first colour of a row tints the price; the second tints the volume.
				g.setColor(dataTradeMxColors[i][0]);
				canvas.drawText(dataTradeStrs[i][1],m_nLeft+offsetScaleMxX+10,drawY,g);
				
				g.setTextAlign(Align.RIGHT);
				g.setColor(dataTradeMxColors[i][1]);
				int w = 20;
				if(screewidth < 550){
					w = 15;
				}
				canvas.drawText(dataTradeStrs[i][2],m_rectScales.right-w,drawY,g);
				
				g.setTextSize(textSize - 5);
				// Any marker other than "S", including the empty one set by setTradeMxData, gets
				// the rising colour.
				if(dataTradeStrs[i][3].equals("S"))
					g.setColor(AppInfo.getUpDownColor(-1));
				else
					g.setColor(AppInfo.getUpDownColor(1));
				// Right-aligned 3 pixels from the edge, so the marker sits in the margin to the
				// right of the volume.
				canvas.drawText(dataTradeStrs[i][3],m_rectScales.right-3,drawY,g);
				g.setTextSize(textSize - 2);
			}
			g.setTextSize(textSize);
			g.setAntiAlias(false);
		}
	}
	
	double prePrice=0f;
	/**计算刻度盘数据*/
	public void CalcScales(StockPriceInfo priceData){

		if(priceData 		== null
		|| priceData.realQuotesLevel		== 0)
		{
			return;
		}
		
		try {
			// Stored for colouring later trade rows against the previous close.
			prePrice = priceData.m_dPreClosePrice;
			double[] priceT;
			dataStrs = new String[priceData.realQuotesLevel*2][3];
			priceT = new double[priceData.realQuotesLevel*2];
			dataFivePriceColors=new int[priceData.realQuotesLevel*2];
			//上半部分从卖N到卖1，下半部分从买1到买N
			for (int i = 0; i < priceData.realQuotesLevel; i++) {
				// Sell labels count down from the deepest level and buy labels count up; with 5
				// levels, row 0 is 卖⑤ and row 5 is 买①.
				dataStrs[i][0] = "卖"+returnUpperNumber(priceData.realQuotesLevel - i);
				dataStrs[priceData.realQuotesLevel + i][0] = "买"+returnUpperNumber(i+1);
			}
			int dec = priceData.DecimalNum;
			for (int i = 0; i < priceData.realQuotesLevel; i++) {
				// Sell entries are read in reverse so the deepest sell level is at the top and
				// sell level 1 sits next to the divider.
				priceT[i] = priceData.sellQuotersInfo[priceData.realQuotesLevel-i-1].m_price;
				priceT[priceData.realQuotesLevel+i] = priceData.buyQuotersInfo[i].m_price;
			}
			
			for (int i = 0; i < priceT.length; i++) {
				dataStrs[i][1] = AppInfo.PriceDoubleToString(priceT[i],dec);
				// A zero price gets the neutral colour; otherwise the colour follows its
				// difference from the previous close.
				dataFivePriceColors[i] = AppInfo.getUpDownColor(priceT[i]==0?0:priceT[i]-prePrice);
			}
		
			for (int i = 0; i < priceData.realQuotesLevel; i++) {
				// Volumes are divided by 100 before formatting.
				dataStrs[i][2] =  AppInfo.doubleToStringVol2(priceData.sellQuotersInfo[priceData.realQuotesLevel-i-1].m_vol/100L);
				dataStrs[priceData.realQuotesLevel+i][2] = AppInfo.doubleToStringVol2(priceData.buyQuotersInfo[i].m_vol/100L);
			}
			
		} catch (Exception e) {

		}
	}

	
	public void setData(StockPriceInfo priceData){
		CalcScales(priceData);
		repaint();
	}
	
	public void setTradeDetail(HqInterface.TradeDetailList tradeDetailList){

		if(tradeDetailList == null){
			// A null list leaves the previous rows and colours unchanged and skips repaint.
			return;//不清除上次数据
		}
		int len = tradeDetailList.getTradeDetailCount();
		dataTradeMxColors=new int[len][2];
		dataTradeStrs = new String[len][4];
		for (int i = 0; i < len; i++) {
			HqInterface.TradeDetail tradeDetail = tradeDetailList.getTradeDetail(i);
			// Trade prices are always formatted with 2 decimals, unlike the ladder, which uses the
			// quote's own decimal count.
			dataTradeStrs[i][1] = AppInfo.PriceDoubleToString(tradeDetail.getTradePx(),2);
			// Volume colour comes from which side of the previous close the trade price is on:
			// below, above or equal.
			if(tradeDetail.getTradePx() < prePrice){
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(-1);
			}else if(tradeDetail.getTradePx() > prePrice){
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(1);
			}else{
				dataTradeMxColors[i][1] = AppInfo.getUpDownColor(0);
			}
			// Without a previous close, the price is drawn in black.
			if(prePrice > 0){
				dataTradeMxColors[i][0] = AppInfo.getUpDownColor(tradeDetail.getTradePx() - prePrice);
			}else{
				dataTradeMxColors[i][0] = Color.BLACK;
			}
			dataTradeStrs[i][2] = tradeDetail.getTradeNum() / 1 + "";//得到股数
			dataTradeStrs[i][0] = DateUtils.getTime(tradeDetail.getTradeTime());
			// Longer times are cut to their first five characters, for example 09:30:15 becomes
			// 09:30.
			if(dataTradeStrs[i][0].length() > 4){
				dataTradeStrs[i][0] = dataTradeStrs[i][0].substring(0, 5);
			}
			if(tradeDetail.getTradeType() == HqInterface.TradeType.Buy){
				dataTradeStrs[i][3] = "B";
			}else{
				dataTradeStrs[i][3] = "S";
			}
		}

		repaint();
	}
	
	//是否显示五档
	public void setShowFive(boolean isShowFiveFlag){
		isDrawFive = isShowFiveFlag;
		repaint();
	}
	/**
	 * 设置交易明细
	 * 
	 * **/
	public void setTradeMxData(String marketPricesStr){
		if(marketPricesStr == null 
		 ||marketPricesStr.length() == 0){
			return;
		}
		try {
			// The JSON text starts one character after the index of "={", at the opening brace.
			int i = marketPricesStr.indexOf("={");
			if(i!=-1)
			{
				String stockContent = marketPricesStr.substring(i+1);
				JSONObject oneStock = new JSONObject(stockContent);
				JSONArray detailData = oneStock.optJSONArray("DetailData");
				if(detailData != null)
				{
					// At most 10 trades are kept.
					int len = Math.min(10, detailData.length());
					dataTradeMxColors = new int[len][2];
					dataTradeStrs = new String[len][4];
					for (int j = 0; j < len; j++) {
						JSONObject sub1 = (JSONObject)detailData.opt(j);
						dataTradeStrs[j][1] = sub1.optString("A1");
						String forwordF = sub1.optString("A6");
						// The A6 flag "-1" or "1" picks the falling or rising colour for the
						// volume; any other value is neutral.
						if(forwordF.equals("-1"))
						{
							dataTradeMxColors[j][1] = AppInfo.getUpDownColor(-1);
						}else if(forwordF.equals("1"))
						{
							dataTradeMxColors[j][1] = AppInfo.getUpDownColor(1);
						}else
						{
							dataTradeMxColors[j][1] = AppInfo.getUpDownColor(0);
						}
						
						if(prePrice > 0)
						{
							dataTradeMxColors[j][0] = AppInfo.getUpDownColor(sub1.optDouble("A1") - prePrice);
						}else
						{
							dataTradeMxColors[j][0] = Color.BLACK;
						}
						// Integer division by 100, so remainders are dropped.
						dataTradeStrs[j][2] = sub1.optInt("A2")/100 + "";
						
						dataTradeStrs[j][0] = sub1.optString("A5");
						dataTradeStrs[j][3] = "";
						if(dataTradeStrs[j][0].length()>4)
						{
							dataTradeStrs[j][0] = dataTradeStrs[j][0].substring(0, 5);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached even when the text has no "={" or parsing fails, so the previous rows are
		// repainted.
		repaint();
	}
	
	
	/**
	 * Maps 1 to 10 to circled digits; any other number gives "UN".
	 */
	private String returnUpperNumber(int number){
		String num = "UN";
		switch (number) {
		case 1:
			num = "①";
			break;
		case 2:
			num = "②";
			break;
		case 3:
			num = "③";
			break;
		case 4:
			num = "④";
			break;
		case 5:
			num = "⑤";
			break;
		case 6:
			num = "⑥";
			break;
		case 7:
			num = "⑦";
			break;
		case 8:
			num = "⑧";
			break;
		case 9:
			num = "⑨";
			break;
		case 10:
			num = "⑩";
			break;
		default:
			break;
		}
		return num;
	}
	
}
