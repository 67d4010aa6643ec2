package com.quanorio.tougu.activity;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.widget.AdapterView;
import com.quanorio.tougu.AppOper;
import com.quanorio.tougu.bean.StockPriceInfo;
import com.quanorio.tougu.minchart.SSConnectMgrService;
import com.quanorio.tougu.minchart.StockStartListener;
import com.quanorio.tougu.modular.data.DataType.StockCode;
import com.quanorio.tougu.modular.dataRequest.KlineBody;
import com.quanorio.tougu.myviews.TgMinChart;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.stock.FundNetValueView;
import com.quanorio.tougu.stock.KLineData;
import com.quanorio.tougu.stock.KLineView;
import com.quanorio.tougu.stock.LocalData;
import com.quanorio.tougu.stock.PriceData;
import com.quanorio.tougu.stock.Stock;
import com.quanorio.tougu.stock.StockView;
import com.quanorio.tougu.tools.recvmsgs.SpecialKlineMinMessage;
import com.quanorio.tougu.tools.utils.HQUtils;
import com.quanorio.tougu.tools.utils.TimeUtils;
import com.quanorio.tougu.utils.Function;
import com.quanorio.tougu.views.xlistview.XListView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
public class JRJMinChartActivity extends BaseActivity implements AppOper,
		AdapterView.OnItemClickListener, StockStartListener {

	private String m_strStockCode;
	private String m_strStockMarket = "cn.sh";
	private String m_strStockType = "s";
	private boolean isIndex = false;

	private TgMinChart hMinChartView;
	private TgMinChart vMinChartView;

	private StockView h_kView;
	private FundNetValueView h_mView;

	private StockView v_kView;
	private FundNetValueView v_mView;

	private PriceData priceData;
	private LocalData kLocalData;

	private SSConnectMgrService ssConnectMgr;

	protected boolean isAutoRefleshRequest = false;
	private boolean isRequesting = false;

	private int chartIndex = 0;

	private boolean isFund = false;

	private HqInterface.DayTimeLine.Builder dtlBuilder = null;

	private int mSubReqType = 1;
	int timeLineMaxId;
	int funNetPriceMaxId;
	String kLineMaxId;
	String kLineGuidMaxId;

	SimpleDateFormat format;

	private SpecialKlineMinMessage _klineMinMessage;

	KlineBody kData;

	StocksMinChartAdapter m_adapter;
	XListView m_listView;

	StockPriceInfo spi;

	// Any type not starting with "f" or "i" is treated as a stock.
	private HqInterface.SecurityType getSecurityType() {
		HqInterface.SecurityType rltType = HqInterface.SecurityType.SECURITY_TYPE_STOCK;
		if (m_strStockType.startsWith("f")) {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_FUND;
		} else if (m_strStockType.startsWith("i")) {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_INDEX;
		} else {
			rltType = HqInterface.SecurityType.SECURITY_TYPE_STOCK;
		}
		return rltType;

	}

	// An unknown market gives an empty path segment in the request URLs.
	private String getMarketType() {
		String rltType = "";

		if (m_strStockMarket.equals("cn.sh")) {
			rltType = "sh";
		} else if (m_strStockMarket.equals("cn.sz")) {
			rltType = "sz";
		}
		return rltType;

	}

	private String getStockType() {
		// An index wins over a fund when both flags are set.
		return isIndex ? "index" : isFund ? "fund" : "stock";
	}

	// Any other right style sends an empty ex parameter.
	private String getRightType() {
		String rltType = "";
		if (h_kView.getRightStyle() == Stock.RightStyle.rsBack) {
			rltType = "backward";
		} else if (h_kView.getRightStyle() == Stock.RightStyle.rsPrior) {
			rltType = "forward";
		}
		return rltType;
	}

	private void requestMinData_Http(final boolean isShowDialog,
			final SpecialKlineMinMessage klineMinMessage) {

		updateHandler.post(new Runnable() {

			@Override
			public void run() {
				// The builder is kept across calls and created only once, so its date is fixed at
				// first use and time lines from every message keep piling up in it; the full
				// redraw below draws all of them.
				if (dtlBuilder == null) {
					dtlBuilder = HqInterface.DayTimeLine.newBuilder();
					dtlBuilder.setDate(TimeUtils.getCurrDate());
				}
				if (spi != null)
					dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);

				if (klineMinMessage != null) {
					Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();

					while (it.hasNext()) {
						SpecialKlineMinMessage.SpecKlineMin skm = it.next();
						HqInterface.TimeLine.Builder hTimeline = HqInterface.TimeLine
								.newBuilder();
						// Prices arrive as integers scaled by 10000 and volume is divided by 100,
						// so nAvePx 123400 becomes 12.34 and llVolume 12300 becomes 123.
						hTimeline.setAvgPx((float) skm.getnAvePx() / 10000);
						hTimeline.setId(skm.getnTime());
						hTimeline.setLastPx((float) skm.getnLastPx() / 10000);
						hTimeline.setTime(HQUtils.getStringKlineTimeById(skm
								.getnTime()));
						hTimeline.setTradeValue((double) skm.getLlValue() / 10000);
						hTimeline.setTradeVolume((double) skm.getLlVolume() / 100);
						dtlBuilder.addTimeLine(hTimeline);
					}

				}

				// An incremental add is used only after a first draw has set timeLineMaxId above
				// zero; otherwise the chart is cleared and rebuilt from the accumulated builder.
				if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					if (timeLineMaxId > 0 && klineMinMessage != null) {
						hMinChartView
								.addTimeLines_Inc(getDayTimeLinesFromSpecialKlineMinMessage(klineMinMessage));
						hMinChartView.repaint();
					} else {

						hMinChartView.clearData();
						hMinChartView.addTimeLines(dtlBuilder.build());
						hMinChartView.repaint();
					}

				} else {
					if (timeLineMaxId > 0 && klineMinMessage != null) {
						// Returning here also skips the timeLineMaxId update and stopRefresh
						// below.
						if (null == vMinChartView)
							return;
						vMinChartView
								.addTimeLines_Inc(getDayTimeLinesFromSpecialKlineMinMessage(klineMinMessage));
						vMinChartView.repaint();
					} else {
						HqInterface.DayTimeLine dayTimeLine = dtlBuilder.build();
						if (null == vMinChartView)
							return;
						vMinChartView.clearData();
						vMinChartView.addTimeLines(dayTimeLine);
						vMinChartView.repaint();
					}
				}

				// This reads the _klineMinMessage field, not the klineMinMessage argument; if the
				// field is null the counter resets to 0 and the next call does a full redraw.
				if (_klineMinMessage != null) {
					timeLineMaxId = _klineMinMessage.klineMins.size();
				} else {
					timeLineMaxId = 0;
				}

				m_listView.stopRefresh();

			}
		});

	}

	// Builds a standalone day containing only this message's points; the local builder hides the
	// field, so the accumulated one is left untouched.
	private HqInterface.DayTimeLine getDayTimeLinesFromSpecialKlineMinMessage(
			SpecialKlineMinMessage klineMinMessage) {
		HqInterface.DayTimeLine.Builder dtlBuilder = HqInterface.DayTimeLine
				.newBuilder();
		dtlBuilder.setDate(TimeUtils.getCurrDate());
		Iterator<SpecialKlineMinMessage.SpecKlineMin> it = klineMinMessage.it();
		while (it.hasNext()) {
			SpecialKlineMinMessage.SpecKlineMin skm = it.next();
			HqInterface.TimeLine.Builder hTimeline = HqInterface.TimeLine.newBuilder();
			hTimeline.setAvgPx((float) skm.getnAvePx() / 10000);
			hTimeline.setId(skm.getnTime());
			hTimeline.setLastPx((float) skm.getnLastPx() / 10000);
			hTimeline.setTime(HQUtils.getStringKlineTimeById(skm.getnTime()));
			hTimeline.setTradeValue((double) skm.getLlValue() / 10000);
			hTimeline.setTradeVolume((double) skm.getLlVolume() / 100);
			dtlBuilder.addTimeLine(hTimeline);
		}
		if (spi != null) {
			dtlBuilder.setPreClosePx((float) spi.m_dPreClosePrice);
		}
		return dtlBuilder.build();
	}

	private void requestNetValue_Http() {
		// Follow-up requests ask for 180 points; the first load asks for twice the screen width,
		// e.g. 720 px gives 1440.
		int count = 180;
		if (funNetPriceMaxId == 0) {
			count = getScreenW() * 2;
		}

		String url = String.format(
				"http://%s/hq/netvalue/%s/%s/%s?minId=%d&count=%d",
				"hq.quotes.example",
				getMarketType(),
				getStockType(),
				m_strStockCode,
				funNetPriceMaxId,
				count);

		StreamRequest request = new StreamRequest(0, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {

							hqPackage = HqInterface.HqPackage.parseFrom(data);
							HqInterface.FundNetValueList fundNetValueList = hqPackage
									.getFundNetValueList();

							if (fundNetValueList.getFundNetValueCount() != 0) {

								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
									if (funNetPriceMaxId > 0) {
										setFundNetValue(fundNetValueList, true);
									} else {
										h_mView.clear();
										setFundNetValue(fundNetValueList, false);
									}
								} else {
									// Only the portrait layout also hands the values to the list
									// adapter.
									m_adapter
											.setFuncNetValues(fundNetValueList);
									if (funNetPriceMaxId > 0) {
										setFundNetValue(fundNetValueList, true);
									} else {
										v_mView.clear();
										setFundNetValue(fundNetValueList, false);
									}
								}

								// The next minId is the date of the last entry parsed as an int; a
								// non-numeric date throws, gets caught below, and message 5 is
								// then not sent.
								funNetPriceMaxId = Integer
										.parseInt(fundNetValueList
												.getFundNetValueList()
												.get(fundNetValueList
														.getFundNetValueCount() - 1)
												.getDate());
								updateHandler.sendEmptyMessage(5);

							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
					}
				});
		send(request);
	}

	private void setFundNetValue(HqInterface.FundNetValueList data, boolean inc) {
		List<KLineData> list = new ArrayList<KLineData>();
		for (HqInterface.FundNetValue value : data.getFundNetValueList()) {
			KLineData kLineData = new KLineData();
			kLineData.setDate(Integer.parseInt(value.getDate()));
			kLineData.setClose(value.getNetValue());
			kLineData.setDiff(value.getPxChg());
			kLineData.setDiffrate(value.getPxChgRadio());
			// Inserting at index 0 reverses the server order before the view gets the list.
			list.add(0, kLineData);
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			h_mView.setData(list);
		} else {
			v_mView.setData(list);
		}
	}

	private void requstKData() {
		if (ssConnectMgr != null) {
			if (!isAutoRefleshRequest) showWait();
			isRequesting = true;
			// Any market other than cn.sh is sent as 2.
			int cid = m_strStockMarket.equals("cn.sh") ? 1 : 2;

			// The result comes back through this activity as the listener.
			ssConnectMgr.getData(40043, 0 | mSubReqType, new StockCode(
					m_strStockCode, (byte) cid), 6, true, this);
		}

	}

	// chartIndex 0 or any value above 3 sends an empty period.
	private String getKLinePeroid() {
		String rltType = "";
		if (chartIndex == 1) {
			rltType = "day";

		} else if (chartIndex == 2) {
			rltType = "week";

		} else if (chartIndex == 3) {
			rltType = "month";
		}

		return rltType;
	}

	// Guide styles other than MACD, KDJ and RSI give an empty index name.
	private String getKLineGuid() {
		String rltType = "";
		if (h_kView.getGuideStyle() == Stock.GuideStyle.MACD) {
			rltType = "macd";

		} else if (h_kView.getGuideStyle() == Stock.GuideStyle.KDJ) {
			rltType = "kdj";

		} else if (h_kView.getGuideStyle() == Stock.GuideStyle.RSI) {
			rltType = "rsi";
		}
		return rltType;
	}

	private void requestKData_Http(final Stock.DiagramStyle diagramStyle,
			final boolean isShowDialog) {

		boolean bConnect = Function.isConnected(this);

		// When offline, no request is made and the cached file is shown instead.
		if (!bConnect) {
			loadDataFromLocalFile();
			return;
		}

		String url = String
				.format("http://%s/hq/kline/%s/%s/%s?peroid=%s&minId=%s&count=%d&ex=%s",
						"hq.quotes.example",
						getMarketType(),
						getStockType(),
						m_strStockCode,
						getKLinePeroid(),
						kLineMaxId,
						180,
						getRightType());

		StreamRequest request = new StreamRequest(0, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);
						if (isShowDialog) {
							showDialog(request);
						}
					}

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {
							StockView sView = h_kView;
							if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
								sView = v_kView;

							}
							// ignore responses for a diagram style that is no longer shown
							if (sView.getDiagramStyle() != diagramStyle) {
								return;
							}
							hqPackage = HqInterface.HqPackage.parseFrom(data);
							HqInterface.KlineList klineList = hqPackage
									.getKlineList();
							if (klineList.getKlineCount() != 0) {
								// A page shorter than the 180 requested marks the history as fully
								// loaded. This is always set on h_kView, even in portrait.
								if (klineList.getKlineCount() < 180) {
									((KLineView) h_kView).setAllLoaded(true);
								} else {
									((KLineView) h_kView).setAllLoaded(false);
								}

								// An empty kLineMaxId means first page, which replaces the data;
								// later pages are merged in.
								if (kLineMaxId.equals("")) {
									setKLines(klineList);
								} else {
									setKLines_Inc(klineList);
								}
								// The cache is written after the merge, so it holds everything
								// shown so far.
								kLocalData.setItems(sView.getDatas());
								kLocalData.setPriceData(priceData);
								saveDataToLocalFile(kLocalData);
								// The indicator request asks for as many points as bars came back,
								// so both series line up.
								requestGuide_Http(klineList.getKlineCount());

								// The next minId is taken from the first entry in server order,
								// which setKLines places last after reversing.
								kLineMaxId = klineList.getKlineList().get(0)
										.getId();

								updateHandler.sendEmptyMessage(5);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						if (isShowDialog)
							hideDialog(request);
					}

				});

		send(request);
	}

	private void setKLines(HqInterface.KlineList klineList) {

		List<KLineData> list = new ArrayList<KLineData>();
		// A bar is dropped only when high and low are both 0; high 5 with low 5 is kept.
		for (HqInterface.Kline data : klineList.getKlineList()) {
			// skip empty entries
			if (data.getHighPx() != data.getLowPx()
					|| data.getLowPx() != 0) {
				KLineData kData = new KLineData();
				kData.setDate(Integer.parseInt(data.getId()));
				kData.setOpen(data.getOpenPx());
				kData.setHigh(data.getHighPx());
				kData.setLow(data.getLowPx());
				kData.setClose(data.getLastPx());
				kData.setPreClose(data.getPreClosePx());
				kData.setVolumn(data.getTradeVolume());
				kData.setValue(data.getTradeValue());
				kData.setDiff(data.getLastPx() - data.getPreClosePx());
				kData.setDiffrate(data.getPxChgRatio());
				list.add(0, kData);

			}
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (h_kView != null) {
				h_kView.setData(list);
			}

		} else {
			if (v_kView != null) {
				v_kView.setData(list);
			}
		}
	}

	private void setKLines_Inc(HqInterface.KlineList klineList) {
		if (klineList.getKlineCount() == 0)
			return;
		List<KLineData> list = new ArrayList<KLineData>();
		for (HqInterface.Kline data : klineList.getKlineList()) {

			// Same filter as setKLines: only bars with high and low both 0 are dropped.
			if (data.getHighPx() != data.getLowPx()
					|| data.getLowPx() != 0) {

				KLineData kData = new KLineData();
				kData.setDate(Integer.parseInt(data.getId()));
				kData.setOpen(data.getOpenPx());
				kData.setHigh(data.getHighPx());
				kData.setLow(data.getLowPx());
				kData.setClose(data.getLastPx());
				kData.setPreClose(data.getPreClosePx());
				kData.setVolumn(data.getTradeVolume());
				kData.setValue(data.getTradeValue());
				kData.setDiff(data.getLastPx() - data.getPreClosePx());
				kData.setDiffrate(data.getPxChgRatio());
				list.add(0, kData);
			}
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (h_kView != null) {
				h_kView.setData_Inc(list);
				// Only the landscape view has its loading flag cleared here.
				h_kView.setLoading(false);
			}

		} else {
			if (v_kView != null) {
				v_kView.setData_Inc(list);
			}
		}

	}

	// The index name in the URL comes from h_kView's guide style, while the reply is read by the
	// style of the view for the current orientation.
	private void requestGuide_Http(int count) {

		String url = String.format(
				"http://%s/hq/indicator/%s/%s/%s?index=%s&peroid=%s&minId=%s&count=%d&ex=%s",
				"hq.quotes.example",
				getMarketType(),
				getStockType(),
				m_strStockCode,
				getKLineGuid(),
				getKLinePeroid(),
				kLineGuidMaxId,
				count,
				getRightType());
		StreamRequest request = new StreamRequest(0, url,
				new RequestHandlerListener<byte[]>(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);
					}

					@Override
					public void onSuccess(String id, byte[] data) {
						HqInterface.HqPackage hqPackage;
						try {
							if (h_kView != null) {
								hqPackage = HqInterface.HqPackage
										.parseFrom(data);

								// This is decided before setMacd, setKdj or setRSI overwrite
								// kLineGuidMaxId, so the first reply replaces and later ones
								// append.
								boolean inc = false;
								if (!kLineGuidMaxId.equals("")) {
									inc = true;
								}

								// The portrait view is used when in portrait; the h_kView null
								// check above applies whatever the orientation.
								StockView sView = h_kView;
								if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
									sView = v_kView;

								}

								if (sView.getGuideStyle() == Stock.GuideStyle.MACD) {

									HqInterface.MacdList macdList = hqPackage
											.getMacdList();

									setMacd(macdList, inc);

								} else if (sView.getGuideStyle() == Stock.GuideStyle.KDJ) {
									HqInterface.KdjList kdjList = hqPackage
											.getKdjList();
									setKdj(kdjList, inc);
								} else if (sView.getGuideStyle() == Stock.GuideStyle.RSI) {
									HqInterface.RsiList rsiList = hqPackage
											.getRsiList();
									setRSI(rsiList, inc);
								}
								// Message 5 is sent even when the chosen list was empty and
								// nothing changed.
								updateHandler.sendEmptyMessage(5);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(String id, int code, String message,
							Object extra) {
						super.onFailure(id, code, message, extra);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
					}

				});

		send(request);
	}

	private void setMacd(HqInterface.MacdList macdList, boolean inc) {
		int sz = macdList.getMacdCount();
		if (sz == 0)
			return;

		// The next indicator minId is taken from the first entry before reversing; an empty list
		// leaves it unchanged.
		kLineGuidMaxId = macdList.getMacdList().get(0).getId();

		float[] dif = new float[sz];
		float[] dea = new float[sz];
		float[] macd = new float[sz];

		// reverse order: the server list is newest first
		for (int i = 0; i < sz; i++) {
			dif[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getDiff();
			dea[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getDea();
			macd[i] = macdList.getMacdList().get(macdList.getMacdCount() - 1 - i)
					.getMacd();
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((KLineView) v_kView).getGuidDiagram().setMacdData(dif, dea, macd,
					inc);
			v_kView.invalidate();
		} else {
			((KLineView) h_kView).getGuidDiagram().setMacdData(dif, dea, macd,
					inc);
			h_kView.invalidate();
		}

	}

	private void setKdj(HqInterface.KdjList kdjList, boolean inc) {
		if (kdjList.getKdjCount() == 0)
			return;
		kLineGuidMaxId = kdjList.getKdjList().get(0).getId();
		float[] k = new float[kdjList.getKdjCount()];
		float[] d = new float[kdjList.getKdjCount()];
		float[] j = new float[kdjList.getKdjCount()];

		// Same reversal as setMacd, so index 0 holds the last entry in server order.
		for (int i = 0; i < kdjList.getKdjCount(); i++) {
			k[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getK();
			d[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getD();
			j[i] = kdjList.getKdjList().get(kdjList.getKdjCount() - 1 - i)
					.getJ();
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			((KLineView) v_kView).getGuidDiagram().setKDJData(k, d, j, inc);
			v_kView.invalidate();
		} else {
			((KLineView) h_kView).getGuidDiagram().setKDJData(k, d, j, inc);
			h_kView.invalidate();
		}
	}
}
