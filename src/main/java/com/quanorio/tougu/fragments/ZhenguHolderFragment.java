/*
 * Fetches the shareholder history for the hosting activity's stock code and draws it as a bar
 * chart with a price line on a second scale. The response's bracketed JSON array is parsed with
 * Gson on a background thread and posted through MyHandler to the main thread. There handleResult
 * keeps the last four records at most, as point arrays, date labels and the highest close.
 * displayStockHolder and displayAvgStock read those shared fields and do nothing until
 * handleResult has filled them. The radio group switches between the two charts, and each switch
 * rebuilds the chart from scratch.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.bean.ZhenguStockHolderBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.CommonUtils;
import com.quanorio.tougu.utils.StringUtils;
import com.quanorio.tougu.views.chartview.BarGraphSeries;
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

public class ZhenguHolderFragment extends BaseFragment{
	
	private static final String TAG = ZhenguConceptFragment.class.getName();
	
	private boolean isRequesting;
	private MyHandler uiHandler ;
	
	private RadioGroup mRadioGroup;
	private RadioButton itemHolder;
	private RadioButton itemAvg;
	

	private GraphView graphBar;  
	private DataPoint[] dataHolder;
	private DataPoint[] dataAvg;
	private DataPoint[] dataStock;
	private String[] horLabels;
	private double maxStockPrice = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new MyHandler(this);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup vg = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
		View v =
				inflater.inflate(R.layout.jrj_fragment_zhengu_holder, null);
		setContent(v);
		init(v);
		
		// The checked-change listener set up in init reads graphBar only when it fires, so
		// assigning it after init still works.
		graphBar = (GraphView) v.findViewById(R.id.graph);  
		
		graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
		graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
		graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
		graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
		
		return vg;
	}
	
	public void init(View v) {
		hideTitle();
		findEmptyVies(v);

	}
	private void findEmptyVies(View v){
		mRadioGroup = (RadioGroup)v.findViewById(R.id.radiogroup_title);

		itemHolder = (RadioButton) v.findViewById(R.id.item_gudong);
		itemAvg = (RadioButton) v.findViewById(R.id.item_renjun);
		
		itemHolder.setOnClickListener(this);
		itemAvg.setOnClickListener(this);
		
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == itemHolder.getId()) {
					// Old series and the second scale are removed first; otherwise each switch
					// would stack another bar and line series on the chart.
					graphBar.removeAllSeries();
					graphBar.clearSecondScale();
					
					displayStockHolder();
				} else if (checkedId == itemAvg.getId()) {
					graphBar.removeAllSeries();
					graphBar.clearSecondScale();
					
					displayAvgStock();
				}
			}
		});
	}
	
	@Override
	public void onLoad() {
		Activity activity = getActivity();
		if (activity != null && activity instanceof DiagnoseStockActivity) {
			DiagnoseStockActivity	diagnoseStockActivity = (DiagnoseStockActivity)activity;
			request(diagnoseStockActivity.getStockCode());
		}
	}
	
	private void request(String stockCode){
		// The flag is cleared only in onEnd, so a call to onLoad while a request is running is
		// ignored.
		if (!isRequesting) {
			isRequesting = true;
			String url = "http://stock.example/action/rating/getHolder.jspa?code=" + stockCode + "&isJson=1";
			Logger.error(TAG,url);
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
							if (data != null && data instanceof String) {
								String responseString = (String)data;
								Logger.error(TAG, responseString);
								processNetResult(responseString);
							}
						}

						@Override
						public void onFailure(String id, int code, String str,
								Object obj) {
							super.onFailure(id, code, str, obj);
						}
					}); 
			send(request);
		}
	}

	private <T> void processNetResult(String response) {
		if (!StringUtils.isEmpty(response)) {
			
			int start = response.indexOf("[");
			// Here end is the index of the ']' itself, so the substring below adds one to include
			// it; with no ']' end is -1 and the method returns.
			int end = response.lastIndexOf("]");
			if (start < 0 || end < start) {
				return;
			}
			final String jsonArray = response.substring(start, end+1);
			
			new Thread() {
				public void run() {
					Gson json = new Gson();
					List<ZhenguStockHolderBean> tempData = null;
					
					try {
						tempData = json.fromJson(jsonArray,
								new TypeToken<ArrayList<ZhenguStockHolderBean>>() {
								}.getType());
					} catch (Exception e) {
					    Logger.error(TAG, "Exception",e);
					}
					
					// A parse failure or an empty array posts nothing, so handleResult never sees
					// an empty list from this path.
					if (tempData != null && !tempData.isEmpty()) {
						Message msg = uiHandler.obtainMessage(0,tempData);
						msg.sendToTarget();
					} 
				}
			}.start();
		}
	}
	
	
	private void handleResult(List<ZhenguStockHolderBean> result){
		//只显示4个柱状图
		int numMax = 4;
		// numMax becomes the smaller of 4 and the record count.
		if (result.size() <= numMax ) {
			numMax = result.size();
		} 
		
		dataHolder = new DataPoint[numMax];
		dataStock = new DataPoint[numMax];
		dataAvg = new DataPoint[numMax];
		horLabels = new String[numMax];
		
		for (int i = 0; i < numMax; i++) {
			// The index (size + i) - numMax picks the last numMax records in order; with 6 records
			// it reads indices 2 to 5, and with 3 records it reads 0 to 2. X values start at 1.
			dataHolder[i] = new DataPoint(i+1, result.get((result.size() + i) - numMax).getTot_holder());
			dataStock[i] = new DataPoint(i+1, result.get((result.size() + i) - numMax).getTclose());
			dataAvg[i] = new DataPoint(i+1, result.get((result.size() + i) - numMax).getAvg_num());
			
			horLabels[i] = result.get((result.size() + i) - numMax).getEnddate();
			// maxStockPrice is compared here but never reset, so it holds the highest close across
			// every result this fragment instance has handled.
			if (result.get((result.size() + i) - numMax).getTclose() > maxStockPrice) {
				maxStockPrice = result.get((result.size() + i) - numMax).getTclose();
			}
		}
		//默认显示股东人数快照
		displayStockHolder();
	}
	
	private void displayStockHolder() {
		// Returns until handleResult has filled the arrays, for example when the radio group
		// changes before the response comes back.
		if (horLabels == null || dataHolder == null || dataStock == null) {
			return;
		}
		graphBar.animateY(2500);
		// The closing price goes on the second scale, the right axis, while the bars use the main
		// axis.
		LineGraphSeries<DataPoint> seriesLine = new LineGraphSeries<DataPoint>(dataStock);  
		graphBar.getSecondScale().addSeries(seriesLine);
		graphBar.animateX(2500);
		
		BarGraphSeries<DataPoint> seriesBar = new BarGraphSeries<DataPoint>(dataHolder);  
		graphBar.addSeries(seriesBar);
		
		StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphBar);
		staticLabelsFormatter.setHorizontalLabels(horLabels);
		
		graphBar.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
		graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
		graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
		graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
		graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
		
		graphBar.getSecondScale().setMinY(0);
		// The right axis runs from 0 to 10% above the highest close; a top close of 20.0 gives an
		// upper bound of 22.0.
		graphBar.getSecondScale().setMaxY(maxStockPrice * 1.1f);
		
		seriesBar.setTitle("左轴：股东人数(户)");
		seriesBar.setDrawValuesOnTop(true);
		seriesBar.setValuesOnTopColor(getResources().getColor(R.color.black));
		
		seriesLine.setTitle("右轴：股价(元)");
		
		seriesLine.setMaxPointX(horLabels.length);
		seriesLine.setThickness(CommonUtils.dipToPixels(getContext(), 2));
		
		seriesBar.setColor(getResources().getColor(R.color.chart_bar));
		seriesBar.setSpacing(50);
		
		seriesLine.setColor(getResources().getColor(R.color.chart_line_red));
		
		graphBar.getLegendRenderer().setVisible(true);
		graphBar.getLegendRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 10));
		graphBar.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);
	}
	
	private void displayAvgStock() {
		// Returns until handleResult has filled the arrays.
		if (horLabels == null || dataAvg == null || dataStock == null) {
			return;
		}
		graphBar.animateY(2500);
		LineGraphSeries<DataPoint> seriesLine = new LineGraphSeries<DataPoint>(dataStock);  
		graphBar.getSecondScale().addSeries(seriesLine);
		graphBar.animateX(2500);
		
		BarGraphSeries<DataPoint> seriesBar = new BarGraphSeries<DataPoint>(dataAvg);  
		// Same layout as displayStockHolder, but the bars show average holding per account instead
		// of the holder count.
		graphBar.addSeries(seriesBar);
		
		StaticLabelsFormatter staticLabelsFormatter = new StaticLabelsFormatter(graphBar);
		staticLabelsFormatter.setHorizontalLabels(horLabels);
		
		graphBar.getGridLabelRenderer().setLabelFormatter(staticLabelsFormatter);
		graphBar.getGridLabelRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 9));
		graphBar.getGridLabelRenderer().setGridStyle(GridLabelRenderer.GridStyle.HORIZONTAL);
		graphBar.getGridLabelRenderer().setGridRectColor(getResources().getColor(R.color.chart_background));
		graphBar.getGridLabelRenderer().setGridColor(getResources().getColor(R.color.chart_base_line));
		
		graphBar.getSecondScale().setMinY(0);
		// The right axis runs from 0 to 10% above the highest close, as in the holder chart.
		graphBar.getSecondScale().setMaxY(maxStockPrice * 1.1f);
		seriesBar.setTitle("左轴：人均持股(股)");
		seriesBar.setDrawValuesOnTop(true);
		seriesBar.setValuesOnTopColor(getResources().getColor(R.color.black));
		
		seriesLine.setTitle("右轴：股价(元)");
		
		seriesLine.setMaxPointX(horLabels.length);
		seriesLine.setThickness(CommonUtils.dipToPixels(getContext(), 2));
		
		seriesBar.setColor(getResources().getColor(R.color.chart_bar));
		seriesBar.setSpacing(50);
		
		seriesLine.setColor(getResources().getColor(R.color.chart_line_red));
		
		graphBar.getLegendRenderer().setVisible(true);
		graphBar.getLegendRenderer().setTextSize(CommonUtils.dipToPixels(getContext(), 10));
		graphBar.getLegendRenderer().setAlign(LegendRenderer.LegendAlign.BOTTOM);
	}
	

	static class MyHandler extends Handler {
		private WeakReference<ZhenguHolderFragment> refreence;
		public MyHandler(ZhenguHolderFragment mStockHolderFragment) {
			refreence = new WeakReference<ZhenguHolderFragment>(mStockHolderFragment);
		}
		@Override
		public void handleMessage(Message msg) {
			ZhenguHolderFragment fragment = refreence.get();
			// The isAdded check drops results that arrive after the fragment has been detached;
			// the display methods call getResources, which needs an attached fragment.
			if (fragment != null && fragment.isAdded()) {
				fragment.handleResult((List<ZhenguStockHolderBean>)msg.obj);
			}
		}
	}
}
