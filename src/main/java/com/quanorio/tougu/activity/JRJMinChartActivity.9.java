package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.TradeScaleStatMessage;
import com.quanorio.tougu.utils.DateUtils;
import com.quanorio.tougu.utils.Function;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.R;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Covers SimpleDateFormat and string formatting without an explicit locale.
 */
@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity  implements AppOper, AdapterView.OnItemClickListener, StockStartListener{
	

	
	protected boolean isAutoRefleshRequest = false;//是否是刷新触发的请求
	// Default market, which holds until another is assigned.
	private String m_strStockMarket = "cn.sh";
	private String m_strStockCode;

	private boolean isIndex = false;
	private StockView h_kView;
	private StockView v_kView;
	private TgMinChart hMinChartView;
	private TgMinChart vMinChartView;

	XListView m_listView;

	private int chartIndex = 0;
	private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;

	private float arrowWid = 0;

	private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;// 当前显示类型

	private int mSubReqType = 1;
	private boolean isOnNewintent = false;

	private List<String> guidelist;
	private List<String> rightlist;

	protected List<NewsListItemObj> mListData;

	private static enum INFOTYPE_INDEX{
		NEWS,NOTICE,F10
	}

	private HqInterface.TradeDetailList tradeDetailList;
	KlineBody kData;

	RtBody minData;

	HqInterface.Snapshot snapshot;

	// A max id of 0 or "" makes the next request start a series from the beginning.
	int timeLineMaxId, funNetPriceMaxId;
	String kLineMaxId, kLineGuidMaxId;

	private List<NewsSearchResult.HitItem> searchNewsList;

	private int mOpinionSize;// 专家观点的数量
	private List<StockNoticeResult.NoticeItem> mNoticeList;// 公告列表
	private List<HqInterface.InduSecuritySummary> mCfgInc, mCfgSlide, mCfgTurnover;

	SimpleDateFormat format;

     private class GuideAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return guidelist.size();
		}

		@Override
		public Object getItem(int position) {
			return guidelist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				
				viewHolder = new ViewHolder();
				LinearLayout layout = new LinearLayout(getApplicationContext());
				// Rows are 90 fit-px tall, and the 35 px text size is converted to sp for
				// setTextSize.
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Function.getFitPx(getApplicationContext(), 90));
				TextView tView = new TextView(getApplicationContext());
				tView.setTextColor(getResources().getColor(R.color.font_727272));
				layout.addView(tView, p);
				convertView = layout;
				viewHolder.contentView = tView;
				viewHolder.contentView.setGravity(Gravity.CENTER);
				viewHolder.contentView
						.setTextSize(TypedValue.COMPLEX_UNIT_SP,Function
								.px2sp(getApplicationContext(), 35));

				convertView.setTag(viewHolder);
			
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// The color is reset on every bind because recycled rows may still carry the highlight
			// color.
			viewHolder.contentView.setTextColor(getResources().getColor(R.color.font_727272));
			viewHolder.contentView.setText(guidelist.get(position));
			// Highlights the row whose position equals the ordinal of h_kView's current guide
			// style. guidelist order must match that enum's order, and h_kView must be a KLineView
			// for the cast.
			if(position == ((KLineView)h_kView).getGuideStyle().ordinal()){
				viewHolder.contentView.setTextColor(getResources().getColor(
						R.color.font_4c87c6));
			}
			return convertView;
		}
	}

	private class TradeMxAdapter extends BaseAdapter{  
	
		@Override  
		public int getCount() {  
			// When there is no trade list the count is 0, so getView is not reached for it.
			return tradeDetailList == null ? 0 : tradeDetailList.getTradeDetailCount();  
		}  
	
		@Override  
		public Object getItem(int position) {  
			return tradeDetailList == null ? (Integer)0 : position >= tradeDetailList.getTradeDetailCount() ? null : tradeDetailList.getTradeDetail(position);  
		}  
	
		@Override  
		public long getItemId(int position) {  
			return (long)position;  
		}  
	
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			// A fresh holder is made each time, but on recycled rows it is replaced by the one
			// stored in the tag.
			ViewHolder holder = new ViewHolder();  
			if(convertView == null){  
				convertView = LayoutInflater.from(JRJMinChartActivity.this).inflate(R.layout.jrj_trademx_item, null);  
				holder.tv_time = (TextView)convertView.findViewById(R.id.textView1);  
				holder.tv_price = (TextView)convertView.findViewById(R.id.textView2);  
				holder.tv_vol = (TextView)convertView.findViewById(R.id.textView3);  
				holder.tv_type = (TextView)convertView.findViewById(R.id.textView4);  
				convertView.setTag(holder);  
			}  
			else{  
				holder = (ViewHolder)convertView.getTag();  
			}  
			HqInterface.TradeDetail item = (HqInterface.TradeDetail)this.getItem(position);  
			if(item != null)
			{
				holder.tv_time.setText(DateUtils.getTime(item.getTradeTime()));
				holder.tv_price.setText(AppInfo.PriceDoubleToString(item.getTradePx(), 2));
				if(snapshot != null)
				{
					// Trade prices are colored against the previous close: above is up (1), equal
					// is flat (0), below is down (-1).
					if(item.getTradePx() > snapshot.getPreClosePx())
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(1));
					else if(item.getTradePx() == snapshot.getPreClosePx())
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(0));
					else
						holder.tv_price.setTextColor(AppInfo.getUpDownColor(-1));
				}
				holder.tv_vol.setText(String.valueOf(item.getTradeNum()));
				// Any trade type other than Buy is shown as "S".
				if(item.getTradeType() == HqInterface.TradeType.Buy){
					holder.tv_type.setText("B");
					holder.tv_type.setTextColor(AppInfo.getUpDownColor(1));
				}
				else{
					holder.tv_type.setText("S");
					holder.tv_type.setTextColor(AppInfo.getUpDownColor(-1));
				}
			}
	
			return convertView;  
		}  
	
		class ViewHolder{  
			TextView tv_time;  
			TextView tv_price;  
			TextView tv_vol;  
			TextView tv_type;  
		}  
	}	
	
	private class RightAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return rightlist.size();
		}

		@Override
		public Object getItem(int position) {
			return rightlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LinearLayout layout = new LinearLayout(getApplicationContext());
				LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,Function.getFitPx(getApplicationContext(), 90));
				TextView tView = new TextView(getApplicationContext());
				tView.setTextColor(getResources().getColor(R.color.font_727272));
				layout.addView(tView, p);
				convertView = layout;
				viewHolder.contentView = tView;
				viewHolder.contentView.setGravity(Gravity.CENTER);
				viewHolder.contentView
						.setTextSize(TypedValue.COMPLEX_UNIT_SP,Function
								.px2sp(getApplicationContext(), 35));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.contentView.setText(rightlist.get(position));
			return convertView;
		}

	}

	private class StocksMinChartAdapter extends BaseAdapter {
		
		private StockPriceInfo stockPriceInfo = null;
		private HqInterface.DayTimeLine timelineList;
		private HqInterface.TradeDetailList tradeDetailList;
		private HqInterface.FundNetValueList fundNetValueList;
		private TradeScaleStatMessage tradeScaleStatMessage;
		private RtBody minData = null;
		private KlineBody kData = null;

		protected boolean isFivePrice = true;// 是否是五档显示，否则显示逐笔成交

		private String strTradeMxContent = null;

		public void setTradeDetailList(HqInterface.TradeDetailList tradeDetailList) {
			this.tradeDetailList = tradeDetailList;
		}
		
		public void setTradeScaleMessage(TradeScaleStatMessage tradeScaleStatMessage)
		{
			this.tradeScaleStatMessage = tradeScaleStatMessage;
		}

		public void setTradeMx(String p) {
			strTradeMxContent = p;
		}

		public void setStockPriceInfo(StockPriceInfo spi) {
			stockPriceInfo = spi;
		}
		

		public void setKData(KlineBody kData) {
			this.kData = kData;
		}

		public void setTimeLines(HqInterface.DayTimeLine timelineList) {
			this.timelineList = timelineList;
		}
		
		public void setFuncNetValues(HqInterface.FundNetValueList list)
		{
			this.fundNetValueList = list;
		}
		

		public void setMinData(RtBody minData) {
			this.minData = minData;
		}

		@Override
		public int getCount() {
			// Index codes show industry config lists and stock codes show news, notices or F10,
			// each with one extra leading row at position 0. Only the stock-side lists are
			// null-checked (an absent one counts as 0 rows), and F10 uses newF10.length with no
			// extra row.
			return isIndex ? infoTypeIndex == INFOTYPE_INDEX.NEWS ? mCfgInc.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? mCfgSlide.size() + 1
					: mCfgTurnover.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NEWS ? searchNewsList == null ? 0
					: searchNewsList.size() + 1
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? (mNoticeList == null ? 0
					: mNoticeList.size() + 1)
					: infoTypeIndex == INFOTYPE_INDEX.F10 ? newF10.length :
					mListData == null ? 0
					: mListData.size() + 1;
		}

		@Override
		public Object getItem(int position) {

			return mListData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		@Override
		public int getItemViewType(int position) {
			// Position 0 is always type 0. NOTICE rows are type 4, F10 rows type 1 and all others
			// type 2. Every value must stay below getViewTypeCount() (5).
			return position == 0 ? 0
					: infoTypeIndex == INFOTYPE_INDEX.NOTICE ? 4
					: infoTypeIndex == INFOTYPE_INDEX.F10 ? 1 : 2;
		}

		private int colorLable_f = getResources().getColor(R.color.app_text_black_color);;
		private int colorLable_n = getResources().getColor(R.color.app_lable_text_color);
		

		/**
		 * Computed once, when the adapter is built, so activityWid and arrowWid must be set before
		 * then. With activityWid 1080 and arrowWid 30: (360 - 30) / 3 = 110.
		 */
		private int startLeft = (int) ((activityWid / 3 - arrowWid)/3);
		private int startLeftOffset = (int) ((activityWid / 3 - arrowWid)/3);
		
		private View.OnClickListener newF10Listener = new View.OnClickListener() {
			public void onClick(View v) {
				Integer tabIndex = (Integer) v.getTag();

				if (tabIndex != null) {
					String markeyType = null;
					
					// A market such as "cn.sh" is reduced to "sh". Otherwise markeyType stays null
					// and the stock-code fallback below applies.
					if (m_strStockMarket != null
							&& m_strStockMarket.startsWith("cn."))
						markeyType = m_strStockMarket.substring("cn.".length());

					// without a market prefix, codes starting with 600 are Shanghai, the rest Shenzhen
					if (StringUtils.isEmpty(markeyType) && m_strStockCode != null) {
						if (m_strStockCode.startsWith("600"))
							markeyType = "sh";
						else
							markeyType = "sz";
					}

					// The page opens only when a market was resolved. The code parameter is the
					// market followed by the stock code, as sh600000, and tab comes from the
					// clicked view's tag.
					if (!StringUtils.isEmpty(markeyType)) {
                        JRJNewsWebViewActivity.gotoWebViewActivity(getContext(), m_strStockCode,
								String.format("http://static.example/zqt-m/f10/index.html?tab=%d&code=%s%s", tabIndex,
									markeyType,m_strStockCode));
					}
				}
			}
		};

		private View.OnClickListener lableChartListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				// Every chart-tab click resets the K-line max id, whichever tab was hit.
				kLineMaxId = "";
				if (v.getId() == R.id.HStocksTabTextView1) {
					// chartIndex values: 0 intraday, 1 day K, 2 week K, 3 month K, 4 five-day, 5
					// fund net value.
					chartIndex = 0;
					curDiagramStyle = Stock.DiagramStyle.MLine;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);

					timeLineMaxId = 0;
					isOnNewintent = true;
					
					// Only the chart for the current orientation is retyped and cleared.
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						hMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
						hMinChartView.clearData();
					}
					else
					{
						vMinChartView.setMinChartType(TgMinChart.MinChartType.mtDay);
						vMinChartView.clearData();
					}
					
					// Inside this adapter, minData and kData name the adapter's own fields, which
					// hide the activity fields of the same name. Only the adapter's copy is
					// cleared here.
					minData = null;
					isAutoRefleshRequest = false;
					requestMinData_Http(true, null);
				} else if (v.getId() == R.id.HStocksTabTextView5) {

				
					chartIndex = 4;
					curDiagramStyle = Stock.DiagramStyle.FiveMLine;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);

					isOnNewintent = true;
					
					timeLineMaxId = 0;
					if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
						hMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
						hMinChartView.clearData();
					}
					else
					{
						vMinChartView.setMinChartType(TgMinChart.MinChartType.mtFiveDay);
						vMinChartView.clearData();
					}
					minData = null;
					
					isAutoRefleshRequest = false;
				} else if (v.getId() == R.id.HStocksTabTextView6) {
					

					chartIndex = 5;
					curDiagramStyle = Stock.DiagramStyle.FundLine;
					
					funNetPriceMaxId = 0;
					
					v_kView.setDiagramStyle(Stock.DiagramStyle.None);
					
					minData = null;
					isAutoRefleshRequest = false;
					
					requestNetValue_Http();

				}else if (v.getId() == R.id.HStocksTabTextView2) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Day;

					// curDiagramStyle is set before this check, so it changes even when the tab is
					// already showing. The early return then skips the request and
					// notifyDataSetChanged().
					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Day) {
						return;
					}
					// mSubReqType follows the K-line period: 1 day, 2 week, 3 month.
					mSubReqType = 1;
					chartIndex = 1;

					// The cached bars and the guide max id are cleared before the request, so the
					// response starts a fresh series for the new period.
					kData = null;

					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Day);
					clearKLineData();
					kLineGuidMaxId = "";
					
					requestKData_Http(Stock.DiagramStyle.KLine_Day, true);
				} else if (v.getId() == R.id.HStocksTabTextView3) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Week;

					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Week) {
						return;
					}
					mSubReqType = 2;
					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Week);

					kData = null;
					kLineGuidMaxId = "";
					clearKLineData();
					chartIndex = 2;
					
					requestKData_Http(Stock.DiagramStyle.KLine_Week, true);
				} else if (v.getId() == R.id.HStocksTabTextView4) {

					curDiagramStyle = Stock.DiagramStyle.KLine_Month;

					if (v_kView.getDiagramStyle() == Stock.DiagramStyle.KLine_Month) {
						return;
					}
					chartIndex = 3;
					v_kView.setDiagramStyle(Stock.DiagramStyle.KLine_Month);
					mSubReqType = 3;

					kData = null;
					kLineGuidMaxId = "";
					clearKLineData();
					
					requestKData_Http(Stock.DiagramStyle.KLine_Month, true);
				}
				notifyDataSetChanged();

			}
		};
		

		private View.OnClickListener lableInfoTypeListener = new View.OnClickListener() {
			public void onClick(View v) {
				
				if(v.getId() == R.id.HStocksNoticeTv)
				{
					infoTypeIndex = INFOTYPE_INDEX.NOTICE;
					if (isIndex) {
						// Index codes load the "slide" config list in place of notices. Stock
						// codes request notice page 1.
						requestStockCFG("slide");
					} else {
						requestNoticeList(1, 0);
					}
				}
				else if(v.getId() == R.id.HStocksBSQueueTv)
				{
					infoTypeIndex = INFOTYPE_INDEX.NEWS;
				}
				else
				{
					// The opinion and F10 tabs drop the old rows first. The notice and queue tabs
					// keep mListData as it is.
					mListData.clear();
					if(v.getId() == R.id.HStocksOpinionTv){
						
						startLeft = startLeftOffset;
						infoTypeIndex = INFOTYPE_INDEX.NEWS;
						if (isIndex) {
							requestStockCFG("inc");
						} else {
							// The opinion count restarts at zero before the list is requested
							// again.
							mOpinionSize = 0;
							requestOpinionList();
						}

					}
					else if(v.getId() == R.id.HStocksF10Tv)
					{
						infoTypeIndex = INFOTYPE_INDEX.F10;
					    // The F10 tab shifts the start by half the width. With the numbers above:
					    // 110 + 540 = 650.
					    startLeft = (int) (startLeftOffset + activityWid * 1 / 2);
					    if (isIndex) {
							requestStockCFG("turnover");
						} else {
							// Stock F10 content is a fixed set of entries, so pull-to-load is
							// turned off and the footer hidden.
							m_listView.setPullLoadEnable(false);
							hideMyFooterView();
						}
					}
				}
				
				notifyDataSetChanged();
			}
		};

	}
	
     // Shared by GuideAdapter and RightAdapter. TradeMxAdapter uses its own nested ViewHolder.
     private class ViewHolder {
   		
   		TextView contentView;
   		
   	 }

}
