/*
 * Shows a pull-to-refresh grid of hot stocks, loaded in two chained network requests. load() posts
 * the page number and user id, turns the returned stock codes into a comma-joined ncode string and
 * then calls loadBinData(), which fetches quote fields for those codes, parses them into StockInfo
 * rows, appends them to datas and refreshes the adapter. Pulling from the start clears datas and
 * resets page to 1, while pulling from the end moves on to the next page. Every request is tagged
 * with TAG so that onStop can cancel it. Tapping a row opens BuyStocksActivity with that stock and
 * finishes the host activity.
 */
package com.tech.galvetec.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.StockInfo;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.activity.BuyStocksActivity;
import com.tech.galvetec.ui.adapter.StocksGridItemAdapter;
import com.tech.galvetec.utils.CSecurity;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import extras.com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import extras.com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotStocksFragment extends Fragment {
	/**
	 * Cached across onCreateView calls, so inflation and initView run once per fragment instance.
	 */
	private View rootView;
	private static final String TAG = "HotStocksFragment";
	/**
	 * mContext is the hosting activity, reassigned on each onCreateView and used for analytics and
	 * the request queue; context is the application context handed to the adapter.
	 */
	private Context mContext;
	private Context context;
	/**
	 * The same list object is shared with mAdapter: loadBinData appends to it and a pull from the
	 * start clears it.
	 */
	private ArrayList<StockInfo> datas;
	private StocksGridItemAdapter mAdapter;
	private PullToRefreshGridView mPullToRefreshGridView;
	private GridView actualGridView;
	private MyApplication myApp;
	/**
	 * One-based page number sent as the "page" POST parameter.
	 */
	private int page = 1;
	/**
	 * Comma-joined codes built by load() and read by loadBinData(); it is null until the first
	 * successful list response. An empty data array yields "" rather than null, so the quote
	 * request is still sent.
	 */
	private Object ncode;
	/**
	 * Stores tabid under the key "tabid" in the fragment's arguments bundle.
	 */
	public static HotStocksFragment newInstance(int tabid) {
		HotStocksFragment chooseStockFragment = new HotStocksFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("tabid", tabid);
		chooseStockFragment.setArguments(bundle);
		return chooseStockFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(
					R.layout.fragment_choose_viewpager_stocks, container,
					false);
			context = getActivity().getApplicationContext();
			myApp = (MyApplication) getActivity().getApplication();
			initView();
		}

		// A cached rootView may still be attached to its previous container, and returning it
		// while attached would make the framework throw when it adds the view as a child again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		mContext = getActivity();
		return rootView;

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so mPullToRefreshGridView already exists; each call makes a new
		// list and adapter and starts a load.
		initData();

	}

	private void initData() {
		datas = new ArrayList<StockInfo>();
		mAdapter = new StocksGridItemAdapter(context, datas);
		mPullToRefreshGridView.setAdapter(mAdapter);
		mPullToRefreshGridView
				.setOnRefreshListener(new OnRefreshListener<GridView>() {
					@Override
					public void onRefresh(PullToRefreshBase<GridView> refreshView) {
						// The current mode tells which end was pulled: the start means a fresh
						// reload, and anything else means the next page.
						Mode currentMode = mPullToRefreshGridView
								.getCurrentMode();
						if (currentMode == Mode.PULL_FROM_START) {
							datas.clear();
							page = 1;
						} else {
							page++;
						}
						load();
					}
				});
		load();
	}

	private void initView() {
		mPullToRefreshGridView = (PullToRefreshGridView) rootView
				.findViewById(R.id.gv_scs);
		// Item clicks and the context menu are bound to the inner GridView, not to the
		// pull-to-refresh wrapper.
		actualGridView = mPullToRefreshGridView.getRefreshableView();
		registerForContextMenu(actualGridView);
		actualGridView.setOnItemClickListener(itemClick);
	}
	/**
	 * 加载网络异步请求
	 */
	private void load() {
		// POSTs the page and userID (inserted in that order into a LinkedHashMap and passed
		// through CSecurity.md5), with the session header from myApp.phpsessid.
		String url = "https://app.stockapp.example/APP/hotstock";
		CookieStringRequest stringRequest=new CookieStringRequest(Method.POST,url, new Listener<String>() {
			@Override
			public void onResponse(String response) {		
				// An empty body, a non-zero status or a JSON error reaches onRefreshComplete
				// below, which stops the spinner. On success, the return skips it and leaves
				// loadBinData's callbacks to end the refresh.
				boolean empty = TextUtils.isEmpty(response);
				try {
					if(!empty){
						JSONObject res = new JSONObject(response);
						int status = res.optInt("status");
						if(status==0){
							JSONArray array = res.getJSONArray("data");
							int length = array.length();
							StringBuilder sb = new StringBuilder();
							for (int i = 0; i < length; i++) {
								JSONObject obj = array.optJSONObject(i);
								StockInfo stockInfo = new StockInfo();
								String code = obj.optString("code");
								// Only an "sz" prefix is stripped, e.g. "sz000001" becomes
								// "000001"; other codes pass through unchanged.
								if(code.startsWith("sz")){
									code = code.substring(2);
								}
								stockInfo.setCode(code);
								stockInfo.setName(obj.optString("name"));
								// Each code is converted with GalveTecTools.getNcode and followed
								// by a comma, so codes yielding A and B give "A,B,".
								sb.append(GalveTecTools.getNcode(code)).append(",");
							}
							ncode = sb.toString();
							loadBinData();
							return;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				mPullToRefreshGridView.onRefreshComplete();
				
				
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
				mPullToRefreshGridView.onRefreshComplete();
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new LinkedHashMap<String, String>();
				params.put("page", page+"");
				params.put("userID", myApp.getUserid());
				CSecurity.md5(params);
				return params;
			}
		};
		stringRequest.setHeader(myApp.phpsessid);
		stringRequest.setTag(TAG);
		RequestQueueSingleton.getInstance(mContext).addToRequestQueue(stringRequest);
		
		
	}
	
	/**
	 * Sends a GET with ncode as the stock parameter and asks for the ZG, ZD, ZX and ZSP fields. It
	 * does nothing while ncode is null.
	 */
	public void loadBinData() {
		if(ncode!=null){
			String url = "http://www2.stockapp.example/dll/BinStock.dll?stock="+ncode+"&field=ZG,ZD,ZX,ZSP";
			CookieStringRequest stringRequest=new CookieStringRequest(url,new Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						if(response!=null){
							// Records are separated by ';' and fields by ','. Records with fewer
							// than six fields are skipped. The sample record maps to code
							// "sz000001", the name, then 30.66, 30.01, 30.43 and 30.46 into Zg,
							// Zd, Zx and Zsp in that order.
							String[] rs = response.split(";");
							for (String r : rs) {// sz000001,平安银行,30.66,30.01,30.43,30.46
								String[] result = r.split(",");
								if (result.length >= 6) {
									StockInfo stockInfo = new StockInfo();
									stockInfo.setName(result[1].trim());
									stockInfo.setCode(result[0].trim());
									stockInfo.setZg(result[2].trim());
									stockInfo.setZd(result[3].trim());
									stockInfo.setZx(result[4].trim());
									stockInfo.setZsp(result[5].trim());
									// Rows are appended, so successive pull-from-end pages
									// accumulate until a pull from the start clears the list.
									datas.add(stockInfo);
								}
							}
						}
						
						mAdapter.datas = datas;
						mAdapter.notifyDataSetChanged();
						mPullToRefreshGridView.onRefreshComplete();
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("TAG", error.getMessage(), error);
					mPullToRefreshGridView.onRefreshComplete();
				}
			});
			// The quote response body is decoded as GBK.
			stringRequest.setCharset("GBK");
			stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(mContext).addToRequestQueue(stringRequest);
		
		}
		
	}

	
	@Override
	public void onStop() {
		super.onStop();
		// Cancels every queued request tagged TAG, so no callback touches the views after the
		// fragment stops.
		RequestQueueSingleton.getInstance(mContext).cancleAllReq(TAG);
	}

	/**
	 * Checks the position against datas before indexing. It sends the row as a Parcelable under
	 * "stockInfo" with datatype and parsetype set to 1, then finishes the host activity after
	 * launching.
	 */
	private OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (datas != null) {
				if (position >= 0 && position < datas.size()) {
					Intent i = new Intent(getActivity(),
							BuyStocksActivity.class);
					i.putExtra("stockInfo", (Parcelable) datas.get(position));
					i.putExtra("datatype", 1);
					i.putExtra("parsetype", 1);
					startActivity(i);
					getActivity().finish();
				}
			}
		}

	};
}
