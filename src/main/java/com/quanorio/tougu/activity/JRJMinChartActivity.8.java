package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.KLineData;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.LoginMessage;
import com.quanorio.tougu.tools.recvmsgs.QuoteInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotCalcMessage;
import com.quanorio.tougu.tools.recvmsgs.SnapshotMessage;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.tools.recvmsgs.StockInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeRecordMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeScaleStatMessage;
import com.quanorio.tougu.tools.recvmsgs.UdaInfoMessage;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.Function;
import com.quanorio.tougu.utils.StringUtils;
import com.tech.galvetec.R;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * <p>
 * 行情图片显示界面
 * </p>
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {

	StocksMinChartAdapter m_adapter;
	StockInfoMessage _stockInfoMessage;
	private TextView stockPriceTv, stockVolTv, stockTimeTv;
	private LinearLayout mHLayout;
	private StockView v_kView, h_kView;
	private String m_strStockCode;
	private int DecimalNum = 2;
	private boolean isIndex = false;
	private int chartIndex = 0;
	private boolean isFund = false;
	private StockPriceView stockPriceView;

	KlineBody kData;

	SimpleDateFormat format;
	StockPriceInfo spi;

	private SpecialKlineMinMessage _klineMinMessage;

	/**
	 * <p> 实时分时行情 接收实时的数据变化 并更新到 显示界面 </p>
	 */
	class SnapshotReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("con.jrj.action.quotes.snapshot".equals(action)) {
				SnapshotMessage sm = (SnapshotMessage) intent
						.getSerializableExtra("data");
				// Prices arrive as integers scaled by 10000, e.g. 123456 becomes 12.3456; high,
				// low, open and pre-close use the same scale.
				final double curP = sm.getnLastPx() / 10000.0;
				double preP = sm.getnPreClosePx() / 10000.0;
				double hp = sm.getnHighPx() / 10000.0;
				double lp = sm.getnLowPx() / 10000.0;
				double op = sm.getnOpenPx() / 10000.0;

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// In landscape a fund reuses the two label views for change amount and change
					// percent, and shows its price to four decimals instead of DecimalNum.
					if (isFund) {
						TextView tv = (TextView) mHLayout
								.findViewById(R.id.textView1);
						tv.setText("涨跌额：");
						tv = (TextView) mHLayout
								.findViewById(R.id.textView2);
						tv.setText("涨跌幅：");
						stockPriceTv.setText(AppInfo.PriceDoubleToString(sm.getnLastPx()/10000.0,4));
						stockPriceTv.setTextColor(AppInfo
								.getUpDownColor(sm.getnLastPx()==0 ? 0 :sm.getnLastPx() - sm.getnPreClosePx()));
					} else {
						if (sm.getnTime() > 0 && stockTimeTv != null) {
							// The time is zero-padded to nine digits and only the first six are
							// kept as HH:MM:SS, e.g. 93015000 becomes "093015000" and then
							// "09:30:15".
							stockTimeTv.setText(String.format("%09d", sm
									.getnTime()).replaceAll(
									"(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3"));
						}
						stockPriceTv.setText(AppInfo.PriceDoubleToString(
								sm.getnLastPx() / 10000.0, DecimalNum));
						// Volume is divided by 100 and shown with the 手 unit, e.g. 250000 becomes
						// 2500手.
						stockVolTv.setText(AppInfo.doubleToStringVolInteger(
								sm.getLlVolume() / 100.0, 2) + "手");
						stockPriceTv.setTextColor(AppInfo.getUpDownColor(sm
								.getnLastPx()==0 ? 0 :sm.getnLastPx() - sm.getnPreClosePx()));
					}
					// Only the first bar of the daily K-line is patched, and only when its date is
					// today; other chart styles are left alone.
					if (h_kView!= null && h_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day){
						List<KLineData>dataList = h_kView.getDatas();
						if (dataList!= null && dataList.size()>0){
							KLineData kData = dataList.get(0);
							if (DateUtils.isToday(String.valueOf(kData.getDate()), "yyyyMMdd")){
								kData.setClose((float)curP);
								kData.setVolumn(sm.getLlVolume()/100.00);
							}
						}
						h_kView.postInvalidate();
					} 

				} else {
					// spi is shared by every action and created on first use, so each message only
					// overwrites its own fields.
					if (spi == null) {
						spi = new StockPriceInfo();
					}
					if (sm.getnTime() > 0) {
						titleCenter2.setVisibility(View.VISIBLE);
						titleCenter2.setText(String.format("%09d", sm.getnTime())
								.replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3"));
					}
					spi.DecimalNum = DecimalNum;
					spi.m_fCurPrice =AppInfo.PriceDoubleToString(curP, DecimalNum);
									
					// Each colour compares against the previous close, and a zero price counts as
					// no change.
					spi.colorCP=AppInfo.getUpDownColor(curP==0?0:(curP - preP));		
					spi.m_refreshTime = AppInfo.getFormatRefreshTime();
					spi.m_snapshotTime = String.format("%09d",
							sm.getnTime()).replaceAll("(\\d{2})(\\d{2})(\\d{2}).*", "$1:$2:$3");
					
					spi.m_dPreClosePrice = preP;
					spi.m_StrPreClosePrice = AppInfo.PriceDoubleToString(preP, DecimalNum);
					spi.m_fVol = AppInfo.doubleToStringVolInteger(
							sm.getLlVolume() / 100.0, 2) + "手";
					spi.m_fAmount = AppInfo
							.doubleToStringAmo_Ex(sm.getLlValue() / 10000.0);
					spi.m_fHighPrice=AppInfo.PriceDoubleToString(hp, DecimalNum);
					spi.m_fLowPrice=AppInfo.PriceDoubleToString(lp, DecimalNum);
					spi.m_fOpenPrice=AppInfo.PriceDoubleToString(op, DecimalNum);
					spi.colorHP = AppInfo.getUpDownColor(hp==0?0:(hp - preP));
					spi.colorLP = AppInfo.getUpDownColor(lp==0?0:(lp - preP));
					spi.colorOP = AppInfo.getUpDownColor(op==0?0:(op - preP));
					
					
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
					if (v_kView!= null && v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day){
						List<KLineData>dataList = v_kView.getDatas();
						if (dataList!= null && dataList.size()>0){
							KLineData kData = dataList.get(0);
							if (DateUtils.isToday(String.valueOf(kData.getDate()), "yyyyMMdd")){
								kData.setClose((float)curP);
								kData.setVolumn(sm.getLlVolume()/100.00);
							}
						}
						v_kView.postInvalidate();
					}
				}
			}
			if ("con.jrj.action.quotes.snapshot_calc".equals(action)) {
				SnapshotCalcMessage sc = (SnapshotCalcMessage) intent
						.getSerializableExtra("data");
				double diff = sc.getnPxChg() / 10000.0;
				double changeRate = sc.getnPxChgRatio() / 10000.0;

				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (isFund) {
						TextView tv = (TextView) mHLayout
								.findViewById(R.id.textView1);
						tv.setText("涨跌额：");
						tv = (TextView) mHLayout.findViewById(R.id.textView2);
						tv.setText("涨跌幅：");
						// For funds the volume and time views hold the change amount and change
						// percent here.
						stockVolTv.setText(Function.FormatFloat((float)diff, 4));
						stockTimeTv.setText(Function.FormatFloat((float)changeRate,2)+"%");
					} 
				} else {
					if (spi == null) {
						spi = new StockPriceInfo();
					}
					spi.m_fDifferRange=AppInfo.DiffDoubleToString(diff, DecimalNum);
					// The ratio is multiplied by 100 before formatting as a percentage.
					spi.m_fRangePercent=AppInfo.getStopPercentage(changeRate*100,0);
					spi.m_fNeiPan = AppInfo.doubleToStringAmo_Ex(sc.getLlInnerVolume()/100f);
					spi.m_fWaiPan = AppInfo.doubleToStringAmo_Ex(sc.getLlOuterVolume()/100f);
					if (isIndex) {
						spi.m_fHuanShou = "-";
	
					} else {
						// Turnover and amplitude are in hundredths of a percent, e.g. 123 is shown
						// as "1.23%".
						spi.m_fHuanShou = String.format("%.2f", sc.getnTurnOver()/100f) + "%";
					}
					spi.m_fZhenFu = String.format("%.2f", sc.getnPxAmplitude()/100f) + "%";
					// A PE of 0 is shown as "--" instead of a number.
					if (sc.getnPE() == 0) spi.m_fShiYingLv = "--";
					else spi.m_fShiYingLv=AppInfo.PriceDoubleToString(sc.getnPE()/ 10000.0, DecimalNum) ;
					
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
			
			
			
			if ("con.jrj.action.quotes.quote_info".equals(action)) {
				QuoteInfoMessage qi=(QuoteInfoMessage)intent.getSerializableExtra("data");
				if (spi == null) {
					spi = new StockPriceInfo();
				}
				// Level type 2 shows ten order-book levels and anything else shows five; all ten
				// slots are still filled.
				if (!isIndex) {
					if (UserInfo.getInstance().getLevelType() == 2) {
						spi.realQuotesLevel = 10;
					} else {
						spi.realQuotesLevel = 5;
					}
					
					// Slots are created before the length check, so all ten entries are non-null
					// even when fewer quotes arrive; the sell side uses the same bound as the buy
					// side.
					for(int i=0;i<10;i++){
						if (spi.buyQuotersInfo[i]==null){
							spi.buyQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						if(i>=qi.getBuyQuotes().length)continue;
						spi.buyQuotersInfo[i].m_price=(qi.getBuyQuotes()[i].getnPx()/10000.0);
						spi.buyQuotersInfo[i].m_vol=(qi.getBuyQuotes()[i].getLlVolume());
						if (spi.sellQuotersInfo[i]==null){
							spi.sellQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price=(qi.getSellQuotes()[i].getnPx()/10000.0);
						spi.sellQuotersInfo[i].m_vol=(qi.getSellQuotes()[i].getLlVolume());
					}
				}else{
					// Indexes have no order book, so every level is zeroed.
					for(int i=0;i<10;i++){
						if (spi.buyQuotersInfo[i]==null){
							spi.buyQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.buyQuotersInfo[i].m_price=0.0;
						spi.buyQuotersInfo[i].m_vol=0l;
						if (spi.sellQuotersInfo[i]==null){
							spi.sellQuotersInfo[i]= new StockPriceInfo.QuotersInfo();
						}
						spi.sellQuotersInfo[i].m_price=0.0;
						spi.sellQuotersInfo[i].m_vol=0l;
					}
				}
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					// In landscape the price view is only updated while chart 0 is selected.
					if (chartIndex == 0) {
						stockPriceView.setData(spi);
					}
				}else{
					if (m_adapter != null) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								m_adapter.setStockPriceInfo(spi);
								m_adapter.notifyDataSetChanged();
							}
						});
					}
				}
			}
			if ("con.jrj.action.quotes.trade_record".equals(action)) {
				final TradeRecordMessage tr=(TradeRecordMessage)intent.getSerializableExtra("data");
				
				// New records are appended after the ones already held, so the oldest stay at the
				// front.
				HqInterface.TradeDetailList.Builder builder = HqInterface.TradeDetailList.newBuilder();
				if (tradeDetailList != null){ 
					builder.addAllTradeDetail(tradeDetailList.getTradeDetailList());
				}
				List<TradeRecordMessage.TradeRecord>  lsReocrds = tr.getTradeRecors();
				HqInterface.TradeDetail.Builder 
				Builder = null ;
				for (TradeRecordMessage.TradeRecord record : lsReocrds){
					Builder = HqInterface.TradeDetail.newBuilder();
					Builder.setTradeTime(String.valueOf(record.getnTime()));
					Builder.setTradePx((record.getnPrice()/10000f));
					// Volume is converted to lots of 100 and truncated to int.
					Builder.setTradeNum((int)(record.getLlVolume()/100L));
					// A flag of 1 is a buy and any other value is counted as a sell.
					if (record.getnFlag()==1){
						Builder.setTradeType(HqInterface.TradeType.Buy);
					}else{
						Builder.setTradeType(HqInterface.TradeType.Sell);
					} 
					builder.addTradeDetail(Builder);
				}
				// keep only the latest 30 trade records
				int tsize = builder.getTradeDetailCount()-30;
				if (tsize >0){
					for (int i = 0 ; i < tsize ; i++){
						builder.removeTradeDetail(0);
					}
				}
				fillTradeDetail(builder.build());
			}
			
			if("con.jrj.action.quotes.entrust_detail_action".equals(action)){
				EntrustDetailMessage message=(EntrustDetailMessage)intent.getSerializableExtra("data");
				// A negative level goes into slot 0 and any other level into slot 1.
				if (message.getnLevel()<0) {
					entrustDetailMessages[0] = message;
				} else  {
					entrustDetailMessages[1] = message;
				}
				if (m_adapter != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							m_adapter.notifyDataSetChanged();
						}
					});
				}
			}
			
			// 1分钟数据返回
			if ("con.jrj.action.quotes.oasis_msg_minline_action".equals(action)) {
				SpecialKlineMinMessage sp = (SpecialKlineMinMessage) intent
						.getSerializableExtra("data");
				// Empty batches are ignored before the security ID is read from the first entry.
				if (sp.klineMins.size()==0)
					return;
				String scodeStr = String.valueOf(sp.klineMins.get(0)
						.getnSecurityID());
				if (StringUtils.isEmpty(scodeStr)) return;
				// The first character of the security ID is dropped before comparing with
				// m_strStockCode, and batches for other stocks are ignored.
				scodeStr = scodeStr.substring(1);
				if (!scodeStr.equals(m_strStockCode))
					return;
				// The first batch is kept as is and later batches are appended to it.
				if (_klineMinMessage == null) {
					_klineMinMessage = sp;
				} else {
					_klineMinMessage.addAll(sp.klineMins);
				}
				requestMinData_Http(true, sp);
			}else if("con.jrj.action.quotes.trade_scale_stat_action".equals(action)){
				 final TradeScaleStatMessage msg=(TradeScaleStatMessage)intent.getSerializableExtra("data");
				 if (msg!= null) {
					 m_adapter.setTradeScaleMessage(msg);
					 m_adapter.notifyDataSetChanged(); 
				 }
			}else if ("con.jrj.action.quotes.quote_stockinfo_action".equals(action)) {
				final StockInfoMessage sm=(StockInfoMessage)intent.getSerializableExtra("data");
				_stockInfoMessage = sm;
				m_adapter.notifyDataSetChanged();
			}else if ("con.jrj.action.quotes.quote_udainfo_action".equals(action)) {
				UdaInfoMessage message=(UdaInfoMessage)intent.getSerializableExtra("data");
				// Up, flat and down counts are only stored for these three codes; for others the
				// adapter is still refreshed with the existing spi.
				if ("000001".equals(m_strStockCode)||"399001".equals(m_strStockCode)||"399006".equals(m_strStockCode)) {
					if (spi==null) {
						spi=new StockPriceInfo();
					}
					spi.m_incNum=(message.getnUpCount());
					spi.m_HorNum=(message.getnEqualCount());
					spi.m_decNum=(message.getnDownCount());
				}
				if (m_adapter != null) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							m_adapter.setStockPriceInfo(spi);
							m_adapter.notifyDataSetChanged();
						}
					});
				}
			
				
			}
			if ("con.jrj.action.quotes.login".equals(action)) {
				final LoginMessage json =(LoginMessage)intent.getSerializableExtra("data");
				if (103 == json.getnResponseStatus())  {
				}
			}
		}
	}
	
	
	private HqInterface.TradeDetailList tradeDetailList;

	private EntrustDetailMessage[] entrustDetailMessages;
	private class ViewHolder{
		TextView contentView;
	}
}
