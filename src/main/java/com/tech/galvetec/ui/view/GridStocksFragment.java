/*
 * Shows the user's watch-list stocks in a pull-to-refresh grid and opens a buy screen for the
 * stock that is tapped. Loading is two Volley requests chained through shared fields. loadZxg
 * posts the page number and user id to fetch a page of stock codes and joins them into ncode.
 * loadData then fetches quotes for those codes and appends the parsed StockInfo entries to datas,
 * which the adapter displays. Index entries that cannot be traded are filtered out before display
 * and refused with a toast if tapped, and both requests carry TAG so that onStop can cancel them
 * together.
 */
package com.tech.galvetec.ui.view;

import android.app.Activity;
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
import android.widget.GridView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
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
import extras.com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridStocksFragment extends Fragment {

	private static final String TAG = "GridStocksFragment";

	// 无法交易的股票代码
	private static final String[] s_ignoredStockCode = { "1A0001", "2A01", "0399006" };
	// 无法交易的股票名称
	private static final String[] s_ignoredStockName = { "上证指数", "深证成指", "创业板指" };

	private View rootView;
	private Context mContext;
	/**
	 * This list is shared with the adapter; loadData appends to it and a pull from the start
	 * clears it.
	 */
	private ArrayList<StockInfo> datas;
	private StocksGridItemAdapter mAdapter;
	private GridView actualGridView;
	private PullToRefreshGridView mPullToRefreshGridView;
	/**
	 * Page number sent with the code-list request. It is raised before a load-more and lowered
	 * back when that page comes back empty or with a non-success status.
	 */
	private int page = 1;
	private MyApplication myApp;
	CookieStringRequest stringRequest;
	/**
	 * Comma-joined codes with a trailing comma, for example "a,b," for two stocks. It is set by
	 * loadZxg or searchLoad and read by loadData.
	 */
	private String ncode;
	private StringBuilder codeBuilder;
	private String code;
	private String name;

	public static GridStocksFragment newInstance(int tabid){
		GridStocksFragment frg = new GridStocksFragment();
		Bundle args = new Bundle();
		args.putInt("tabid",tabid);
		frg.setArguments(args);
		return frg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		Log.d(TAG, "~~~~onCreateView~~~~~~~tabid=" + getArguments().get("tabid"));
        // Inflated and loaded only once; a recreated view reuses the same grid and data without
        // sending a new request.
        if (rootView==null) {
		    rootView = inflater.inflate(R.layout.fragment_choose_viewpager_stocks, container, false);
		    mContext = getActivity();
		    initView();
		    initData();
        }
        // Detached from any previous container because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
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

	private void initView(){
		myApp=(MyApplication) getActivity().getApplication();
	    mPullToRefreshGridView = (PullToRefreshGridView)rootView.findViewById(R.id.gv_scs);
		actualGridView = mPullToRefreshGridView.getRefreshableView();
		mPullToRefreshGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
			@Override
			public void onRefresh(PullToRefreshBase<GridView> refreshView) {
				// Pulling down restarts at page 1 with an empty list. Pulling up asks for the next
				// page and keeps the rows already loaded, because loadData only appends.
				PullToRefreshBase.Mode refreshType = mPullToRefreshGridView.getCurrentMode();
				if (refreshType == PullToRefreshBase.Mode.PULL_FROM_START) {
					datas.clear();
                    page = 1;
				} else {
					page++;
				}
				loadZxg();
			}
		});
		actualGridView.setOnItemClickListener(itemClick);
	}

	// A missing or empty code counts as ignored
	private static boolean isIgnoredStock(String stockCode) {
		// A code counts as ignored when it is a substring of an entry, so both "2A01" and "A01"
		// match the second entry.
		if (stockCode != null && !stockCode.equals("")) {
			for (int i = 0; i < s_ignoredStockCode.length; ++i) {
				if (s_ignoredStockCode[i].contains(stockCode))
					return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * Uses the same substring match as isIgnoredStock but returns the index of the match, which
	 * also indexes s_ignoredStockName; for example "0399006" gives 2. Unlike isIgnoredStock, a
	 * null or empty code gives -1 and so is treated as tradable.
	 */
	private static int isIgnored(String stockCode) {
		if (stockCode != null && !stockCode.equals("")) {
			for (int i = 0; i < s_ignoredStockCode.length; ++i) {
				if (s_ignoredStockCode[i].contains(stockCode))
					return i;
			}
		}
		return -1;
	}

	private Activity getContentActivity() {
		return getActivity();
	}

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Ignores taps before any data exists or at an index outside the current list.
			if (datas == null) {
				return;
			}
			if (position < 0 || position >= datas.size()) {
				return;
			}
			StockInfo si = datas.get(position);
			if (si != null) {
				String stockCode = si.getCode();
				int idx = isIgnored(stockCode);
				// An index entry shows its name with the message instead of opening the buy
				// screen.
				if (idx >= 0) {
					Toast.makeText(getContentActivity(), s_ignoredStockName[idx] + "不能交易", Toast.LENGTH_LONG).show();
				} else {
					// Passes the tapped StockInfo as a Parcelable together with datatype and
					// parsetype flags of 1, then finishes the host activity so that going back
					// does not return to this list.
					Intent intent = new Intent(getActivity(),BuyStocksActivity.class);
					intent.putExtra("stockInfo", (Parcelable) datas.get(position));
					intent.putExtra("datatype",1);
                    intent.putExtra("parsetype",1);
					startActivity(intent);
                    getActivity().finish();
				}
			}
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "~~~~onActivityCreated~~~~~~~");
	}

	private void removeIgnoreData(List<StockInfo> list) {
		// Matches are collected first and removed afterwards, because removing inside the for-each
		// loop would throw ConcurrentModificationException.
		if (list == null || list.size() <= 0) {
			return;
		}
		List<StockInfo> lstRemove = new ArrayList<StockInfo>();
		for (StockInfo si : list) {
			if (si != null) {
				String stockCode = si.getCode();
				// Null StockInfo entries are kept, while entries with a missing or empty code are
				// removed.
				if (isIgnoredStock(stockCode)) {
					lstRemove.add(si);
				}
			}
		}
		if (lstRemove.size() > 0) {
			for(StockInfo si : lstRemove) {
				list.remove(si);
			}
		}
	}

	/**
	 * The adapter holds this same list object, so later appends appear once notifyDataSetChanged
	 * is called.
	 */
	private void initData() {
		datas = new ArrayList<StockInfo>();
		mAdapter = new StocksGridItemAdapter(getActivity().getApplicationContext(), datas);
		actualGridView.setAdapter(mAdapter);
		codeBuilder = new StringBuilder();
		loadZxg();
	}
	/**
	 * Reads code, name and ncode from the fragment arguments. newInstance stores only tabid, so
	 * unless the caller has added ncode it is null and loadData sends nothing.
	 */
	public void searchLoad(){
		Bundle bundle = getArguments();
		bundle.getString("key");
		code = bundle.getString("code");
		name = bundle.getString("name");
		ncode = bundle.getString("ncode");
		loadData();
	}

	public void loadData() {
		if(ncode != null){
			String url = "http://www2.stockservice.example/dll/BinStock.dll?stock="+ncode+"&field=ZG,ZD,ZX,ZSP";
			Log.v(TAG, "URL_BinStock="+url);
			stringRequest = new CookieStringRequest(url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					try {
						Log.v("自选股票列表", "URL_BinStock="+response);
						if (response!=null) {
							// The response is a set of ";"-separated records, each made of
							// ","-separated fields. A record needs at least six fields, read in
							// order as code, name, then the ZG, ZD, ZX and ZSP values; shorter
							// records are skipped.
							String[] rs = response.split(";");
							for (String string : rs) {
								String[] result = string.split(",");
								if (result.length>5) {
									StockInfo stock = new StockInfo();
									stock.setName(result[1].trim());
									stock.setCode(result[0].trim());
									stock.setZg(result[2].trim());
									stock.setZd(result[3].trim());
									stock.setZx(result[4].trim());
									stock.setZsp(result[5].trim());
									datas.add(stock);
								}
							}
						}
						// The filter runs over the whole accumulated list, not only the rows just
						// added.
						removeIgnoreData(datas);
						mAdapter.datas = datas;
						mAdapter.notifyDataSetChanged();
                        mPullToRefreshGridView.onRefreshComplete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("TAG", error.getMessage(), error);
					mPullToRefreshGridView.onRefreshComplete();

				}
			});
			// The quote response is decoded as GBK.
			stringRequest.setCharset("GBK");
			stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(mContext).addToRequestQueue(stringRequest);
		}
	}




	@Override
	public void onStop(){
		// Stopping cancels both kinds of pending request, since both are tagged with TAG.
		super.onStop();
		clear();
	}
    private void loadZxg(){
        // The builder is reset for each request, so ncode holds only the codes from the current
        // page and earlier pages' quotes are not fetched again.
        codeBuilder = new StringBuilder();
        String url = "http://app.stockservice.example/APP/myZixuangu";
        CookieStringRequest cookieStringRequest = new CookieStringRequest(Request.Method.POST, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.w(TAG, response);
                if(!TextUtils.isEmpty(response)){
                    try {
                        JSONObject obj = new JSONObject(response);
                        // A status of "0" means success. Any other status, or an empty data array,
                        // undoes the page increment.
                        if (obj.optString("status").equals("0")) {
                            JSONArray arry = obj.optJSONArray("data");
                            if (arry!=null&&arry.length() > 0) {
                                int length = arry.length();
                                for (int i = 0; i < length; i++) {
                                    JSONObject stock = arry.getJSONObject(i);
                                    // Only the converted code and a comma are kept for each entry;
                                    // all other fields in the entry are ignored.
                                    codeBuilder.append(GalveTecTools.getNcode(stock.optString("stock_code"))).append(",");
                                }
                                ncode = codeBuilder.toString();
                                // The quote request is chained here, once the code list has
                                // arrived.
                                loadData();
                            } else {
                                page--;
                            }
                        } else {
                            page--;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Stops the refresh indicator for this request; loadData stops it again when its
                // quotes arrive.
                mPullToRefreshGridView.onRefreshComplete();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if(error != null && error.getMessage()!=null){
                    Log.e(TAG, error.getMessage());
                    error.printStackTrace();
                }
                mPullToRefreshGridView.onRefreshComplete();
            }
        }){

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // LinkedHashMap keeps insertion order, page then userID, when the map is passed to
                // CSecurity.md5 and sent.
                Map<String, String> params = new LinkedHashMap<String,String>();
                params.put("page", page + "");
                params.put("userID", myApp.getDigitalid());
                CSecurity.md5(params);
                return params;
            }

        };
        // The request carries the session value held in MyApplication.
        cookieStringRequest.setHeader(myApp.phpsessid);
        cookieStringRequest.setTag(TAG);
        RequestQueueSingleton.getInstance(mContext).addToRequestQueue(cookieStringRequest);
    }

	private void clear(){
		RequestQueueSingleton.getInstance(mContext).cancleAllReq(TAG);
	}
	
}
