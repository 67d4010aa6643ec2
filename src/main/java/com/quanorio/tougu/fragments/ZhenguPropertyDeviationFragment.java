/*
 * Shows a stock's cumulative deviation over 10, 30 and 365 days, and a line chart of its
 * cumulative gains against an index. onLoad sets the chart title from the host
 * DiagnoseStockActivity and starts two independent requests, each with its own in-flight flag.
 * Both responses go through processNetResult, which parses them with Gson on a worker thread
 * according to a data-type code. It posts the bean to MyHandler with that code as msg.what.
 * handleResult then either fills the three text views or builds the point arrays and labels that
 * displayGains draws.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguDeviationBean;
import com.quanorio.tougu.bean.ZhenguGainsBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.chartview.DataPoint;
import com.quanorio.tougu.views.chartview.GraphView;
import com.quanorio.tougu.views.chartview.GridLabelRenderer;
import com.quanorio.tougu.views.chartview.LegendRenderer;
import com.quanorio.tougu.views.chartview.LineGraphSeries;
import com.quanorio.tougu.views.chartview.StaticLabelsFormatter;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhenguPropertyDeviationFragment extends BaseFragment {

	private static final String TAG = ZhenguPropertyDeviationFragment.class
			.getName();

	/**
	 * Separate guards, so the deviation and gains requests never block each other; each is cleared
	 * in its own request's onEnd.
	 */
	private boolean isRequesting;
	private boolean isGainRequesting;
	private MyHandler uiHandler;

	private TextView mTv10DayValue;
	private TextView mTvMonthValue;
	private TextView mTvYearValue;
	private TextView mTvTitle;

	/**
	 * Built together by handleResult from the gains response and read by displayGains; the two
	 * point arrays always have the same length.
	 */
	private DataPoint[] dataGains;
	private DataPoint[] dataIndexGains;
	private String[] horLabels;

	/** 股票状态 */
	private String stockStatus;
	/**
	 * Used both as the dataType argument and as Message.what, so the two constants must stay
	 * distinct.
	 */
	private static final int DATA_TYPE_DEVIATION = 1;
	private static final int DATA_TYPE_GAINS = 2;

	/**
	 * Set in onLoad and read by displayGains for the stock series title. displayGains runs only
	 * after a request that onLoad started, so the field is set by then.
	 */
	private DiagnoseStockActivity diagnoseStockActivity;

	/** 累计收益率 */
	private GraphView graphBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new MyHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = super.onCreateView(inflater, container, savedInstanceState);
		View child = inflater.inflate(
				R.layout.jrj_fragment_zhengu_property_deviation, container,
				false);
		content.addView(child);

		initChildTitle();
		findViews(v);

		return v;
	}

	private void initChildTitle() {
		titleWhole.setVisibility(View.GONE);
	}

	/**
	 * 绑定视图
	 * 
	 * @param v
	 */
	private void findViews(View v) {

		mTv10DayValue = (TextView) v
				.findViewById(R.id.zhengu_stock_property_day_value);
		mTvMonthValue = (TextView) v
				.findViewById(R.id.zhengu_stock_property_month_value);
		mTvYearValue = (TextView) v
				.findViewById(R.id.zhengu_stock_property_year_value);
		mTvTitle = (TextView) v.findViewById(R.id.section_label);

		// Initial grid styling, so the empty chart looks the same as the one displayGains later
		// styles.
		graphBar = (GraphView) v.findViewById(R.id.graph);
		// 坐标轴刻度字体大小
		graphBar
				.getGridLabelRenderer()
				.setTextSize(CommonUtils.dipToPixels(getContext(), 9));
		graphBar.getGridLabelRenderer().setGridStyle(
				GridLabelRenderer.GridStyle.HORIZONTAL);
		graphBar.getGridLabelRenderer().setGridRectColor(
				getResources().getColor(R.color.chart_background));
		graphBar.getGridLabelRenderer().setGridColor(
				getResources().getColor(R.color.chart_base_line));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onLoad() {
		Activity activity;
		activity = getActivity();
		// Without a DiagnoseStockActivity host, no title is set and neither request is sent.
		if (activity != null && activity instanceof DiagnoseStockActivity) {
			diagnoseStockActivity = (DiagnoseStockActivity) activity;
			mTvTitle.setText(diagnoseStockActivity.getStockName() + "累计收益率");

			request(diagnoseStockActivity.getStockCode());
			requestGains(diagnoseStockActivity.getStockCode());

		}
	}

	private void request(String stockCode) {
		if (isRequesting) {
			return;
		}
		isRequesting = true;

		String url = "http://quotes.example/app/" + stockCode
				+ "/zhengu/deviation.js";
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
						isRequesting = false;
					}

					@Override
					public void onSuccess(String id, Object data) {
						if (null == data || !(data instanceof String)) {
							return;
						}
						String str = (String) data;
						Logger.error(TAG, str);
						processNetResult(str, DATA_TYPE_DEVIATION);
					}

					@Override
					public void onFailure(String id, int code, String msg,
							Object errors) {
						super.onFailure(id, code, msg, errors);
					}
				});

		send(request);

	}

	private <T> void processNetResult(final String str, final int dataType) {
		if (StringUtils.isEmpty(str)) {
			return;
		}

		// Parsing runs on a new thread, and only the Message carries the bean back to the main
		// thread. An unknown dataType posts nothing.
		new Thread() {
			@Override
			public void run() {
				Gson json = new Gson();

				if (DATA_TYPE_DEVIATION == dataType) { // 累计偏离率
					ZhenguDeviationBean tempData = null;
					try {
						// The whole response is parsed as JSON. Text that Gson cannot read makes
						// it throw; the exception is logged and nothing is posted.
						tempData = json
								.fromJson(str, ZhenguDeviationBean.class);
					} catch (Exception e) {
						Logger.error(TAG, "Exception", e);
					}

					// A null bean sends nothing, so the previous values stay on screen.
					if (tempData != null) {
						Message msg = uiHandler.obtainMessage(dataType,
								tempData);
						msg.sendToTarget();

					}
				} else if (DATA_TYPE_GAINS == dataType) { // 累计收益率
					ZhenguGainsBean tempData = null;
					try {
						tempData = json.fromJson(str, ZhenguGainsBean.class);
					} catch (Exception e) {
						Logger.error(TAG, "Exception", e);
					}

					if (tempData != null) {
						Message msg = uiHandler.obtainMessage(dataType,
								tempData);
						msg.sendToTarget();

					}
				}
			}
		}.start();
	}

	/**
	 * object must be the bean type that matches dataType. MyHandler keeps this true because
	 * processNetResult posts each bean under its own code.
	 */
	private void handleResult(int dataType, Object object) {
		if (DATA_TYPE_DEVIATION == dataType) { // 累计偏离率

			// 近10日
			if (((ZhenguDeviationBean) object).getDev10() < 0) {
				mTv10DayValue.setTextColor(getResources().getColor(
						R.color.fall_progress_bar_end));
				mTv10DayValue.setText(
						String.format("%.2f",
								((ZhenguDeviationBean) object).getDev10()) + "%");
			} else {

				mTv10DayValue.setText(String.format("%.2f",
						((ZhenguDeviationBean) object).getDev10()) + "%");

			}
			// 近30日
			if (((ZhenguDeviationBean) object).getDev30() < 0) {
				mTvMonthValue.setTextColor(getResources().getColor(
						R.color.fall_progress_bar_end));
				mTvMonthValue.setText(
						String.format("%.2f",
								((ZhenguDeviationBean) object).getDev30()) + "%");
			} else {

				mTvMonthValue.setText(String.format("%.2f",
						((ZhenguDeviationBean) object).getDev30()) + "%");

			}
			// 近365日
			if (((ZhenguDeviationBean) object).getDev365() < 0) {
				mTvYearValue.setTextColor(getResources().getColor(
						R.color.fall_progress_bar_end));
				mTvYearValue.setText(
						String.format("%.2f",
								((ZhenguDeviationBean) object).getDev365()) + "%");
			} else {

				mTvYearValue.setText(String.format("%.2f",
						((ZhenguDeviationBean) object).getDev365()) + "%");

			}
		} else if (DATA_TYPE_GAINS == dataType) { // 累计收益率

			ZhenguGainsBean mTempBean = (ZhenguGainsBean) object;
			List<ZhenguGainsBean.GainsData> mListData = mTempBean.getData();
			// An empty list leaves the arrays, the labels and the chart untouched.
			if (mListData.size() != 0) {
				dataIndexGains = new DataPoint[mListData.size()];
				dataGains = new DataPoint[mListData.size()];
				List<String> list = new ArrayList<String>();
				for (int i = 0; i < mListData.size(); i++) {
					// x starts at 1, so point i sits at x = i + 1 and the last point at x = size,
					// the value displayGains uses as max x.
					dataIndexGains[i] = new DataPoint(i + 1, mListData.get(i)
							.getIndexGains());
					dataGains[i] = new DataPoint(i + 1, mListData.get(i)
							.getGains());

					// 每23个点及最后一个点取一个时间标签
					if ((i % 23 == 0) || (i == mListData.size() - 1)) {
						list.add(mListData.get(i).getEnddate());
					}

				}
				// Only a one-point list gives fewer than two labels, because index 0 and the last
				// index are both added in every other case. For one point, placeholder labels are
				// stored and no chart is drawn.
				if (list.size() < 2) {
					horLabels = new String[] { "0", "0" };
				} else {
					horLabels = new String[list.size()];
					list.toArray(horLabels);
					displayGains(mTempBean.getIndexname());

				}
			}
		}

	}

	/**
	 * Same flow as request, but for the gains data and guarded by isGainRequesting.
	 */
	private void requestGains(String stockCode) {
		if (isGainRequesting) {
			return;
		}
		isGainRequesting = true;

		String url = "http://quotes.example/app/" + stockCode
				+ "/zhengu/gains.js";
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
						isGainRequesting = false;
					}

					@Override
					public void onSuccess(String id, Object data) {
						if (null == data || !(data instanceof String)) {
							return;
						}
						String str = (String) data;
						Logger.error(TAG, str);
						processNetResult(str, DATA_TYPE_GAINS);
					}

					@Override
					public void onFailure(String id, int code, String msg,
							Object errors) {
						super.onFailure(id, code, msg, errors);
					}
				});

		send(request);

	}

	/**
	 * 累计收益率
	 * 
	 * @param indexname
	 */
	private void displayGains(String indexname) {

		// Returns if handleResult has not yet built the labels and both point arrays.
		if ((horLabels == null) || (dataGains == null)
				|| (dataIndexGains == null))
			return;
		// dataGains is the stock's series and dataIndexGains the index's; both are coloured and
		// titled below.
		LineGraphSeries<DataPoint> seriesLine = new LineGraphSeries<DataPoint>(
				dataGains);
		graphBar.addSeries(seriesLine); // data
		LineGraphSeries<DataPoint> seriesLine1 = new LineGraphSeries<DataPoint>(
				dataIndexGains);
		graphBar.addSeries(seriesLine1); // data
		graphBar.animateX(2500);
		// 标签转换器
		StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(
				graphBar);
		// Supplies the sampled dates as the x-axis labels in place of numeric values.
		staticLabelsFormatter.setHorizontalLabels(horLabels);
		graphBar.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);

		// 自定义渲染图表
		graphBar.getGridLabelRenderer().setTextSize(
				CommonUtils.dipToPixels(getContext(), 8));
		graphBar.getGridLabelRenderer().setHorizontalLabelsAngle(135);
		graphBar.getGridLabelRenderer().setGridStyle(
				GridLabelRenderer.GridStyle.HORIZONTAL); // 网格方向
		graphBar.getGridLabelRenderer().setGridRectColor(
				getResources().getColor(R.color.chart_background)); // 外框颜色
		graphBar.getGridLabelRenderer().setGridColor(
				getResources().getColor(R.color.chart_base_line)); // 坐标线
		graphBar.getGridLabelRenderer().setmNoDataState(stockStatus);
		graphBar.getGridLabelRenderer().setmVerUnit("%");
		graphBar.getGridLabelRenderer().setStateTextSize(
				CommonUtils.dipToPixels(getContext(), 20));
		graphBar.getGridLabelRenderer().setVerticalLabelsVisible(true);
		graphBar.getGridLabelRenderer().setHorizontalLabelsVisible(true);

		// 图例
		graphBar.getLegendRenderer().setVisible(true);
		graphBar.getLegendRenderer().setTextSize(
				CommonUtils.dipToPixels(getContext(), 10));
		graphBar.getLegendRenderer().setAlign(
				LegendRenderer.LegendAlign.TOP);

		seriesLine.setColor(getResources().getColor(R.color.chart_bar));
		seriesLine1.setColor(getResources().getColor(R.color.chart_line_red));
		// 折线粗细
		seriesLine
				.setThickness(CommonUtils.dipToPixels(getContext(), 2));
		seriesLine1
				.setThickness(CommonUtils.dipToPixels(getContext(), 2));
		seriesLine.setTitle(diagnoseStockActivity.getStockName());
		// Both series take the stock array's length as max x; the arrays were built in the same
		// loop, so the lengths match.
		seriesLine.setMaxPointX(dataGains.length);
		seriesLine1.setMaxPointX(dataGains.length);
		seriesLine1.setTitle(indexname);
	}

	/**
	 * Static with a weak reference, so a queued result does not keep the fragment alive. It checks
	 * only whether the fragment was collected, not whether it is still added.
	 */
	static class MyHandler extends Handler {

		private WeakReference<ZhenguPropertyDeviationFragment> refreence;

		public MyHandler(ZhenguPropertyDeviationFragment mDeviationFragment) {
			this.refreence = new WeakReference<ZhenguPropertyDeviationFragment>(
					mDeviationFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			ZhenguPropertyDeviationFragment fragment = refreence.get();
			if (fragment == null) {
				return;
			}
			// Messages with any other what code are ignored.
			switch (msg.what) {
			case DATA_TYPE_DEVIATION:
				fragment.handleResult(DATA_TYPE_DEVIATION, msg.obj);
				break;
			case DATA_TYPE_GAINS:
				fragment.handleResult(DATA_TYPE_GAINS, msg.obj);
				break;
			default:
				break;
			}
		}
	}
}
