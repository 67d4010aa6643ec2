/*
 * Shows a paged list of reminder records for the app's current user, with pull-to-refresh at both
 * ends of the list. The view is inflated once, and onActivityCreated wires the refresh listener
 * and starts the first refresh. Each reply is parsed element by element with Gson into
 * MyTrackRemindDataBean objects, which are appended to datas and handed to the adapter. The page
 * counter is stepped back on an empty page, a non-zero status or a parse failure, while network
 * errors are only logged.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.google.gson.Gson;
import com.tech.galvetec.model.MyTrackRemindDataBean;
import com.tech.galvetec.model.TrackRemind;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.ui.adapter.TrackRemindAdapter;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackRemindFragment extends Fragment{

	private static final String TAG = "HotStocksFragment";
	private PullToRefreshListView mPullToRefreshListView;
	private ListView actualListView;
	private View rootView;
	BitmapUtils bitmapUtils ;
	private Context context ;
	private MyApplication myApp;
	/**
	 * Created once in initView; it grows across pull-up pages and is cleared by a pull-down.
	 */
	private ArrayList<MyTrackRemindDataBean> datas;
	private TrackRemindAdapter mAdapter;
	private int page = 1;
	private Map<String, List<TrackRemind>> m_mapTrackReminderPages = new HashMap<String, List<TrackRemind>>();
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// As in the tracking list, the view is inflated once and reused, then detached from any
		// old parent before being returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_myfollow, container, false);
			context = getActivity().getApplicationContext();
			myApp = (MyApplication) getActivity().getApplication();
			initView();
		}
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		context = getActivity();
		return rootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showData();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Pairs with the onPause call below so the analytics agent sees this screen's visible
		// span.
		MobclickAgent.onResume(context);
	}
	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPause(context);
	}

	private void initView(){
		datas = new ArrayList<MyTrackRemindDataBean>();
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_pull);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		bitmapUtils = new BitmapUtils(context);
		mAdapter = new TrackRemindAdapter(context);
		actualListView.setAdapter(mAdapter);
	}
	private void showData(){
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();  
				// A pull-down resets to page 1 and clears datas, but the rows change only when the
				// next reply calls setDataList.
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START){
					datas.clear();
					page = 1;
					
				}else{
					page++;
				}
				load();
			}
		});
		mPullToRefreshListView.setRefreshing(true);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
	}
	private void load(){
		String url = "https://api.example/APP//pushLog";
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if(!TextUtils.isEmpty(response)){
					try {
						Log.e("！！！！交易提醒!!!!", response);
						JSONObject obj = new JSONObject(response);
						// Status "0" is success; any other status steps the page back so the next
						// pull-up retries it.
						if(obj.optString("status").equals("0")){
							JSONArray arry = obj.optJSONArray("data");
							if(arry != null && arry.length() >0){
								int length = arry.length();
								 for(int i=0;i < length;i++){
									 JSONObject o = arry.getJSONObject(i);
									 
									 // Gson maps each element's JSON text onto the bean by its
									 // fields; every parsed item is appended, including on later
									 // pages.
									 MyTrackRemindDataBean remind = new Gson().fromJson(o.toString(), MyTrackRemindDataBean.class);
									 Log.e("REMINDREMINDREMINDREMIND!!!!!", "" + remind);
									 datas.add(remind);
									 Log.e("DATETTTTTTTTTTT!!!!!", "" + remind);

								 }
								 if(datas != null && datas.size()>0){
									mAdapter.setDataList(datas);
									mAdapter.notifyDataSetChanged();
								 }
								 
							}else{
								// An empty page steps the counter back, e.g. page 4 empty gives 3,
								// and the next pull-up sends 4 again.
								page--;
							}
						}else{
							page--;
						}
						
					} catch (JSONException e) {
						page--;
						e.printStackTrace();
					}
				}
				mPullToRefreshListView.onRefreshComplete();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Only logs and ends the animation; page keeps its value, so after a failed
				// pull-up the next pull-up asks for the page after it.
				Log.e(TAG, error.getMessage());
				mPullToRefreshListView.onRefreshComplete();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("page", page+"");
				// The user id comes from the application object, not from fragment arguments.
				params.put("userID", myApp.getDigitalid());
				CSecurity.md5(params);
				return params;
			};
		};
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	}
	

	/**
	 * Works only if the host activity forwards key events; Back finishes the activity and returns
	 * true.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
				getActivity().finish();
				flag = true;
			break;
		}
		return flag;
	}

	/**
	 * Plain method, not an override; a click on img_callback finishes the host activity.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_callback:
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels every queued request carrying this fragment's tag.
		RequestQueueSingleton.getInstance(getActivity()).cancleAllReq(TAG);
	}
	
	

}
