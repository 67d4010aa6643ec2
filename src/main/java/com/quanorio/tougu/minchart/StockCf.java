/*
 * Shows a ranked list of stocks for one index or sector code, with the kind of ranking chosen by
 * mType. When mType is "zjjlr" it fetches a JSON fund-flow list into zjjlrList. Any other type
 * posts a protobuf request and fills mCfgList from the InduStockRank reply. Both paths feed one
 * MyCfgAdapter, which picks a row binder by mType, and a list footer opens a fuller list.
 * setStockCode must run before init, because init sends the first request and that request reads
 * mType and mStockCode.
 */
package com.quanorio.tougu.minchart;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quanorio.tougu.activity.BaseActivity;
import com.quanorio.tougu.activity.WebViewActivity;
import com.quanorio.tougu.adapter.MyBaseAdapter;
import com.quanorio.tougu.module.optionalstock.BlocksManager;
import com.quanorio.tougu.module.optionalstock.StockTagUtils;
import com.quanorio.tougu.module.quotation.activity.QuotationActivity;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.result.tougu.HqInterface;
import com.quanorio.tougu.net.volley.JsonRequest;
import com.quanorio.tougu.net.volley.StreamRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.tendcloud.dot.DotOnclickListener;
import com.renroren.jrjsdkdemo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCf extends BasePager {

	/**
	 * Failure overlay that init adds to rootLayout. Request failures show it, any success hides
	 * it, and tapping it re-sends the same request.
	 */
	View fl_nonet;
	BaseActivity mContext;
	MyCfgAdapter mAdapter;
	/**
	 * Replaced wholesale by each protobuf reply. Its size gates re-requests in setNoticeAdapter
	 * and onRefreshPrepear, so once it holds rows those methods stop fetching.
	 */
	List<HqInterface.InduSecuritySummary> mCfgList = new ArrayList<HqInterface.InduSecuritySummary>();
	List<ZJJLRBean.DataBean.ItemsBean> zjjlrList = new ArrayList<ZJJLRBean.DataBean.ItemsBean>();
	DecimalFormat mDf = new DecimalFormat("0.00");
	View mEmpty;
	private View footPageView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated view is built once and reused on later calls, so the list keeps its
		// contents when the view is recreated.
		if (footPageView == null) {
			footPageView = super.onCreateView(inflater, container,
					savedInstanceState);
		}
		// A view can have only one parent, so it is detached from the old container before the
		// framework attaches it again.
		if (footPageView.getParent() != null) {
			((ViewGroup) footPageView.getParent()).removeView(footPageView);
		}
		return footPageView;
	}

	@Override
	public void init(View v) {
		super.init(v);
		// Pull-to-refresh and load-more are both off; the footer link is the only way to see more
		// rows.
		mList.setPullLoadEnable(false);
		mList.setPullRefreshEnable(false);
		mList.setDividerHeight(0);
		// Sends the first request here, but only while mCfgList is still empty.
		setNoticeAdapter();
		mContext = (BaseActivity) getActivity();
		mAdapter = new MyCfgAdapter(mContext, mCfgList);
		mList.setAdapter(mAdapter);
		mEmpty = v.findViewById(R.id.empty);
		// Inflated with no parent and then appended to rootLayout, so it sits alongside the list
		// rather than replacing it.
		fl_nonet = mInflate.inflate(R.layout.jrj_load_failure, null);
		((TextView) mEmpty.findViewById(R.id.empty_txt)).setText("暂无内容");
		rootLayout.addView(fl_nonet);
		fl_nonet.setOnClickListener(
				DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						requestSecuritySummaryList();
					}
				}));
	}

	public void initCf(BaseActivity activity) {
	}

	/**
	 * For "zjjlr" the rows go into zjjlrList, not mCfgList, so this check stays true and each call
	 * sends the request again.
	 */
	public void setNoticeAdapter() {
		if (mCfgList.size() == 0) {
			requestSecuritySummaryList();
		}
	}

	/**
	 * Only stores the values; it does not fetch. The next call to requestSecuritySummaryList uses
	 * them.
	 */
	public void setStockCode(String stockCode,String type) {
		mStockCode = stockCode;
		mType = type;
	}

	private void requestSecuritySummaryList() {
		// Returns right after sending, so exactly one of the two requests goes out per call.
		if(mType.equals("zjjlr")){
			Map<String, String> mMap = new HashMap<String, String>();
			mMap.put("index_code", mStockCode);

			JsonRequest<ZJJLRBean> jsonRequest = new JsonRequest<ZJJLRBean>(
					0, "https://sslapi.quotes.example/zxhq/sapi/stockfundflow/query_index_stocks", mMap,
					new RequestHandlerListener<ZJJLRBean>(getContext()) {
						@Override
						public void onEnd(Request req) {
							super.onEnd(req);
						}

						@Override
						public void onStart(Request req) {
							super.onStart(req);
						}

						@Override
						public void onSuccess(String path, ZJJLRBean result) {
							fl_nonet.setVisibility(View.GONE);
							fillDataZJJLRBean(result);
						}

						@Override
						public void onFailure(String path, int statusCode,
											  String msg, Object extra) {
							super.onFailure(path, statusCode, msg, extra);
							fl_nonet.setVisibility(View.VISIBLE);
						}
					}, ZJJLRBean.class);

			send(jsonRequest);
			return;
		}
		// The format string takes mType first and then mStockCode, so the ranking type and the
		// code become the two last path segments.
		String format = String.format(
				"http://sjhq.quotes.example/rank/indexrank/%s/%s",
				mType, mStockCode);
		// The body is an empty InduStockRank message; all the parameters travel in the URL.
		HqInterface.InduStockRank.Builder builder = HqInterface.InduStockRank.newBuilder();
		Request<byte[]> mRequest = new StreamRequest(9, format,
				builder.build()
				.toByteArray(),
				new RequestHandlerListener<byte[]>(mContext) {
					@Override
					public void onStart(Request req) {
						super.onStart(req);
					}
					
					// 执行回调
					@Override
					public void onFailure(final String path,
										  final int statusCode, final String msg,
										  final Object extra) {
						super.onFailure(path, statusCode, msg, extra);
						fl_nonet.setVisibility(View.VISIBLE);
					}

					@Override
					public void onEnd(Request req) {
						super.onEnd(req);
					}

					@Override
					public void onSuccess(String path, byte[] result) {
						// The overlay is hidden before the body is checked, so a null body or a
						// bad parse leaves the old rows showing with no failure view.
						fl_nonet.setVisibility(View.GONE);
						if (result == null) {
							return;
						}
						HqInterface.HqPackage mPackage;
						try {
							mPackage = HqInterface.HqPackage.parseFrom(result);
							// A reply with any code other than NoError is dropped silently, and
							// the list keeps its current rows.
							if (mPackage.getRetCode() != HqInterface.RetCode.NoError) {
								return;
							}
							HqInterface.InduStockRank mInduStockRank = mPackage
									.getIndustockrank();
							if (mInduStockRank == null) {
								return;
							}

							fillData(mInduStockRank);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		send(mRequest);
	}

	@Override
	protected void onRefreshPrepear() {
		// Stamps the refresh time and fetches only while mCfgList is empty.
		mList.setRefreshTime(getRefreshTime("refresh_cfg"));
		if (mCfgList.size() == 0) {
			requestSecuritySummaryList();
		}
	}

	@Override
	protected void onLoadMorePrepear() {
		// 无需实现

	}

	/**
	 * Points the adapter at the reply's own list, so the adapter's mList and mCfgList are the same
	 * object, which getView depends on.
	 */
	private void fillData(HqInterface.InduStockRank bean) {
		if (bean.getItemList() != null) {
			mCfgList = bean.getItemList();
			mAdapter.updatelist(mCfgList);
			mAdapter.notifyDataSetChanged();
		}

		// Zero rows swaps the list for the empty view. Otherwise the footer is shown and wired to
		// a web list sorted to match the current type.
		if (mCfgList.size() == 0) {
			mList.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		} else {
			mEmpty.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			mList.getFooterView().show();

			mList.getFooterView().setFooterText("查看更多数据项");
			mList.getFooterView().setOnClickListener(
					DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// "inc" and "slide" open the same column, with "slide" adding
							// ascending order. "turnover" opens a different sort column, and any
							// other type makes the footer do nothing.
							if (mType.equals("inc")) {
								WebViewActivity
										.gotoWebViewActivity(
												getContext(),
												"",
												"http://www.quotes.example/h5/hangqing?a=1&sortcolumn=3");
							} else if (mType.equals("slide")) {
								WebViewActivity
										.gotoWebViewActivity(
												getContext(),
												"",
												"http://www.quotes.example/h5/hangqing?a=1&sortcolumn=3&order=asc");
							} else if (mType.equals("turnover")) {
								WebViewActivity
										.gotoWebViewActivity(
												getContext(),
												"",
												"http://www.quotes.example/h5/hangqing?a=1&sortcolumn=8");
							}
						}
					}));
		}
	}

	/**
	 * Works the same way as fillData for fund-flow rows. bean.data must be non-null, or the first
	 * check throws.
	 */
	private void fillDataZJJLRBean(ZJJLRBean bean) {
		if (bean.data.items != null) {
			zjjlrList = bean.data.items;
			mAdapter.updatelistZJJLR(zjjlrList);
			mAdapter.notifyDataSetChanged();
		}

		if (zjjlrList.size() == 0) {
			mList.setVisibility(View.GONE);
			mEmpty.setVisibility(View.VISIBLE);
		} else {
			mEmpty.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
			mList.getFooterView().show();

			mList.getFooterView().setFooterText("查看更多数据项");
			mList.getFooterView().setOnClickListener(
					DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// This footer opens the block list instead of a web page.
							BlocksManager.gotoBlockListGG(getContext());
						}
					}));
		}
	}
	
	int _talking_data_codeless_plugin_modified;

	public class MyCfgAdapter<T> extends MyBaseAdapter<T> {
		int _talking_data_codeless_plugin_modified;

		/**
		 * Keeps the given list as the adapter's data; the fragment passes mCfgList here.
		 */
		public MyCfgAdapter(Context context, List<T> list) {
			super(context, list);
			mList = list;
		}

		/**
		 * Only swaps the reference. The caller must call notifyDataSetChanged afterwards, as both
		 * fill methods do.
		 */
		public void updatelist(List<T> list) {
			this.mList = list;
		}

		public void updatelistZJJLR(List<T> list) {
			this.mList = list;
		}

		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent) {
			// Reuses a recycled row when convertView is given; otherwise it inflates a new one and
			// tags it with the holder.
			ViewHolder holder = ViewHolder.getInstance(context, convertView,
					parent, R.layout.jrj_hangqinglistitem);
			TextView nametxt, codetxt, curnewstore, mystockpl;
			if (convertView == null) {
				convertView = holder.getView();
				convertView.setTag(holder);
			}

			nametxt = (TextView) holder.getView(R.id.mystock_tv_name);

			codetxt = (TextView) holder.getView(R.id.mystock_tv_code);

			curnewstore = (TextView) holder.getView(R.id.mystock_tv_newprice);

			mystockpl = (TextView) holder.getView(R.id.mystock_tv_pl);

			// Rows are read from the fragment's lists by position, so the adapter's count must
			// match the list for the current type.
			if (mType.equals("zjjlr")) {
				fillBangZJJLR(zjjlrList.get(position),
						nametxt,codetxt, curnewstore, mystockpl);
				convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								String stockCode = zjjlrList.get(position).stockCode;
								String stockName = zjjlrList.get(position).stockName;
								QuotationActivity.launch(getContext(), stockName, stockCode, CommonUtils.convertMarketTypeFromCode(stockCode), "s");
							}
						}));
			} else if (mCfgList != null && mCfgList.get(position) != null
					&& mCfgList.size() > 0) {
				// Read from the adapter's mList rather than mCfgList. This works because fillData
				// hands mCfgList itself to updatelist.
				final HqInterface.InduSecuritySummary mCfgSecuritySummary = (HqInterface.InduSecuritySummary) mList
						.get(position);
				mCfgList.get(position).getSecurityName();
				mCfgList.get(position).getSecurityCode();
				fillBangData(mCfgList.get(position),
						nametxt,codetxt, curnewstore, mystockpl);
				convertView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (mType.equals("inc")) {

						} else if (mType.equals("slide")) {

						} else if (mType.equals("turnover")) {

						}
						String stockCode = mCfgSecuritySummary
								.getSecurityCode();
						String stockName = mCfgSecuritySummary
								.getSecurityName();
						// The market type is derived from the stock code before the quote screen
						// opens.
						QuotationActivity.launch(getContext(), stockName,
								stockCode, CommonUtils.convertMarketTypeFromCode(stockCode),
								"s");
					}
				}));
			}

			convertView.setTag(holder);
			return convertView;
		}

	}

	/**
	 * 板块涨跌幅榜
	 */
	private void fillBangData(HqInterface.InduSecuritySummary item,
							  TextView nameView, TextView codeView,
							  TextView priceView, TextView shizhiView) {
		if (item == null) {
			return;
		}
		DecimalFormat df =  new DecimalFormat("0.00");

		nameView.setText(item.getSecurityName());
		codeView.setText(item.getSecurityCode() + "");
		priceView.setText(item.getLastPx() + "");

		// The tag icon is looked up by market type joined to the code; with no match the left
		// drawable is cleared, so a recycled row never shows a stale icon.
		if (StockTagUtils.getStockTagDrawable(item.getMarketType()
				+ item.getSecurityCode()) != null) {
			codeView.setCompoundDrawablesWithIntrinsicBounds(
					StockTagUtils.getStockTagDrawable(
							item.getMarketType() + item.getSecurityCode()),
					null, null, null);
		} else {
			codeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}

		// Halted and long-halted rows show grey status text. TRADING_STATUS_PRICE shows grey text
		// of its own. All others show the signed change.
		if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_HALT
				|| item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_LONGHALT) {
			shizhiView.setText("停牌");
			shizhiView.setTextColor(0xff999999);
		} else if (item.getTradingStatus() == HqInterface.TradingStatus.TRADING_STATUS_PRICE) {
			shizhiView.setText("未上市");
			shizhiView.setTextColor(0xff999999);
		} else {
			String txt = "0.00";
			// Negative values are green and already carry their minus sign. Zero and positive are
			// red with a plus sign added, e.g. -1.234 gives "-1.23%" and 0 gives "+0.00%".
			if (item.getPxIncRadio() < 0) {
				txt = df.format(item.getPxIncRadio())
						+ "%";
				shizhiView.setTextColor(0xff20bf68);
			} else {
				txt = "+" + df.format(item.getPxIncRadio())
						+ "%";

				shizhiView.setTextColor(0xfff24638);

			}
			shizhiView.setText(txt);

		}
		// For "turnover" this overrides whatever the status branch set, even for halted rows, and
		// shows the turnover ratio in dark grey.
		if(mType.equals("turnover")){
			shizhiView.setTextColor(0xff595959);

			try {
				shizhiView.setText( df.format(item.getPxTurnoverRadio())+"%");

			}catch (Exception e){
				// If formatting throws, the raw value is printed unformatted with a percent sign.
				shizhiView.setText(item.getPxTurnoverRadio()+"%");

			}

		}
	}

	/**
	 * 板块资金流入榜
	 */
	private void fillBangZJJLR(ZJJLRBean.DataBean.ItemsBean item,
							  TextView nameView, TextView codeView,
							  TextView priceView, TextView shizhiView) {
		if (item == null) {
			return;
		}
		DecimalFormat df =  new DecimalFormat("0.00");

		nameView.setText(item.stockName);
		codeView.setText(item.stockCode + "");
		// The price is always shown with two decimals, e.g. 9.5 becomes "9.50".
		priceView.setText(df.format(item.currentPrice));
		// A blank market type skips the lookup entirely and clears the icon.
		if (!StringUtils.isBlank(item.mktType)&&StockTagUtils.getStockTagDrawable(item.mktType
				+ item.stockCode) != null) {
			codeView.setCompoundDrawablesWithIntrinsicBounds(
					StockTagUtils.getStockTagDrawable(
							item.mktType + item.stockCode),
					null, null, null);
		} else {
			codeView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}

		// A stp of 1 means halted. Otherwise the main-force net inflow is colored green when
		// negative and red when zero or positive.
		if (item.stp == 1) {
			shizhiView.setText("停牌");
			shizhiView.setTextColor(0xff999999);
		}else {
			if (item.mainForceNetInflow < 0) {
				shizhiView.setTextColor(0xff20bf68);
			} else {
				shizhiView.setTextColor(0xfff24638);
			}
			shizhiView.setText(dealNetInflow(item.mainForceNetInflow));
		}
	}

	/**
	 * Divides by 10000, rounding half up to 2 places, to get 万 units, and switches to 亿 from
	 * 10000万 up. For example, 123456789 becomes 12345.68万 and then "1.23亿". 56789 becomes "5.68万",
	 * but 50000 gives "5.0万", because doubleValue drops the trailing zero while the 亿 branch keeps
	 * BigDecimal's scale, e.g. "1.20亿".
	 */
	public String dealNetInflow(double value) {
		BigDecimal data1 = new BigDecimal(value);
		BigDecimal data2 = new BigDecimal(10000);
		// 除法运算
		BigDecimal data3 = data1.divide(data2, 2, BigDecimal.ROUND_HALF_UP);

		// The absolute value is tested, so large outflows also switch to 亿 units.
		if (Math.abs(data3.doubleValue()) >= 10000){//如果大于1E
			BigDecimal divide = data3.divide(new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP);
			return divide + "亿";
		} else {
			return data3.doubleValue() + "万";
		}
	}

	@Override
	protected <T> Request<T> getRequest() {
		return null;
	}

	@Override
	protected void onReceive(boolean success, String result, Object extra) {

	}

}
