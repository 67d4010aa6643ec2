package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanorio.tougu.AppInfo;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.myviews.TgKLine;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.stock.CustomListening;
import com.quanorio.tougu.stock.EventArgs;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.KLineData;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.LocalData;
import com.quanorio.tougu.stock.PriceData;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.ReceiveMsgListener;
import com.quanorio.tougu.tools.SendMessage;
import com.quanorio.tougu.tools.UnConnSendMessage;
import com.quanorio.tougu.utils.Function;
import com.quanorio.tougu.views.xlistview.XListView;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;

import java.io.File;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {
	private Stock.DiagramStyle curDiagramStyle = Stock.DiagramStyle.MLine;

	// Its three %s slots are filled in order with the subfolder, the diagram style and
	// market+code. createDirs must build the same folders.
	private String dataSavePath = "trader/klinedata/%s/%s/%s.zj";
	StocksMinChartAdapter m_adapter;
	XListView m_listView;
	private LinearLayout hWholeChartLayout;
	private LinearLayout mHLayout, mVLayout;
	private LinearLayout kInfoLayout;
	private LinearLayout mInfoLayout;
	private LinearLayout chartTypeLayout;
	private TextView IndexTv;
	private TextView HstockNameTv;
	private TextView HstockCodeTv;
	private TextView HstockPriceTv;
	private TextView HstockDiffTv;
	private TextView HstockRangeTv;
	private TextView HstockH1C1Tv;
	private TextView HstockH1C2Tv;
	private TextView HstockH1C3Tv;
	private TextView HstockH2C1Tv;
	private TextView HstockH2C2Tv;
	private TextView HstockH1C1TitleTv;
	private TextView HstockH1C3TitleTv;
	private TextView HstockH2C1TitleTv;
	private TextView stockNameTv;
	private TextView stockPriceTv;
	private TextView stockVolTv;
	private TextView stockTimeTv;
	private TextView tv_k_date;
	private TextView tv_k_high;
	private TextView tv_k_low;
	private TextView tv_k_open;
	private TextView tv_k_close;
	private TextView tv_k_diffrate;
	private TextView tv_m_date;
	private TextView tv_m_price;
	private TextView tv_m_vol;
	private TextView tv_m_diff;
	private TextView tv_m_avg;
	private TextView tv_right_none;
	private TextView tv_right_back;
	private TextView tv_right_prior;
	private TgMinChart hMinChartView;
	private TgKLine hKlineView;
	private StockView h_kView;
	private StockView v_kView;
	private FundNetValueView h_mView;
	private String m_strStockCode;
	private String m_strStockMarket = "cn.sh";
	private boolean isIndex = false;
	private int chartIndex = 0;
	private TextView[] hTableTvs = null;
	private TextView[] vTableTvs = null;
	private PriceData priceData;
	// 是否基金
	private boolean isFund = false;

	@Override
	protected void onResume() {
		super.onResume();
	}

	// The queue is cleared first so messages still pending for the previous stock are not sent
	// ahead of this subscription. The request key is the integer market prefix followed by the
	// stock code.
	private void connStockQuotes(boolean forceToReconnect) {
		MyApplication.get().clearMQueue();
		MyApplication
				.get()
				.sendMessage(
						new SendMessage(10010,
								100,
								getIntegerStockMarket(m_strStockMarket)
										+ m_strStockCode
										+ "=+100,+110,+102,+165,+130,+407,+600",
								new ReceiveMsgListener() {

									@Override
									public void onStartConnect() {
										showDialog(null, "\u8fde\u63a5\u884c\u60c5\u670d\u52a1\u5668...");
									}

									@Override
									public void onConnectSuccess() {
										hideDialog(null);
									}

									@Override
									public void onConnectError() {
										hideDialog(null);
									}

								}));
		// Only these three codes get the extra 170 subscription, and they skip the 10020 request.
		// Keep this list the same as the one in disConnect, so whatever is subscribed here is also
		// cancelled.
		if ("000001".equals(m_strStockCode) || "399001".equals(m_strStockCode)
				|| "399006".equals(m_strStockCode)) {
			MyApplication
					.get()
					.sendMessage(
							new SendMessage(
									10010,
									170,
									getIntegerStockMarket(m_strStockMarket)
											+ m_strStockCode + "=+170", null));
		} else {
			MyApplication.get().sendMessage(
					new SendMessage(10020, 66, getIntegerStockMarket(
							m_strStockMarket) + m_strStockCode, null));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	// The "-" field list must match the "+" list in connStockQuotes item for item, or fields left
	// out here stay subscribed. The 10020 request sent there for other codes gets no matching
	// message here.
	private void disConnect() {
		MyApplication
				.get()
				.sendMessage(
						new UnConnSendMessage(
								10010,
								100,
								getIntegerStockMarket(m_strStockMarket)
										+ m_strStockCode
										+ "=-100,-110,-102,-165,-130,-407,-600",
								new ReceiveMsgListener() {

									@Override
									public void onStartConnect() {

									}

									@Override
									public void onConnectSuccess() {
									}

									@Override
									public void onConnectError() {

									}

								}));

		if ("000001".equals(m_strStockCode) || "399001".equals(m_strStockCode)
				|| "399006".equals(m_strStockCode)) {
			MyApplication
					.get()
					.sendMessage(
							new UnConnSendMessage(
									10010,
									170,
									getIntegerStockMarket(m_strStockMarket)
											+ m_strStockCode + "=-170", null));
		}
	}

	// Returns true only when the file exists, the style is not MLine or FiveMLine, the view for
	// the current orientation already holds non-null data, and deserialization gives a non-null
	// object. Success replaces priceData. A file that fails to deserialize is deleted, so the next
	// call does not try it again.
	private boolean loadDataFromLocalFile() {
		boolean result = false;
		String filepath = getDataFileSavePath();
		File f = new File(filepath);
		if (!f.exists()) {
			result = false;
		} else {
			if (curDiagramStyle == Stock.DiagramStyle.MLine
					|| curDiagramStyle == Stock.DiagramStyle.FiveMLine) {
				result = false;
			} else {
				StockView sView = h_kView;
				// Portrait reads v_kView and landscape reads h_kView, so the cached data goes to
				// the view that is on screen.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
					sView = v_kView;
				if (sView.getDatas() == null) {
					result = false;
				} else {
					LocalData localData = (LocalData) Function.deserialize(filepath);
					if (localData == null) {
						f.delete();
					} else {
						priceData = localData.getPriceData();
						sView.setData(localData.getItems());
						result = true;
					}
				}
			}
		}
		return result;
	}

	// The old file is deleted before writing. The result is always true, whatever serialize does.
	private boolean saveDataToLocalFile(Object obj) {
		createDirs();
		String filepath = getDataFileSavePath();
		File f = new File(filepath);
		if (f.exists())
			f.delete();
		Function.serialize(obj, filepath);
		return true;
	}

	// Builds the same folder that getDataFileSavePath puts the file in. Both depend on
	// curDiagramStyle, so a file saved under one style is never read back under another.
	private void createDirs() {
		File file = new File(getFilesDir(), "trader"
				+ File.separator + "klinedata" + File.separator + "tougu"
				+ File.separator + curDiagramStyle.toString() + File.separator);
		if (!file.exists())
			file.mkdirs();
	}

	/**
	 * 数据文件存储路径
	 */
	private String getDataFileSavePath() {
		// With market "cn.sh", code "600000" and a style whose toString() is "KLine_Day", this
		// gives <filesDir>/trader/klinedata/tougu/KLine_Day/cn.sh600000.zj.
		return new File(getFilesDir(), String.format(dataSavePath, "tougu",
				curDiagramStyle.toString(), m_strStockMarket + m_strStockCode))
				.getPath();
	}

	// The list gets whatever m_adapter holds at the time of this call. A later assignment to the
	// field does not reach the list.
	private void FindViews() {
		mHLayout = (LinearLayout) findViewById(R.id.HorizontalWholeLayout);
		mVLayout = (LinearLayout) findViewById(R.id.VerticalWholeLayout);
		kInfoLayout = (LinearLayout) findViewById(R.id.kinfo_layout);
		mInfoLayout = (LinearLayout) findViewById(R.id.minfo_layout);
		chartTypeLayout = (LinearLayout) findViewById(R.id.chartstyle_layout);
		hWholeChartLayout = (LinearLayout) findViewById(R.id.HChartWholeLayout);
		// 股票行情
		m_listView = (XListView) findViewById(R.id.stocklist);
		m_listView.addFooterView(getMyFooterView(this));
		m_listView.setPullRefreshEnable(true);
		m_listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		m_listView.setAdapter(m_adapter);
		m_listView.setOnItemClickListener(this);
	}

	/**
	 * 显示吐丝
	 * 
	 * @param content
	 */
	private void showJRJToast(String content) {
		Message msg = new Message();
		msg.what = 6;
		msg.obj = content;
		updateHandler.sendMessage(msg);
	}

	// mHLayout, kInfoLayout, mInfoLayout, h_kView and h_mView must be set before this runs. The
	// two chart views are created only once, so a later change to isIndex does not reach
	// hMinChartView.
	private void findHorizontalViews() {
		stockNameTv = (TextView) mHLayout.findViewById(R.id.stock_name);
		stockPriceTv = (TextView) mHLayout.findViewById(R.id.stock_price);
		stockVolTv = (TextView) mHLayout.findViewById(R.id.stock_vol);
		stockTimeTv = (TextView) mHLayout.findViewById(R.id.stock_time);
		HstockNameTv = (TextView) mHLayout.findViewById(R.id.HStockNameTv);
		HstockCodeTv = (TextView) mHLayout.findViewById(R.id.HStockCodeTv);
		HstockPriceTv = (TextView) mHLayout.findViewById(R.id.HStocksPriceTv);
		HstockDiffTv = (TextView) mHLayout.findViewById(R.id.HStocksDiffTv);
		HstockRangeTv = (TextView) mHLayout.findViewById(R.id.HStocksRangeTv);
		HstockH1C1Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C1Tv);
		HstockH1C2Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C2Tv);
		HstockH1C3Tv = (TextView) mHLayout.findViewById(R.id.HStocksH1C3Tv);
		HstockH2C1Tv = (TextView) mHLayout.findViewById(R.id.HStocksH2C1Tv);
		HstockH2C2Tv = (TextView) mHLayout.findViewById(R.id.HStocksH2C2Tv);
		HstockH1C1TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH1C1TitleTv);
		HstockH1C3TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH1C3TitleTv);
		HstockH2C1TitleTv = (TextView) mHLayout
				.findViewById(R.id.HStocksH2C1TitleTv);
		// K line
		tv_k_date = (TextView) kInfoLayout.findViewById(R.id.tv_k_date);
		tv_k_high = (TextView) kInfoLayout.findViewById(R.id.tv_k_high);
		tv_k_low = (TextView) kInfoLayout.findViewById(R.id.tv_k_low);
		tv_k_open = (TextView) kInfoLayout.findViewById(R.id.tv_k_open);
		tv_k_close = (TextView) kInfoLayout.findViewById(R.id.tv_k_close);
		tv_k_diffrate = (TextView) kInfoLayout.findViewById(R.id.tv_k_diffrate);

		// M line
		tv_m_date = (TextView) mInfoLayout.findViewById(R.id.tv_m_date);
		tv_m_price = (TextView) mInfoLayout.findViewById(R.id.tv_m_price);
		tv_m_vol = (TextView) mInfoLayout.findViewById(R.id.tv_m_vol);
		tv_m_diff = (TextView) mInfoLayout.findViewById(R.id.tv_m_diff);
		tv_m_avg = (TextView) mInfoLayout.findViewById(R.id.tv_m_avg);

		if (hMinChartView == null) {
			hMinChartView = new TgMinChart(this, null);
			hMinChartView.setIsIndexFlag(isIndex);
			hMinChartView.setViewLand(true);
			hMinChartView.setListener(this);
		}

		if (hKlineView == null) {
			hKlineView = new TgKLine(this, null);
			hKlineView.setListener(this);
			hKlineView.setViewLand(true);
		}

		tv_right_none = (TextView) findViewById(R.id.tv_noright);
		tv_right_none.setOnClickListener(RightClickListener);
		tv_right_back = (TextView) findViewById(R.id.tv_backright);
		tv_right_back.setOnClickListener(RightClickListener);
		tv_right_prior = (TextView) findViewById(R.id.tv_preright);
		tv_right_prior.setOnClickListener(RightClickListener);

		// 横屏菜单
		hTableTvs = new TextView[6];
		int[] idsLab = new int[] { R.id.HBottomTabTextView1,
				R.id.HBottomTabTextView2, R.id.HBottomTabTextView3,
				R.id.HBottomTabTextView4, R.id.HStocksTabTextView5,
				R.id.HStocksTabTextView9 };
		for (int i = 0; i < idsLab.length; i++) {
			hTableTvs[i] = (TextView) mHLayout.findViewById(idsLab[i]);
			hTableTvs[i].setOnClickListener(HBottomLableListener);
		}
		// For a fund, tab 4 is hidden and tab 5 is shown in its place.
		if (isFund) {
			hTableTvs[4].setVisibility(View.GONE);
			hTableTvs[5].setVisibility(View.VISIBLE);
		}
		IndexTv = hTableTvs[idsLab.length - 1];
		h_kView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {

			@Override
			public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs e) {
				setH_Title(e.getSelectedIndex(), e.getSelectedItem());
			}
		});
		h_kView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				// h_kView must be a KLineView here, or the cast throws. More data is requested
				// only while the view reports that not everything is loaded.
				if (!((KLineView) h_kView).isAllLoaded()) {
					requestKData_Http(h_kView.getDiagramStyle(), false);
				}
			}
		});
		h_mView.setSelectedIndexChangedListening(new CustomListening.ISelectedIndexChangedListening() {

			@Override
			public void OnSelectedIndexChanged(EventArgs.SelectedChangedEventArgs e) {
				setH_Title(e.getSelectedIndex(), e.getSelectedItem());
			}
		});
		h_mView.setEndIndexListener(new CustomListening.IOnEndIndexListener() {

			@Override
			public void OnEndIndex() {
				if (!h_mView.isAllLoaded()) {
					requestNetValue_Http();
				}
			}
		});
	}

	// Both the K-line view and the net value view feed this method, so each must pass a KLineData
	// item. A selection of -1 or a null item brings back the chart type bar.
	private void setH_Title(int index, Object obj) {
		if (index == -1 || obj == null) {
			chartTypeLayout.setVisibility(View.VISIBLE);
			kInfoLayout.setVisibility(View.GONE);
			mInfoLayout.setVisibility(View.GONE);
		} else {
			kInfoLayout.setVisibility(View.VISIBLE);
			mInfoLayout.setVisibility(View.GONE);
			chartTypeLayout.setVisibility(View.GONE);
			KLineData kdata = (KLineData) obj;
			tv_k_date.setText(Function.convertDateExceptYear(kdata.getDate()));
			// For a fund, the high, open and low fields are reused for net value, change amount
			// and change rate, and the last two labels are hidden. The else branch has to reset
			// those labels and their visibility, because both cases share the same views.
			if (chartIndex == 5) { // 基金
				int colorT = AppInfo.getUpDownColor(kdata.getDiff());
				TextView tv = (TextView) kInfoLayout.findViewById(R.id.textView4);
				tv_k_high.setText(kdata.getClose() + "");
				tv_k_high.setTextColor(colorT);
				tv_k_open.setTextColor(colorT);
				tv_k_low.setTextColor(colorT);
				tv.setText("\u51c0\u503c\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView6);
				tv.setText("\u6da8\u8dcc\u989d\uff1a");
				tv_k_open.setText(Function.FormatFloat(kdata.getDiff(), 4));
				tv = (TextView) kInfoLayout.findViewById(R.id.textView8);
				tv.setText("\u6da8\u8dcc\u5e45\uff1a");
				tv_k_low.setText(Function.FormatFloat(kdata.getDiffrate(), 2)
						+ "%");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView10);
				tv.setVisibility(View.INVISIBLE);
				tv = (TextView) kInfoLayout.findViewById(R.id.textView12);
				tv.setVisibility(View.INVISIBLE);
			} else {
				TextView tv = (TextView) kInfoLayout.findViewById(R.id.textView4);
				tv.setText("\u9ad8\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView6);
				tv.setText("\u5f00\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView8);
				tv.setText("\u4f4e\uff1a");
				tv = (TextView) kInfoLayout.findViewById(R.id.textView10);
				tv.setVisibility(View.VISIBLE);
				tv = (TextView) kInfoLayout.findViewById(R.id.textView12);
				tv.setVisibility(View.VISIBLE);
				// Close and change rate are coloured by close minus the previous close. Open, high
				// and low are each compared with the previous close.
				int colorT = AppInfo.getUpDownColor(kdata.getClose()
						- kdata.getPreClose());
				tv_k_close.setText(Function.FormatFloat(kdata.getClose(), 2));
				tv_k_diffrate.setText(Function.FormatFloat(kdata.getDiffrate(),
						2) + "%");
				tv_k_close.setTextColor(colorT);
				tv_k_diffrate.setTextColor(colorT);
				tv_k_open.setTextColor(AppInfo.getUpDownColor(kdata.getOpen()
						- kdata.getPreClose()));
				tv_k_open.setText(Function.FormatFloat(kdata.getOpen(), 2));
				tv_k_high.setTextColor(AppInfo.getUpDownColor(kdata.getHigh()
						- kdata.getPreClose()));
				tv_k_high.setText(Function.FormatFloat(kdata.getHigh(), 2));
				tv_k_low.setTextColor(AppInfo.getUpDownColor(kdata.getLow()
						- kdata.getPreClose()));
				tv_k_low.setText(Function.FormatFloat(kdata.getLow(), 2));
			}
		}
	}

	// Tab order: 0 MLine, 1 day, 2 week, 3 month, 4 FiveMLine, 5 FundLine. performClick sends the
	// choice through the tab listeners, just as a tap would.
	private void doClick(Stock.DiagramStyle diagramStyle) {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (diagramStyle == Stock.DiagramStyle.MLine) {
				hTableTvs[0].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FiveMLine) {
				hTableTvs[4].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Day) {
				hTableTvs[1].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Week) {
				hTableTvs[2].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Month) {
				hTableTvs[3].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FundLine) {
				hTableTvs[5].performClick();
			}
		} else {
			if (diagramStyle == Stock.DiagramStyle.MLine) {
				vTableTvs[0].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FiveMLine) {
				vTableTvs[4].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Day) {
				vTableTvs[1].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Week) {
				vTableTvs[2].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.KLine_Month) {
				vTableTvs[3].performClick();
			} else if (diagramStyle == Stock.DiagramStyle.FundLine) {
				hTableTvs[5].performClick();
			}
		}
	}

	private void clearKLineData() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			h_kView.clear();
		else {
			v_kView.clear();
		}
	}

	private void setHVolBtnState() {
		try {
			if (chartIndex == 0) {// 分时
				hTableTvs[7].setTextColor(0xffaeceed);
				hTableTvs[7]
						.setBackgroundResource(R.drawable.jrj_stock_hbottom_vol_btnbg_d);
			} else {
				hTableTvs[7].setTextColor(0xff3686d6);
				hTableTvs[7]
						.setBackgroundResource(R.drawable.jrj_stock_hbottom_vol_btnbg_e);
			}
		} catch (Exception pe) {

		}
	}

	// The portrait layout starts out visible. The landscape layout is INVISIBLE, so it keeps its
	// space while hidden.
	private void InitData() {
		mVLayout.setVisibility(View.VISIBLE);
		mHLayout.setVisibility(View.INVISIBLE);
	}

	// Landscape only. chartIndex 0 and 4 show the minute chart, 5 shows the net value view, and
	// anything else shows the K-line view. The container is emptied before each addView because a
	// view that already has a parent cannot be added again.
	private void setHViewData() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			hideTitle();
			if (chartIndex == 0 || chartIndex == 4) {
				hWholeChartLayout.removeAllViews();
				if (showTradeMX()) {
					findViewById(R.id.VStockFivePricetLayout).setVisibility(
							View.VISIBLE);
				} else {
					findViewById(R.id.VStockFivePricetLayout).setVisibility(
							View.GONE);
				}
				findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
				if (hMinChartView != null)
					hWholeChartLayout.addView(hMinChartView);
				updateHandler.sendEmptyMessage(1);
			} else if (chartIndex == 5) {
				findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.GONE);
				findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
				if (h_mView != null) {
					hWholeChartLayout.removeAllViews();
					hWholeChartLayout.addView(h_mView);
				}
			} else {
				hWholeChartLayout.removeAllViews();
				findViewById(R.id.VStockFivePricetLayout)
						.setVisibility(View.GONE);
				findViewById(R.id.VStockGuideLayout).setVisibility(View.VISIBLE);
				if (h_kView != null) {
					hWholeChartLayout.addView(h_kView);
				}
			}
		} else {
			showTitle();
		}
		// For funds the guide layout is hidden in both orientations, after the branch above has
		// run.
		if (isFund) {
			findViewById(R.id.VStockGuideLayout).setVisibility(View.GONE);
		}
	}

	// Minute mode hides the first column and the second row's first cell. Other modes show them
	// again and reset them to "-".
	private void setHTitleViewState() {
		if (chartIndex == 0) {
			HstockH1C3TitleTv.setText("\u5747:");
			HstockH1C3Tv.setText("-");
			HstockH1C3Tv.setTextColor(Color.BLACK);
			HstockH1C2Tv.setText("-");
			HstockH2C2Tv.setText("\u65f6:-");
			HstockH1C1TitleTv.setVisibility(View.GONE);
			HstockH1C1Tv.setVisibility(View.GONE);
			HstockH2C1Tv.setVisibility(View.GONE);
			HstockH2C1TitleTv.setVisibility(View.GONE);
		} else {
			HstockH1C3Tv.setText("-");
			HstockH1C3Tv.setTextColor(Color.BLACK);
			HstockH1C2Tv.setText("-");
			HstockH2C2Tv.setText("\u65f6:-");
			HstockH1C3TitleTv.setText("\u5f00:");
			HstockH1C1TitleTv.setVisibility(View.VISIBLE);
			HstockH1C1Tv.setVisibility(View.VISIBLE);
			HstockH2C1Tv.setVisibility(View.VISIBLE);
			HstockH2C1Tv.setText("-");
			HstockH1C3Tv.setText("-");
			HstockH2C1TitleTv.setVisibility(View.VISIBLE);
		}
	}

	// Any market other than "cn.sz", including an unknown one, is reported as SH.
	private HqInterface.MarketType getSecurityMarketType() {
		HqInterface.MarketType mString = HqInterface.MarketType.SH;
		if (m_strStockMarket.equals("cn.sh")) {
			mString = HqInterface.MarketType.SH;
		} else if (m_strStockMarket.equals("cn.sz")) {
			mString = HqInterface.MarketType.SZ;
		}
		return mString;
	}

}
