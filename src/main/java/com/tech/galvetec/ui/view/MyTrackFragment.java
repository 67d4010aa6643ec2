/*
 * Shows a paged, pull-to-refresh list of tracked users for the user id passed in the fragment
 * arguments, and opens a detail screen when a row is tapped. The view is inflated once and reused.
 * onActivityCreated wires the refresh listener and starts the first refresh, and each refresh
 * posts the current page number through a shared request queue. Replies are parsed into
 * TrackerUser objects and appended to one list that the adapter shares, and the page counter is
 * stepped back when a page brings nothing. Pending requests and image loads are cancelled in
 * onStop.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.TrackerUser;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.ui.activity.UserDetailActivity;
import com.tech.galvetec.ui.adapter.TrackAdapter;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTrackFragment extends Fragment implements View.OnClickListener{
	public static final String TAG = "HimsActivity";
	/**
	 * Created in initData and handed by reference to the adapter on the first non-empty reply, so
	 * clearing it also empties the rows shown.
	 */
	private ArrayList<TrackerUser> datas;
	private PullToRefreshListView  mPullToRefreshListView;
	private ListView actualListView;
	private TrackAdapter mAdapter;
	private View rootView;
	private MyApplication myApp;
	/**
	 * One-based page sent with each request; getParams reads it when the request is built, so it
	 * must be set before load() is called.
	 */
	private int page = 1;
	BitmapUtils bitmapUtils ;
	private Context context ;
	private String userid;

	/**
	 * The user id travels in the arguments Bundle, which initView reads and which the framework
	 * keeps when it recreates the fragment.
	 */
	public static MyTrackFragment newInstance(String userid) {
		MyTrackFragment hf = new MyTrackFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userid);
        hf.setArguments(bundle);
		return hf;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is cached on the fragment, so only the first call inflates it and runs
		// initView; later calls reuse the same rows and state.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.menu_his_track, container, false);
			context = getActivity().getApplicationContext();
			myApp = (MyApplication) getActivity().getApplication();
			initView();
		}
		// A view can have only one parent, so it is detached from the old container before being
		// returned again.
		ViewGroup parent = (ViewGroup)rootView.getParent();
		if(parent != null){
			parent.removeView(rootView);
		}
		// Switched to the activity after the first pass, where BitmapUtils was built with the
		// application context.
		context = getActivity();
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}
	
	@Override
	public void onResume(){
		super.onResume();

	}
	
	private void initView(){
		if(getArguments() != null){
			Bundle bundle = getArguments();
			userid = bundle.getString("userid");
		}
		
		mPullToRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_pull);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		bitmapUtils = new BitmapUtils(context);
		mAdapter = new TrackAdapter(myApp,bitmapUtils,"HimsActivity");
		actualListView.setAdapter(mAdapter);
		actualListView.setOnItemClickListener(itemClick);
	}
	private void initData(){
		datas = new ArrayList<TrackerUser>();
		// The listener is registered before setRefreshing(true) below, so the refresh started
		// there is handled.
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();  
				// A pull from the top clears the shared list, notifies the adapter so the rows
				// vanish at once, and restarts at page 1; a pull from the bottom asks for the next
				// page, e.g. after pages 1 and 2 a pull-up sends page 3.
				if(mode == PullToRefreshBase.Mode.PULL_FROM_START){
					datas.clear();
					mAdapter.notifyDataSetChanged();
					page = 1;
					
				}else{
					page++;
				}
				load();
			}
		});
		
		// Image loading keeps running during a normal scroll and pauses only during a fling.
		mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		mPullToRefreshListView.setRefreshing(true);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		mAdapter.sessionID = myApp.phpsessid;
		mAdapter.userId = userid;
	}
	//请求 追踪数据
	private void load(){
		String url = "https://api.example/APP/myTrack";
		CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {

				if(!TextUtils.isEmpty(response)){
					try {
						Log.d(TAG, response);
						JSONObject obj = new JSONObject(response);
						// Only status "0" counts as success; any other status shows a toast and
						// steps the page back, but not below 1.
						if(obj.optString("status").equals("0")){
							JSONArray arry = obj.optJSONArray("data");
							if(arry != null && arry.length() >0){
								 int length = arry.length();
								 ArrayList<TrackerUser> items = new ArrayList<TrackerUser>();
								 for(int i=0;i < length;i++){
									 JSONObject o = arry.getJSONObject(i);
									 TrackerUser tu = new TrackerUser(o);
									 items.add(tu);
								 }
								 // New items are appended, so pull-up pages accumulate; a
								 // pull-down has already cleared the list.
								 datas.addAll(items);
								 if(datas != null && datas.size()>0){
									mAdapter.datas = datas; 
									mAdapter.notifyDataSetChanged();
								 }else {
									 Toast.makeText(getActivity(), "暂无更多追踪", Toast.LENGTH_SHORT).show();
								 }
							}else{ 
								Toast.makeText(getActivity(), "暂无更多追踪", Toast.LENGTH_SHORT).show();
								// An empty page steps the counter back so the next pull-up asks
								// for the same page again, e.g. page 3 empty gives 2, and the next
								// pull-up sends 3.
								page--;
							}
						}else{
							Toast.makeText(getActivity(), "暂无更多追踪", Toast.LENGTH_SHORT).show();
							if(page > 1) page--;
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getActivity(), "数据返回失败", Toast.LENGTH_SHORT).show();
						if(page > 1) page--;
					}
				}
				// Ends the refresh animation on every path, including an empty response body.
				mPullToRefreshListView.onRefreshComplete();
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(getActivity(), "数据返回失败", Toast.LENGTH_SHORT).show();
				if(page > 1) page--;
				mPullToRefreshListView.onRefreshComplete();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();
				// The LinkedHashMap keeps page before userID when the map goes to CSecurity.md5.
				params.put("page", page+"");
				params.put("userID", userid);
				CSecurity.md5(params);
				return params;
			};
		};
		// The session id goes into the request header, and the tag lets onStop cancel this
		// request.
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(stringRequest);
	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Reloads without touching page, so it fetches the current page again and appends its
		// items.
		case R.id.btn_refresh:
			load();
			break;
		}
	}
	
	/**
	 * Fragment has no key callback, so this runs only if the host activity forwards key events;
	 * Back finishes the activity and reports the key as handled.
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

	
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Position 0 is not a data row; position n maps to datas[n-1], e.g. position 1 gives
			// the first user.
			if(datas!= null  &&  position>=1  && position<=datas.size()){
				TrackerUser  tu = datas.get(position-1);
				Intent intent = new Intent(context,UserDetailActivity.class);
				intent.putExtra("userid", tu.trackId);
				intent.putExtra("username", tu.trackName);
				intent.putExtra("groupid", tu.trackGid);
				intent.putExtra("webId", tu.webId);
				startActivity(intent);
			}
		} 
	};
	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels this fragment's queued requests by tag and stops pending image loads.
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
		bitmapUtils.cancel();
	}
	
	
}
