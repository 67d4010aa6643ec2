/*
 * Shows where a stock's circulating market value ranks within its industry, as a bar chart of how
 * many stocks fall into each value bracket. onLoad takes the stock code from the hosting
 * DiagnoseStockActivity and request fetches the ranking script. processNetResult cuts the JSON
 * object out of that script and parses it on a worker thread. The parsed bean goes to MyHandler on
 * the main thread, and handleResult fills the position text, the title and the chart. isRequesting
 * stops a second fetch while one is in flight.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguRankingPiceBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.CustomChartView;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;

/**
 * 个股研报 估值排名
 * 
 */
public class ZhenguRankingValueFragment extends BaseFragment {

	private final static String TAG = ZhenguRankingValueFragment.class.getName();
	/**
	 * Created in onCreate on the main thread, so its messages and handleResult run there.
	 */
	private MyHandler uiHandler;

        //自定义的柱状图
	private CustomChartView custView;
	
	private String stockName;
	private double mCurPrice, mPice, mMaxPice, mGap;
	private int[] demoValues;
	private String[] demoXDatas;
	private String[] demoYDatas;
	private TextView mTvRankTitle;// 排名标题
	private TextView mTvIndustryPos;// 行业排名 29/30
	private TextView mTvIndustryPrice;// 个股流通市值

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before any response can arrive, because the worker thread in processNetResult
		// posts to it.
		uiHandler = new MyHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);
		View view2 = inflater.inflate(
				R.layout.jrj_fragment_zhengu_ranking_value, container, false);
		// The page layout is added into the base layout's content container, so findViews can
		// search the whole returned tree and still find its widgets.
		content.addView(view2);
		initChildTitle();

		findViews(view);
		return view;
	}

	/**
	 * 配置子视图头
	 */
	private void initChildTitle() {

		titleWhole.setVisibility(View.GONE);

	}

	private void findViews(View view) {
		mTvIndustryPos = (TextView) view.findViewById(R.id.zhengu_industry_pos);
		mTvIndustryPrice = (TextView) view
				.findViewById(R.id.zhengu_industry_price);

		mTvRankTitle = (TextView) view.findViewById(R.id.zhengu_value_rank_title);
		custView = (CustomChartView) view
				.findViewById(R.id.zhengu_ranking_value_chartview);
		custView.setxTitle("(亿)");
		custView.setyTitle("个股数量");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onLoad() {

		Activity myActivity = getActivity();
		// Only a DiagnoseStockActivity host supplies a stock code; under any other host nothing is
		// loaded.
		if (myActivity != null && myActivity instanceof DiagnoseStockActivity) {
			DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) myActivity;

			stockName = diagnoseStockActivity.getStockCode();
			request(stockName);
		}

	}

	private boolean isRequesting;

	private void request(final String stockCode) {

		// A load issued while a request is in flight is dropped, not queued.
		if (isRequesting)
			return;

		isRequesting = true;

		String url = "http://hqdata.example/ranking/share/" + stockCode + "_k_c.js";

		Logger.error(TAG, url);

		StringRequest request = new StringRequest(Request.GET, url,
				new RequestHandlerListener(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);
					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						// Cleared in onEnd rather than onSuccess, so a failed request also
						// unblocks the next load.
						isRequesting = false;
					}

					@Override
					public void onSuccess(String url, Object data) {
						if (data != null && data instanceof String) {
							String responseString = (String) data;
							Logger.error(TAG, responseString);

							processNetResult(responseString);
						}
					}

					@Override
					public void onFailure(String url, int errorNo,
							String strMsg, Object rawData) {
						super.onFailure(url, errorNo, strMsg, rawData);
					}

				});

		send(request);

	}

	private <T> void processNetResult(final String content) {

		if (StringUtils.isEmpty(content)) {
			return;
		}
		// The response is script text, so only the span from the first '{' to the last '}' is
		// kept; for `x={"a":1};` that is `{"a":1}`. A body with no braces, or with the last '}'
		// before the first '{', is ignored.
		int start = content.indexOf("{");
		int end = content.lastIndexOf("}");
		if (start < 0 || end < start) {
			return;
		}
		final String jsonStr = content.substring(start, end + 1);

		// Gson parsing runs off the main thread, and only the finished bean is handed back through
		// uiHandler.
		new Thread() {

			@Override
			public void run() {
				Gson json = new Gson();

				ZhenguRankingPiceBean tempData = null;
				try {
					tempData = json.fromJson(jsonStr,
							ZhenguRankingPiceBean.class);
				} catch (Exception e) {
					Logger.error(TAG, "Exception", e);
				}

				if (tempData != null) {
					// If parsing fails, no message is sent, so the screen keeps what it showed
					// before.
					Message msg = uiHandler.obtainMessage(0, tempData);
					msg.sendToTarget();
				}
			}
		}.start();

	}

	private void handleResult(ZhenguRankingPiceBean result) {
		mCurPrice = result.getPrice();
		mGap = result.getGap();

		mTvIndustryPos.setText(result.getPos() + "/" + result.getTotal());
		// Dividing by 10000 gives the figure shown with the 亿 suffix; for example 123456 is shown
		// as "12.35亿".
		mTvIndustryPrice.setText(String.format("%.2f", mCurPrice / 10000)
				+ "亿");

		// The board name is colored with a font tag, and "--" is shown in its place when the name
		// is empty.
		if (StringUtils.isEmpty(result.getBoardName())) {
			mTvRankTitle
					.setText(Html
							.fromHtml("<font color=#21abee>--</font>行业流通市值排名"));

		} else {
			mTvRankTitle.setText(Html.fromHtml("<font color=#21abee>"
					+ StringUtils.unicode2String(result.getBoardName())
					+ "</font>行业流通市值排名"));
		}

		// 排名区间值数组
		demoXDatas = new String[result.getGroupsList().size()];
		// 当前价格所在区间的下标，默认最后一个区间
		int indexYear = result.getGroupsList().size() - 1;
		// Running maximum of the brackets' upper bounds seen so far; it serves as the lower edge
		// of the current bracket.
		double tempPrice = 0;
		// 个股数量戴数数组
		demoValues = new int[result.getGroupsList().size()];

		// 个股数量最大值
		int yMax = 0;
		// One bar per group. The bar's x label is the group's upper bound scaled like the value
		// text, and its height is the group's stock count.
		for (int i = 0; i < result.getGroupsList().size(); i++) {

			mMaxPice = result.getGroupsList().get(i).getMaxprice();
			mPice = result.getGroupsList().get(i).getPrice();

			demoXDatas[i] = String.format("%.2f", mMaxPice / 10000);
			demoValues[i] = result.getGroupsList().get(i).getNumber();

			if (yMax < demoValues[i]) {
				yMax = result.getGroupsList().get(i).getNumber();
			}

			// 判断当前价格属于图表的哪个区间，方便将此横坐标下面显示为红色。
			if (tempPrice < mCurPrice && mCurPrice <= mMaxPice) {
				// The current value lands in the bracket whose upper bound is the first to reach
				// it. With bounds 100, 200, 300 and a value of 150, this picks index 1; a value
				// above 300 matches no bracket and keeps the default of the last one.
				indexYear = i;
			}

			if (mMaxPice > tempPrice) {
				tempPrice = mMaxPice;
			}
		}

		// Adds 10% headroom above the tallest bar. If the group list is empty, yMax stays 0 and
		// every axis label is "0".
		yMax = (int) (yMax * 1.1f);

		if (yMax % 4 == 0) {
			demoYDatas = new String[] { "" + yMax, "" + yMax / 4 * 3,
					"" + yMax / 2, "" + yMax / 4, "0" };
		} else {
			// Rounds up to a multiple of 4 so that the four axis steps are whole numbers. For a
			// tallest bar of 25: 25 × 1.1 truncates to 27, which rounds up to 28, giving labels
			// 28, 21, 14, 7 and 0.
			yMax = yMax + 4 - yMax % 4;

			demoYDatas = new String[] { "" + yMax, "" + yMax / 4 * 3,
					"" + yMax / 2, "" + yMax / 4, "0" };
		}

		custView.setYValues(demoValues);
		custView.setYDatas(demoYDatas);
		custView.setXDatas(demoXDatas);
		custView.setyMax(yMax);
		// Passes the index of the bracket that holds the current value.
		custView.setDisplayNum(indexYear);
		custView.setxTitle("(亿)");

		custView.setyTitle("个股数量");
		// 动画
		custView.animateY(2000);

		custView.start();

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * ********************************************* UI 线程中的 Handler
	 * ***************** *********************************************
	 */
	static class MyHandler extends Handler {
		private WeakReference<ZhenguRankingValueFragment> refreence;

		public MyHandler(ZhenguRankingValueFragment mValueFragment) {
			refreence = new WeakReference<ZhenguRankingValueFragment>(
					mValueFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			// A weak reference lets the fragment be collected while a parse is running; a result
			// that arrives after that is dropped.
			ZhenguRankingValueFragment fragment = refreence.get();
			if (fragment != null) {
				fragment.handleResult((ZhenguRankingPiceBean) msg.obj);
			}
		}
	}

}
