/*
 * Lists the users that a given user tracks, loaded page by page through Volley POST requests.
 * onCreate builds the views and adapter once. initData, which runs again on every resume, resets
 * the list, installs the pull-to-refresh listener and puts the list into refreshing state. Each
 * refresh calls load, whose response parses a JSON array, appends TrackerUser rows to datas and
 * updates the adapter, stepping page back on failure. Tapping a row opens UserDetailActivity, and
 * onStop cancels pending requests and bitmap work.
 */
package com.tech.galvetec.ui.activity.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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

public class MyTrackActivity extends Activity implements View.OnClickListener{
	public static final String TAG = MyTrackActivity.class.getName();

	private MyApplication myApp;
	private PullToRefreshListView mPullToRefreshListView;
	private ArrayList<TrackerUser> datas;
	private TrackAdapter mAdapter;
	private ListView actualListView;
	/**
	 * One-based page number sent to the server. A pull from the bottom advances it before the
	 * request, and failures step it back.
	 */
	private int page = 1;
	
	private Context context;
	private String userid;
	BitmapUtils bitmapUtils;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_my_track);
		
		myApp = (MyApplication) getApplication();
		context = getApplicationContext();
		
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		// initData runs on every resume: it replaces datas with a new empty list and puts the list
		// back into refreshing state.
		initData();
		super.onResume();
	}
	
	private void initView(){
		userid = getIntent().getStringExtra("userid");
		// Without a userid extra, the screen shows the signed-in user's own track list, and the
		// title below changes to match.
		if(userid == null){
			userid = myApp.getDigitalid();
		}
		findViewById(R.id.img_callback).setOnClickListener(this);
		TextView title = (TextView)findViewById(R.id.tv_title);
		if(userid!=null && myApp.getDigitalid().equals(userid))
			title.setText(R.string.menu_myTrack);
		else
			title.setText(R.string.txt_track);
		
		mPullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_pull);
		actualListView = mPullToRefreshListView.getRefreshableView();
		registerForContextMenu(actualListView);
		
		bitmapUtils = new BitmapUtils(this);
		
		mAdapter = new TrackAdapter(getApplicationContext(), bitmapUtils,TAG);
		actualListView.setAdapter(mAdapter);
		
    	actualListView.setOnItemClickListener(itemClick);
	}
	
	private void initData() {
		datas = new ArrayList<TrackerUser>();

		mPullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {

						PullToRefreshBase.Mode mode = mPullToRefreshListView.getCurrentMode();

						// A pull from the top discards the loaded rows and restarts at page 1. A
						// pull from the bottom asks for the next page, so page 2 becomes 3.
						if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
							datas.clear();
							mAdapter.notifyDataSetChanged();
							page = 1;
						} else {
							page++;
						}

						load();
					}
				});
		
		// Image loading through bitmapUtils pauses while the list is flung, but not during
		// ordinary touch scrolling.
		mPullToRefreshListView.setOnScrollListener(new PauseOnScrollListener(
				bitmapUtils, false, true));

		mPullToRefreshListView.setRefreshing(true);
		
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// The adapter gets the session id and user id here, so it holds the values from the most
		// recent initData.
		mAdapter.sessionID = myApp.phpsessid;
		mAdapter.userId = userid;
	}

	private void load() {
		String url = "https://app.tradeapp.example/APP/myTrack";
		CookieStringRequest stringRequest = new CookieStringRequest(
				Request.Method.POST, url, new Response.Listener<String>() {

					@Override
					public void onResponse(String res) {
						if (!TextUtils.isEmpty(res)) {
							try {
								Log.d("我的追踪~~~~", res);
								JSONObject obj = new JSONObject(res);
								// A status of "0" means success. New rows are appended to datas,
								// and the adapter is pointed at that same list.
								if(obj.optString("status").equals("0"))
								{
									JSONArray arry = obj.optJSONArray("data");
									if (arry != null) {
										int length = arry.length();
										for (int i = 0; i < length; i++) {
											JSONObject o = arry.getJSONObject(i);
											TrackerUser tu = new TrackerUser(o);
											datas.add(tu);
										}
										if (datas != null && datas.size() > 0) {
											mAdapter.datas = datas;
											mAdapter.notifyDataSetChanged();
										}
									} else {
										// A success with no data array steps page back, so the
										// next pull from the bottom asks for the same page again.
										page--;
									}
								} else if (page > 1) {
									// On a non-zero status, page goes back only when it is above
									// 1; a failed page 3 returns to 2.
									page--;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}

						}
						// Reached after any response, after an empty body and after a
						// JSONException, so the refresh indicator stops in each of these cases.
						mPullToRefreshListView.onRefreshComplete();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Uses the same rollback as a non-zero status: after a network error on
						// page 4, the next pull from the bottom asks for page 4 again.
						if (page > 1) {
							page--;
						}
						mPullToRefreshListView.onRefreshComplete();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The insertion-ordered map keeps page before userID, and CSecurity.md5 receives
				// it only after both entries are in.
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("page", page+"");
				params.put("userID", userid);
                CSecurity.md5(params);
				return params;
			}
		};
		
		// The session id goes into the request header, and the tag lets onStop cancel this
		// request.
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(context).addToRequestQueue(
				stringRequest);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.img_callback:
			finish();
			break;
		case R.id.btn_refresh:
			load();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is not a data row, so data row n sits at position n+1. Positions outside
			// 1..datas.size() are ignored.
			if (datas != null && position >= 1 && position <= datas.size()) {
				TrackerUser tu = datas.get(position - 1);
				if (null != tu) {
					Intent intent = new Intent(MyTrackActivity.this,
							UserDetailActivity.class);
					intent.putExtra("userid", tu.trackId);
					intent.putExtra("username", tu.trackName);
					intent.putExtra("groupid", tu.trackGid);
					intent.putExtra("webId", tu.webId);
					startActivity(intent);
				}
			}
		}
	};
	
	@Override
	protected void onStop() {
		super.onStop();
		// Cancels every queued request tagged with TAG and any pending bitmap loads. initData runs
		// again on the next resume.
		RequestQueueSingleton.getInstance(context).cancleAllReq(TAG);
		bitmapUtils.cancel();
	}
}
