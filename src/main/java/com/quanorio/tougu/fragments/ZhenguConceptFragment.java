/*
 * Loads the concept entries for the stock code held by the hosting DiagnoseStockActivity and shows
 * them in a list. onLoad calls request, and the isRequesting flag lets only one request run at a
 * time. A successful response is cut down to its outermost bracketed JSON array and parsed with
 * Gson on a background thread. The parsed list is posted through MyHandler to the thread that ran
 * onCreate, where handleResult refills the shared mListData and passes it to the adapter.
 * MyHandler keeps only a weak reference, so a pending message does not keep the fragment alive.
 */
package com.quanorio.tougu.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quanorio.tougu.activity.DiagnoseStockActivity;
import com.quanorio.tougu.adapter.ZhenguConceptAdapter;
import com.quanorio.tougu.bean.ZhenguConceptBean;
import com.quanorio.tougu.log.Logger;
import com.quanorio.tougu.net.Request;
import com.quanorio.tougu.net.RequestHandlerListener;
import com.quanorio.tougu.net.volley.StringRequest;
import com.quanorio.tougu.utils.StringUtils;
import com.tech.galvetec.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ZhenguConceptFragment extends BaseFragment{

	private static final String TAG = ZhenguConceptFragment.class.getName();
	
	private MyHandler uiHandler ;
	private ListView mListView;
	private boolean isRequesting;
	private ZhenguConceptAdapter mAdapter;
	private List<ZhenguConceptBean> mListData;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uiHandler = new MyHandler(this);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class view is what gets returned; the inflated layout is handed to setContent
		// and then wired up by init.
		ViewGroup vg = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
		View v =
				inflater.inflate(R.layout.jrj_fragment_zhengu_concept, null);
		setContent(v);
		init(v);
		return vg;
	}
	

	public void init(View v) {
		hideTitle();
		findEmptyVies(v);
		mListView = (ListView)v.findViewById(R.id.zhengu_concept_listview);
		// The list survives view recreation, so a rebuilt view starts with the entries already
		// loaded.
		if (mListData ==null) {
			mListData = new ArrayList<ZhenguConceptBean>();
		}
		mAdapter = new ZhenguConceptAdapter(getActivity());
		mAdapter.addData(mListData);
		mListView.setAdapter(mAdapter);
		mListView.setDivider(null);
	}
	private void findEmptyVies(View v){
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
			String url = "http://stock.example/action/rating/getStockDetail.jspa?code=" + stockCode + "&isJson=1";
			Logger.error(TAG,url);
			StringRequest request = new StringRequest(Request.GET, url,  
					new RequestHandlerListener(getContext()) {

						@Override
						public void onStart(Request request) {
							super.onStart(request);
							// The loading indicator appears only while the list is still empty; a
							// reload over existing rows shows none.
							if (mAdapter.getCount() == 0) {
								showLoading(request);
							}
						}

						@Override
						public void onEnd(Request request) {
							super.onEnd(request);
							hideLoading(request);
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
			// For a body like {"data":[{...},{...}]}, start is the first '[' and end is one past
			// the last ']', so the substring is [{...},{...}]. With no ']', end is 0 and the check
			// below returns.
			int start = response.indexOf("[");
			int end = response.lastIndexOf("]")+1;
			if (start < 0 || end <= start) {
				return;
			}
			final String jsonArray = response.substring(start, end);
			
			new Thread() {
				public void run() {
					Gson json = new Gson();
					List<ZhenguConceptBean> tempData = null;
					
					try {
						tempData = json.fromJson(jsonArray,
								new TypeToken<ArrayList<ZhenguConceptBean>>() {
								}.getType());
					} catch (Exception e) {
					    Logger.error(TAG, "Exception",e);
					}
					
					// A parse failure or an empty array posts nothing, so the list keeps what it
					// showed before.
					if (tempData != null && !tempData.isEmpty()) {
						Message msg = uiHandler.obtainMessage(0,tempData);
						msg.sendToTarget();
					} 
				}
			}.start();
		}
	}
	
	
	private void handleResult(List<ZhenguConceptBean> result){
		// Clearing and refilling keeps mListData as the same instance the adapter was given in
		// init.
		mListData.clear();
		mListData.addAll(result);
		mAdapter.setData(mListData);
	}
	static class MyHandler extends Handler {
		private WeakReference<ZhenguConceptFragment> refreence;
		public MyHandler(ZhenguConceptFragment mConceptFragment) {
			refreence = new WeakReference<ZhenguConceptFragment>(mConceptFragment);
		}
		@Override
		public void handleMessage(Message msg) {
			// The fragment may already have been collected; the message is then dropped.
			ZhenguConceptFragment fragment = refreence.get();
			if (fragment != null) {
				fragment.handleResult((List<ZhenguConceptBean>)msg.obj);
			}
		}
	}
}
