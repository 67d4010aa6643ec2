/*
 * Shows a paged list of trade entries for one stock. The rows come from a POST to a host chosen by
 * site id. The stock comes from the intent's userStock extra. The Symbol extra decides whose
 * records are asked for: when it is absent, the current user's own id and global webId are used;
 * when it is "1", the queryUserid and webId from the intent are used. Pulling from the top reloads
 * page 1, and pulling from the bottom asks for the next page. The response handler appends rows to
 * datas, which the adapter shares.
 */
package com.tech.galvetec.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.BitmapUtils;
import com.tech.galvetec.MyApplication;
import com.tech.galvetec.R;
import com.tech.galvetec.action.RequestQueueSingleton;
import com.tech.galvetec.model.EntrustStock;
import com.tech.galvetec.model.UserStocks;
import com.tech.galvetec.tools.CookieStringRequest;
import com.tech.galvetec.tools.GalveTecTools;
import com.tech.galvetec.ui.adapter.TradeDetailAdapter;
import com.tech.galvetec.utils.Log;
import com.umeng.analytics.MobclickAgent;

import extras.com.handmark.pulltorefresh.library.PullToRefreshBase;
import extras.com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailTransStocksActivity extends Activity implements View.OnClickListener {
	private Context mContext;
	private TradeDetailAdapter mAdapter;
	private ListView actualListView;
	private ArrayList<EntrustStock> datas;
	BitmapUtils bitmapUtils;
	private PullToRefreshListView trade_detail_listview;
	private UserStocks userStocks;
	CookieStringRequest stringRequest;
	private static final String TAG = DetailTransStocksActivity.class.getName();
	private static final int RELOAD_OK = 1;
	/**
	 * RELOAD_ERROY holds the same value as RELOAD_OK.
	 */
	private static final int RELOAD_ERROY = 1;
	private EntrustStock stockInfo;
	private MyApplication myApp;
	/**
	 * The page to request next. It is raised before a load and lowered again whenever that load
	 * brings no new rows, so a failed page is asked for again.
	 */
	int CurrentPage = 1;
	private String StockCode;
	private int CountRequest = 3;
	private String Symbol;
	private String webId;
	private String queryUserid;
	private String queryHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_trans);
		mContext = this;
		myApp = (MyApplication) this.getApplication();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

	
	private void initView() {
		datas = new ArrayList<EntrustStock>();
		trade_detail_listview = (PullToRefreshListView) findViewById(R.id.trade_detail_listview);
		actualListView = trade_detail_listview.getRefreshableView();
		this.registerForContextMenu(actualListView);
		mAdapter = new TradeDetailAdapter(mContext);
		actualListView.setAdapter(mAdapter);
		findViewById(R.id.img_callback).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.btn_trans_details);
		Intent intent = getIntent();
		userStocks = (UserStocks) getIntent().getSerializableExtra("userStock");
		Symbol = intent.getStringExtra("Symbol");
		if(Symbol == null){
			webId = MyApplication.webId;
		}else{
			webId = intent.getStringExtra("webId");
			queryUserid = intent.getStringExtra("queryUserid");
		}
		// -100 stays when webId is null or not a number. load only ends the refresh if UrlChooses
		// returns null.
		int iwebid = -100;
		try {
			iwebid = Integer.parseInt(webId);
		} catch (Exception e) {
		}
		queryHost = GalveTecTools.UrlChooses(iwebid);
		showData();
	}

	/**
	 * Without a userStock extra no refresh listener is set, so load is never reached and the list
	 * stays empty.
	 */
	private void showData() {
		if (userStocks != null) {
			StockCode = userStocks.getOrigStockId();
			trade_detail_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					PullToRefreshBase.Mode mode = trade_detail_listview.getCurrentMode();
					if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
						// A pull from the top clears the old rows and starts again at page 1; any
						// other pull appends the next page to the existing rows.
						datas.clear();
						CurrentPage = 1;
					} else {
						CurrentPage++;
					}
					load();
				}
			});
			// The refresh indicator is shown at once, and the mode then allows pulling from both
			// ends; loading itself goes through the listener above.
			trade_detail_listview.setRefreshing(true);
			trade_detail_listview.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	/**
	 * Posts a request for CurrentPage to queryHost. Every outcome ends with onRefreshComplete so
	 * the spinner stops. When status is "0" and data is non-empty, the rows are appended. An empty
	 * data array, another status, bad JSON or a network error each lower CurrentPage by one. For
	 * example, pulling up on page 2 asks for page 3; if it comes back empty, CurrentPage returns
	 * to 2 and the next pull asks for 3 again. An empty response body leaves the page unchanged.
	 */
	private void load() {
		if(queryHost != null){
			String url = queryHost;
			Log.v(TAG, "~~~~~~~load~~~~~~" + url);

			CookieStringRequest stringRequest = new CookieStringRequest(Request.Method.POST, url, 
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							if (!TextUtils.isEmpty(response)) {
								try {
									Log.e("TradeDetailListView!!!!!", response);
									JSONObject obj = new JSONObject(response);
									if (obj.optString("status").equals("0")) {
										JSONArray arry = obj.optJSONArray("data");

										if (arry != null && arry.length() > 0) {
											int length = arry.length();
											for (int i = 0; i < length; i++) {
												JSONObject o = arry.getJSONObject(i);
												Log.e("!!!!!!!TradeDetailListView!!!!!", response);
												EntrustStock userStocks = new EntrustStock();
												userStocks.stockName = o.optString("stock_name");
												userStocks.stockId = o.optString("stock_code");
												userStocks.price = o.optString("price");
												userStocks.time = o.optString("date");
												userStocks.amount = o.optString("amount");
												userStocks.entrustBs = o.optString("entrust_bs");
												userStocks.status = o.optString("status");
												datas.add(userStocks);
											}
											// 交易详情选项
											if (datas != null && datas.size() > 0) {
												// The adapter is pointed at the same datas list, so
												// later appends and clears show up after the next
												// notifyDataSetChanged.
												mAdapter.dates = datas;
												mAdapter.notifyDataSetChanged();
											}
										} else {
											Toast.makeText(mContext, "没有更多数据", Toast.LENGTH_SHORT).show();
											CurrentPage -- ;
										}
									}else{
										CurrentPage -- ;
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(mContext, R.string.error_json, Toast.LENGTH_SHORT).show();
									CurrentPage -- ;
								}
							}
							trade_detail_listview.onRefreshComplete();
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							CurrentPage -- ;
							trade_detail_listview.onRefreshComplete();
						}
					}) {
				// 这里设置请求参数
				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> params = new HashMap<String, String>();
					if(Symbol == null){
						params.put("userid", myApp.getUserid());
						params.put("stock_code", StockCode);
						params.put("page", CurrentPage + "");
					}else if(Symbol.equals("1")){
						params.put("userid", queryUserid);
						params.put("stock_code", StockCode);
						params.put("page", CurrentPage + "");
					}
					Log.v(TAG, "paramsparamsparamsparams!!!!!" + queryHost+ params);
					return params;
				}
			};
			
			// The reply is decoded as GBK, and the TAG tag lets onStop cancel this request.
			stringRequest.setCharset("GBK");
			stringRequest.setHeader("");
			stringRequest.setTag(TAG);
			RequestQueueSingleton.getInstance(mContext).addToRequestQueue(stringRequest);
		} else {
			trade_detail_listview.onRefreshComplete();
		}
	}
	/**
	 * A RELOAD_OK message loads CurrentPage again.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == RELOAD_OK) {
				load();
				Toast.makeText(mContext, "", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen directly and returns true, so the default key handling does not
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.img_callback:
			finish();
			break;
		}
	}
	@Override
	public void onStop() {
		super.onStop();
		// Cancels the requests still pending under TAG, so their callbacks do not touch the list
		// after the screen stops.
		RequestQueueSingleton.getInstance(mContext).cancleAllReq(TAG);
	}
}
