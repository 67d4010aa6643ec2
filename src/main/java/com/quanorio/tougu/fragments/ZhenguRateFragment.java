/*
 * Shows analysts' ratings for one stock: a five-step scale marking the rating most institutions
 * gave, with a summary sentence, and a list of individual ratings. onLoad starts two independent
 * fetches, each with its own in-flight flag: request for the rating list and requestRate for the
 * aggregate counts. processNetResult parses each body on a worker thread, as a JSON array for the
 * list or as the braced object inside the body for the counts. It then posts the result to
 * MyHandler with the data type as the message's what. handleResult runs on the main thread and
 * updates either the step scale and text or the list adapter.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.adapter.ZhenguRateAdapter;
import com.quanorio.tougu.bean.ZhenguRateBean;
import com.quanorio.tougu.bean.ZhenguRateCollectBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.StepsView;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 评级的Fragment
 * 
 */
public class ZhenguRateFragment extends BaseFragment {

	private final static String TAG = ZhenguRateFragment.class.getName();

	/**
	 * These values double as Message.what codes, so MyHandler can send each result to the matching
	 * branch of handleResult.
	 */
	private final static int DATA_TYPE_RATE_COLLECT = 1;// 评级数据
	private final static int DATA_TYPE_RATE_LIST = 2;// 评级列表数据
	private MyHandler uiHandler;

	private ZhenguRateAdapter mAdapter;
	private ZhenguRateCollectBean mZhenguRateCollectBean;
	/**
	 * Shared with the adapter and refilled in place by handleResult.
	 */
	private List<ZhenguRateBean> mListData;

	private StepsView mStepsView;// 自定义view

	private TextView mTvContent;// 内容
	private ListView mListView;// 每一期个股评级

	/**
	 * Ordered from most bearish to most bullish. handleResult selects steps by these indexes: 0
	 * for sell, 1 for reduce, 2 for neutral, 3 for add and 4 for buy.
	 */
	private final String labels[] = { "卖出", "减持", "中性", "增持", "买入" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new MyHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup rootView = (ViewGroup) super.onCreateView(inflater,
				container, savedInstanceState);

		// Inflated without a parent and handed to the base class through setContent; the view
		// returned is the base class's root.
		View v = inflater.inflate(R.layout.jrj_fragment_zhengu_rate, null);

		setContent(v);

		init(v);

		return rootView;
	}

	/**
	 * 初始化控件
	 * 
	 * @param v
	 */
	public void init(View v) {
		hideTitle();
		findEmptyVies(v);

		mTvContent = (TextView) v.findViewById(R.id.rate_content);

		mStepsView = (StepsView) v.findViewById(R.id.stepsView);
		// The position starts at -1, outside the 0–4 label range, before any counts arrive.
		mStepsView.setLabels(labels).setCompletedPosition(-1)
				.setProgressColorIndicator(getResources().getColor(R.color.b_c0163a))
				.setTextColorIndicator(Color.BLACK);

		mListView = (ListView) v.findViewById(R.id.listview_rate);

		// The list is created only once, so view re-creation reuses the rows already loaded.
		if (mListData == null) {
			mListData = new ArrayList<ZhenguRateBean>();
		}

		mAdapter = new ZhenguRateAdapter(getActivity());
		mAdapter.addData(mListData);

		mListView.setAdapter(mAdapter);

		mListView.setDivider(null);
		mListView.setDividerHeight(0);

	}

	private void findEmptyVies(View v) {

	}

	@Override
	public void onLoad() {

		Activity myActivity = getActivity();
		if (myActivity != null && myActivity instanceof DiagnoseStockActivity) {
			DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) myActivity;
			request(diagnoseStockActivity.getStockCode());
			// The two fetches run in parallel, and their results can arrive in either order.
			requestRate(diagnoseStockActivity.getStockCode());
		}

	}

	private boolean isCollectRequesting;

	private void requestRate(final String stockCode) {

		if (isCollectRequesting) {
			return;
		}

		isCollectRequesting = true;

		String url = "http://stock.example/action/rating/getRatingAll.jspa?code=" + stockCode
				+ "&isJson=1";

		Logger.error(TAG, url);

		StringRequest strRequest = new StringRequest(Request.GET, url,
				new RequestHandlerListener(getContext()) {

					@Override
					public void onStart(Request request) {
						super.onStart(request);

						// The loading indicator is shown only while the list is still empty.
						if (mAdapter.getCount() == 0) {
							showLoading(request);
						}

					}

					@Override
					public void onEnd(Request request) {
						super.onEnd(request);
						hideLoading(request);
						// The loading indicator is hidden on success and on failure alike, and the
						// flag is cleared so that the next onLoad can fetch again.
						isCollectRequesting = false;
					}

					@Override
					public void onSuccess(String url, Object data) {
						if (data != null && data instanceof String) {
							String responseString = (String) data;
							Logger.error(TAG, responseString);

							processNetResult(responseString,
									DATA_TYPE_RATE_COLLECT);
						}
					}

					@Override
					public void onFailure(String url, int errorNo,
							String strMsg, Object rawData) {
						super.onFailure(url, errorNo, strMsg, rawData);
					}

				});

		send(strRequest);
	}

	private boolean isRequesting;

	private void request(final String stockCode) {

		if (isRequesting)
			return;

		isRequesting = true;

		String url = "http://stock.example/action/rating/getRating.jspa?code=" + stockCode + "&isJson=1";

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
					public void onSuccess(String url, Object data) {
						if (data != null && data instanceof String) {
							String responseString = (String) data;
							Logger.error(TAG, responseString);

							processNetResult(responseString,
									DATA_TYPE_RATE_LIST);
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

	private <T> void processNetResult(final String content, final int dataType) {

		if (StringUtils.isEmpty(content)) {
			return;
		}

		// Parsing runs off the main thread; the only UI work comes through uiHandler.
		new Thread() {

			@Override
			public void run() {
				Gson json = new Gson();

				// The list response is parsed as the whole body, as a JSON array.
				if (DATA_TYPE_RATE_LIST == dataType) {

					List<ZhenguRateBean> tempData = null;
					try {
						tempData = json
								.fromJson(
										content,
										new TypeToken<ArrayList<ZhenguRateBean>>() {
										}.getType());
					} catch (Exception e) {
						Logger.error(TAG, "Exception", e);
					}

					// An empty or unparseable list posts nothing, so the rows already shown stay.
					if (tempData != null && !tempData.isEmpty()) {
						Message msg = uiHandler
								.obtainMessage(dataType, tempData);
						msg.sendToTarget();
					}
				} else if (DATA_TYPE_RATE_COLLECT == dataType) {
					// The counts response is cut down to the span from the first '{' to the last
					// '}'; a body without a valid brace pair is dropped.
					int startIndex = content.indexOf("{");
					int endIndex = content.lastIndexOf("}");
					if (startIndex < 0 || endIndex <= startIndex) {
						return;
					}
					String strBean = content.substring(content.indexOf("{"),
							content.lastIndexOf("}") + 1);
					ZhenguRateCollectBean tempData = null;
					try {
						tempData = json.fromJson(strBean,
								ZhenguRateCollectBean.class);
					} catch (Exception e) {
						Logger.error(TAG, "Exception", e);
					}
					if (tempData != null) {
						Message msg = uiHandler
								.obtainMessage(dataType, tempData);
						msg.sendToTarget();
					}
				}
			}
		}.start();
	}

	/**
	 * Called only from MyHandler, so it runs on the main thread.
	 */
	private void handleResult(int dataType, Object data) {
		if (DATA_TYPE_RATE_COLLECT == dataType) {
			mZhenguRateCollectBean = (ZhenguRateCollectBean) data;

			// 获取 买入，卖出，增持，减持，中性 中最大的一个
			int maxNum = Math.max(
					Integer.valueOf(mZhenguRateCollectBean.getBuy_num()),
					Integer.valueOf(mZhenguRateCollectBean.getSell_num()));
			int maxNum1 = Math.max(
					Integer.valueOf(mZhenguRateCollectBean.getAdd_num()),
					Integer.valueOf(mZhenguRateCollectBean.getMinus_num()));
			// Takes the largest of the five counts, in two rounds of pairwise max calls.
			maxNum = Math.max(maxNum, maxNum1);
			maxNum = Math.max(
					Integer.valueOf(mZhenguRateCollectBean.getMid_num()),
					maxNum);

			// When counts tie, the first match in the order buy, sell, add, reduce wins, and
			// neutral is the fallback. For example, buy 3, sell 1, add 3, reduce 0 and neutral 2
			// give 3 and select buy, position 4.
			if (maxNum == Integer.valueOf(mZhenguRateCollectBean.getBuy_num())) {
				mTvContent.setText("最近6个月，" + maxNum + "家机构以买入为主");
				mStepsView.setCompletedPosition(4).drawView();
			} else if (maxNum == Integer.valueOf(mZhenguRateCollectBean
					.getSell_num())) {
				mTvContent.setText("最近6个月，" + maxNum + "家机构以卖出为主");
				mStepsView.setCompletedPosition(0).drawView();
			} else if (maxNum == Integer.valueOf(mZhenguRateCollectBean
					.getAdd_num())) {
				mTvContent.setText("最近6个月，" + maxNum + "家机构以增持为主");
				mStepsView.setCompletedPosition(3).drawView();
			} else if (maxNum == Integer.valueOf(mZhenguRateCollectBean
					.getMinus_num())) {
				mTvContent.setText("最近6个月，" + maxNum + "家机构以减持为主");
				mStepsView.setCompletedPosition(1).drawView();
			} else {
				mTvContent.setText("最近6个月，" + maxNum + "家机构以中性为主");
				mStepsView.setCompletedPosition(2).drawView();
			}

		} else if (DATA_TYPE_RATE_LIST == dataType) {
			// The list is cleared and refilled in place so that the adapter's data stays the same
			// List object.
			mListData.clear();
			mListData.addAll((List<ZhenguRateBean>) data);
			mAdapter.setData(mListData);
		}
	}

	/**
	 * ********************************************* UI 线程中的 Handler
	 * ***************** *********************************************
	 */
	static class MyHandler extends Handler {

		private WeakReference<ZhenguRateFragment> refreence;

		public MyHandler(ZhenguRateFragment mRateFragment) {
			refreence = new WeakReference<ZhenguRateFragment>(mRateFragment);
		}

		@Override
		public void handleMessage(Message msg) {
			ZhenguRateFragment fragment = refreence.get();
			if (fragment == null) {
				return;
			}
			// what holds the data type passed to obtainMessage, and any other code is ignored.
			switch (msg.what) {
			case DATA_TYPE_RATE_COLLECT:
				fragment.handleResult(DATA_TYPE_RATE_COLLECT, msg.obj);
				break;
			case DATA_TYPE_RATE_LIST:
				fragment.handleResult(DATA_TYPE_RATE_LIST, msg.obj);
				break;
			default:
				break;
			}
		}
	}
}
