/*
 * Shows whether a stock is in a rising or falling price cycle, with the cycle's average length,
 * average change, two average prices and an animated wave. onLoad reads the stock code from the
 * hosting DiagnoseStockActivity and sends a request. onSuccess passes the text to
 * processNetResult, which parses it with Gson on a worker thread and posts the bean to MyHandler,
 * and MyHandler calls handleResult on the main thread. While the fragment is resumed, a runnable
 * repeats the request every 60 seconds. isRequesting is shared by the network callbacks, onLoad
 * and the timer, so only one request is in flight at a time.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguUpOrDown;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.WaveHelper;
import com.quanorio.tougu.views.WaveView;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;

public class ZhenguPropertyCycleFragment extends BaseFragment {

	private static final String TAG = ZhenguPropertyCycleFragment.class.getName();
	/**
	 * Set in onLoad; until it is non-null, the refresh runnable skips requesting and only reposts
	 * itself.
	 */
	private String mStockCode;
	/**
	 * True from the start of request until onEnd; calls to request in that window return early, so
	 * onLoad and the timer cannot send overlapping requests.
	 */
	private boolean isRequesting;
	/**
	 * Created in onCreate on the main thread, so messages posted from the parse thread are handled
	 * there, where views may be touched.
	 */
	private MyHandler uiHandler;

	private TextView mTvRiseFall;
	private LinearLayout llPeriod;
	private TextView mTvPeriodTitle;
	private TextView mTvPeriod;
	private TextView mTvAverage;
	private TextView mTvAverageTitle;
	private TextView mTvPrice5;
	private TextView mTvPrice10;
	private TextView mTvNullTitle;

	private WaveView waveView_rise;
	
	/**
	 * Color.parseColor reads this as #AARRGGBB, so the border is partly transparent.
	 */
	private int mBorderColor = Color.parseColor("#44C0C0C0");
	private int mBorderWidth = 1;
	/**
	 * Drives the wave animation; it is replaced on each rise or fall result, cancelled in onPause
	 * and restarted in onResume.
	 */
	private WaveHelper mWaveRiseHelper;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the fragment only weakly, so a parse result that arrives late does not keep a
		// destroyed fragment in memory.
		uiHandler=new MyHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View v = super.onCreateView(inflater, container, savedInstanceState);
		View child = inflater.inflate(
				R.layout.jrj_fragment_zhengu_property_cycle, container, false);
		// The layout goes into the base fragment's content container, so findViews searches from
		// the returned root v.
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
	 * @param v
	 */
	private void findViews(View v) {
		
		llPeriod = (LinearLayout) v.findViewById(R.id.ll_period);
		mTvRiseFall = (TextView) v.findViewById(R.id.zhengu_stock_rise_fall);
		mTvPeriodTitle = (TextView) v.findViewById(R.id.zhengu_stock_period_title);
		mTvPeriod = (TextView) v.findViewById(R.id.zhengu_stock_period);
		mTvAverage = (TextView) v.findViewById(R.id.zhengu_stock_average);
		mTvAverageTitle = (TextView) v.findViewById(R.id.zhengu_stock_average_title);
		mTvPrice5 = (TextView) v.findViewById(R.id.zhengu_stock_price5);
		mTvPrice10 = (TextView) v.findViewById(R.id.zhengu_stock_price10);
		mTvNullTitle = (TextView) v.findViewById(R.id.zhengu_stock_null);
		waveView_rise=(WaveView)v.findViewById(R.id.wave_rise);
		waveView_rise.setBorder(mBorderWidth, mBorderColor);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onLoad() {
		Activity activity;
		activity = getActivity();
		// Only a DiagnoseStockActivity host supplies a stock code; under any other host nothing is
		// requested and mStockCode stays null.
		if (activity != null && activity instanceof DiagnoseStockActivity) {
			DiagnoseStockActivity diagnoseStockActivity = (DiagnoseStockActivity) activity;
			mStockCode = diagnoseStockActivity.getStockCode();

			request(mStockCode);
		}
	}

	private void request(String stockCode) {
		if (isRequesting) {
			return;
		}
		isRequesting = true;

		String url = "http://quotes.example/macd/share/" + stockCode+ ".js";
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
						// Clearing the flag here lets the next timer tick or onLoad send a new
						// request.
						isRequesting = false;
					}

					@Override
					public void onSuccess(String id, Object data) {
						// A missing or non-string payload is dropped and leaves the views as they
						// are.
						if (null == data || !(data instanceof String)) {
							return;
						}
						String str = (String) data;
						Logger.error(TAG, str);
						processNetResult(str);
					}

					@Override
					public void onFailure(String id, int code, String msg,
										  Object errors) {
						super.onFailure(id, code, msg, errors);
						// Hides the cycle text and the period block and shows the empty-state
						// title, the same layout as status 0 in handleResult.
						mTvRiseFall.setVisibility(View.GONE);
						llPeriod.setVisibility(View.INVISIBLE);
						mTvNullTitle.setVisibility(View.VISIBLE);
					}
				});

		send(request);
	}

	private <T> void processNetResult(final String str) {
		if (StringUtils.isEmpty(str)) {
			return;
		}

		// Parsing runs off the UI thread; results reach the views only through uiHandler.
		new Thread() {
			@Override
			public void run() {
				ZhenguUpOrDown tempData = null;
				Gson json = new Gson();
				try {
					// Keeps only the text from the first '{' to the last '}' inclusive, so var
					// x={...}; becomes {...}. If there is no '{', indexOf gives -1 and substring
					// throws; the exception is caught and logged, and nothing is posted.
					String _str = str.substring(str.indexOf("{"),
							str.lastIndexOf("}") + 1);
					tempData = json.fromJson(_str, ZhenguUpOrDown.class);
				} catch (Exception e) {
					Logger.error(TAG, "Exception", e);
				}

				// A null bean, from a parse failure or a JSON null, sends no message, so the
				// screen keeps its previous state.
				if (tempData != null) {
					Message msg = uiHandler.obtainMessage(0, tempData);
					msg.sendToTarget();

				}
			}
		}.start();
	}

	/**
	 * Runs on the main thread through MyHandler. A status outside 1, -1, 0 and -2 leaves every
	 * view unchanged.
	 */
	private void handleResult(ZhenguUpOrDown result) {
		int status = result.getUpOrDownStatus();
		if (status == 1 || status == -1) {
			mTvRiseFall.setVisibility(View.VISIBLE);
			llPeriod.setVisibility(View.VISIBLE);
			mTvNullTitle.setVisibility(View.GONE);
			// The old helper is cancelled before a new one replaces it, so a refresh does not
			// leave an earlier animation running alongside the new one.
			if (mWaveRiseHelper != null) {
				mWaveRiseHelper.cancel();
			}
		}
		if (status == 1) { // 上涨周期
			mTvRiseFall.setText(Html
					.fromHtml("现在位于<font color=#c0163a>上涨</font>周期"));
			mTvPeriodTitle.setText("上涨周期");
			mTvPeriod.setTextColor(getResources().getColor(R.color.b_c0163a));
			mTvAverageTitle.setText("平均涨幅");
			mTvAverage.setTextColor(getResources().getColor(R.color.b_c0163a));
			mTvPrice5.setTextColor(getResources().getColor(R.color.b_c0163a));
			mTvPrice10.setTextColor(getResources().getColor(R.color.b_c0163a));
			mTvPeriod.setText(String.format("%.2f", result.getAvgUpOrDownCycle())
					+ "天");
			// The limit is a fraction: 0.0523 * 100 is formatted as 5.23%.
			mTvAverage.setText(String.format("%.2f", result.getAvgUpOrDownLimit() * 100)
					+ "%");
			mTvPrice5.setText(String.format("%.2f", result.getbFiveAvgPrice()));
			mTvPrice10.setText(String.format("%.2f", result.getbTenAvgPrice()));

			waveView_rise.setShapeType(WaveView.ShapeType.RISE);
			waveView_rise.setWaveColor(getResources().getColor(R.color.b_c0163a));
			
			 // The wave level uses the absolute limit, so a fall of -0.04 gives the same 0.04
			 // level as a rise of 0.04.
			 mWaveRiseHelper = new WaveHelper(waveView_rise,(float) Math.abs(result.getAvgUpOrDownLimit()));
			 mWaveRiseHelper.start();
		} else if (status == -1) { // 下降周期
			mTvRiseFall.setText(Html
					.fromHtml("现在位于<font color=#1a9a2a>下跌</font>周期"));
			mTvPeriodTitle.setText("下跌周期");
			mTvPeriod.setTextColor(getResources().getColor(
					R.color.fall_progress_bar_end));
			mTvAverageTitle.setText("平均跌幅");
			mTvAverage.setTextColor(getResources().getColor(
					R.color.fall_progress_bar_end));
			mTvPrice5.setTextColor(getResources().getColor(
					R.color.fall_progress_bar_end));
			mTvPrice10.setTextColor(getResources().getColor(
					R.color.fall_progress_bar_end));
			mTvPeriod.setText(String.format("%.2f", result.getAvgUpOrDownCycle())
					+ "天");
			mTvAverage.setText(String.format("%.2f", result.getAvgUpOrDownLimit() * 100)
					+ "%");
			mTvPrice5.setText(String.format("%.2f", result.getbFiveAvgPrice()));
			mTvPrice10.setText(String.format("%.2f", result.getbTenAvgPrice()));
			
			waveView_rise.setShapeType(WaveView.ShapeType.FALL);
			waveView_rise.setWaveColor(getResources().getColor(
					R.color.fall_progress_bar_end));
			 mWaveRiseHelper = new WaveHelper(waveView_rise,(float) Math.abs(result.getAvgUpOrDownLimit()));
	         mWaveRiseHelper.start(); 
		} else if (status == 0) { // 震荡区间
			mTvRiseFall.setVisibility(View.GONE);
			llPeriod.setVisibility(View.INVISIBLE);
			mTvNullTitle.setVisibility(View.VISIBLE);
		}else if (status == -2) { // 数据太少
			mTvRiseFall.setVisibility(View.GONE);
			llPeriod.setVisibility(View.INVISIBLE);
			mTvNullTitle.setVisibility(View.VISIBLE);
			// Also uses the limit as a fraction; for example, 0.1 reads as a cumulative change of
			// 10.00%.
			mTvNullTitle.setText("此股票上市未满20个交易日" + "\n" + "累计涨幅为"
					+ String.format("%.2f", result.getAvgUpOrDownLimit() * 100) + "%");
		}

	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the 60-second refresh while the fragment is not visible and pauses the wave.
		handler.removeCallbacks(runnable); // 停止刷新
        if (mWaveRiseHelper != null) {
    		   mWaveRiseHelper.cancel();
    		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first timed refresh comes a minute after resuming; the initial load comes from
		// onLoad.
		handler.postDelayed(runnable, 1000 * 60); // 开始Timer
        if (mWaveRiseHelper != null) {
 		   mWaveRiseHelper.start();
 		}
	}

	/**
	 * Created with the fragment on the main thread; runnable reposts itself on this handler.
	 */
	private Handler handler=new Handler();
	private Runnable runnable=new Runnable() {

		@Override
		public void run() {
			if (mStockCode != null) {
				request(mStockCode);
			}
			// Reposting inside run keeps the cycle going until onPause removes the callback.
			handler.postDelayed(this, 1000 * 60);// 60秒刷新一次
		}
	};
	
	/**
	 * Static, so it holds no implicit reference to the fragment; the weak reference is its only
	 * link.
	 */
	static class MyHandler extends Handler {

		private WeakReference<ZhenguPropertyCycleFragment> refreence;

		public MyHandler(ZhenguPropertyCycleFragment mCycleFragment) {
			this.refreence = new WeakReference<ZhenguPropertyCycleFragment>(
					mCycleFragment);
		}

		@Override
		public void handleMessage(Message msg) {
				ZhenguPropertyCycleFragment fragment = refreence.get();
				// Skips results that arrive after the fragment was collected or detached, because
				// handleResult uses views and getResources.
				if (fragment == null || !fragment.isAdded()) {
					return;
				}
				fragment.handleResult((ZhenguUpOrDown) msg.obj);
	}}
	

}
