package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.views.CapitalFlowsPieView;
import com.quanorio.tougu.tools.views.CapitalGameCylinderView;
import com.tech.galvetec.R;
import java.text.DecimalFormat;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {

	private TextView tabFivePriceTv;
	private TextView tabTradeMxTv;
	private HqInterface.TradeDetailList tradeDetailList;

	private enum INFOTYPE_INDEX {
		NEWS, NOTICE, F10
		// 新闻,公告，资料
	}

	private class StocksMinChartAdapter extends BaseAdapter {

		private HqInterface.TradeDetailList tradeDetailList;

		/**
		 * Leaves all four views untouched when iss is null, so a reused row keeps its previous
		 * text. mType must be non-null or the turnover check throws.
		 */
		private void fillBangData(HqInterface.InduSecuritySummary iss, TextView name,
				TextView code, TextView price, TextView fu, String mType) {
			if (iss == null) {
				return;
			}
			DecimalFormat df = new DecimalFormat("0.00");
			name.setText(iss.getSecurityName());
			code.setText(""+iss.getSecurityCode());
			price.setText(""+iss.getLastPx());
			// Halt states are checked before the change ratio, so a halted security shows the
			// fixed grey label whatever its last ratio.
			if(iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_HALT||iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_LONGHALT)
			{
				fu.setText("\u505c\u724c");
				fu.setTextColor(0xff999999);
			}else if(iss.getTradingStatus()==HqInterface.TradingStatus.TRADING_STATUS_PRICE)
			{
				fu.setText("\u672a\u4e0a\u5e02");
				fu.setTextColor(0xff999999);
			}  else 
			if(iss.getPxIncRadio()< 0 )
			{
				
				fu.setText(df.format(iss.getPxIncRadio()) + "%");
				fu.setTextColor(0xff20bf68);

			}else{
				
				fu.setText("+"+df.format(iss.getPxIncRadio()) + "%");
				fu.setTextColor(0xfff24638);
			}
			// Runs after the status and ratio branches and overwrites their text and colour, so in
			// turnover mode even a halted row shows its turnover ratio.
			if (mType.equals("turnover")) {
				fu.setTextColor(0xff595959);
				String f;
				try {
					f = df.format(iss.getPxTurnoverRadio());
					fu.setText(f + "%");
				} catch (Exception e) {
					fu.setText(iss.getPxTurnoverRadio() + "%");
				}

			}

		}

		class CfgViewHolder {
			// 名称，代码，价格，涨幅
			TextView name, code, price, fu;
			View clickView;
		}

		/**
		 * Switches the three bottom tabs. Each branch makes exactly one of tenLevel,
		 * tradeDetailList and scrollMoney visible, gives its tab the selected drawable and resets
		 * the other two to the gray background. A new tab needs all three branches updated.
		 */
		private class OnItemClickListener implements View.OnClickListener {

			private StockPriceHolder holder;

			public OnItemClickListener(StockPriceHolder holder) {
				this.holder = holder;
			}

			@Override
			public void onClick(View v) {					

				if (v.getId() == R.id.VStocksFiveTv) {
					holder.tenLevel.setVisibility(View.VISIBLE);
					holder.tradeDetailList.setVisibility(View.GONE);
					holder.scrollMoney.setVisibility(View.GONE);
					holder.tabFivePriceTv
					    .setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
					holder.tabFivePriceTv
							.setTextColor(getResources()
									.getColor(
											R.color.stock_minchart_bluefont_color));
					holder.tabTradeMxTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					holder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					
					// fullViewTv may be absent from the layout. It is shown only on the five-price
					// tab and only for level type 2, and hidden on both other tabs.
					if(holder.fullViewTv!=null&&UserInfo.getInstance().getLevelType()==2) {
						holder.fullViewTv.setVisibility(View.VISIBLE);
					}
					
				} else if (v.getId() == R.id.VStocksTradeMxTv) {

					holder.tenLevel.setVisibility(View.GONE);
					holder.tradeDetailList.setVisibility(View.VISIBLE);
					holder.scrollMoney.setVisibility(View.GONE);
					holder.tabFivePriceTv.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
					holder.tabFivePriceTv
							.setTextColor(getResources()
									.getColor(
											R.color.stock_minchart_grayfont_color));
					holder.tabTradeMxTv
							.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
					holder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_bluefont_color));
					holder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					holder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					
					if(holder.fullViewTv!=null) {
						holder.fullViewTv.setVisibility(View.GONE);
					}

				} else if (v.getId() == R.id.VStocksMoneyTv) {								
					holder.tenLevel.setVisibility(View.GONE);
					holder.tradeDetailList.setVisibility(View.GONE);
					holder.scrollMoney.setVisibility(View.VISIBLE);
					
					holder.tabFivePriceTv.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
				holder.tabFivePriceTv
						.setTextColor(getResources()
								.getColor(
										R.color.stock_minchart_grayfont_color));
				holder.tabTradeMxTv
						.setBackgroundColor(getResources()
								.getColor(R.color.gray2));
				holder.tabTradeMxTv.setTextColor(getResources()
						.getColor(R.color.stock_minchart_grayfont_color));
				holder.tabMoneyTv.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);
				holder.tabMoneyTv.setTextColor(getResources()
						.getColor(R.color.stock_minchart_bluefont_color));
				if(holder.fullViewTv!=null) {
						holder.fullViewTv.setVisibility(View.GONE);
					}

				}
			}
		}
		class NoticeViewHolder {
			View itemWhole;
			TextView tvTitle, tvDate;
		}

		public final class StockPriceHolder {

			ScrollView tenLevel;

			ScrollView scrollMoney;

			TextView sellDadan
			, buyDadan
			, sellShou
			, buyShou
			, sellShouBi
			, buyShouBi;
			GridView sellGrid, buyGrid;
			View lo_bs_queue;
			/**
			 * Same name as the adapter's TradeDetailList field, but this one is the ListView panel
			 * toggled by the tabs.
			 */
			ListView tradeDetailList;
			public TextView tabMoneyTv;

			CapitalFlowsPieView capitalFlowsPieView;// 资金流向控件

			public StockView kView;
			public TgKLine klineView;// K线
			public FundNetValueView mView;
			public TgMinChart minchartView;
			public StockPriceView stkPriceView;// 五档行情
			public View fivePricely;// 五档明细
			public RelativeLayout curPriceLayout;
			public LinearLayout HStockMinLayout;
			public LinearLayout HStockChartLayout;

			public TextView curPriceTv 
			, // 当前价(最新价)
					diffTv, // 涨幅
					rangeTv, rangeTv1,
					refreshTime, // 更新时间
					huanshouTv // 换手
					, volTv// 总量
					, prePriceTv // 昨收
					, valuePriceTv // 净值
					, openPriceTv
					, zhenfuTv
					, highPriceTv
					, lowPriceTv;

			public ImageView arrowIv;// 切换按钮
			public TextView[] tabTvs;// 底部三个线图选项卡
			public TextView[] tabMidTvs;
			public TextView tabFivePriceTv;// 底部五档行情选项卡
			public TextView tabTradeMxTv;// 底部成交明细选项卡
			public TextView amoTv// 总额
					;
			public TextView waiPanTv;// 主动买
			public TextView neiPanTv;// 主动卖
			public TextView peTv;// 市盈率
			public TextView flowMarketValueTv;// 流通市值
			
			TextView fullViewTv;

			CapitalGameCylinderView hotFlows;
			CapitalGameCylinderView mainFlows;
			TextView hotFlowsIn, hotFlowsOut;
			TextView mainFlowsIn, mainFlowsOut;
			TextView stockAdd;
		}

	}

}
