package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.UserInfo;
import com.quanorio.tougu.bean.NewsListItemObj;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.F10JasonFactory;
import com.quanorio.tougu.minchart.RtBody;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.dataRequest.CommonBody;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.StockPriceView;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.StockNoticeResult;
import com.quanorio.tougu.net.result.info.NewsSearchResult;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.tech.galvetec.R;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {
	private enum INFOTYPE_INDEX {
		NEWS, NOTICE, F10
	}

	// 是否正在请求
	private boolean isRequesting = false;
	private TextView HstockH1C3Tv;
	// 保留小数位
	private int DecimalNum = 2;
	private String stockPriceStr;
	private int m_nDefaultColor = AppInfo.MYCOLOR_GRAY;
	private String m_strStockName;
	private String m_strStockCode;
	private String m_strStockMarket = "cn.sh";
	private String m_strStockType = "s";

	// 是否是大盘指数
	private boolean isIndex = false;

	private String m_strNoticeContent;
	private String m_strReportContent;
	private String m_strInfoContent;

	private TgMinChart vMinChartView;

	private StockView v_kView;

	private int chartIndex = 0;

	private LinearLayout kInfoLayout;
	private LinearLayout mInfoLayout;
	private LinearLayout chartTypeLayout;
	private TextView tv_m_date, tv_m_price, tv_m_vol, tv_m_avg, tv_m_diff;

	private TextView stockTimeTv, stockPriceTv, stockNameTv;
	private TextView tabTradeMxTv;
	private TextView stockVolTv;
	private ViewFlipper mViewFirstFlipper;
	private PopupWindow mPopButtonWin;
	protected List<NewsListItemObj> mListData;

	private INFOTYPE_INDEX infoTypeIndex = INFOTYPE_INDEX.NEWS;

	private TextView HstockCodeTv;
	private TextView HstockNameTv;
	private TextView HstockPriceTv;
	private TextView HstockDiffTv;
	private TextView HstockRangeTv;
	private TextView HstockH1C1Tv;
	private TextView HstockH1C2Tv;
	private TextView HstockH2C1Tv;
	private TextView HstockH2C2Tv;

	private boolean isFund = false;
	private LinearLayout mHLayout;
	private LinearLayout mVLayout;

	// 当前图形样式
	private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;

	private StockView h_kView;
	private TgMinChart hMinChartView;
	private TextView[] hTableTvs = null;

	private StockPriceView stockPriceView;
	private boolean isShowPlumbMin;
	private List<NewsSearchResult.HitItem> searchNewsList;
	private HqInterface.TradeDetailList tradeDetailList;
	private TradeMxAdapter tradeMxAdapter;
	private int mOpinionSize;
	private List<StockNoticeResult.NoticeItem> mNoticeList;
	private View.OnClickListener popWindOnclick;

	StocksMinChartAdapter m_adapter;
	StockPriceInfo spi;
	F10JasonFactory mF10JasonFactoryData;
	KlineBody kData;
	RtBody minData;
	int timeLineMaxId;
	String kLineGuidMaxId;

	/**
	 * 初始化rsi
	 * @param rsiList
	 * @param flag
	 */
	private void setRSI(HqInterface.RsiList rsiList, boolean flag) {
		// An empty list returns before kLineGuidMaxId or either chart is touched.
		if (rsiList.getRsiCount() == 0) {
			return;
		}
		// The id of the list's first element is kept as kLineGuidMaxId. The arrays are filled in
		// reverse list order: with 3 items, slot 0 gets item 2 and slot 2 gets item 0.
		kLineGuidMaxId = rsiList.getRsiList().get(0).getId();
		float[] rsi6_tmp = new float[rsiList.getRsiCount()];
		float[] rsi12_tmp = new float[rsiList.getRsiCount()];
		float[] rsi24_tmp = new float[rsiList.getRsiCount()];
		for (int i = 0; i < rsiList.getRsiCount(); i++) {
			int index = rsiList.getRsiCount() - 1 - i;
			rsi6_tmp[i] = rsiList.getRsiList().get(index).getRsi6();
			rsi12_tmp[i] = rsiList.getRsiList().get(index).getRsi12();
			rsi24_tmp[i] = rsiList.getRsiList().get(index).getRsi24();
		}

		// Orientation value 1 is portrait, so the vertical K-line view gets the data; otherwise
		// the landscape view does.
		if (getResources().getConfiguration().orientation == 1) {
			((KLineView) v_kView).getGuidDiagram().setRSIData(rsi6_tmp,
					rsi12_tmp, rsi24_tmp, flag);
			v_kView.invalidate();
		} else {// 横屏
			((KLineView) h_kView).getGuidDiagram().setRSIData(rsi6_tmp,
					rsi12_tmp, rsi24_tmp, flag);
			h_kView.invalidate();
		}

	}

	/**
	 * 填充网络获取的新闻与股评数据
	 * 
	 * @param loadType
	 * @param result
	 */
	private void fillOpinionData(int loadType, NewsSearchResult result) {
		if (result.getHits().getHits().size() > 0) {
			// Load type 1 replaces the list and other types append. A reply with no hits changes
			// neither the list nor mOpinionSize, even on load type 1.
			if (loadType == 1) {
				searchNewsList.clear();
			}
			searchNewsList.addAll(result.getHits().getHits());
			mOpinionSize += result.getHits().getHits().size();
		}
	}

	private synchronized void fillTradeDetail(HqInterface.TradeDetailList list) {
		tradeDetailList = list;
		tradeMxAdapter.notifyDataSetChanged();
	}

	private synchronized void fillData() {
		if (stockPriceStr != null) {
			try {
				int index = stockPriceStr.indexOf("var stock_price={");
				if (index != -1) {
					int end = stockPriceStr.indexOf("]};", index);
					if (end != -1) {
						String stockContent = stockPriceStr.substring(
								index + 16, end + 2);
						JSONObject jsonObj = new JSONObject(stockContent);
						JSONArray array = jsonObj.optJSONArray("HqData");
						// Column maps each field name to its position in the HqData row. optInt
						// returns 0 for a missing name, so a missing field reads column 0.
						JSONObject ColObj = jsonObj.optJSONObject("Column");

						// Only a reply with exactly one quote row is used; any other count leaves
						// spi unchanged.
						if (array != null && array.length() == 1) {
							JSONArray arrayItem = array.getJSONArray(0);
							spi = new StockPriceInfo();
							if (arrayItem != null) {
								int isStop = arrayItem.optInt(ColObj.optInt("stp"));
								spi.DecimalNum = DecimalNum;
								spi.m_nStockId = arrayItem.optString(ColObj.optInt("id"));// 股票id
								double curP = arrayItem.optDouble(ColObj.optInt("np"));
								double preP = arrayItem.optDouble(ColObj.optInt("lcp"));
								double diff = arrayItem.optDouble(ColObj.optInt("hlp"));
								double hp = arrayItem.optDouble(ColObj.optInt("hp"));
								double lp = arrayItem.optDouble(ColObj.optInt("lp"));
								double op = arrayItem.optDouble(ColObj.optInt("op"));
								// For a halted row, a previous close of 0 is shown as not yet
								// listed and any other value as suspended. The change text is left
								// empty and the default color is used.
								if (isStop == 1) {
									if (preP == 0)
										spi.m_fRangePercent = "未上市";
									else 
										spi.m_fRangePercent = "停牌";
									spi.m_fCurPrice = AppInfo.PriceDoubleToString(curP, DecimalNum);
									spi.m_fDifferRange = "";
									spi.colorCP = m_nDefaultColor;
								} else {
									spi.m_fCurPrice = AppInfo.PriceDoubleToString(curP, DecimalNum);
									spi.m_fDifferRange = AppInfo.DiffDoubleToString(diff, DecimalNum);
									spi.m_fRangePercent = AppInfo.getStopPercentage(arrayItem.optDouble(ColObj.optInt("pl")), preP);
									spi.colorCP = AppInfo.getUpDownColor(diff);
								}
								spi.m_refreshTime = AppInfo.getFormatRefreshTime();
								spi.m_dPreClosePrice = preP;// 昨收价
								spi.m_StrPreClosePrice = AppInfo
										.PriceDoubleToString(preP, DecimalNum);
								spi.m_fHighPrice = AppInfo.PriceDoubleToString(
										hp, DecimalNum);
								spi.m_fLowPrice = AppInfo.PriceDoubleToString(lp,
										DecimalNum);
								spi.m_fOpenPrice = AppInfo.PriceDoubleToString(op,
										DecimalNum);// 今开价
								// A high, low or open of 0 is colored as no change rather than as
								// a fall against the previous close.
								spi.colorHP = AppInfo.getUpDownColor(hp == 0 ? 0
										: hp - preP);
								spi.colorLP = AppInfo.getUpDownColor(lp == 0 ? 0
										: lp - preP);
								spi.colorOP = AppInfo.getUpDownColor(op == 0 ? 0
										: op - preP);

								if (isIndex)
									spi.m_fHuanShou = "-";// 换手率
								else
									spi.m_fHuanShou = arrayItem.optDouble(ColObj
											.optInt("tr"))
											+ "%";
								spi.m_fZhenFu = arrayItem.optDouble(ColObj
										.optInt("sl"))
										+ "%";// 震幅
								spi.m_fVol = AppInfo.doubleToStringVol(arrayItem
										.optDouble(ColObj.optInt("ta")));

								spi.m_fAmount = AppInfo.doubleToStringAmo(arrayItem
										.optDouble(ColObj.optInt("tm")));
								// The P/E shows "-" when Column lacks "ape", because the index is
								// then 0.
								if (ColObj.optInt("ape") == 0)
									spi.m_fShiYingLv = "-";// 市盈率
								else
									spi.m_fShiYingLv = arrayItem.optDouble(ColObj
											.optInt("ape"))
											+ "";

								int postmv = ColObj.optInt("tmv");
								// Total market value is shown only when Column has a positive
								// index for "tmv".
								if (postmv > 0) {
									spi.m_fTotalValue = AppInfo
											.doubleToStringAmo(arrayItem
													.optDouble(postmv));// 总市值
								} else {
									spi.m_fTotalValue = "-";
								}
								
								// The adapter refresh is posted to the UI thread because this
								// synchronized method may run elsewhere.
								if (m_adapter != null) {
									(JRJMinChartActivity.this)
											.runOnUiThread(new Runnable() {

												@Override
												public void run() {
													m_adapter
															.setStockPriceInfo(spi);
													m_adapter
															.notifyDataSetChanged();
												}
											});
								}

								if (!isShowPlumbMin) {
									if(HstockH1C2Tv != null)
										HstockH1C2Tv.setText(spi.m_fVol);
								}

							}
						}
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

	public void onError(String message, int code) {
		showJRJToast(message);
	}

	@Override
	public void processRetData(final CommonBody RetData) {
		// Replies are handled on the UI thread. Minute data posts message 5, K-line data posts 8
		// and F10 posts 9; only minute and K-line replies clear isRequesting.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (RetData instanceof  RtBody) {
					isRequesting = false;
					minData = (RtBody) RetData;
					minData.DecimalNum = DecimalNum;
					updateHandler.sendEmptyMessage(5);
				}else if (RetData instanceof KlineBody) {
					isRequesting = false;
					kData =  (KlineBody) RetData;
					kData.DecimalNum = DecimalNum;
					updateHandler.sendEmptyMessage(8);
				}else if (RetData instanceof F10JasonFactory) {
					mF10JasonFactoryData = (F10JasonFactory) RetData;
					// F10 data with no parsed items is dropped after a toast, so message 9 is
					// never sent for it.
					if (mF10JasonFactoryData.paseredItemCount == 0) {
						onError("没有F10数据", 1);
						mF10JasonFactoryData = null;
					}else {
						updateHandler.sendEmptyMessage(9);
					}
				}
			}
		});
	}

	@Override
	public void showInfo(int code, String message) {
		// Failures also clear isRequesting and close the wait dialog, so a new request can start.
		System.out.println(code + " error:" + message);
		isRequesting = false;
		closeWait();
	}

	/**
	 * 获取对应股票的保留小数位数
	 */
	private int getStockDecimalNum(String typeStr) {
		isFund = false;
		int reslut = 2;

		// Shanghai "s.sb" and the two fund types use 3 decimals; everything else uses 2. isFund is
		// reset on every call and set only for the fund types.
		if ((m_strStockMarket.equals("cn.sh") && "s.sb".equals(m_strStockType))) {
			reslut = 3;
		} else if ("f.fc.fcs".equals(m_strStockType) || "f.fo.fos.fte".equals(m_strStockType)) {
			isFund = true;
			reslut = 3;
		}

		return reslut;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int temp = this.getResources().getConfiguration().orientation;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The new size is stored here before the popup, which is sized from it, can be shown.
		activityWid = dm.widthPixels;
		activityHei = dm.heightPixels;

		if (temp == Configuration.ORIENTATION_LANDSCAPE) {
			hideTitle();
			// 设置全屏

			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			// Landscape goes full screen and lets the layout extend past the window limits;
			// portrait clears both flags.
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			mVLayout.setVisibility(View.GONE);
			mHLayout.setVisibility(View.VISIBLE);
			
			findHorizontalViews();
			if (spi != null) {
				stockNameTv.setText(m_strStockName);
				stockPriceTv.setText(spi.m_fCurPrice);
				// An empty change string is colored as zero, because parseFloat would throw on it.
				stockPriceTv
						.setTextColor(AppInfo
								.getUpDownColor(spi.m_fDifferRange==null||spi.m_fDifferRange.length()==0?0:Float
										.parseFloat(spi.m_fDifferRange)));
				stockVolTv.setText(spi.m_fVol);
				stockTimeTv.setText(spi.m_snapshotTime);
			}
			setHTitleViewState();

			HstockCodeTv.setText(m_strStockCode);
			HstockNameTv.setText(m_strStockName);

			// Rotation resets to the first chart tab and highlights it.
			chartIndex = 0;
			for (int i = 0; i < hTableTvs.length; i++) {
				if (i == chartIndex) {
					hTableTvs[i].setTextColor(0xff1f1f1f);
					hTableTvs[i]
							.setBackgroundResource(R.drawable.jrj_stock_chart_focus_bg);
				} else {
					hTableTvs[i].setTextColor(0xff777777);
					hTableTvs[i]
							.setBackgroundResource(R.drawable.jrj_stock_chart_bg);
				}
			}
			// Clearing the id and the chart before requestMinData_Http(true, null) makes the
			// minute series reload in full.
			timeLineMaxId = 0;
			hMinChartView.clearData();

			setHVolBtnState();
			v_kView.setDiagramStyle(Stock.DiagramStyle.None);

			setHViewData();
			requestMinData_Http(true, null);

			if (chartIndex == 0) {
				stockPriceView.setData(spi);
			}
			// Level type 2 shows the ten-level quote tab; any other level shows five levels.
			if(UserInfo.getInstance().getLevelType()==2)
				tabTradeMxTv.setText("十档");
			else
				tabTradeMxTv.setText("五档");
		} 
		else if (temp == Configuration.ORIENTATION_PORTRAIT) {
			showTitle();
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			mHLayout.setVisibility(View.GONE);
			mVLayout.setVisibility(View.VISIBLE);
			
			if (chartIndex > 3)
				chartIndex = 0;
			if (mPopButtonWin != null && mPopButtonWin.isShowing())
				mPopButtonWin.dismiss();

			chartIndex = 0;
			timeLineMaxId = 0;
			// When the portrait chart is missing, the method returns and doClick is skipped.
			if(vMinChartView==null)
				return;
			vMinChartView.clearData();
			requestMinData_Http(true, null);
		}
		doClick(curDiagramStyle);
	}

	@Override
	public void OnAction(int type, Object arg) {
		// Bad casts or numbers are swallowed, so the fields set before the failure keep their new
		// values.
		try {
			// Type 102 toggles the crosshair: the minute detail row is shown while it is on, and
			// the chart-type bar while it is off.
			if (type == 102) {
				isShowPlumbMin = (Boolean) arg;
				if (!isShowPlumbMin) {
					kInfoLayout.setVisibility(View.GONE);
					mInfoLayout.setVisibility(View.GONE);
					chartTypeLayout.setVisibility(View.VISIBLE);
				} else {
					kInfoLayout.setVisibility(View.GONE);
					mInfoLayout.setVisibility(View.VISIBLE);
					chartTypeLayout.setVisibility(View.GONE);
				}
			} else if (type == 100) {
				// Type 100 is handled only in landscape. Array slots are 0 price, 2 change, 3
				// average, 4 volume, 5 previous close and 6 time.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏状态
					String[] content = (String[]) arg;
					double curP = Double.parseDouble(content[0]);
					double preP = Double.parseDouble(content[5]);
					double avgP = Double.parseDouble(content[3]);
					int colorT = AppInfo
							.getUpDownColor(curP - preP);

					tv_m_date.setText(content[6]);
					tv_m_price.setText(content[0]);
					tv_m_price.setTextColor(colorT);
					tv_m_vol.setText(content[4]);
					tv_m_avg.setText(content[3]);
					tv_m_avg.setTextColor(AppInfo
							.getUpDownColor(avgP - preP));
					tv_m_diff.setText(content[2]);
					tv_m_diff.setTextColor(colorT);
				}
				
			} else if (type == 101) {
				// Type 101 slots are 0 price, 1 change, 2 range, 3 average, 4 high, 5 low, 6 and 8
				// shown as text, and 7 previous close.
				String[] content = (String[]) arg;
				double curP = Double.parseDouble(content[0]);
				double preP = Double.parseDouble(content[7]);
				double avgP = Double.parseDouble(content[3]);
				double hP = Double.parseDouble(content[4]);
				double lP = Double.parseDouble(content[5]);
				int colorT = AppInfo
						.getUpDownColor(curP - preP);
				HstockPriceTv.setText(content[0]);
				HstockDiffTv.setText(content[1]);
				HstockRangeTv.setText(content[2]);

				HstockPriceTv.setTextColor(colorT);
				HstockDiffTv.setTextColor(colorT);
				HstockRangeTv.setTextColor(colorT);

				HstockH1C3Tv.setTextColor(AppInfo
						.getUpDownColor(avgP - preP));
				HstockH1C3Tv.setText(content[3]);
				HstockH1C1Tv.setTextColor(AppInfo
						.getUpDownColor(hP - preP));
				HstockH1C1Tv.setText(content[4]);

				HstockH2C1Tv.setTextColor(AppInfo
						.getUpDownColor(lP - preP));
				HstockH2C1Tv.setText(content[5]);
				HstockH1C2Tv.setText(content[6]);
				HstockH2C2Tv.setText("时:" + content[8]);
			}

		} catch (Exception e) {
		}
	}

	private void showPopWindow() {
		int doubleLayoutWidth = (int) (activityWid);
		int hei = activityHei - AppInfo.SYSTEM_STATE_HEIGHT;

		// The popup is built once and reused. It is 75% of the width and 75% of the height less
		// the status bar.
		if (mPopButtonWin == null) {
			mViewFirstFlipper = new ViewFlipper(this);
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.jrj_stock_popwin_layout, null, false);

			mViewFirstFlipper.addView(view);
			mViewFirstFlipper.setFlipInterval(6000);

			mPopButtonWin = new PopupWindow(mViewFirstFlipper,
					(int) (0.75f * doubleLayoutWidth),
					(int) (0.75f * hei), true);
			mPopButtonWin.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.jrj_popwindow_bg));
			mPopButtonWin.setFocusable(true);

			(view.findViewById(R.id.stockPopWinR1C1Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR1C2Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR1C3Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C1Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C2Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR2C3Item))
					.setOnClickListener(popWindOnclick);
			(view.findViewById(R.id.stockPopWinR3C1Item))
					.setOnClickListener(popWindOnclick);
			((TextView) view.findViewById(R.id.stockPopWinR2C2Tv)).setText("W&R");
			mPopButtonWin.update();
		}

		// Each call toggles the popup. The 12.5% offsets center it horizontally: for a width of
		// 1920 it is 1440 wide at x = 240.
		if (mPopButtonWin.isShowing())
			mPopButtonWin.dismiss();
		else
			mPopButtonWin.showAtLocation(mHLayout, Gravity.LEFT
					|  Gravity.TOP,(int) (0.125f * activityWid), (int) (0.125f * activityHei));

	}

	public void moveFrontBg(View mview, int startX, int toX, int startY, int toY) {
		TranslateAnimation mAnimation = new TranslateAnimation(startX, toX,
				startY, toY);
		mAnimation.setDuration(200);// 设置动画持续时间
		// fillAfter keeps the view at the end position after the 200 ms move.
		mAnimation.setFillAfter(true);
		mview.startAnimation(mAnimation);
	}

	private void requestOpinionList() {
		// The empty view is hidden only while no items are cached.
		if (searchNewsList.size() == 0) {
			hideEmpty();
		}
		try {
			// Whitespace is stripped from the name before UTF-8 encoding; the first page of 20
			// results is requested.
			iNewsPresenter.searchByWords(1,
					URLEncoder.encode(m_strStockName == null ? null : m_strStockName.replaceAll("\\s+", ""), "utf8"), 0, 20);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param loadType
	 * @param pageIndex
	 */
	private void requestNoticeList(int loadType, int pageIndex) {
		if (mNoticeList.size() == 0) {
			hideEmpty();
		}
		mIMinChartPresenter.requestStockNotice(loadType, m_strStockCode, pageIndex);
	}
	
	/**
	 * @param relateType
	 */
	private void requestStockCFG(String relateType) {
		hideEmpty();
		mIMinChartPresenter.requestStockCFG(m_strStockCode, relateType);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int localPosition,
			long arg3) {
		try {
			// The position is shifted down by one before indexing mListData; position 0 gives -1
			// and the error is swallowed.
			int realPosition = localPosition - 1;
			// Only the F10 tab reacts to taps, by toggling the item open or closed.
			switch (infoTypeIndex) {
			case F10:
				boolean isF10Open = mListData.get(realPosition).ismIsF10Open();
				mListData.get(realPosition).setmIsF10Open(!isF10Open);
				m_adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			
		} catch (Exception e) {
		}
	}

	/**
	 * 清空数据变量
	 */
	private void clearData() {
		// This drops every cached quote, text and chart reply so stale data is not redrawn.
		spi = null;
		m_strReportContent = null;
		m_strNoticeContent = null;
		m_strInfoContent = null;
		kData = null;
		minData = null;
		mF10JasonFactoryData = null;
	}
}
