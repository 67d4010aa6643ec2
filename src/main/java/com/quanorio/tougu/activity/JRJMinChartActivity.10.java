package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.IStyle;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.EntrustDetailMessage;
import com.quanorio.tougu.tools.recvmsgs.StockInfoMessage;
import com.quanorio.tougu.tools.recvmsgs.TradeScaleStatMessage;
import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.tools.views.CapitalFlowsPieView;
import com.quanorio.tougu.tools.views.CapitalGameCylinderView;
import com.quanorio.tougu.utils.StringUtils;
import com.tech.galvetec.R;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Stock detail screen. A single list shows a quote and chart header at row 0, followed by rows
 * that depend on the selected info tab.
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {
	StockInfoMessage _stockInfoMessage;
	private IStyle iStyle;
	private String m_strStockCode;
	private String m_strStockName;
	StockPriceInfo spi;
	private TextView tabFivePriceTv;
	private TextView tabTradeMxTv;
	private HqInterface.TradeDetailList tradeDetailList;
	private String m_strStockMarket = "cn.sh";
	private boolean isIndex = false;
	private int chartIndex = 0;
	private TgMinChart vMinChartView;
	private TgKLine vKlineView;
	private StockView v_kView;
	private FundNetValueView v_mView;
	private View mMinChart;

	private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;
	private boolean isFund = false;
	private TextView[] vTableTvs = null;

	// The item view type decides the row. Type 0 is the quote header. Types 1 to 3 show
	// constituent rankings on index pages, and F10, news or notices otherwise.
	private class StocksMinChartAdapter extends BaseAdapter {

        class NoticeViewHolder {
            TextView tvTitle;
            TextView tvDate;
            View itemWhole;
        }

        private HqInterface.TradeDetailList tradeDetailList;
        private TradeScaleStatMessage tradeScaleStatMessage;

        private int colorLable_f = getResources().getColor(
				R.color.app_text_black_color);// 纯黑字体
		private int colorLable_n = getResources().getColor(
				R.color.app_lable_text_color);

		private StockPriceInfo stockPriceInfo = null;
		/**
		 * The arrow starts a third of the way into the free space of a one-third-width tab. With
		 * activityWid 1080 and arrowWid 30, this gives (360 - 30) / 3 = 110.
		 */
		private int startLeft = (int) ((activityWid / 3 - arrowWid) / 3f);
		private int startLeftOffset = (int) ((activityWid / 3 - arrowWid) / 3f);

        protected boolean isFivePrice = true;

        /**
         * Every row type reuses convertView through a tag holder. Header-wide state, such as the
         * chart tab, the info tab and the user level, is reapplied on every bind.
         */
        @Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			StockPriceHolder stockPriceHolder = null;
			if (getItemViewType(position) == 0) {
				if (convertView == null) {
					convertView = LayoutInflater.from(JRJMinChartActivity.this)
							.inflate(R.layout.jrj_item_stock_minchart, null);
					// These label swaps and the snaplayout3 hiding run only when the header is
					// first inflated. isIndex and isFund must therefore be set before the first
					// getView, or a reused header keeps the old labels.
					if (isIndex) {
						((TextView) convertView.findViewById(R.id.tv_cjl))
								.setText("成交额");
						((TextView) convertView.findViewById(R.id.tv_hsl))
								.setText("振幅");
						((TextView) convertView.findViewById(R.id.tv_cje))
								.setText("成交量");
						((TextView) convertView.findViewById(R.id.tv_zf))
								.setText("涨家数");
						((TextView) convertView.findViewById(R.id.tv_sy))
								.setText("平家数");
						((TextView) convertView.findViewById(R.id.tv_zsz))
								.setText("跌家数");
						convertView.findViewById(R.id.snaplayout3).setVisibility(
								View.GONE);
					} else if (isFund) {
						((TextView) convertView.findViewById(R.id.tv_cjl))
								.setText("净值");
						((TextView) convertView.findViewById(R.id.tv_hsl))
								.setText("折价率");
						((TextView) convertView.findViewById(R.id.tv_cje))
								.setText("成交量");
						((TextView) convertView.findViewById(R.id.tv_zf))
								.setText("涨停价");
						((TextView) convertView.findViewById(R.id.tv_sy))
								.setText("跌停价");
						((TextView) convertView.findViewById(R.id.tv_zsz))
								.setText("成交额");
						convertView.findViewById(R.id.snaplayout3).setVisibility(
								View.GONE);
					}
					stockPriceHolder = new StockPriceHolder();
					stockPriceHolder.curPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksPriceTv);
					stockPriceHolder.refreshTime = (TextView) convertView
							.findViewById(R.id.VStocksRefreshTime);
					stockPriceHolder.curPriceLayout = (RelativeLayout) convertView
							.findViewById(R.id.VStocksPriceLayout);
					stockPriceHolder.diffTv = (TextView) convertView
							.findViewById(R.id.VStocksDiffTv);
					stockPriceHolder.rangeTv = (TextView) convertView
							.findViewById(R.id.VStocksRangeTv);
					stockPriceHolder.rangeTv1 = (TextView) convertView
							.findViewById(R.id.VStocksRangeTv1);
					stockPriceHolder.highPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewHP);
					stockPriceHolder.lowPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewLP);
					stockPriceHolder.prePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewlcP);
					stockPriceHolder.openPriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewOP);

					stockPriceHolder.volTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewVol);
					stockPriceHolder.amoTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewAmo);
					stockPriceHolder.huanshouTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewHUAN);
					stockPriceHolder.zhenfuTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewZhen);
					stockPriceHolder.peTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewSY);
					stockPriceHolder.valuePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewSZ);
					stockPriceHolder.stkPriceView = (StockPriceView) convertView
							.findViewById(R.id.stockPrice5View);
					stockPriceHolder.minchartView = (TgMinChart) convertView
							.findViewById(R.id.stockMinCharView);
					stockPriceHolder.kView = new KLineView(getContext(), iStyle);
					stockPriceHolder.mView = new FundNetValueView(getContext(), iStyle);
					// The activity fields are repointed at this header's chart views so code
					// outside the adapter can drive them. The listeners at v_kView and v_mView
					// below rely on these fields having been set here.
					v_kView = stockPriceHolder.kView;
					v_kView.setEnableTouch(false);
					v_mView = stockPriceHolder.mView;
					v_mView.setEnableTouch(false);
					vMinChartView = stockPriceHolder.minchartView;
					stockPriceHolder.minchartView.setIsIndexFlag(isIndex);
					stockPriceHolder.tabTvs = new TextView[6];
					stockPriceHolder.tabTvs[0] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView1);// 分时
					stockPriceHolder.tabTvs[1] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView2);// 日K
					stockPriceHolder.tabTvs[2] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView3);// 周K
					stockPriceHolder.tabTvs[3] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView4);// 月K
					stockPriceHolder.tabTvs[4] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView5);// 1分钟
					stockPriceHolder.tabTvs[5] = (TextView) convertView
							.findViewById(R.id.HStocksTabTextView6);// 基金净值
					vTableTvs = stockPriceHolder.tabTvs;
					for (int i = 0; i < stockPriceHolder.tabTvs.length; i++) {
						stockPriceHolder.tabTvs[i]
								.setOnClickListener(lableChartListener);
					}
					stockPriceHolder.arrowIv = (ImageView) convertView
							.findViewById(R.id.stockmidArrowIv);
					moveFrontBg(stockPriceHolder.arrowIv, startLeft, startLeftOffset, 0, 0);
					// The slots are filled out of layout order on purpose. The array index must
					// equal infoTypeIndex.ordinal(), because the colour loop further down
					// highlights tabMidTvs[ordinal].
					stockPriceHolder.tabMidTvs = new TextView[3];
					stockPriceHolder.tabMidTvs[0] = (TextView) convertView
							.findViewById(R.id.HStocksOpinionTv);
					stockPriceHolder.tabMidTvs[2] = (TextView) convertView
							.findViewById(R.id.HStocksF10Tv);
					stockPriceHolder.tabMidTvs[1] = (TextView) convertView
							.findViewById(R.id.HStocksNoticeTv);
					for (int i = 0; i < stockPriceHolder.tabMidTvs.length; i++) {
						stockPriceHolder.tabMidTvs[i]
								.setOnClickListener(lableInfoTypeListener);
						stockPriceHolder.tabMidTvs[i]
								.setTag(stockPriceHolder.arrowIv);
					}
					if (isIndex) {
						stockPriceHolder.tabMidTvs[0].setText("成份股涨幅");
						stockPriceHolder.tabMidTvs[1].setText("成份股跌幅");
						stockPriceHolder.tabMidTvs[2].setText("成份股换手");
					}
					stockPriceHolder.tabFivePriceTv = (TextView) convertView
							.findViewById(R.id.VStocksFiveTv);// 五档
					stockPriceHolder.tabTradeMxTv = (TextView) convertView
							.findViewById(R.id.VStocksTradeMxTv);// 成交明细
					stockPriceHolder.tabMoneyTv = (TextView) convertView
							.findViewById(R.id.VStocksMoneyTv);// 资金动向
					// The five-level tab starts selected and the other two start grey. This
					// matches the visibility defaults set below, where only tenLevel is visible.
					stockPriceHolder.tabFivePriceTv
							.setBackgroundResource(R.drawable.jrj_stock_chart_lable_f);// 五档默认
					stockPriceHolder.tabFivePriceTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_bluefont_color));
					stockPriceHolder.tabTradeMxTv
							.setBackgroundColor(getResources().getColor(
									R.color.gray2));
					stockPriceHolder.tabTradeMxTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					stockPriceHolder.tabMoneyTv.setBackgroundColor(getResources()
							.getColor(R.color.gray2));
					stockPriceHolder.tabMoneyTv.setTextColor(getResources()
							.getColor(R.color.stock_minchart_grayfont_color));
					OnItemClickListener onItemClickListener = new OnItemClickListener(stockPriceHolder);
					stockPriceHolder.tabFivePriceTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.tabMoneyTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.tabTradeMxTv.setOnClickListener(onItemClickListener);
					stockPriceHolder.HStockChartLayout = (LinearLayout) convertView
							.findViewById(R.id.HStockChartLayout);
					// Tapping the chart area switches the activity to landscape. The same listener
					// is set again on every bind below.
					stockPriceHolder.HStockChartLayout
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
								}
							});
					stockPriceHolder.HStockMinLayout = (LinearLayout) convertView
							.findViewById(R.id.HStockMinLayout);
					stockPriceHolder.klineView = new TgKLine(
							getApplicationContext(), null);
					vKlineView = stockPriceHolder.klineView;
					stockPriceHolder.fivePricely = convertView
							.findViewById(R.id.VStockFivePricetLayout);
					stockPriceHolder.neiPanTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewNei);
					stockPriceHolder.waiPanTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewWai);
					stockPriceHolder.flowMarketValueTv = (TextView) convertView
							.findViewById(R.id.VStocksTextViewLT);

					stockPriceHolder.lo_bs_queue = convertView.findViewById(R.id.lo_bs_queue);
					// The buy and sell queue widgets are bound only for plain stocks. Any later
					// access to sellGrid or buyGrid must stay behind the same isIndex/isFund
					// check, because those holder fields stay null otherwise.
					if (isIndex || isFund) {
						convertView.findViewById(R.id.lo_bs_queue).setVisibility(View.GONE);
					} else {
						convertView.findViewById(R.id.lo_bs_queue).setVisibility(View.VISIBLE);
						stockPriceHolder.sellShou = (TextView) convertView.findViewById(R.id.sell_shou);
						stockPriceHolder.sellShouBi = (TextView) convertView.findViewById(R.id.sell_shou_bi);
						stockPriceHolder.sellDadan = (TextView) convertView.findViewById(R.id.sell_dadan);
						stockPriceHolder.sellGrid = (GridView) convertView.findViewById(R.id.sell_grid);
						stockPriceHolder.sellGrid.setAdapter(new GridViewAdapter(JRJMinChartActivity.this, -1));
						stockPriceHolder.buyShou = (TextView) convertView.findViewById(R.id.buy_shou);
						stockPriceHolder.buyShouBi = (TextView) convertView.findViewById(R.id.buy_shou_bi);
						stockPriceHolder.buyDadan = (TextView) convertView.findViewById(R.id.buy_dadan);
						stockPriceHolder.buyGrid = (GridView) convertView.findViewById(R.id.buy_grid);
						stockPriceHolder.buyGrid.setAdapter(new GridViewAdapter(JRJMinChartActivity.this, 1));
					}

                    stockPriceHolder.tenLevel = (ScrollView) convertView.findViewById(R.id.v_scroll_view);
                    stockPriceHolder.tradeDetailList = (ListView) convertView.findViewById(R.id.listv_trademx);
                    stockPriceHolder.tradeDetailList.setAdapter(tradeMxAdapter);
                    stockPriceHolder.tradeDetailList.setDividerHeight(0);// 不显示分隔线
                    // Always-scroll transcript mode plus stack-from-bottom keeps the newest trade
                    // row in view as the detail list grows.
                    stockPriceHolder.tradeDetailList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    stockPriceHolder.tradeDetailList.setStackFromBottom(true);
                    stockPriceHolder.scrollMoney = (ScrollView) convertView.findViewById(R.id.v_scroll_money);
                    // Only the price-level panel is visible at first. The trade detail list and
                    // the money panel stay hidden until their tabs are picked.
                    stockPriceHolder.tenLevel.setVisibility(View.VISIBLE);
                    stockPriceHolder.tradeDetailList.setVisibility(View.GONE);
                    stockPriceHolder.scrollMoney.setVisibility(View.GONE);
                    stockPriceHolder.capitalFlowsPieView = (CapitalFlowsPieView) convertView.findViewById(R.id.capital_flows);
                    stockPriceHolder.mainFlows = (CapitalGameCylinderView) convertView.findViewById(R.id.main_flows);
                    stockPriceHolder.hotFlows = (CapitalGameCylinderView) convertView.findViewById(R.id.hot_flows);
					stockPriceHolder.mainFlowsIn = (TextView) convertView.findViewById(R.id.main_flows_in);
					stockPriceHolder.mainFlowsOut = (TextView) convertView.findViewById(R.id.main_flows_out);
					stockPriceHolder.hotFlowsIn = (TextView) convertView.findViewById(R.id.hot_flows_in);
					stockPriceHolder.hotFlowsOut = (TextView) convertView.findViewById(R.id.hot_flows_out);
					if("cn.sz".endsWith(m_strStockMarket)) {
						stockPriceHolder.fullViewTv = (TextView) convertView.findViewById(R.id.full_view_tv);
						if(UserInfo.getInstance().getLevelType() == 2){
							stockPriceHolder.fullViewTv.setVisibility(View.VISIBLE);
						}else{
							stockPriceHolder.fullViewTv.setVisibility(View.GONE);
						}

						stockPriceHolder.fullViewTv.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if(!StringUtils.isEmpty(m_strStockCode) && spi != null) {
									Intent entrustIntent = new Intent(JRJMinChartActivity.this, EntrustFullViewtActivity.class);
									entrustIntent.putExtra("BUNDLE_PARAM_STOCKNAME", m_strStockName);
									entrustIntent.putExtra("BUNDLE_PARAM_STOCKCODE", JRJMinChartActivity.getIntegerStockMarket(m_strStockMarket) + m_strStockCode);
									// The pre-close price is passed as a long scaled by 10000, the
									// same scale the raw quote fields use. 12.34 becomes 123400.
									// The cast truncates toward zero.
									entrustIntent.putExtra("BUNDLE_PARAM_LAST_PRICE", (long)(spi.m_dPreClosePrice * 10000.0));
									startActivity(entrustIntent);
								}
							}

						});
					}

					// The holder is stored as the tag so later binds can skip all the lookups
					// above.
					convertView.setTag(stockPriceHolder);

				} else {
					stockPriceHolder = (StockPriceHolder) convertView.getTag();
				}
				v_kView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					}
				});
				v_mView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

					}
				});
				stockPriceHolder.stkPriceView.setShowFive(isFivePrice);
				if (_stockInfoMessage != null) {
					// Trading status 2 or 107 shows 停牌, 104 or 105 shows 未上市, 901 shows 暂停上市 and
					// 902 shows 终止上市. In each of these cases the change and percent fields are
					// hidden. Any other status restores them. With no message, the previous
					// visibility is kept.
					if (_stockInfoMessage.getnTradingStatus() == 2
							|| _stockInfoMessage.getnTradingStatus() == 107) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("停牌");
					} else if (_stockInfoMessage.getnTradingStatus() == 104
							|| _stockInfoMessage.getnTradingStatus() == 105) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("未上市");
					} else if (_stockInfoMessage.getnTradingStatus() == 901) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("暂停上市");
					} else if (_stockInfoMessage.getnTradingStatus() == 902) {
						stockPriceHolder.diffTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv.setVisibility(View.GONE);
						stockPriceHolder.rangeTv1.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setText("终止上市");
					} else {
						stockPriceHolder.diffTv.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv.setVisibility(View.VISIBLE);
						stockPriceHolder.rangeTv1.setVisibility(View.GONE);
					}
				}
				if (stockPriceInfo != null) {
					stockPriceHolder.refreshTime.setText(getString(R.string.last_refresh, stockPriceInfo.m_refreshTime));
					if("--".equals(stockPriceInfo.m_fCurPrice)){
						if("--".equals(stockPriceInfo.m_StrPreClosePrice) && _stockInfoMessage!=null){
							// When both the current price and the pre-close strings are "--", the
							// raw pre-close is used instead. It is an integer scaled by 10000, so
							// 123400 / 10000d gives 12.34, shown with 2 decimals.
							stockPriceHolder.curPriceTv.setText(AppInfo.PriceDoubleToString(_stockInfoMessage.getnPreClose()/10000d, 2));
						}else{
							stockPriceHolder.curPriceTv.setText(stockPriceInfo.m_StrPreClosePrice);
						}
					}else{
						stockPriceHolder.curPriceTv.setText(stockPriceInfo.m_fCurPrice);
					}
					stockPriceHolder.curPriceTv
							.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.diffTv.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.diffTv
							.setText(stockPriceInfo.m_fDifferRange);
					stockPriceHolder.rangeTv
							.setText(stockPriceInfo.m_fRangePercent);
					stockPriceHolder.rangeTv
							.setTextColor(stockPriceInfo.colorCP);
					stockPriceHolder.highPriceTv
							.setText(stockPriceInfo.m_fHighPrice);
					stockPriceHolder.lowPriceTv
							.setText(stockPriceInfo.m_fLowPrice);
					stockPriceHolder.highPriceTv
							.setTextColor(stockPriceInfo.colorHP);
					stockPriceHolder.lowPriceTv
							.setTextColor(stockPriceInfo.colorLP);

					stockPriceHolder.prePriceTv
							.setText(stockPriceInfo.m_StrPreClosePrice);
					stockPriceHolder.openPriceTv
							.setText(stockPriceInfo.m_fOpenPrice);
					stockPriceHolder.openPriceTv
							.setTextColor(stockPriceInfo.colorOP);
					if (isIndex) {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_fAmount);// 成交额
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_fZhenFu);// 振幅
						stockPriceHolder.amoTv.setText(stockPriceInfo.m_fVol);// 成交量

						// A negative rise or fall count leaves the cell untouched, and a negative
						// flat count shows "--".
						if (stockPriceInfo.m_incNum >= 0) {// 涨家数
							stockPriceHolder.zhenfuTv.setText(String
									.valueOf(stockPriceInfo.m_incNum));
						}
						if (stockPriceInfo.m_decNum >= 0) {// 跌家数
							stockPriceHolder.valuePriceTv.setText(String
									.valueOf(stockPriceInfo.m_decNum));
						}

						if (stockPriceInfo.m_HorNum < 0) {// 平盘数
							stockPriceHolder.peTv.setText("--");
						} else {
							stockPriceHolder.peTv.setText(String
									.valueOf(stockPriceInfo.m_HorNum));
						}
						stockPriceHolder.flowMarketValueTv
								.setText(stockPriceInfo.m_fFlowTotalValue);// 流通市值
					} else if (isFund) {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_netValue);// 净值
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_discountRadio);// 折价率
						stockPriceHolder.amoTv.setText(stockPriceInfo.m_fVol);// 总量
						stockPriceHolder.zhenfuTv
								.setText(stockPriceInfo.m_hardenPrice);// 涨停价
						stockPriceHolder.valuePriceTv
								.setText(stockPriceInfo.m_fTotalValue);// 成交额
						stockPriceHolder.peTv
								.setText(stockPriceInfo.m_dropstopPrice);// 跌停价
						stockPriceHolder.flowMarketValueTv
								.setText(stockPriceInfo.m_fFlowTotalValue);// 市值
					} else {
						stockPriceHolder.volTv
								.setText(stockPriceInfo.m_fVol);// 总量
						stockPriceHolder.huanshouTv
								.setText(stockPriceInfo.m_fHuanShou); // 换手
						stockPriceHolder.amoTv
								.setText(stockPriceInfo.m_fAmount);// 金额

						stockPriceHolder.zhenfuTv
								.setText(stockPriceInfo.m_fZhenFu);// 振幅
						if (_stockInfoMessage != null) {
							// A "--" or empty current price counts as 0, so both market-value
							// cells show a zero amount rather than failing in parseFloat. The
							// total value is price times total shares, and the flow value is price
							// times the second share count. For example, 10.5 × 2,000,000 =
							// 21,000,000 before formatting.
							float num = "--".equals(stockPriceInfo.m_fCurPrice) ? 0f :Float
									.parseFloat(StringUtils
											.isEmpty(stockPriceInfo.m_fCurPrice) ? "0"
											: stockPriceInfo.m_fCurPrice);
							float tmpPrice = num
									* _stockInfoMessage.getLlTotalShare();
							stockPriceHolder.valuePriceTv
									.setText(AppInfo
											.doubleToStringAmo_Ex(tmpPrice));
							float tmpPrice2 = num
									* _stockInfoMessage.getLlPFShare();

							stockPriceHolder.flowMarketValueTv
									.setText(AppInfo
											.doubleToStringAmo_Ex(tmpPrice2));
						} else {
							stockPriceHolder.valuePriceTv
									.setText("--");
							stockPriceHolder.flowMarketValueTv
									.setText("--");
						}
						stockPriceHolder.peTv
								.setText(stockPriceInfo.m_fShiYingLv);
					}
					stockPriceHolder.stkPriceView.setData(stockPriceInfo);
					stockPriceHolder.stkPriceView.setTradeDetail(tradeDetailList);
					stockPriceHolder.neiPanTv
							.setText(stockPriceInfo.m_fNeiPan);
					stockPriceHolder.waiPanTv
							.setText(stockPriceInfo.m_fWaiPan);
				}
				// Fund pages swap the 1-minute tab for the fund net value tab, so chartIndex 5 is
				// reachable only here.
				if (isFund) {
					stockPriceHolder.tabTvs[4].setVisibility(View.GONE);
					stockPriceHolder.tabTvs[5].setVisibility(View.VISIBLE);
				}

				// isOnNewintent is a one-shot flag. The five-level panel visibility and the arrow
				// position are reapplied on the first bind after it is set, then it is cleared so
				// later binds keep whatever the user chose.
				if (isOnNewintent) {
					if (showTradeMX()) {
						if (convertView.findViewById(R.id.VStockFivePricetLayout) != null) {
							convertView
									.findViewById(R.id.VStockFivePricetLayout)
									.setVisibility(View.VISIBLE);
						}
                        stockPriceHolder.fivePricely.setVisibility(View.VISIBLE);// 显示五档layout
                    } else {
						if (convertView.findViewById(R.id.VStockFivePricetLayout) != null) {
							convertView
									.findViewById(R.id.VStockFivePricetLayout)
									.setVisibility(View.GONE);
						}
                        stockPriceHolder.fivePricely.setVisibility(View.GONE);// 隐藏五档layout
                    }
					moveFrontBg(stockPriceHolder.arrowIv, startLeft, startLeftOffset, 0, 0);
					isOnNewintent = false;
				}

				// Tabs 0 and 4 share the minute-chart layout, tab 5 shows the fund net value view,
				// and tabs 1 to 3 show the K-line view. mMinChart is left unchanged for tab 5.
				if (chartIndex == 0 || chartIndex == 4) {// 实时和1分钟
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.HStockMinLayout);
					mMinChart = stockPriceHolder.minchartView;
				} else if (chartIndex == 5) {// 基金净值
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.mView);
				} else if (chartIndex < 4) {// K线
					stockPriceHolder.HStockChartLayout.removeAllViews();
					stockPriceHolder.HStockChartLayout
							.addView(stockPriceHolder.kView);
					mMinChart = stockPriceHolder.klineView;
				}

				// The selected info tab is found by comparing the index with
				// infoTypeIndex.ordinal(), so the enum order and the tabMidTvs order must agree.
				if (stockPriceHolder.tabMidTvs != null) {
					for (int i = 0; i < stockPriceHolder.tabMidTvs.length; i++) {
						if (i == infoTypeIndex.ordinal()) {
							stockPriceHolder.tabMidTvs[i]
									.setTextColor(0xff333333);// 选中色
						} else {
							stockPriceHolder.tabMidTvs[i]
									.setTextColor(colorLable_f);// 黑色
						}
					}
				}

				if (stockPriceHolder.tabTvs != null) {
					for (int i = 0; i < stockPriceHolder.tabTvs.length; i++) {
						if (i == chartIndex) {// 选中
							stockPriceHolder.tabTvs[i]
									.setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
							stockPriceHolder.tabTvs[i]
									.setTextColor(colorLable_f);// 黑色字体
						} else {// 未选中
							stockPriceHolder.tabTvs[i]
									.setBackgroundResource(R.drawable.jrj_stock_chart_bg);
							stockPriceHolder.tabTvs[i]
									.setTextColor(colorLable_n);// 默认灰色
						}
					}
				}

				stockPriceHolder.HStockChartLayout
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
							}
						});
                // Level type 2 re-shows the queue here on every bind. Index and fund pages then
                // hide it again straight away, because their queue widgets were never bound.
                if (UserInfo.getInstance().getLevelType() == 2) {
					stockPriceHolder.lo_bs_queue.setVisibility(View.VISIBLE);
					if (isIndex || isFund) {
						stockPriceHolder.lo_bs_queue.setVisibility(View.GONE);
					} else {
						// Index 1 of entrustDetailMessages feeds the buy side and index 0 the sell
						// side, matching the buy grid built with 1 and the sell grid built with
						// -1. The per-order figure is the top price level's m_vol divided by 100,
						// then by the order count. For example, 50000 over 20 orders gives 500 /
						// 20 = 25.0/笔. A zero count is caught first so the float division never
						// prints Infinity or NaN.
						if (JRJMinChartActivity.this.entrustDetailMessages[1] != null) {
							if (spi != null && spi.buyQuotersInfo[0] != null) {
								if (JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount() == 0) {
									stockPriceHolder.buyShouBi.setText("0/笔");
								} else {
									float num = spi.buyQuotersInfo[0].m_vol / 100f / JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount();
									stockPriceHolder.buyShouBi.setText(String.format("%.1f", num) + "/笔");
								}
							} else {
								stockPriceHolder.buyShouBi.setText(String.format("%.1f", JRJMinChartActivity.this.entrustDetailMessages[1].getShouPerOrder()) + "/笔");
							}
							stockPriceHolder.buyShou.setText(String.valueOf(JRJMinChartActivity.this.entrustDetailMessages[1].getnOrderCount()) + "笔");
							((GridViewAdapter) stockPriceHolder.buyGrid.getAdapter()).putEntrust(JRJMinChartActivity.this.entrustDetailMessages[1].getEntrustList());
						}
						if (JRJMinChartActivity.this.entrustDetailMessages[0] != null) {
							if (spi != null && spi.sellQuotersInfo[0] != null) {
								if (JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount() == 0) {
									stockPriceHolder.sellShouBi.setText("0/笔");
								} else {
									float num = spi.sellQuotersInfo[0].m_vol / 100f / JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount();
									stockPriceHolder.sellShouBi.setText(String.format("%.1f", num) + "/笔");
								}
							} else {
								stockPriceHolder.sellShouBi.setText(String.format("%.1f", JRJMinChartActivity.this.entrustDetailMessages[0].getShouPerOrder()) + "/笔");
							}
							stockPriceHolder.sellShou.setText(String.valueOf(JRJMinChartActivity.this.entrustDetailMessages[0].getnOrderCount()) + "笔");
							((GridViewAdapter) stockPriceHolder.sellGrid.getAdapter()).putEntrust(JRJMinChartActivity.this.entrustDetailMessages[0].getEntrustList());
						}
					}
				} else {
					stockPriceHolder.lo_bs_queue.setVisibility(View.GONE);
				}

                // The flow figures and the 十档/五档 label are refreshed only while the five-level
                // panel is visible. A hidden panel keeps its last values until it is shown again.
                if(stockPriceHolder.fivePricely.getVisibility()==View.VISIBLE){
                    if (tradeScaleStatMessage != null) {
                        float mainFlowsIn, mainFlowsOut, hotFlowsIn, hotFlowsOut, maxMainFlows, maxHotFlows;
                        float flowsIn = tradeScaleStatMessage.getLlHugeBuyValue()
                                + tradeScaleStatMessage.getLlBigBuyValue()
                                + tradeScaleStatMessage.getLlMiddleBuyValue()
                                + tradeScaleStatMessage.getLlSmallBuyValue();
                        float flowsOut = tradeScaleStatMessage.getLlHugeSellValue()
                                + tradeScaleStatMessage.getLlBigSellValue()
                                + tradeScaleStatMessage.getLlMiddleSellValue()
                                + tradeScaleStatMessage.getLlSmallSellValue();
                        // The four size buckets are summed per side and divided by 10000f for
                        // display. Inflows of 1,200,000 + 800,000 + 500,000 + 300,000 pass 280.0
                        // to the pie.
                        stockPriceHolder.capitalFlowsPieView.setData(flowsIn / 10000f, flowsOut / 10000f);
						// "Main" flow is huge plus big orders and "hot" flow is middle plus small
						// orders. Each is divided by 10000f, the same unit as the pie chart. For
						// example, 3,000,000 + 1,500,000 gives 450.0.
						mainFlowsIn = (tradeScaleStatMessage.getLlHugeBuyValue()
								+ tradeScaleStatMessage.getLlBigBuyValue()) / 10000f;
						mainFlowsOut = (tradeScaleStatMessage.getLlHugeSellValue()
								+ tradeScaleStatMessage.getLlBigSellValue()) / 10000f;
						hotFlowsIn = (tradeScaleStatMessage.getLlMiddleBuyValue()
								+ tradeScaleStatMessage.getLlSmallBuyValue()) / 10000f;
						hotFlowsOut = (tradeScaleStatMessage.getLlMiddleSellValue()
								+ tradeScaleStatMessage.getLlSmallSellValue()) / 10000f;
                        maxMainFlows = mainFlowsIn > mainFlowsOut ? mainFlowsIn : mainFlowsOut;
                        maxHotFlows = hotFlowsIn > hotFlowsOut ? hotFlowsIn : hotFlowsOut;
                        // Both cylinders are scaled against the single largest of the four values,
                        // so their bar heights stay comparable. That is why hotFlows below also
                        // receives maxMainFlows.
                        maxMainFlows = maxMainFlows > maxHotFlows ? maxMainFlows : maxHotFlows;
                        stockPriceHolder.mainFlows.setData(mainFlowsIn, mainFlowsOut, maxMainFlows);
                        stockPriceHolder.hotFlows.setData(hotFlowsIn, hotFlowsOut, maxMainFlows);
                        stockPriceHolder.mainFlowsIn.setText(HQUtils.getFormatValue(mainFlowsIn));
						stockPriceHolder.mainFlowsOut.setText(HQUtils.getFormatValue(mainFlowsOut));
						stockPriceHolder.hotFlowsIn.setText(HQUtils.getFormatValue(hotFlowsIn));
						stockPriceHolder.hotFlowsOut.setText(HQUtils.getFormatValue(hotFlowsOut));
					}

					if("cn.sz".endsWith(m_strStockMarket)) {
						if(UserInfo.getInstance().getLevelType() == 2){
							stockPriceHolder.fullViewTv.setVisibility(View.VISIBLE);
						}else{
							stockPriceHolder.fullViewTv.setVisibility(View.GONE);
						}
					}

					// Level type 2 renames the first side tab to 十档 and shows the money-flow tab.
					// Any other level shows 五档 and hides the money tab, so the flows panel cannot
					// be reached.
					if(UserInfo.getInstance().getLevelType() == 2){
						stockPriceHolder.tabMoneyTv.setVisibility(View.VISIBLE);
						stockPriceHolder.tabFivePriceTv.setText("十档");
					}else{
						stockPriceHolder.tabMoneyTv.setVisibility(View.GONE);
						stockPriceHolder.tabFivePriceTv.setText("五档");
					}
				}
			} else if (getItemViewType(position) == 1) {
                if (isIndex) {
					CfgViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder = new CfgViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder);
					} else {
						holder = (CfgViewHolder) convertView.getTag();
					}
					// Row 0 is the quote header, so list rows start at position 1 and read element
					// position - 1. The size check leaves the row unfilled when the list is
					// shorter than the item count.
					if (mCfgTurnover.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgTurnover
								.get(position - 1);
						fillBangData(item, holder.name, holder.code,
								holder.price, holder.fu, "turnover");
						// The listener is reassigned on every bind, not just on inflation. A
						// recycled row must open its current item, not the item that was captured
						// when the view was first created.
						holder.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_item_newf10, null);
                        convertView.findViewById(R.id.layout_item_root).setOnClickListener(newF10Listener);
                    }
                    // The shared listener reads the row from the tag, so the tag is reset on every
                    // bind. Otherwise a recycled view would report its old position.
                    convertView.findViewById(R.id.layout_item_root).setTag(position - 1);
                    String[] str = newF10[position - 1];
                    // An entry that is null or does not have exactly a title and a description is
                    // skipped, and the view keeps its previous text.
                    if (str != null && str.length == 2) {
                        ((TextView) convertView.findViewById(R.id.tv_title)).setText(str[0]);
                        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(str[1]);
                    }
                }
			} else if (getItemViewType(position) == 2) {
                if (isIndex) {
					CfgViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder = new CfgViewHolder();
						holder.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder);
					} else {
						holder = (CfgViewHolder) convertView.getTag();
					}
					if (mCfgInc.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgInc.get(position - 1);
						fillBangData(item, holder.name, holder.code, holder.price, holder.fu, "inc");
						holder.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
					NoticeViewHolder holder;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_stocknewsitem, parent, false);
						holder = new NoticeViewHolder();
						holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
						holder.tvDate = (TextView) convertView.findViewById(R.id.date);
						holder.itemWhole = convertView.findViewById(R.id.item_whole);
						convertView.setTag(holder);
					} else {
						holder = (NoticeViewHolder) convertView.getTag();
					}
					if (searchNewsList != null && searchNewsList.size() > position - 1) {
						final NewsSearchResult.HitItem item = searchNewsList.get(position - 1);
						String mTitle = item.getTitle();
						// Titles longer than 30 characters are cut to 30 characters plus "...".
						if (mTitle.length() > 30) {
							mTitle = mTitle.substring(0, 30) + "...";
						}
						holder.tvTitle.setText(mTitle);
						// A 14-digit publish stamp in yyyyMMddHHmmss form is rewritten as 年/月/日
						// plus a time. Any string that does not match is shown unchanged.
						holder.tvDate.setText(item.getPubDate().replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})",
                                "$1年$2月$3日 $4:$5:$6"));
                        holder.itemWhole.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                JRJNewsWebViewActivity.gotoWebViewActivity(getContext(), item.getTitle(), item.getLinkurl(), true);
                            }
                        });
                    }
                }
            } else {
                NoticeViewHolder holder;
                if (isIndex) {
					CfgViewHolder holder2;
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_hangqinglistitem, parent, false);
						holder2 = new CfgViewHolder();
						holder2.name = (TextView) convertView.findViewById(R.id.mystock_tv_name);
						holder2.code = (TextView) convertView.findViewById(R.id.mystock_tv_code);
						holder2.price = (TextView) convertView.findViewById(R.id.mystock_tv_newprice);
						holder2.fu = (TextView) convertView.findViewById(R.id.mystock_tv_pl);
						holder2.clickView = convertView.findViewById(R.id.click_view);
						convertView.setTag(holder2);
					} else {
						holder2 = (CfgViewHolder) convertView.getTag();
					}
					if (mCfgSlide.size() > position - 1) {
						final HqInterface.InduSecuritySummary item = mCfgSlide.get(position - 1);
						fillBangData(item, holder2.name, holder2.code, holder2.price, holder2.fu, "slide");
						holder2.clickView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								JRJMinChartActivity.this.finish();
								gotoMinChart(JRJMinChartActivity.this,
										item.getSecurityName(), item.getSecurityCode(),
										"", "s");
							}
						});
					}
				} else {
					if (convertView == null) {
						convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_stocknewsitem, parent, false);
						holder = new NoticeViewHolder();
						holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
						holder.tvDate = (TextView) convertView.findViewById(R.id.date);
						holder.itemWhole = convertView.findViewById(R.id.item_whole);
						convertView.setTag(holder);
					} else {
						holder = (NoticeViewHolder) convertView.getTag();
					}
					if (mNoticeList != null && mNoticeList.size() > position - 1) {
						final StockNoticeResult.NoticeItem item = mNoticeList.get(position - 1);
						String mTitle = item.getTitle();
						if (mTitle.length() > 30) {
							mTitle = mTitle.substring(0, 30) + "...";
						}
						holder.tvTitle.setText(mTitle);
						holder.tvDate.setText(item.getDate());
						holder.itemWhole.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								MinChartStockNoticeActivity.startStockNoticeActivity(
										JRJMinChartActivity.this, item.getUrl(),
										m_strStockName, 2);
							}
						});
					}
				}
			}
            return convertView;
        }
        class CfgViewHolder {
            TextView name, code, price, fu;
            View clickView;
        }
    }

	SimpleDateFormat format;
	private List<NewsSearchResult.HitItem> searchNewsList;
	private List<StockNoticeResult.NoticeItem> mNoticeList;
	private List<HqInterface.InduSecuritySummary> mCfgTurnover;
	private List<HqInterface.InduSecuritySummary> mCfgInc;
	private List<HqInterface.InduSecuritySummary> mCfgSlide;
	private EntrustDetailMessage[] entrustDetailMessages;
    private boolean isOnNewintent = false;

    private TradeMxAdapter tradeMxAdapter;
}
